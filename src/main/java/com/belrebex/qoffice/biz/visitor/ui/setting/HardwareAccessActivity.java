/*
 * Registers a new hardware device. On creation it loads the equipment types from VisitApi, shows
 * the first one as the default, and lets the user pick another from a list dialog. The identifier
 * field can be typed or filled from a QR scan that comes back through onActivityResult. Saving
 * sends the trimmed name, the identifier and the selected type code to addEquipment. On success it
 * may open the hardware list, depending on the "from" extra, and then closes. equTypes,
 * equTypeNames and equType are written by the type load and by selection, and equType is read on
 * save.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.protocol.visitsrvstruct.VisitEquTypeInfo;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.qoffice.biz.visitor.api.VisitApi;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class HardwareAccessActivity extends SwipeBackActivity {

    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_scan)
    EditText mEdtScan;
    @BindView(R.id.tv_type)
    TextView mTvType;

    private VisitApi visitorApi;
    /**
     * Display names kept at the same index as their entries in equTypes, so one dialog position
     * indexes both.
     */
    private String[] equTypeNames;
    private List<VisitEquTypeInfo> equTypes;
    /**
     * Numeric type code sent on save; it stays 0 until the type list has loaded.
     */
    private int equType;

    /**
     * A "from" of 1 makes a successful save open HardwareListActivity before closing; the list
     * screen passes 2, which only closes.
     */
    public static void start(Context context, int from) {
        Intent starter = new Intent(context, HardwareAccessActivity.class);
        starter.putExtra("from", from);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_hardware_access;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        visitorApi = new VisitApi();
        initBack();
        // On a load failure, showLoadError shows the message and closes the screen, so it cannot
        // stay open with no type list.
        disposables.add(visitorApi.getEquipmentTypes()
                .compose(RxTransformers.backgroundToMainDelayError())
                .subscribe(this::handleEquTypes,
                        this::handleLoadError));
    }

    /**
     * Builds the name array in list order and preselects index 0. For example, types [A with code
     * 3, B with code 7] give the names [A, B], the label A and an equType of 3. An empty result
     * shows a toast and closes the screen.
     */
    private void handleEquTypes(ArrayList<VisitEquTypeInfo> equTypes) throws Exception {
        if (!CollectionUtils.isEmpty(equTypes)) {
            this.equTypes = equTypes;
            equTypeNames = new String[equTypes.size()];
            int pos = 0;
            for (VisitEquTypeInfo type : equTypes) {
                equTypeNames[pos] = type.getStrEquType();
                pos++;
            }
            mTvType.setText(equTypes.get(0).getStrEquType());
            equType = equTypes.get(0).getNEquType();
        } else {
            ToastUtils.showToast(this, "获取到的设备类型为空，请重试");
            finish();
        }
    }

    private void handleLoadError(Throwable throwable) throws Exception {
        ErrorMessages.handleVisitError(throwable, this::showLoadError);
    }

    private void showLoadError(Integer code, String message) {
        ToastUtils.showToast(this, message);
        finish();
    }

    @OnClick({R.id.btn_save, R.id.fi_scan, R.id.ll_equip_type, R.id.ll_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fi_scan:
                openScanner();
                break;
            case R.id.btn_save:
                submit();
                break;
            case R.id.ll_help:
                CommonWebViewActivity.start(this, "https://note.example/u-h5/show/index.html?name=visitor-helper-dmt-hnm&dadian=555");
                break;
            case R.id.ll_equip_type:
                // The dialog is rebuilt from equTypeNames on each tap, so its row positions line
                // up with equTypes.
                OptionListDialog listDialog = new OptionListDialog(this, equTypeNames);
                listDialog.setOnItemClickListener((parent, view1, position, id) -> onEquTypeSelected(listDialog, parent, view1, position, id));
                listDialog.show();
                break;
            default:
        }
    }

    private void onEquTypeSelected(OptionListDialog listDialog, AdapterView<?> parent, View
            view1, int position, long id) {
        // Continuing the example, tapping position 1 sets equType to 7 and the label to B.
        equType = equTypes.get(position).getNEquType();
        mTvType.setText(equTypeNames[position]);
        listDialog.dismiss();
    }

    private void submit() {
        String name = mEdtName.getText().toString().trim();
        String code = mEdtScan.getText().toString().trim();
        // A code equal to the scan prompt string counts as empty, so an untouched prompt is never
        // sent as an identifier.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code)
                || getString(R.string.visitor_click_scan).equals(code)) {
            ToastUtils.showToast(this, "硬件名称和设备识别码不能为空");
            return;
        }
        // The loading indicator shown here is hidden by both onBindSuccess and handleBindError.
        showLoading();
        disposables.add(visitorApi.addEquipment(name, code, equType)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(this::onBindSuccess,
                    this::handleBindError));
    }

    private void onBindSuccess(Long result) throws Exception {
        hideLoading();
        ToastUtils.showToastRes(this, R.string.bind_success);
        // If the extra is missing, the default of 2 acts like a launch from the list and just
        // closes.
        if (getIntent().getIntExtra("from", 2) == 1) {
            HardwareListActivity.start(this);
        }
        finish();
    }

    private void handleBindError(Throwable throwable) throws Exception {
        hideLoading();
        ErrorMessages.handleVisitError(throwable, this::showBindError);
    }

    private void showBindError(Integer code, String message) {
        ToastUtils.showToast(this, message);
    }

    private void openScanner() {
        // Request code 1001 must match the check in onActivityResult, where the scanned text is
        // read from the "data" extra.
        QrcodeActivity.startScanForResult(this, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == 1001) {
            String result = data.getStringExtra("data");
            mEdtScan.setText(result);
        }
    }
}
