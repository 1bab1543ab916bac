/*
 * Connects InvoiceListActivity to its layout by looking up its views by id. fi_add and fi_scan
 * both call btnClick through debouncing listeners, and btnClick tells them apart by view id.
 * unbind nulls the fields, removes both listeners, and can succeed only once.
 */
package com.belrebex.qoffice.biz.invoice;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class InvoiceListActivity_ViewBinding implements Unbinder {
  private InvoiceListActivity target;

  private View scanView;

  private View addView;

  public InvoiceListActivity_ViewBinding(final InvoiceListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
    target.mTvPageTotal = Utils.findRequiredViewAsType(source, R.id.tv_page_total, "field 'mTvPageTotal'", TextView.class);
    // The same view is both the mFiScan field and a click target, so it is looked up once and used
    // for both.
    view = Utils.findRequiredView(source, R.id.fi_scan, "field 'mFiScan' and method 'btnClick'");
    target.mFiScan = view;
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    // The pager id comes from the com.belrebex.ysx R class, matching the field's annotation.
    target.mViewPager = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fi_add, "method 'btnClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceListActivity target = this.target;
    // Throws on a second call because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPage = null;
    target.mTvPageTotal = null;
    target.mFiScan = null;
    target.mViewPager = null;

    scanView.setOnClickListener(null);
    scanView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
