/*
 * Camera capture screen that overlays a watermark strip built from a WaterInfo and hands the shot
 * to CameraManager. start asks for the CAMERA permission and launches this activity for a result.
 * onCreate reads the target path and watermark from the extras, wires the preview container to the
 * shared CameraManager and fills the overlay. The camera opens in onResume and closes in onPause;
 * CameraManager calls back with the preview surface, a permission failure or the finished photo. A
 * photo opens WaterPictureShowActivity with request code 10086, and its OK result closes this
 * activity with OK as well.
 */
package com.belrebex.qoffice.biz.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.PreviewSize;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.BitmapUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.qoffice.biz.camera.model.Item;
import com.belrebex.qoffice.biz.camera.model.WaterInfo;
import com.belrebex.qoffice.biz.video.ui.view.AspectFrameLayout;
import com.belrebex.ysx.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class CameraMarkActivity extends SwipeBackActivity implements CameraManager.CameraStateListener, CameraManager.CameraErrorListener, TakePictureCallback {

    @BindView(R.id.previewContainer)
    AspectFrameLayout previewContainer;

    @BindView(R.id.water_view)
    LinearLayout waterView;

    @BindView(R.id.tv_camera_flash)
    TextView tvCameraFlash;


    @BindView(R.id.camera_shot_btn)
    ImageView cameraShotBtn;

    /**
     * Shared CameraManager singleton; it stays null when onCreate returns early for lack of a
     * camera.
     */
    private CameraManager cameraManager;
    /**
     * Index of the mode the next toggle applies, not the current one: 0 is ON, 1 OFF and 2 AUTO,
     * matching the three constants below.
     */
    private int flashMode;
    private String filePath;
    private WaterInfo waterInfo;

    private final int flashOn = 0;
    private final int flashOff = 1;
    private final int flashAuto = 2;


    /**
     * The result arrives in the caller's onActivityResult under requestCode; if the permission is
     * refused, nothing is launched and no result comes back.
     */
    public static void start(Activity activity, WaterInfo waterData, String path, int requestCode) {
        Intent intent = new Intent(activity, CameraMarkActivity.class);
        intent.putExtra("waterdata", waterData);
        intent.putExtra("filepath", path);
        startIfPermitted(activity, intent, requestCode);
    }

    /**
     * The activity launches only when the CAMERA permission is granted; on refusal the subscriber
     * does nothing.
     */
    public static void startIfPermitted(Activity activity, Intent intent, int requestCode) {
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        activity.startActivityForResult(intent, requestCode);
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before any camera setup; finish and return leave cameraManager null, which
        // onDestroy guards against.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(getApplicationContext(), getString(R.string.no_back_camera), Toast.LENGTH_LONG).show();
            super.finish();
            return;
        }
        cameraManager = CameraManager.getInstance();
        cameraManager.init((Context) this);
        // The container receives the manager here, ahead of the first openCamera call in onResume.
        previewContainer.setCameraManager(cameraManager);
        filePath = getIntent().getStringExtra("filepath");
        waterInfo = getIntent().getParcelableExtra("waterdata");
        // Starting at flashOn means the first tap on the flash view switches the flash ON.
        flashMode = flashOn;
        showWaterMarks();
    }

    private void showWaterMarks() {
        // Without a WaterInfo, or with an empty item list, no overlay rows are built and the strip
        // keeps its layout parameters.
        if (waterInfo != null && waterInfo.getList() != null && waterInfo.getList().size() > 0) {
            // -2 is WRAP_CONTENT for both sides, and the -1 passed to addRule is
            // RelativeLayout.TRUE, which turns the anchoring rule on.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            // Position 0 pins the strip to the top of its parent; any other value pins it to the
            // bottom.
            if (waterInfo.getPosition() == 0) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            }
            waterView.setLayoutParams(layoutParams);

            // Each non-null item becomes one row with an icon and its text; null items are skipped
            // and produce no row.
            for (int i = 0; i < waterInfo.getList().size(); i++) {
                Item item = waterInfo.getList().get(i);
                if (item != null) {
                    View view = getLayoutInflater().inflate(R.layout.camera_water_item, null);
                    ImageView img = view.findViewById(R.id.icon);
                    TextView text = view.findViewById(R.id.text);
                    // The icon arrives as a Base64 string; when it decodes to no bitmap, the icon
                    // view is hidden and the row shows text only.
                    Bitmap bp = BitmapUtils.decodeBase64(item.getIcon());
                    if (bp != null) {
                        img.setImageBitmap(bp);
                    } else {
                        img.setVisibility(View.GONE);
                    }
                    text.setText(item.getData());
                    waterView.addView(view);
                }
            }
            // The tag records the strip position on the view itself.
            waterView.setTag(waterInfo.getPosition());
        }
    }

    private void toggleFlash() {

        // Applies the mode flashMode names, updates the label, then advances, so successive taps
        // cycle ON, OFF, AUTO, ON.
        switch (flashMode) {
            case flashOn:
                cameraManager.setFlashMode(CameraManager.FlashMode.ON);
                tvCameraFlash.setText(R.string.camera_flash_start);
                break;
            case flashOff:
                cameraManager.setFlashMode(CameraManager.FlashMode.OFF);
                tvCameraFlash.setText(R.string.camera_flash_close);
                break;
            case flashAuto:
                cameraManager.setFlashMode(CameraManager.FlashMode.AUTO);
                tvCameraFlash.setText(R.string.camera_flash_auto);
                break;
            default:
                break;
        }
        // Modulo 3 wraps the index: after AUTO (2), (2+1)%3 gives 0, back to ON.
        flashMode = (flashMode + 1) % 3;
    }

    @Override
    public void onPhotoTaken(boolean result, String pictureFilePath, int waterHeight, int imageHeight) {
        // Only a saved shot opens the preview screen; when no WaterInfo exists, the position
        // passed defaults to 1.
        if (result) {
            WaterPictureShowActivity.start(this, waterInfo != null ? waterInfo.getPosition() : 1, pictureFilePath,
                    waterHeight, imageHeight, 10086);
        }
        // The shot button, disabled when the capture began, is re-enabled whether or not the
        // picture succeeded, posted to the UI thread because view changes must happen there.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cameraShotBtn.setEnabled(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set when the preview screen started with request code 10086 returns OK; this activity
        // then reports OK to its own caller and closes.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing here frees the camera while the screen is hidden; onResume opens it again.
        cameraManager.closeCamera((CameraManager.CameraStateListener) this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview height is the screen height minus 100dp converted to pixels; on a 1920px
        // tall screen at density 3, that gives 1920 - 300 = 1620.
        int height = getResources().getDisplayMetrics().heightPixels - AppUtils.dpToPx(this, 100.0F);
        cameraManager.openCamera(getResources().getDisplayMetrics().widthPixels, height, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate finished early, before the manager was
        // assigned.
        if (cameraManager != null) {
            cameraManager.release();
        }
    }

    @Override
    public void onPreviewReady(SurfaceView sv, PreviewSize cameraSize) {
        // A null container ends the callback without touching the preview.
        if (previewContainer == null) {
            return;
        }
        previewContainer.removeAllViews();
        previewContainer.addView(sv);
        // The ratio is the camera size's height over its width: a 1920x1080 size gives 1080/1920 =
        // 0.5625. Multiplying by 1.0 forces floating-point division instead of an integer result
        // of 0.
        previewContainer.setAspectRatio(1.0 * cameraSize.getHeight() / cameraSize.getWidth());
    }

    @Override
    public void onPermissionDenied() {
        // The toast uses the application context, which stays valid after this activity finishes.
        ToastUtils.showToastRes(AppContext.getApplication(), R.string.open_camera_fail_permission);
        finish();
    }

    @Override
    public void clearPreview() {
        if (previewContainer != null) {
            previewContainer.removeAllViews();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_main;
    }


    @OnClick({R.id.camera_cancel_button, R.id.camera_shot_btn, R.id.change, R.id.tv_camera_flash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.camera_cancel_button:
                finish();
                break;
            case R.id.camera_shot_btn:
                // Stays disabled until onPhotoTaken re-enables it, so a second tap cannot start
                // another capture meanwhile.
                cameraShotBtn.setEnabled(false);
                // The drawing cache renders the watermark strip to a bitmap, which takePicture
                // receives together with the position and target path.
                waterView.setDrawingCacheEnabled(true);
                waterView.setDrawingCacheQuality(
                        android.view.View.DRAWING_CACHE_QUALITY_HIGH);

                // Without a WaterInfo, the position sent to takePicture is 0.
                int type = waterInfo != null ? waterInfo.getPosition() : 0;
                cameraManager.takePicture(waterView.getDrawingCache(), type, filePath, this, this);
                break;
            case R.id.change:
                // close the current camera, then switch to the other one and reopen the preview
                cameraManager.closeCamera(new CameraManager.CameraStateListener() {
                    @Override
                    public void clearPreview() {
                        if (previewContainer != null) {
                            previewContainer.removeAllViews();
                        }
                        cameraManager.switchCamera();
                        // Reopens at the same size onResume uses, so the switched camera fills the
                        // same preview area.
                        int height = getResources().getDisplayMetrics().heightPixels - AppUtils.dpToPx(CameraMarkActivity.this, 100.0F);
                        cameraManager.openCamera(getResources().getDisplayMetrics().widthPixels, height, CameraMarkActivity.this);

                    }
                });
                break;
            case R.id.tv_camera_flash:
                toggleFlash();
                break;
        }
    }
}
