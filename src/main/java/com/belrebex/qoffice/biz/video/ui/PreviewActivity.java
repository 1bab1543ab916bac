/*
 * Builds its views in code: a looping VideoView and a cancel/confirm row along the bottom. The
 * path, upload address and duration come from the intent built by newIntent and are read again
 * when the upload ends. Confirm disables itself until the upload reports back, so only one upload
 * runs at a time.
 */
package com.belrebex.qoffice.biz.video.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.belrebex.component.ComponentManager;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.qoffice.file.request.UploadFileByUrlRequest;

import java.io.File;

/**
 * Plays back a video just recorded. Confirm uploads it to the page's upload address and returns
 * RESULT_OK with "url" (where it was stored), "path" and "duration" (seconds); cancel deletes it
 * and returns to the camera. A failed upload can be confirmed again.
 */
public class PreviewActivity extends Activity {

    /**
     * duration is passed through unchanged into the result. Nothing here measures it from the
     * file.
     */
    public static Intent newIntent(Context context, String path, String uploadUrl, int duration) {
        return new Intent(context, PreviewActivity.class)
                .putExtra("path", path).putExtra("uploadUrl", uploadUrl).putExtra("duration", duration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("path");
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView videoView = new VideoView(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and natural height, centred in
        // the black frame.
        root.addView(videoView, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(com.belrebex.uban.R.string.cancel);
        cancel.setOnClickListener(v -> {
            // Deletes the file without checking the result and sets no result, so the caller gets
            // the default RESULT_CANCELED.
            new File(path).delete();
            finish();
        });
        Button confirm = new Button(this);
        confirm.setText(com.belrebex.uban.R.string.confirm);
        confirm.setOnClickListener(v -> {
            // Disabled before the request, so repeated taps cannot start a second upload of the
            // same file.
            confirm.setEnabled(false);
            upload(path, confirm);
        });
        // A width of 0 with weight 1 each gives the two buttons equal halves of the row.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        setContentView(root);
        videoView.setVideoURI(Uri.fromFile(new File(path)));
        videoView.setOnPreparedListener(player -> {
            // Looping is set once the player is prepared, because the player only exists from this
            // point.
            player.setLooping(true);
            videoView.start();
        });
    }

    private void upload(String path, Button confirm) {
        ComponentManager.getInstance().addRequest(new UploadFileByUrlRequest(getIntent().getStringExtra("uploadUrl"), path,
                url -> {
                    // duration falls back to 0 when the intent has none.
                    Intent data = new Intent().putExtra("url", url).putExtra("path", path)
                            .putExtra("duration", getIntent().getIntExtra("duration", 0));
                    setResult(RESULT_OK, data);
                    finish();
                },
                error -> {
                    // Enables confirm again so the same file can be sent again. The file is kept.
                    ToastUtils.showToastRes(this, com.belrebex.uban.R.string.record_fail);
                    confirm.setEnabled(true);
                }));
    }
}
