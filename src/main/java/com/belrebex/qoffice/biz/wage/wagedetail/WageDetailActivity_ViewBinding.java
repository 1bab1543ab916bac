/*
 * Binds the payslip detail activity's ten view fields from a layout root and connects three
 * clickable views to three separate activity methods: contacting the admin, deleting, and saving
 * an image. A missing id or a type mismatch fails at construction through the required-view
 * lookups. The clicked views are stored privately so unbind can detach their listeners after
 * nulling every activity field. unbind may run once; a second call throws.
 */
package com.belrebex.qoffice.biz.wage.wagedetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class WageDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is how a repeated unbind is detected.
     */
    private WageDetailActivity target;
    /**
     * These three views have listeners but no activity field, so they are tracked here only for
     * unbind.
     */
    private View adminBtnView;
    private View delLayoutView;
    private View downloadPicView;

    public WageDetailActivity_ViewBinding(final WageDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType combines the lookup and the cast, failing with the field name if
        // the id is missing or the view has another type.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mDetailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'mDetailTitle'", TextView.class);
        target.mLlWageDetail = Utils.findRequiredViewAsType(source, R.id.ll_wage_detail, "field 'mLlWageDetail'", LinearLayout.class);
        target.mTvRealWage = Utils.findRequiredViewAsType(source, R.id.tv_real_wage, "field 'mTvRealWage'", TextView.class);
        target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
        target.mTvSendDate = Utils.findRequiredViewAsType(source, R.id.tv_send_date, "field 'mTvSendDate'", TextView.class);
        target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", LinearLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
        // wageHeaderLayout is declared as a plain View, so it needs no cast; the activity captures
        // it as a bitmap when saving the image.
        target.wageHeaderLayout = Utils.findRequiredView(source, R.id.wage_header_layout, "field 'wageHeaderLayout'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        // Unlike the password screens, each click target here calls its own no-argument method, so
        // the handlers do not switch on the view id.
        view = Utils.findRequiredView(source, R.id.admin_btn, "method 'onViewClicked'");
        adminBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.del_layout, "method 'onDelClicked'");
        delLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDelClicked();
            }
        });
        // Debouncing applies here as well, so a quick double tap on download saves one image.
        view = Utils.findRequiredView(source, R.id.download_pic, "method 'onDownloadPic'");
        downloadPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownloadPic();
            }
        });
    }

    @Override
    public void unbind() {
        WageDetailActivity target = this.target;
        // Throws if bindings were already cleared, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mDetailTitle = null;
        target.mLlWageDetail = null;
        target.mTvRealWage = null;
        target.mTvOrgName = null;
        target.mTvSendDate = null;
        target.detailLayout = null;
        target.rootLayout = null;
        target.wageHeaderLayout = null;
        target.scrollView = null;

        // Listeners are removed last, after the activity's fields are nulled, and each stored view
        // is then dropped.
        adminBtnView.setOnClickListener(null);
        adminBtnView = null;
        delLayoutView.setOnClickListener(null);
        delLayoutView = null;
        downloadPicView.setOnClickListener(null);
        downloadPicView = null;
    }
}
