/*
 * Lists conference rooms from ConferenceRoomPresenter2 in a pull-to-refresh list and starts a
 * conference in a tapped room. A tap stores the room in selectedRoom and opens the contact picker
 * with request code 10000. onActivityResult then asks the presenter to create a conference in that
 * room with the picked contacts. showConferenceCreated opens ConferenceDetailActivity for the
 * result. The list reloads on pull, after a room deletion, and whenever a ConferenceRecordStub
 * arrives on EventBus; AddConferenceRoomActivity posts that event after creating a room.
 */
package com.belrebex.qoffice.biz.ysx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belrebex.base.core.model2.ConferenceRecordStub;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.ysx.adapter.VideoRoomListAdapter;
import com.belrebex.qoffice.biz.ysx.meeting.ConferenceRoomPresenter2;
import com.belrebex.qoffice.biz.ysx.meeting.ConferenceRoomView2;
import com.belrebex.qoffice.biz.ysx.model.ConferenceRoomVO;
import com.belrebex.qoffice.biz.ysx.model.ConferenceVO;
import com.belrebex.router.action.ContactSelectRouter;
import com.belrebex.ysx.R;
import com.belrebex.ysx.R2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConferenceRoomListActivity extends SwipeBackActivity implements ConferenceRoomView2 {

    @BindView(R2.id.back)
    FontIcon backFi;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * This is the same list instance the adapter holds, so showRooms refills it in place instead
     * of replacing it.
     */
    private List<ConferenceRoomVO> rooms = new ArrayList<>();
    private VideoRoomListAdapter adapter;
    /**
     * Keeps the tapped room across the trip to the contact picker. It stays null until a room is
     * tapped.
     */
    private ConferenceRoomVO selectedRoom;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ConferenceRoomListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_room_list;
    }

    @Override
    public ConferenceRoomPresenter2 buildPresenter() {
        return new ConferenceRoomPresenter2();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        adapter = new VideoRoomListAdapter(this, rooms, (ConferenceRoomPresenter2) getPresenter(), this::onRoomClick);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setColorSchemeResources(R.color.c_brand, R.color.c_brand1);
        refreshLayout.setOnRefreshListener(this::loadRooms);
        // The list stays hidden until the first showRooms call makes it visible.
        refreshLayout.setVisibility(View.INVISIBLE);

        setOnClickListener(backFi, this::onBackClick);
        ((ConferenceRoomPresenter2) getPresenter()).loadRooms(true);
    }

    private void onRoomClick(View v) {
        // The clicked view's tag is cast to ConferenceRoomVO. The 10000 passed to the picker is
        // the same code that onActivityResult checks.
        selectedRoom = (ConferenceRoomVO) v.getTag();
        ContactSelectRouter.openSelectPerson(this, 1, 8, 0, 1, 10000);
    }

    /**
     * Pull-to-refresh loads with false. The first load, the event handler and the deletion
     * callback all pass true.
     */
    private void loadRooms() {
        ((ConferenceRoomPresenter2) getPresenter()).loadRooms(false);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            List selectedContacts = (List) IntentWrapper.getExtra(data, "ret_data");
            // Creation runs only when a room was selected and at least one contact came back. The
            // contact list goes to the presenter unchanged.
            if (selectedRoom != null && CollectionUtils.isNotEmpty(selectedContacts)) {
                ((ConferenceRoomPresenter2) getPresenter()).createConference(selectedRoom.getRoomId(), selectedContacts);
            }
        }
    }

    /**
     * Any ConferenceRecordStub reloads the list, whatever it contains.
     */
    public void onEventMainThread(ConferenceRecordStub event) {
        ((ConferenceRoomPresenter2) getPresenter()).loadRooms(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showRooms(List<ConferenceRoomVO> rooms) {
        // Each result stops the refresh spinner and replaces the list contents. A null or empty
        // result leaves the list empty.
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);

        this.rooms.clear();
        if (!CollectionUtils.isEmpty((Collection) rooms)) {
            this.rooms.addAll(rooms);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRoomDeleted(ConferenceRoomVO room) {
        ((ConferenceRoomPresenter2) getPresenter()).loadRooms(true);
    }

    @Override
    public void showConferenceCreated(ConferenceVO conference) {
        // Each created conference opens its own detail screen.
        ConferenceDetailActivity.start(this, conference);
    }

}
