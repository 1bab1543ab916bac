/*
 * Activity used as a picker: start passes the addresses as the "addresses" string list extra,
 * onCreate lists them, and a tap sends the chosen one back under the "address" extra with
 * RESULT_OK and closes. With a missing or empty list only the empty view is shown, and the screen
 * can be left without setting a result.
 */
package com.belrebex.qoffice.biz.visitor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.qoffice.biz.visitor.ui.adapter.AddressAdapter;
import com.belrebex.uban.R;

import java.util.ArrayList;

/**
 * Picks one of the visit addresses the organisation has set up; the choice goes back under
 * "address".
 */
public class AddressListDialog extends AppBaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sev_empty)
    StandardEmptyView emptyView;

    public static void start(Activity activity, int requestCode, ArrayList<String> addresses) {
        activity.startActivityForResult(new Intent(activity, AddressListDialog.class)
                .putStringArrayListExtra("addresses", addresses), requestCode);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_address_list_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rvList and emptyView are used right after super.onCreate, so they must already be bound
        // by then.
        ArrayList<String> addresses = getIntent().getStringArrayListExtra("addresses");
        if (addresses == null || addresses.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setSubTitle(R.string.visitor_address_empty);
            // Returning here leaves the list without an adapter; leaving by back then gives the
            // caller Android's default RESULT_CANCELED.
            return;
        }
        AddressAdapter adapter = new AddressAdapter(this, R.layout.item_visitor_address_select, addresses);
        // The result is set only from a tap on a row, and the screen closes straight after.
        adapter.setListener(address -> {
            setResult(RESULT_OK, new Intent().putExtra("address", address));
            finish();
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }
}
