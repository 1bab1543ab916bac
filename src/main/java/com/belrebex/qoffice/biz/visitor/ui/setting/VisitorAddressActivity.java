/*
 * Manages the organisation's visit addresses. onCreate loads the list from VisitService into
 * addresses, which AddressAdapter shows; the adapter reports edit and delete taps back through
 * AddressActionListener. Add, edit and delete each open a dialog, and the confirmed change goes
 * through run, which reloads the whole list after success or shows the error message. The list is
 * changed only by load, so it always shows what the last successful load returned.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.protocol.visitsrvstruct.VisitAddress;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.visitor.api.VisitService;
import com.belrebex.uban.R;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

/**
 * The addresses visitors may be registered for: added, renamed and removed by the admin.
 */
public class VisitorAddressActivity extends AppBaseActivity implements AddressAdapter.AddressActionListener {

    /**
     * Length limit passed to both the add and the edit dialog for the address text.
     */
    private static final int MAX_LENGTH = 30;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * The adapter holds this same list, so load refills it in place instead of assigning a new
     * one.
     */
    private final List<VisitAddress> addresses = new ArrayList<>();
    private AddressAdapter adapter;
    private long orgId;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VisitorAddressActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_visitor_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        orgId = AccountManager.getInstance().getCurrentOrgId();
        adapter = new AddressAdapter(this, addresses);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        load();
    }

    /**
     * On failure the list is left as it was and only a message is shown.
     */
    private void load() {
        disposables.add(VisitService.getInstance().getVisitAddressList(orgId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(list -> {
                    addresses.clear();
                    addresses.addAll(list);
                    adapter.notifyDataSetChanged();
                }, this::showError));
    }

    @OnClick(R.id.tv_add)
    public void onAddClicked() {
        DialogUtils.showTextInputDialog(this, getString(R.string.visitor_address), getString(R.string.visitor_address_empty),
                MAX_LENGTH, text -> run(Completable.fromObservable(VisitService.getInstance().addVisitAddress(orgId, text))));
    }

    @Override
    public void onEdit(VisitAddress address) {
        // The current text goes to the dialog, and the new text is sent under the same addressId.
        DialogUtils.showTextInputDialogWithHint(this, getString(R.string.visitor_address), address.getAddress(),
                getString(R.string.visitor_address_empty), MAX_LENGTH,
                text -> run(VisitService.getInstance().editVisitAddress(orgId, address.getAddressId(), text)));
    }

    @Override
    public void onDelete(VisitAddress address) {
        // The delete is sent only from the dialog's callback, not from the tap itself.
        DialogUtils.showTextDialog(this, getString(R.string.delete) + " " + address.getAddress(),
                () -> run(VisitService.getInstance().delVisitAddress(orgId, address.getAddressId())));
    }

    private void run(Completable action) {
        // Reloading on success, instead of patching the list locally, shows the addresses as the
        // server now has them, ids included.
        disposables.add(action.compose(RxTransformers.ioToMainCompletable()).subscribe(this::load, this::showError));
    }

    private void showError(Throwable e) {
        // Only the message from handleVisitError is shown; its code is ignored.
        ErrorMessages.handleVisitError(e, (code, msg) -> onMessage(msg));
    }
}
