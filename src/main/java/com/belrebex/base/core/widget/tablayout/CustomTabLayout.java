/*
 * Hosts the tab views in an inner LinearLayout strip (IndicatorLayout) and draws the selected-tab
 * underline inside that strip. The constructor reads the parent's private gravity and mode fields,
 * its dpToPx method and a static lerp helper by reflection, then adds the strip and a selection
 * listener that moves the underline to the selected tab. addTab runs the parent's private
 * configureTab and then puts the tab's view into the strip at the tab's position. The strip's
 * onMeasure either gives centred fixed tabs equal widths or switches the parent to scrollable
 * mode. onLayout either restarts a running underline animation or snaps the underline to the
 * selected tab.
 */
package com.belrebex.base.core.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belrebex.base.R;
import com.belrebex.base.core.util.AppUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Tab layout that hosts tab views in its own IndicatorLayout and draws its own underline there,
 * reaching private TabLayout state and methods by reflection on their member names.
 */
public class CustomTabLayout extends TabLayout {

    /**
     * Kept as a field so the scroll fallback in onMeasure can write MODE_SCROLLABLE back into the
     * parent, not just into the local copy.
     */
    private Field tabModeField;
    /**
     * Read once in the constructor; nothing here updates it afterwards.
     */
    private int tabGravity;
    /**
     * Copied in the constructor; the only later change is the scroll fallback in
     * IndicatorLayout.onMeasure.
     */
    private int tabMode;
    private IndicatorLayout indicatorLayout;

