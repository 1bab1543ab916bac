/*
 * A list adapter of plain strings that draws each item as a padded TextView, in bold when it
 * equals selectedItem ignoring case. setItems and setSelectedItem each replace their state and
 * redraw the list.
 */
package com.belrebex.mail.activity.setup.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;

import java.util.List;

/**
 * The drop-down under the address field of the login screen: address suggestions, the one equal
 * to the typed address shown in bold.
 */
public class EditTextDropAdapter extends BaseListAdapter<String> {
    /**
     * Null until set, which leaves every row normal, since equalsIgnoreCase(null) returns false.
     */
    private String selectedItem;

    public EditTextDropAdapter(Context context, List<String> items) {
        super(context, items);
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    public String getItemText(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled TextView is reused, and its padding and typeface are set again on every
        // call.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        String item = items.get(position);
        view.setText(item);
        // The typeface is reset to NORMAL on rows that do not match; without that, a reused bold
        // row would stay bold.
        view.setTypeface(null, item.equalsIgnoreCase(selectedItem) ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }
}
