/*
 * Shows a meeting's sign-in state in a MeetSignStatusFragment: start passes the invite in the
 * intent, and onCreate joins the signed and unsigned member lists into one list and hands it to
 * the fragment before committing it as the screen's content.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.qoffice.biz.orderroom.MeetSignStatusFragment;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.router.model.MemberAble;

import java.util.ArrayList;
import java.util.List;

/**
 * Who has signed in to a meeting (with the time) and who has not yet.
 */
public class MeetSignStatusActivity extends AppBaseActivity {

    public static void start(Activity activity, MeetInviteVo meetInvite) {
        Intent intent = new Intent(activity, MeetSignStatusActivity.class);
        IntentWrapper.putExtra(intent, "meetInvite", meetInvite);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            MeetInviteVo meetInvite = IntentWrapper.getExtra(getIntent(), "meetInvite");
            // Signed members come first, then unsigned ones, each in the invite's order; e.g. two
            // signed and three unsigned give five entries with the signed two at the top.
            List<MemberAble> members = new ArrayList<>();
            // A missing invite or missing lists are skipped, so the fragment opens with whatever
            // is present, possibly nothing.
            if (meetInvite != null) {
                if (meetInvite.getSignMemberList() != null) {
                    members.addAll(meetInvite.getSignMemberList());
                }
                if (meetInvite.getUnsignMemberList() != null) {
                    members.addAll(meetInvite.getUnsignMemberList());
                }
            }
            MeetSignStatusFragment fragment = MeetSignStatusFragment.newInstance();
            fragment.updateMembers(members);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
