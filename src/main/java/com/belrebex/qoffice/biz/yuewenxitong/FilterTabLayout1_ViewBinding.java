/*
 * Connects a FilterTabLayout1 to its layout. The constructor finds the four filter text views by
 * id, stores them in the target's fields and sends each one's clicks to target.onViewClicked
 * through a debouncing listener. The views are also kept in this object's own fields so that
 * unbind can later remove those listeners. unbind may run only once: it clears the target
 * reference first, then the target's view fields, then each click listener and stored view.
 */
package com.belrebex.qoffice.biz.yuewenxitong;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class FilterTabLayout1_ViewBinding implements Unbinder {
  private FilterTabLayout1 target;

  private View allView;

  private View docView;

  private View pptView;

  private View pdfView;

  /**
   * findRequiredView fails when source lacks an id, so the layout must contain all four ids. The
   * description string names the field and method in that error.
   */
  public FilterTabLayout1_ViewBinding(FilterTabLayout1 target, View source) {
    this.target = target;

    View view;
    target.allTv = Utils.castView(view = Utils.findRequiredView(source, R.id.all_tv, "field 'allTv' and method 'onViewClicked'"), R.id.all_tv, "field 'allTv'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four tabs share one handler, so onViewClicked has to tell them apart by the view it
        // receives.
        target.onViewClicked(v);
      }
    });
    target.docTv = Utils.castView(view = Utils.findRequiredView(source, R.id.doc_tv, "field 'docTv' and method 'onViewClicked'"), R.id.doc_tv, "field 'docTv'", TextView.class);
    docView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pptTv = Utils.castView(view = Utils.findRequiredView(source, R.id.ppt_tv, "field 'pptTv' and method 'onViewClicked'"), R.id.ppt_tv, "field 'pptTv'", TextView.class);
    pptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pdfTv = Utils.castView(view = Utils.findRequiredView(source, R.id.pdf_tv, "field 'pdfTv' and method 'onViewClicked'"), R.id.pdf_tv, "field 'pdfTv'", TextView.class);
    pdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FilterTabLayout1 target = this.target;
    // A second call finds target already null and throws, instead of working on views that have
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allTv = null;
    target.docTv = null;
    target.pptTv = null;
    target.pdfTv = null;

    // The listeners are removed through the views stored here, because the target's fields were
    // cleared just above.
    allView.setOnClickListener(null);
    allView = null;
    docView.setOnClickListener(null);
    docView = null;
    pptView.setOnClickListener(null);
    pptView = null;
    pdfView.setOnClickListener(null);
    pdfView = null;
  }
}
