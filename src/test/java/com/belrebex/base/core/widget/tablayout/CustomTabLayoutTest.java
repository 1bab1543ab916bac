/*
 * Robolectric tests of CustomTabLayout built under the app theme. Native graphics mode makes draw
 * produce real pixels. One test checks that the tabs sit in the layout's first child, and the
 * other checks that the underline colour appears only under the selected tab.
 */
package com.belrebex.base.core.widget.tablayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.component.AppContext;
import com.belrebex.uban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The tab layout built as a screen builds it, under the app's theme.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomTabLayoutTest {

    @Test
    public void builtLayoutHoldsItsTabsInItsIndicatorStrip() {
        // Each test sets the application itself before building the layout, since there is no
        // shared setup method.
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        CustomTabLayout tabs = new CustomTabLayout(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);
        tabs.addTab(tabs.newTab().setText("A"));
        tabs.addTab(tabs.newTab().setText("B"));
        // Child 0 is the strip holding one view per tab, so two tabs give two children.
        assertEquals(2, ((ViewGroup) tabs.getChildAt(0)).getChildCount());
    }

    @Test
    public void underlineIsDrawnBeneathTheSelectedTab() {
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        CustomTabLayout tabs = new CustomTabLayout(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);
        tabs.addTab(tabs.newTab().setText("A"));
        tabs.addTab(tabs.newTab().setText("B"));
        // Measuring and laying out at 400 by 100 gives the tabs real bounds before drawing;
        // without this, getLeft and getRight would be 0.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 400, 100);
        tabs.getTabAt(1).select();

        Bitmap screen = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        tabs.draw(new Canvas(screen));
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        int brand = tabs.getResources().getColor(com.belrebex.base.R.color.c_brand);
        View a = strip.getChildAt(0);
        View b = strip.getChildAt(1);
        // Row 99 is the bottom row of the 100-pixel-high view. Sampling at each tab's horizontal
        // centre finds the brand colour under B only.
        assertEquals(brand, screen.getPixel((b.getLeft() + b.getRight()) / 2, 99));
        assertNotEquals(brand, screen.getPixel((a.getLeft() + a.getRight()) / 2, 99));
    }
}
