/*
 * Shows and edits the visitor configuration. On each resume it loads a cached VisitConf and then a
 * fetched one, turns the receptionist id/name pairs into UserVo objects and refreshes the menu
 * labels. Tapping items opens person pickers, sub-screens or a verify-mode dialog. The approval
 * switch and the verify mode are sent to VisitApi at once. Picked receptionists come back through
 * onActivityResult and are labelled and cached only after the server save completes. The
 * receptionists and visitConf fields are shared state that the handlers read and replace.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.widget.ItemMenuView;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.protocol.visitsrvstruct.VisitUserIdName;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.visitor.VisitorUtils;
import com.belrebex.qoffice.biz.visitor.api.VisitApi;
import com.belrebex.uban.R;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class VisitorSettingActivity extends SwipeBackActivity {

    @BindView(R.id.reception_item)
    ItemMenuView receptionItem;
    @BindView(R.id.address_item)
    ItemMenuView addressItem;
    @BindView(R.id.purpose_item)
    ItemMenuView purposeItem;
    @BindView(R.id.need_approved_item)
    ItemMenuView needApprovedItem;
    @BindView(R.id.id_card_item)
    ItemMenuView idCardItem;
    @BindView(R.id.hardware_access)
    ItemMenuView hardwareAccess;

    /**
     * Current receptionists as UserVo. applyConf and picker results replace the whole list, and
     * whether it is empty decides which picker opens and what the reception label shows.
     */
    private ArrayList<UserVo> receptionists = new ArrayList<>();
    private long orgId;
    /**
     * Last config delivered by the load in onResume. refreshItems and saveVerifyMode read it
     * without a null check, so both expect a load to have delivered one first.
     */
    private VisitConf visitConf;
    private VisitApi visitorService;

    public static void start(Context context) {
        Intent intent = new Intent(context, VisitorSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_setting);
        ButterKnife.bind(this);
        initBack();
        // Org id read once per creation and handed to both person pickers along with the org name.
        orgId = AccountManager.getInstance().getCurrentOrgId();
        visitorService = new VisitApi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // concat subscribes to the fetch only after the cached source completes, so applyConf can
        // run twice per resume: first with the cached copy, then with the server copy. Loading in
        // onResume also means that returning from the address, purpose or hardware screens reloads
        // their counts.
        disposables.add(Observable.concat(
                visitorService.loadCachedVisitConf(),
                visitorService.fetchVisitConf())
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(this::applyConf, this::handleLoadError));
    }

    private void applyConf(VisitConf conf) throws Exception {
        visitConf = conf;
        // A fresh list is built on each emission, so the server copy replaces the cached
        // receptionists instead of adding to them. For example, entries with uids "7" and "9"
        // become two UserVo with uids 7 and 9; Long.valueOf throws on a uid that is not numeric.
        receptionists = new ArrayList<>();
        if (conf != null && CollectionUtils.isNotEmpty(conf.getReceptionistList())) {
            for (VisitUserIdName idName : conf.getReceptionistList()) {
                UserVo userVo = new UserVo();
                userVo.setUid(Long.valueOf(idName.getUid()));
                userVo.setName(idName.getName());
                receptionists.add(userVo);
            }
        }
        refreshItems();
    }

    private void handleLoadError(Throwable error) throws Exception {
        ErrorMessages.handleVisitError(error, this::showErrorMessage);
    }

    private void showErrorMessage(Integer code, String message) {
        toast(message);
    }

    private void refreshReceptionItem() {
        if (CollectionUtils.isNotEmpty(receptionists)) {
            receptionItem.showRightText(getString(R.string.visitor_member_count, receptionists.size()), true);
        } else {
            receptionItem.showRightText(getString(R.string.visitor_setting_select_tip), true);
        }
    }

    /**
     * Rebuilds the labels from visitConf by formatting list sizes into string resources; for
     * example, three addresses give visitor_count formatted with 3.
     */
    private void refreshItems() {
        refreshReceptionItem();
        if (CollectionUtils.isNotEmpty(visitConf.getAddressList())) {
            addressItem.showRightText(getString(R.string.visitor_count, visitConf.getAddressList().size()), true);
        } else {
            addressItem.showRightText(("" + ""), true);
        }
        if (CollectionUtils.isNotEmpty(visitConf.getPurposeList())) {
            purposeItem.showRightText(getString(R.string.visitor_count, visitConf.getPurposeList().size()), true);
        } else {
            purposeItem.showRightText(("" + ""), true);
        }

        // The checked state is set before this call attaches its listener, and the listener is
        // attached again on every refresh.
        needApprovedItem.getSwitchBtn().setChecked(visitConf.getNeedApprove());
        needApprovedItem.setSwitchButtonClickListener(new ItemMenuView.OnSwitchClickListener() {
            @Override
            public void onSwitchChanged(boolean on) {
                // The change is sent straight away, and the progress indicator stays up until the
                // request completes or fails.
                showProgress();
                visitorService.updateNeedApprove(on)
                        .compose(RxTransformers.ioToMainCompletable())
                        .subscribe(new CompletableObserver() {
                            @Override
                            public void onError(Throwable e) {
                                // revert the switch when the server rejects the change
                                needApprovedItem.getSwitchBtn().setChecked(!on);
                                hideProgress();
                                ErrorMessages.handleVisitError(e, this::showError);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onComplete() {
                                hideProgress();
                            }

                            private void showError(Integer code, String message) {
                                toast(message);
                            }
                        });
            }
        });

        int verifyMode = visitConf.getVisitVerifyMode();
        idCardItem.showRightText(VisitorUtils.getVerifyModeName(verifyMode), true);

        List<?> equinfoList = visitConf.getEquinfoList();
        // With no equipment, the hardware label is left as it was.
        if (!CollectionUtils.isEmpty(equinfoList)) {
            hardwareAccess.showRightText(getString(R.string.visitor_equinfo_count, equinfoList.size()), true);
        }
    }

    @OnClick({R.id.reception_item, R.id.address_item, R.id.purpose_item, R.id.id_card_item, R.id.hardware_access})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reception_item:
                // An empty list opens the plain person picker; otherwise the receiver picker opens
                // preloaded with the current receptionists. Both use selectReceiverRequestCode, so
                // either result arrives in onActivityResult.
                if (CollectionUtils.isEmpty(receptionists)) {
                    SelectPersonActivity.startForOrg(this, 1, 100, 0, orgId, AccountManager.getInstance().getOrgName(orgId), 1, null, selectReceiverRequestCode);
                } else {
                    SelectReceiverActivity.startWithOrg(this, 1, 100, 0, orgId, AccountManager.getInstance().getOrgName(orgId), 1, receptionists, selectReceiverRequestCode);
                }
                break;
            case R.id.address_item:
                VisitorAddressActivity.start(this);
                break;
            case R.id.purpose_item:
                VisitorPurposeActivity.start(this);
                break;
            case R.id.id_card_item:
                final OptionListDialog dialog = new OptionListDialog(this, getString(R.string.select_verify_mode),
                        getResources().getStringArray(R.array.verify_mode));
                // The dialog is passed through so the handler can dismiss it after a pick.
                dialog.setOnItemClickListener((parent, itemView, position, id) ->
                        onVerifyModeSelected(dialog, parent, itemView, position, id));
                dialog.show();
                break;
            case R.id.hardware_access:
                // A missing config or an empty equipment list opens the access screen with 1;
                // otherwise the equipment list opens.
                if (visitConf == null || CollectionUtils.isEmpty(visitConf.getEquinfoList())) {
                    HardwareAccessActivity.start(this, 1);
                } else {
                    HardwareListActivity.start(this);
                }
        }
    }

    private void onVerifyModeSelected(OptionListDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // list positions map to verify modes 0, 2 and 1
        int verifyMode;
        // Any position past 2 also falls back to mode 2. For example, tapping the third entry
        // (position 2) gives mode 1.
        if (position == 0) {
            verifyMode = 0;
        } else if (position == 1) {
            verifyMode = 2;
        } else if (position == 2) {
            verifyMode = 1;
        } else {
            verifyMode = 2;
        }
        // The label changes before the server answers; visitConf changes only after success, in
        // saveVerifyMode.
        idCardItem.showRightText(VisitorUtils.getVerifyModeName(verifyMode), true);
        disposables.add(visitorService.updateVerifyMode(verifyMode)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(() -> saveVerifyMode(verifyMode), this::handleSaveError));
    }

    private void saveVerifyMode(int verifyMode) throws Exception {
        visitConf.setVisitVerifyMode(verifyMode);
        // Only mode 2 sets the ID-card requirement; modes 0 and 1 clear it.
        if (verifyMode != 2) {
            visitConf.setNeedIdentifyCard(false);
        } else {
            visitConf.setNeedIdentifyCard(true);
        }
        // The stored copy is written only after the server accepted the mode, so it matches the
        // server.
        SharedPrefs.getInstance().putObject("SP_VISIT_CONF", visitConf);
    }

    private void handleSaveError(Throwable error) throws Exception {
        ErrorMessages.handleVisitError(error, this::showToast);
    }

    private void showToast(Integer code, String message) {
        ToastUtils.showToast(this, message);
    }

    /**
     * Request code that both pickers are started with and that onActivityResult checks.
     */
    public static int selectReceiverRequestCode = 10001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and other request codes leave the list untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == selectReceiverRequestCode) {
                // The "userList" extra is cast to an ArrayList of UserVo, and the field is
                // replaced before the save starts.
                receptionists = (ArrayList<UserVo>) IntentWrapper.getExtra(data, "userList");
                saveReceptionists(receptionists);
            }
        }
    }

    private void saveReceptionists(final ArrayList<UserVo> users) {
        showProgress();
        final ArrayList<VisitUserIdName> userIdNames = new ArrayList<>();

        // Converts the receptionists field, which the caller has just set to users, into
        // uid-string and name pairs. An empty selection sends an empty list.
        if (CollectionUtils.isNotEmpty(receptionists)) {
            for (UserVo userVo : receptionists) {
                VisitUserIdName idName = new VisitUserIdName();
                idName.setUid(String.valueOf(userVo.uid));
                idName.setName(userVo.name);
                userIdNames.add(idName);

            }
        }
        visitorService.saveReceptionists(userIdNames)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        ErrorMessages.handleVisitError(e, this::showError);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                        receptionists = users;
                        refreshReceptionItem();
                        visitorService.cacheReceptionists(userIdNames);
                    }

                    private void showError(Integer code, String message) {
                        toast(message);
                    }
                });
    }
}
