/*
 * Shows each address string in a list row and passes a tap on that row to an optional listener,
 * which can be set or replaced at any time through setListener.
 */
package com.belrebex.qoffice.biz.visitor.ui.adapter;

import android.content.Context;
import android.view.View;

import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.adapter.ViewHolder;
import com.belrebex.uban.R;

import java.util.List;

public class AddressAdapter extends CommonAdapter<String> {

    private OnAddressSelectedListener listener;

    public AddressAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final String item) {

        holder.setText(R.id.tv_address, item);

        // The click lambda captures this row's item, so a recycled row always reports the address
        // it was last bound to.
        holder.getConvertView().setOnClickListener(v -> notifySelected(item, v));
    }

    private void notifySelected(String item, View v) {
        // The field is copied to a local so the null check and the call use the same listener even
        // if setListener runs in between.
        OnAddressSelectedListener listener = this.listener;
        if (listener != null) {
            listener.onAddressSelected(item);
        }
    }

    public void setListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(String address);
    }
}
