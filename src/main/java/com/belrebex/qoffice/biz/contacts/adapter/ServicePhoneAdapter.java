/*
 * Lists service phone entries, one row per ServiceVO, with subService as the title and the phone
 * value as the subtitle. Rows are inflated once and then recycled, and their views are looked up
 * through the cached ViewFinder helper.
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

public class ServicePhoneAdapter extends BaseListAdapter<ServiceVO> {

    public ServicePhoneAdapter(Context context, List<ServiceVO> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when the ListView has none to reuse; both texts are set on
        // every bind, so recycled rows never keep stale values.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.service_phone_item, null);
        }

        TextView titleView = ViewFinder.findCachedView(convertView,R.id.tv_title);
        TextView subTitleView = ViewFinder.findCachedView(convertView,R.id.tv_sub_title);

        ServiceVO serviceVO = items.get(position);

        titleView.setText(serviceVO.subService);
        // String.valueOf turns the phone field into text before it is set, whatever its declared
        // type.
        subTitleView.setText(String.valueOf(serviceVO.phone));
        return convertView;
    }

}
