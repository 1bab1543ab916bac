/*
 * Lists ServiceVO entries in a ListView using the department_item layout, with the service name in
 * the name field and subServiceCount in the count field.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;
import com.belrebex.ysx.R;

import java.util.List;

public class ServiceAdapter extends BaseListAdapter<ServiceVO> {
	public ServiceAdapter(Context context, List<ServiceVO> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = View.inflate(context, R.layout.department_item, null);
		}

		TextView tvName = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_name);
		TextView tvCount = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_user_count);

		ServiceVO department = items.get(position);

		tvName.setText(department.service);
		// String.valueOf is needed because setText(int) would look up the count as a string
		// resource id instead of showing the number.
		tvCount.setText(String.valueOf(department.subServiceCount));

		return convertView;
	}
}
