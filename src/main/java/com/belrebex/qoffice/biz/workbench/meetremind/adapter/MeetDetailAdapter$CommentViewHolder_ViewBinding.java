/*
 * Binds the eight views of a comment row to the fields of a CommentViewHolder and later clears
 * them. The constructor looks up each view by id inside the row's root view and casts it to the
 * field's type; if a view is missing or of another type, the lookup fails with the quoted field
 * name. unbind first drops the holder reference and then nulls every field, so the holder no
 * longer keeps views alive. Calling unbind a second time throws.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.scrollview.FlowLayout;
import com.belrebex.uban.R;

public class MeetDetailAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private MeetDetailAdapter.CommentViewHolder target;

  public MeetDetailAdapter$CommentViewHolder_ViewBinding(MeetDetailAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.mIvSenderAvatar = Utils.findRequiredViewAsType(source, R.id.iv_sender_avatar, "field 'mIvSenderAvatar'", AvatarImageView.class);
    target.mTvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'mTvSenderName'", TextView.class);
    target.mTvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'mTvSendTime'", TextView.class);
    target.mFiComment = Utils.findRequiredViewAsType(source, R.id.fi_comment, "field 'mFiComment'", FontIcon.class);
    target.mFiDelete = Utils.findRequiredViewAsType(source, R.id.fi_delete, "field 'mFiDelete'", FontIcon.class);
    // The content view id comes from a different module's R class than the other ids, so the
    // comment layout must declare the id from that module.
    target.mTvContent = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLlFileContainer = Utils.findRequiredViewAsType(source, R.id.ll_file_container, "field 'mLlFileContainer'", LinearLayout.class);
    target.mFlPicList = Utils.findRequiredViewAsType(source, R.id.fl_pic_list, "field 'mFlPicList'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    MeetDetailAdapter.CommentViewHolder target = this.target;
    // A null target means unbind already ran, and a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind call hits the
    // check above.
    this.target = null;

    target.mIvSenderAvatar = null;
    target.mTvSenderName = null;
    target.mTvSendTime = null;
    target.mFiComment = null;
    target.mFiDelete = null;
    target.mTvContent = null;
    target.mLlFileContainer = null;
    target.mFlPicList = null;
  }
}
