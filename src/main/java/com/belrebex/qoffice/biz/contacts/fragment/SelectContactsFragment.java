/*
 * Lists the branches and users of one department, a chosen set of departments, or a supplied user
 * list, so users can pick people or whole branches. onCreate reads the arguments and picks one of
 * four load paths. Each path ends in bindOrgItems, which rebuilds viewItems (branch rows, then
 * users not of type 2, then type 2, then supplied users) alongside the parallel lists
 * selectedUsers2 and branchVos. refresh() then recomputes the select-all checkbox. Selections
 * leave through dispatchPersonSelected, either one row at a time from onClick or in bulk from
 * submitSelection. selectedTags is a set shared with the caller and is changed here when a branch
 * checkbox toggles. The factory and setUserList must run before onCreate, because onCreate reads
 * what they set.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.eventbus.EventQueryOrgItems;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.adapter.OrgViewAdapter;
import com.belrebex.qoffice.biz.contacts.data.impl.ContactsDataImpl;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrgViewItem;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SelectContactsFragment extends SelectBaseFragment implements View.OnClickListener {
    /**
     * orgId, departmentId, departmentList and isShare come from the arguments Bundle. Missing keys
     * read as 0, null or false.
     */
    private long orgId;
    private long departmentId;
    private ArrayList<Long> departmentList;
    private boolean isShare;

    /**
     * These are the rows shown by the adapter. The adapter holds this list object, so bindOrgItems
     * clears and refills it rather than replacing it.
     */
    private List<OrgViewItem> viewItems = new ArrayList<>();
    /**
     * Despite the name, this holds every user row currently shown, in display order. The bulk
     * checkbox reads from it.
     */
    private List<UserVo> selectedUsers2 = new ArrayList<>();
    private List<BranchVo> branchVos = new ArrayList<>();

    private ListView listView;
    private OrgViewAdapter adapter;
    private CheckBox checkBox;
    private View checkboxLayout;
    /**
     * Tags of the branches that are already selected. It is assigned directly by the factory and
     * not stored in the Bundle.
     */
    private Set<String> selectedTags;

    /**
     * An optional list given through setUserList. When it is set and there is no department list,
     * it is shown without a server load.
     */
    private List<UserVo> userList3;

    public static SelectContactsFragment newInstance(long orgId, long branchId,
                                                     Set<String> selectedTags, boolean isShare) {
        SelectContactsFragment fragment = new SelectContactsFragment();
        // The ids and isShare go in the Bundle, while selectedTags is kept only on this instance.
        fragment.selectedTags = selectedTags;
        Bundle args = new Bundle();
        args.putLong("orgId", orgId);
        args.putLong("departmentId", branchId);
        args.putBoolean("isShare", isShare);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Neither isShare nor departmentId is put in the Bundle here, so onCreate reads them as false
     * and 0.
     */
    public static SelectContactsFragment newInstanceForDepartments(long orgId, ArrayList<Long> departments,
                                                                   Set<String> selectedTags) {
        SelectContactsFragment fragment = new SelectContactsFragment();
        fragment.selectedTags = selectedTags;
        Bundle args = new Bundle();
        args.putLong("orgId", orgId);
        args.putSerializable("departmentList", departments);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 包含登录用户
     */
    public void setUserList(List<UserVo> userList) {
        // This must be called before onCreate, which checks userList3 to choose the load path.
        this.userList3 = userList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getArguments() != null) {
            this.orgId = this.getArguments().getLong("orgId", 0L);
            this.isShare = this.getArguments().getBoolean("isShare", false);
            this.departmentId = this.getArguments().getLong("departmentId", 0L);
            this.departmentList = (ArrayList) this.getArguments().getSerializable("departmentList");
        }

        // There are four cases. With no department list and no user list, the items of
        // departmentId are loaded. A list of just [0] loads the org root items. Any other
        // department list loads those ids. With only a user list, the rows are bound at once.
        if (CollectionUtils.isEmpty(departmentList) && userList3 == null) {
            disposables.add(DataManagerHub.getInstance().getContactsSource().getOrgItems(orgId, departmentId)
                    .compose(RxTransformers.ioToMainDelayError())
                    .subscribe(this::onAllOrgItems));
        } else {
            if (null != userList3) {
                // The supplied users are sorted once here, before any binding, so they appear in
                // sorted order.
                ContactsDataImpl.sortUsersIfNeeded(userList3);
            }

            if (!CollectionUtils.isEmpty(departmentList)) {
                if (departmentList.size() == 1 && departmentList.get(0) == 0L) {
                    disposables.add(DataManagerHub.getInstance().getContactsSource().getOrgItems(orgId, 0L).
                            compose(RxTransformers.ioToMainDelayError()).
                            subscribe(this::onSingleOrgItems));
                } else {
                    disposables.add(DataManagerHub.getInstance().getContactsSource().getOrgItemsByIds(orgId, departmentList)
                            .compose(RxTransformers.ioToMainDelayError()).
                                    subscribe(this::onDepartmentOrgItems));
                }
            } else if (null != userList3) {
                // This binds with a new EventQueryOrgItems right away, so the rows come from
                // userList3. Because the adapter is not created yet, refresh() does nothing, and
                // onCreateView picks up the rows.
                bindOrgItems(new EventQueryOrgItems());
            }
        }
    }

    /**
     * The three result handlers do the same thing. They drop results that arrive after the
     * activity is gone or finishing, and otherwise bind them.
     */
    private void onSingleOrgItems(EventQueryOrgItems eventQueryOrgItems) throws Exception {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        bindOrgItems(eventQueryOrgItems);
    }

    private void onDepartmentOrgItems(EventQueryOrgItems eventQueryOrgItems) throws Exception {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        bindOrgItems(eventQueryOrgItems);
    }

    private void onAllOrgItems(EventQueryOrgItems eventQueryOrgItems) throws Exception {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        bindOrgItems(eventQueryOrgItems);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_select_person, container, false);

        listView = (ListView) parentView.findViewById(R.id.listview);

        checkboxLayout = parentView.findViewById(R.id.checkbox_layout);
        checkBox = (CheckBox) parentView.findViewById(com.belrebex.ysx.R.id.check_box);

        // The adapter wraps viewItems by reference, so rows bound in onCreate before this point
        // appear without another bind.
        adapter = new OrgViewAdapter(getActivity(), viewItems, candidateUsers, selectedUsers,
                selectMode, maxCount, minCount);
        listView.setAdapter(adapter);
        // Passing this makes the adapter's row controls report to onClick. userList is the
        // inherited field, not userList3.
        adapter.setSelection(selectedTags, userList, this);

        checkBox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                SelectContactsFragment.this.submitSelection();
            }
        });
        // This syncs the checkbox with any rows bound before the view existed.
        updateCheckBoxState();

        ChatUtils.setVisibleIfUser(parentView.findViewById(R.id.water), orgId);
        return parentView;
    }

    /**
     * This runs after the CheckBox has toggled itself, so isChecked() is the new state. When
     * checked, it adds shown users that are selectable and not already in candidateUsers or
     * selectedUsers, plus unselected branches. When unchecked, it removes all shown users and the
     * selected branches. For example, with branch A selected and B not, checking adds only B and
     * unchecking removes only A.
     */
    private void submitSelection() {
        EventSelectPerson eventSelectPerson = new EventSelectPerson();
        List<UserVo> userList = new ArrayList<>();
        List<Long> deptList = new ArrayList<>();
        eventSelectPerson.orgId = orgId;

        if (checkBox.isChecked()) {
            eventSelectPerson.isAdd = true;
            for (UserVo userVo : selectedUsers2) {
                if (ChatUtils.isSelectableUser(userVo, this.userList, maxCount, minCount)
                        && !ChatUtils.containsUserInMap(candidateUsers, userVo, maxCount)
                        && !ChatUtils.containsUserInMap(selectedUsers, userVo, maxCount)) {
                    userList.add(userVo);
                }
            }
            for (BranchVo branchVo : branchVos) {
                if (!selectedTags.contains(branchVo.getTag())) {
                    deptList.add(branchVo.departmentId);
                }
            }
        } else {
            eventSelectPerson.isAdd = false;
            userList.addAll(selectedUsers2);
            for (BranchVo branchVo : branchVos) {
                if (selectedTags.contains(branchVo.getTag())) {
                    deptList.add(branchVo.departmentId);
                }
            }
        }
        // allBranchId carries the department this list shows, which is 0 when it was built from a
        // department list.
        eventSelectPerson.allBranchId = departmentId;
        eventSelectPerson.allBranchIdList = deptList;
        eventSelectPerson.userList = userList;
        eventSelectPerson.isShare = isShare;
        dispatchPersonSelected(eventSelectPerson);
    }

    public void updateCheckBoxState() {
        // selectMode 1 always hides the select-all control, and so does an empty list.
        if (this.selectMode == 1) {
            checkboxLayout.setVisibility(View.GONE);
        } else {
            if (viewItems.size() == 0) {
                checkboxLayout.setVisibility(View.GONE);
            } else {
                checkboxLayout.setVisibility(View.VISIBLE);
                //一人都没有选中
                if (candidateUsers.size() + selectedUsers.size() == 0) {
                    checkBox.setChecked(false);
                } else if (ChatUtils.allUsersSelectable(candidateUsers, selectedUsers, selectedUsers2, userList, maxCount, minCount)
                        || selectedUsers2.size() == 0) {
                    if (branchVos.size() == 0) {
                        checkBox.setChecked(true);
                    } else {
                        //子部门是否选过
                        boolean hasUnselectedBranch = false;
                        for (BranchVo branchVo : branchVos) {
                            // A branch tag not yet selected clears the box.
                            if (!selectedTags.contains(branchVo.getTag())) {
                                hasUnselectedBranch = true;
                                break;
                            }
                        }

                        if (!hasUnselectedBranch) {
                            checkBox.setChecked(true);
                        } else {
                            checkBox.setChecked(false);
                        }
                    }
                } else {
                    checkBox.setChecked(false);
                }
            }
        }
    }

    public void bindOrgItems(EventQueryOrgItems queryOrgItems) {
        // All three lists are cleared first, so a repeated result replaces the rows instead of
        // adding to them. Type 0 marks a branch row and type 1 a user row.
        selectedUsers2.clear();
        branchVos.clear();
        viewItems.clear();

        if (queryOrgItems.branchVoList != null && queryOrgItems.branchVoList.size() > 0) {

            for (BranchVo branchVo : queryOrgItems.branchVoList) {
                OrgViewItem viewItem = new OrgViewItem();
                viewItem.type = 0;
                viewItem.branchVo = branchVo;
                viewItems.add(viewItem);
                branchVos.add(branchVo);
            }
        }

        if (queryOrgItems.userVoList != null && queryOrgItems.userVoList.size() > 0) {
            List<UserVo> userVoList = new ArrayList<>();
            List<UserVo> acquaintanceUserVoList = new ArrayList<>();
            for (UserVo userVo : queryOrgItems.userVoList) {
                // Users of type 2 are placed after all others, and each group keeps its incoming
                // order.
                if (userVo.type != 2) {
                    userVoList.add(userVo);
                } else {
                    acquaintanceUserVoList.add(userVo);
                }
            }
            addUsers(userVoList);
            addUsers(acquaintanceUserVoList);
        }

        // Supplied users go last and are marked isLogin true at once. A background pass then
        // overwrites isLogin from the contacts manager for users it finds, and posts a second
        // refresh on the UI thread.
        if (userList3 != null && userList3.size() > 0) {
            final List<OrgViewItem> userItems = new ArrayList<>();
            for (UserVo userVo : userList3) {
                OrgViewItem viewItem = new OrgViewItem();
                viewItem.type = 1;
                userVo.isLogin = true;
                viewItem.userVo = userVo;
                viewItems.add(viewItem);
                selectedUsers2.add(userVo);
                userItems.add(viewItem);
            }
            // The lookup changes the same UserVo objects the adapter shows, so the posted refresh
            // redraws them with the updated flag.
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    for (OrgViewItem userItem : userItems) {
                        if (userItem.userVo != null) {
                            UserVo user = CoreManager.getInstance().getContactsManager().getUserByUid(userItem.userVo.uid);
                            if (user != null) {
                                userItem.userVo.isLogin = user.isLogin;
                            }
                        }
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SelectContactsFragment.this.refresh();
                        }
                    });
                }
            });
        }

        // This refresh shows the rows at once. With supplied users, a second refresh follows after
        // the background pass.
        refresh();
    }

    /**
     * With a department list, only users whose departmentId is in it are shown and counted. For
     * example, with [3, 7] a user in 5 is skipped. Without a list, every user is kept.
     */
    private void addUsers(List<UserVo> userVoList) {
        if (userVoList.size() == 0) {
            return;
        }
        for (UserVo userVo : userVoList) {
            OrgViewItem viewItem = new OrgViewItem();
            viewItem.type = 1;
            viewItem.userVo = userVo;
            if (null != departmentList && departmentList.size() > 0) {
                if (departmentList.contains(userVo.departmentId)) {
                    viewItems.add(viewItem);
                    selectedUsers2.add(userVo);
                }
            } else {
                viewItems.add(viewItem);
                selectedUsers2.add(userVo);
            }
        }
    }

    /**
     * The branch is sent as branchVo here, unlike the checkbox toggle, which uses selectBranch and
     * isAdd.
     */
    private void postBranchSelection(BranchVo branchVo) {
        EventSelectPerson eventSelectPerson = new EventSelectPerson();
        eventSelectPerson.branchVo = branchVo;
        eventSelectPerson.isShare = isShare;
        dispatchPersonSelected(eventSelectPerson);
    }

    private void postUserSelection(UserVo userVo) {
        EventSelectPerson eventSelectPerson = new EventSelectPerson(userVo);
        eventSelectPerson.isShare = isShare;
        dispatchPersonSelected(eventSelectPerson);
    }

    @Override
    public void refresh() {
        if (adapter != null) {
            updateCheckBoxState();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The row index is read from the clicked view's tag under R.id.item.
        final int position = (Integer) v.getTag(com.belrebex.ysx.R.id.item);
        OrgViewItem viewItem = (OrgViewItem) adapter.getItem(position);
        if (viewItem.type == 1) {
            postUserSelection(viewItem.userVo);
        } else {
            // A branch whose parent is already selected ignores all clicks.
            if (ChatUtils.isParentSelected(selectedTags, viewItem.branchVo)) {
                return;
            }

            switch (v.getId()) {
                case com.belrebex.ysx.R.id.check_box:
                    if (selectMode == 1) {
                        return;
                    }

                    EventSelectPerson eventSelectPerson = new EventSelectPerson();
                    boolean isAdd;
                    // The tag is toggled in the shared set before the event goes out, then
                    // refresh() recomputes the select-all box from the new set.
                    if (selectedTags.contains(viewItem.branchVo.getTag())) {
                        isAdd = false;
                        selectedTags.remove(viewItem.branchVo.getTag());
                    } else {
                        isAdd = true;
                        selectedTags.add(viewItem.branchVo.getTag());
                    }
                    eventSelectPerson.selectBranch = viewItem.branchVo;
                    eventSelectPerson.isAdd = isAdd;
                    eventSelectPerson.isShare = isShare;
                    dispatchPersonSelected(eventSelectPerson);
                    refresh();

                    break;
                case R.id.department_next:
                    // A branch that is already selected cannot be opened.
                    if (selectedTags.contains(viewItem.branchVo.getTag())) {
                        return;
                    }
                    postBranchSelection(viewItem.branchVo);
                    break;
                default:
                    break;
            }
        }
    }

}
