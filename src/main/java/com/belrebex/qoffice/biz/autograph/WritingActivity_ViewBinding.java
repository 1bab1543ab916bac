/*
 * Connects WritingActivity's fields to views found in the layout and routes their clicks to the
 * activity's handlers. The constructor looks up each required view by id, casts it where a typed
 * field is needed, and installs debouncing click listeners. unbind reverses this by nulling the
 * activity's fields and detaching every listener. unbind works once per binding, because the
 * target is cleared on the first call.
 */
package com.belrebex.qoffice.biz.autograph;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.annotationview.writing.WritingView;
import com.belrebex.core.widget.circleselectview.CircleSelectView;
import com.belrebex.uban.R;

public class WritingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null means the binding has already been
   * released.
   */
  private WritingActivity target;

  /**
   * Views that get listeners are kept here, so unbind can still detach those listeners after the
   * activity's fields are nulled.
   */
  private View viewCsvRed;

  private View viewCsvBlack;

  private View viewCsvThickness1;

  private View viewCsvThickness2;

  private View viewBtnCancel;

  private View viewBtnConfirm;

  private View viewLlChangeLine;

  /**
   * ButterKnife's Utils throws if any required id is missing from source or a view has the wrong
   * type, so the layout must contain every id used below.
   */
  public WritingActivity_ViewBinding(final WritingActivity target, View source) {
    this.target = target;

    View view;
    target.mRlWritingContainer = Utils.findRequiredViewAsType(source, R.id.rl_writing_container, "field 'mRlWritingContainer'", RelativeLayout.class);
    target.mWritingView = Utils.findRequiredViewAsType(source, R.id.writing_view, "field 'mWritingView'", WritingView.class);
    // Red and black share selectColor, and the two thickness views share selectThickness, so each
    // handler has to tell the views apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.csv_red, "field 'mCsvRed' and method 'selectColor'");
    target.mCsvRed = Utils.castView(view, R.id.csv_red, "field 'mCsvRed'", CircleSelectView.class);
    viewCsvRed = view;
    // ButterKnife's debouncing listener ignores clicks on all debounced views until a reset posted
    // to the main thread runs, so a quick double tap causes only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectColor(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.csv_black, "field 'mCsvBlack' and method 'selectColor'");
    target.mCsvBlack = Utils.castView(view, R.id.csv_black, "field 'mCsvBlack'", CircleSelectView.class);
    viewCsvBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectColor(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.csv_thickness_1, "field 'mCsvThickness1' and method 'selectThickness'");
    target.mCsvThickness1 = Utils.castView(view, R.id.csv_thickness_1, "field 'mCsvThickness1'", CircleSelectView.class);
    viewCsvThickness1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectThickness(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.csv_thickness_2, "field 'mCsvThickness2' and method 'selectThickness'");
    target.mCsvThickness2 = Utils.castView(view, R.id.csv_thickness_2, "field 'mCsvThickness2'", CircleSelectView.class);
    viewCsvThickness2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectThickness(v);
      }
    });
    // mLlDelete is bound as a plain View and gets no listener here.
    target.mLlDelete = Utils.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete'");
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // This id comes from com.belrebex.ysx.R rather than the R class imported above, so it must
    // exist in the layout passed as source.
    view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.btn_cancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cancel, confirm and change-line all go to onViewClicked, which has to distinguish them by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_line, "method 'onViewClicked'");
    viewLlChangeLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WritingActivity target = this.target;
    // The target is cleared just below, so a second call throws here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlWritingContainer = null;
    target.mWritingView = null;
    target.mCsvRed = null;
    target.mCsvBlack = null;
    target.mCsvThickness1 = null;
    target.mCsvThickness2 = null;
    target.mLlDelete = null;
    target.mTvHint = null;

    // Removing the listeners from the kept views means clicks after unbind no longer reach the
    // activity.
    viewCsvRed.setOnClickListener(null);
    viewCsvRed = null;
    viewCsvBlack.setOnClickListener(null);
    viewCsvBlack = null;
    viewCsvThickness1.setOnClickListener(null);
    viewCsvThickness1 = null;
    viewCsvThickness2.setOnClickListener(null);
    viewCsvThickness2 = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewLlChangeLine.setOnClickListener(null);
    viewLlChangeLine = null;
  }
}
