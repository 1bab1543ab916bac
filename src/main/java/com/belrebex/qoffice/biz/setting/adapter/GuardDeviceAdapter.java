/*
 * List adapter for the account's trusted login devices. Each row shows the device model and last
 * login time. The row for this phone, found by comparing each IMEI with AppUtils.getDeviceId, gets
 * a marker instead of a delete button. Delete asks for confirmation, calls deleteGuardDevice with
 * that IMEI, and on success removes the entry and refreshes. The list passed to the constructor is
 * the one changed, so the caller sees removals.
 */
package com.belrebex.qoffice.biz.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.ysx.R;

import java.util.ArrayList;

public class GuardDeviceAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<GuardDevice> devices;
    /**
     * Read once in the constructor and compared against every row.
     */
    private String currentImei;

    public GuardDeviceAdapter(Context context,
                              ArrayList<GuardDevice> devices) {
        this.context = context;
        this.devices = devices;
        currentImei = AppUtils.getDeviceId(context);

    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the device; code that needs the GuardDevice must index
        // devices.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder2 viewHolder2;
        // The holder is created with each new row and taken from the tag of a recycled one. Its
        // fields are looked up again on every bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_guard_devices, null);
            viewHolder2 = new ViewHolder2();
            convertView.setTag(viewHolder2);
        } else {
            viewHolder2 = (ViewHolder2) convertView.getTag();
        }

        viewHolder2.deleteView = (TextView) convertView.findViewById(R.id.delete_device);
        viewHolder2.signalView = (TextView) convertView.findViewById(R.id.signal_of_devices);
        viewHolder2.modelView = (TextView) convertView.findViewById(R.id.device_model);
        viewHolder2.lastLoginView = (TextView) convertView.findViewById(R.id.lastest_time_login);


        // Matching rows get only the marker; all other rows get the delete button.
        if (devices.get(position).getImei().equals(currentImei)) {
            viewHolder2.signalView.setVisibility(View.VISIBLE);
            viewHolder2.deleteView.setVisibility(View.GONE);
        } else {
            viewHolder2.signalView.setVisibility(View.GONE);
            viewHolder2.deleteView.setVisibility(View.VISIBLE);
            // position is the value at bind time. After a removal, notifyDataSetChanged rebinds
            // the rows, so each listener gets the position it now has.
            viewHolder2.deleteView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {

                    CommonDialog dialog = new CommonDialog(context, new CommonDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {

                            // Only on success is the entry removed locally. Errors go to the base
                            // callback's onException.
                            DataManagerHub.getInstance().getLoginData().deleteGuardDevice(devices.get(position).getImei(), new DataCallback2<Void>(context) {
                                @Override
                                public void onDataSuccess(Void data) {
                                    onRemoved(data);
                                }


                                // A helper called from onDataSuccess, not an override.
                                public void onRemoved(Void data) {
                                    devices.remove(position);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onException(int errorCode, String errorMsg) {
                                    super.onException(errorCode, errorMsg);
                                }

                                public void onProgress(Object pg, int process) {

                                }
                            });
                        }
                    });

                    // The title is left empty; the question is shown in the custom text view
                    // instead.
                    dialog.setDialogTitle("");
                    TextView view = (TextView) LayoutInflater.from(context)
                                                             .inflate(R.layout.dialog_text_view, null);
                    view.setText(context.getString(R.string.setting_commonly_devices_ensure_delete));
                    dialog.setCustomView(view);
                    dialog.show();

                }
            });
        }


        viewHolder2.modelView.setText(devices.get(position).getModel());
        // The stored time is multiplied by 1000 before formatting, so it is read as seconds; for
        // example 1500 becomes 1,500,000 milliseconds.
        viewHolder2.lastLoginView.setText(DateTimeUtils.formatTime(devices.get(position).getLastLoginTime() * 1000L));


        // The last row hides its divider with INVISIBLE, which keeps the space. With 3 devices,
        // position 2 hides it. Both branches set it, so a recycled view never keeps a stale state.
        if (position == getCount() - 1) {
            convertView.findViewById(R.id.split_line)
                       .setVisibility(View.INVISIBLE);
        } else {
            convertView.findViewById(R.id.split_line)
                       .setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder2 {
        TextView signalView;
        TextView deleteView;
        TextView modelView;
        TextView lastLoginView;
    }
}
