/*
 * Wires AdDialogActivity to its layout for ButterKnife: the constructor looks up the image, close
 * button and root views in source, stores the image in the activity's field and gives each view a
 * debouncing listener that forwards to target.onClick. The three views are kept so unbind can
 * detach their listeners and clear the target's field; unbind works once, and a second call throws
 * because target is already null.
 */
package com.belrebex.qoffice.biz.advert;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.ysx.R;

public class AdDialogActivity_ViewBinding implements Unbinder {
    private AdDialogActivity target;

    private View viewCloseBtn;
    private View viewIntroImage;
    private View viewRootLayout;

    public AdDialogActivity_ViewBinding(final AdDialogActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout lacks the id, so a renamed view fails at bind
        // time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.intro_image_view, "field 'introImageView' and method 'onClick'");
        target.introImageView = Utils.castView(view, R.id.intro_image_view, "field 'introImageView'", SimpleDraweeView.class);
        viewIntroImage = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs again, so a
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_btn, "method 'onClick'");
        viewCloseBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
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
        AdDialogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.introImageView = null;

        viewIntroImage.setOnClickListener(null);
        viewIntroImage = null;
        viewCloseBtn.setOnClickListener(null);
        viewCloseBtn = null;
        viewRootLayout.setOnClickListener(null);
        viewRootLayout = null;
    }
}
