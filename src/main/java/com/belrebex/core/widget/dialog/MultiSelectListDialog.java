/*
 * Presents a list of strings as a checklist and reports the chosen ones on confirm. All row
 * holders share one selected list: tapping a row toggles that row's string in the list and redraws
 * its icon. Confirm passes the same list to the callback, then dismisses. Views and the adapter
 * are created only in onCreate, so the items must be supplied at construction.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.widget.MaxHeightListView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectListDialog extends Dialog {

    private Context context;
    private MaxHeightListView listView;
    private List<String> items;
    private String title;
    private TextView titleView, confirmView, cancelView;


    private MultiSelectCallback callback;
    private MultiSelectAdapter adapter;
    /**
     * Holds the caller's list itself rather than a copy, so every toggle changes that list
     * directly. It stays null until the first tap if null was passed.
     */
    private List<String> selected;

    public MultiSelectListDialog(Context context, List<String> items, List<String> selected, MultiSelectCallback callback) {
        super(context, R.style.share_dialog);
        this.context = context;
        this.items = items;
        this.selected = selected;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_select_list_dialog);
        setCanceledOnTouchOutside(true);
        listView = (MaxHeightListView) findViewById(R.id.dialog_list);
        titleView = (TextView) findViewById(R.id.dialog_title);
        confirmView = (TextView) findViewById(com.belrebex.mail.R.id.confirm_tv);
        cancelView = (TextView) findViewById(R.id.cancel_tv);
        adapter = new MultiSelectAdapter(context, items);
        listView.setAdapter(adapter);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_title).setVisibility(View.GONE);
        }

        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (callback != null) {
                    // May pass null if the dialog was built with a null list and no row was
                    // tapped.
                    callback.onConfirm(selected);
                }
                dismiss();
            }
        });

        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (callback != null) {
                    // Cancel only notifies and dismisses; toggles already made stay in the
                    // selected list.
                    callback.onCancel();
                }
                dismiss();
            }
        });
    }


    private class MultiSelectAdapter extends BaseListAdapter<String> {

        public MultiSelectAdapter(Context context, List<String> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflating against the parent without attaching it keeps the row's layout params
                // from the XML.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_multi_list, parent, false);
                convertView.setTag(new MultiSelectHolder(convertView));
            }
            MultiSelectHolder holder = (MultiSelectHolder) convertView.getTag();
            // setItem rebinds the holder, so a recycled row shows its new string and selection
            // state.
            holder.setItem(items.get(position));
            return convertView;
        }
    }

    private class MultiSelectHolder {
        private FontIcon iconView;
        private TextView textView;
        private String item;

        MultiSelectHolder(View convertView) {
            iconView = (FontIcon) convertView.findViewById(R.id.select_status_fi);
            textView = (TextView) convertView.findViewById(R.id.context_tv);
            // The listener is attached once per row view and reads the holder's current item, so
            // after recycling it toggles whichever string was bound last.
            convertView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    if (selected == null) {
                        selected = new ArrayList<>();
                    }
                    // contains and remove compare with equals, so duplicate strings in items share
                    // one selection state, and remove drops only the first match.
                    if (selected.contains(item)) {
                        selected.remove(item);
                    } else {
                        selected.add(item);
                    }
                    refreshState();
                }
            });
        }

        private void refreshState() {
            // A null or empty list, or one lacking this item, shows the gray unselected icon;
            // otherwise the row shows the brand-coloured selected icon.
            if (CollectionUtils.isEmpty(selected) || !selected.contains(item)) {
                iconView.setTextColor(context.getResources().getColor(R.color.c_gray3));
                iconView.setText(R.string.icon_font_weixuanzhong);
            } else {
                iconView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_brand));
                iconView.setText(R.string.icon_font_duigou11);
            }
            textView.setText(item);
        }

        void setItem(String item) {
            this.item = item;
            refreshState();
        }
    }


    public interface MultiSelectCallback {
        void onCancel();
        void onConfirm(List<String> selected);
    }
}
