/*
 * Drives a pull-to-refresh header. While the list is pulled, the header height follows half the
 * pull distance. On release the header either settles at a fixed trigger height with the icon
 * spinning, or collapses to zero. Reaching the trigger height calls the refresh listener. The
 * caller then calls shrinkIcon, which scales the icon down, swaps its image, scales it back and
 * collapses the header after a short delay. The refreshing flag links these steps: it freezes
 * height tracking during a refresh and is cleared only when a collapse to zero finishes.
 */
package com.belrebex.qoffice.widget;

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

/**
 * 负责下拉刷新头部动画的核心类
 *
 */
public class PullLoadingHeader implements PullListener {
    /**
     * Release threshold: 35dp, converted to pixels once when the class loads.
     */
    private static final int TRIGGER_HEIGHT = AppUtils.dipToPxAppInt(35);
    private ImageView imageView;
    private RelativeLayout headerLayout;

    private Context context;

    /**
     * True from a release past the threshold until the next collapse to zero finishes.
     */
    private boolean refreshing = false;

    private ObjectAnimator rotateAnimator;

    private PullRefreshListener refreshListener;

    public PullLoadingHeader(Context context, ImageView imageView,
                             RelativeLayout headerLayout) {
        this.context = context;
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        initAnimator();
    }

    public void setRefreshListener(PullRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    private void initAnimator() {
        // One full turn every 700 ms at constant speed, repeating until end() is called.
        rotateAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 359f);
        rotateAnimator.setDuration(700);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * Sets an absolute pixel height on the header's existing layout params, so the header must
     * already have params.
     */
    public void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
        params.height = height;
        headerLayout.setLayoutParams(params);
        headerLayout.requestLayout();

    }

    @Override
    public void onPullStart() {
    }

    @Override
    public void onPulling(int pullHeight) {
        if (!refreshing) {
            // Halving makes the header lag behind the finger, for example a 90 px pull shows a 45
            // px header. While refreshing, the height stays put.
            setHeaderHeight(pullHeight / 2);
        }
    }

    @Override
    public void onPullRelease() {
        // The decision uses the header's laid-out height, not the last pull value.
        if (headerLayout.getHeight() >= TRIGGER_HEIGHT) {
            //需要旋转动画头部icon
            refreshing = true;
            rotateAnimator.start();

            //移动headerLayout到指定高度
            animateHeight(TRIGGER_HEIGHT);
        } else {
            animateHeight(0);
        }
    }

    /**
     * Animates from the current height to the target over 300 ms. The end handler branches on the
     * target: 0 means a collapse, and any other value means the refresh position was reached.
     */
    private void animateHeight(int height) {
        ValueAnimator animator = ValueAnimator.ofInt(headerLayout.getHeight(), height);
        animator.addUpdateListener(animation -> onAnimationUpdate(animation));

        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();


        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Collapse finished: stop the spin, restore the idle icon and let pulling move the
                // header again.
                if (height == 0) {
                    rotateAnimator.end();
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.work_loading_dot));
                    refreshing = false;
                } else {
                    // With no listener nothing would end the refresh, so the header collapses
                    // straight back.
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    } else{
                        animateHeight(0);
                    }
                }
            }
        });
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        int headerLayoutHeight = (Integer) animation.getAnimatedValue();
        setHeaderHeight(headerLayoutHeight);
    }

    //动画缩小Icon
    public void shrinkIcon() {
        // Ignored unless a refresh is in progress, so a call after the collapse does nothing.
        if (!refreshing) return;
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0.2F);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0.2F);
        AnimatorSet set = new AnimatorSet();
        set.play(animatorX).with(animatorY);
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

    //把icon复原，延迟一段时间后收起头部
    private void restoreIcon() {
        // Stops the spin, then shows the pressed icon growing from 20% to full size over 200 ms.
        rotateAnimator.end();
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_work_pressed));
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(
                imageView, "scaleX",0.2F,  1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(
                imageView, "scaleY", 0.2F, 1.0f );
        AnimatorSet set = new AnimatorSet();
        set.play(animatorX).with(animatorY);
        set.setDuration(200);
        set.setInterpolator(new LinearInterpolator());

        set.addListener(
                new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The header collapses 300 ms after the icon is back to full size, and
                        // that collapse's end handler resets refreshing.
                        ThreadUtils.postDelayed(()->shrinkHeader(),300);
                    }

                    private void shrinkHeader() {
                        animateHeight(0);
                    }
                });
        set.start();
    }
}
