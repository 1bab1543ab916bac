/*
 * Shows a meeting's sign-in QR code: onCreate reads the invite from the intent, fills the title
 * and hint, and draws a code from the meeting id and sign code; tapping refresh asks the meeting
 * repository for a new code, then redraws it and posts a MeetChangeEvent carrying the new code.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.eventbus.MeetChangeEvent;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

/**
 * The sign-in QR code of a meeting, large enough to be scanned from the screen; the organiser may
 * have the server issue a new code, which makes the old one invalid.
 */
public class MeetSignQrCodeActivity extends AppBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.qr_code_iv)
    ImageView qrCodeIv;
    @BindView(R.id.sign_desc_tv)
    TextView signDescTv;

    private MeetInviteVo meetInvite;

    public static void start(Activity activity, MeetInviteVo meetInvite) {
        Intent intent = new Intent(activity, MeetSignQrCodeActivity.class);
        IntentWrapper.putExtra(intent, "meetInvite", meetInvite);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_meet_sign_qr_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        // The invite comes only from start and is used without a null check, so opening this
        // screen without one fails at the next line.
        meetInvite = IntentWrapper.getExtra(getIntent(), "meetInvite");
        tvTitle.setText(meetInvite.getContent());
        signDescTv.setText(getString(R.string.meet_sign_qr_code_title_common_hint, getString(com.belrebex.ysx.R.string.app_name)));
        showCode();
    }

    private void showCode() {
        // showCode reads the sign code from meetInvite each time, so the image after a refresh
        // changes only if refreshQrCode has stored the new code into this same invite.
        String url = MeetInviteHelper.buildSignUrl(meetInvite.getMeetingId(), meetInvite.getSignCode());
        // The requested size is the dimension meet_sign_qr_code_size converted to pixels for the
        // current screen.
        qrCodeIv.setImageBitmap(AppUtils.createQrCode(url, getResources().getDimensionPixelSize(R.dimen.meet_sign_qr_code_size)));
    }

    @OnClick(R.id.tv_refresh)
    public void onRefreshClicked() {
        showLoading();
        disposables.add(DataManagerHub.getInstance().getMeetingRepository().refreshQrCode(meetInvite)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(() -> {
                    hideLoading();
                    showCode();
                    EventBus.getDefault().post(new MeetChangeEvent(meetInvite.getMeetingId(), 4, meetInvite.getSignCode()));
                }, e -> ErrorMessages.handleMeetSignError(e, (code, msg) -> {
                    hideLoading();
                    onMessage(msg);
                })));
    }
}
