/*
 * Tests that CustomCircleLayout draws its ring when placed in a parent with no background. Native
 * graphics mode lets the test read the drawn pixels.
 */
package com.belrebex.component.widget.background;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The circle layout drawn inside a screen's layout, with no background of its own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomCircleLayoutTest {

    @Test
    public void circleIsDrawnWithoutABackground() {
        FrameLayout screen = new FrameLayout(RuntimeEnvironment.getApplication());
        CustomCircleLayout circle = new CustomCircleLayout(RuntimeEnvironment.getApplication(), null);
        circle.setRadius(40);
        circle.setWidth(10);
        circle.setColor(Color.RED);
        // A fixed 100 by 100 size puts the centre at (50, 50).
        screen.addView(circle, new FrameLayout.LayoutParams(100, 100));
        screen.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 100, 100);

        // Pixel (50, 15) lies 35 above the centre, inside the 30 to 40 band, so it must be red.
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shown));
        // The ring runs from radius 30 to 40 around the centre.
        assertEquals(Color.RED, shown.getPixel(50, 15));
    }
}
