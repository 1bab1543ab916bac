/*
 * Drives a pull-to-refresh header. While pulling, the container's height follows half the pull
 * distance. On release, the header either settles at icon height with a spinning icon and calls
 * the refresh listener, or collapses back to zero. The expanded flag ignores later pulls and
 * releases until the header has collapsed again. shrinkIcon ends the refresh: it scales the icon
 * down, swaps its drawable, scales it back up, then collapses the header after 300 ms, which
 * resets the dot icon and the flag.
 */
package com.belrebex.qoffice.biz.work.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.widget.animator.SimpleAnimatorListener;
import com.belrebex.core.widget.pullrv.PullListener;
import com.belrebex.core.widget.pullrv.PullRefreshListener;
import com.belrebex.ysx.R;

public class PullLoadingHeader implements PullListener {

    /**
     * Header height a release must reach to start a refresh, and the height the header then
     * settles at. It is 35 dp converted to pixels.
     */
    private static final int ICON_SIZE_PX = AppUtils.dipToPxAppInt(35);

    private ImageView icon;
    private RelativeLayout container;
    private ObjectAnimator rotateAnimator;
    private Context context;
    private boolean expanded = false;

    private PullRefreshListener refreshListener;


    public PullLoadingHeader(Context context, ImageView icon, RelativeLayout container) {
        this.context = context;
        this.icon = icon;
        this.container = container;
        setupAnimator();
    }

    public void setRefreshListener(PullRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    private void setupAnimator() {
        rotateAnimator = ObjectAnimator.ofFloat(icon, "rotation", 0f, 359f);
        rotateAnimator.setDuration(700);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    public void setContainerHeight(int height) {
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height = height;
        container.setLayoutParams(layoutParams);
        container.requestLayout();
    }

    @Override
    public void onPullStart() {

    }

    @Override
    public void onPulling(int distance) {
        if (!expanded) {
            // Example: a 140 px pull gives a 70 px header.
            setContainerHeight(distance / 2);
        }
    }

    @Override
    public void onPullRelease() {
        if (expanded) {
            return;
        }
        // This checks the header's laid-out height, not the pull distance. At density 2 the icon
        // size is 70 px, so a pull of 140 px or more starts a refresh and a shorter pull collapses
        // the header.
        if (container.getHeight() >= ICON_SIZE_PX) {
            expanded = true;
            rotateAnimator.start();
            animateHeight(ICON_SIZE_PX);
        } else {
            animateHeight(0);
        }
    }

    private void animateHeight(final int targetHeight) {
        // Starts from the current height, so a collapse after a short pull begins wherever the
        // drag stopped.
        ValueAnimator animator = ValueAnimator.ofInt(container.getHeight(), targetHeight);
        animator.addUpdateListener(this::applyAnimatedHeight);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At zero, the rotation stops, the dot drawable comes back and expanded is
                // cleared, so the header is ready for the next pull. At icon height, the refresh
                // listener is called. If no listener is set, the header collapses right away so it
                // does not stay expanded.
                if (targetHeight == 0) {
                    rotateAnimator.end();
                    icon.setImageDrawable(context.getResources().getDrawable(R.drawable.work_loading_dot));
                    expanded = false;
                } else {
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    } else {
                        animateHeight(0);
                    }
                }
            }
        });
    }

    private void applyAnimatedHeight(ValueAnimator animator) {
        final int height = (int) animator.getAnimatedValue();
        setContainerHeight(height);
    }

    public void shrinkIcon() {
        // Does nothing unless a refresh is showing, so calls made while collapsed or mid-pull have
        // no effect.
        if (!expanded) {
            return;
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(icon, "scaleX", 1f, 0.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(icon, "scaleY", 1f, 0.2f);
        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        set.setDuration(300);
        set.setInterpolator(new LinearInterpolator());
        set.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                restoreIcon();
            }
        });
        set.start();
    }

    private void restoreIcon() {
        // The spin stops before the drawable is swapped. expanded stays true until the later
        // collapse to zero clears it.
        rotateAnimator.end();
        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_work_pressed));
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(icon, "scaleX", 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(icon, "scaleY", 0.2f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        set.setDuration(200);
        set.setInterpolator(new LinearInterpolator());
        set.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Keeps the swapped icon visible for 300 ms and then collapses the header.
                // animateHeight(0) puts the dot drawable back when it ends.
                ThreadUtils.postDelayed(this::collapseHeight, 300);
            }

            private void collapseHeight() {
                animateHeight(0);
            }
        });
        set.start();
    }
}
