/*
 * Shows the default MeetingListFragment, built by newInstance with no range, as the whole content
 * of a screen opened through start.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.qoffice.biz.workbench.main.MeetingListFragment;

/**
 * "My meetings": the meeting list of the agenda as a screen of its own, opened from the work tab.
 */
public class MyMeetingActivity extends AppBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyMeetingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh fragment is added only on first creation, since the fragment manager restores
        // the earlier one after recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, MeetingListFragment.newInstance()).commit();
        }
    }
}
