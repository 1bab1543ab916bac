/*
 * Shows a row of five filter tabs and keeps one of them colored dark. A click first resets every
 * tab to gray, then colors the clicked tab dark and reports a numeric tag to the listener given
 * through setAction. The tags are 1 for all_tv and 11, 12, 13 and 14 for doc_tv, xls_tv, ppt_tv
 * and pdf_tv. After construction all_tv starts dark, and the listener is not called.
 */
package com.belrebex.qoffice.biz.clouddisk.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.uban.R;

public class FilterTabLayout extends LinearLayout {

    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.doc_tv)
    TextView docTv;
    @BindView(R.id.xls_tv)
    TextView xlsTv;
    @BindView(R.id.ppt_tv)
    TextView pptTv;
    @BindView(R.id.pdf_tv)
    TextView pdfTv;

    private Context context;

    private OnFilterChangeListener action;

    public FilterTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.fillter_tab_layout, this);
        // Here the arguments are in target-then-source order. Because inflate with this as root
        // returns this, both arguments are the same view.
        ButterKnife.bind(this, view);
        // Marks all_tv as selected at first, while the other tabs keep their layout color.
        allTv.setTextColor(ContextCompat.getColor(FilterTabLayout.this.context, R.color.c_dark));
    }

    @OnClick({R.id.all_tv, R.id.doc_tv, R.id.xls_tv, R.id.ppt_tv, R.id.pdf_tv})
    public void onViewClicked(View view) {
        // Resetting first and then coloring the clicked tab leaves exactly one dark tab. For
        // example, clicking xls_tv while all_tv is dark turns all five gray, then xls_tv dark, and
        // then sends 12.
        resetTabColors();
        int color = ContextCompat.getColor(FilterTabLayout.this.context, R.color.c_dark);
        switch (view.getId()) {
            case R.id.all_tv:
                allTv.setTextColor(color);
                // action is dereferenced without a check, so setAction must be called before the
                // first tab click.
                action.onFilterSelected(1);
                break;
            case R.id.doc_tv:
                docTv.setTextColor(color);
                action.onFilterSelected(11);
                break;
            case R.id.xls_tv:
                xlsTv.setTextColor(color);
                action.onFilterSelected(12);
                break;
            case R.id.ppt_tv:
                pptTv.setTextColor(color);
                action.onFilterSelected(13);
                break;
            case R.id.pdf_tv:
                pdfTv.setTextColor(color);
                action.onFilterSelected(14);
                break;
            default:
                break;
        }
    }

    private void resetTabColors() {
        int color = ContextCompat.getColor(FilterTabLayout.this.context,R.color.c_gray4);
        allTv.setTextColor(color);
        docTv.setTextColor(color);
        xlsTv.setTextColor(color);
        pptTv.setTextColor(color);
        pdfTv.setTextColor(color);
    }

    /**
     * A later call replaces the earlier listener, so only one listener receives the tags.
     */
    public void setAction(OnFilterChangeListener action) {
        this.action = action;
    }

    public interface OnFilterChangeListener {
        void onFilterSelected(int tag);
    }
}
