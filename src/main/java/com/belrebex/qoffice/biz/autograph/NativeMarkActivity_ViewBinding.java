/*
 * Binds the views of a NativeMarkActivity layout into that activity's fields and click handlers
 * using ButterKnife helpers, and later undoes the binding. The constructor looks up each view
 * under the given root and stores it in a field of the target. For each clickable view it also
 * installs a debouncing listener that forwards to selectColor, selectThickness or onViewClicked,
 * and keeps the view in this object's own fields. unbind must follow the constructor and may run
 * only once: it nulls the target's view fields, detaches every listener installed here and drops
 * the target reference.
 */
package com.belrebex.qoffice.biz.autograph;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.fonticon.FontIconTextView;
import com.belrebex.core.widget.circleselectview.CircleSelectView;
import com.belrebex.uban.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this object can later release all bindings
 * through that one interface.
 */
public class NativeMarkActivity_ViewBinding implements Unbinder {
    /**
     * The activity the views were bound into. It doubles as the bound flag: unbind sets it to null
     * and refuses to run again once it is null.
     */
    private NativeMarkActivity target;

    /**
     * Each clickable view is remembered here only so that unbind can remove its listener. Views
     * without a click handler get no such field, since there is nothing to detach.
     */
    private View viewCsvRed;
    private View viewCsvBlack;
    private View viewCsvThickness1;
    private View viewCsvThickness2;
    private View viewFiPageLeft;
    private View viewFiPageRight;
    private View viewLlPdfLeft;
    private View viewLlPdfRight;
    private View viewFiMarkStatus;
    private View viewLlEraser;
    private View viewLlAutographContainer;
    private View viewTxtSave;
    private View viewFiClear;
    private View viewFiUndo;
    private View viewBack;
    private View viewFiTypeText;
    private View viewFiWritingStatus;
    private View viewLlUndo;
    private View viewFiAutograph;
    private View viewTvCreate;
    private View viewRlAutograph;
    private View viewTvCancel;

