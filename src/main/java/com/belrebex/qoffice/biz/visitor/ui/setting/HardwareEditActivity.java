/*
 * Edits or deletes one existing device. The device's VisitEquInfo arrives through the static
 * editingEquip field instead of the intent, so callers set that field and then call start. The
 * form is prefilled from it, and a QR scan with request code 1001 can replace the identifier.
 * Confirm sends the id, trimmed name and trimmed code to editEquipment, while delete sends only
 * the id to deleteEquipment. Either success closes the screen; a failure shows a toast and leaves
 * it open.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.protocol.visitsrvstruct.VisitEquInfo;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.qoffice.biz.visitor.api.VisitApi;
import com.belrebex.uban.R;

public class HardwareEditActivity extends SwipeBackActivity {

    /**
     * Both delete and save read the id from this field, so it must be set before the screen is
     * started.
     */
    public static VisitEquInfo editingEquip;

    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_scan)
    EditText mEdtScan;

    private VisitApi visitorApi;

    public static void start(Context context) {
        Intent starter = new Intent(context, HardwareEditActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_hardware_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        visitorApi = new VisitApi();
        fillForm();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared when the screen closes, so every new edit must set it again before calling
        // start; a screen recreated after a configuration change still reads it.
        if (isFinishing()) {
            editingEquip = null;
        }
    }

    private void fillForm() {
        // If no device was set, the form is left blank.
        if (editingEquip != null) {
            mEdtName.setText(editingEquip.getStrEquName());
            mEdtScan.setText(editingEquip.getStrEquSn());
        }
    }

    @OnClick({R.id.fi_scan, R.id.btn_delete, R.id.btn_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fi_scan:
                openScanner();
                break;
            case R.id.btn_delete:
                deleteEquip();
                break;
            case R.id.btn_confirm:
                save();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
        }
    }

    private void openScanner() {
        QrcodeActivity.startScanForResult(this, 1001);
    }

    /**
     * The delete request is sent as soon as the button is tapped. Success closes the screen, and
     * the list screen reloads in onResume, so the removed device drops out of it.
     */
    private void deleteEquip() {
        disposables.add(visitorApi.deleteEquipment(editingEquip.getNEquId())
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(this::onDeleteSuccess,
                        this::handleDeleteError));
    }

    private void onDeleteSuccess() throws Exception {
        hideLoading();
        finish();
    }

    private void handleDeleteError(Throwable throwable) throws Exception {
        hideLoading();
        ErrorMessages.handleVisitError(throwable, this::showDeleteError);
    }

    private void showDeleteError(Integer code, String message) {
        ToastUtils.showToast(this, message);
    }

    private void save() {
        String name = mEdtName.getText().toString().trim();
        String code = mEdtScan.getText().toString().trim();
        // Input made only of whitespace counts as empty because both values are trimmed first.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, "硬件名称和设备编码不能为空");
            return;
        }
        showLoading();
        disposables.add(visitorApi.editEquipment(editingEquip.getNEquId(), name, code)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(this::onSaveSuccess,
                        this::handleSaveError));
    }

    /**
     * Closing returns to the previous screen. HardwareListActivity refetches its data on resume,
     * so the edit shows there.
     */
    private void onSaveSuccess() throws Exception {
        hideLoading();
        finish();
    }

    private void handleSaveError(Throwable throwable) throws Exception {
        hideLoading();
        ErrorMessages.handleVisitError(throwable, this::showSaveError);
    }

    private void showSaveError(Integer code, String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code matches openScanner's 1001, and the scanner returns its text in the
        // "data" extra.
        if(resultCode == Activity.RESULT_OK && requestCode == 1001) {
            String result = data.getStringExtra("data");
            mEdtScan.setText(result);
        }

    }
}
