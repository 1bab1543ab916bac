/*
 * Shows a group's notice and lets permitted users write, replace or clear it. onCreate reads the
 * group id as a string from the "cid" extra, loadGroup fetches the group from the contacts cache
 * and decides canEdit, and refreshViews switches between the empty view and the shown notice. The
 * action button's label doubles as a state: it starts editing, asks to clear, or sends the edited
 * text. sendNotice pushes the result through the IM data source, then reloads the group and
 * redraws, while the edited flag lets onBackPressed warn about unsent text.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.dialog.DialogUtils;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.widget.TextLinkHelper;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

/**
 * 群公告界面
 */
public class GroupNoticeActivity extends SwipeBackActivity {
    private StandardEmptyView emptyView;
    private View              contentLayout;
    private View              editLayout;
    private View              editButton;
    private View              clearPhoneButton;
    private EditText          editText;
    private TextView          actionButton;
    private TextView          noticeText;
    private GroupVo group;
    /**
     * Group id kept as the string passed in the extra; it is parsed with Long.valueOf on each load
     * and send.
     */
    private String groupIdText;
    /**
     * Set when edit mode is entered and cleared only after a successful send; onBackPressed checks
     * it before warning.
     */
    private boolean edited;
    /**
     * Decided in loadGroup; refreshViews hides both the action and edit buttons unless it is true.
     */
    private boolean canEdit = false;

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupNoticeActivity.class);
        intent.putExtra("cid", groupId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice);
        initBack();
        initViews();
        groupIdText = getIntent().getStringExtra("cid");
        loadGroup(Long.valueOf(groupIdText));
    }

    private void initViews() {
        emptyView = findViewById(R.id.notice_center);
        contentLayout = findViewById(com.belrebex.ysx.R.id.content_layout);
        editLayout = findViewById(R.id.edit_layout);
        editButton = findViewById(com.belrebex.ysx.R.id.edit);
        editButton.setOnClickListener(this);
        editText = findViewById(com.belrebex.ysx.R.id.content);
        actionButton = findViewById(R.id.clear_btn);
        actionButton.setOnClickListener(this);
        clearPhoneButton = findViewById(R.id.clear_phone_number);
        clearPhoneButton.setOnClickListener(this);
        noticeText = findViewById(R.id.content_show);
    }

    private void loadGroup(long groupId) {
        group = DataManagerHub.getInstance().getContactsCache().getGroup(groupId);
        if (group != null) {
            // Department groups can be edited by that department's admin, and groups with type 0
            // or isNative() only by their creator. Any other group leaves canEdit false, so the
            // notice is view-only.
            if(group.isDepartmentGroup()){
                emptyView.setSubTitle(getString(com.belrebex.ysx.R.string.no_group_notice_buttom));
                if(AccountManager.getInstance().isDepartmentAdmin(group.orgId, group.departmentId, AccountManager.getInstance().getUserId()))
                    canEdit = true;
            }else if(group.type == 0 || group.isNative()){
                emptyView.setSubTitle(getString(com.belrebex.ysx.R.string.no_group_notice_buttom_normal));
                if(group.createId != null && group.createId.equals(AccountManager.getInstance().getUserId()))
                    canEdit = true;
            }
            refreshViews();

        } else {
            // When the group is not in the cache, only the empty view is shown and refreshViews is
            // not run, so the buttons keep the visibility the layout gives them.
            contentLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            // Enters edit mode: hides the shown notice and the empty view, relabels the action
            // button with the send text, and copies the current notice into the input with the
            // cursor at its end.
            case com.belrebex.ysx.R.id.edit:
                edited = true;
              showKeyboard(this, editText);
                editLayout.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                actionButton.setText(getString(com.belrebex.ysx.R.string.wage_send));
                editText.requestFocus();
                editText.setText(noticeText.getText().toString());
                editText.setSelection(editText.length());
                break;
            case R.id.clear_btn:
                // The button's current label picks the branch, so the labels set in refreshViews
                // and in edit mode must match these string resources exactly.
                String s1 = actionButton.getText().toString();
                if (s1.equals(getString(com.belrebex.ysx.R.string.create_notice))) {
                    edited = true;
                    showKeyboard(this, editText);
                    editLayout.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    actionButton.setText(getString(com.belrebex.ysx.R.string.wage_send));
                    editText.requestFocus();
                    editText.setText(noticeText.getText().toString());
                    editText.setSelection(editText.length());
                } else if (s1.equals(getString(com.belrebex.ysx.R.string.clear_all))) {
                    DialogUtils.showConfirm(this, "确定清空", new CommonDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            hideKeyboard();
                            sendNotice("");
                        }
                    });
                } else {
                    String notice = editText.getText().toString().trim();
                    hideKeyboard();
                    sendNotice(notice);
                }
                break;
            case R.id.clear_phone_number:
                editText.setText("");
                break;
        }
    }

    /**
     * On success the edit flag is reset, an empty notice also empties both text views, and the
     * group is fetched again from the contacts cache before refreshViews returns the screen to
     * display mode. On failure only the progress dialog is hidden, so the edit layout and its text
     * stay.
     */
    private void sendNotice(final String notice) {
        showProgressDialog();
        DataManagerHub.getInstance().getImData().updateGroupNotice(Long.valueOf(groupIdText), notice,
                new DataCallback2<Void>(this) {
                    @Override
                    protected void onDataSuccess(Void data) {
                        hideProgressDialog();
                        edited = false;
                        if (TextUtils.isEmpty(notice)) {
                            ToastUtils.showToast(GroupNoticeActivity.this, getString(com.belrebex.ysx.R.string.clear_success));
                            noticeText.setText("");
                            editText.setText("");
                        } else {
                            ToastUtils.showToast(GroupNoticeActivity.this, getString(com.belrebex.ysx.R.string.notice_send));
                        }
                       group = DataManagerHub.getInstance().getContactsCache()
                                .getGroup(Long.valueOf(groupIdText));
                        refreshViews();
                    }

                    @Override
                    public void onException(int errorCode, String msg) {
                        super.onException(errorCode, msg);
                        hideProgressDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 100 reloads the group, which recomputes canEdit and redraws the screen.
        if (100 == requestCode) {
            loadGroup(Long.valueOf(groupIdText));
        }
    }

    @Override
    public void onBackPressed() {
        String notice = editText.getText().toString().trim();
        // Asks before leaving only in edit mode, when the input is non-empty and differs from the
        // saved notice; otherwise the screen finishes at once.
        if (group != null && !TextUtils.isEmpty(notice) && !notice.equals(group.notice) && edited) {
            DialogUtils.showConfirm(this, getString(com.belrebex.ysx.R.string.notice_back), new CommonDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Sets the action label to create or clear depending on whether the notice is empty, and
     * linkifies a shown notice. It always hides the edit layout at the end, so each call ends edit
     * mode.
     */
    private void refreshViews() {
        if (group != null) {
            if (TextUtils.isEmpty(group.notice)) {
                actionButton.setText(com.belrebex.ysx.R.string.create_notice);
                contentLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                actionButton.setText(getString(com.belrebex.ysx.R.string.clear_all));
                contentLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                noticeText.setText(group.notice);
                TextLinkHelper.getInstance().linkify(this, noticeText);
            }

        }
        if (canEdit) {
            actionButton.setVisibility(View.VISIBLE);
            // The edit button appears only when there is a notice to edit; with no notice, the
            // action button's create label starts editing instead.
            if(!TextUtils.isEmpty(group.notice)) {
                editButton.setVisibility(View.VISIBLE);
            }else{
                editButton.setVisibility(View.GONE);
            }
        } else {
            actionButton.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
        }

        editLayout.setVisibility(View.GONE);
    }
}
