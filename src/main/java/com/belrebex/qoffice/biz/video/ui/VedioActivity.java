/*
 * Runs a record–review–confirm flow for one short video clip. launchForResult asks for camera,
 * audio and storage permission and then starts the screen for a result. The VideoRecorder owns the
 * camera and the output file and reports back through the CameraView callbacks, while the record
 * button drives onStartRecord and onStopRecord. When a recording stops, its length is measured and
 * the clip is either discarded or looped in the VideoView. Back, cancel and confirm all act on the
 * recorder's single output file, and confirm returns the clip, its thumbnail and their metadata.
 */
package com.belrebex.qoffice.biz.video.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.PreviewSize;
import com.belrebex.base.core.widget.VedioRecorderButton;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.dialog.DialogUtils;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.BitmapUtils;
import com.belrebex.component.util.ImageUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.qoffice.biz.video.config.VideoConfig;
import com.belrebex.qoffice.biz.video.recorder.VideoRecorder;
import com.belrebex.qoffice.biz.video.recorder.impl.VideoRecorderImpl;
import com.belrebex.qoffice.biz.video.presenter.view.CameraView;
import com.belrebex.qoffice.biz.video.ui.view.AspectFrameLayout;
import com.belrebex.ysx.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

/**
 * Screen for recording a short clip, playing it back on a loop and returning its paths, size and
 * duration. Camera work is handed to a VideoRecorder, which calls back through CameraView.
 */
public class VedioActivity extends AppBaseActivity implements VedioRecorderButton.OnRecordListener, VideoConfig, CameraView {

    /**
     * The view fields below are filled in by VedioActivity_ViewBinding; this container holds
     * whatever preview view the recorder passes to showPreview.
     */
    @BindView(R.id.previewContainer)
    AspectFrameLayout mPreviewContainer;

    @BindView(R.id.video_preview)
    VideoView mVideoView;

    @BindView(R.id.switching_btn)
    View mSwitchView;

    @BindView(com.belrebex.uban.R.id.vedio_record)
    VedioRecorderButton mRecorderBtn;

    @BindView(R.id.text)
    TextView mTextView;

    @BindView(com.belrebex.uban.R.id.title_layout)
    View mTopView;

    @BindView(R.id.bottom)
    View mBottomView;

    private VideoRecorder videoRecorder;
    /**
     * Set when recording starts and cleared by the first onRecordStopped, so the duration check
     * and playback setup run once per recording.
     */
    private boolean pendingDurationCheck;
    /**
     * Whole seconds, found by integer division of the MediaPlayer duration in onRecordStopped and
     * capped at 10; for example 9500 ms gives 9. It is returned as the "duration" extra.
     */
    private int videoDuration;
    /**
     * Milliseconds saved by onPause while the clip is playing and restored by onResume; 0 means
     * there is nothing to restore.
     */
    private int playbackPosition;

