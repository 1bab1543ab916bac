package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.File;

/**
 * Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc, not on Maven Central). No PDF
 * renderer is rebuilt: fromFile(...).load() takes the document into the view, which draws no pages.
 */
public class PDFView extends RelativeLayout {

    private File document;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The document to show, loaded into the view by load(). */
    public class Configurator {

        private final File file;

        Configurator(File file) {
            this.file = file;
        }

        public void load() {
            document = file;
            invalidate();
        }
    }
}
