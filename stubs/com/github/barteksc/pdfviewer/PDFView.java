package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.File;

/**
 * Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc, not on Maven Central). No PDF
 * renderer is rebuilt: fromFile(...).load() redraws the view, which draws no pages.
 */
public class PDFView extends RelativeLayout {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator();
    }

    /** What fromFile(...) gives: load() redraws the view. */
    public class Configurator {

        public void load() {
            invalidate();
        }
    }
}
