/*
 * Edits or adds one invoice title through a form, then reports the result to the activity that
 * started it. onCreate reads the "paramInvoice" and "isAdmin" extras and fills the form from the
 * invoice or from CurrentOrganization. For admins it lets the TipBar toggle publicInvoice. save
 * checks the fields, builds the request through buildTitleInfo and calls
 * InvoiceTitleRepository.editTitle when an invoice was passed in, or addTitle when none was. Each
 * success handler sets RESULT_OK and finishes. A TextWatcher on the bank account field splits the
 * digits into groups of four with spaces, and buildTitleInfo removes those spaces again before
 * sending.
 */
package com.belrebex.qoffice.biz.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.TipBar;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.protocol.invoicetitle.InvoiceTitleInfo;
import com.belrebex.qoffice.biz.invoice.data.InvoiceTitleRepository;
import com.belrebex.qoffice.biz.invoice.model.InvoiceMapper;
import com.belrebex.qoffice.biz.invoice.model.InvoiceVo;
import com.belrebex.qoffice.biz.invoice.organization.CurrentOrganization;
import com.belrebex.uban.R;

public class AddOrEditInvoiceActivity extends AppBaseActivity {
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_tax_num)
    EditText mEtTaxNum;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_bank_name)
    EditText mEtBankName;
    @BindView(R.id.et_bank_account)
    EditText mEtBankAccount;
    @BindView(R.id.tb_bar)
    TipBar mTipBar;

    /**
     * Set only when the activity was opened with startWithInvoice and stays null for a new title;
     * save uses it to choose between edit and add.
     */
    private InvoiceVo invoice;
    /**
     * Sent as isPersonal by buildTitleInfo. It starts true for a new title, is taken from
     * getIsPersonal when editing, and only the admin TipBar listener can flip it.
     */
    private boolean publicInvoice = true;
    private boolean isAdmin = false;

    /**
     * Opens the form in add mode; the caller gets RESULT_OK with no data under requestCode after a
     * successful add.
     */
    public static void startWithAdmin(Activity activity, boolean isAdmin, int requestCode) {
        Intent intent = new Intent(activity, AddOrEditInvoiceActivity.class);
        intent.putExtra("isAdmin", isAdmin);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the form in edit mode; on success the caller receives the updated invoice under the
     * same "paramInvoice" key.
     */
    public static void startWithInvoice(Activity activity, InvoiceVo invoice, int requestCode) {
        Intent intent = new Intent(activity, AddOrEditInvoiceActivity.class);
        intent.putExtra("paramInvoice", invoice);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_edit_invoice);
        ButterKnife.bind(this);
        // The two extras are independent, and startWithInvoice never sets "isAdmin", so in edit
        // mode isAdmin is false and the TipBar toggle listener is not installed.
        invoice = getIntent().getParcelableExtra("paramInvoice");
        isAdmin = getIntent().getBooleanExtra("isAdmin",false);
        if(invoice != null) {
            publicInvoice = invoice.getIsPersonal();
            fillForm(invoice);
        }else{
            // New titles are prefilled from the current organization, but only for non-empty
            // values, so a missing name or address leaves the field blank.
            String defaultName = CurrentOrganization.getOrganizationName();
            if(!TextUtils.isEmpty(defaultName))
                mEtName.setText(defaultName);
            String defaultAddress = CurrentOrganization.getOrganizationAddress();
            if(!TextUtils.isEmpty(defaultAddress))
                mEtAddress.setText(defaultAddress);
        }

        if(isAdmin){
            mTipBar.setVisibility(View.VISIBLE);
            mTipBar.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Each tap flips the flag, and the bar text is changed to match the new value.
                    publicInvoice = !publicInvoice;
                    if(publicInvoice){
                        mTipBar.setText(R.string.add_invoice_public);
                    }else {
                        mTipBar.setText(R.string.add_invoice_personal);
                    }
                }
            });
        }

        //银行账号添加分隔
        addGroupingWatcher(mEtBankAccount);
    }

    /**
     * Runs before the grouping watcher is attached in onCreate, so a stored bank account appears
     * without grouping spaces until the user edits it.
     */
    private void fillForm(InvoiceVo invoice) {
        mTvTitle.setText(R.string.edit_invoice);
        mEtName.setText(invoice.getOrgName());
        mEtTaxNum.setText(invoice.getTaxNumber());
        mEtAddress.setText(invoice.getAddress());
        mEtPhoneNum.setText(invoice.getMobile());
        mEtBankName.setText(invoice.getBankName());
        mEtBankAccount.setText(invoice.getBankAccount());
    }

    @OnClick(R.id.btn_save)
    public void save() {
        // The name is tested without trimming, while the tax number is trimmed before both of its
        // checks.
        if(TextUtils.isEmpty(mEtName.getText().toString())) {
            showCenterToast("请填写单位名称");
            return;
        }
        String taxNum = mEtTaxNum.getText().toString().trim();
        if(TextUtils.isEmpty(taxNum)) {
            showCenterToast("税号不能为空");
            return;
        }
        // Only a minimum length is enforced: a 14-character tax number is rejected and any length
        // of 15 or more is accepted.
        if(taxNum.length() < 15) {
            showCenterToast("税号最少15位");
            return;
        }
        // Shown before the request starts; every success and failure handler below dismisses it
        // first.
        showDefaultLoading();
        if(invoice != null) {
            // buildTitleInfo writes the form into the existing invoice object, so fields the form
            // does not cover keep the values they already had.
            disposables.add(InvoiceTitleRepository.getInstance().editTitle(buildTitleInfo(invoice))
                    .compose(RxTransformers.ioToMainDelayError())
                    .subscribe(this::onUpdateSuccess, this::onUpdateFailure));
        }else
        {
            // A fresh InvoiceVo is used for adds; the subscription goes into disposables so it can
            // be cleared with the activity.
            disposables.add(InvoiceTitleRepository.getInstance().addTitle(buildTitleInfo(new InvoiceVo()))
                    .compose(RxTransformers.ioToMainDelayError())
                    .subscribe(this::onAddSuccess, this::onAddFailure));

            // The analytics event is sent right after subscribing and does not depend on whether
            // the add succeeds.
            if(publicInvoice) {
                OfficeEvents.onEvent(ClickEvents.invoiceAddPrivateSaveClick);
            }else{
                OfficeEvents.onEvent(ClickEvents.invoiceAddShareSaveClick);
            }
        }
    }

    /**
     * Maps the server's returned title back to an InvoiceVo, so the caller sees the saved values
     * rather than the form text.
     */
    private void onUpdateSuccess(InvoiceTitleInfo titleInfo) throws Exception {
        dismissLoading();
        Intent intent = new Intent();
        intent.putExtra("paramInvoice", InvoiceMapper.INSTANCE.aceToVo(titleInfo));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * ErrorMessages.handleError turns the throwable into a code and a message; showUpdateFailure
     * shows only the message.
     */
    private void onUpdateFailure(Throwable throwable) throws Exception {
        dismissLoading();
        ErrorMessages.handleError(throwable, this::showUpdateFailure);
    }

    private void showUpdateFailure(Integer code, String msg) {
        showCenterToast(msg);
    }

    /**
     * The add result carries no data because the list reloads from page 0 on this result.
     */
    private void onAddSuccess(InvoiceTitleInfo titleInfo) throws Exception {
        dismissLoading();
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void onAddFailure(Throwable throwable) throws Exception {
        dismissLoading();
        ErrorMessages.handleError(throwable, this::showAddFailure);
    }

    private void showAddFailure(Integer code, String msg) {
        showCenterToast(msg);
    }

    /**
     * Fills the given InvoiceVo with trimmed form values and maps it to the protocol type. The
     * bank account also loses every space, so "6222 0200 1234" is sent as "622202001234".
     */
    private InvoiceTitleInfo buildTitleInfo(InvoiceVo invoiceVo) {
        invoiceVo.setOrgName(mEtName.getText().toString().trim());
        invoiceVo.setTaxNumber(mEtTaxNum.getText().toString().trim());
        invoiceVo.setAddress(mEtAddress.getText().toString().trim());
        invoiceVo.setMobile(mEtPhoneNum.getText().toString().trim());
        invoiceVo.setBankName(mEtBankName.getText().toString().trim());
        invoiceVo.setBankAccount(mEtBankAccount.getText().toString().trim().replace(" ", ""));
        invoiceVo.setIsPersonal(publicInvoice);
        return InvoiceMapper.INSTANCE.voToAce(invoiceVo);
    }

    /**
     * beforeTextChanged records the old length and the number of spaces. onTextChanged copies the
     * new text into buffer and sets changedFlag when the length changed and is over 3.
     * afterTextChanged then rebuilds the grouped text and moves the cursor.
     */
    protected void addGroupingWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            private StringBuffer buffer = new StringBuffer();
            private boolean changedFlag = false;
            private char[] tempChar;
            int newlen = 0;
            int oldlen = 0;
            int cursorPos = 0;
            int spaceCount = 0;
            // 记录编辑前的内容长度和空格数
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldlen = s.length();
                int len = buffer.length();
                if (len > 0) {
                    buffer.delete(0, buffer.length());
                }
                spaceCount = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        spaceCount++;
                    }
                }
            }

            // EditText文本发生改变的回调
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 用StringBuffer记录下内容的改变量
                newlen = s.length();
                buffer.append(s.toString());
                // 当内容长度发生变化
                if (newlen != oldlen && newlen > 3 && !changedFlag) {
                    // The !changedFlag test stops recursion: setText in afterTextChanged re-enters
                    // while changedFlag is still true, so this branch goes to else, clears the
                    // flag, and the nested pass leaves the text alone.
                    changedFlag = true;
                } else {
                    changedFlag = false;
                }
            }

            // 变化完成后的回调
            @Override
            public void afterTextChanged(Editable s) {

                // 根据标志位判断是否需要对内容进行改变
                if (changedFlag) {
                    cursorPos = editText.getSelectionEnd();
                    // 第一步去掉所有的空白符
                    int index = 0;
                    // Removes every space; deleteCharAt keeps index in place so adjacent spaces
                    // are all caught.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }
                    // 第二步加入空白符
                    int totalLen = 0;
                    // Each insert shifts later characters, so positions 4, 9, 14 and 19 already
                    // count earlier spaces and give blocks of four: "12345678" becomes "1234
                    // 5678". At most four spaces are added, so anything past the twentieth digit
                    // stays in one trailing block.
                    for (int i = 0; i < buffer.length(); i++) {
                        if (i == 4 || i == 9 || i == 14 || i == 19) {
                            buffer.insert(i, ' ');
                            totalLen++;
                        }
                    }
                    // The cursor moves right by the number of spaces gained. Typing a fifth digit
                    // after "1234" gives spaceCount 0, totalLen 1 and a cursor of 5+1=6 at the end
                    // of "1234 5". A drop in spaces never moves it left.
                    if (totalLen > spaceCount) {
                        cursorPos += (totalLen - spaceCount);
                    }
                    // 第三步重新设置光标的位置
                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Keeps the cursor within [0, length] before setSelection, which rejects
                    // positions outside the text.
                    if (cursorPos > str.length()) {
                        cursorPos = str.length();
                    } else if (cursorPos < 0) {
                        cursorPos = 0;
                    }
                    editText.setText(str);
                    Editable ea = editText.getText();
                    Selection.setSelection(ea, cursorPos);
                    // 恢复状态量
                    changedFlag = false;
                }
            }
        });
    }

    @OnClick(R.id.back)
    void onBack(View v){
        // Sends the header back button through onBackPressed, so it gets the same unsaved-data
        // check.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Leaves at once only when all six fields are empty; otherwise a CommonDialog asks first
        // and its confirm callback finishes the activity. A new form prefilled with the
        // organization name therefore always asks.
        if (AppUtils.allEmpty(mEtName,mEtAddress,mEtPhoneNum,mEtBankName,mEtBankAccount,mEtTaxNum)){
            super.onBackPressed();
        }else {
            CommonDialog commonDialog = new CommonDialog(this,() -> finish());
            commonDialog.setDialogTitle("信息尚未保存，确定返回？");
            commonDialog.show();
        }
    }
}
