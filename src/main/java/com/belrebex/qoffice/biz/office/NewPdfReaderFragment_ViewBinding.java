/*
 * Binds the fragment's PDFView field to the view with id pdfView and clears it on unbind. A second
 * unbind call throws.
 */
package com.belrebex.qoffice.biz.office;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.belrebex.ysx.R;

public class NewPdfReaderFragment_ViewBinding implements Unbinder {
  private NewPdfReaderFragment target;

  public NewPdfReaderFragment_ViewBinding(NewPdfReaderFragment target, View source) {
    this.target = target;

    // The required lookup throws instead of assigning null when the view is absent or of another
    // type.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    NewPdfReaderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw IllegalStateException.
    this.target = null;

    target.pdfView = null;
  }
}
