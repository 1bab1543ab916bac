/*
 * Screen that records one voice clip, lets the user play it back or discard it and re-record, and
 * uploads the file on demand. Button handlers flip the isRecording and isPlaying flags and call
 * the shared VoiceManager. Its record and play listeners report state codes and progress, which
 * drive the time label and the two VoiceView level meters. audioPath, recordSeconds and playState
 * are the shared state: audioPath is set when recording starts and cleared by resetState, and
 * playback and upload do nothing while it is null. After a successful upload, the file details go
 * back to the caller as the activity result and the temporary file is deleted.
 */
package com.belrebex.qoffice.biz.recording;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.voice.AmplitudeListener;
import com.belrebex.core.voice.RecordListener;
import com.belrebex.core.voice.VoiceManager;
import com.belrebex.core.voice.VoicePlayListener;
import com.belrebex.core.widget.inputbar.VoiceView;
import com.belrebex.qoffice.app.DataManagerHub;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.HashMap;

public class RecordingActivity extends AppBaseActivity {
    @BindView(com.belrebex.uban.R.id.left_voice)
    VoiceView mLeftVoice;
    @BindView(com.belrebex.uban.R.id.right_voice)
    VoiceView mRightVoice;
    /**
     * Singleton used for both recording and playback; its stop, pause and resume calls take the
     * audio path.
     */
    private VoiceManager recorder;

    @BindView(com.belrebex.uban.R.id.txt_record_time)
    TextView mTxtRecordTime;
    @BindView(com.belrebex.uban.R.id.img_record)
    ImageView imgRecord;
    @BindView(com.belrebex.uban.R.id.fi_play)
    FontIcon mFiPlay;
    @BindView(com.belrebex.uban.R.id.play_container)
    RelativeLayout mPlayContainer;

    private boolean isRecording;
    private String audioPath;
    private boolean isPlaying;
    /**
     * Clip length in whole seconds, taken from recorder progress and from stopRecording's return
     * value; it is sent back as audioTime and drives the playback countdown.
     */
    private int recordSeconds;

    // state reported by the player; -1 until playback has been started once
    private int playState = -1;

    /**
     * Set on the first tap of the record button and cleared on re-record; while it is true,
     * leaving the screen asks for confirmation.
     */
    private boolean hasRecorded;

    /**
     * Destination passed to uploadFile, read from the launching intent.
     */
    private String uploadUrl;
    /**
     * The extra key must match the one read in onCreate; on success the result intent carries an
     * audio_result map with url, audioName, audioSize, audioType and audioTime.
     */
    public static void startForResult(Activity context, String url, int requestCode) {
        Intent intent = new Intent(context, RecordingActivity.class);
        intent.putExtra("upload_url", url);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission request answers asynchronously, so the layout is still built below; if
        // microphone access is refused, the screen closes.
        new RxPermissions(this)
                .request(new String[]{Manifest.permission.RECORD_AUDIO})
                .subscribe(this::onPermissionResult);
        setContentView(com.belrebex.uban.R.layout.activity_recording);
        // Binding must come before setupVoiceLevelModes, which uses the bound VoiceViews.
        ButterKnife.bind(this);
        recorder = VoiceManager.getInstance();
        initBackButton();
        setupVoiceLevelModes();
        uploadUrl = getIntent().getStringExtra("upload_url");
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (!granted) {
            finish();
        }
    }

    @Override
    protected int getTitleBarColor() {
        return getResources().getColor(com.belrebex.ysx.R.color.c_black);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player and recorder, deletes the temporary file if it still exists and resets
        // the views.
        cleanup();
    }

    private void setupVoiceLevelModes() {
        mLeftVoice.setMode(1);
        mRightVoice.setMode(2);
    }

    @Override
    public void onClick(View v) {
        // The title bar back button goes through the same confirmation as the system back key.
        if (v.getId() == com.belrebex.uban.R.id.back) {
            confirmExit();
        }
    }

    private void confirmExit() {
        // Confirmation is asked only once something has been recorded; the dialog's confirm action
        // finishes the screen.
        if (hasRecorded) {
            TextView textView = (TextView) View.inflate(this, com.belrebex.ysx.R.layout.dialog_text_view, null);
            textView.setText(getString(com.belrebex.ysx.R.string.return_record_voice_tips));
            CommonDialog dialog = new CommonDialog(this, this::finish);
            dialog.setCustomView(textView);
            dialog.show();
        } else {
            finish();
        }
    }

