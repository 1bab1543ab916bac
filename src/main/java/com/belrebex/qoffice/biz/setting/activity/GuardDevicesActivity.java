/*
 * Lists the devices returned by the guard-devices request in a ListView with a header and footer.
 * onCreate builds the adapter over the devices field. If a network is available, it shows a
 * loading indicator and requests the list, and the callback appends each device with a non-empty
 * IMEI to that list and notifies the adapter. Without a network only a toast appears and the list
 * stays empty.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.NetworkUtil2;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.setting.adapter.GuardDeviceAdapter;
import com.belrebex.uban.R;

import java.util.ArrayList;

public class GuardDevicesActivity extends SwipeBackActivity {
	
	private ListView deviceListView;
	
	private ArrayList<GuardDevice> devices = new ArrayList<GuardDevice>();
	
	private GuardDeviceAdapter deviceAdapter;
	
	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, GuardDevicesActivity.class));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guard_devices);
		initViews();
		deviceAdapter = new GuardDeviceAdapter(this, devices);
		deviceListView.setAdapter(deviceAdapter);
		if(NetworkUtil2.isNetworkAvailable(this)) {
			showLoading();
			DataManagerHub.getInstance().getLoginData().getGuardDevices(new DataCallback2(this) {

				@SuppressWarnings("unchecked")
				@Override
				public void onDataSuccess(Object result) {
					showDevices((ArrayList<GuardDevice>) result);
				}
				
				@Override
				public void onException(int errno, String errorMsg) {
					// Loading is hidden on failure too, and the error is then passed on to
					// DataCallback2's own handling.
					GuardDevicesActivity.this.hideLoading();
					super.onException(errno, errorMsg);
				}
				
				public void showDevices(ArrayList<GuardDevice> devs) {
					GuardDevicesActivity.this.hideLoading();
					// A null or empty result only hides the loading indicator and leaves the list
					// empty.
					if (devs == null || devs.size() <= 0)
						return;
					for (GuardDevice device : devs) {
						// Devices with no IMEI are skipped. For example, from three returned
						// devices where one has an empty IMEI, two rows are added.
						if(!TextUtils.isEmpty(device.getImei())) {
							devices.add(device);
						}
					}
					deviceAdapter.notifyDataSetChanged();
				}
			});
		} else {
			showCenterToast(getString(R.string.no_network));
		}
		initBack();
	}

	private void initViews() {
		deviceListView = (ListView) findViewById(R.id.device_list_view);
		LayoutInflater mInflater = LayoutInflater.from(this);
		final View headerView = mInflater.inflate(com.belrebex.ysx.R.layout.guard_device_list_header, null);
		final View footerView = mInflater.inflate(com.belrebex.ysx.R.layout.guard_device_list_footer, null);
		// initViews runs before setAdapter in onCreate. On older Android versions, header and
		// footer views had to be added before the adapter was set.
		deviceListView.addHeaderView(headerView);
		deviceListView.addFooterView(footerView);
	}
}
