/*
 * Lists a meeting room's devices in a RecyclerView where position 0 is an add header and every
 * later position is a device row. Adding, editing and deleting each open a dialog first. Each then
 * calls DevicePresenter.updateDevice with the room id, the shared device list, a Device, the
 * adapter position and an operation code: 1 for add, 3 for edit, 2 for delete. This class does not
 * modify the list itself. Device rows store their Device as the itemView tag in bind, so the click
 * handlers can read it back.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.meetingroom.mvp.DevicePresenter;
import com.belrebex.qoffice.biz.meetingroom.model.Device;
import com.belrebex.uban.R;

import java.util.List;

public class ManagerDevicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<Device> devices;
    private long roomId;
    /**
     * This receives every add, edit and delete request, and the last int argument tells which one
     * it is.
     */
    private DevicePresenter deviceOperator;

    public ManagerDevicesAdapter(Activity activity, long roomId, List<Device> devices, DevicePresenter deviceOperator) {
        this.activity = activity;
        this.devices = devices;
        this.roomId = roomId;
        this.deviceOperator = deviceOperator;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // View type 0 is the header and 1 is a device row, matching getItemViewType.
        switch (viewType) {
            case 0:
                return new HeaderViewHolder(inflater.inflate(R.layout.item_add_devices, parent, false));
            case 1:
                return new NotAddViewHolder(inflater.inflate(R.layout.item_devices_record, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows need no binding. Device rows are shifted by one because the header occupies
        // position 0; for example, position 3 shows devices.get(2).
        if (holder instanceof NotAddViewHolder) {
            ((NotAddViewHolder) holder).bind(devices.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still gives one row, the header. For example, 4 devices give 5
        // rows.
        return CollectionUtils.isEmpty(devices) ? 1 : devices.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    class NotAddViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.mail.R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.edit_tv)
        TextView editTv;
        @BindView(R.id.delete_tv)
        TextView deleteTv;
        @BindView(com.belrebex.base.R.id.line_view)
        View lineView;

        private NotAddViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
            editTv.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The Device is read from the tag set in bind, so it matches the row's current
                    // content. Its name prefills the edit dialog.
                    Device device = (Device) root.getTag();
                    DialogUtils.showTextInputDialogWithError(activity, activity.getString(R.string.meet_edit_new_device),
                            device.getName(), activity.getString(R.string.meet_new_device_hint),
                            activity.getString(R.string.meet_new_device_hint), 16, this::updateDevice);
                }

                // Sends a new Device carrying only the entered name. The position passed is the
                // adapter position, which is one more than the device's index in the list.
                private void updateDevice(String name) {
                    // 3: edit
                    deviceOperator.updateDevice(roomId, devices, new Device(name), getAdapterPosition(), 3);
                }
            });
            deleteTv.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // Deletion runs only from the confirmation dialog's callback. The row root is
                    // passed so that the Device is read from its tag at that moment.
                    DialogUtils.showTextDialog(activity, activity.getString(R.string.meet_device_delete_confirm), () -> deleteDevice(root));
                }

                private void deleteDevice(View view) {
                    Device device = (Device) view.getTag();
                    // 2: delete
                    deviceOperator.updateDevice(roomId, devices, device, getAdapterPosition(), 2);
                }
            });
        }

        /**
         * Called from onBindViewHolder for each device row; the tag set here is what the edit and
         * delete handlers read.
         */
        private void bind(Device device) {
            itemView.setTag(device);
            nameTv.setText(device.getName());
            // getItemCount is the outer adapter's count, header included. With 3 devices there are
            // 4 rows, so position 3 satisfies 3 >= 4 - 1 and its divider is hidden.
            if (getAdapterPosition() >= getItemCount() - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
        }

    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.ysx.R.id.add_layout)
        LinearLayout addLayout;

        private HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            addLayout.setOnClickListener(v -> onAddClick(v));
        }

        private void onAddClick(View view) {
            // Unlike editing, the add dialog opens with no prefilled name.
            DialogUtils.showTextInputDialogWithError(activity, activity.getString(R.string.meet_add_new_device),
                    null, activity.getString(R.string.meet_new_device_hint),
                    activity.getString(R.string.meet_new_device_hint), 16, this::addDevice);
        }

        /**
         * The header's adapter position, 0, is passed along with code 1. The new Device holds only
         * the entered name.
         */
        private void addDevice(String name) {
            // 1: add
            deviceOperator.updateDevice(roomId, devices, new Device(name), getAdapterPosition(), 1);
        }
    }

}
