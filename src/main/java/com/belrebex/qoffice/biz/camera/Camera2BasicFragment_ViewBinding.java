/*
 * Binds views from Camera2BasicFragment's layout into the fragment's fields and routes clicks on
 * the flash, switch, cancel and shot views to target.onViewClicked. The constructor looks each
 * view up in the source view and casts it to the field's type. It keeps the four clickable views
 * in private fields so unbind can later strip their listeners. unbind may run only once: it nulls
 * the target first, then every bound field, then detaches and forgets the four listeners.
 */
package com.belrebex.qoffice.biz.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class Camera2BasicFragment_ViewBinding implements Unbinder {
    private Camera2BasicFragment target;

    private View flashView;
    private View changeView;
    private View cancelButtonView;
    private View shotButtonView;

    public Camera2BasicFragment_ViewBinding(final Camera2BasicFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.mTextureView = Utils.findRequiredViewAsType(source, R.id.texture, "field 'mTextureView'", AutoFitTextureView.class);
        target.waterView = Utils.findRequiredViewAsType(source, R.id.water_view, "field 'waterView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_camera_flash, "field 'tvCameraFlash' and method 'onViewClicked'");
        target.tvCameraFlash = Utils.castView(view, R.id.tv_camera_flash, "field 'tvCameraFlash'", TextView.class);
        // Kept here so unbind can remove this listener after the target's field has been cleared.
        flashView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.change, "field 'change' and method 'onViewClicked'");
        target.change = Utils.castView(view, R.id.change, "field 'change'", TextView.class);
        changeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_cancel_button, "field 'cameraCancelButton' and method 'onViewClicked'");
        target.cameraCancelButton = Utils.castView(view, R.id.camera_cancel_button, "field 'cameraCancelButton'", TextView.class);
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_shot_btn, "field 'cameraShotBtn' and method 'onViewClicked'");
        target.cameraShotBtn = Utils.castView(view, R.id.camera_shot_btn, "field 'cameraShotBtn'", ImageView.class);
        shotButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field nulled before clearing, so a second unbind
        // call hits the null check and throws IllegalStateException.
        Camera2BasicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextureView = null;
        target.waterView = null;
        target.tvCameraFlash = null;
        target.change = null;
        target.cameraCancelButton = null;
        target.cameraShotBtn = null;

        // The anonymous listeners capture the fragment, so removing them stops these views from
        // keeping it reachable.
        flashView.setOnClickListener(null);
        flashView = null;
        changeView.setOnClickListener(null);
        changeView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        shotButtonView.setOnClickListener(null);
        shotButtonView = null;
    }
}
