// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MeetSignQrCodeActivity's title, QR image and hint views by id and routes taps on the
 * refresh button to onRefreshClicked; unbind clears the three fields and detaches the refresh
 * listener, once only.
 */
public class MeetSignQrCodeActivity_ViewBinding implements Unbinder {
  private MeetSignQrCodeActivity target;

  private View view2131301130;

  @UiThread
  public MeetSignQrCodeActivity_ViewBinding(MeetSignQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetSignQrCodeActivity_ViewBinding(final MeetSignQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
    target.signDescTv = Utils.findRequiredViewAsType(source, R.id.sign_desc_tv, "field 'signDescTv'", TextView.class);
    // The refresh button has no field in the activity, so the binding keeps it here to be able to
    // remove its listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onRefreshClicked'");
    view2131301130 = view;
    // The debouncing listener swallows rapid repeat taps, so a double tap starts one refresh
    // request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetSignQrCodeActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.qrCodeIv = null;
    target.signDescTv = null;

    view2131301130.setOnClickListener(null);
    view2131301130 = null;
  }
}
