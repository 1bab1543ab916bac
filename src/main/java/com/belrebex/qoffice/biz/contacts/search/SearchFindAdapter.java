/*
 * Adapter for search-page find entries: each row shows an entry's name and, when tapped, redirects
 * to the entry's action and logs an ad-position click carrying that name. Only the position-aware
 * convert fills a row; the two-argument one is empty.
 */
package com.belrebex.qoffice.biz.contacts.search;

import android.content.Context;
import android.widget.TextView;

import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.adapter.ViewHolder;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.base.qoffice.model.OfficeDoc;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.uban.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchFindAdapter extends CommonAdapter<Customize.SearchFind> {

    public SearchFindAdapter(Context context, int layoutId, List<Customize.SearchFind> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Customize.SearchFind searchFind) {

    }

    @Override
    public void convert(ViewHolder holder, Customize.SearchFind searchFind, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_find_title);
        tvName.setText(searchFind.getName());
        // ignore repeated clicks within 500 ms
        com.jakewharton.rxbinding2.view.RxView.clicks(tvName).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            CommonRedirectActivity.start(context, searchFind.getAction());
            // The event object is a shared static from ClickEvents, so each click overwrites its
            // content just before sending.
            OfficeDoc  activityParams = ClickEvents.searchpageAdPositionClick;
            activityParams.setContent(searchFind.getName());
            OfficeEvents.onEvent(activityParams);
        });
    }
}
