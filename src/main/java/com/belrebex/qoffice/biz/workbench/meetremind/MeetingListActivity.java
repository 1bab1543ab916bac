/*
 * Opens MeetingListFragment for a start time, end time and type passed as intent extras through
 * start, using the whole window as its container.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.qoffice.biz.workbench.main.MeetingListFragment;

/**
 * The meetings between two times, of one creation type, opened from a web page.
 */
public class MeetingListActivity extends AppBaseActivity {

    public static void start(Context context, long startTime, long endTime, int type) {
        Intent intent = new Intent(context, MeetingListActivity.class);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start, so after recreation the restored fragment keeps its range instead
        // of being replaced.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // Missing extras read as 0 for each value, which gives a range from 0 to 0 with type
            // 0.
            MeetingListFragment fragment = MeetingListFragment.newInstanceWithRange(intent.getLongExtra("startTime", 0),
                    intent.getLongExtra("endTime", 0), intent.getIntExtra("type", 0));
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
