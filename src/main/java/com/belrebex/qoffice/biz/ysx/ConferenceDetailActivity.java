/*
 * Shows one conference passed in the intent extra "conferenceVO". Its members appear in a
 * four-column grid drawn by ConferenceAdapter, next to mute and close controls. The mute and close
 * clicks go through ConferenceControlPresenter. The presenter answers through onMuted, onUnmuted,
 * onMembersAdded and onConferenceClosed, which refresh the label or the grid, or finish the
 * screen. Contacts picked with request code 10000 become ConferenceMemberVO entries passed to
 * addMembers. ConferenceMemberGroup events from EventBus update the in-conference flags of
 * matching members in the same conference object the adapter draws.
 */
package com.belrebex.qoffice.biz.ysx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.model2.ConferenceMemberGroup;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.ysx.adapter.ConferenceAdapter;
import com.belrebex.qoffice.biz.ysx.meeting.ConferenceControlPresenter;
import com.belrebex.qoffice.biz.ysx.meeting.ConferenceControlView;
import com.belrebex.qoffice.biz.ysx.model.ConferenceMemberVO;
import com.belrebex.qoffice.biz.ysx.model.ConferenceVO;
import com.belrebex.router.model.IUserVo;
import com.belrebex.ysx.R;
import com.belrebex.ysx.R2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ConferenceDetailActivity extends SwipeBackActivity implements ConferenceControlView {

    @BindView(R2.id.title_bar)
    TitleTopBar titleBar;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.mute_fi)
    FontIcon muteFi;
    @BindView(R2.id.mute_tv)
    TextView muteTv;
    @BindView(R2.id.mute_layout)
    LinearLayout muteLayout;
    @BindView(R2.id.close_layout)
    LinearLayout closeLayout;
    /**
     * Shared with the adapter. Member updates change this object in place and then notify the
     * adapter, so no new data is handed over.
     */
    private ConferenceVO conference;
    private ConferenceAdapter adapter;

    public static void start(Context context, ConferenceVO conferenceVO) {
        Intent intent = new Intent(context, ConferenceDetailActivity.class);
        IntentWrapper.putExtra(intent, "conferenceVO", conferenceVO);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_room_detail;
    }

    @Override
    public ConferenceControlPresenter buildPresenter() {
        return new ConferenceControlPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the null check below. So even when the screen finishes at
        // once, the unregister in onDestroy has a matching registration.
        EventBus.getDefault().register(this);
        conference = (ConferenceVO) IntentWrapper.getExtra(getIntent(), "conferenceVO");
        // A missing extra closes the screen, because the code below and the click and event
        // handlers all dereference conference.
        if (conference == null) {
            finish();
            return;
        }

        titleBar.setTitle(getString(R.string.who_conference, UserSession.getInstance().getMyName()));
        adapter = new ConferenceAdapter(this, conference, (ConferenceControlPresenter) getPresenter());
        // Position 0 spans all four columns and every other item takes one. For example, 9 items
        // give a full-width first row followed by two rows of four.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //该item占4个位置，即占满一行
                return position == 0 ? layoutManager.getSpanCount() : 1;
            }
        });

        // Sets the mute label from the flag the conference arrived with, before any click can
        // change it.
        updateMuteState();
        initListeners();
    }

    private void initListeners() {
        initBack();
        setOnClickListener(muteLayout, this::onMuteClick);
        setOnClickListener(closeLayout, this::onCloseClick);
    }

    private void onMuteClick(View view) {
        // Picks unmute or mute from the current flag. The label is not changed here; it changes in
        // onMuted or onUnmuted once the presenter reports back.
        if (conference.getMute()) {
            ((ConferenceControlPresenter) getPresenter()).unmuteConference(conference);

        } else {
            ((ConferenceControlPresenter) getPresenter()).muteConference(conference);


        }
    }

    private void onCloseClick(View view) {
        ((ConferenceControlPresenter) getPresenter()).closeConference(conference);
    }

    private void updateMuteState() {
        // The icon and text offer the opposite action: a muted conference shows the cancel-mute
        // text, and an unmuted one shows the mute text.
        if (conference.getMute()) {
            muteFi.setText(R.string.icon_font_yijingyin);
            muteTv.setText(R.string.cancel_mute_conference);
        } else {
            muteFi.setText(R.string.icon_font_biyin);
            muteTv.setText(R.string.mute_conference);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 10000 is handled. Each selected contact's uid and name
        // become one ConferenceMemberVO. A null or empty selection sends nothing to the presenter.
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            List<? extends IUserVo> selectedContacts = (List<? extends IUserVo>) IntentWrapper.getExtra(data, "ret_data");
            if (CollectionUtils.isNotEmpty(selectedContacts)) {
                List<ConferenceMemberVO> members = new ArrayList<>();
                for (IUserVo contact : selectedContacts) {
                    members.add(new ConferenceMemberVO(contact.getUid(), contact.getName()));
                }
                ((ConferenceControlPresenter) getPresenter()).addMembers(conference, members);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ConferenceMemberGroup group) {
        // Skips null events, events whose conferenceId differs from this conference, and events
        // without members.
        if (group == null
                || group.conferenceId != conference.getConferenceId()
                || !CollectionUtils.isNotEmpty(group.members)) {
            return;
        }

        List<ConferenceMemberVO> newMembers = group.members;
        // Only members already in the conference get updated. indexOf finds each one's counterpart
        // through ConferenceMemberVO equality, and members found only in the event are not added.
        // The adapter is notified only when the conference has members.
        if (CollectionUtils.isNotEmpty(conference.getMembers())) {
            for (ConferenceMemberVO member : conference.getMembers()) {
                int index = newMembers.indexOf(member);
                if (index >= 0) {
                    member.setIsInConference(newMembers.get(index).getIsInConference());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMembersAdded() {
        // Redraws the grid from the shared conference object.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMuted() {
        updateMuteState();
    }

    @Override
    public void onUnmuted() {
        updateMuteState();
    }

    @Override
    public void onConferenceClosed() {
        // Once the presenter reports the conference closed, the screen finishes.
        finish();
    }
}
