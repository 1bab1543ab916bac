/*
 * Replaces DefaultItemAnimator's add animation with a slide in from beyond the left edge. It
 * starts the view's own animator at once and reports the start and end to RecyclerView through the
 * dispatch calls.
 */
package com.belrebex.component.widget.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * The default list animations, except that an added row slides in from the left and
 * overshoots a little before it settles.
 */
public class OvershootInLeftAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // Moving the row left by the root view's width puts it wholly off screen.
        view.setTranslationX(-view.getRootView().getWidth());
        view.animate().translationX(0).setDuration(getAddDuration())
                .setInterpolator(new OvershootInterpolator(1f))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        dispatchAddStarting(holder);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view's property animator keeps its listener, so it is cleared here;
                        // otherwise a later animation of this view would dispatch another add.
                        view.animate().setListener(null);
                        view.setTranslationX(0);
                        dispatchAddFinished(holder);
                    }
                }).start();
        // Returning false tells RecyclerView that no pending work needs runPendingAnimations,
        // since the animation is already running.
        return false;
    }
}
