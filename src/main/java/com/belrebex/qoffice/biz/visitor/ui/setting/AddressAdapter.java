/*
 * Binds each VisitAddress into a visitor_address_item row, showing its address text and routing
 * taps on that row's delete and edit buttons to the single AddressActionListener given at
 * construction, which decides what to do with the item.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.adapter.ViewHolder;
import com.belrebex.protocol.visitsrvstruct.VisitAddress;
import com.belrebex.uban.R;

import java.util.List;

public class AddressAdapter extends CommonAdapter<VisitAddress>{

    private AddressActionListener listener;

    /**
     * Each callback receives the exact VisitAddress of the row whose button was tapped.
     */
    interface AddressActionListener {
        void onDelete(VisitAddress address);
        void onEdit(VisitAddress address);
    }

    /**
     * The listener also serves as the adapter's Context, so the object passed in must be a Context
     * as well; anything else fails the cast with a ClassCastException.
     */
    public AddressAdapter(AddressActionListener context, List<VisitAddress> datum) {
        super((Context) context, R.layout.visitor_address_item, datum);
        this.listener = context;
    }

    @Override
    protected void bindItem(ViewHolder holder, final VisitAddress address) {

        TextView textView = (TextView) holder.getView(R.id.address_tv);
        textView.setText(address.getAddress());

        holder.getView(R.id.del_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(address);
                }
            }
        });

        holder.getView(R.id.edit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEdit(address);
                }
            }
        });

    }

}
