/*
 * Connects each view field of MeetNeedActivity to its layout view in the constructor, and nulls
 * all of those fields again in unbind. The two methods must handle the same 21 fields, and unbind
 * may run only once.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.widget.tagview.FlowLayoutTagView;
import com.belrebex.uban.R;

public class MeetNeedActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set to null in unbind, which marks the binding
     * as released.
     */
    private MeetNeedActivity target;

    /**
     * Each lookup fails with an exception that names the field if the id is missing from source or
     * the view has a different type. Every field is required, so the layout must contain all 21
     * ids.
     */
    public MeetNeedActivity_ViewBinding(MeetNeedActivity target, View source) {
        this.target = target;

        target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.needSbtn = Utils.findRequiredViewAsType(source, R.id.need_sbtn, "field 'needSbtn'", SwitchButton.class);
        target.needLayout = Utils.findRequiredViewAsType(source, R.id.need_layout, "field 'needLayout'", RelativeLayout.class);
        // The tag view is looked up by its raw class, so the Device type argument is not checked
        // at runtime.
        target.deviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceList'", FlowLayoutTagView.class);
        target.markEt = Utils.findRequiredViewAsType(source, R.id.mark_et, "field 'markEt'", SmileEditText.class);
        target.textLimitTv = Utils.findRequiredViewAsType(source, R.id.text_limit_tv, "field 'textLimitTv'", TextView.class);
        target.openNeedLayout = Utils.findRequiredViewAsType(source, R.id.open_need_layout, "field 'openNeedLayout'", LinearLayout.class);
        target.approveSbtn = Utils.findRequiredViewAsType(source, R.id.approve_sbtn, "field 'approveSbtn'", SwitchButton.class);
        target.approveLayout = Utils.findRequiredViewAsType(source, R.id.approve_layout, "field 'approveLayout'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
        target.selectPersonTitleTv = Utils.findRequiredViewAsType(source, R.id.select_person_title_tv, "field 'selectPersonTitleTv'", TextView.class);
        // The three avatar ids come from the com.belrebex.ysx resources, not the com.belrebex.uban R
        // imported above.
        target.member1AvatarView = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.member1_avatar_view, "field 'member1AvatarView'", AvatarImageView.class);
        target.member2AvatarView = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.member2_avatar_view, "field 'member2AvatarView'", AvatarImageView.class);
        target.member3AvatarView = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.member3_avatar_view, "field 'member3AvatarView'", AvatarImageView.class);
        target.membersCountTv = Utils.findRequiredViewAsType(source, R.id.members_count_tv, "field 'membersCountTv'", TextView.class);
        target.mStaffView = Utils.findRequiredViewAsType(source, R.id.members_layout, "field 'mStaffView'", LinearLayout.class);
        target.addMemberFi = Utils.findRequiredViewAsType(source, R.id.add_member_fi, "field 'addMemberFi'", FontIcon.class);
        target.permitSignSbtn = Utils.findRequiredViewAsType(source, R.id.permit_sign_sbtn, "field 'permitSignSbtn'", SwitchButton.class);
        target.permitSignLayout = Utils.findRequiredViewAsType(source, R.id.permit_sign_layout, "field 'permitSignLayout'", RelativeLayout.class);
    }

    /**
     * Clears every field assigned in the constructor, so the activity holds no view references
     * afterwards.
     */
    @Override
    public void unbind() {
        MeetNeedActivity target = this.target;
        // A second call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeated call is rejected even if
        // clearing a field were to fail partway.
        this.target = null;

        target.backFi = null;
        target.titleTv = null;
        target.rightTv = null;
        target.needSbtn = null;
        target.needLayout = null;
        target.deviceList = null;
        target.markEt = null;
        target.textLimitTv = null;
        target.openNeedLayout = null;
        target.approveSbtn = null;
        target.approveLayout = null;
        target.scrollView = null;
        target.selectPersonTitleTv = null;
        target.member1AvatarView = null;
        target.member2AvatarView = null;
        target.member3AvatarView = null;
        target.membersCountTv = null;
        target.mStaffView = null;
        target.addMemberFi = null;
        target.permitSignSbtn = null;
        target.permitSignLayout = null;
    }
}
