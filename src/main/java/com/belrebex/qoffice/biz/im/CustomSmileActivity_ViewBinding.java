/*
 * Binds a CustomSmileActivity's views from a given root view into its fields, and sends clicks on
 * three of them to the activity's swithMode, setFront and delete methods. The constructor does
 * every lookup at once. unbind later clears the activity's fields and detaches the listeners, and
 * it can run only once per binding.
 */
package com.belrebex.qoffice.biz.im;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class CustomSmileActivity_ViewBinding implements Unbinder {
  private CustomSmileActivity target;

  /**
   * These three views are kept so that unbind can detach their click listeners after it has nulled
   * the activity's fields.
   */
  private View viewEdit;

  private View viewLeftText;

  private View viewRightText;

  public CustomSmileActivity_ViewBinding(final CustomSmileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, so a layout without edit,
    // lefttext or righttext fails at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.edit, "field 'mEditTv' and method 'swithMode'");
    target.mEditTv = Utils.castView(view, R.id.edit, "field 'mEditTv'", TextView.class);
    viewEdit = view;
    // The debouncing listener drops clicks that follow too quickly after another, so a double tap
    // calls swithMode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.swithMode();
      }
    });
    target.mTopTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.title, "field 'mTopTv'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom, "field 'mBottomView'");
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.lefttext, "field 'mFrontView' and method 'setFront'");
    target.mFrontView = Utils.castView(view, com.belrebex.uban.R.id.lefttext, "field 'mFrontView'", TextView.class);
    viewLeftText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setFront();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.righttext, "field 'mDeleteTv' and method 'delete'");
    target.mDeleteTv = Utils.castView(view, com.belrebex.uban.R.id.righttext, "field 'mDeleteTv'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    CustomSmileActivity target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTv = null;
    target.mTopTv = null;
    target.mRecycleView = null;
    target.mBottomView = null;
    target.mFrontView = null;
    target.mDeleteTv = null;

    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewLeftText.setOnClickListener(null);
    viewLeftText = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
  }
}
