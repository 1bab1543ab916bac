/*
 * Connects the settings screen's fields and click handlers to its inflated layout. The constructor
 * looks up each required view by id, casts it to the field's type and assigns it. It also attaches
 * click listeners that forward to selectPerson, preview and publish. The members layout is both a
 * field and a click target, so one lookup serves both roles. unbind reverses this, nulling the
 * activity's fields and detaching the four listeners it kept.
 */
package com.belrebex.qoffice.biz.announcement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.ysx.R;

public class AnnounceSettingActivity_ViewBinding implements Unbinder {
  private AnnounceSettingActivity target;
  /**
   * These views are kept only so that unbind can remove the listeners set on them; the activity
   * itself holds no field for the preview or submit views.
   */
  private View membersLayoutView;
  private View previewLayoutView;
  private View previewView;
  private View submitView;

  public AnnounceSettingActivity_ViewBinding(AnnounceSettingActivity target, View source) {
    this.target = target;

    View view;
    target.member1AvatarView = Utils.findRequiredViewAsType(source, R.id.member1_avatar_view, "field 'member1AvatarView'", AvatarImageView.class);
    target.member2AvatarView = Utils.findRequiredViewAsType(source, R.id.member2_avatar_view, "field 'member2AvatarView'", AvatarImageView.class);
    target.member3AvatarView = Utils.findRequiredViewAsType(source, R.id.member3_avatar_view, "field 'member3AvatarView'", AvatarImageView.class);
    target.membersCountTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.members_count_tv, "field 'membersCountTv'", TextView.class);
    target.addMemberFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.add_member_fi, "field 'addMemberFi'", FontIcon.class);
    // Looked up once as a plain View and then cast for the field, so the same instance receives
    // the click listener and is kept in membersLayoutView.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.members_layout, "field 'membersLayout' and method 'selectPerson'");
    target.membersLayout = Utils.castView(view, com.belrebex.uban.R.id.members_layout, "field 'membersLayout'", LinearLayout.class);
    membersLayoutView = view;
    // Butter Knife's DebouncingOnClickListener ignores taps that arrive before its previous click
    // has been handled, so a quick double tap calls selectPerson once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPerson();
      }
    });
    target.mCoverImage = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.cover_image, "field 'mCoverImage'", SimpleDraweeView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.write_announce_title, "field 'mTitleView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.write_announce_content, "field 'mContentView'", TextView.class);
    target.mMsgSwitch = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.switch_btn_msg_alert, "field 'mMsgSwitch'", SwitchButton.class);
    target.mWaterSwitch = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.switch_btn_water, "field 'mWaterSwitch'", SwitchButton.class);
    // Two different views both call preview, so either the layout row or the preview button opens
    // the same screen.
    previewLayoutView = Utils.findRequiredView(source, com.belrebex.uban.R.id.announce_preview_layout, "method 'preview'");
    previewLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preview();
      }
    });
    previewView = Utils.findRequiredView(source, com.belrebex.uban.R.id.announce_preview, "method 'preview'");
    previewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preview();
      }
    });
    submitView = Utils.findRequiredView(source, com.belrebex.uban.R.id.ib_submit, "method 'publish'");
    // Tapping submit starts publish, which begins the uploads; the debounce keeps a burst of taps
    // from calling publish more than once.
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
  }

  @Override
  public void unbind() {
    AnnounceSettingActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.member1AvatarView = null;
    target.member2AvatarView = null;
    target.member3AvatarView = null;
    target.membersCountTv = null;
    target.addMemberFi = null;
    target.membersLayout = null;
    target.mCoverImage = null;
    target.mTitleView = null;
    target.mContentView = null;
    target.mMsgSwitch = null;
    target.mWaterSwitch = null;

    // Removing the listeners means the views no longer hold anonymous classes that reference the
    // activity after unbinding.
    membersLayoutView.setOnClickListener(null);
    membersLayoutView = null;
    previewLayoutView.setOnClickListener(null);
    previewLayoutView = null;
    previewView.setOnClickListener(null);
    previewView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
