/*
 * Holds a RecyclerView row and a textView field that the creator must assign.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class TextViewHolder extends RecyclerView.ViewHolder {

    TextView textView;

    public TextViewHolder(View itemView) {
        super(itemView);
    }
}
