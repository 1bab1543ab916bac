/*
 * View side of the camera screen: supplies its activity and shows the preview, and reacts to open
 * failure, recording start and stop, and preview end.
 */
package com.belrebex.qoffice.biz.video.presenter.view;

import android.app.Activity;
import android.view.View;

import com.belrebex.base.core.util.PreviewSize;

public interface CameraView {

    Activity getActivity();

    void showPreview(PreviewSize previewSize, View view);

    void onCameraOpenFailed();

    void onRecordStarted();

    void onRecordStopped();

    void onPreviewStopped();
}
