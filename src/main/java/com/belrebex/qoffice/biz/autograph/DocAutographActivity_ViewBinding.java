/*
 * Binds DocAutographActivity's annotation view, hint and complete button. Clicks on complete, back
 * and clear go to its onClick through ButterKnife's debouncing listener, and unbind clears the
 * fields and listeners and may run only once.
 */
package com.belrebex.qoffice.biz.autograph;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.annotationview.AnnotationView;
import com.belrebex.uban.R;

public class DocAutographActivity_ViewBinding implements Unbinder{
  private DocAutographActivity target;

  private View viewBtnComplete;
  private View viewFiBack;
  private View viewLlClear;

  public DocAutographActivity_ViewBinding(final DocAutographActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts the view, throwing if the id is missing or the view isn't
    // an AnnotationView.
    target.mAnnotationView = Utils.findRequiredViewAsType(source, R.id.annotation_view, "field 'mAnnotationView'", AnnotationView.class);
    target.mTvAutograph = Utils.findRequiredView(source, R.id.tv_autograph, "field 'mTvAutograph'");
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onClick'");
    target.mBtnComplete = view;
    viewBtnComplete = view;
    // Debouncing drops a second tap until the first has been handled, so one press of complete
    // starts one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fi_back, "method 'onClick'");
    viewFiBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onClick'");
    viewLlClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DocAutographActivity target = this.target;
    // Throws on a second call because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnnotationView = null;
    target.mTvAutograph = null;
    target.mBtnComplete = null;

    // Removing the listeners drops the views' references to the activity.
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
    viewFiBack.setOnClickListener(null);
    viewFiBack = null;
    viewLlClear.setOnClickListener(null);
    viewLlClear = null;
  }
}
