/*
 * Wires the views of one notice content row into the fields of a NoticeListAdapter.ContentHolder
 * and releases them again, as the ButterKnife Unbinder contract expects. The constructor looks up
 * eight child views of the row by id and stores each in its matching holder field. unbind drops
 * the holder and nulls those same fields.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.ysx.R;

public class NoticeListAdapter$ContentHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null so that a second unbind can be
   * detected.
   */
  private NoticeListAdapter.ContentHolder target;

  public NoticeListAdapter$ContentHolder_ViewBinding(NoticeListAdapter.ContentHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row or the view has
    // another type, so a layout mismatch surfaces as soon as the holder is built.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mFiTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.fi_time, "field 'mFiTime'", FontIcon.class);
    target.mTvPublish1 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_publish_1, "field 'mTvPublish1'", TextView.class);
    target.mTvPublish2 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_publish_2, "field 'mTvPublish2'", TextView.class);
    target.mTvVoice = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_voice, "field 'mTvVoice'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeListAdapter.ContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mRlRoot = null;
    target.mFiTime = null;
    target.mTvPublish1 = null;
    target.mTvPublish2 = null;
    target.mTvVoice = null;
  }
}
