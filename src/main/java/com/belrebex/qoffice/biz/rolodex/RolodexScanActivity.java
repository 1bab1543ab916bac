/*
 * Camera page that collects card photos and returns their file paths to the caller. The static
 * starters ask for the camera permission through RxPermissions and start the page for a result
 * only once it is granted. onCreate reads the photo limit (default 9) and prepares the
 * CameraManager singleton, which is opened in onResume and closed in onPause. Shots arrive in
 * onPhotoTaken and are added to photoPaths, which backs the preview strip, the finish button count
 * and the PhotoPreviewActivity round trips handled in onActivityResult. With a limit of 1 the
 * strip is hidden and each shot goes straight to a preview; otherwise shots pile up until the user
 * finishes, and the paths leave in the "urls" extra of the result.
 */
package com.belrebex.qoffice.biz.rolodex;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.PreviewSize;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.qoffice.biz.camera.CameraManager;
import com.belrebex.qoffice.biz.camera.TakePictureCallback;
import com.belrebex.qoffice.biz.rolodex.adapter.PhotoListAdapter;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.video.ui.view.AspectFrameLayout;
import com.belrebex.qoffice.widget.HorizontalListView;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 拍照入库页面
 */
public class RolodexScanActivity extends SwipeBackActivity implements View.OnClickListener, CameraManager.CameraStateListener, CameraManager.CameraErrorListener, TakePictureCallback {
    @BindView(com.belrebex.ysx.R.id.camera_cancel_button)
    TextView cameraCancelButton;
    @BindView(com.belrebex.ysx.R.id.camera_shot_btn)
    ImageView cameraShotBtn;
    @BindView(R.id.camera_buttom_right)
    TextView cameraButtomRight;
    @BindView(R.id.im_camera_buttom_right_photo)
    View imCameraButtomRightPhoto;
    @BindView(R.id.hlv_photo_preview)
    HorizontalListView hlvPhotoPreview;
    @BindView(com.belrebex.ysx.R.id.previewContainer)
    AspectFrameLayout previewContainer;
    @BindView(com.belrebex.ysx.R.id.tv_camera_flash)
    TextView tvCameraFlash;
    @BindView(R.id.tv_camera_scan_skill)
    TextView tvCameraScanSkill;

    /**
     * The most photos one session may hold, read from the count extra; a value of 1 switches to
     * single-shot mode.
     */
    private int maxCount = 9;
    // 已拍摄或选择的图片路径
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Request code for opening the preview from the strip; scanRequestCode is for the single-shot
     * preview.
     */
    private final int previewRequestCode = 11;
    private final int scanRequestCode = 12;

    /**
     * 相机管理器
     */
    private CameraManager cameraManager;

