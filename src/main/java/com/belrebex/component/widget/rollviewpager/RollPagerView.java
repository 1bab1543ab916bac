/*
 * Places a full-size ViewPager in a RelativeLayout, with a CommonHintView of dots centred at the
 * bottom. setAdapter installs a LoopPagerAdapter and re-centres the pager whenever the adapter's
 * data changes. A self-reposting Runnable moves one page on every PLAY_DELAY ms. It is scheduled
 * on attach and removed on detach; a touch pauses it, and the end of the touch restarts it.
 */
package com.belrebex.component.widget.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.belrebex.component.widget.rollviewpager.adapter.LoopPagerAdapter;
import com.belrebex.component.widget.rollviewpager.hintview.CommonHintView;

/**
 * A banner: a pager of looping pages with dots at the bottom, moving on by itself every
 * PLAY_DELAY ms while it is shown and not touched.
 */
public class RollPagerView extends RelativeLayout {

    private static final long PLAY_DELAY = 4000;

    private final ViewPager viewPager;
    private final CommonHintView hintView;
    /**
     * Null until setAdapter is called; the runnable and the page listener check for this, but
     * resetPages dereferences it directly.
     */
    private LoopPagerAdapter adapter;

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            // With zero or one page there is nothing to advance, but the task still reposts
            // itself, so playing resumes if pages arrive later.
            if (adapter != null && adapter.getRealCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
            postDelayed(this, PLAY_DELAY);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hintView = new CommonHintView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        // 8 dp converted to pixels; at density 3 this is 24 px.
        lp.bottomMargin = Math.round(8 * getResources().getDisplayMetrics().density);
        addView(hintView, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (adapter != null && adapter.getRealCount() > 0) {
                    // Pager positions run far past the real count; for example, with 3 real pages,
                    // position 7 selects dot 1.
                    hintView.setSelection(position % adapter.getRealCount());
                }
            }
        });
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                resetPages();
            }
        });
        resetPages();
    }

    /** Dots for the real pages, and the pager in the middle of its row, on a real first page. */
    private void resetPages() {
        int real = adapter.getRealCount();
        hintView.setImageCount(real);
        if (real > 1) {
            // When real > 1, getCount is Integer.MAX_VALUE, so middle is 1073741823. Subtracting
            // middle % real lands on a multiple of real: with 4 pages that is 1073741820, which
            // shows real page 0 and leaves about a billion pages on either side.
            int middle = adapter.getCount() / 2;
            viewPager.setCurrentItem(middle - middle % real, false);
        }
    }

    public void setHintViewVisibility(int visibility) {
        hintView.setVisibility(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the task first keeps a second attach from queuing a second loop.
        removeCallbacks(playNext);
        postDelayed(playNext, PLAY_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Playing stops while a finger is down. Release or cancel restarts the full delay, so
            // a page does not flip right after the user lets go.
            removeCallbacks(playNext);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(playNext);
            postDelayed(playNext, PLAY_DELAY);
        }
        return super.dispatchTouchEvent(ev);
    }
}
