/*
 * Opens MeetingListFragment over a fixed past range, ending at the moment DateTimeUtils.today()
 * returns and starting 183 days earlier, with type 0.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.qoffice.biz.workbench.main.MeetingListFragment;

import java.util.Calendar;

/**
 * Past meetings: the meeting list over the half year before today, the mirror of the default list
 * that covers the half year from today on.
 */
public class MeetHistoryListActivity extends AppBaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MeetHistoryListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start, so after recreation the restored fragment keeps its range.
        if (savedInstanceState == null) {
            Calendar today = DateTimeUtils.today();
            // end is read before add because add shifts today in place; read afterwards, both ends
            // would be the same instant 183 days back.
            long end = today.getTimeInMillis();
            today.add(Calendar.DAY_OF_YEAR, -183);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                    MeetingListFragment.newInstanceWithRange(today.getTimeInMillis(), end, 0)).commit();
        }
    }
}
