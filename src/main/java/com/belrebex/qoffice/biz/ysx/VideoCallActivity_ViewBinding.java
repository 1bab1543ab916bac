/*
 * Connects VideoCallActivity's four view fields to views with matching ids, each lookup failing
 * when the view is missing or has another type. unbind clears those fields and the target, and a
 * second unbind throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.ysx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.ysx.R;

public class VideoCallActivity_ViewBinding implements Unbinder {
  private VideoCallActivity target;

  public VideoCallActivity_ViewBinding(VideoCallActivity target, View source) {
    this.target = target;

    target.fromAvatarView = Utils.findRequiredViewAsType(source, R.id.from_avatar_view, "field 'fromAvatarView'", AvatarImageView.class);
    target.fromNameTv = Utils.findRequiredViewAsType(source, R.id.from_name_tv, "field 'fromNameTv'", TextView.class);
    target.refuseLayout = Utils.findRequiredViewAsType(source, R.id.refuse_layout, "field 'refuseLayout'", LinearLayout.class);
    target.acceptLayout = Utils.findRequiredViewAsType(source, R.id.accept_layout, "field 'acceptLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoCallActivity target = this.target;
    // The target is cleared on the first call, so a repeated unbind is reported rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromAvatarView = null;
    target.fromNameTv = null;
    target.refuseLayout = null;
    target.acceptLayout = null;
  }
}
