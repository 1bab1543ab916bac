/*
 * Reads a VedioVo from the intent and finishes at once if there is none. Otherwise it plays the
 * video in a VideoView with a MediaController, choosing a local file over the URL when the file
 * exists.
 */
package com.belrebex.qoffice.biz.video.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.belrebex.qoffice.biz.im.model.VedioVo;

import java.io.File;

/**
 * Plays a video message or file full screen: the local copy when it exists, else its URL.
 */
public class VedioPlayActivity extends Activity {

    public static void start(Context context, VedioVo vedio) {
        Intent intent = new Intent(context, VedioPlayActivity.class);
        intent.putExtra("vedio", vedio);
        // A context that is not an Activity (for example an application or service context) can
        // only start an activity in a new task, so the flag is added there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VedioVo vedio = getIntent().getParcelableExtra("vedio");
        // A missing or unreadable extra closes the screen without showing anything.
        if (vedio == null) {
            finish();
            return;
        }
        String path = vedio.getVedioPath();
        // The local path wins only when it is non-empty and the file exists at that moment. For
        // example, a deleted cache file falls back to the URL.
        Uri uri = !TextUtils.isEmpty(path) && new File(path).exists()
                ? Uri.fromFile(new File(path)) : Uri.parse(vedio.getVedioUrl());
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        setContentView(root);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener(player -> videoView.start());
        // show(0) keeps the controls on screen until they are hidden, so the user can replay after
        // the end.
        videoView.setOnCompletionListener(player -> controller.show(0));
    }
}
