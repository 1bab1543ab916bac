/*
 * Lets the user pick members of one group chat. An integer mode from the intent sets the selection
 * cap, which rows can be picked and what the confirm button does. onCreate reads the intent, looks
 * the group up in the contacts cache, may change mode 1 to 11, sets maxSelect, seeds the selection
 * from an optional passed list, builds the views and starts an asynchronous member load. Loaded
 * members fill allMembers, the full pickable set, and displayList, the rows the list view and
 * letter indexer show; search rewrites displayList from allMembers. The selection lives in
 * selectedMap, keyed by uid, and in the ordered selectedList shown in the bottom strip, and
 * complete() turns it into a result, a server call or a new chat.
 */
package com.belrebex.qoffice.biz.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.dialog.DialogUtils;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.RecyclerItemClickListener;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.widget.letter.GroupMemberIndexer;
import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.adapter.GroupMemberAdapter2;
import com.belrebex.qoffice.biz.im.adapter.SelectedPersonAdapter;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.widget.SecretDialog;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.ServerUrls;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is the list's item-click listener itself, so row taps arrive in onItemClick with
 * positions into displayList.
 */
public class SelectMemberActivity extends SearchBaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.check_box)
    CheckBox mCheckALl;
    @BindView(com.belrebex.uban.R.id.checkbox_layout)
    View mCheckAllLayout;
    @BindView(com.belrebex.uban.R.id.listview)
    ListView mListView;
    @BindView(com.belrebex.uban.R.id.letter)
    LetterView mLetterView;

    private GroupMemberAdapter2 memberAdapter;

    /**
     * The adapter and the indexer hold this list by reference, so it is only cleared and refilled
     * in place; assigning a new list would leave the view showing the old one.
     */
    private List<GroupMemberVo> displayList  = new ArrayList<>();
    /**
     * Holds every loaded member that bindMembers did not skip. It is the source for filtering and
     * for restoring the list after search, and its size is the total shown on the confirm button
     * in modes 1, 6, 11 and 12.
     */
    private List<GroupMemberVo> allMembers   = new ArrayList<>();

    /**
     * Keeps the order of picking, backs the bottom strip and is returned as the "data" extra. The
     * current user is kept out of it even when selectedMap holds them.
     */
    private ArrayList<GroupMemberVo> selectedList = new ArrayList<>();


    private SelectedPersonAdapter selectedAdapter;
    /**
     * Maps a uid string to a department name, only for members whose display name is shared with
     * another member; the adapter shows these as subtitles.
     */
    private Map<String, String> departNames = new HashMap<>();
    private String cid;
    private String myUid;

    private long departId;

    /**
     * Handed to the adapter in loadMembers, so row check states follow this map. Its size is the
     * count used for caps and on the confirm button, and in some modes it includes the current
     * user.
     */
    private Map<String, GroupMemberVo> selectedMap      = new HashMap<>();
    /**
     * Holds every uid from the "list" extra. In mode 12 these members cannot be picked and are
     * highlighted instead of checked.
     */
    private Map<String, GroupMemberVo> preselectedMap   = new HashMap<>();

    private int type;
    /**
     * Stays 0 for modes that the switch in onCreate does not list.
     */
    private int maxSelect;

    /**
     * Derives letter sections from displayList, so it must be rebuilt through refreshAdapter after
     * every change to that list.
     */
    private GroupMemberIndexer indexer;
    private GroupVo group;

    /**
     * Every launcher puts "cid" and "type". The ForResult variants use startActivityForResult so
     * the result set in complete() reaches the caller; start and startWithName do not ask for a
     * result.
     */
    public static void startWithList(Activity context, String cid, int type, ArrayList<GroupMemberVo> selectedList, int requestCode) {
        Intent intent = new Intent(context, SelectMemberActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("type", type);
        intent.putExtra("list", selectedList);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity context, String cid, int type, int requestCode) {
        Intent intent = new Intent(context, SelectMemberActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The "name" extra is read by handleSelection as the fallback name of a new two-person chat.
     */
    public static void startWithName(Activity context, String cid, String name, int type) {
        Intent intent = new Intent(context, SelectMemberActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    public static void start(Activity context, String cid, int type) {
        Intent intent = new Intent(context, SelectMemberActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startWithOrg(Activity context, String cid, int type, long orgId, long departId, int requestCode) {
        Intent intent = new Intent(context, SelectMemberActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("type", type);
        intent.putExtra("orgId", orgId);
        intent.putExtra("departId", departId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myUid = AccountManager.getInstance().getUserId();
        type = getIntent().getIntExtra("type", 0);
        cid = getIntent().getStringExtra("cid");
        departId = getIntent().getLongExtra("departId", 0);



        // Long.valueOf throws NumberFormatException when cid is null or not numeric. If the group
        // is not in the cache, the screen closes before any view is set up.
        group = DataManagerHub.getInstance().getContactsCache().getGroup(Long.valueOf(cid));
        if (group == null) {
            finish();
            return;
        }

        // Mode 1 becomes 11 when canUseAt is false and the user holds no admin role in a
        // department group, or is not the creator of another group that has a creator id. Mode 11
        // keeps mode 1's cap and result handling, but gets no check-all row, because loadMembers
        // shows that row only for modes 1, 3, 8 and 12.
        if (type == 1 && !group.canUseAt) {
            if (group.isDepartmentGroup()) {
                if (AccountManager.getInstance().getAdminRole(group.orgId, group.departmentId, myUid) == -1) {
                    type = 11;
                }
            } else {
                if (!TextUtils.isEmpty(group.createId) && !myUid.equals(group.createId)) {
                    type = 11;
                }
            }
        }
        // maxSelect 1 (mode 4) hides the bottom strip and makes updateCompleteButton do nothing;
        // the other caps bound picks in onItemClick and check-all for modes 2 and 8.
        switch (type) {
            case 2:
                maxSelect = 20;
                break;
            case 1:
            case 3:
                maxSelect = 500;
                break;
            case 4:
                maxSelect = 1;
                break;
            case 8:
                maxSelect = 100;
                break;
            case 11:
                maxSelect = 500;
                break;
            default:
                break;
        }

        if (type == 6) {
            mTitleView.setText(getString(R.string.delete_groupmember));
        }

        // Preselected members always go into preselectedMap. Outside mode 12 they are also
        // selected, and they are added to the strip unless they are the current user.
        ArrayList<GroupMemberVo> preselectedList = (ArrayList<GroupMemberVo>) getIntent().getSerializableExtra
                ("list");
        if (preselectedList != null) {
            for (GroupMemberVo memberVo : preselectedList) {
                preselectedMap.put(memberVo.uid, memberVo);
                if(type == 12) continue;
                selectedMap.put(memberVo.uid, memberVo);
                if (!memberVo.uid.equals(AccountManager.getInstance().getUserId())) {
                    selectedList.add(memberVo);
                }
            }
        }

        // setupViews must run first, because loadMembers calls into memberAdapter, which
        // setupViews creates.
        setupViews();

        loadMembers();

    }


    @Override
    protected void onSearchShown() {
        // Opening search empties the visible list, so no rows show until some text is typed.
        clearResults();
    }

    protected void clearResults() {
        displayList.clear();
        refreshAdapter();
        noResultView.setVisibility(View.GONE);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Text that is not empty filters allMembers into displayList. Clearing the text empties
        // the list instead of restoring it; the full list comes back only in hideSearchBar.
        mSearchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyword = s.toString();
                if (s.length() > 0) {
                    filterMembers(s.toString());
                    mSearchCloseView.setVisibility(View.VISIBLE);
                } else {
                    mSearchCloseView.setVisibility(View.GONE);
                    clearResults();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mCheckALl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // "Check all" adds the members in displayList. When a search filter is active, only
                // the members shown are added. Members that were selected earlier stay selected.
                if (mCheckALl.isChecked()) {
                    for (GroupMemberVo man : displayList) {
                        if (type == 12 && preselectedMap.containsKey(man.uid)) {
                            continue;
                        }
                        if (!selectedMap.containsKey(man.uid)) {
                            selectedMap.put(man.uid, man);
                            selectedList.add(man);
                        }
                        // In mode 8 the loop stops once selectedMap reaches the cap and check-all
                        // is unticked. For example, with a cap of 100, 95 selected and 20 rows
                        // shown, five new members are added and the loop then breaks with a toast.
                        if (type == 8 && (selectedMap.size() >= maxSelect)) {
                            mCheckALl.setChecked(false);
                            ToastUtils.showToast(SelectMemberActivity.this, getString(R.string.exceed_max_select,
                                    maxSelect));
                            break;
                        }
                    }
                    updateSelected(true);
                } else {
                    // Unticking clears the whole selection, including members hidden by a filter,
                    // then puts the current user back into the map for the modes that keep them
                    // selected.
                    selectedList.clear();
                    selectedMap.clear();
                    selectSelfIfNeeded();
                }
                updateSelected(true);

                updateCompleteButton();
                refreshAdapter();
            }
        });
        // The indexer and the adapter are both built over the same displayList instance that later
        // calls fill.
        indexer = new GroupMemberIndexer(displayList);
        memberAdapter = new GroupMemberAdapter2(this, displayList, indexer, maxSelect, type);

        memberAdapter.setSubTitles(departNames);
        if (type == 12) {
            memberAdapter.setHighlightedMembers(preselectedMap);
        }
        mListView.setAdapter(memberAdapter);
        mListView.setOnItemClickListener(this);
        mLetterView.setLetterIndex(indexer);
        mLetterView.bindListView(mListView, null);
        mLetterView.setOnTouchingLetterChangedListener(new LetterView.OnTouchingLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                if (memberAdapter != null) {
                    // A letter maps to a section and the section to its first position; the header
                    // count is added because ListView positions include header views.
                    int section = indexer.getSectionForItem(letter);
                    if (section >= 0) {
                        int position = indexer.getPositionForSection(section);
                        if (position >= 0) {
                            mListView.setSelection(position + mListView.getHeaderViewsCount());
                        }
                    }
                }
            }
        });

        if (type == 1) {
            mCheckALl.setText(getString(R.string.all_member2));
        }

        // Single-pick mode hides the bottom bar and creates no selectedAdapter, so updateSelected
        // returns early for it.
        if (maxSelect == 1) {
            mBottomView.setVisibility(View.GONE);
        } else {
            selectedAdapter = new SelectedPersonAdapter(this, selectedList);
            mSelectRecyclerView.setAdapter(selectedAdapter);
            mSelectRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener
                    (this, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Tapping a chip removes that member from both the map and the list. The
                    // bounds check skips positions that no longer exist, and check-all is unticked
                    // because the selection is no longer complete.
                    if (position >= 0 && position < selectedList.size()) {
                        selectedMap.remove(selectedList.get(position).uid);
                        selectedList.remove(position);
                        updateSelected(false);
                        updateCompleteButton();
                        if (mCheckALl.isChecked()) {
                            mCheckALl.setChecked(false);
                        }
                    }
                }
            }));
        }
    }

    /**
     * Updates the count text and the strip, then refreshes the member list. With isScroll true the
     * strip scrolls to its last chip, which is the member added most recently. Nothing runs,
     * including the list refresh, when there is no strip adapter.
     */
    private void updateSelected(boolean isScroll) {
        if (selectedAdapter == null) {
            return;
        }
        updateSelectedCount(selectedList.size(), maxSelect);
        selectedAdapter.notifyDataSetChanged();
        if(isScroll){
            mSelectRecyclerView.scrollToPosition(selectedList.size() - 1);
        }
        refreshAdapter();
    }

    @Override
    public int getLayoutId() {
        return com.belrebex.uban.R.layout.select_member;
    }

    /**
     * Hands selectedMap to the adapter before any data arrives, so preselected rows show as
     * checked once members bind. The member fetch is asynchronous and its success callback passes
     * the result to bindMembers.
     */
    private void loadMembers() {
        memberAdapter.setCheckedMembers(selectedMap);
        updateCompleteButton();

        if (type == 3 || type == 1 || type == 8 ||type ==12) {
            mCheckAllLayout.setVisibility(View.VISIBLE);
        } else {
            mCheckAllLayout.setVisibility(View.GONE);
        }

        DataManagerHub.getInstance().getImData().getGroupMembers(cid, new DataCallback2<List<GroupMemberVo>>(this) {
            @Override
            public void onDataSuccess(List<GroupMemberVo> data) {
                bindMembers(data);
            }
        });
    }

    /**
     * Groups all returned members by display name, including those not listed later, so that
     * members sharing a name can be told apart.
     */
    private void bindMembers(List<GroupMemberVo> list) {
        if (list != null) {
            Map<String, List<GroupMemberVo>> participatedVos = new HashMap<>();
            for (GroupMemberVo vo : list) {
                List<GroupMemberVo> groupMemberVos = participatedVos.get(vo.name);
                if (groupMemberVos == null) {
                    groupMemberVos = new ArrayList<>();
                    participatedVos.put(vo.name, groupMemberVos);
                }
                groupMemberVos.add(vo);
                boolean isMe = vo.uid.equals(myUid);
                // In modes 12, 1, 11, 4, 6 and 8 the current user is left out entirely. In other
                // modes they are listed and put into selectedMap. For example, in mode 3 the user
                // starts checked, so the count starts at 1 and the confirm button needs one more
                // pick.
                if ((type != 12 && type != 1 && type != 11 && type != 4 && type != 6 && type != 8) || !isMe) {
                    if (isMe) selectedMap.put(vo.uid, vo);
                    // Mode 12 does not list members who hold an admin role in a department group,
                    // or the creator of any other group, so they cannot be picked.
                    if (type==12 && (group.isDepartmentGroup() ? AccountManager.getInstance().getAdminRole(group
                            .orgId, group.departmentId, vo.uid) != -1 : (!TextUtils.isEmpty(group.createId) && vo
                            .uid.equals(group.createId)))){
                        continue;
                    }
                    displayList.add(vo);
                    allMembers.add(vo);
                }

            }


            // Collects uids only from name groups of two or more. For example, two members both
            // named "A" yield both uids. Uids that do not parse or are not positive are dropped,
            // and the department names fetched for the rest become the adapter's subtitles.
            List<Long> uids = null;
            for (List<GroupMemberVo> vos : participatedVos.values()) {
                if (vos.size() > 1) {
                    if (uids == null) {
                        uids = new ArrayList<>();
                    }
                    for (GroupMemberVo vo : vos) {
                        long l = 0;
                        try {
                            l = Long.valueOf(vo.uid);
                        } catch (Exception ignored) {
                        }
                        if (l > 0) {
                            uids.add(l);
                        }
                    }
                }
            }
            if (uids != null && uids.size() > 0) {
                List<UserVo> userVos = CoreManager.getInstance().getContactsManager().getUsersByUids(uids);
                if (userVos != null && userVos.size() > 0) {
                    for (UserVo user : userVos) {
                        departNames.put(String.valueOf(user.uid), user.departName);
                    }
                }
            }

            updateSelected(true);
            // Mode 2 shows check-all only for groups of at most ten members; the count includes
            // the current user and any member that was not listed.
            if (list.size() <= 10 && type == 2) {
                mCheckAllLayout.setVisibility(View.VISIBLE);
            }
            updateCompleteButton();
        }
        // Runs even when the fetch returned null, so the list still redraws.
        refreshAdapter();
    }

    @Override
    protected void showSearchBar() {
        super.showSearchBar();
    }

    @Override
    protected void hideSearchBar() {
        // Leaving search restores every loaded member to the visible list.
        super.hideSearchBar();
        displayList.clear();
        displayList.addAll(allMembers);
        refreshAdapter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes displayList directly, which holds the filtered rows while a search
        // is active.
        GroupMemberVo vo = displayList.get(position);
        if (vo.uid.equals(myUid)) {
            return;
        }
        // In mode 4 a tap asks to make that member the group owner instead of toggling a
        // selection.
        if(type==4){
            transferOwner(vo);
            return;
        }
        if(type == 12 && preselectedMap.containsKey(vo.uid)){
           return;
        }
        // Deselecting unticks check-all and removes the first entry in selectedList with the same
        // uid. The break also stops the loop right after the list is changed.
        if (selectedMap.containsKey(vo.uid)) {//直接点名字
            mCheckALl.setChecked(false);
            selectedMap.remove(vo.uid);
            for (GroupMemberVo man : selectedList) {
                if (man.uid.equals(vo.uid)) {
                    selectedList.remove(man);
                    break;
                }
            }
        } else {
            // At the cap, mode 2 shows a toast and mode 8 ignores the tap without any message;
            // other modes have no cap check here.
            if (type == 2 && (selectedMap.size() >= maxSelect)) {
                String tip = getString(R.string.phone_select_error);
                ToastUtils.showToast(this, tip);
                return;
            } else if (type == 8 && (selectedMap.size() >= maxSelect)) {
                return;
            } else {
                selectedMap.put(vo.uid, vo);
                selectedList.add(vo);
            }
        }
        updateSelected(true);
        // Check-all is ticked when the map is as large as allMembers. For example, in mode 3 with
        // five members, the current user plus four picks makes 5 and ticks it.
        if (selectedMap.size() == allMembers.size()) {
            mCheckALl.setChecked(true);
        } else {
            mCheckALl.setChecked(false);
        }

        updateCompleteButton();
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for confirmation and shows the member's name. On success the screen shows a toast,
     * returns RESULT_OK and closes; on failure the base callback handles the error, loading is
     * hidden and the screen stays open.
     */
    private void transferOwner(GroupMemberVo member){
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleAndDesc(getString(R.string.sure_to_transform), member.name);
        dialog.setConfirmCallback(new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                showLoading();
                DataManagerHub.getInstance().getImData().changeGroupOwner(Long.valueOf(cid), member.uid, member.name, new
                        DataCallback2<Void>(SelectMemberActivity.this) {
                    @Override
                    protected void onDataSuccess(Void data) {
                        onSuccess(data);
                    }

                    // This is a plain method of the anonymous callback, reached only through
                    // onDataSuccess.
                    protected void onSuccess(Void operation) {
                        ToastUtils.showToast(SelectMemberActivity.this, getString(R.string.group_creat_change_succcess));
                        hideLoading();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onException(int errCode, String message) {
                        super.onException(errCode, message);
                        hideLoading();
                    }
                });
            }
        });
        dialog.show();
    }


    /**
     * Does nothing in single-pick mode.
     */
    void updateCompleteButton() {
        if (maxSelect == 1) return;
        int count = selectedMap.size();
        // These modes show the count against the member total, minus preselected members in mode
        // 12. For example, with 30 members and 5 preselected, 3 picks read 3/25. The button is
        // enabled with at least one pick.
        if (type == 1 || type == 6 || type == 11 || type==12) {
            int total = allMembers.size();
            if (type == 12) {
                total -= preselectedMap.size();
            }
            mCompleteView.setText(getString(R.string.confirm) + count + "/" +total);
            if(count>0) {
                mCompleteView.setEnabled(true);
            }else {
                mCompleteView.setEnabled(false);
            }
        } else {
            // Other modes show the count against maxSelect and enable the button only above one,
            // because the count includes the current user where that user is auto-selected. Mode 8
            // returns before this, leaving the enabled state unchanged.
            mCompleteView.setText(getString(R.string.confirm) + count + "/" + maxSelect);
            if (type == 8) return;
            if (count <= 1) {
                mCompleteView.setEnabled(false);
            } else {
                mCompleteView.setEnabled(true);
            }
        }
    }

    private void selectSelfIfNeeded() {
        // Only adds to the map. Modes 12, 4 and 8 pass this check, but the current user is not in
        // allMembers for them, so the loop finds nothing.
        if (type != 1 && type != 6 && type != 11) {
            // 选中自己
            for (GroupMemberVo vo : allMembers) {
                if (vo.uid.equals(myUid)) {
                    selectedMap.put(vo.uid, vo);
                    break;
                }
            }
        }
    }

    /**
     * Case-insensitive substring match on name or pinyin. Only allMembers is searched, so members
     * skipped in bindMembers never appear.
     */
    private void filterMembers(String filterStr) {
        displayList.clear();
        for (GroupMemberVo man : allMembers) {
            if (StringUtils.containsIgnoreCase(man.name, filterStr)
                    || StringUtils.containsIgnoreCase(man.pinyin, filterStr)) {
                displayList.add(man);
            }
        }
        if (displayList.size() == 0) {
            showNoResult(true);
        } else {
            showNoResult(false);
        }
        refreshAdapter();
    }

    private void refreshAdapter() {
        if (memberAdapter != null) {
            // The indexer is rebuilt before the adapter is notified, because letter sections come
            // from displayList; the null check skips calls made before setupViews.
            indexer.updateIndexer();
            mLetterView.invalidate();
            memberAdapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    @OnClick(com.belrebex.uban.R.id.complete)
    void complete() {
        switch (type) {
            case 11:
            case 1: {
                Intent intent = new Intent();
                // A ticked check-all returns only the isAll flag in place of the member list.
                if (mCheckALl.isChecked()) {
                    intent.putExtra("isAll", true);
                } else {
                    intent.putExtra("data", selectedList);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            case 12:
                showLoading();
                // Gags the picked members on the server and closes only after it succeeds. On
                // failure the screen stays open and shows the error message.
                mDisposables.add(DataManagerHub.getInstance().getImData().gagMembers(Long.valueOf(cid), selectedList, true).compose
                        (RxTransformers.ioToMainCompletable()).subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        hideLoading();
                        Intent intent = new Intent();
                        intent.putExtra("data", selectedList);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ErrorMessages.handle(e, (code, message) -> this.showError(code, message));

                    }

                    private void showError(Integer code, String message) {
                        ToastUtils.showToast(SelectMemberActivity.this, message);
                    }
                }));

                break;
            case 3:
                handleSelection();
                break;
            case 8:
                // The click event is logged before the result is set.
                OfficeEvents.onEvent(ClickEvents.groupchatExclusiveRedEnvelopeSelectPersonAssureClick);
                Intent intent = new Intent();
                if (mCheckALl.isChecked()) {
                    intent.putExtra("isAll", true);
                } else {
                    intent.putExtra("data", selectedList);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 2:
                // Returns uids only when more than one member is selected, counting the current
                // user. Their order follows HashMap iteration, not pick order. Over the cap the
                // screen stays open with a toast; with one or none selected it closes without
                // setting a result.
                if (selectedMap != null && selectedMap.size() > 1) {
                    if (selectedMap.size() > maxSelect) {
                        ToastUtils.showToast(this, getString(R.string.phone_select_error));
                        return;
                    }
                    Intent intentVideo = new Intent();
                    String[] uids = new String[selectedMap.size()];
                    int index = 0;
                    for (Map.Entry entry : selectedMap.entrySet()) {
                        uids[index] = (String) entry.getKey();
                        index++;
                    }
                    intentVideo.putExtra("uids", uids);
                    setResult(RESULT_OK, intentVideo);
                }

                finish();
                break;
            case 6:
                showLoadingMessage(getString(R.string.mail_delete));
                // Deletes the members in selectedList on the server and closes with a toast on
                // success, without setting a result. On failure loading is hidden and the screen
                // stays open.
                DataManagerHub.getInstance().getImData().deleteGroupMembers(Long.valueOf(cid), selectedList, new DataCallback2<Void>
                        (this) {
                    @Override
                    protected void onDataSuccess(Void data) {
                        onSuccess(data);
                    }

                    protected void onSuccess(Void operation) {
                        hideLoading();
                        ToastUtils.showToastRes(SelectMemberActivity.this, R.string.delete_success);
                        finish();
                    }

                    @Override
                    public void onException(int errCode, String message) {
                        super.onException(errCode, message);
                        hideLoading();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Builds the list from selectedMap, so it includes the current user when the map holds them.
     * Long.valueOf throws if a uid is not numeric.
     */
    private ArrayList<IUserVo> buildUserList() {
        ArrayList<IUserVo> list = new ArrayList<>();
        for (Map.Entry entry : selectedMap.entrySet()) {
            UserVo userVo = new UserVo();
            userVo.setUid(Long.valueOf(((GroupMemberVo) entry.getValue()).uid));
            userVo.setName(((GroupMemberVo) entry.getValue()).name);
            list.add(userVo);
        }
        return list;
    }

    /**
     * An invalid name shows a toast and stops before loading starts. A valid name is trimmed. On
     * success the new chat opens by its returned id and this screen closes.
     */
    private void createChat(String name, int type) {
        if (AppUtils.isValidName(name)) {
            name = name.trim();
        } else {
            ToastUtils.showToast(this, getString(R.string.name_error));
            return;
        }
        showLoading();
        DataManagerHub.getInstance().getImData().createGroup(buildUserList(), name, type, 0L, new DataCallback2<String>
                (SelectMemberActivity.this) {
            @Override
            public void onDataSuccess(String data) {
                onChatCreated(data);
            }

            protected void onChatCreated(String chatId) {
                hideLoading();
                ChatDetailActivity.startChatById(SelectMemberActivity.this, chatId, 2);
                finish();

            }

            @Override
            public void onException(int errCode, String message) {
                hideLoading();
                // For error code 631, confirming the dialog opens a direct chat with the last
                // member in map iteration who is not the current user, with a prepared text that
                // contains the share URL.
                if (errCode == 631) {
                    DialogUtils.showTitledConfirm(SelectMemberActivity.this,
                            getString(R.string.schedule_remind), getString(R.string.version_old),
                            getString(R.string.confirm), new CommonDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            String uid = "", name = "";
                            for (GroupMemberVo vo : selectedMap.values()) {
                                if (vo.uid.equals(AccountManager.getInstance().getUserId())) continue;
                                uid = vo.uid;
                                name = vo.name;
                            }
                            if (!TextUtils.isEmpty(uid)) {
                                ChatDetailActivity.startWithText(SelectMemberActivity.this, uid, name, 1, getString(R.string
                                        .version_old_remind, ServerUrls.shareUrl));
                            }
                        }
                    });
                } else {
                    super.onException(errCode, message);
                }
            }
        });
    }

    private void handleSelection() {
        // One or no selected members, which in mode 3 means only the current user, does nothing.
        if (selectedMap.size() <= 1) {
            return;
        }
        String name = getIntent().getStringExtra("name");
        // Two selected means the user plus one other. An existing direct chat with that member is
        // opened; otherwise the dialog chooses chat type 1 for its first option or 3 for any
        // other, and the name joins both user names with "&".
        if (selectedMap.size() == 2) {
            String uid = "";
            for (GroupMemberVo vo : selectedMap.values()) {
                if (vo.uid.equals(AccountManager.getInstance().getUserId())) {
                    continue;
                }
                uid = vo.uid;
                name = vo.name;
            }
            if (!TextUtils.isEmpty(uid)) {
                GroupVo group = DataManagerHub.getInstance().getContactsCache().findDirectGroup(uid);
                if (group != null) {
                    ChatDetailActivity.startChatById(this, String.valueOf(group.cid), 2);
                    finish();
                    return;
                }
            }

            SecretDialog dialog = new SecretDialog(this);
            String finalName = name;
            dialog.setListener(new SecretDialog.ConfirmListener() {
                @Override
                public void onConfirm(int pos) {
                    int chatType = 1;
                    if (pos == 0) {
                        chatType = 1;
                    } else {
                        chatType = 3;
                    }

                    createChat(AccountManager.getInstance().getUserName() + "&" + finalName, chatType);
                }
            });
            dialog.show();
            return;
        }

        // Three or more selected create a chat of type 1 named from a template with the user's
        // name.
        createChat(getString(R.string.default_group, AccountManager.getInstance().getUserName()),1);

    }
}
