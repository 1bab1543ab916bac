/*
 * Checks the route link from a saved address's map screen when the phone's location fix fails. It
 * expects the link's start point to be the address's own coordinates, not a position the failed
 * fix produced. The IO scheduler is swapped for a trampoline so the location work runs inline, and
 * it is reset in finally.
 */
package com.belrebex.qoffice.biz.navigation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.belrebex.component.AppContext;
import com.belrebex.qoffice.biz.im.model.ImAddressVo;
import com.belrebex.uban.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A saved address shown on the map, with a route asked for from where the phone is. */
@RunWith(RobolectricTestRunner.class)
public class PositionDetailTest {

    @Test
    public void failedLocationFixIsNotTakenAsTheRouteStart() {
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        ImAddressVo office = new ImAddressVo();
        office.setTitle("Office");
        office.setDetail("1 Main Road");
        office.setLatitude(31.25);
        office.setLongitude(121.5);
        // No location permission is granted, so the fix fails.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            PositionDetailActivity screen = Robolectric.buildActivity(PositionDetailActivity.class,
                    new Intent().putExtra("data", office)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The sure button opens a list dialog. Picking its first row starts an activity with
            // the route url as an extra.
            screen.findViewById(R.id.sure).performClick();
            ListView apps = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
            apps.performItemClick(null, 0, 0);
            String url = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
            // The from point is 31.25,121.5, the address's own coordinates, followed by "(".
            assertTrue(url, url.contains("from=31.25,121.5("));
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
