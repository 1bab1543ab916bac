/*
 * Four-tab filter bar (all, doc, ppt, pdf) that inflates its own layout. It highlights the tapped
 * tab and reports a numeric category code to the listener set with setAction.
 */
package com.belrebex.qoffice.biz.yuewenxitong;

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

public class FilterTabLayout1 extends LinearLayout {

    private FilterSelectListener listener;
    private Context             context;
    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.doc_tv)
    TextView docTv;
    @BindView(R.id.ppt_tv)
    TextView pptTv;
    @BindView(R.id.pdf_tv)
    TextView pdfTv;

    /**
     * The two-argument form is what layout inflation calls. It forwards to the three-argument form
     * with default style 0.
     */
    public FilterTabLayout1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterTabLayout1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated directly into this LinearLayout, so the returned view is this and
        // ButterKnife binds from it.
        View view = inflater.inflate(R.layout.fillter_tab_layout1, this);
        ButterKnife.bind(this, view);
        // Starts with "all" highlighted; no category is reported until the first tap.
        allTv.setTextColor(ContextCompat.getColor(this.context,R.color.c_dark));
    }



    /**
     * Codes sent: all 1, doc 11, ppt 13, pdf 14, which match cases in FileListAdapter1's footer
     * labels. listener is used without a null check, so setAction must be called before any tab
     * can be tapped.
     */
    @OnClick({R.id.all_tv, R.id.doc_tv, R.id.ppt_tv, R.id.pdf_tv})
    public void onViewClicked(View view) {
        resetTabColors();
        int textColor = ContextCompat.getColor(context,R.color.c_dark);
        switch (view.getId()) {
            case R.id.all_tv:
                allTv.setTextColor(textColor);
                listener.onCategorySelected(1);

                break;
            case R.id.doc_tv:
                docTv.setTextColor(textColor);
                listener.onCategorySelected(11);
                break;
            case R.id.ppt_tv:
                pptTv.setTextColor(textColor);
                listener.onCategorySelected(13);
                break;
            case R.id.pdf_tv:
                pdfTv.setTextColor(textColor);
                listener.onCategorySelected(14);
                break;
        }


    }

    /**
     * All four tabs go grey first so that exactly one is dark after each tap.
     */
    private void resetTabColors() {
        int normalColor = ContextCompat.getColor(context,R.color.c_gray4);
        allTv.setTextColor(normalColor);
        docTv.setTextColor(normalColor);
        pptTv.setTextColor(normalColor);
        pdfTv.setTextColor(normalColor);
    }

    public void setAction(FilterSelectListener listener) {
        this.listener = listener;
    }

    public interface FilterSelectListener{
        void onCategorySelected(int category);
    }
}
