/*
 * Edits one custom profile field described by the caller's Intent extras and saves it through the
 * user info manager. onCreate reads the extras, then sets up the text, the save and delete
 * controls and the tip according to whether the value is empty and whether editing is allowed. The
 * TextWatcher callbacks keep those controls in step while the user types. A successful save
 * returns the field name, new value and orgId as an OK result and finishes.
 */
package com.belrebex.qoffice.biz.persondetail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.widget.textview.NoneEmojiEditText;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.uban.R;

public class CustomFieldActivity extends SwipeBackActivity implements TextWatcher {
    @BindView(R.id.title_bar)
    TitleTopBar titleBar;
    @BindView(R.id.et_name)
    NoneEmojiEditText etName;
    @BindView(R.id.icon_del)
    ImageView iconDel;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    @BindView(com.belrebex.ysx.R.id.tip_tv)
    TextView tipTv;

    private long orgId;
    private long deptId;
    private String customFieldValue;
    private int customId;
    private String customFieldName;
    private boolean canEdit;

    /**
     * Launches with request code 1000, so the caller's onActivityResult receives the name, value
     * and orgId set on a successful save.
     */
    public static void start(Activity activity, long orgId, long deptId, String customName, String customValue, int customId, boolean canEdit) {
        Intent intent = new Intent(activity, CustomFieldActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("deptId", deptId);
        intent.putExtra("customName", customName);
        intent.putExtra("customValue", customValue);
        intent.putExtra("customId", customId);
        intent.putExtra("canEdit", canEdit);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_field);
        ButterKnife.bind(this);
        initBack();
        // Missing extras fall back to 0, null or false, so without canEdit the field stays read
        // only.
        orgId = getIntent().getLongExtra("orgId", 0);
        deptId = getIntent().getLongExtra("deptId", 0);
        customFieldName = getIntent().getStringExtra("customName");
        customFieldValue = getIntent().getStringExtra("customValue");
        customId = getIntent().getIntExtra("customId", 0);
        canEdit = getIntent().getBooleanExtra("canEdit", false);
        titleBar.setTitle(customFieldName);
        etName.setText(customFieldValue);
        // An empty or null value starts with save disabled and the delete icon hidden; otherwise
        // the cursor goes to the end, so a five-character value puts it at index 5.
        if (TextUtils.isEmpty(customFieldValue)) {
            saveBtn.setEnabled(false);
            iconDel.setVisibility(View.GONE);
        } else {
            etName.setSelection(customFieldValue.length());
        }
        // This block runs after the empty check, so when editing is allowed it enables save and
        // shows the delete icon even for an empty value.
        if (canEdit) {
            // The watcher is attached only here, so afterTextChanged never runs for a read-only
            // field.
            etName.addTextChangedListener(this);
            etName.setEnabled(true);
            tipTv.setVisibility(View.GONE);
            saveBtn.setEnabled(true);
            iconDel.setVisibility(View.VISIBLE);
            showKeyboard(this, etName);
        } else {
            etName.setEnabled(false);
            tipTv.setVisibility(View.VISIBLE);
            tipTv.setText(getString(R.string.custom_field_change_tip, customFieldName));
            saveBtn.setEnabled(false);
            iconDel.setVisibility(View.GONE);
        }

        // The name field allows up to 20 characters, other custom fields up to 50
        if (getString(com.belrebex.ysx.R.string.name).equals(customFieldName)) {
            // The filters are set after the setText above, so they limit later edits and leave the
            // starting value as given.
            etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else {
            etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        }

    }

    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        showLoading();
        // The value is captured at click time, so the success callback returns exactly what was
        // sent.
        customFieldValue = etName.getText().toString();
        // The subscription is kept in disposables, and hideLoading runs on both the success and
        // the error path so the loading state always ends.
        disposables.add(
                DataManagerHub.getInstance()
                        .getUserInfoManager()
                        .updateCustomField(this, orgId, deptId, customId, customFieldName, customFieldValue)
                        .compose(RxTransformers.ioToMainCompletable())
                        .subscribe(() -> {
                            hideLoading();
                            showToast(com.belrebex.ysx.R.string.save_success);
                            Intent intent = new Intent();
                            intent.putExtra("customName", customFieldName);
                            intent.putExtra("customValue", customFieldValue);
                            intent.putExtra("orgId", orgId);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }, throwable -> {
                            hideLoading();
                            // ErrorMessages turns the error into a message that is shown, and the
                            // screen stays open so the user can try again.
                            ErrorMessages.handleError(throwable, (integer, s) -> {
                                showMessage(s);
                            });
                        })
        );

    }

    @OnClick(R.id.icon_del)
    public void onDelClicked() {
        // When the watcher is attached, clearing the text triggers afterTextChanged, which hides
        // this icon.
        etName.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && !TextUtils.isEmpty(s.toString())) {
            iconDel.setVisibility(View.VISIBLE);
            saveBtn.setEnabled(true);
        } else {
            // Only the name field disables save on empty text; other custom fields can be saved
            // empty.
            if (getString(com.belrebex.ysx.R.string.name).equals(customFieldName)) {
                saveBtn.setEnabled(false);
            }
            iconDel.setVisibility(View.GONE);
        }

    }
}
