/*
 * Tests WritingView, the strip that WritingActivity writes into. It lays out a 400 px wide strip
 * and adds two 300 px words, so the second wraps to a new line. It then checks that the strip's
 * rectangle is still exactly the reserved height.
 */
package com.belrebex.qoffice.biz.autograph;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.belrebex.base.core.widget.annotationview.writing.WritingView;
import com.belrebex.component.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The handwriting strip of WritingActivity, as words are written into it. */
@RunWith(RobolectricTestRunner.class)
public class WritingStripTest {

    /** The strip starts with room for two lines, so a word wrapping onto the second keeps its height. */
    @Test
    public void wrapToSecondLineKeepsTheStripHeight() {
        // AppContext is given the application before the view is constructed.
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        WritingView strip = new WritingView(RuntimeEnvironment.getApplication(), null);
        // layout gives the view 400 × 800 bounds without any parent.
        strip.layout(0, 0, 400, 800);
        Bitmap word = Bitmap.createBitmap(300, 40, Bitmap.Config.ARGB_8888);
        strip.addBitmap(word);
        // 300 + 300 = 600 is more than the width of 400, so the second word cannot sit beside the
        // first.
        strip.addBitmap(word);
        // A delta of 0 requires the height to equal reservedHeight exactly.
        assertEquals(WritingView.reservedHeight, strip.getRectF().height(), 0f);
    }
}
