/*
 * Lists the InvoiceVo items passed in the "data" extra in a vertical RecyclerView through
 * SelectInvoiceAdapter.
 */
package com.belrebex.qoffice.biz.invoice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.qoffice.biz.invoice.adapter.SelectInvoiceAdapter;
import com.belrebex.qoffice.biz.invoice.model.InvoiceVo;
import com.belrebex.uban.R;

import java.util.ArrayList;

public class SelectInvoiceActivity extends AppBaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private ArrayList<InvoiceVo> invoices;
    private SelectInvoiceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read as a parcelable list from the "data" extra; it is null when the extra is absent and
        // is handed to the adapter unchanged.
        invoices = getIntent().getParcelableArrayListExtra("data");

        adapter = new SelectInvoiceAdapter(this,invoices);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_invoice;
    }
}
