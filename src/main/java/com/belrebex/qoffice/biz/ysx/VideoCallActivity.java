/*
 * Full-screen call prompt for a video meeting. It shows the display name and avatar from the
 * MeetingInfo extra and offers refuse and accept buttons. Accept starts the meeting through
 * YsxSdkManagerProxy when the "action" extra is 1 and joins it otherwise; both buttons finish the
 * screen, and Back is ignored, so the user must pick one.
 */
package com.belrebex.qoffice.biz.ysx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.ysx.data.YsxSdkManagerProxy;
import com.belrebex.qoffice.biz.ysx.model.MeetingInfo;
import com.belrebex.ysx.R;

public class VideoCallActivity extends AppBaseActivity {

    @BindView(R.id.from_avatar_view)
    AvatarImageView fromAvatarView;

    @BindView(R.id.from_name_tv)
    TextView fromNameTv;

    @BindView(R.id.refuse_layout)
    LinearLayout refuseLayout;

    @BindView(R.id.accept_layout)
    LinearLayout acceptLayout;


    private MeetingInfo meeting;
    private int action;


    public static void start(Context context, MeetingInfo info, int action) {
        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.putExtra("meetingInfo", info);
        intent.putExtra("action", action);
        // NEW_TASK is needed because the Context passed in may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_call_me;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        meeting = (MeetingInfo) getIntent().getSerializableExtra("meetingInfo");
        action = getIntent().getIntExtra("action", 0);

        bindDebouncedClick(refuseLayout, this::onRefuseClick);
        bindDebouncedClick(acceptLayout, this::onAcceptClick);

        showCaller();

    }

    private void onRefuseClick(View v) {
        finish();
    }

    private void onAcceptClick(View v) {
        // action 1 starts the meeting; any other value, including the default 0, joins it.
        if (action == 1) {
            YsxSdkManagerProxy.getInstance().startMeeting(this, meeting);
        } else {
            YsxSdkManagerProxy.getInstance().joinMeeting(meeting);
        }

        finish();
    }


    private void showCaller() {
        // The avatar is looked up from the meeting's display name and owner uid, so a null meeting
        // extra would fail here.
        fromAvatarView.setOrgUserAvatar(meeting.getDisplayName(), meeting.getOwnerUId());
        fromNameTv.setText(meeting.getDisplayName());
    }


    /**
     * The empty body swallows Back, so the call can only be left through the refuse or accept
     * buttons.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected int getTitleBarColor() {
        return getResources().getColor(R.color.c_dark);
    }


}
