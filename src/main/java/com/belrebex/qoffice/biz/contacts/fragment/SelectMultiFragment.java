/*
 * Shows one level of an organization tree, the sub-departments and members under orgId and
 * departmentId, as a list. onCreate starts an asynchronous load from the contacts source, and
 * onItemsLoaded turns the result into OrgViewItem rows in viewItems, the list instance the adapter
 * was built on. Branches come first as type 0, then users as type 1, with users of type other than
 * 2 ahead of type 2. The selection maps from setSelectedItems are handed to the adapter, and a
 * select-all check box is shown only while there are rows.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.eventbus.EventQueryOrgItems;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.adapter.OrgListAdapter2;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrgViewItem;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.router.model.IBranchVo;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectMultiFragment extends BaseFragment implements View.OnClickListener, SelectPersonActivity.PersonSelectCallback {

    private ListView listView;

    /**
     * Read from the arguments in onCreate; defaults to 0 when absent.
     */
    private long departmentId;

    private long orgId;

    /**
     * Shared with the adapter, so it is cleared and refilled in place and never reassigned.
     */
    private List<OrgViewItem> viewItems = new ArrayList<>();
    private OrgListAdapter2 adapter;

    private View checkboxLayout;
    private CheckBox checkBox;

    private List<UserVo> userList = new ArrayList<>();
    private List<BranchVo> branchList = new ArrayList<>();

    /**
     * Keyed by id; must be set through setSelectedItems before onCreateView, which passes both
     * maps to the adapter.
     */
    private Map<Long, IUserVo> selectedUsers;
    private Map<Long, IBranchVo> selectedBranches;


    /**
     * Ids travel in the arguments bundle so they are available again when the fragment is
     * recreated.
     */
    public static SelectMultiFragment newInstance(long orgId, long departmentId) {
        SelectMultiFragment fragment = new SelectMultiFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("orgId", orgId);
        bundle.putLong("departmentId", departmentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setSelectedItems(Map<Long, IUserVo> selectedUsers, Map<Long, IBranchVo> selectedBranches) {
        this.selectedBranches = selectedBranches;
        this.selectedUsers = selectedUsers;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orgId = getArguments().getLong("orgId", 0);
            departmentId = getArguments().getLong("departmentId", 0);
        }
        // The load starts before any view exists; the subscription is kept in the inherited
        // disposables collection.
        disposables.add(DataManagerHub.getInstance().getContactsSource().getOrgItems(orgId, departmentId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(this::onItemsLoaded));
    }

    private void onItemsLoaded(EventQueryOrgItems items) throws Exception {
        // Results arriving after the activity is gone or finishing are dropped.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        loadOrgItems(items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_select_person, container, false);
        listView = root.findViewById(R.id.listview);
        checkboxLayout = root.findViewById(R.id.checkbox_layout);
        checkBox = root.findViewById(com.belrebex.ysx.R.id.check_box);
        adapter = new OrgListAdapter2(getActivity(), viewItems, selectedUsers, selectedBranches, this);
        listView.setAdapter(adapter);
        checkBox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                selectAll();
            }
        });
        // Hidden at first if no rows have loaded yet; refresh re-evaluates it later.
        updateEmptyState();
        // ChatUtils decides from orgId whether the water view is visible.
        ChatUtils.setVisibleIfUser(root.findViewById(R.id.water), orgId);
        return root;
    }

    private void selectAll() {
        EventSelectPerson event = new EventSelectPerson();
        List<IBranchVo> branchVos = new ArrayList<>();
        List<IUserVo> userVos = new ArrayList<>();
        event.orgId = orgId;
        checkBox.isChecked();
    }


    public void updateEmptyState() {
        // The select-all row is hidden when the list is empty and shown otherwise.
        if (viewItems.size() == 0) {
            checkboxLayout.setVisibility(View.GONE);
        } else {
            checkboxLayout.setVisibility(View.VISIBLE);
        }

    }

    public void loadOrgItems(EventQueryOrgItems items) {
        // All three lists are cleared so a repeated load replaces rows instead of appending to
        // them.
        userList.clear();
        branchList.clear();
        viewItems.clear();
        if (items.branchVoList != null && items.branchVoList.size() > 0) {
            for (BranchVo vo : items.branchVoList) {
                OrgViewItem viewItem = new OrgViewItem();
                viewItem.type = 0;
                viewItem.branchVo = vo;
                viewItems.add(viewItem);
                branchList.add(vo);
            }
        }

        if (items.userVoList != null && items.userVoList.size() > 0) {
            List<UserVo> freeUserList = new ArrayList<>();
            List<UserVo> orgUserList = new ArrayList<>();
            for (UserVo vo : items.userVoList) {
                // Splits users by type to order them, e.g. types 1, 2, 0 yield rows 1, 0, then 2,
                // keeping input order within each group.
                if (vo.type != 2) {
                    freeUserList.add(vo);
                } else {
                    orgUserList.add(vo);
                }
            }
            addUsers(freeUserList);

            addUsers(orgUserList);
        }
        onBack();
    }


    private void addUsers(List<UserVo> users) {
        // An empty group adds no rows.
        if (users.size() == 0) {
            return;
        }

        for (UserVo vo : users) {
            OrgViewItem viewItem = new OrgViewItem();
            viewItem.type = 1;
            viewItem.userVo = vo;
            viewItems.add(viewItem);
            userList.add(vo);
        }
    }

    @Override
    public void refresh() {
        // The adapter is null until onCreateView, so calls before that do nothing.
        if (adapter != null) {
            updateEmptyState();
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        // The row position is read from the view's tag under the item key; only user rows are
        // handled here.
        int pos = (int) v.getTag(com.belrebex.ysx.R.id.item);
        OrgViewItem viewItem = (OrgViewItem) adapter.getItem(pos);
        if (viewItem.type == 1) {
            UserVo userVo = viewItem.userVo;
            selectUser(userVo);
            return;
        }

        v.getId();
    }

    private void selectUser(UserVo userVo) {
    }
}
