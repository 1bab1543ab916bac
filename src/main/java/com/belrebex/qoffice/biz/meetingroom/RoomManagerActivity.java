/*
 * Lists an organization's meeting rooms and lets the user add, edit, enable, suspend and delete
 * them. RoomListPresenter performs each request and reports back through the RoomListView
 * callbacks. Those callbacks change the adapter's list in place, re-sort it with
 * MeetingRoomHelper.sortRooms and redraw it. Changes are also posted as EventRoom on the default
 * EventBus: type 1 for an updated room and 2 for a removed one. Because this activity registers
 * itself in onCreate, it receives its own posts as well as events from other screens, including
 * type 3 to insert a room and type 4 to reload.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.core.eventbus.EventRoom;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.adapter.MeetingRoomListAdapter;
import com.belrebex.qoffice.biz.meetingroom.model.DisableInfoVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.mvp.RoomListContract;
import com.belrebex.qoffice.biz.meetingroom.mvp.RoomListPresenter;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RoomManagerActivity extends SwipeBackActivity implements
        AutoLoadRecyclerView.LoadMoreListener, RoomListContract.RoomListView, MeetingRoomListAdapter.OnRoomActionListener {

    @BindView(R.id.room_list)
    AutoLoadRecyclerView roomList;

    private MeetingRoomListAdapter adapter;
    /**
     * List handed to the adapter when it is built; later reads and writes go through
     * adapter.getRooms() and setRooms().
     */
    private List<RoomVo> rooms = new ArrayList<>();
    private long orgId;
    private RoomListPresenter presenter;
    /**
     * Holds the suspend-reason dialog most recently built by showSuspendDialog, so suspendRoom can
     * dismiss it after confirm.
     */
    private CommonDialog suspendDialog;

    public static void launch(Context context, long orgId) {
        Intent intent = new Intent(context, RoomManagerActivity.class);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_manager);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; events arrive in onEventMainThread.
        EventBus.getDefault().register(this);
        // 优先使用intent传递的orgId，否则使用当前组织
        orgId = getIntent().getLongExtra("orgId", AccountManager.getInstance().getCurrentOrgId());
        presenter = new RoomListPresenter(this, orgId);
        initBack();
        // The adapter must exist before loadRooms runs, because loadRooms reads
        // adapter.getLastRoomId().
        adapter = new MeetingRoomListAdapter(this, rooms, this,2);
        roomList.setLayoutManager(new LinearLayoutManager(this));
        roomList.setAdapter(adapter);
        roomList.setLoadMoreListener(this);
        loadRooms();
    }

    private void loadRooms() {
        // Sends the adapter's last room id together with the fixed arguments -1 and 0. It is
        // called from onCreate, onLoadMore and event type 4, and the presenter answers through
        // showRooms.
        presenter.loadRooms(-1, adapter.getLastRoomId(), 0);
    }

    @Override
    public void onAddRoom() {
        // Opens AddRoomActivity with request code 1000; editing uses 1001.
        AddRoomActivity.start(this, orgId, false, 1000);
    }

    @Override
    public void onRoomClick(RoomVo roomVo) {
    }

    @Override
    public void onOpenRoom(RoomVo roomVo) {
        presenter.enableRoom(roomVo.getOrgId(), roomVo.getRoomId());
    }

    @Override
    public void onSuspendRoom(RoomVo roomVo) {
        showSuspendDialog(roomVo);
    }

    @Override
    public void onEditRoom(RoomVo roomVo) {
        AddRoomActivity.startEdit(this, orgId, roomVo, 1001);
    }

    @Override
    public void onSuspendIconClick(RoomVo roomVo) {

        // The suspend icon shows MeetingRoomHelper's dialog for the room, while the onSuspendRoom
        // action opens this class's own reason-entry dialog.
        MeetingRoomHelper.showSuspendDialog(this, roomVo);
    }

    @Override
    public void onDeleteRoom(final RoomVo room) {
        // The delete request is sent only after the user confirms, and the click is logged to
        // OfficeEvents first.
        CommonDialog dialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                OfficeEvents.onEvent(ClickEvents.meetingroomListDeleteClick);
                presenter.deleteRoom(room);
            }
        });
        dialog.setTitleAndDesc("", getString(R.string.meeting_room_del_room_title));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onLoadMore() {
        // Paging continues only once more than 15 items are shown. With 12 items, a scroll to the
        // end sends nothing; with 20, it calls loadRooms.
        if (adapter.getItemCount() > 15) {
            loadRooms();
        }
    }

    private void showSuspendDialog(RoomVo roomVo) {
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(com.belrebex.ysx.R.layout.dialog_edittext_layout, null);
        EditText editText = contentView.findViewById(com.belrebex.ysx.R.id.editText);
        InputFilter[] filters = new InputFilter[1];
        // The reason is capped at 32 characters.
        filters[0] = new InputFilter.LengthFilter(32);
        editText.setFilters(filters);
        editText.setHint(R.string.meeting_room_suspend_reason_hint);
        TextView title = contentView.findViewById(com.belrebex.mail.R.id.title_tv);
        title.setText(R.string.meeting_room_suspend_reason_dialog_tip);
        title.setVisibility(View.VISIBLE);
        // The lambda captures this dialog's EditText and room, so each dialog suspends the room it
        // was opened for.
        suspendDialog = new CommonDialog(this, () -> suspendRoom(editText, roomVo));
        suspendDialog.setDialogTitle(getString(R.string.meeting_room_suspend_reason_dialog));
        // Keeps the dialog open after confirm, so suspendRoom has to hide the keyboard and dismiss
        // the dialog itself.
        suspendDialog.setKeepOnConfirm(true);
        suspendDialog.setCustomView(contentView);
        suspendDialog.setCancelCallback(new CommonDialog.CancelCallback() {
            @Override
            public void onCancel() {
                AppUtils.hideKeyboard(RoomManagerActivity.this, editText);
            }
        });
        suspendDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AppUtils.showKeyboard(RoomManagerActivity.this, editText);
            }
        });
        suspendDialog.show();
    }

    private void suspendRoom(EditText editText, RoomVo roomVo) {
        // The trimmed reason may be empty and is stored as it is.
        String text = editText.getText().toString().trim();
        DisableInfoVo disableInfoVo = new DisableInfoVo();
        disableInfoVo.setUid(AccountManager.getInstance().getUserId());
        disableInfoVo.setName(AccountManager.getInstance().getUserName());
        disableInfoVo.setReason(text);
        // The room object is marked disabled, with the current user's id, name and reason, before
        // disableRoom is called.
        roomVo.setDisableInfo(disableInfoVo);
        roomVo.setIsDisabled(true);

        presenter.disableRoom(roomVo);

        AppUtils.hideKeyboard(this, editText);
        suspendDialog.dismiss();
    }

    @Override
    public void showRooms(int type, List<RoomVo> roomVos, boolean isRefresh) {
        // When isRefresh is true, the new page is appended to the adapter's current list and the
        // list's loading flag is cleared. Otherwise the page replaces the whole list.
        if (isRefresh) {
            List<RoomVo> roomVoList = adapter.getRooms();
            roomVoList.addAll(roomVos);
            adapter.setRooms(roomVoList);
            roomList.setLoading(false);
        } else {
            adapter.setRooms(roomVos);
        }
    }

    @Override
    public void onRoomEnabled(long roomId) {
        showToast(R.string.meeting_room_open_success);
        // Only the disabled flag changes here; any disable info already on the object stays.
        updateRoomDisabled(roomId, false);
    }

    @Override
    public void onRoomDisabled(RoomVo roomVo) {
        showToast(R.string.meeting_room_suspend_success);
        refreshRoom(roomVo);
    }

    /**
     * 修改会议室是否禁用
     *
     * @param roomId
     * @param disabled
     */
    private void updateRoomDisabled(long roomId, boolean disabled) {
        // An empty or null list returns early, so nothing is sorted or posted.
        if (CollectionUtils.isEmpty(adapter.getRooms())) {
            return;
        }
        // Flips the flag on the first room with a matching id and posts a type 1 event for it. The
        // list is re-sorted and redrawn even when no id matches.
        for (RoomVo roomVo : adapter.getRooms()) {
            if (roomVo.getRoomId() == roomId) {
                roomVo.setIsDisabled(disabled);
                postRoomEvent(1, roomVo);
                break;
            }
        }
        MeetingRoomHelper.sortRooms(adapter.getRooms());
        adapter.notifyDataSetChanged();
    }

    private void refreshRoom(RoomVo roomVo) {
        if (CollectionUtils.isEmpty(adapter.getRooms())) {
            return;
        }
        // No field is changed here. The loop only posts a type 1 event carrying the passed room
        // when a row with its id exists; sorting and redraw follow either way.
        for (RoomVo room : adapter.getRooms()) {
            if (room.getRoomId() == roomVo.getRoomId()) {
                postRoomEvent(1, roomVo);
                break;
            }
        }
        MeetingRoomHelper.sortRooms(adapter.getRooms());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRoomRemoved(long roomId) {
        List<RoomVo> roomList = adapter.getRooms();
        if (CollectionUtils.isNotEmpty(roomList)) {
            // The loop breaks right after remove, which keeps the for-each from advancing over the
            // changed list and throwing ConcurrentModificationException.
            for (RoomVo roomVo : roomList) {
                if (roomVo.getRoomId() == roomId) {
                    roomList.remove(roomVo);
                    postRoomEvent(2, roomVo);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
        // The success toast shows even when the list is empty or no row matched.
        showToast(R.string.meeting_room_del_success);
    }

    private void postRoomEvent(int type, RoomVo roomVo) {
        EventBus.getDefault().post(new EventRoom(type, roomVo));
    }

    /**
     * EventBus calls this on the main thread for every EventRoom, including the ones this activity
     * posts itself. Every branch ends in a full notifyDataSetChanged.
     */
    public void onEventMainThread(EventRoom event) {
        switch (event.type) {
            case 3:
                List<RoomVo> roomVos = adapter.getRooms();
                // Type 3 puts the new room first, without re-sorting.
                roomVos.add(0, event.roomVo);
                adapter.setRooms(roomVos);
                break;
            case 1:
                int pos = 0;
                RoomVo roomVo = event.roomVo;
                List<RoomVo> roomVoList = adapter.getRooms();
                if (CollectionUtils.isEmpty(roomVoList)) {
                    List<RoomVo> emptyRoomVos = new ArrayList<>();
                    emptyRoomVos.add(roomVo);
                    break;
                }
                // Type 1 swaps the row with the same id for the event's object at the same index.
                // The position given to notifyItemChanged is that index plus one, or 0 when no id
                // matches.
                for (int i = 0; i < roomVoList.size(); i++) {
                    if (roomVoList.get(i).getRoomId() == roomVo.getRoomId()) {
                        roomVoList.remove(i);
                        pos = i + 1;
                        roomVoList.add(i, roomVo);
                        break;
                    }
                }
                adapter.notifyItemChanged(pos);
                break;
            case 2:
                // Type 2 passes the adapter a bare RoomVo that carries only the event's roomId.
                RoomVo delroomVo = new RoomVo();
                delroomVo.setRoomId(event.roomId);
                adapter.removeRoom(delroomVo);
                break;
            case 4:
                // Type 4 calls loadRooms with the adapter's current last room id.
                loadRooms();
                break;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no further events reach the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