    /**
     * 启动拍摄视频界面
     */
    public static void launchForResult(final Activity activity, final int requestCode) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // RxPermissions emits one Boolean for the combined request, true only when all three
        // permissions are granted.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe((granted) -> startIfGranted(activity, requestCode, granted));
    }

    /**
     * If permission is refused, only a toast is shown and no activity is started, so the caller
     * receives no result.
     */
    private static void startIfGranted(final Activity activity, final int requestCode, Boolean granted) throws Exception {
        if (granted) {
            activity.startActivityForResult(new Intent(activity, VedioActivity.class), requestCode);
        } else {
            ToastUtils.showToastRes(activity, R.string.quanxian_reject);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is passed twice; it also implements CameraView, the channel the recorder
        // uses to report preview and recording events.
        videoRecorder = new VideoRecorderImpl(this, this);
        videoRecorder.initialize(savedInstanceState);
        mRecorderBtn.setListener(this);

        // A controller is attached but kept invisible, so the clip plays without visible transport
        // controls.
        MediaController mediaController = new MediaController(this);
        mediaController.setVisibility(View.INVISIBLE);
        mVideoView.setMediaController(mediaController);
        // Starts and loops the clip once it is prepared, so the review clip repeats until the user
        // cancels or confirms.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
            }
        });
        // Returning true marks the error as handled, so VideoView skips its own error handling
        // after playback is stopped.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mVideoView.stopPlayback();
                return true;
            }
        });

        // Below Android O the VideoView is shown from the start; on newer versions it keeps its
        // layout visibility until showPlaybackUi.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mVideoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The recorder is prepared again on every resume, which pairs with the pause call in
        // onPause.
        videoRecorder.prepare();

        if (playbackPosition > 0) {
            mVideoView.start();
            mVideoView.seekTo(playbackPosition);
            playbackPosition = 0;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoRecorder.pause();

        // A playing review clip is only paused so that onResume can continue it; in any other
        // state, a recording in progress is stopped and the screen closes.
        if (mVideoView.isPlaying()) {
            playbackPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        } else {
            videoRecorder.stopRecording();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoRecorder.release();
    }

    @Override
    public int getMode() {
        return 90;
    }

    @Override
    public void showPreview(PreviewSize previewSize, View previewView) {
        if (mPreviewContainer == null || previewView == null)
            return;
        mPreviewContainer.removeAllViews();
        mPreviewContainer.addView(previewView);
        mPreviewContainer.setAspectRatio((double) previewSize.getHeight() / previewSize.getWidth());
    }

    @Override
    public void onCameraOpenFailed() {
        // The application context is used because this activity is finishing.
        ToastUtils.showToastRes(AppContext.getApplication(), R.string.record_fail);
        finish();
    }

    @Override
    public void onRecordStarted() {
        hideHintDelayed();
    }

    @Override
    public void onStopRecord() {
        videoRecorder.stopRecording();
    }

    @Override
    public void onRecordStopped() {
        // If the recording ends after the activity is gone, its file is deleted so no orphan clip
        // is left behind.
        if (isActivityDestroyed()) {
            File file = videoRecorder.getOutputFile();
            if (file != null && file.exists()) {
                file.delete();
            }
            return;
        }

        // The flag is cleared before measuring, so repeated stop callbacks for the same recording
        // do nothing.
        if (pendingDurationCheck) {
            // 读取录制时长，读取失败或不足1秒则丢弃
            boolean duramin = false;
            pendingDurationCheck = false;
            // MediaPlayer reads the file length in ms; integer division truncates it, so 999 ms
            // gives 0 and is rejected while 1500 ms gives 1 and is kept. Any failure sets duramin.
            try {
                File file = videoRecorder.getOutputFile();
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(this, Uri.fromFile(file));
                mediaPlayer.prepare();
                videoDuration = mediaPlayer.getDuration() / 1000;
            } catch (Exception e) {
                duramin = true;
            }
            if (videoDuration < 1 || duramin) {
                File file = videoRecorder.getOutputFile();
                if (file != null && file.exists()) {
                    file.delete();
                }
                resetViews();
                ToastUtils.showToastRes(this, R.string.video_too_short);
            } else {
                // Longer clips are reported as 10 seconds; for example, 12 becomes 10.
                if (videoDuration > 10) {
                    videoDuration = 10;
                }
                showPlaybackUi();
            }
        }
    }

    @Override
    public void onPreviewStopped() {
        if (mPreviewContainer != null) {
            mPreviewContainer.removeAllViews();
        }
    }

    @OnClick(com.belrebex.uban.R.id.back)
    void onBack() {
        // Without a recorder there is no file to lose, so the screen closes directly.
        if (videoRecorder == null) {
            finish();
            return;
        }
        final File outputFile = videoRecorder.getOutputFile();
        // The confirmation dialog appears only when a clip exists on disk; confirming deletes it
        // before finishing, and dismissing the dialog leaves the screen unchanged.
        if (outputFile != null && outputFile.exists()) {
            DialogUtils.showConfirm(this, "关闭后，你的视频将被删除，确认关闭吗？", new CommonDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    outputFile.delete();
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @OnClick(R.id.switching_btn)
    void onSwitch() {
        videoRecorder.switchCamera();
    }

    @OnClick(R.id.cancel)
    void onCancel() {
        // Discards the reviewed clip and returns the screen to its recording layout.
        File file = videoRecorder.getOutputFile();
        if (file != null && file.exists()) {
            file.delete();
        }
        resetViews();
    }

    @OnClick(com.belrebex.uban.R.id.confirm)
    void onConfirm() {
        File file = videoRecorder.getOutputFile();
        // Leaves the screen unchanged when there is no file to return.
        if (!file.exists()) {
            return;
        }

        String absolutePath = file.getAbsolutePath();
        // Splits the path at the last separator; for example, "/a/b/c.mp4" becomes the directory
        // "/a/b" and the name "c.mp4".
        int separatorIndex = absolutePath.lastIndexOf(File.separator);
        String path = absolutePath.substring(0, separatorIndex);
        String name = absolutePath.substring(separatorIndex + 1, absolutePath.length());
        AppUtils.insertVideoToMediaStore(getActivity(), path, name);

        Intent intent = new Intent();
        intent.putExtra("duration", videoDuration);
        intent.putExtra("vediopath", file.getAbsolutePath());
        intent.putExtra("size", file.length());
        Bitmap bitmap = ImageUtils.createVideoThumbnail(file.getAbsolutePath());
        // Without a thumbnail no result is set, and the screen stays open.
        if (bitmap == null) {
            return;
        }
        File p = CacheDirUtils.createImageFile(VedioActivity.this);
        // The thumbnail is written as a quality-100 JPEG to a new cache file. Its width and height
        // are read before recycle. The result is set and the screen finishes only if the save
        // succeeds.
        if (BitmapUtils.saveJpeg(p.getAbsolutePath(), bitmap, 100)) {
            intent.putExtra("picturepath", p.getAbsolutePath());
            intent.putExtra("width", bitmap.getWidth());
            intent.putExtra("height", bitmap.getHeight());
            bitmap.recycle();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public int getLayoutResId() {
        return com.belrebex.uban.R.layout.activity_vedio;
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same delete confirmation as the back button.
        onBack();
    }

    @Override
    public void onStartRecord() {
        // The flag is set before recording starts, so the matching onRecordStopped will measure
        // the clip.
        pendingDurationCheck = true;
        videoRecorder.startRecording();
    }

    /**
     * Restores the recording layout (record button, hint, switch button and camera preview) and
     * hides the review controls and the VideoView.
     */
    private void resetViews() {
        mRecorderBtn.setVisibility(View.VISIBLE);
        mTextView.setVisibility(View.VISIBLE);
        mRecorderBtn.reset();
        mBottomView.setVisibility(View.GONE);
        mTopView.setVisibility(View.VISIBLE);
        mSwitchView.setVisibility(View.VISIBLE);
        mPreviewContainer.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.GONE);
        if (mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
        }
    }

    /**
     * Runs only when the recorder already has an output file. After 1000 ms it hides the hint and
     * title bar and puts the button into its recording state.
     */
    private void hideHintDelayed() {
        File file = videoRecorder.getOutputFile();
        if (file != null && file.exists()) {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTextView.setVisibility(View.GONE);
                    mTopView.setVisibility(View.GONE);
                    mSwitchView.setVisibility(View.VISIBLE);
                    mRecorderBtn.startRecording();
                }
            }, 1000L);
        }
    }

    /**
     * Switches to the review layout: it hides the recorder controls and preview, shows the bottom
     * bar and VideoView, then begins looping the clip.
     */
    private void showPlaybackUi() {
        mRecorderBtn.reset();
        mRecorderBtn.setVisibility(View.GONE);
        mTextView.setVisibility(View.GONE);
        mBottomView.setVisibility(View.VISIBLE);
        mTopView.setVisibility(View.VISIBLE);
        mSwitchView.setVisibility(View.GONE);
        mPreviewContainer.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
        startPlayback();
    }

    private void startPlayback() {
        // Playback actually begins through the prepared listener set in onCreate, which also turns
        // on looping.
        mVideoView.setVideoPath(videoRecorder.getOutputFile().getAbsolutePath());
        mVideoView.start();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
