// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.selectfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects DiskUploadSelectActivity's path label and file list to their views, and the confirm
 * button to returnSelection.
 */
public class DiskUploadSelectActivity_ViewBinding implements Unbinder {
  private DiskUploadSelectActivity target;

  private View view2131300905;

  @UiThread
  public DiskUploadSelectActivity_ViewBinding(DiskUploadSelectActivity target) {
    // Without a given root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiskUploadSelectActivity_ViewBinding(final DiskUploadSelectActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing from the layout makes the lookup throw an error naming the
    // field.
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tvPath'", TextView.class);
    target.lvFiles = Utils.findRequiredViewAsType(source, R.id.lv_files, "field 'lvFiles'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'returnSelection'");
    // Kept so that unbind can detach the click listener later.
    view2131300905 = view;
    // The debouncing listener drops repeated taps that arrive before the first one is handled, so
    // one fast double tap does not run returnSelection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnSelection();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiskUploadSelectActivity target = this.target;
    // Unbinding a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPath = null;
    target.lvFiles = null;

    view2131300905.setOnClickListener(null);
    view2131300905 = null;
  }
}
