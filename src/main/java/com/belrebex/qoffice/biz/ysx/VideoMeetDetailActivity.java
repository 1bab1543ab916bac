/*
 * Shows one video meeting's details. It first draws the MeetingInfo passed in the intent, then
 * asks MeetingDetailPresenter to load the same meeting by id, and redraws when showMeetingLoaded
 * delivers the result. Every redraw goes through updateView, which reads only the meetingInfo
 * field, so any code that replaces that field (the load or an edit result) calls it afterwards.
 * The more menu appears only for status 0 meetings where belongMe is true, and leads to editing
 * through CreateVideoMeetActivity or to deletion. The recall row starts an instant meeting with
 * the owner and the participants. A finished delete posts a ConferenceEventStub and closes the
 * screen.
 */
package com.belrebex.qoffice.biz.ysx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.model2.ConferenceEventStub;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.widget.ActionPopup;
import com.belrebex.base.core.widget.ActionPopup.ActionItem;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.qoffice.biz.ysx.meeting.MeetingDetailPresenter;
import com.belrebex.qoffice.biz.ysx.meeting.MeetingDetailView;
import com.belrebex.qoffice.biz.ysx.adapter.NoScrollGridLayoutManager;
import com.belrebex.qoffice.biz.ysx.adapter.VideoMeetDetailMemberAdapter;
import com.belrebex.qoffice.biz.ysx.model.MeetingInfo;
import com.belrebex.qoffice.biz.ysx.model.ParticipantInfo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VideoMeetDetailActivity extends SwipeBackActivity implements MeetingDetailView {

    @BindView(R.id.back)
    FontIcon backFi;

    @BindView(R.id.more_fi)
    FontIcon moreFi;

    @BindView(R.id.avatar_view)
    AvatarImageView avatarView;

    @BindView(R.id.name_tv)
    TextView nameTv;

    @BindView(R.id.avatar_layout)
    LinearLayout avatarLayout;

    @BindView(R.id.subject_tv)
    TextView subjectTv;

    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;

    @BindView(R.id.open_host_layout)
    LinearLayout openHostLayout;

    @BindView(R.id.open_host_tv)
    TextView openHostTv;

    @BindView(R.id.order_time_layout)
    LinearLayout orderTimeLayout;

    @BindView(R.id.member_statue_tv)
    TextView memberStatueTv;

    @BindView(R.id.member_layout)
    LinearLayout memberLayout;

    @BindView(R.id.body_scroll_view)
    CustomScrollView bodyScrollView;

    @BindView(R.id.recall_fi)
    FontIcon recallFi;

    @BindView(R.id.recall_tv)
    TextView recallTv;

    @BindView(R.id.recall_layout)
    LinearLayout recallLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.status_iv)
    ImageView statusIv;

    /**
     * Current meeting on screen, read by every click handler; onCreate finishes early when the
     * intent gives none, and the load callback or an edit result replaces it later.
     */
    private MeetingInfo meetingInfo;

    private VideoMeetDetailMemberAdapter memberAdapter;

    /**
     * The extra key here must match the one onCreate reads back with getSerializableExtra.
     */
    public static void start(Context context, MeetingInfo meetingInfo) {
        Intent intent = new Intent(context, VideoMeetDetailActivity.class);
        intent.putExtra("meetingInfo", meetingInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_meet_detail;
    }

    /**
     * The casts in this class assume that whatever createDetailPresenter returns is what
     * getPresenter later hands back.
     */
    public MeetingDetailPresenter createDetailPresenter() {
        return new MeetingDetailPresenter();
    }

    @Override
    public MvpPresenter createPresenter() {
        return createDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a meeting there is nothing to draw or load, so the activity closes, and the
        // return skips the rest of setup that would dereference it.
        meetingInfo = (MeetingInfo) getIntent().getSerializableExtra("meetingInfo");
        if (meetingInfo == null) {
            finish();
            return;
        }

        // Member cells forward their taps to onMemberClick.
        memberAdapter = new VideoMeetDetailMemberAdapter(this, v -> {
            onMemberClick(v);
        });
        recyclerView.setAdapter(memberAdapter);
        recyclerView.setLayoutManager(new NoScrollGridLayoutManager(this, 5));

        initListeners();
        // Fill the views from the intent copy first; loadMeetingDetail then runs with the id of that
        // same meeting.
        updateView();

        ((MeetingDetailPresenter) getPresenter()).loadMeetingDetail(meetingInfo.getId());
    }

    private void initListeners() {
        setClickListener(backFi, this::onBackClick);
        setClickListener(moreFi, this::showMoreMenu);
        setClickListener(recallLayout, this::onRecallClick);
        subjectTv.setOnLongClickListener(this::onSubjectLongClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Builds the invite list with the owner id first, then each participant id in order. With no
     * participants it holds only the owner id, and no duplicate check is made, so an owner also
     * listed as a participant appears twice.
     */
    private void onRecallClick(View v) {
        //发起会议
        ArrayList<String> ids = new ArrayList<>();
        ids.add(meetingInfo.getOwnerId());
        if (CollectionUtils.isNotEmpty(meetingInfo.getParticipants())) {
            for (ParticipantInfo participant : meetingInfo.getParticipants()) {
                ids.add(participant.getId());
            }
        }
        ((MeetingDetailPresenter) getPresenter()).startInstantMeetingNow(this, ids);
    }

    /**
     * Returning true consumes the long press, so no ordinary click fires after the copy.
     */
    private boolean onSubjectLongClick(View v) {
        ClipboardUtils.copyText(subjectTv.getText().toString());
        showToast(getString(R.string.copy_success));
        return true;
    }

    private static void onMemberClick(View v) {

    }

    private void updateView() {

        // A null meeting, such as an edit result without its extra, hides the body and the recall
        // row and leaves the other views untouched.
        if (meetingInfo == null) {
            bodyScrollView.setVisibility(View.GONE);
            recallLayout.setVisibility(View.GONE);
            return;
        }

        bodyScrollView.setVisibility(View.VISIBLE);

        avatarView.setOrgUserAvatar(meetingInfo.getDisplayName(), meetingInfo.getOwnerUId());
        nameTv.setText(meetingInfo.getDisplayName());
        // Empty and null topics both take the else branch, which formats a title from the display
        // name instead.
        if (!TextUtils.isEmpty(meetingInfo.getTopic())) {
            subjectTv.setText(meetingInfo.getTopic());
        } else {
            subjectTv.setText(getString(R.string.order_phone_somes_meet, meetingInfo.getDisplayName()));
        }
        orderTimeTv.setText(DateTimeUtils.formatTime(meetingInfo.getStartTimeLong()));
        // The open-host flag is shown as the localized yes or no string.
        openHostTv.setText(meetingInfo.getOpenHostVideo() ? getString(R.string.ysx_yes) : getString(R.string.ysx_no));

        // The count and the grid appear only with at least one participant; for example, three
        // participants format the count string with 3 and hand that same list to the adapter.
        if (CollectionUtils.isNotEmpty(meetingInfo.getParticipants())) {
            memberLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            memberStatueTv.setText(getString(R.string.ysx_member_count, meetingInfo.getParticipants().size()));
            memberAdapter.setMembers(meetingInfo.getParticipants());
        } else {
            memberLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

        // Status 2 turns on both the status image and the recall row, and every other status hides
        // both, so a reload that changes the status flips them together.
        if (meetingInfo.getStatus() == 2) {
            statusIv.setVisibility(View.VISIBLE);
            recallLayout.setVisibility(View.VISIBLE);
        } else {
            statusIv.setVisibility(View.GONE);
            recallLayout.setVisibility(View.GONE);
        }

        // Both conditions must hold for the more icon to show; any other status, or a meeting not
        // belonging to the user, hides it.
        if (meetingInfo.getStatus() == 0 && meetingInfo.belongMe()) {
            moreFi.setVisibility(View.VISIBLE);
        } else {
            moreFi.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a two-entry popup and identifies the tapped entry by comparing its text with the same
     * string resources, so the labels here and the checks in doClick must stay identical.
     */
    private void showMoreMenu(View v) {
        List<ActionItem> items = new ArrayList<>();
        items.add(new ActionItem("", getString(R.string.order_phone_manager)));
        items.add(new ActionItem("", getString(R.string.order_phone_cancel_order)));
        ActionPopup actionPopup = new ActionPopup(this, items);
        actionPopup.setItemClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                actionPopup.dismiss();

                // Relies on the popup tagging each item view with its Integer index in items; a
                // missing or non-Integer tag would throw here.
                int position = (int) view.getTag();
                ActionItem item = items.get(position);
                String content = item.content;
                if (content.equals(getString(R.string.order_phone_manager))) {
                    // When canEdit is false, the user gets a toast and the view is redrawn from
                    // the current meetingInfo. 20000 is the request code that onActivityResult
                    // checks for the edited meeting.
                    if (meetingInfo.canEdit()) {
                        CreateVideoMeetActivity.startEdit(VideoMeetDetailActivity.this, meetingInfo, 20000);
                    } else {
                        VideoMeetDetailActivity.this.showToast(getString(R.string.ysx_3_min_not_edit));
                        updateView();
                    }
                } else if (content.equals(getString(R.string.order_phone_cancel_order))) {
                    // cancelMeeting is handed to the dialog as its callback, and the deletion
                    // result is shown through showMeetingDeleted.
                    DialogUtils.showTextDialog(VideoMeetDetailActivity.this, getString(R.string.del_card), this::cancelMeeting);
                }
            }

            private void cancelMeeting() {
                ((MeetingDetailPresenter) VideoMeetDetailActivity.this.presenter).deleteMeeting(meetingInfo);
            }
        });
        actionPopup.showAtRight(v, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the edit request replaces meetingInfo, read from the extra
        // "edit_meetingInfo"; any other result leaves the screen as it is.
        if (resultCode == RESULT_OK && requestCode == 20000) {
            meetingInfo = (MeetingInfo) data.getSerializableExtra("edit_meetingInfo");
            updateView();
        }
    }

    @Override
    public void showMeetingLoaded(MeetingInfo meetingInfo) {
        this.meetingInfo = meetingInfo;
        updateView();
    }

    @Override
    public void showMeetingDeleted(MeetingInfo meetingInfo) {
        // VideoMeetListActivity reloads its list on this event, so the list is refreshed before
        // this screen closes.
        EventBus.getDefault().post(new ConferenceEventStub());
        finish();
    }
}
