/*
 * Shows a member list in a MeetSignStatusFragment. start packs the members into the intent under
 * the key "members", and onCreate reads them back and hands them to a new fragment that fills the
 * content view.
 */
package com.belrebex.qoffice.biz.workbench.teamremind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.qoffice.biz.orderroom.MeetSignStatusFragment;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.router.model.MemberAble;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a schedule or reminder and where each one stands (read, replied, refused...).
 */
public class TeamMembersStatusActivity extends AppBaseActivity {

    public static void start(Activity activity, ArrayList<? extends MemberAble> members) {
        Intent intent = new Intent(activity, TeamMembersStatusActivity.class);
        IntentWrapper.putExtra(intent, "members", members);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a restore the fragment manager brings back the fragment it
        // already added, so none is built here.
        if (savedInstanceState == null) {
            MeetSignStatusFragment fragment = MeetSignStatusFragment.newInstance();
            // The key must match the one start writes; the generic assignment relies on
            // IntentWrapper returning the list stored there.
            List<MemberAble> members = IntentWrapper.getExtra(getIntent(), "members");
            fragment.updateMembers(members);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
