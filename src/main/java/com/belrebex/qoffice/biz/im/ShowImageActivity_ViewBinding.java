/*
 * Butter Knife view binding for ShowImageActivity. The constructor finds six required views in the
 * source view and stores them in the activity's fields. unbind clears those fields again. A
 * required lookup throws when its id is missing, so the layout must contain every id used here.
 */
package com.belrebex.qoffice.biz.im;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ShowImageActivity_ViewBinding implements Unbinder {
  private ShowImageActivity target;

  public ShowImageActivity_ViewBinding(ShowImageActivity target, View source) {
    this.target = target;

    target.positionTv = Utils.findRequiredViewAsType(source, R.id.position, "field 'positionTv'", TextView.class);
    target.option = Utils.findRequiredViewAsType(source, R.id.option, "field 'option'", TextView.class);
    // actionBar is looked up with an id from a different R class and is kept as a plain View
    // without a type cast.
    target.actionBar = Utils.findRequiredView(source, com.belrebex.ysx.R.id.action_bar, "field 'actionBar'");
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.size, "field 'sizeTv'", TextView.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.show_image_pageview, "field 'mViewPage'", ViewPager.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.show_image_root, "field 'root'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ShowImageActivity target = this.target;
    // A second unbind throws, because the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionTv = null;
    target.option = null;
    target.actionBar = null;
    target.sizeTv = null;
    target.mViewPage = null;
    target.root = null;
  }
}
