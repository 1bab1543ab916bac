/*
 * Fills FourViewHolder's fifteen view fields from a row's view and clears them again on unbind.
 * The constructor requires every id to exist in the source view and fails binding otherwise.
 * unbind nulls every field and throws if called a second time. No listeners are set here;
 * FourViewHolder installs its own in bindScene.
 */
package com.belrebex.qoffice.biz.work.adapter.workholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.uban.R;

public class FourViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as already cleared.
   */
  private FourViewHolder target;

  public FourViewHolder_ViewBinding(FourViewHolder target, View source) {
    this.target = target;

    // Typed lookups check the view's class, and the icon views are looked up as ImageView here.
    target.mSdvIcon1 = Utils.findRequiredViewAsType(source, R.id.sdv_icon1, "field 'mSdvIcon1'", ImageView.class);
    target.mTvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'mTvName1'", TextView.class);
    target.mSdvIcon3 = Utils.findRequiredViewAsType(source, R.id.sdv_icon3, "field 'mSdvIcon3'", ImageView.class);
    target.mTvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'mTvName3'", TextView.class);
    target.mSdvIcon2 = Utils.findRequiredViewAsType(source, R.id.sdv_icon2, "field 'mSdvIcon2'", ImageView.class);
    target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'mTvName2'", TextView.class);
    target.mSdvIcon4 = Utils.findRequiredViewAsType(source, R.id.sdv_icon4, "field 'mSdvIcon4'", ImageView.class);
    target.mTvName4 = Utils.findRequiredViewAsType(source, R.id.tv_name4, "field 'mTvName4'", TextView.class);
    // The containers need only visibility and click handling, so they are bound as plain Views.
    target.mLlContainer1 = Utils.findRequiredView(source, R.id.ll_container1, "field 'mLlContainer1'");
    target.mLlContainer2 = Utils.findRequiredView(source, R.id.ll_container2, "field 'mLlContainer2'");
    target.mLlContainer3 = Utils.findRequiredView(source, R.id.ll_container3, "field 'mLlContainer3'");
    target.mLlContainer4 = Utils.findRequiredView(source, R.id.ll_container4, "field 'mLlContainer4'");
    target.mSdvScene = Utils.findRequiredViewAsType(source, R.id.sdv_scene, "field 'mSdvScene'", SimpleDraweeView.class);
    target.mTvSceneName = Utils.findRequiredViewAsType(source, R.id.tv_scene_name, "field 'mTvSceneName'", TextView.class);
    target.mRlSceneContainer = Utils.findRequiredView(source, R.id.rl_scene_container, "field 'mRlSceneContainer'");
  }

  @Override
  public void unbind() {
    FourViewHolder target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, a call to bindScene on the holder would hit null fields.
    target.mSdvIcon1 = null;
    target.mTvName1 = null;
    target.mSdvIcon3 = null;
    target.mTvName3 = null;
    target.mSdvIcon2 = null;
    target.mTvName2 = null;
    target.mSdvIcon4 = null;
    target.mTvName4 = null;
    target.mLlContainer1 = null;
    target.mLlContainer2 = null;
    target.mLlContainer3 = null;
    target.mLlContainer4 = null;
    target.mSdvScene = null;
    target.mTvSceneName = null;
    target.mRlSceneContainer = null;
  }
}
