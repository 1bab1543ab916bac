/*
 * Shows the members invited to a meeting in a MeetSignStatusFragment: start puts the invite and a
 * filter into the intent, and onCreate copies the invite's members into a list, keeping only those
 * marked refused when the filter is FILTER_REFUSED, and hands that list to the fragment before
 * committing it.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.qoffice.biz.orderroom.MeetSignStatusFragment;
import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.router.model.MemberAble;

import java.util.ArrayList;
import java.util.List;

/**
 * The invited members of a meeting and their replies; opened on the refusals only with
 * filter 1.
 */
public class MeetMembersStatusActivity extends AppBaseActivity {
    public static final int FILTER_REFUSED = 1;

    public static void start(Activity activity, MeetInviteVo meetInvite) {
        // Filter 0 means no filtering; every value other than FILTER_REFUSED shows all members.
        start(activity, meetInvite, 0);
    }

    public static void start(Activity activity, MeetInviteVo meetInvite, int filter) {
        Intent intent = new Intent(activity, MeetMembersStatusActivity.class);
        IntentWrapper.putExtra(intent, "meetInvite", meetInvite);
        intent.putExtra("filter", filter);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            MeetInviteVo meetInvite = IntentWrapper.getExtra(getIntent(), "meetInvite");
            // A missing filter extra reads as 0, so the full list is shown.
            boolean refusedOnly = getIntent().getIntExtra("filter", 0) == FILTER_REFUSED;
            List<MemberAble> members = new ArrayList<>();
            // With no invite or no member list the fragment still opens, with an empty list.
            if (meetInvite != null && meetInvite.getMembers() != null) {
                for (MeetInviteMemberVo member : meetInvite.getMembers()) {
                    // E.g. three members with one refused: refusedOnly keeps that one, otherwise
                    // all three go in, in the invite's order.
                    if (!refusedOnly || member.isRefuse()) {
                        members.add(member);
                    }
                }
            }
            MeetSignStatusFragment fragment = MeetSignStatusFragment.newInstance();
            fragment.updateMembers(members);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
