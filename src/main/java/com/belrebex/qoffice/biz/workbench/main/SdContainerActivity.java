/*
 * Hosts an SdContainerFragment as the whole content of a standalone screen opened through start,
 * with the fragment's back button turned on.
 */
package com.belrebex.qoffice.biz.workbench.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrebex.base.core.AppBaseActivity;

/**
 * The agenda (calendar, reminders, meetings) as a screen of its own, opened from the work tab;
 * MainActivity shows the same SdContainerFragment as a tab.
 */
public class SdContainerActivity extends AppBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SdContainerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment it had, so a new one is
        // added only on a fresh start; otherwise the restored one would be replaced and lose its
        // state.
        if (savedInstanceState == null) {
            SdContainerFragment fragment = SdContainerFragment.newInstance();
            // Outside MainActivity the page needs its own back button.
            fragment.setShowBack(true);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
