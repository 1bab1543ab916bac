/*
 * Shows a visitor's photo from the "url" extra and, when the "admit" extra is true, the pass and
 * refuse buttons. Either button sends checkFace for the visit in "did", with pass true or false,
 * and shows a loading state while the call runs off the main thread. On success the screen closes,
 * with a message only after a pass. On failure the error handler's callback ends the loading state
 * and shows the message, and the screen stays open.
 */
package com.belrebex.qoffice.biz.visitor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.visitor.api.VisitService;
import com.belrebex.uban.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The photo a visitor uploaded for face check-in. The visit's host may approve or refuse it.
 */
public class VisitorPicActivity extends AppBaseActivity {

    @BindView(R.id.sdv_header)
    SimpleDraweeView sdvHeader;
    @BindView(R.id.ll_buttons)
    View llButtons;

    public static void start(Activity activity, String url, boolean admit, long did) {
        Intent intent = new Intent(activity, VisitorPicActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("admit", admit);
        intent.putExtra("did", did);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_visitor_pic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        sdvHeader.setImageURI(getIntent().getStringExtra("url"));
        // The admit extra defaults to false, so without it the buttons stay hidden and the screen
        // only shows the photo.
        llButtons.setVisibility(getIntent().getBooleanExtra("admit", false) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_pass, R.id.refuse_tv})
    public void onCheckClicked(View view) {
        // Both buttons share this handler; any id other than tv_pass counts as a refusal.
        boolean pass = view.getId() == R.id.tv_pass;
        showLoading();
        // A missing did extra is sent as 0.
        disposables.add(VisitService.getInstance()
                .checkFace(AccountManager.getInstance().getCurrentOrgId(), getIntent().getLongExtra("did", 0), pass)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(() -> {
                    hideLoading();
                    if (pass) {
                        onMessage(getString(R.string.visitor_pic_pass));
                    }
                    finish();
                }, e -> ErrorMessages.handleVisitError(e, (code, msg) -> {
                    hideLoading();
                    onMessage(msg);
                })));
    }
}
