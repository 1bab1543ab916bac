/*
 * Binds TipDialog's image and close-button fields. It attaches debounced click listeners to those
 * two views and to the root layout, each forwarding to TipDialog.onClick. The three views are kept
 * so unbind can remove their listeners. unbind may run only once.
 */
package com.belrebex.core.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.ysx.R;

public class TipDialog_ViewBinding implements Unbinder {
    private TipDialog target;

    private View viewIntroImage;
    private View viewCloseBtn;
    private View viewRootLayout;

    public TipDialog_ViewBinding(final TipDialog target, View source) {
        this.target = target;

        View view;
        // The image is both a field and a click source, so the lookup's message names both.
        view = Utils.findRequiredView(source, R.id.intro_image_view, "field 'introImageView' and method 'onClick'");
        target.introImageView = Utils.castView(view, R.id.intro_image_view, "field 'introImageView'", SimpleDraweeView.class);
        viewIntroImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onClick'");
        // The close button is stored as a plain View, so no cast is needed.
        target.closeBtn = view;
        viewCloseBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The root layout is looked up only for its click; the dialog has no field for it.
        view = Utils.findRequiredView(source, R.id.root_layout, "method 'onClick'");
        viewRootLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TipDialog target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.introImageView = null;
        target.closeBtn = null;

        // Removing the listeners releases the dialog from the views after unbind.
        viewIntroImage.setOnClickListener(null);
        viewIntroImage = null;
        viewCloseBtn.setOnClickListener(null);
        viewCloseBtn = null;
        viewRootLayout.setOnClickListener(null);
        viewRootLayout = null;
    }
}
