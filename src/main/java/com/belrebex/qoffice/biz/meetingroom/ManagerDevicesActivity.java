/*
 * Lists an organization's devices and applies single add, remove or rename updates to that list.
 * startForOrg passes the org id; onCreate falls back to the current org when it is absent, builds
 * the adapter over the shared devices list and asks DevicePresenter to load. showDevices replaces
 * the list contents in place, while onDeviceUpdated edits it and notifies the adapter.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belrebex.base.R;
import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.adapter.ManagerDevicesAdapter;
import com.belrebex.qoffice.biz.meetingroom.model.Device;
import com.belrebex.qoffice.biz.meetingroom.mvp.DevicePresenter;
import com.belrebex.qoffice.biz.meetingroom.mvp.DeviceView;

import java.util.ArrayList;
import java.util.List;

public class ManagerDevicesActivity extends SwipeBackActivity implements DeviceView {

    public static void startForOrg(Context act, long orgId) {
        Intent intent = new Intent(act, ManagerDevicesActivity.class);
        intent.putExtra("orgId", orgId);
        act.startActivity(intent);
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Shared with the adapter, so it must be changed in place and followed by a notify call.
     */
    private List<Device> devices = new ArrayList<>();
    private ManagerDevicesAdapter adapter;

    @Override
    public int getLayoutId() {
        return com.belrebex.uban.R.layout.activity_room_devices;
    }

    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        long orgId = getIntent().getLongExtra("orgId", AccountManager.getInstance().getCurrentOrgId());

        // The cast relies on the presenter coming from createPresenter, which builds a
        // DevicePresenter; the same presenter is handed to the adapter.
        adapter = new ManagerDevicesAdapter(this, orgId, devices, (DevicePresenter) getPresenter());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        ((DevicePresenter) getPresenter()).loadDevices(orgId);
    }

    @Override
    public void showDevices(List<Device> devices) {
        // A null or empty result leaves the list empty.
        this.devices.clear();
        if (CollectionUtils.isNotEmpty(devices)) {
            this.devices.addAll(devices);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeviceUpdated(int op, int position, Device device) {
        // op: 1 add, 2 remove, 3 rename; position includes a leading header row
        if (op == 1) {
            // New devices go to the front, with a full refresh.
            devices.add(0, device);
            adapter.notifyDataSetChanged();
        } else if (op == 2) {
            // With the header offset, adapter position 3 maps to list index 2. Op values other
            // than 1, 2 and 3 are ignored.
            devices.remove(position - 1);
            adapter.notifyItemRemoved(position);
        } else if (op == 3) {
            devices.get(position - 1).setName(device.getName());
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Factory for the presenter that createPresenter returns.
     */
    public DevicePresenter buildPresenter() {
        return new DevicePresenter();
    }
}