    /**
     * source is the root that is searched. The lookups run in a fixed order and the first missing
     * id aborts the constructor, because findRequiredView throws an IllegalStateException whose
     * message includes the quoted description. A layout lacking any of these ids therefore fails
     * at bind time rather than with a null field later.
     */
    public NativeMarkActivity_ViewBinding(final NativeMarkActivity target, View source) {
        this.target = target;

        // One local is reused for every clickable lookup; each time it is both cast into the
        // target field and copied into this object's own view field.
        View view;
        view = Utils.findRequiredView(source, R.id.csv_red, "field 'mCsvRed' and method 'selectColor'");
        // castView throws if the found view is not a CircleSelectView, so the field type and the
        // layout must agree.
        target.mCsvRed = Utils.castView(view, R.id.csv_red, "field 'mCsvRed'", CircleSelectView.class);
        viewCsvRed = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until the main thread has
        // run once after the accepted click, so a rapid double tap reaches the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The red and black swatches share selectColor; the clicked view is passed on, so
                // the handler receives which swatch fired.
                target.selectColor(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.csv_black, "field 'mCsvBlack' and method 'selectColor'");
        target.mCsvBlack = Utils.castView(view, R.id.csv_black, "field 'mCsvBlack'", CircleSelectView.class);
        viewCsvBlack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectColor(v);
            }
        });
        // Both thickness swatches share selectThickness, in the same way the colour swatches share
        // selectColor.
        view = Utils.findRequiredView(source, R.id.csv_thickness_1, "field 'mCsvThickness1' and method 'selectThickness'");
        target.mCsvThickness1 = Utils.castView(view, R.id.csv_thickness_1, "field 'mCsvThickness1'", CircleSelectView.class);
        viewCsvThickness1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectThickness(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.csv_thickness_2, "field 'mCsvThickness2' and method 'selectThickness'");
        target.mCsvThickness2 = Utils.castView(view, R.id.csv_thickness_2, "field 'mCsvThickness2'", CircleSelectView.class);
        viewCsvThickness2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectThickness(v);
            }
        });
        // These views are display-only: findRequiredViewAsType combines the lookup and the type
        // check, and no listener or extra field is needed.
        target.mTvPdfIndex = Utils.findRequiredViewAsType(source, R.id.tv_pdf_index, "field 'mTvPdfIndex'", TextView.class);
        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
        target.mTvPageIndex = Utils.findRequiredViewAsType(source, R.id.tv_page_index, "field 'mTvPageIndex'", TextView.class);
        target.mFiPdfLeft = Utils.findRequiredViewAsType(source, R.id.fi_pdf_left, "field 'mFiPdfLeft'", FontIcon.class);
        target.mTvPdfLeft = Utils.findRequiredViewAsType(source, R.id.tv_pdf_left, "field 'mTvPdfLeft'", TextView.class);
        target.mTvPdfRight = Utils.findRequiredViewAsType(source, R.id.tv_pdf_right, "field 'mTvPdfRight'", TextView.class);
        target.mFiPdfRight = Utils.findRequiredViewAsType(source, R.id.fi_pdf_right, "field 'mFiPdfRight'", FontIcon.class);
        // From here on every clickable view routes to the single onViewClicked handler, which
        // receives the clicked view.
        view = Utils.findRequiredView(source, R.id.fi_page_left, "field 'mFiPageLeft' and method 'onViewClicked'");
        target.mFiPageLeft = Utils.castView(view, R.id.fi_page_left, "field 'mFiPageLeft'", FontIcon.class);
        viewFiPageLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fi_page_right, "field 'mFiPageRight' and method 'onViewClicked'");
        target.mFiPageRight = Utils.castView(view, R.id.fi_page_right, "field 'mFiPageRight'", FontIcon.class);
        viewFiPageRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pdf_left, "field 'mLlPdfLeft' and method 'onViewClicked'");
        target.mLlPdfLeft = Utils.castView(view, R.id.ll_pdf_left, "field 'mLlPdfLeft'", LinearLayout.class);
        viewLlPdfLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pdf_right, "field 'mLlPdfRight' and method 'onViewClicked'");
        target.mLlPdfRight = Utils.castView(view, R.id.ll_pdf_right, "field 'mLlPdfRight'", LinearLayout.class);
        viewLlPdfRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Stored as a plain View, so no cast or type check is made.
        target.mRlMarkBottom = Utils.findRequiredView(source, R.id.rl_mark_bottom, "field 'mRlMarkBottom'");
        view = Utils.findRequiredView(source, R.id.fi_mark_status, "field 'mFiMarkStatus' and method 'onViewClicked'");
        target.mFiMarkStatus = Utils.castView(view, R.id.fi_mark_status, "field 'mFiMarkStatus'", FontIconTextView.class);
        viewFiMarkStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_eraser, "field 'mLlEraser' and method 'onViewClicked'");
        // Assigned without castView, so any view type carrying this id is accepted. It is still
        // remembered in viewLlEraser for listener removal.
        target.mLlEraser = view;
        viewLlEraser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The eraser icon and label are bound only as fields; clicks for the eraser are taken by
        // the ll_eraser view bound above.
        target.mFiEraser = Utils.findRequiredViewAsType(source, R.id.fi_eraser, "field 'mFiEraser'", FontIcon.class);
        target.mTvEraser = Utils.findRequiredViewAsType(source, R.id.tv_eraser, "field 'mTvEraser'", TextView.class);
        target.mRecycleBin = Utils.findRequiredView(source, R.id.ll_recycle_bin, "field 'mRecycleBin'");
        target.mLlMarkOpt = Utils.findRequiredView(source, R.id.ll_mark_opt, "field 'mLlMarkOpt'");
        target.mTvDeleteDesc = Utils.findRequiredViewAsType(source, R.id.tv_delete_desc, "field 'mTvDeleteDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_autograph_container, "field 'mLlAutographContainer' and method 'onViewClicked'");
        target.mLlAutographContainer = Utils.castView(view, R.id.ll_autograph_container, "field 'mLlAutographContainer'", LinearLayout.class);
        viewLlAutographContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The SimpleDraweeView is Fresco's image view and gets no listener.
        target.mSdvAutograph = Utils.findRequiredViewAsType(source, R.id.sdv_autograph, "field 'mSdvAutograph'", SimpleDraweeView.class);
        // The remaining clickable views have no field in the target, only a listener. The copies
        // kept in this object are the only references unbind has to them.
        view = Utils.findRequiredView(source, R.id.txt_save, "method 'onViewClicked'");
        viewTxtSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fi_clear, "method 'onViewClicked'");
        viewFiClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fi_undo, "method 'onViewClicked'");
        viewFiUndo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fi_type_text, "method 'onViewClicked'");
        viewFiTypeText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fi_writing_status, "method 'onViewClicked'");
        viewFiWritingStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_undo, "method 'onViewClicked'");
        viewLlUndo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fi_autograph, "method 'onViewClicked'");
        viewFiAutograph = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_create, "method 'onViewClicked'");
        viewTvCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_autograph, "method 'onViewClicked'");
        viewRlAutograph = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.tv_cancel, "method 'onViewClicked'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must run once, after the constructor; a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        NativeMarkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is moved into a local and the field is cleared first. The object therefore
        // counts as unbound even if a later step throws, and the rest of the method works on the
        // local.
        this.target = null;

        // Nulls every target field the constructor assigned, so the activity stops holding its
        // views after unbinding.
        target.mCsvRed = null;
        target.mCsvBlack = null;
        target.mCsvThickness1 = null;
        target.mCsvThickness2 = null;
        target.mTvPdfIndex = null;
        target.mFlContainer = null;
        target.mTvPageIndex = null;
        target.mFiPdfLeft = null;
        target.mTvPdfLeft = null;
        target.mTvPdfRight = null;
        target.mFiPdfRight = null;
        target.mFiPageLeft = null;
        target.mFiPageRight = null;
        target.mLlPdfLeft = null;
        target.mLlPdfRight = null;
        target.mRlMarkBottom = null;
        target.mFiMarkStatus = null;
        target.mLlEraser = null;
        target.mFiEraser = null;
        target.mTvEraser = null;
        target.mRecycleBin = null;
        target.mLlMarkOpt = null;
        target.mTvDeleteDesc = null;
        target.mLlAutographContainer = null;
        target.mSdvAutograph = null;

        // Each listener is an anonymous class that captured target. Removing it from its view
        // breaks the link from the view tree back to the activity, and the view field is then
        // dropped as well.
        viewCsvRed.setOnClickListener(null);
        viewCsvRed = null;
        viewCsvBlack.setOnClickListener(null);
        viewCsvBlack = null;
        viewCsvThickness1.setOnClickListener(null);
        viewCsvThickness1 = null;
        viewCsvThickness2.setOnClickListener(null);
        viewCsvThickness2 = null;
        viewFiPageLeft.setOnClickListener(null);
        viewFiPageLeft = null;
        viewFiPageRight.setOnClickListener(null);
        viewFiPageRight = null;
        viewLlPdfLeft.setOnClickListener(null);
        viewLlPdfLeft = null;
        viewLlPdfRight.setOnClickListener(null);
        viewLlPdfRight = null;
        viewFiMarkStatus.setOnClickListener(null);
        viewFiMarkStatus = null;
        viewLlEraser.setOnClickListener(null);
        viewLlEraser = null;
        viewLlAutographContainer.setOnClickListener(null);
        viewLlAutographContainer = null;
        viewTxtSave.setOnClickListener(null);
        viewTxtSave = null;
        viewFiClear.setOnClickListener(null);
        viewFiClear = null;
        viewFiUndo.setOnClickListener(null);
        viewFiUndo = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewFiTypeText.setOnClickListener(null);
        viewFiTypeText = null;
        viewFiWritingStatus.setOnClickListener(null);
        viewFiWritingStatus = null;
        viewLlUndo.setOnClickListener(null);
        viewLlUndo = null;
        viewFiAutograph.setOnClickListener(null);
        viewFiAutograph = null;
        viewTvCreate.setOnClickListener(null);
        viewTvCreate = null;
        viewRlAutograph.setOnClickListener(null);
        viewRlAutograph = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
