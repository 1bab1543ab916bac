/*
 * Lists video meetings after first asking MeetingListPresenter.queryStatus for a status code for
 * the current org. Code 2 leads to initData and then loadMeetings, whose rows arrive through
 * showMeetings. Any other code opens a web page and closes this screen. From the list the user can
 * open rooms, start a meeting from a contact pick, or book one. The list reloads on each
 * ConferenceEventStub that other screens post, such as the detail screen after a delete.
 */
package com.belrebex.qoffice.biz.ysx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.model2.ConferenceEventStub;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.ysx.meeting.MeetingListPresenter;
import com.belrebex.qoffice.biz.ysx.meeting.MeetingListView;
import com.belrebex.qoffice.biz.ysx.adapter.VideoMeetListAdapter;
import com.belrebex.qoffice.biz.ysx.model.MeetListItemVo;
import com.belrebex.qoffice.biz.ysx.model.MeetingInfo;
import com.belrebex.router.action.ContactSelectRouter;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VideoMeetListActivity extends SwipeBackActivity implements MeetingListView {

    @BindView(R.id.back)
    FontIcon backFi;

    @BindView(R.id.right_tv)
    TextView rightTv;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.order_meet_tv)
    CustomizedButton orderMeetTv;

    @BindView(R.id.start_meet_tv)
    CustomizedButton startMeetTv;

    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    /**
     * Shared with the adapter by reference; showMeetings refills this same list in place, so
     * reassigning it would leave the adapter showing the old list.
     */
    private List<MeetListItemVo> meetList = new ArrayList<>();

    private VideoMeetListAdapter adapter;

    /**
     * Opened by handleMeetAction for any status code other than 1 or 2.
     */
    public static String homeUrl = "https://portal.example:9801/h5-agg/yunshixun/1/index.html#/";

    /**
     * Opened by handleMeetAction for status code 1.
     */
    public static String applyUrl = "https://portal.example:9801/h5-agg/yunshixun/1/index.html#/apply";

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_meet_list;
    }

    public MeetingListPresenter createListPresenter() {
        return new MeetingListPresenter();
    }

    @Override
    public MvpPresenter createPresenter() {
        return createListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so ConferenceEventStub posts reach
        // onEventMainThread only while the activity exists.
        EventBus.getDefault().register(this);
        // The adapter takes the presenter field directly, so the presenter must already exist once
        // super.onCreate returns.
        adapter = new VideoMeetListAdapter(this, meetList, (MeetingListPresenter) presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Hidden until showMeetings first delivers data.
        recyclerView.setVisibility(View.INVISIBLE);

        initListeners();

        // Hidden until onQueryResult reports success, so the start and book buttons cannot be used
        // before then.
        bottomLayout.setVisibility(View.GONE);
        ((MeetingListPresenter) getPresenter()).queryStatus(MeetingHelper.getOrgId(), this::handleMeetAction);
    }

    /**
     * Compares the unboxed code: 2 goes on to initData, 1 opens applyUrl and finishes, and
     * anything else (for example 0 or 3) opens homeUrl and finishes.
     */
    private void handleMeetAction(Integer code){
        if(code == 2){
            ((MeetingListPresenter) getPresenter()).initData(this::onQueryResult);
        }else if(code == 1){
            MeetingHelper.openMeetingPage(this,applyUrl);
            finish();
        }else{
            MeetingHelper.openMeetingPage(this,homeUrl);
            finish();
        }
    }

    /**
     * On success, meetings are loaded and the bottom buttons appear; on failure, code is shown as
     * the message and the buttons stay hidden.
     */
    private void onQueryResult(Boolean result,String code){
        if(result){
            ((MeetingListPresenter) getPresenter()).loadMeetings();
            bottomLayout.setVisibility(View.VISIBLE);
        }else{
            showMessage(code);
            bottomLayout.setVisibility(View.GONE);
        }

    }

    private void initListeners() {
        setClickListener(backFi, this::onBackClick);
        setClickListener(rightTv, this::onRoomClick);
        setClickListener(startMeetTv, this::onStartMeetClick);
        setClickListener(orderMeetTv, this::onOrderMeetClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onRoomClick(View v) {
        //会议室
        ConferenceRoomListActivity.start(this);
    }

    private void onStartMeetClick(View v) {
        // 10000 is the request code that onActivityResult matches to read the picked contacts, and
        // MeetingHelper.getMemberLimit supplies the cap passed in.
        ContactSelectRouter.openSelectPerson(this, 1, MeetingHelper.getMemberLimit()
                , 2, 115, 10000);
    }

    private void onOrderMeetClick(View v) {
        CreateVideoMeetActivity.startCreate(this);
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread for each matching post, so
     * the reload here can touch views.
     */
    public void onEventMainThread(ConferenceEventStub stub) {
        ((MeetingListPresenter) getPresenter()).loadMeetings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful contact pick creates a meeting, using the list stored under
        // "ret_data".
        if (resultCode == RESULT_OK && requestCode == 10000) {
            List result = (List) IntentWrapper.getExtra(data, "ret_data");
            ((MeetingListPresenter) getPresenter()).createMeeting(this, result);
        }
    }

    @Override
    public void showMeetings(List<MeetListItemVo> meetings) {
        recyclerView.setVisibility(View.VISIBLE);
        meetList.clear();
        // An empty result leaves meetList cleared rather than keeping the previous rows.
        if (!CollectionUtils.isEmpty((Collection) meetings)) {
            meetList.addAll(meetings);
        }
        // A full refresh is needed because the list contents were replaced as a whole.
        adapter.notifyDataSetChanged();
    }

    /**
     * Responds by reloading the whole list.
     */
    @Override
    public void showDetail(MeetingInfo meetingInfo) {
        ((MeetingListPresenter) getPresenter()).loadMeetings();
    }
}
