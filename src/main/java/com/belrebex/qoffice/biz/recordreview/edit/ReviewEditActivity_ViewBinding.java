// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.recordreview.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder: finds the two editors and the save button in the layout and wires the
 * button to onSaveClicked; unbind undoes both.
 */
public class ReviewEditActivity_ViewBinding implements Unbinder {
  private ReviewEditActivity target;

  private View view2131300678;

  @UiThread
  public ReviewEditActivity_ViewBinding(ReviewEditActivity target) {
    // An activity is bound against its window's decor view, so the ids are looked up in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewEditActivity_ViewBinding(final ReviewEditActivity target, View source) {
    this.target = target;

    View view;
    target.edtSubject = Utils.findRequiredViewAsType(source, R.id.edt_subject, "field 'edtSubject'", EditText.class);
    target.edtText = Utils.findRequiredViewAsType(source, R.id.edt_text, "field 'edtText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSaveClicked'");
    view2131300678 = view;
    // The debouncing listener ignores clicks until the main thread re-enables it, so a quick
    // double tap calls onSaveClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewEditActivity target = this.target;
    // A second unbind throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSubject = null;
    target.edtText = null;

    // Removing the listener drops its reference to the activity.
    view2131300678.setOnClickListener(null);
    view2131300678 = null;
  }
}
