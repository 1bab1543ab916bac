/*
 * Shows a full-screen advert image from a local file as a dialog and reacts to taps on it.
 * onCreate reads the "path" extra, loads it through Fresco as a file URI and raises the static
 * showing flag; an empty path or a file that does not exist finishes the activity at once. Taps on
 * the close button, the image or the backdrop all finish it; the image tap also opens the "action"
 * extra through CommonRedirectActivity.
 */
package com.belrebex.qoffice.biz.advert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.ysx.R;

import java.io.File;

/**
 * 广告弹框
 */

public class AdDialogActivity extends Activity {
    /**
     * Process-wide flag: true from a successful image load until onDestroy, and left false when
     * the file check fails.
     */
    public static boolean showing = false;

    @BindView(R.id.intro_image_view)
    SimpleDraweeView introImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner_dialog);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            finish();
        } else {
            introImageView.setImageURI("file://" + path);
            showing = true;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        showing = false;
    }

    @OnClick({R.id.close_btn, R.id.intro_image_view, R.id.root_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                finish();
                OfficeEvents.onEvent(ClickEvents.popupCloseClick);
                break;
            case R.id.intro_image_view:
                finish();
                OfficeEvents.onEvent(ClickEvents.popupPictureClick);
                CommonRedirectActivity.start(this, getIntent().getStringExtra("action"));
                break;
            case R.id.root_layout:
                finish();
                break;
        }
    }

}
