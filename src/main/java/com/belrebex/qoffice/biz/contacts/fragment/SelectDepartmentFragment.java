/*
 * Lists departments to choose from: either the children of departmentId or a given list of ids,
 * with an optional root row at the top. onCreate reads the arguments and starts the load.
 * departmentCallback rebuilds branchList, may post an EventSelectBranch with the whole list once,
 * and then refreshes. The select-all checkbox posts the whole list as an EventSelectBranch.
 * setData must run before onCreate, because its departmentList decides which load runs.
 * selectedBranches belongs to the caller and is only read here to set the check states.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.eventbus.EventSelectBranch;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.adapter.DepartmentSelectAdapter;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.router.model.IBranchVo;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectDepartmentFragment extends BaseFragment implements SelectPersonActivity.PersonSelectCallback {
    @BindView(com.belrebex.uban.R.id.listview)
    ListView mListView;
    @BindView(com.belrebex.uban.R.id.checkbox_layout)
    View checkboxLayout;
    @BindView(R.id.check_box)
    CheckBox allCheckBox;
    private Unbinder unbinder5;

    /**
     * The adapter and every posted EventSelectBranch hold this same list object, so a later
     * rebuild changes what they see.
     */
    private List<IBranchVo> branchList = new ArrayList<>();
    private List<IBranchVo> selectedBranches;
    /**
     * A one-shot flag: after the first load posts the branches, it is cleared, so later loads post
     * nothing.
     */
    private boolean shouldPostBranch;
    private boolean showRootDepartment;

    private int mode;
    private long departmentId;
    private ArrayList<Long> departmentList;
    private long orgId;
    private int bizType;
    private DepartmentSelectAdapter adapter;

    public static SelectDepartmentFragment newInstance(long orgId, long branchId, int mode, int bizType) {
        SelectDepartmentFragment fragment = new SelectDepartmentFragment();
        Bundle args = new Bundle();
        args.putLong("orgId", orgId);
        args.putLong("departmentId", branchId);
        args.putInt("mode", mode);
        args.putInt("bizType", bizType);
        fragment.setArguments(args);
        return fragment;
    }

    public void setData(List<IBranchVo> selectedBranches, ArrayList<Long> departmentList,
                        boolean shouldPostBranch, boolean showRootDepartment) {
        this.selectedBranches = selectedBranches;
        this.departmentList = departmentList;
        this.showRootDepartment = showRootDepartment;
        this.shouldPostBranch = shouldPostBranch;
    }

    private DataCallback2 departmentCallback = new DataCallback2(getActivity()) {
        @Override
        public void onDataSuccess(Object data) {
            onDepartmentsLoaded((List<BranchVo>) data);
        }

        // The parameter hides the departmentList field, which is why the field is reached through
        // SelectDepartmentFragment.this below.
        public void onDepartmentsLoaded(List<BranchVo> departmentList) {
            if (SelectDepartmentFragment.this.getActivity() == null
                    || SelectDepartmentFragment.this.getActivity().isFinishing()) {
                return;
            }
            branchList.clear();

            //根部门加入
            if (CollectionUtils.isEmpty(SelectDepartmentFragment.this.departmentList) &&
                    departmentId == 0 && showRootDepartment) {
                BranchVo rootVo = new BranchVo();
                rootVo.departmentId = 0L;
                if (bizType == 1) {
                    rootVo.name = AccountManager.getInstance().getOrgName(orgId);
                } else {
                    rootVo.name = SelectDepartmentFragment.this.getString(R.string.root_department);
                }
                rootVo.orgId = orgId;
                branchList.add(rootVo);
            }

            if (CollectionUtils.isNotEmpty(departmentList)) {
                branchList.addAll(departmentList);
            }

            if (shouldPostBranch) {
                EventSelectBranch eventSelectBranch = new EventSelectBranch();
                eventSelectBranch.isAdd = true;
                eventSelectBranch.departmentList = branchList;
                EventBus.getDefault().post(eventSelectBranch);
                shouldPostBranch = false;
            }
            SelectDepartmentFragment.this.refresh();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getArguments() != null) {
            this.orgId = this.getArguments().getLong("orgId", 0L);
            this.departmentId = this.getArguments().getLong("departmentId", 0L);
            this.mode = this.getArguments().getInt("mode", 0);
            this.bizType = this.getArguments().getInt("bizType", 0);
        }
        // A non-empty id list loads those branches. Otherwise the children of departmentId are
        // loaded.
        if (null != this.departmentList && CollectionUtils.isNotEmpty(this.departmentList)) {
            DataManagerHub.getInstance().getContactsSource().loadBranchesByIds(orgId, this.departmentList, departmentCallback);
        } else {
            DataManagerHub.getInstance().getContactsSource().loadBranches(orgId, departmentId, departmentCallback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(com.belrebex.uban.R.layout.fragment_select_department, null);
        // The binder fills the annotated fields and wires checkAll. The Unbinder is kept so
        // onDestroyView can release them.
        unbinder5 = ButterKnife.bind(this, parentView);

        adapter = new DepartmentSelectAdapter(getActivity(), branchList, selectedBranches, mode);
        mListView.setAdapter(adapter);
        // This shows any branches that loaded before the view existed.
        refresh();
        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder5 != null) {
            unbinder5.unbind();
        }
    }

    @OnClick(R.id.check_box)
    void checkAll() {
        // isAdd is set only when the box is now checked; otherwise the event keeps its default.
        // The whole branchList is sent either way.
        EventSelectBranch eventSelectPerson = new EventSelectBranch();
        if (allCheckBox.isChecked()) {
            eventSelectPerson.isAdd = true;
        }
        eventSelectPerson.departmentList = branchList;
        EventBus.getDefault().post(eventSelectPerson);
    }


    public void updateCheckAllState() {
        if (mode == 1) {
            checkboxLayout.setVisibility(View.GONE);
        } else if (branchList.size() == 0) {
            checkboxLayout.setVisibility(View.GONE);
        } else {
            checkboxLayout.setVisibility(View.VISIBLE);
            // The box is checked only when selectedBranches holds every listed branch. An empty
            // list hides the control, as mode 1 does.
            if (!ChatUtils.containsAllBranches(selectedBranches, branchList)) {
                allCheckBox.setChecked(false);
            } else {
                allCheckBox.setChecked(true);
            }
        }
    }

    @Override
    public void refresh() {
        if (adapter != null) {
            updateCheckAllState();
            adapter.notifyDataSetChanged();
        }
    }
}
