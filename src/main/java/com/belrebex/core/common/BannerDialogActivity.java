/*
 * Shows a popup image read from a local file whose path arrives in the intent, and handles taps on
 * it. A tap on the image records a click event, opens the redirect screen with the "action" extra
 * and closes the popup. The close button closes the popup and reports an OfficeDoc event built
 * from the "mid" and "eid" query parameters of the "url" extra.
 */
package com.belrebex.core.common;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.base.qoffice.model.OfficeDoc;
import com.belrebex.ysx.R;

public class BannerDialogActivity extends AppBaseActivity {
    private String actionName;

    @BindView(R.id.intro_image_view)
    SimpleDraweeView introImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because onClick needs it later, after the intent has been read.
        actionName = getIntent().getStringExtra("action");
        String imagePath = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(imagePath)) {
            introImageView.setImageURI("file://" + imagePath);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.banner_dialog;
    }

    @Override
    @OnClick({R.id.intro_image_view, R.id.close_btn, R.id.root_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                // finish() only schedules the close, so the event reporting below still runs.
                finish();
                String url = getIntent().getStringExtra("url");
                // If the "url" extra is missing, Uri.parse throws, and the empty catch drops it so
                // closing still completes.
                try {
                    Uri uri = Uri.parse(url);
                    String mid = uri.getQueryParameter("mid");
                    String eid = uri.getQueryParameter("eid");
                    OfficeDoc event = new OfficeDoc("", mid, eid);
                    event.setType("2");
                    OfficeEvents.onEvent(event);
                } catch (Exception e) {
                }
                break;
            case R.id.intro_image_view:
                OfficeEvents.onEvent(ClickEvents.popupPictureClick);
                // The redirect starts before finish() so the new screen opens from this activity's
                // context.
                CommonRedirectActivity.start(this, actionName);
                finish();
                break;
        }
    }
}