    private PhotoListAdapter photoAdapter;
    /**
     * Index of the flash mode that the next tap on the flash button will apply, cycling 0, 1, 2.
     */
    private int flashMode;
    private final int modeOn = 0;
    private final int modeOff = 1;
    private final int modeAuto = 2;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RolodexScanActivity.class);
        startAfterPermission(activity, intent, requestCode);
    }

    public static void startWithCount(Activity activity, int count, int requestCode) {
        Intent intent = new Intent(activity, RolodexScanActivity.class);
        intent.putExtra("count", count);
        startAfterPermission(activity, intent, requestCode);
    }

    /**
     * If the permission is refused, nothing is started and the caller gets no result.
     */
    public static void startAfterPermission(Activity activity, Intent intent, int requestCode) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(granted -> startIfGranted(activity, intent, requestCode, granted));
    }

    private static void startIfGranted(Activity activity, Intent intent, int requestCode, Boolean granted) throws Exception {
        if (granted) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishes before cameraManager is set, which is why onDestroy checks it for null.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(getApplicationContext(), getString(com.belrebex.ysx.R.string.no_back_camera), Toast.LENGTH_LONG).show();
            super.finish();
            return;
        }

        cameraManager = CameraManager.getInstance();
        cameraManager.init(this);
        maxCount = getIntent().getIntExtra("count", 9);
        initViews();
    }

    private void initViews() {
        tvCameraFlash.setOnClickListener(this);
        tvCameraScanSkill.setOnClickListener(this);
        cameraCancelButton.setOnClickListener(this);
        cameraButtomRight.setOnClickListener(this);
        cameraShotBtn.setOnClickListener(this);
        imCameraButtomRightPhoto.setOnClickListener(this);

        flashMode = modeOn;

        // The strip and its delete buttons exist only in multi-photo mode, so photoAdapter stays
        // null when maxCount is 1.
        if (maxCount != 1) {
            photoAdapter = new PhotoListAdapter(this, photoPaths, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each delete button carries its photo's position as its tag; positions out of
                    // range are ignored.
                    int position = (int) v.getTag();
                    if (position >= 0 && position < photoPaths.size()) {
                        removePhoto(position);
                    }
                }
            });
            hlvPhotoPreview.setAdapter(photoAdapter);
            hlvPhotoPreview.setDividerWidth(4);

            hlvPhotoPreview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                    PhotoPreviewActivity.startForResult(RolodexScanActivity.this, position, photoPaths, previewRequestCode);
                }
            });
        } else {
            hideBottomBar();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case com.belrebex.ysx.R.id.camera_cancel_button:
                // With photos present the user must confirm first, and confirming deletes their
                // files before closing; an empty list closes at once.
                if (photoPaths.size() > 0) {
                    // 点击取消，photoPaths至少为1张，删除所有的photoPath在本地存储
                    CommonDialog dialog = new CommonDialog(RolodexScanActivity.this, new CommonDialog.ConfirmCallback() {

                        @Override
                        public void onConfirm() {
                            clearPhotos();
                            finish();
                        }
                    });
                    dialog.setTitleAndDesc(getString(com.belrebex.ysx.R.string.camera_delete_photos_dialog_title),
                            getString(com.belrebex.ysx.R.string.camera_delete_photos_dialog_content));
                    dialog.show();
                } else {
                    finish();
                }
                break;
            case com.belrebex.ysx.R.id.camera_shot_btn:
                // 拍照按钮
                if (photoPaths != null && photoPaths.size() == maxCount) {
                    ToastUtils.showToast(RolodexScanActivity.this, getString(com.belrebex.ysx.R.string.camera_limit));
                } else {
                    // The button stays disabled until onPhotoTaken re-enables it, which blocks a
                    // second capture while one is in progress.
                    cameraShotBtn.setEnabled(false);
                    // Each shot is written to a new file from CacheDirUtils.createImageFile, and
                    // that path comes back in onPhotoTaken.
                    cameraManager.takePicture(null, 0, CacheDirUtils.createImageFile(this).getAbsolutePath(), this, this);
                }
                break;
            case R.id.im_camera_buttom_right_photo:
                // 从照片中选择
                MultiPictureSelectorActivity.launchAnimated(RolodexScanActivity.this, 0, 10001, maxCount, false);
                break;
            case R.id.camera_buttom_right:
                // 完成按钮，数据回回主界面
                Intent intent = getIntent();
                intent.putStringArrayListExtra("urls", photoPaths);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_camera_scan_skill:
                CommonWebViewActivity.startWithTitle(RolodexScanActivity.this,"file:///android_asset/index.html",getResources().getString(com.belrebex.ysx.R.string.camera_scan_skill));
                break;
            case com.belrebex.ysx.R.id.tv_camera_flash:
                toggleFlash();
                break;
            default:
                break;
        }
    }

    private void toggleFlash() {
        // Applies the mode for the current index, then moves to the next one. From 0 the flash
        // goes ON and the index becomes 1; the next tap turns it OFF and sets 2; the one after
        // sets AUTO and wraps back to 0.
        switch (flashMode) {
            case modeOn:
                cameraManager.setFlashMode(CameraManager.FlashMode.ON);
                tvCameraFlash.setText(com.belrebex.ysx.R.string.camera_flash_start);
                break;
            case modeOff:
                cameraManager.setFlashMode(CameraManager.FlashMode.OFF);
                tvCameraFlash.setText(com.belrebex.ysx.R.string.camera_flash_close);
                break;
            case modeAuto:
                cameraManager.setFlashMode(CameraManager.FlashMode.AUTO);
                tvCameraFlash.setText(com.belrebex.ysx.R.string.camera_flash_auto);
                break;
            default:
                break;
        }
        flashMode = ++flashMode % 3;
    }

    @Override
    public void onPhotoTaken(boolean success, String outFile, int width, int height) {
        // A failed shot adds nothing, but the shot button is still re-enabled below.
        if (success) {
            photoPaths.add(outFile);
            // In single-shot mode the photo goes straight to the preview under scanRequestCode
            // instead of into the strip.
            if (maxCount == 1) {
                PhotoPreviewActivity.startSingle(RolodexScanActivity.this, 0, photoPaths, scanRequestCode, true);
            } else {
                // UI changes are posted with ThreadUtils.runOnUiThread so they run on the main
                // thread, whatever thread delivers this callback. The new photo is the last entry,
                // so size minus one is selected.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updatePreview(true, photoPaths.size() - 1);
                    }
                });
            }
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cameraShotBtn.setEnabled(true);
            }
        });
    }

    public void updatePreview(boolean needSelect, int showIndex) {
        // With no photos, the strip and finish button are hidden and the gallery entry comes back.
        // Otherwise the reverse happens and the finish label shows the count: three photos give
        // the finish text followed by "(3)".
        if (photoPaths == null || photoPaths.size() == 0) {
            hlvPhotoPreview.setVisibility(View.GONE);
            cameraButtomRight.setVisibility(View.GONE);
            imCameraButtomRightPhoto.setVisibility(View.VISIBLE);
        } else {
            hlvPhotoPreview.setVisibility(View.VISIBLE);
            cameraButtomRight.setVisibility(View.VISIBLE);
            imCameraButtomRightPhoto.setVisibility(View.GONE);

            photoAdapter.notifyDataSetChanged();
            if (needSelect) {
                hlvPhotoPreview.setSelection(showIndex);
            }
            cameraButtomRight.setText(getString(com.belrebex.ysx.R.string.camera_finish) + "(" + photoPaths.size() + ")");
        }
    }

    public void hideBottomBar() {
        cameraButtomRight.setVisibility(View.GONE);
        imCameraButtomRightPhoto.setVisibility(View.GONE);
        hlvPhotoPreview.setVisibility(View.GONE);
    }

    public void removePhoto(int index) {
        // The cached file is deleted before its path is dropped, and the strip refreshes without
        // moving the selection.
        CacheDirUtils.delete(photoPaths.get(index));
        photoPaths.remove(index);
        updatePreview(false, 0);
    }

    public void clearPhotos() {
        // Deletes every cached file before emptying the list; it is used when cancelling with
        // photos and on back.
        for (int i = 0; i < photoPaths.size(); i++) {
            CacheDirUtils.delete(photoPaths.get(i));
        }
        photoPaths.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from request 10086 ends this page with RESULT_OK and no data; the switch
        // below still runs afterwards.
        if (requestCode == 10086) {
            if (resultCode == RESULT_OK){
                setResult(RESULT_OK);
                finish();
            }
        }
        switch (requestCode) {
            case 10001:
                // Gallery picks replace the whole list and end the page at once, with them as the
                // result.
                if (resultCode == RESULT_OK && data.getStringArrayExtra("bitmapUrls") != null) {
                    photoPaths.clear();
                    Collections.addAll(photoPaths, data.getStringArrayExtra("bitmapUrls"));
                    Intent intent = getIntent();
                    intent.putStringArrayListExtra("urls", photoPaths);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case previewRequestCode:
                if (resultCode != RESULT_CANCELED) {
                    // On OK, the preview's edited list replaces photoPaths and its "data_position"
                    // entry is selected. Code 3 clears the list for a retake, and code 4 returns
                    // the preview's selection and closes.
                    if (resultCode == RESULT_OK) {// 是选择了图片
                        ArrayList<String> path = data.getStringArrayListExtra("data_back");
                        photoPaths.clear();
                        for (int i = 0; i < path.size(); i++) {
                            photoPaths.add(path.get(i));
                        }
                        updatePreview(true, data.getIntExtra("data_position", 0));
                    } else if (resultCode == 3) {// 选择了重拍
                        photoPaths.clear();
                        updatePreview(false, 0);
                    } else if (resultCode == 4) {// 选择了完成
                        ArrayList<String> select = data.getStringArrayListExtra("data_back");
                        Intent intent = getIntent();
                        // An empty selection leaves no result set, though the page still closes.
                        if (select.size() != 0) {
                            intent.putStringArrayListExtra("urls", select);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }
                }
                break;

            case scanRequestCode:
                // The single-shot preview ends either with code 4, which returns its selection, or
                // with cancel or 3, which goes back to shooting.
                if (resultCode == 4) {// 是选择了完成
                    ArrayList<String> select = data.getStringArrayListExtra("data_back");
                    Intent intent = getIntent();
                    if (select.size() != 0) {
                        intent.putStringArrayListExtra("urls", select);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                } else if (resultCode == RESULT_CANCELED || resultCode == 3) {
                    // 照片预览，点击上一步跳转到本页面后，需要删除全部的照片
                    photoPaths.clear();
                    hideBottomBar();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back deletes every cached photo before leaving, so nothing is returned.
        clearPhotos();
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rolodex_scan;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is closed on pause, and onResume opens it again.
        cameraManager.closeCamera(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview height is limited to the screen height minus 100dp in pixels, which leaves
        // room for the controls below it.
        int maxHeight = getResources().getDisplayMetrics().heightPixels - AppUtils.dpToPx(this, 100.0F);
        cameraManager.openCamera(getResources().getDisplayMetrics().widthPixels, maxHeight, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 设备无相机时 onCreate 提前结束，cameraManager 未初始化
        if (cameraManager != null) {
            cameraManager.release();
        }
    }

    @Override
    public void onPreviewReady(SurfaceView surfaceView, PreviewSize size) {
        // Returns when the container is no longer bound.
        if (previewContainer == null) {
            return;
        }
        previewContainer.removeAllViews();
        previewContainer.addView(surfaceView);
        // The ratio is height over width, so a 1920 by 1080 preview size gives 0.5625.
        previewContainer.setAspectRatio(1.0 * size.getHeight() / size.getWidth());
    }

    @Override
    public void onPermissionDenied() {
        // Uses the application context because this activity finishes right after.
        ToastUtils.showToast(AppContext.getApplication(), com.belrebex.ysx.R.string.open_camera_fail_permission);
        this.finish();
    }

    @Override
    public void clearPreview() {
        if (previewContainer != null) {
            previewContainer.removeAllViews();
        }
    }
}
