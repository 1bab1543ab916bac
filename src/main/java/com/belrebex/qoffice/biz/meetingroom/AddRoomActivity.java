/*
 * Fills a room form from an optional RoomVo extra, and on save validates the form and copies its
 * fields back into a RoomVo. The room then goes to RoomEditPresenter as an edit, a verified add or
 * a plain add. The presenter reports back through the RoomEditView callbacks. On success an
 * EventRoom is posted and the room is returned in the result intent, so both event listeners and
 * the caller get it.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.core.eventbus.EventRoom;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.mvp.RoomEditContract;
import com.belrebex.qoffice.biz.meetingroom.mvp.RoomEditPresenter;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

/**
 * Adds a meeting room to an organisation or edits one. With becomeAdmin (offered when the
 * organisation has no room admin yet) the user is first registered as room admin, then the room
 * is added. The change goes out as an EventRoom and RESULT_OK.
 */
public class AddRoomActivity extends AppBaseActivity implements RoomEditContract.RoomEditView {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_location)
    EditText etLocation;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.et_equipments)
    EditText etEquipments;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.cb_approve)
    CheckBox cbApprove;

    /**
     * Created in onCreate with the intent's organisation id; every save goes through it.
     */
    private RoomEditPresenter roomPresenter;
    /**
     * Non-null only when the screen was opened by startEdit; it decides between editing and
     * adding.
     */
    private RoomVo room;
    private boolean becomeAdmin;

    public static void start(Activity activity, long orgId, boolean becomeAdmin, int requestCode) {
        Intent intent = new Intent(activity, AddRoomActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("becomeAdmin", becomeAdmin);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * No becomeAdmin extra is put here, so an edit always reads it as false.
     */
    public static void startEdit(Activity activity, long orgId, RoomVo room, int requestCode) {
        Intent intent = new Intent(activity, AddRoomActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("roomVo", room);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        // Defaults to 0 when the extra is missing; both start and startEdit always put it.
        long orgId = getIntent().getLongExtra("orgId", 0);
        becomeAdmin = getIntent().getBooleanExtra("becomeAdmin", false);
        roomPresenter = new RoomEditPresenter(this, orgId);
        room = (RoomVo) getIntent().getSerializableExtra("roomVo");
        if (room != null) {
            etName.setText(room.getName());
            etLocation.setText(room.getLocation());
            // A count of 0 or less is shown as an empty field, and saving an empty field sends 0
            // back.
            etCount.setText(room.getHoldCounts() > 0 ? String.valueOf(room.getHoldCounts()) : "");
            etEquipments.setText(room.getEquipments());
            etRemark.setText(room.getRemark());
            cbApprove.setChecked(room.isIfNeedApprove());
        }
    }

    @OnClick(R.id.tv_save)
    public void onSaveClicked() {
        String name = etName.getText().toString().trim();
        // An empty or blank name only focuses the field; nothing is sent and no message appears.
        if (TextUtils.isEmpty(name)) {
            etName.requestFocus();
            return;
        }
        boolean editing = room != null;
        // When editing, the RoomVo from the intent is changed in place, not copied, and that same
        // object is what comes back to the caller.
        RoomVo vo = editing ? room : new RoomVo();
        vo.setOrgId(getIntent().getLongExtra("orgId", 0));
        vo.setName(name);
        vo.setLocation(etLocation.getText().toString().trim());
        String count = etCount.getText().toString().trim();
        // For example "12" becomes 12, and a blank field becomes 0.
        vo.setHoldCounts(TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count));
        vo.setEquipments(etEquipments.getText().toString().trim());
        vo.setRemark(etRemark.getText().toString().trim());
        vo.setIfNeedApprove(cbApprove.isChecked());
        // Editing is checked first, so becomeAdmin matters only for a new room.
        if (editing) {
            roomPresenter.editRoom(vo);
        } else if (becomeAdmin) {
            roomPresenter.verifyRoomThenAdd(vo);
        } else {
            roomPresenter.addRoom(vo);
        }
    }

    @Override
    public void showToast(String message) {
        // Messages from the presenter are shown through the base activity's onMessage.
        onMessage(message);
    }

    @Override
    public void onRoomAdded(RoomVo newRoom) {
        finishWith(EventRoom.TYPE_ADD, newRoom);
    }

    @Override
    public void onRoomEdited(RoomVo vo) {
        finishWith(EventRoom.TYPE_MODIFY, vo);
    }

    private void finishWith(int type, RoomVo vo) {
        // The event is posted before setResult and finish, and both carry the same object, so
        // listeners and the caller see identical data.
        EventBus.getDefault().post(new EventRoom(type, vo));
        setResult(RESULT_OK, new Intent().putExtra("roomVo", vo));
        finish();
    }
}
