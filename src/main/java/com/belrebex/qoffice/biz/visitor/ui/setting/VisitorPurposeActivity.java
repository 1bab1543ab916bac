/*
 * Manages the organisation's visit purposes with the same flow as the address screen. load fills
 * purposes from VisitService, and the list shows each purpose with a delete button. Add and delete
 * go through run, which reloads the list after success or shows the error message. The row layout
 * is the address row, so its edit button is hidden in every row.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.adapter.ViewHolder;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.protocol.visitsrvstruct.VisitPurpose;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.visitor.api.VisitService;
import com.belrebex.uban.R;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

/**
 * The purposes a visitor may choose from when registered: added and removed by the admin (the
 * service has no rename for them).
 */
public class VisitorPurposeActivity extends AppBaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * The adapter holds this same list, so load must refill it in place.
     */
    private final List<VisitPurpose> purposes = new ArrayList<>();
    private CommonAdapter<VisitPurpose> adapter;
    private long orgId;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VisitorPurposeActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_visitor_purpose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        orgId = AccountManager.getInstance().getCurrentOrgId();
        // Rows reuse the address row layout; address_tv shows the purpose text.
        adapter = new CommonAdapter<VisitPurpose>(this, R.layout.visitor_address_item, purposes) {
            @Override
            protected void bindItem(ViewHolder holder, VisitPurpose purpose) {
                ((TextView) holder.getView(R.id.address_tv)).setText(purpose.getPurpose());
                // Hidden in every row, since this screen offers only add and delete.
                holder.getView(R.id.edit_btn).setVisibility(View.GONE);
                // Each bind sets a new listener holding this row's purpose, so a recycled row
                // deletes the purpose it now shows.
                holder.getView(R.id.del_btn).setOnClickListener(v -> DialogUtils.showTextDialog(VisitorPurposeActivity.this,
                        getString(R.string.delete) + " " + purpose.getPurpose(),
                        () -> run(VisitService.getInstance().delVisitPurpose(orgId, purpose.getPurposeId()))));
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        load();
    }

    private void load() {
        disposables.add(VisitService.getInstance().getVisitPurposeList(orgId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(list -> {
                    purposes.clear();
                    purposes.addAll(list);
                    adapter.notifyDataSetChanged();
                }, this::showError));
    }

    @OnClick(R.id.tv_add)
    public void onAddClicked() {
        // 30 is the same value as the address screen's MAX_LENGTH. Wrapping the add call as a
        // Completable keeps only success or failure for run.
        DialogUtils.showTextInputDialog(this, getString(R.string.visitor_purpose), getString(R.string.visitor_intent_empty), 30,
                text -> run(Completable.fromObservable(VisitService.getInstance().addVisitPurpose(orgId, text))));
    }

    private void run(Completable action) {
        // After any change the whole list is fetched again, so the screen shows the server's
        // state; a failed change leaves the list as it was and shows a message.
        disposables.add(action.compose(RxTransformers.ioToMainCompletable()).subscribe(this::load, this::showError));
    }

    private void showError(Throwable e) {
        // Only the message from handleVisitError is shown; its code is ignored.
        ErrorMessages.handleVisitError(e, (code, msg) -> onMessage(msg));
    }
}
