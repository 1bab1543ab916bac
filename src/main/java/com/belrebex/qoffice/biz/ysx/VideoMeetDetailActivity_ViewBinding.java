/*
 * Binds the view fields of VideoMeetDetailActivity from an inflated layout and clears them again.
 * The constructor looks up each id under source and writes the typed view straight into the
 * activity's fields. This is why those fields have package access rather than being private.
 * unbind sets them all back to null and can succeed only once.
 */
package com.belrebex.qoffice.biz.ysx;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.ysx.R;

public class VideoMeetDetailActivity_ViewBinding implements Unbinder {
  private VideoMeetDetailActivity target;

  /**
   * Ids come from com.belrebex.ysx.R while the activity uses com.belrebex.uban.R; both must resolve
   * to the same views in the layout.
   */
  public VideoMeetDetailActivity_ViewBinding(VideoMeetDetailActivity target, View source) {
    // target is kept only so that unbind can clear the same activity later.
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // under source or the view has another type, so every id bound here must exist in the layout.
    target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
    target.moreFi = Utils.findRequiredViewAsType(source, R.id.more_fi, "field 'moreFi'", FontIcon.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatar_layout, "field 'avatarLayout'", LinearLayout.class);
    target.subjectTv = Utils.findRequiredViewAsType(source, R.id.subject_tv, "field 'subjectTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.openHostLayout = Utils.findRequiredViewAsType(source, R.id.open_host_layout, "field 'openHostLayout'", LinearLayout.class);
    target.openHostTv = Utils.findRequiredViewAsType(source, R.id.open_host_tv, "field 'openHostTv'", TextView.class);
    target.orderTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_time_layout, "field 'orderTimeLayout'", LinearLayout.class);
    target.memberStatueTv = Utils.findRequiredViewAsType(source, R.id.member_statue_tv, "field 'memberStatueTv'", TextView.class);
    target.memberLayout = Utils.findRequiredViewAsType(source, R.id.member_layout, "field 'memberLayout'", LinearLayout.class);
    target.bodyScrollView = Utils.findRequiredViewAsType(source, R.id.body_scroll_view, "field 'bodyScrollView'", CustomScrollView.class);
    target.recallFi = Utils.findRequiredViewAsType(source, R.id.recall_fi, "field 'recallFi'", FontIcon.class);
    target.recallTv = Utils.findRequiredViewAsType(source, R.id.recall_tv, "field 'recallTv'", TextView.class);
    target.recallLayout = Utils.findRequiredViewAsType(source, R.id.recall_layout, "field 'recallLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.statusIv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'statusIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoMeetDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer references the activity.
    this.target = null;

    // After this, any code reading these fields sees null, so view access must not outlive unbind.
    target.backFi = null;
    target.moreFi = null;
    target.avatarView = null;
    target.nameTv = null;
    target.avatarLayout = null;
    target.subjectTv = null;
    target.orderTimeTv = null;
    target.openHostLayout = null;
    target.openHostTv = null;
    target.orderTimeLayout = null;
    target.memberStatueTv = null;
    target.memberLayout = null;
    target.bodyScrollView = null;
    target.recallFi = null;
    target.recallTv = null;
    target.recallLayout = null;
    target.recyclerView = null;
    target.statusIv = null;
  }
}
