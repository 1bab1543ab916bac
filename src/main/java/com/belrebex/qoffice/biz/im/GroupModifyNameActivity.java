/*
 * Lets a group's name be edited and saved. start passes the group id and the current name as the
 * extras "cid" and "name". onCreate closes the screen when the id is missing or the group is not
 * in the contacts cache, fills the field, and leaves it editable only for the group's creator on a
 * non-department group. The save button sends the trimmed name through the IM data source and
 * closes the screen once the rename succeeds.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.data.GroupDataSource;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

/**
 * 修改群名称界面
 *
 */
public class GroupModifyNameActivity extends SwipeBackActivity {
    /**
     * Id from the "cid" extra; 0 means the extra was absent, and onCreate then finishes before any
     * view is set up.
     */
    private long groupId;
    private View                      saveButton;
    private View                      clearButton;
    private EditText                  nameInput;
    private GroupDataSource dataManager;

    public static void start(Context context,long groupId,String name) {
        Intent intent = new Intent(context, GroupModifyNameActivity.class);
        intent.putExtra("cid", groupId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        groupId = getIntent().getLongExtra("cid", 0l);
        if (groupId == 0) {
            finish();
            return;
        }
        dataManager = DataManagerHub.getInstance().getImData();

        setContentView(R.layout.group_modify_name);

        initBack();
      GroupVo group = DataManagerHub.getInstance().getContactsCache().getGroup(groupId);
        if(group == null){
            finish();
            return;
        }
        saveButton = findViewById(R.id.group_name_save);
        saveButton.setOnClickListener(this);
        clearButton = findViewById(R.id.group_name_clear);
        clearButton.setOnClickListener(this);
        nameInput = (EditText) findViewById(R.id.group_name_text);
        String name = getIntent().getStringExtra("name");
        if(!TextUtils.isEmpty(name)) {
            nameInput.setText(name);
        }
        // Department groups are read-only here. For other groups only the user whose id equals
        // createId can edit, and an empty createId also locks the field; a locked field hides both
        // the save and clear buttons.
        if(group.isDepartmentGroup()){
            saveButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            nameInput.setEnabled(false);
        }else if(TextUtils.isEmpty(group.createId) || !(group.createId).equals(AccountManager.getInstance().getUserId())){
            saveButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            nameInput.setEnabled(false);

        }else{
            // Any Throwable from this block is swallowed, so the screen stays open even if the
            // cursor, filter or keyboard setup fails.
            try{
                nameInput.setSelection(name.length());
                // Caps typed input at 20 characters; text already placed from the extra is not cut
                // by the filter.
                nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                showKeyboard(this, nameInput);
            }catch(Throwable e){

            }
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The activity itself is the click listener for both buttons, so their ids are routed here
        // after the base class has handled the click.
        switch (v.getId()) {
        case R.id.group_name_save:
            submitName();
            break;
        case R.id.group_name_clear:
            nameInput.setText("");
            break;
        }
    }

    private void submitName() {
        String name = nameInput.getText().toString().trim();
        // A whitespace-only name trims to empty and stops here with a toast, so no request is
        // sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.group_name_not_null));
            return;
        }

        showProgressDialog();
        // The progress dialog shown above is hidden on both outcomes. Only success finishes the
        // activity; a failure keeps the screen and its text so the user can retry.
        dataManager.renameGroup(groupId, name, new DataCallback2<Void>(this) {
            @Override
            public void onDataSuccess(Void result) {
            	hideProgressDialog();
                finish();
            }
            @Override
            public void onException(int errorCode, String msg) {
            	super.onException(errorCode, msg);
            	hideProgressDialog();
            }
        });

    }
}
