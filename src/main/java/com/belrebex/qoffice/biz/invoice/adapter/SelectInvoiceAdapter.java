/*
 * Lists invoice titles in a RecyclerView so the user can pick one. Each row shows the organisation
 * name, an optional tax number and a personal or shared label. Tapping a row returns that invoice
 * to the hosting activity as its result and closes the activity. The adapter keeps the list it was
 * given and reads it by position at bind time.
 */
package com.belrebex.qoffice.biz.invoice.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.qoffice.biz.invoice.model.InvoiceVo;
import com.belrebex.uban.R;

import java.util.List;

public class SelectInvoiceAdapter extends RecyclerView.Adapter {

    private Activity        activity;
    private List<InvoiceVo> invoices;

    public SelectInvoiceAdapter(Activity activity, List<InvoiceVo> list) {
        this.activity = activity;
        this.invoices = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_select_invoice, parent, false);
        return new InvoiceHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates InvoiceHolder, so this check passes for every
        // holder this adapter makes.
        if (holder instanceof InvoiceHolder) {
            InvoiceHolder invoiceHolder = (InvoiceHolder) holder;
            InvoiceVo invoice = invoices.get(position);
            invoiceHolder.mTxtTitle.setText(invoice.getOrgName());
            // Rows are recycled, so both branches set visibility. Otherwise a tax number hidden
            // for one invoice would stay hidden when the row is reused for another.
            if (TextUtils.isEmpty(invoice.getTaxNumber())) {
                invoiceHolder.mTxtTaxNumber.setVisibility(View.GONE);
            } else {
                invoiceHolder.mTxtTaxNumber.setVisibility(View.VISIBLE);
                invoiceHolder.mTxtTaxNumber.setText(invoice.getTaxNumber());
            }
            if (!invoice.getIsPersonal()) {//企业科目
                invoiceHolder.mTxtType.setText("单位公用");
                invoiceHolder.mTxtType.setTextColor(activity.getResources().getColor(com.belrebex.ysx.R.color.c_a_blue));
            } else {//个人科目
                invoiceHolder.mTxtType.setText("个人私用");
                invoiceHolder.mTxtType.setTextColor(activity.getResources().getColor(com.belrebex.ysx.R.color.c_a_yellow));
            }

            // The chosen invoice goes back under the extra key paramInvoice with RESULT_OK, then
            // the activity finishes, so the caller reads it in its result callback.
            invoiceHolder.mContainer.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("paramInvoice", invoice);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return getInvoiceCount();
    }

    private int getInvoiceCount() {
        // A null list counts as empty rather than throwing.
        return invoices == null ? 0 : invoices.size();
    }

    class InvoiceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView mTxtTitle;
        @BindView(R.id.txt_tax_number)
        TextView mTxtTaxNumber;
        @BindView(R.id.txt_type)
        TextView mTxtType;
        @BindView(com.belrebex.ysx.R.id.ll_container)
        View     mContainer;

        InvoiceHolder(View view) {
            super(view);
            // Elevation comes from a dimension resource and is applied to each row before its
            // fields are bound.
            ViewCompat.setElevation(view, activity.getResources().getDimensionPixelSize(R.dimen.invoice_elevation));
            ButterKnife.bind(this, view);
        }
    }
}
