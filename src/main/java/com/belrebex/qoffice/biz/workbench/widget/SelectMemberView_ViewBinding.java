/*
 * Binds and releases the nine view fields of a SelectMemberView. The constructor finds each child
 * of the source view by id and casts it to the field's type, so a missing id or a view of another
 * type fails at bind time rather than later. Ids come from two R classes, the imported one and the
 * fully qualified one, so each id must exist in the resource set it names.
 */
package com.belrebex.qoffice.biz.workbench.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.ysx.R;

public class SelectMemberView_ViewBinding implements Unbinder {
  private SelectMemberView target;

  public SelectMemberView_ViewBinding(SelectMemberView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.member1AvatarView = Utils.findRequiredViewAsType(source, R.id.member1_avatar_view, "field 'member1AvatarView'", AvatarImageView.class);
    target.member2AvatarView = Utils.findRequiredViewAsType(source, R.id.member2_avatar_view, "field 'member2AvatarView'", AvatarImageView.class);
    target.member3AvatarView = Utils.findRequiredViewAsType(source, R.id.member3_avatar_view, "field 'member3AvatarView'", AvatarImageView.class);
    target.membersCountTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.members_count_tv, "field 'membersCountTv'", TextView.class);
    target.addMemberFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.add_member_fi, "field 'addMemberFi'", FontIcon.class);
    target.membersLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.members_layout, "field 'membersLayout'", LinearLayout.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    target.mFontIcon = Utils.findRequiredViewAsType(source, R.id.fi_icon, "field 'mFontIcon'", FontIcon.class);
  }

  @Override
  public void unbind() {
    SelectMemberView target = this.target;
    // A second unbind throws instead of passing silently, because the first call clears the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references to the bound views once unbind has run.
    target.tvTitle = null;
    target.member1AvatarView = null;
    target.member2AvatarView = null;
    target.member3AvatarView = null;
    target.membersCountTv = null;
    target.addMemberFi = null;
    target.membersLayout = null;
    target.mTvSubTitle = null;
    target.mFontIcon = null;
  }
}
