/*
 * Shows and edits one permission tier of a shared cloud-disk item, chosen by memberType. onCreate
 * reads three tier lists from the launching intent, copies the chosen one into displayUsers and
 * hands that list to UserAdapter, which draws an optional header row above one row per member.
 * Adding, deleting and owner transfer go to the server through shareFileApi. A successful member
 * update calls loadMembers, which re-splits the server list into tiers and refills the same
 * displayUsers instance the adapter holds. selectedUids is shared by the activity and the adapter
 * and is cleared whenever the adapter mode changes.
 */
package com.belrebex.qoffice.biz.clouddisk.sharefilelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManager;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskManagerImpl;
import com.belrebex.qoffice.biz.clouddisk.model.ShareGroupUserVo;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemberListActivity extends SwipeBackActivity {
    @BindView(com.belrebex.uban.R.id.top_bar_layout)
    TitleTopBar titleTopBar;
    @BindView(R.id.list_view)
    RecyclerView listView;

    @BindView(R.id.add_btn)
    TextView addBtn;

    @BindView(com.belrebex.uban.R.id.del_btn)
    TextView delBtn;
    private UserAdapter adapter;

    /**
     * 2 shows adminUsers, 3 shows editUsers and 5 shows browseUsers. Any other value leaves
     * displayUsers empty and the title blank.
     */
    private int memberType;
    private int role;
    private CommonDialog dialog;

    /**
     * Drives updateButtons and getUserVos. It is -1 when the launch extra is missing, which
     * matches neither branch.
     */
    private int optType;

    private long orgId;
    private long shareId;

    /**
     * These are replaced in onCreate by the intent's lists and later cleared and refilled in place
     * by loadMembers. launch must pass non-null lists, because onCreate calls addAll on the chosen
     * one.
     */
    private ArrayList<ShareGroupUserVo> adminUsers = new ArrayList<>();
    private ArrayList<ShareGroupUserVo> editUsers = new ArrayList<>();
    private ArrayList<ShareGroupUserVo> browseUsers = new ArrayList<>();

    /**
     * This is the list instance given to UserAdapter, so it is only cleared and refilled, never
     * reassigned. The adapter shows the changes after a notify call.
     */
    private ArrayList<ShareGroupUserVo> displayUsers = new ArrayList<>();

    /**
     * Cap on how many people the add picker may return: 10, 500 or 2000 depending on the tier.
     */
    private int maxCount = 10;

    /**
     * Filled by the row and select-all checkboxes and read by removeSelected. It is cleared by the
     * adapter constructor and by every setMode call.
     */
    public Set<String> selectedUids = new HashSet<>();

    @BindView(R.id.emptyview)
    StandardEmptyView emptyview;


    private CloudDiskManager shareFileApi;


    /**
     * Stays empty until loadMembers succeeds. finish returns it as the "users" result only when it
     * is non-empty.
     */
    private ArrayList<ShareGroupUserVo> allUsers = new ArrayList<>();
    /**
     * The type-1 row found by updateButtons when optType is 1. Edit mode takes it out of
     * displayUsers and puts it back at the top afterwards.
     */
    private ShareGroupUserVo owner;

    /**
     * adapter mode
     * 0 user list only
     * 1 add header + user list
     * 2 edit mode: select-all header + user list
     */
    private int adapterMode = 1;

    /**
     * Parsed from the account's string user id; Long.valueOf throws if that id is not numeric.
     * removeSelf compares it with UserVo.uid.
     */
    private long currentUid;

    /**
     * Starts this screen for a result with request code 997. The three lists travel as
     * Serializable extras that onCreate reads back.
     */
    public static void launch(Activity activity,
                              int memberType,
                              long orgId,
                              long shareId,
                              int optType,
                              ArrayList<ShareGroupUserVo> adminUsers,
                              ArrayList<ShareGroupUserVo> editUsers,
                              ArrayList<ShareGroupUserVo> browseUsers) {
        Intent intent = new Intent(activity, MemberListActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareId", shareId);
        intent.putExtra("optType", optType);
        intent.putExtra("memberType", memberType);
        intent.putExtra("adminUsers", adminUsers);
        intent.putExtra("editUsers", editUsers);
        intent.putExtra("browseUsers", browseUsers);
        activity.startActivityForResult(intent, 997);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_member_list);
        ButterKnife.bind(this);

        currentUid = Long.valueOf(AccountManager.getInstance().getUserId());

        orgId = getIntent().getLongExtra("orgId", -1);
        shareId = getIntent().getLongExtra("shareId", -1);
        optType = getIntent().getIntExtra("optType", -1);
        memberType = getIntent().getIntExtra("memberType", 0);

        adminUsers = (ArrayList<ShareGroupUserVo>) getIntent().getSerializableExtra("adminUsers");
        editUsers = (ArrayList<ShareGroupUserVo>) getIntent().getSerializableExtra("editUsers");
        browseUsers = (ArrayList<ShareGroupUserVo>) getIntent().getSerializableExtra("browseUsers");

        shareFileApi = new CloudDiskManagerImpl();

        String title = "";
        displayUsers.clear();
        switch (memberType) {
            case 2:
                title = getString(com.belrebex.uban.R.string.disk_file_attributes_manager);
                // Only the manager tier is sorted here, ascending by type, so type-1 rows come
                // before type-2 rows.
                sortByType(adminUsers);
                displayUsers.addAll(adminUsers);
                maxCount = 10;
                emptyview.setSubTitle2(getString(com.belrebex.uban.R.string.disk_admin_empty));
                role = 2;
                updateButtons();
                break;
            case 3:
                title = getString(com.belrebex.uban.R.string.disk_file_attributes_can_edit);
                displayUsers.addAll(editUsers);
                maxCount = 500;
                emptyview.setSubTitle2(getString(com.belrebex.uban.R.string.disk_member_empty, title));
                role = 1;
                updateButtons();
                break;
            case 5:
                title = getString(com.belrebex.uban.R.string.disk_file_attributes_browse);
                maxCount = 2000;
                emptyview.setSubTitle2(getString(com.belrebex.uban.R.string.disk_member_empty, title));
                displayUsers.addAll(browseUsers);
                role = 1;
                updateButtons();
                break;
        }
        titleTopBar.setTitle(title);

        listView.setLayoutManager(new LinearLayoutManager(this));
        // adapterMode is read only after the switch has run updateButtons. With an unrecognised
        // memberType it keeps its initial value of 1.
        adapter = new UserAdapter(this, displayUsers, adapterMode);
        listView.setAdapter(adapter);

    }



    /**
     * Chooses adapterMode and add-button visibility from optType and the displayed count. With
     * optType 1, the manager tier hides the button at zero or one member and the other tiers hide
     * it only when empty. With optType 2, the manager tier gets no header row and no add button.
     * Other optType values change nothing. A new adapterMode reaches the adapter only through
     * setEditMode(false).
     */
    private void updateButtons() {
        if (optType == 1) {

            adapterMode = 1;
            // If several rows have type 1, the last one becomes owner.
            for (ShareGroupUserVo o : displayUsers) {
                if (o.type == 1) {
                    owner = o;
                }
            }
            if (memberType == 2 && (CollectionUtils.isEmpty(displayUsers) || displayUsers.size() == 1)) {
                addBtn.setVisibility(View.GONE);
            } else if (CollectionUtils.isEmpty(displayUsers)) {
                addBtn.setVisibility(View.GONE);
            } else {
                addBtn.setVisibility(View.VISIBLE);
            }
        } else if (optType == 2) {
            if (memberType == 2) {
                adapterMode = 0;
            } else {
                adapterMode = 1;
            }

            if (memberType == 2 || CollectionUtils.isEmpty(displayUsers)) {
                addBtn.setVisibility(View.GONE);
            } else {
                addBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.edit_btn)
    public void onViewClicked() {
        setEditMode(true);
    }


    /**
     * With 2 rows ticked and 5 in displayUsers, the label ends in (2/5). A count of 0 disables the
     * button.
     */
    public void updateDelCount(int count) {
        delBtn.setEnabled(count == 0 ? false : true);
        delBtn.setText("删除(" + count + "/" + displayUsers.size() + ")");
    }


    @OnClick(R.id.del_btn)
    public void onDelClicked() {
        showRemoveDialog();
    }

    /**
     * Maps each displayed uid to its member, drops the ticked uids and submits the rest. For
     * example, displaying A, B and C with B ticked submits A and C. In edit mode the owner is
     * already gone from displayUsers, so it is not in the submitted set. Nothing happens if either
     * the list or the selection is empty.
     */
    private void removeSelected() {
        if (CollectionUtils.isNotEmpty(displayUsers) && CollectionUtils.isNotEmpty(selectedUids)) {
            Map<String, ShareGroupUserVo> map = new HashMap<>();
            for (ShareGroupUserVo vo : displayUsers) {
                map.put(vo.uid, vo);
            }
            for (String selecteId : selectedUids) {
                if (map.get(selecteId) != null) {
                    map.remove(selecteId);
                }
            }
            // setShareMembers receives the surviving members, so it behaves as a
            // replace-the-group call.
            submitMembers(toUserVos((new ArrayList<ShareGroupUserVo>(map.values()))));
        }
    }

    @OnClick(R.id.title_back)
    public void onBackClicked() {
        onBackPressed();
    }

    /**
     * update UI
     */
    private void setEditMode(boolean editMode) {
        if (editMode) {
            if (owner != null) {
                displayUsers.remove(owner);
            }
            updateDelCount(0);
            addBtn.setVisibility(View.GONE);
            delBtn.setVisibility(View.VISIBLE);
            adapter.setMode(2);
        } else {
            if (owner != null) {
                displayUsers.add(0, owner);
            }
            addBtn.setVisibility(View.VISIBLE);
            delBtn.setVisibility(View.GONE);
            adapter.setMode(adapterMode);
        }
        if (adapter != null) {
            adapter.updateUserMap(getUserVos());
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode and does not close the screen.
        if (adapter.getMode() == 2) {
            setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the users put into the adapter's userMap, whose rows cannot be ticked, and passed to
     * the person picker. optType 1 gives none, 2 gives managers, 3 gives managers and editors, and
     * any other value gives none.
     */
    private ArrayList<UserVo> getUserVos() {
        ArrayList<UserVo> userVos = new ArrayList<>();
        if (optType == 1) {
            return userVos;
        }
        if (optType == 2) {
            userVos.addAll(toUserVos(adminUsers));
        } else if (optType == 3) {
            userVos.addAll(toUserVos(adminUsers));
            userVos.addAll(toUserVos(editUsers));
        }
        return userVos;
    }

    /**
     * Copies only uid and name. Long.valueOf throws NumberFormatException for a non-numeric uid.
     */
    public ArrayList<UserVo> toUserVos(List<ShareGroupUserVo> shareGroupUsers) {
        ArrayList<UserVo> userVos = new ArrayList<>();
        for (ShareGroupUserVo vo : shareGroupUsers) {
            UserVo userVo = new UserVo();
            userVo.uid = Long.valueOf(vo.uid);
            userVo.name = vo.name;
            userVos.add(userVo);
        }
        return userVos;
    }

    @Override
    public void finish() {
        if (CollectionUtils.isNotEmpty(allUsers)) {
            Intent intent = new Intent();
            intent.putExtra("users", allUsers);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Results other than RESULT_OK are ignored. 996 submits the picked list as the whole tier.
     * 994, raised by the add header, submits the picked users plus everyone already displayed, so
     * adding keeps the current members. 995, raised by the change-role button, asks for
     * confirmation to hand ownership to the first picked user.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ArrayList<UserVo> userVos = new ArrayList<>();
            switch (requestCode) {
                case 996:
                    userVos = (ArrayList<UserVo>) IntentWrapper.getExtra(data, "userList");
                    submitMembers(userVos);
                    break;
                case 994:
                    userVos = (ArrayList<UserVo>) IntentWrapper.getExtra(data, "userList");
                    // An empty pick still resubmits the current members.
                    if (CollectionUtils.isEmpty(userVos)) {
                        userVos = new ArrayList<>();
                    }
                    userVos.addAll(toUserVos(displayUsers));
                    submitMembers(userVos);
                    break;
                case 995:
                    userVos = (ArrayList<UserVo>) IntentWrapper.getExtra(data, "userList");
                    if (CollectionUtils.isNotEmpty(userVos)) {
                        showChangeRoleDialog(String.valueOf(userVos.get(0).getUserId()));
                    }
                    break;
            }
        }
    }

    /**
     * Removes only the first entry whose uid matches currentUid. It returns right after the
     * remove, so the for-each loop never advances over the modified list.
     */
    private void removeSelf(ArrayList<UserVo> userVos) {
        if (CollectionUtils.isNotEmpty(userVos)) {
            for (UserVo vo : userVos) {
                if (vo.uid == currentUid) {
                    userVos.remove(vo);
                    return;
                }
            }
        }
    }

    /**
     * The uids pass through a HashSet. Duplicates, such as a picked user who is already displayed
     * in the 994 path, therefore collapse to one entry, and order is lost. A null or empty list
     * sends an empty member list.
     */
    private void submitMembers(ArrayList<UserVo> userVos) {
        showProgressDialog();
        //删除时 忽略当前用户
        if (memberType == 2) {
            removeSelf(userVos);
        }
        Set<String> param = new HashSet<>();
        if (CollectionUtils.isNotEmpty(userVos)) {
            for (UserVo u : userVos) {
                param.add(String.valueOf(u.uid));
            }
        }
        disposables.add(shareFileApi.setShareMembers(orgId, shareId, memberType, new ArrayList<>(param)).compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                        setEditMode(false);
                        toast(R.string.setting_success);
                        loadMembers();

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        ErrorMessages.handleFileError(e, this::handleSubmitError);
                    }

                    // Any code other than -1 shows the message and reloads the members. With -1
                    // the message is shown without a reload.
                    private void handleSubmitError(Integer integer, String message) {
                        if (integer != -1) {
                            showToast(message);
                            loadMembers();
                        } else {
                            if (integer == 1008) {
                                showToast("无权操作");
                            } else {
                                showToast(message);
                            }
                        }

                    }
                }));
    }

    /**
     * In modes 1 and 2, position 0 is the header row and member i sits at position i+1. In mode 0,
     * member i sits at position i.
     */
    public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<ShareGroupUserVo> users;
        private Context context;
        private int mode;
        private String currentUserId;

        /**
         * Holds the uids from getUserVos, keyed as Long. Members found here get a disabled
         * checkbox and are skipped by select-all.
         */
        private Map<Long, UserVo> userMap = new HashMap<>();

        private boolean flag = false;


        public UserAdapter(Context context, List<ShareGroupUserVo> users, int mode) {
            this.context = context;
            this.users = users;
            this.mode = mode;
            currentUserId = AccountManager.getInstance().getUserId();
            // A new adapter starts with nothing ticked.
            selectedUids.clear();
        }

        /**
         * Clears the selection but does not redraw. setEditMode follows this call with
         * updateUserMap, which notifies.
         */
        public void setMode(int mode) {
            this.mode = mode;
            selectedUids.clear();
        }

        public int getMode() {
            return mode;
        }

        public void updateUserMap(ArrayList<UserVo> users) {
            userMap.clear();
            if (CollectionUtils.isNotEmpty(users)) {
                for (UserVo vo : users) {
                    userMap.put(vo.uid, vo);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Type 0 is the header and type 1 a member row. Mode 0 has no header, so every position is
         * a member.
         */
        @Override
        public int getItemViewType(int position) {
            if (mode == 0) {
                return 1;
            } else {
                if (position == 0) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new AddViewHolder(LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.list_add_tag_header, parent, false));
            } else {
                return new NormalViewHolder(LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.attributes_user_item, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AddViewHolder) {
                AddViewHolder addViewHolder = (AddViewHolder) holder;
                // The listener is detached before setChecked(false). Otherwise, resetting a header
                // recycled from edit mode would fire the old select-all handler.
                if (mode != 2) {
                    addViewHolder.addIcon.setVisibility(View.VISIBLE);
                    addViewHolder.checkBox.setVisibility(View.GONE);
                    addViewHolder.checkBox.setOnCheckedChangeListener(null);
                    addViewHolder.checkBox.setChecked(false);
                    addViewHolder.titleTv.setText(R.string.add);
                    addViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the picker with maxCount, the current rows and getUserVos. The
                            // result returns to onActivityResult under 994.
                            SelectPersonActivity.startForResult(MemberListActivity.this, 1, maxCount, 1, orgId,
                                    AccountManager.getInstance().getOrgName(orgId), 1, toUserVos(users), getUserVos(), 994);
                        }
                    });
                } else {
                    addViewHolder.addIcon.setVisibility(View.GONE);
                    addViewHolder.checkBox.setVisibility(View.VISIBLE);
                    addViewHolder.titleTv.setText(R.string.select_all);

                    addViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                // Select-all takes every listed uid whose checkbox is enabled below.
                                selectedUids.clear();
                                if (CollectionUtils.isNotEmpty(users)) {
                                    for (ShareGroupUserVo user : users) {
                                        if (user.type != 1 && !currentUserId.equals(user.uid) && userMap.get(Long.valueOf(user.uid)) == null) {
                                            selectedUids.add(user.uid);
                                        }
                                    }
                                }
                            } else {
                                selectedUids.clear();
                            }
                            // notifyDataSetChanged rebinds every row so its checkbox shows
                            // selectedUids. Rows detach their listener before setChecked, so the
                            // rebind does not re-enter this handler or change the set.
                            updateDelCount(selectedUids.size());
                            notifyDataSetChanged();
                        }
                    });

                    addViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the header row toggles its checkbox, which fires the
                            // select-all listener above.
                            addViewHolder.checkBox.setChecked(!addViewHolder.checkBox.isChecked());
                        }
                    });
                }
            } else {
                // With a header row, position 3 maps to users.get(2). In mode 0 the position is
                // used as the index unchanged.
                int index = position;
                if (mode != 0) {
                    index--;
                }
                ShareGroupUserVo user = users.get(index);
                NormalViewHolder normalViewHolder = ((NormalViewHolder) holder);
                normalViewHolder.avatar.setOrgUserAvatar(user.name, String.valueOf(user.uid));
                normalViewHolder.nametv.setText(user.name);

                boolean isOwner = (user.type == 1);

                normalViewHolder.roleTv.setVisibility(isOwner ? View.VISIBLE : View.GONE);
                if (mode != 2) {
                    normalViewHolder.checkBox.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(null);

                    // The change-role button appears only on the owner's row, and only when the
                    // owner is the signed-in user.
                    if (isOwner && AccountManager.getInstance().getUserId().equals(user.uid)) {
                        normalViewHolder.changeRoleBtn.setVisibility(View.VISIBLE);
                        normalViewHolder.changeRoleBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the picker limited to one person. The choice comes back as
                                // 995 and is confirmed in showChangeRoleDialog.
                                SelectPersonActivity.startForResult(MemberListActivity.this, 1, 1, 1, orgId,
                                        AccountManager.getInstance().getOrgName(orgId), 1, null, getUserVos(), 995);
                            }
                        });
                    } else {
                        normalViewHolder.changeRoleBtn.setVisibility(View.GONE);
                    }
                } else {
                    normalViewHolder.changeRoleBtn.setVisibility(View.GONE);

                    normalViewHolder.checkBox.setVisibility(View.VISIBLE);
                    // The old listener from a recycled row is detached before setChecked runs.
                    normalViewHolder.checkBox.setOnCheckedChangeListener(null);
                    // The checked state comes from selectedUids rather than from the recycled
                    // view, so ticks stay on the right members while scrolling.
                    normalViewHolder.checkBox.setChecked(selectedUids.contains(user.uid));
                    normalViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                selectedUids.add(user.uid);
                            } else {
                                selectedUids.remove(user.uid);
                            }
                            // Keeps the delete label in step with each single tick.
                            updateDelCount(selectedUids.size());
                        }
                    });

                    // userMap is keyed by Long, so the uid is looked up as a Long.
                    if (!isOwner && !currentUserId.equals(user.uid) && (!CollectionUtils.isNotEmpty(userMap) || userMap.get(Long.valueOf(user.uid)) == null)) {
                        // Only rows that pass the select-all filter (not the owner, not the
                        // signed-in user, not in userMap) can be ticked. The others get a disabled
                        // box and no row click.
                        normalViewHolder.checkBox.setEnabled(true);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The row tap decides the new state from selectedUids and then
                                // lets the checkbox listener update the set and the count.
                                normalViewHolder.checkBox.setChecked(!selectedUids.contains(user.uid));
                            }
                        });
                    } else {
                        normalViewHolder.checkBox.setEnabled(false);
                        holder.itemView.setOnClickListener(null);
                    }
                }
            }
        }

        /**
         * The header is counted even with no members, so modes 1 and 2 always have at least one
         * row. For example, 4 members give 4 rows in mode 0 and 5 rows otherwise.
         */
        @Override
        public int getItemCount() {
            if (CollectionUtils.isEmpty(users)) {
                return mode == 0 ? 0 : 1;
            } else {
                return mode == 0 ? users.size() : (users.size() + 1);
            }
        }

        class NormalViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.img_avatar)
            AvatarImageView avatar;
            @BindView(com.belrebex.mail.R.id.name_tv)
            TextView nametv;
            @BindView(com.belrebex.uban.R.id.role_tv)
            View roleTv;
            @BindView(com.belrebex.uban.R.id.change_role)
            View changeRoleBtn;
            @BindView(R.id.check_box)
            CheckBox checkBox;

            public NormalViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class AddViewHolder extends RecyclerView.ViewHolder {
            @BindView(com.belrebex.mail.R.id.title_tv)
            TextView titleTv;
            @BindView(R.id.add_layout)
            LinearLayout addLayout;
            @BindView(R.id.check_box)
            CheckBox checkBox;
            @BindView(com.belrebex.uban.R.id.add_icon)
            View addIcon;

            AddViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Sorts in place, ascending by type, by subtracting type codes. Collections.sort is stable, so
     * types [2, 1, 2] become [1, 2, 2] and the two type-2 rows keep their order.
     */
    private void sortByType(ArrayList<ShareGroupUserVo> shareGroupUsers) {
        Collections.sort(shareGroupUsers, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                ShareGroupUserVo p1 = (ShareGroupUserVo) o1;
                ShareGroupUserVo p2 = (ShareGroupUserVo) o2;
                return compareByType(p1, p2);
            }

            private int compareByType(ShareGroupUserVo p1, ShareGroupUserVo p2) {
                return p1.type - p2.type;
            }
        });
    }


    /**
     * Fetches the whole share group and rebuilds the tiers: types 1 and 2 go to adminUsers, 3 to
     * editUsers and any other type to browseUsers. The tier lists and displayUsers are cleared and
     * refilled in place, so the adapter keeps working on the same list instance.
     */
    private void loadMembers() {
        disposables.add(shareFileApi.getShareGroupUsers(orgId, shareId).compose(RxTransformers.ioToMainDelayError()).subscribeWith(new io.reactivex.observers.DisposableObserver<ArrayList<ShareGroupUserVo>>() {
            @Override
            public void onNext(ArrayList<ShareGroupUserVo> shareGroupUsers) {
                handleShareGroupUsers(shareGroupUsers);
            }

            private void handleShareGroupUsers(ArrayList<ShareGroupUserVo> shareGroupUsers) {
                sortByType(shareGroupUsers);
                // Keeps the full sorted list so that finish can return it to the caller.
                allUsers = shareGroupUsers;
                adminUsers.clear();
                editUsers.clear();
                browseUsers.clear();
                if (CollectionUtils.isNotEmpty(shareGroupUsers) && CollectionUtils.isNotEmpty(shareGroupUsers)) {
                    for (ShareGroupUserVo shareGroup : shareGroupUsers) {
                        if (shareGroup.type == 2 || shareGroup.type == 1) {
                            adminUsers.add(shareGroup);
                        } else if (shareGroup.type == 3) {
                            editUsers.add(shareGroup);
                        } else {
                            browseUsers.add(shareGroup);
                        }
                    }
                }
                displayUsers.clear();
                switch (memberType) {
                    case 2:
                        displayUsers.addAll(adminUsers);
                        break;
                    case 3:
                        displayUsers.addAll(editUsers);
                        break;
                    case 5:
                        displayUsers.addAll(browseUsers);
                        break;
                }
                // Re-runs updateButtons so the owner and the add button match the new counts.
                updateButtons();
                adapter.notifyDataSetChanged();
            }

            private void showErrorMessage(Integer integer, String message) {
                showToast(message);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMessages.handleFileError(e, this::showErrorMessage);
            }

            @Override
            public void onComplete() {
            }

        }));
    }

    /**
     * Asks the server to transfer ownership of the share to userId. On success, CLEAR_TOP together
     * with SINGLE_TOP brings back an existing ShareFileListActivity, closing the activities above
     * it, including this one, and reusing its instance rather than creating a new one.
     */
    private void changeRole(String userId) {
        disposables.add(shareFileApi.transferCreator(orgId, shareId, userId).compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        toast(com.belrebex.uban.R.string.disk_change_success);
                        Intent intent = new Intent(MemberListActivity.this, ShareFileListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }

                    private void showErrorMessage(Integer integer, String message) {
                        showToast(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleFileError(e, this::showErrorMessage);
                    }
                }));
    }

    /**
     * dialog is reassigned first so that the confirm callback dismisses this instance before
     * removeSelected submits.
     */
    public void showRemoveDialog() {
        dialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                removeSelected();
            }
        });
        dialog.setConfirmText(getString(R.string.confirm));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setTitleAndDesc("", getString(com.belrebex.uban.R.string.disk_rm_user));
        dialog.show();
    }

    /**
     * The confirm step goes between the picker result and the server call, so a picked user
     * becomes owner only after the user confirms.
     */
    public void showChangeRoleDialog(String userId) {
        dialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                changeRole(userId);
            }
        });
        dialog.setConfirmText(getString(R.string.confirm));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setTitleAndDesc("", getString(com.belrebex.uban.R.string.disk_change_role));
        dialog.show();
    }
}
