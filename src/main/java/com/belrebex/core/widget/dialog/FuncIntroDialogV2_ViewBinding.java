/*
 * Connects FuncIntroDialogV2's annotated fields to views found by id under a root view. It also
 * routes clicks on the two buttons to the dialog's onClick through debouncing listeners. The
 * constructor fails if a required view is missing or has the wrong type. unbind clears the fields
 * and listeners and may run only once.
 */
package com.belrebex.core.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.ysx.R;

public class FuncIntroDialogV2_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; a second unbind checks this and throws.
     */
    private FuncIntroDialogV2 target;

    /**
     * These views are kept so unbind can detach the listeners it added.
     */
    private View viewKnowTv;
    private View viewLearnMoreTv;

    public FuncIntroDialogV2_ViewBinding(final FuncIntroDialogV2 target, View source) {
        this.target = target;

        target.introImageView = Utils.findRequiredViewAsType(source, R.id.intro_image_view, "field 'introImageView'", SimpleDraweeView.class);
        target.introTitleTv = Utils.findRequiredViewAsType(source, R.id.intro_title_tv, "field 'introTitleTv'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        View view;
        // One lookup serves both the field and the click source. The message string names both,
        // for the error raised if the id is absent.
        view = Utils.findRequiredView(source, R.id.know_tv, "field 'knowTv' and method 'onClick'");
        target.knowTv = Utils.castView(view, R.id.know_tv, "field 'knowTv'", TextView.class);
        viewKnowTv = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot call onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Assigned as a plain View, with no cast.
        target.btnDividerView = Utils.findRequiredView(source, R.id.btn_divider_view, "field 'btnDividerView'");
        view = Utils.findRequiredView(source, R.id.learn_more_tv, "field 'learnMoreTv' and method 'onClick'");
        target.learnMoreTv = Utils.castView(view, R.id.learn_more_tv, "field 'learnMoreTv'", TextView.class);
        viewLearnMoreTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FuncIntroDialogV2 target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.introImageView = null;
        target.introTitleTv = null;
        target.contentLayout = null;
        target.knowTv = null;
        target.btnDividerView = null;
        target.learnMoreTv = null;

        // Detaching the listeners stops the views from holding on to the dialog after unbind.
        viewKnowTv.setOnClickListener(null);
        viewKnowTv = null;
        viewLearnMoreTv.setOnClickListener(null);
        viewLearnMoreTv = null;
    }
}
