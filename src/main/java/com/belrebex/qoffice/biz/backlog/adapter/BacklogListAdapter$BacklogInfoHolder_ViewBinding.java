/*
 * Connects a BacklogInfoHolder to its item view. The constructor looks up ten required child views
 * in the source view and stores each one in the matching holder field, and unbind later nulls the
 * same fields. The view ids must stay in step with the holder's @BindView declarations, and they
 * are taken from two resource classes. Each lookup names its field, so a missing or wrongly typed
 * view fails at bind time under that name.
 */
package com.belrebex.qoffice.biz.backlog.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.uban.R;

public class BacklogListAdapter$BacklogInfoHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private BacklogListAdapter.BacklogInfoHolder target;

  public BacklogListAdapter$BacklogInfoHolder_ViewBinding(BacklogListAdapter.BacklogInfoHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist under source and to be of the given class; the quoted
    // string only labels the field in the failure message.
    target.mSdvIcon = Utils.findRequiredViewAsType(source, R.id.sdv_icon, "field 'mSdvIcon'", SimpleDraweeView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tv_title, "field 'mTvTitle'",
        TextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tv_sub_title, "field 'mTvSubTitle'",
        TextView.class);
    target.mLlContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field " +
        "'mLlContentContainer'", LinearLayout.class);
    target.mBtnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field " +
        "'mBtnPositive'", CustomizedButton.class);
    target.mBtnNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field " +
        "'mBtnNegative'", CustomizedButton.class);
    target.mRlBtnContainer = Utils.findRequiredViewAsType(source, R.id.rl_btn_container,
        "field 'mRlBtnContainer'", RelativeLayout.class);
    target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'",
        TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    BacklogListAdapter.BacklogInfoHolder target = this.target;
    // Clearing target before the fields makes unbind one-shot: a repeat call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvIcon = null;
    target.mTvTitle = null;
    target.mTvSubTitle = null;
    target.mLlContentContainer = null;
    target.mBtnPositive = null;
    target.mBtnNegative = null;
    target.mRlBtnContainer = null;
    target.mTvOrgName = null;
    target.mLlRoot = null;
    target.mTvTime = null;
  }
}
