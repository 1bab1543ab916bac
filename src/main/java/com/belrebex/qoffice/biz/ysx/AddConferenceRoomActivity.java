/*
 * Screen that collects the text of its room, device and password fields and asks
 * ConferenceRoomPresenter to create a conference room from them. The presenter reports success
 * through onRoomCreated. That callback posts a ConferenceRecordStub on EventBus and closes the
 * screen. onCreate wires the back and confirm clicks, which needs the bound view fields to be set
 * by the time super.onCreate returns.
 */
package com.belrebex.qoffice.biz.ysx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.belrebex.base.core.model2.ConferenceRecordStub;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.widget.edittext.EditTextLine;
import com.belrebex.qoffice.biz.ysx.meeting.ConferenceRoomPresenter;
import com.belrebex.qoffice.biz.ysx.meeting.ConferenceRoomView;
import com.belrebex.qoffice.biz.ysx.model.ConferenceRoomVO;
import com.belrebex.ysx.R;
import com.belrebex.ysx.R2;

import de.greenrobot.event.EventBus;

public class AddConferenceRoomActivity extends SwipeBackActivity implements ConferenceRoomView {

    @BindView(R2.id.back)
    FontIcon backFi;
    @BindView(R2.id.room_et)
    EditTextLine roomEt;
    @BindView(R2.id.device_et)
    EditTextLine deviceEt;
    @BindView(R2.id.password_et)
    EditTextLine passwordEt;
    @BindView(R2.id.confirm_tv)
    CustomizedButton confirmTv;
    @BindView(R2.id.scroll_view)
    CustomScrollView scrollView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddConferenceRoomActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_video_room;
    }

    @Override
    public ConferenceRoomPresenter buildPresenter() {
        return new ConferenceRoomPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindClickListeners();
    }

    /**
     * Back runs the normal back handling, and confirm runs submit.
     */
    private void bindClickListeners() {
        setOnClickListener(backFi, this::onBackClick);
        setOnClickListener(confirmTv, this::onConfirmClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onConfirmClick(View view) {
        submit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void submit() {
        // Each field is checked in order with getTextOrWarn(true), and the first empty one ends
        // the tap. Later fields are not checked on that tap.
        if (TextUtils.isEmpty(roomEt.getTextOrWarn(true))) {
            return;
        }
        if (TextUtils.isEmpty(deviceEt.getTextOrWarn(true))) {
            return;
        }
        if (TextUtils.isEmpty(passwordEt.getTextOrWarn(true))) {
            // Once all three checks pass, the values sent to the presenter are read a second time,
            // this time with getTextOrWarn(false).
            return;
        }

        ((ConferenceRoomPresenter) getPresenter()).createConferenceRoom(roomEt.getTextOrWarn(false),
                deviceEt.getTextOrWarn(false),
                passwordEt.getTextOrWarn(false));
    }

    @Override
    public void onRoomCreated(ConferenceRoomVO room) {
        // ConferenceRoomListActivity listens for ConferenceRecordStub and reloads its rooms when
        // one arrives, so the new room shows up there after this screen finishes.
        EventBus.getDefault().post(new ConferenceRecordStub());
        finish();
    }
}
