/*
 * Fills a ListView of organizations and marks the one whose id equals selectedId with a check icon
 * and the brand text color. Other rows get the dark color. setSelectedId changes the mark and
 * redraws the list. getView also hides the divider on the last row.
 */
package com.belrebex.qoffice.biz.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.uban.R;

import java.util.List;

public class OrganizationAdapter extends BaseListAdapter<OrganizationVo> {

    private Context context;
    /**
     * This is the id of the marked organization. It starts at 0, so nothing is marked unless an
     * organization's id is 0.
     */
    private long selectedId = 0;

    public OrganizationAdapter(Context context, List<OrganizationVo> list) {
        super(context, list);
        this.context = context;
    }

    public void setSelectedId(long id) {
        this.selectedId = id;
        // Redrawing the whole list moves the mark, because every row re-checks its id against
        // selectedId in getView.
        notifyDataSetChanged();
    }

    public OrganizationVo getOrganization(int position) {
        // A null or empty list gives null instead of an exception. Otherwise the position goes
        // straight to List.get.
        if (items == null || items.size() == 0) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getOrganization(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row from the ListView is reused, and select_org_item is inflated only when
        // none is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.select_org_item, parent, false);
        }
        OrganizationVo organization = items.get(position);

        View lineView = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.line);

        FontIcon selectFi = (FontIcon) ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.select_iv);

        TextView nameTv = (TextView) ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.name);

        // Hide the divider under the last row
        if (position == getCount() - 1) {
            // INVISIBLE rather than GONE keeps the last row the same height as the others.
            lineView.setVisibility(View.INVISIBLE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        // Both branches set visibility and color, because a recycled row may still show an earlier
        // row's mark. For example, with selectedId 7 only the row whose id is 7 shows the icon in
        // the brand color.
        if (organization.id == selectedId) {
            selectFi.setVisibility(View.VISIBLE);
            nameTv.setTextColor(context.getResources().getColor(R.color.c_brand));
        } else {
            selectFi.setVisibility(View.INVISIBLE);
            nameTv.setTextColor(context.getResources().getColor(R.color.c_dark));
        }

        nameTv.setText(organization.name);
        return convertView;
    }
}
