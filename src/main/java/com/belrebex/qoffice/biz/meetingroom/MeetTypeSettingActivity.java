/*
 * Lets the user list, add, rename and delete the meeting types of the current organization, using
 * the org id read when the screen is created. Each server call goes through MeetingTypeManager and
 * first shows the loading indicator. It runs through ioToMainDelayError and is added to
 * disposables, and the indicator is hidden in both its success and error callbacks. The activity's
 * meetingTypes list is the shared state. A load replaces it, a delete removes from it, an edit
 * changes an entry in place, and the adapter reads it directly. Adding does not patch the list; it
 * reloads it from the server.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.protocol.meetingroom.MeetingTypeInfo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.service2.MeetingTypeManager;
import com.belrebex.uban.R;

import java.util.List;

public class MeetTypeSettingActivity extends AppBaseActivity {

    @BindView(R.id.tv_sort)
    TextView  tvSort;
    @BindView(R.id.ll_add_meet_type)
    LinearLayout llAddMeetType;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Set once in onCreate from AccountManager; every fetch, add, edit and delete call sends this
     * id.
     */
    private long                 orgId;
    private Adapter              adapter;
    /**
     * Null until the first load succeeds, and getItemCount treats null as an empty list. Each
     * successful load swaps in a new list object.
     */
    private List<MeetingTypeInfo> meetingTypes;

    /**
     * No extras are put in the intent; the screen reads its org id itself in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MeetTypeSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_meet_type_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before loadMeetingTypes below, because the fetch sends this id.
        orgId = AccountManager.getInstance().getCurrentOrgId();
        // The layout manager and adapter are attached before the load starts, so
        // notifyDataSetChanged in onLoadSuccess refreshes a bound adapter.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter();
        rvList.setAdapter(adapter);
        // The initial load; it runs again after each successful add.
        loadMeetingTypes();

        initBackButton();
    }

    private void loadMeetingTypes() {
        showLoading();
        // The subscription is kept in disposables. Both callbacks run on the main thread, so they
        // may touch views and the adapter.
        disposables.add(MeetingTypeManager.getInstance().fetchMeetingTypes(orgId).compose(RxTransformers.ioToMainDelayError())
                .subscribe(this::onLoadSuccess, this::onLoadError));
    }

    /**
     * The result is a Pair whose first element is the list of types; the second element is not
     * read. The whole adapter is refreshed because the list object itself is replaced.
     */
    private void onLoadSuccess(Pair pair) throws Exception {
        hideLoading();
        this.meetingTypes = (List<MeetingTypeInfo>) pair.first;
        adapter.notifyDataSetChanged();
    }

    private void onLoadError(Throwable e) throws Exception {
        hideLoading();
        // ErrorMessages calls back with an integer and a message, and showLoadError shows only the
        // message.
        ErrorMessages.handleError(e, this::showLoadError);
    }

    private void showLoadError(Integer i, String s) {
        ToastUtils.showToast(this, s);
    }

    /**
     * Both views route clicks here, but only the add row opens a dialog.
     */
    @OnClick({R.id.ll_add_meet_type, R.id.tv_sort})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_add_meet_type) {
            // The text the user enters is passed to addType as the new type's name.
            DialogUtils.showTextInputDialog(this, "添加新类型", "请输入类型名称", 20, this::addType);
        }
    }

    private void addType(String name) {
        showLoading();
        // Only the name is set on the new type; no id is given.
        MeetingTypeInfo typeInfo = new MeetingTypeInfo();
        typeInfo.setName(name);
        disposables.add(MeetingTypeManager.getInstance().addMeetingType2(orgId, typeInfo).compose(RxTransformers.ioToMainDelayError())
                .subscribe(this::onAddSuccess, this::onAddError));
    }

    /**
     * The response pair is not read. The list is reloaded instead of having the entry inserted
     * locally. The reload calls showLoading again, so the indicator reappears right after it is
     * hidden here.
     */
    private void onAddSuccess(Pair pair) throws Exception {
        hideLoading();
        ToastUtils.showToast(this, "已添加");
        loadMeetingTypes();
    }

    /**
     * A plain Throwable, or an AceException with any code other than 1311, goes through
     * ErrorMessages like a load error does.
     */
    private void onAddError(Throwable t) throws Exception {
        hideLoading();
        // code 1311 carries a message that is shown to the user as is
        if (t instanceof AceException) {
            AceException e = (AceException) t;
            if (e.getCode() == 1311) {
                ToastUtils.showToast(this, e.getMessage());
                return;
            }
        }
        ErrorMessages.handleError(t, this::showAddError);
    }

    private void showAddError(Integer i, String s) {
        ToastUtils.showToast(this, s);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reload happens only when request 1001 returns RESULT_OK.
        if (resultCode != RESULT_OK || requestCode != 1001) return;
        loadMeetingTypes();
    }

    /**
     * Holds no list of its own and reads the activity's meetingTypes field. Every change to that
     * list must therefore be followed by a notify call on this adapter.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent but not attached to it, because RecyclerView adds the
            // item views itself.
            View view = LayoutInflater.from(MeetTypeSettingActivity.this).inflate(R.layout.item_room_type, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The position is in range because getItemCount reports the size of this same list.
            MeetingTypeInfo meetingType = meetingTypes.get(position);
            holder.bind(meetingType);
        }

        @Override
        public int getItemCount() {
            return meetingTypes == null ? 0 : meetingTypes.size();
        }

        /**
         * The ids bound here must exist in item_room_type. tvName's id comes from a different R
         * class than the other two.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(com.belrebex.ysx.R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_edit)
            TextView tvEdit;
            @BindView(R.id.tv_delete)
            TextView tvDelete;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the three @BindView fields from the row view. The returned Unbinder is not
                // kept, so the bindings last as long as the holder.
                ButterKnife.bind(this, itemView);
            }

            /**
             * Runs on every bind, so a recycled holder gets new listeners that replace the old
             * ones. Each listener captures the meetingType of the current bind.
             */
            public void bind(MeetingTypeInfo meetingType) {
                tvName.setText(meetingType.getName());
                // DebouncingOnClickListener drops a tap that arrives right after another, so a
                // quick double tap opens a single dialog.
                tvDelete.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // The delete runs only after the user confirms it in the dialog.
                        DialogUtils.showTextDialog(MeetTypeSettingActivity.this, "是否确认删除", () -> deleteType(meetingType));
                    }

                    private void deleteType(MeetingTypeInfo meetingType) {
                        showLoading();
                        // Deletes on the server by id. On success, the same MeetingTypeInfo
                        // instance is passed on so it can be taken out of the local list.
                        disposables.add(MeetingTypeManager.getInstance().deleteMeetingType(orgId, meetingType.getId()).compose(RxTransformers.ioToMainDelayError())
                                .subscribe(holder -> onDeleteSuccess(meetingType, holder), this::onDeleteError));
                    }

                    // The StringHolder response is not read. List.remove(Object) matches the entry
                    // by equals, and the row is animated out at the holder's current adapter
                    // position.
                    private void onDeleteSuccess(MeetingTypeInfo meetingType, StringHolder holder) throws Exception {
                        hideLoading();
                        meetingTypes.remove(meetingType);
                        notifyItemRemoved(getAdapterPosition());
                    }

                    // Handles errors the same way onAddError does.
                    private void onDeleteError(Throwable t) throws Exception {
                        hideLoading();
                        // code 1311 carries a message that is shown to the user as is
                        if (t instanceof AceException) {
                            AceException e = (AceException) t;
                            if (e.getCode() == 1311) {
                                ToastUtils.showToast(MeetTypeSettingActivity.this, e.getMessage());
                                return;
                            }
                        }
                        ErrorMessages.handleError(t, this::showDeleteError);
                    }

                    private void showDeleteError(Integer i, String s) {
                        ToastUtils.showToast(MeetTypeSettingActivity.this, s);
                    }
                });
                tvEdit.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // The dialog is pre-filled with the current name and hands the edited text
                        // to editType.
                        DialogUtils.showTextInputDialogWithHint(MeetTypeSettingActivity.this, "编辑类型", meetingType.getName(), "请输入类型名称", 20, s -> editType(meetingType, s));
                    }

                    private void editType(MeetingTypeInfo meetingType, String name) {
                        showLoading();
                        // A new object carrying only the id and the new name is sent, so the
                        // cached entry stays unchanged until the server accepts the edit.
                        MeetingTypeInfo typeInfo = new MeetingTypeInfo();
                        typeInfo.setId(meetingType.getId());
                        typeInfo.setName(name);
                        disposables.add(MeetingTypeManager.getInstance().modifyMeetingType(orgId, typeInfo).compose(RxTransformers.ioToMainDelayError())
                                .subscribe(holder -> onEditSuccess(meetingType, name, holder), this::onEditError));
                    }

                    // Writes the new name into the cached entry in place and redraws only this
                    // row; no reload happens.
                    private void onEditSuccess(MeetingTypeInfo meetingType, String name, StringHolder holder) throws Exception {
                        hideLoading();
                        meetingType.setName(name);
                        notifyItemChanged(getAdapterPosition());
                    }

                    // Unlike add and delete, edit has no special case for code 1311; every error
                    // goes through ErrorMessages.
                    private void onEditError(Throwable t) throws Exception {
                        hideLoading();
                        ErrorMessages.handleError(t, this::showEditError);
                    }

                    private void showEditError(Integer i, String s) {
                        ToastUtils.showToast(MeetTypeSettingActivity.this, s);
                    }
                });

            }
        }
    }
}
