/*
 * Lists organizations by name, one simple text row each, and hides the divider under the last row.
 * getItem goes through getOrganization, which returns null for a null or empty list instead of
 * indexing into it.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.uban.R;

import java.util.List;

public class OrganizationAdapter extends BaseListAdapter<OrganizationVo> {
    /**
     * Holds the constructor's Context for inflating rows in getView.
     */
    private Context context;

    public OrganizationAdapter(Context context, List<OrganizationVo> organizationVos) {
        super(context, organizationVos);
        this.context = context;
    }

    @Override
    public Object getItem(int position) {
        return getOrganization(position);
    }

    public OrganizationVo getOrganization(int position) {
        // Only emptiness is checked; in a non-empty list an out-of-range position still throws
        // from List.get.
        return items == null || items.size() == 0 ? null
                : items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.simple_text_item, parent, false);
        }

        // Unlike getOrganization, this reads items directly.
        final OrganizationVo textItem = items.get(position);
        TextView nameTv = ViewFinder.findCachedView(convertView, R.id.title);
        nameTv.setText(textItem.name);

        View divideView = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.line);
        // INVISIBLE keeps the divider's space, so the last row stays the same height as the
        // others.
        if (position == getCount() - 1) {
            divideView.setVisibility(View.INVISIBLE);
        } else {
            divideView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
