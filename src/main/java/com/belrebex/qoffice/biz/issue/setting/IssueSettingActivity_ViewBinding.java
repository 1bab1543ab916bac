// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.issue.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Hooks the two settings rows to the activity's onItemClicked and keeps each row so that unbind
 * can detach its listener.
 */
public class IssueSettingActivity_ViewBinding implements Unbinder {
  private IssueSettingActivity target;

  private View view2131301033;

  private View view2131301034;

  @UiThread
  public IssueSettingActivity_ViewBinding(IssueSettingActivity target) {
    // For an activity the whole decor view is searched, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueSettingActivity_ViewBinding(final IssueSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_admin, "method 'onItemClicked'");
    view2131301033 = view;
    // The debouncing listener filters taps that come in quick succession, and it passes the
    // clicked view on so onItemClicked can tell the two rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approver, "method 'onItemClicked'");
    view2131301034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws; only the listeners are cleared here, because the activity has no bound
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131301033.setOnClickListener(null);
    view2131301033 = null;
    view2131301034.setOnClickListener(null);
    view2131301034 = null;
  }
}
