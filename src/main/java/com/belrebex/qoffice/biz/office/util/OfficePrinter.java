/*
 * Decides from a file's content and name which of two print paths it takes. Pictures go through
 * PrintHelper as a bitmap, and PDFs are streamed byte for byte by PdfAdapter to the PrintManager.
 * isPrintable tells callers whether either path applies; print does nothing for any other file.
 */
package com.belrebex.qoffice.biz.office.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.support.v4.print.PrintHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Prints a downloaded file through the system print service: PDFs as they are, pictures fitted
 * to the page. Other files cannot be printed from here.
 */
public class OfficePrinter {

    public static boolean isPrintable(String path) {
        return isPdf(path) || isImage(path);
    }

    private static boolean isPdf(String path) {
        // Judged by the extension alone, ignoring case; Locale.ROOT keeps the lower-casing
        // independent of the device language.
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".pdf");
    }

    private static boolean isImage(String path) {
        if (path == null) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header and allocates no pixels. A missing or undecodable file leaves no
        // positive outWidth, so it counts as no image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0;
    }

    public static void print(Activity activity, String path) {
        File file = new File(path);
        // The picture check runs first, so a file that decodes as a bitmap is printed as one,
        // whatever its extension.
        if (isImage(path)) {
            PrintHelper helper = new PrintHelper(activity);
            helper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
            // Here the whole bitmap is decoded and scaled to fit the page.
            helper.printBitmap(file.getName(), BitmapFactory.decodeFile(path));
        } else if (isPdf(path)) {
            PrintManager manager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
            manager.print(file.getName(), new PdfAdapter(file), null);
        }
    }

    // hands the PDF file to the print service unchanged
    private static class PdfAdapter extends PrintDocumentAdapter {
        private final File file;

        PdfAdapter(File file) {
            this.file = file;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancel,
                             LayoutResultCallback callback, Bundle extras) {
            if (cancel.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }
            callback.onLayoutFinished(new PrintDocumentInfo.Builder(file.getName())
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancel,
                            WriteResultCallback callback) {
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KB chunks and checks for cancellation between chunks, so a cancel
                // stops the copy early.
                while ((read = in.read(buffer)) > 0 && !cancel.isCanceled()) {
                    out.write(buffer, 0, read);
                }
                if (cancel.isCanceled()) {
                    callback.onWriteCancelled();
                } else {
                    // Always reports all pages written, whatever range was asked for, since the
                    // file is passed on whole.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                }
            } catch (Exception e) {
                // Any failure while opening or copying is reported with the exception's message;
                // the try block closes the streams either way.
                callback.onWriteFailed(e.getMessage());
            }
        }
    }
}
