/*
 * Connects each bound view field of MeetMinutesDetailActivity to its view in the given root, and
 * later clears them again. The constructor looks every field up by id and type-checks it. unbind
 * sets every field back to null and may be called only once.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class MeetMinutesDetailActivity_ViewBinding implements Unbinder {
  private MeetMinutesDetailActivity target;

  /**
   * findRequiredViewAsType finds the view by id and casts it to the given class. The quoted field
   * name is used in the error if the view is missing or has the wrong type.
   */
  public MeetMinutesDetailActivity_ViewBinding(MeetMinutesDetailActivity target, View source) {
    this.target = target;

    target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.moreFi = Utils.findRequiredViewAsType(source, R.id.more_fi, "field 'moreFi'", FontIcon.class);
    target.contentTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.content_tv, "field 'contentTv'", TextView.class);
    target.fileLayout = Utils.findRequiredViewAsType(source, R.id.file_layout, "field 'fileLayout'", LinearLayout.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.content_layout, "field 'contentLayout'", ScrollView.class);
  }

  @Override
  public void unbind() {
    MeetMinutesDetailActivity target = this.target;
    // A second unbind fails here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.backFi = null;
    target.titleTv = null;
    target.moreFi = null;
    target.contentTv = null;
    target.fileLayout = null;
    target.avatarView = null;
    target.nameTv = null;
    target.timeTv = null;
    target.contentLayout = null;
  }
}