    @OnClick(com.belrebex.uban.R.id.img_record)
    void record() {
        // First tap starts and second tap stops; after stopping, the record button is hidden and
        // the play controls are shown, so no further tap is possible until resetForRepeat shows
        // the button again.
        hasRecorded = true;
        isRecording = !isRecording;
        if (isRecording) {
            imgRecord.setImageDrawable(getResources().getDrawable(com.belrebex.ysx.R.drawable.ic_recording));
            startRecording();
        } else {
            imgRecord.setImageDrawable(getResources().getDrawable(com.belrebex.ysx.R.drawable.ic_record));
            imgRecord.setVisibility(View.GONE);
            mPlayContainer.setVisibility(View.VISIBLE);
            stopRecording();
        }
    }

    @OnClick(com.belrebex.uban.R.id.fi_play)
    void playOrPause() {
        // The flag is flipped first; startPlayback then picks resume or a fresh play from the last
        // reported playState.
        isPlaying = !isPlaying;
        if (isPlaying) {
            mFiPlay.setText(getString(com.belrebex.ysx.R.string.icon_font_kaishibofang));
            startPlayback();
        } else {
            mFiPlay.setText(getString(com.belrebex.ysx.R.string.icon_font_zanting));
            pausePlayback();
        }
    }

    @OnClick(com.belrebex.uban.R.id.txt_repeat)
    void repeatRecord() {
        TextView textView = (TextView) View.inflate(this, com.belrebex.ysx.R.layout.dialog_text_view, null);
        textView.setText(getString(com.belrebex.ysx.R.string.repeat_record_voice_tips));
        // resetForRepeat runs only if the user confirms the dialog.
        CommonDialog dialog = new CommonDialog(this, this::resetForRepeat);
        dialog.setCustomView(textView);
        dialog.show();
    }

    private void resetForRepeat() {
        hasRecorded = false;
        // The player is stopped only when it last reported state 1 or 3, the states that
        // pausePlayback and startPlayback act on.
        if (audioPath != null && (playState == 1 || playState == 3)) {
            recorder.stop(audioPath);
        }
        // -1 makes the next tap on play start a fresh play instead of a resume.
        playState = -1;
        isPlaying = false;
        imgRecord.setVisibility(View.VISIBLE);
        mPlayContainer.setVisibility(View.GONE);
        // Clears audioPath, so use() and playback do nothing until a new clip is recorded.
        resetState();
    }

