/*
 * Binds RolodexScanActivity's annotated view fields to views found in a layout, and clears them
 * again. The constructor looks up each id in the given source view and assigns the view to its
 * field. unbind then sets the same eight fields back to null and lets go of the target.
 */
package com.belrebex.qoffice.biz.rolodex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.qoffice.biz.video.ui.view.AspectFrameLayout;
import com.belrebex.qoffice.widget.HorizontalListView;
import com.belrebex.ysx.R;

public class RolodexScanActivity_ViewBinding implements Unbinder {
    private RolodexScanActivity target;

    public RolodexScanActivity_ViewBinding(RolodexScanActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing or the view has a different
        // type.
        target.previewContainer = Utils.findRequiredViewAsType(source, R.id.previewContainer, "field 'previewContainer'", AspectFrameLayout.class);
        target.tvCameraFlash = Utils.findRequiredViewAsType(source, R.id.tv_camera_flash, "field 'tvCameraFlash'", TextView.class);
        target.tvCameraScanSkill = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_camera_scan_skill, "field 'tvCameraScanSkill'", TextView.class);
        target.hlvPhotoPreview = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.hlv_photo_preview, "field 'hlvPhotoPreview'", HorizontalListView.class);
        target.cameraCancelButton = Utils.findRequiredViewAsType(source, R.id.camera_cancel_button, "field 'cameraCancelButton'", TextView.class);
        target.cameraShotBtn = Utils.findRequiredViewAsType(source, R.id.camera_shot_btn, "field 'cameraShotBtn'", ImageView.class);
        target.imCameraButtomRightPhoto = Utils.findRequiredView(source, com.belrebex.uban.R.id.im_camera_buttom_right_photo, "field 'imCameraButtomRightPhoto'");
        target.cameraButtomRight = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.camera_buttom_right, "field 'cameraButtomRight'", TextView.class);
    }

    @Override
    public void unbind() {
        RolodexScanActivity target = this.target;
        // A second unbind call throws, since the first call clears the target reference below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.previewContainer = null;
        target.tvCameraFlash = null;
        target.tvCameraScanSkill = null;
        target.hlvPhotoPreview = null;
        target.cameraCancelButton = null;
        target.cameraShotBtn = null;
        target.imCameraButtomRightPhoto = null;
        target.cameraButtomRight = null;
    }
}