    /**
     * Static lerp(int, int, float) from AnimationUtils. The update listener invokes it with a null
     * receiver to blend each frame's underline bounds.
     */
    private Method lerpMethod;
    /**
     * The parent's private dpToPx. It is invoked on this layout for the 16 dp gutter in onMeasure
     * and the 24 dp approach offset in animateIndicatorToPosition.
     */
    private Method dpToPxMethod;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // read the private TabLayout state through reflection
        try {
            // If one of these members is missing, the later fields stay null or zero and the catch
            // only prints the trace.
            Field field = TabLayout.class.getDeclaredField("tabGravity");
            field.setAccessible(true);
            tabGravity = field.getInt(this);

            tabModeField = TabLayout.class.getDeclaredField("mode");
            tabModeField.setAccessible(true);
            tabMode = tabModeField.getInt(this);

            dpToPxMethod = TabLayout.class.getDeclaredMethod("dpToPx", int.class);
            dpToPxMethod.setAccessible(true);

            // The helper class is loaded by name. If it cannot be found, the catch below leaves
            // lerpMethod null.
            Class lerpClass = Class.forName("android.support.design.animation.AnimationUtils");
            lerpMethod = lerpClass.getDeclaredMethod("lerp", int.class, int.class, float.class);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        indicatorLayout = new IndicatorLayout(context);
        // addViewInLayout attaches the strip without requesting another layout pass while the
        // parent is still being constructed; index 0 puts it ahead of any other child.
        addViewInLayout(indicatorLayout, 0, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        // Underline is 3 dp tall, converted to pixels, and painted in the brand colour.
        indicatorLayout.setIndicatorHeight(AppUtils.dipToPxAppInt(3));
        indicatorLayout.setIndicatorColor(getResources().getColor(R.color.c_brand));

        // The parent moves only its own, empty strip on selection, so the underline here follows
        // the selected tab, whether it was tapped or the pager settled on it.
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // The position is set directly, so updateIndicatorForOffset snaps the underline to
                // the new tab's bounds with no animation.
                indicatorLayout.selectedPosition = tab.getPosition();
                indicatorLayout.updateIndicatorForOffset();
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });

    }

    /**
     * Places the tab's view in the strip instead of the parent's own strip. A tab whose parent
     * field points at another layout is rejected; otherwise configureTab, addTabView and the
     * optional select run in that order. Reflection failures are only printed, so the tab may then
     * be left unadded.
     */
    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {

        try {
            // The Field held in context reads the tab's private parent reference, which is
            // compared with this layout.
            Field context = tab.getClass().getDeclaredField("parent");
            context.setAccessible(true);
            if (context.get(tab) != this) {
                throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
            } else {
                Method method = TabLayout.class.getDeclaredMethod("configureTab", Tab.class, int.class);
                method.setAccessible(true);
                // The parent's own setup for the tab at this position runs before the view is
                // inserted into the strip.
                method.invoke(this, tab, position);
                this.addTabView(tab);
                if (setSelected) {
                    // Selecting after insertion means the selection listener finds the tab's view
                    // already in the strip at its position.
                    tab.select();
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    // tab views go into the indicator strip instead of the TabLayout's own strip
    private void addTabView(Tab tab) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, NoSuchFieldException {
        // Reuses the parent's layout params for tabs, so views in the strip are sized the way the
        // parent sizes its own tabs.
        Method method = TabLayout.class.getDeclaredMethod("createLayoutParamsForTabs");
        method.setAccessible(true);

        Field field = tab.getClass().getDeclaredField("view");
        field.setAccessible(true);

        // The child index equals the tab position, which lets getChildAt(selectedPosition) in the
        // strip return the selected tab's view.
        this.indicatorLayout.addView((View) field.get(tab), tab.getPosition(), (LinearLayout.LayoutParams) method.invoke(this));
    }

    /**
     * Holds the tab views as children in position order and paints the underline along its bottom
     * edge between indicatorLeft and indicatorRight.
     */
    private class IndicatorLayout extends LinearLayout {
        /**
         * Index of the tab the underline belongs to. It is -1 until the first selection.
         */
        int selectedPosition;
        private int indicatorHeight;
        private final Paint indicatorPaint;

        /**
         * Pixel bounds of the underline; -1 means none, and draw skips any pair where left is
         * below 0 or right is not past left.
         */
        private int indicatorLeft;
        private int indicatorRight;
        /**
         * The current underline animation, kept so a new animation or a layout pass can cancel it.
         */
        private ValueAnimatorCompat animator;

        /**
         * Fraction from 0 to 1 toward the next tab; updateIndicatorForOffset blends the two tabs'
         * bounds by it.
         */
        float offset;

        IndicatorLayout(Context context) {
            super(context);
            this.selectedPosition = -1;
            this.indicatorLeft = -1;
            this.indicatorRight = -1;

            // A LinearLayout with no background skips its own drawing by default; clearing that
            // flag makes draw() run so the underline is painted.
            this.setWillNotDraw(false);
            this.indicatorPaint = new Paint();
        }

        void setIndicatorColor(int color) {
            // Invalidates only on a real change, which avoids redundant redraws.
            if (this.indicatorPaint.getColor() != color) {
                this.indicatorPaint.setColor(color);
                ViewCompat.postInvalidateOnAnimation(this);
            }

        }

        void setIndicatorHeight(int height) {
            if (this.indicatorHeight != height) {
                this.indicatorHeight = height;
                ViewCompat.postInvalidateOnAnimation(this);
            }

        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Centring and the scroll fallback happen only when the width is fixed.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                // Gravity and mode are compared with the values copied in the constructor.
                if (tabGravity == GRAVITY_CENTER && tabMode == MODE_FIXED) {
                    int count = this.getChildCount();
                    int largestTabWidth = 0;

                    int i;
                    View child;
                    for (i = 0; i < count; ++i) {
                        child = this.getChildAt(i);
                        // Gone or invisible tabs do not count toward the widest tab.
                        if (child.getVisibility() == View.VISIBLE) {
                            largestTabWidth = Math.max(largestTabWidth, child.getMeasuredWidth());
                        }
                    }

                    // With no visible tab measured wider than zero, the first measure pass is kept
                    // as it is.
                    if (largestTabWidth <= 0) {
                        return;
                    }

                    // The gutter is 16 dp on each side. It stays 0 if the invoke throws.
                    int gutter = 0;
                    try {
                        gutter = (int) dpToPxMethod.invoke(CustomTabLayout.this, 16);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                    boolean remeasure = false;
                    // Example: 4 tabs with the widest at 200 px, strip width 1000 and gutter 48:
                    // 800 <= 904, so each tab is set to 200 px with weight 0.
                    if (largestTabWidth * count <= this.getMeasuredWidth() - gutter * 2) {
                        for (i = 0; i < count; ++i) {
                            LayoutParams lp = (LayoutParams) this.getChildAt(i).getLayoutParams();
                            // Only params that actually change trigger the second measure pass.
                            if (lp.width != largestTabWidth || lp.weight != 0.0F) {
                                lp.width = largestTabWidth;
                                lp.weight = 0.0F;
                                remeasure = true;
                            }
                        }
                    } else {
                        // tabs do not fit: fall back to scrollable mode
                        try {
                            // Writes the parent's mode field so the parent's own code also sees
                            // scrollable mode.
                            tabModeField.setInt(CustomTabLayout.this, MODE_SCROLLABLE);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        // Keeps the local copy in step, so later measure passes skip this whole
                        // block.
                        tabMode = MODE_SCROLLABLE;

                        try {
                            Method updateTabViews = TabLayout.class.getDeclaredMethod("updateTabViews", boolean.class);
                            updateTabViews.setAccessible(true);
                            // Asks the parent to update its tab views for the new mode, passing
                            // false.
                            updateTabViews.invoke(CustomTabLayout.this, false);
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        remeasure = true;
                    }

                    // Measures again so the changed widths or the new mode take effect in this
                    // pass.
                    if (remeasure) {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                }

            }
        }


        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            // A layout during an animation restarts it toward selectedPosition with the time left.
            // Example: 300 ms at fraction 0.4 leaves round(0.6 * 300) = 180 ms.
            if (animator != null && animator.isRunning()) {
                this.animator.cancel();
                long duration = this.animator.getDuration();
                this.animateIndicatorToPosition(selectedPosition, Math.round((1.0F - this.animator.getAnimatedFraction()) * (float) duration));
            } else {
                this.updateIndicatorForOffset();
            }

        }

        private void updateIndicatorForOffset() {
            View currentView = this.getChildAt(selectedPosition);
            int left = -1;
            int right = -1;
            // A missing child or one not yet laid out (width 0) leaves the bounds at -1, which
            // hides the underline.
            if (currentView != null && currentView.getWidth() > 0) {
                left = currentView.getLeft();
                right = currentView.getRight();
                if (offset > 0.0F && selectedPosition < this.getChildCount() - 1) {
                    View nextView = this.getChildAt(selectedPosition + 1);
                    // Linear blend toward the next tab. Example: current 0–100, next 100–220,
                    // offset 0.25 gives left 25 and right 130.
                    left = (int) (offset * (float) nextView.getLeft() + (1.0F - offset) * (float) left);
                    right = (int) (offset * (float) nextView.getRight() + (1.0F - offset) * (float) right);
                }
            }
            this.setIndicatorBounds(left, right);
        }

        /**
         * Invalidates only when the bounds change.
         */
        void setIndicatorBounds(int left, int right) {
            if (left != indicatorLeft || right != indicatorRight) {
                this.indicatorLeft = left;
                this.indicatorRight = right;
                ViewCompat.postInvalidateOnAnimation(this);
            }

        }

        /**
         * Animates the underline to the tab at position over duration milliseconds, after
         * cancelling any running animation. A target within one tab of selectedPosition starts
         * from the current bounds. A farther target starts from a zero-width point 24 dp outside
         * the target's edge on the side it is approached from, mirrored for right-to-left layouts.
         */
        void animateIndicatorToPosition(int position, int duration) {
            if (this.animator != null && this.animator.isRunning()) {
                this.animator.cancel();
            }

            boolean isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
            View targetView = this.getChildAt(position);
            // With no view at that position there is nothing to animate toward, so the underline
            // snaps instead.
            if (targetView == null) {
                this.updateIndicatorForOffset();
            } else {
                int targetLeft = targetView.getLeft();
                int targetRight = targetView.getRight();
                int finalLeft;
                int finalRight;
                if (Math.abs(position - selectedPosition) <= 1) {
                    finalLeft = indicatorLeft;
                    finalRight = indicatorRight;
                } else {
                    // Example (left to right, moving forward): target left 300 and a 72 px offset
                    // give a start point at 228, which then grows to the target's full bounds.
                    int offsetForScrollingToPosition = 0;
                    try {
                        offsetForScrollingToPosition = (int) dpToPxMethod.invoke(CustomTabLayout.this, 24);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                    if (position < selectedPosition) {
                        if (isRtl) {
                            finalLeft = targetLeft - offsetForScrollingToPosition;
                            finalRight = finalLeft;
                        } else {
                            finalLeft = targetRight + offsetForScrollingToPosition;
                            finalRight = finalLeft;
                        }
                    } else if (isRtl) {
                        finalLeft = targetRight + offsetForScrollingToPosition;
                        finalRight = finalLeft;
                    } else {
                        finalLeft = targetLeft - offsetForScrollingToPosition;
                        finalRight = finalLeft;
                    }
                }

                // If the start bounds already equal the target, no animator is created.
                if (finalLeft != targetLeft || finalRight != targetRight) {

                    try {
                        // The animator comes from a static createAnimator on a class loaded by
                        // name, and its result is cast to this package's ValueAnimatorCompat.
                        Class cls = Class.forName("android.support.design.widget.o");
                        Method afterPerformed = cls.getDeclaredMethod("createAnimator");

                        ValueAnimatorCompat indicatorAnimator = (ValueAnimatorCompat) afterPerformed.invoke(null);

                        indicatorAnimator.setInterpolator(new FastOutSlowInInterpolator());
                        indicatorAnimator.setDuration((long) duration);
                        // Values run from 0 to 1 so the animated fraction can be used directly as
                        // the lerp weight from the start bounds to the target bounds.
                        indicatorAnimator.setFloatValues(0.0F, 1.0F);
                        indicatorAnimator.setUpdateListener(new ValueAnimatorCompat.AnimatorUpdateListener() {
                            public void onAnimationUpdate(ValueAnimatorCompat animator) {
                                float fraction = Float.valueOf(animator.getAnimatedFraction());

                                try {
                                    // Each frame blends start and target bounds by the fraction;
                                    // setIndicatorBounds then invalidates the strip if they moved.
                                    int left = (int) lerpMethod.invoke(null, finalLeft, targetLeft, fraction);
                                    int right = (int) lerpMethod.invoke(null, finalRight, targetRight, fraction);
                                    setIndicatorBounds(left, right);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                        indicatorAnimator.setListener(new ValueAnimatorCompat.AnimatorListenerAdapter2() {
                            public void afterAnimation(ValueAnimatorCompat animator) {
                                // selectedPosition changes to the target only once the animation
                                // ends.
                                selectedPosition = position;

                            }
                        });
                        indicatorAnimator.start();

                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            // Painted after super.draw, so the underline lies over the tab views along the strip's
            // bottom edge.
            if (indicatorLeft >= 0 && indicatorRight > indicatorLeft) {
                canvas.drawRect((float) indicatorLeft, (float) (getHeight() - indicatorHeight), (float) indicatorRight, (float) getHeight(), indicatorPaint);
            }

        }
    }
}