    @OnClick(com.belrebex.uban.R.id.txt_use)
    void use() {
        uploadRecording();
    }
    private void uploadRecording() {
        // There is nothing to upload before recording starts or after a reset.
        if (audioPath == null) {
            return;
        }
        showLoadingMessage(getString(com.belrebex.ysx.R.string.uploading));
        DataManagerHub.getInstance().getFileData().uploadFile(uploadUrl, audioPath, new DataCallback() {
            @Override
            public void onDataReceived(Object o) {
                // The callback result is cast to String and treated as the uploaded file's URL.
                onUploadSuccess((String) o);

            }

            public void onUploadSuccess(String url) {
                dismissLoading();
                Intent intent = new Intent();
                // audioSize is the file length in bytes, read here before deleteTempFile removes
                // the file; in the reverse order File.length would report 0.
                HashMap<String, Object> map = new HashMap<>();
                File file = new File(audioPath);
                map.put("url", url);
                map.put("audioName", file.getName());
                map.put("audioSize", file.length());
                map.put("audioType", CacheDirUtils.getFileExtension(audioPath));
                map.put("audioTime", recordSeconds);
                intent.putExtra("audio_result", map);
                setResult(Activity.RESULT_OK, intent);
                deleteTempFile();
                finish();
            }

            @Override
            public void onException(int i, String s) {
                // On failure the screen closes without calling setResult, so the caller gets the
                // default cancelled result.
                dismissLoading();
                showCenterToast(getString(com.belrebex.ysx.R.string.disk_upload_error));
                finish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private final AmplitudeListener amplitudeListener = new AmplitudeListener() {
        @Override
        public void onAmplitude(int amplitude) {
            // Each amplitude sample from the recorder feeds both meters.
            mRightVoice.addLevel(amplitude);
            mLeftVoice.addLevel(amplitude);
        }
    };
    private final RecordListener recordListener = new RecordListener() {
        @Override
        public void onStateChanged(int state) {
            // State 1 turns the label red, resets its text and shows the meters; state 2 shows the
            // final length held in recordSeconds.
            if (state == 1) {
                mTxtRecordTime.setTextColor(getResources().getColor(R.color.c_a_red));
                mTxtRecordTime.setText(getString(com.belrebex.ysx.R.string.record_time));
                mLeftVoice.setVisibility(View.VISIBLE);
                mRightVoice.setVisibility(View.VISIBLE);
            } else if (state == 2) {
                mTxtRecordTime.setText(DurationFormatter.formatTime(recordSeconds));
                // A length under one second only triggers a toast; the clip is kept and can still
                // be played or used.
                if (recordSeconds < 1) {
                    ToastUtils.showToast(RecordingActivity.this, getString(com.belrebex.ysx.R.string.record_too_short));
                }
            }
        }

        @Override
        public void onProgress(int progress) {
            // recording is capped just under one hour
            if (progress >= 60*60 - 1) {
                // 3599 seconds shows as 59:59; stopRecording then overwrites recordSeconds with
                // the length the recorder returns.
                recordSeconds = 60*60 - 1;
                stopRecording();
            } else if (recordSeconds != progress) {
                recordSeconds = progress;
                mTxtRecordTime.setText(DurationFormatter.formatTime(recordSeconds));
            }
        }

        @Override
        public void onError(int errorCode) {

        }
    };

    private void startRecording() {
        // Keeps the path returned by the recorder; a null return leaves stopping, playback and
        // upload inert.
        audioPath = recorder.startRecording(recordListener, amplitudeListener);
    }

    private void stopRecording() {
        // The recorder is asked to stop only once a recording has started; otherwise recordSeconds
        // is left unchanged.
        if (audioPath != null) {
            recordSeconds = recorder.stopRecording();
        }
    }

    /**
     * Returns the screen to its pre-recording look: length zeroed, meters cleared and hidden,
     * label white.
     */
    private void resetState() {
        audioPath = null;
        recordSeconds = 0;
        mLeftVoice.clear();
        mRightVoice.clear();
        mLeftVoice.setVisibility(View.GONE);
        mRightVoice.setVisibility(View.GONE);
        mTxtRecordTime.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_white));
        mTxtRecordTime.setText(getString(com.belrebex.ysx.R.string.record_time));
    }
    private VoicePlayListener playListener = new VoicePlayListener() {
        @Override
        public void onStateChanged(String filePath, int state) {
            // Every reported state is stored, because startPlayback, pausePlayback, resetForRepeat
            // and cleanup decide what to call from it.
            playState = state;

            if (playState == 2) {
                mFiPlay.setText(getString(com.belrebex.ysx.R.string.icon_font_zanting));
            } else if (playState == 4) {
                isPlaying = false;
                mLeftVoice.stop();
                mRightVoice.stop();
                mTxtRecordTime.setText(DurationFormatter.formatTime(recordSeconds));
            } else if (playState == 1) {
                mLeftVoice.sample();
                mRightVoice.sample();
            }
        }

        @Override
        public void onProgress(String filePath, int progress) {
            // Progress is a percentage capped at 100. Example: with recordSeconds 30 and progress
            // 40, round(12.0) is 12, so 18 seconds remain and 00:18 is shown.
            if (progress > 100) {
                progress = 100;
            }
            int leftTime = recordSeconds - Math.round(recordSeconds * progress * 1.f/100);
            // These fields become null once the binding's unbind() has run, so late callbacks are
            // skipped.
            if (mTxtRecordTime != null) {
                mTxtRecordTime.setText(DurationFormatter.formatTime(leftTime));
            }
            if (mLeftVoice != null) {
                mLeftVoice.setProgress(progress);
            }
            if (mRightVoice != null) {
                mRightVoice.setProgress(progress);
            }
        }

        @Override
        public void onError(String filePath, int errorCode) {

        }
    };

    private void deleteTempFile() {
        if (audioPath != null) {
            File file = new File(audioPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void cleanup() {
        // Only state 1 triggers a stop here, whereas resetForRepeat also stops in state 3.
        if (playState == 1) {
            recorder.stop(audioPath);
        }
        stopRecording();
        deleteTempFile();
        resetState();
    }

    private void startPlayback() {
        if (audioPath != null) {
            // State 3 resumes the clip; state 4 or -1 starts a new play with playListener; any
            // other state, such as 1 or 2, does nothing.
            if (playState == 3) {
                recorder.resume(audioPath);
            } else if (playState == 4 || playState == -1) {
                recorder.play(audioPath, playListener);
            }
        }
    }

    private void pausePlayback() {
        // A pause is requested only while the player last reported state 1.
        if (audioPath != null && playState == 1) {
            recorder.pause(audioPath);
        }
    }
}
