/*
 * Connects TaskDetailListAdapter.CommentViewHolder to the views of an inflated comment row. The
 * constructor looks up each required child of source by id, checks its class and stores it in the
 * matching holder field; unbind sets those fields back to null. Utils.findRequiredViewAsType
 * throws when an id is missing or the view has a different class, and its message names the field.
 * The holder is referenced only between construction and the single allowed unbind.
 */
package com.belrebex.qoffice.biz.task.taskdetail.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.scrollview.FlowLayout;
import com.belrebex.uban.R;

public class TaskDetailListAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private TaskDetailListAdapter.CommentViewHolder target;

  /**
   * tv_content resolves through com.belrebex.ysx.R while the other ids use the app's R. All ten
   * must exist in the layout passed as source.
   */
  public TaskDetailListAdapter$CommentViewHolder_ViewBinding(
      TaskDetailListAdapter.CommentViewHolder target, View source) {
    this.target = target;

    target.mIvSenderAvatar = Utils.findRequiredViewAsType(source, R.id.iv_sender_avatar, "field 'mIvSenderAvatar'", AvatarImageView.class);
    target.mTvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'mTvSenderName'", TextView.class);
    target.mTvReplay = Utils.findRequiredViewAsType(source, R.id.tv_replay, "field 'mTvReplay'", TextView.class);
    target.mTvToUserName = Utils.findRequiredViewAsType(source, R.id.tv_to_user_name, "field 'mTvToUserName'", TextView.class);
    target.mTvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'mTvSendTime'", TextView.class);
    target.mFiComment = Utils.findRequiredViewAsType(source, R.id.fi_comment, "field 'mFiComment'", FontIcon.class);
    target.mFiDelete = Utils.findRequiredViewAsType(source, R.id.fi_delete, "field 'mFiDelete'", FontIcon.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLlFileContainer = Utils.findRequiredViewAsType(source, R.id.ll_file_container, "field 'mLlFileContainer'", LinearLayout.class);
    target.mFlPicList = Utils.findRequiredViewAsType(source, R.id.fl_pic_list, "field 'mFlPicList'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    TaskDetailListAdapter.CommentViewHolder target = this.target;
    // A second unbind throws rather than passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer references the holder once unbind has
    // started.
    this.target = null;

    target.mIvSenderAvatar = null;
    target.mTvSenderName = null;
    target.mTvReplay = null;
    target.mTvToUserName = null;
    target.mTvSendTime = null;
    target.mFiComment = null;
    target.mFiDelete = null;
    target.mTvContent = null;
    target.mLlFileContainer = null;
    target.mFlPicList = null;
  }
}
