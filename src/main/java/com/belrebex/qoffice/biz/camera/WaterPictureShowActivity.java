/*
 * Builds its screen in code: a full-screen image of the file at the intent's path over black, with
 * cancel and confirm buttons sharing a row at the bottom. Cancel finishes without setting a
 * result, so the caller sees RESULT_CANCELED; confirm puts the path into the result intent.
 */
package com.belrebex.qoffice.biz.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

/**
 * Shows a watermarked photo just taken. Confirm keeps it and returns RESULT_OK; cancel deletes
 * the file and goes back to the camera. The watermark is already drawn into the picture, at the
 * top (position 0) or the bottom.
 */
public class WaterPictureShowActivity extends Activity {

    public static void start(Activity activity, int position, String path, int waterHeight, int imageHeight, int requestCode) {
        Intent intent = new Intent(activity, WaterPictureShowActivity.class);
        // Only the path goes into the intent, under the key that onCreate reads back.
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("path");
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView picture = new ImageView(this);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        picture.setImageURI(Uri.fromFile(new File(path)));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        root.addView(picture, new FrameLayout.LayoutParams(-1, -1));

        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(com.belrebex.uban.R.string.cancel);
        cancel.setOnClickListener(v -> {
            // The result of the delete is ignored, and with no setResult call the caller gets the
            // default RESULT_CANCELED.
            new File(path).delete();
            finish();
        });
        Button confirm = new Button(this);
        confirm.setText(com.belrebex.uban.R.string.confirm);
        confirm.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("path", path));
            finish();
        });
        // Zero width with weight 1 gives each button half the row.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        setContentView(root);
    }
}
