package com.belrebex.qoffice.biz.autograph;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belrebex.base.core.widget.annotationview.writing.WritingBlock;
import com.belrebex.uban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Marking a document in NativeMarkActivity: the text typed onto a page. */
@RunWith(RobolectricTestRunner.class)
public class DocumentMarkTest {

    /** Text typed after the screen was turned is still placed on the page when confirmed. */
    @Test
    public void textTypedAfterRotationIsPlaced() {
        WritingBlock block = new WritingBlock();
        InputActivity.pendingWriting = block;
        ActivityController<InputActivity> input = Robolectric.buildActivity(InputActivity.class,
                new Intent().putExtra("type", 1)).setup();
        InputActivity screen = input.recreate().get();
        ((EditText) screen.findViewById(R.id.edt_content)).setText("Agreed");
        screen.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Agreed", block.getLabel());
    }
}
