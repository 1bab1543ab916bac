/*
 * Flings a horizontal RecyclerView of five full-width pages with a snap helper attached and
 * reports where it comes to rest. The pager variant must advance exactly one page; the linear
 * variant need only land on a whole page past the first.
 */
package com.belrebex.qoffice.widget.snaphelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A row of full-width pages flung with a gravity snap helper attached. */
@RunWith(RobolectricTestRunner.class)
public class GravitySnapHelperTest {

    /**
     * Builds a 300x300 list of five 300-pixel pages, so exactly one page fits, and flings at 4000
     * px/s. It then runs the main looper for 2 seconds so the scroll and snap finish, and returns
     * the first completely visible position.
     */
    private static int flingOnce(SnapHelper helper) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView pages = new RecyclerView(activity);
        LinearLayoutManager layout = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        pages.setLayoutManager(layout);
        pages.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View page = new View(parent.getContext());
                page.setLayoutParams(new RecyclerView.LayoutParams(300, 300));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        activity.setContentView(pages, new ViewGroup.LayoutParams(300, 300));
        // Measured and laid out by hand so children exist at known positions before the helper is
        // attached.
        pages.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 300, 300);

        helper.attachToRecyclerView(pages);
        pages.fling(4000, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Gives -1 if no page is completely visible, which both asserts reject.
        return layout.findFirstCompletelyVisibleItemPosition();
    }

    @Test
    public void pagerHelperTurnsOnePagePerFling() {
        // Starting from page 0, one fling must end on page 1.
        assertEquals(1, flingOnce(new GravityPagerSnapHelper()));
    }

    @Test
    public void linearHelperRestsOnAWholePageAfterAFling() {
        // The linear helper may pass several pages; the test only requires that it rests on a
        // whole page after page 0.
        assertTrue(flingOnce(new GravitySnapHelper()) > 0);
    }
}
