/*
 * Binds each (id, name) pair of the breadcrumb stack to a row, and styles the last row as the
 * current, disabled crumb.
 */
package com.belrebex.qoffice.biz.contacts.view;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.adapter.ViewHolder;
import com.belrebex.uban.R;

import java.util.List;

class DepartmentNavigationAdapter extends CommonAdapter<Pair<Long, String>> {

    DepartmentNavigationAdapter(Context context, List<Pair<Long, String>> navigationData) {
        super(context, R.layout.item_department_navigation, navigationData);
    }

    /**
     * Left empty; rows are filled in convert, which also receives the position needed to spot the
     * last row.
     */
    @Override
    protected void bindItem(ViewHolder vHolder, Pair<Long, String> item) {

    }
    /**
     * Every row except the last has its name enabled and its separator line shown; the last row is
     * disabled and its line removed. Rebinding after a push or pop therefore restyles the previous
     * crumb.
     */
    @Override
    public void convert(ViewHolder holder, Pair<Long, String> navigationData, int position) {
        View line = holder.getView(com.belrebex.ysx.R.id.line);
        TextView departmentName = (TextView) holder.getView(R.id.departmentName);
        if (position != (getItemCount() - 1)) {
            departmentName.setEnabled(true);
          line.setVisibility(View.VISIBLE);
        } else {
            departmentName.setEnabled(false);
            line.setVisibility(View.GONE);
        }
        // For a null pair the text is left unchanged, so a recycled row keeps its earlier name.
        if (navigationData != null)
          departmentName.setText(navigationData.second);
    }
}
