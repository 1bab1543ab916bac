/*
 * Connects a FilterTabLayout to its five tab views. For each id, the constructor finds the
 * required view, casts it to TextView into the target's field and keeps the raw view. It then
 * attaches a debounced click listener that calls the target's onViewClicked with the clicked view.
 * unbind may run only once. It nulls the target's tab fields, then detaches and drops all five
 * listeners.
 */
package com.belrebex.qoffice.biz.clouddisk.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class FilterTabLayout_ViewBinding implements Unbinder {
  private FilterTabLayout target;

  /**
   * These are kept apart from the target fields so that unbind can still reach the views after
   * clearing those fields.
   */
  private View allTvView;
  private View docTvView;
  private View xlsTvView;
  private View pptTvView;
  private View pdfTvView;

  public FilterTabLayout_ViewBinding(FilterTabLayout target, View source) {
    this.target = target;

    View view;
    // Each tab repeats the same four steps. A missing id, or a view that is not a TextView, fails
    // here with the quoted field description.
    view = Utils.findRequiredView(source, R.id.all_tv, "field 'allTv' and method 'onViewClicked'");
    target.allTv = Utils.castView(view, R.id.all_tv, "field 'allTv'", TextView.class);
    allTvView = view;
    // All five tabs share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_tv, "field 'docTv' and method 'onViewClicked'");
    target.docTv = Utils.castView(view, R.id.doc_tv, "field 'docTv'", TextView.class);
    docTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xls_tv, "field 'xlsTv' and method 'onViewClicked'");
    target.xlsTv = Utils.castView(view, R.id.xls_tv, "field 'xlsTv'", TextView.class);
    xlsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppt_tv, "field 'pptTv' and method 'onViewClicked'");
    target.pptTv = Utils.castView(view, R.id.ppt_tv, "field 'pptTv'", TextView.class);
    pptTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_tv, "field 'pdfTv' and method 'onViewClicked'");
    target.pdfTv = Utils.castView(view, R.id.pdf_tv, "field 'pdfTv'", TextView.class);
    pdfTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FilterTabLayout target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allTv = null;
    target.docTv = null;
    target.xlsTv = null;
    target.pptTv = null;
    target.pdfTv = null;

    // Detaching each listener drops its captured reference to the target, so the tab views no
    // longer keep the layout reachable through the listeners.
    allTvView.setOnClickListener(null);
    allTvView = null;
    docTvView.setOnClickListener(null);
    docTvView = null;
    xlsTvView.setOnClickListener(null);
    xlsTvView = null;
    pptTvView.setOnClickListener(null);
    pptTvView = null;
    pdfTvView.setOnClickListener(null);
    pdfTvView = null;
  }
}
