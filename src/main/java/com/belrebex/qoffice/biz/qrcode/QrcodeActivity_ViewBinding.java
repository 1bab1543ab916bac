/*
 * Wires QrcodeActivity to its layout. It looks up each required view by id, casts it, and stores
 * it in the activity's fields. It also attaches debounced click listeners that call clickCode and
 * clickAlbum. unbind clears those fields and listeners, and a second call to unbind throws.
 */
package com.belrebex.qoffice.biz.qrcode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.belrebex.ysx.R;

public class QrcodeActivity_ViewBinding implements Unbinder {
  private QrcodeActivity target;

  private View codeView;

  private View albumView;

  public QrcodeActivity_ViewBinding(final QrcodeActivity target, View source) {
    this.target = target;
    
    View view;
    view = Utils.findRequiredView(source, R.id.web_url, "field 'webUrl'");
    
    target.webUrl = Utils.castView(view, R.id.web_url, "field 'webUrl'", TextView.class);
    
    view = Utils.findRequiredView(source, R.id.barcode_scanner, "field 'barcodeView'");
    
    target.barcodeView = Utils.castView(view, R.id.barcode_scanner, "field 'barcodeView'", 
        CompoundBarcodeView.class);
    
    // The "my code" view is both a bound field and a click target. It is also kept in codeView so
    // that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.erwei_code, "field 'mCodeView' and method 'clickCode'");
    
    target.mCodeView = view;
    
    codeView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCode();
      }
    });
    
    // The album view only has a click handler, so it is kept just in albumView for unbinding.
    view = Utils.findRequiredView(source, R.id.my_album, "method 'clickAlbum'");
    
    albumView = view;
    
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlbum();
      }
    });
  }

  @Override
  public void unbind() {
    QrcodeActivity target = this.target;
    // target is set to null below, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webUrl = null;
    target.barcodeView = null;
    target.mCodeView = null;

    codeView.setOnClickListener(null);
    codeView = null;

    albumView.setOnClickListener(null);
    albumView = null;
  }
}
