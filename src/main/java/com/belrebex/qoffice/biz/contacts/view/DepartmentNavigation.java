/*
 * Horizontal breadcrumb bar of departments, kept as a stack of (department id, name) pairs that
 * also serves as the adapter's data list. resetNavigation rebuilds the stack from a fixed root
 * entry with id -1, followed by the organization and its parent departments. pushDepartment and
 * popTo grow or cut the stack, refresh the list and scroll to the newest crumb. Taps go through
 * onItemClick, which either reports back for the -1 entry or truncates the stack and tells the
 * NavigationListener which department is now current.
 */
package com.belrebex.qoffice.biz.contacts.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.db.generator.Department;
import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DepartmentNavigation extends LinearLayout implements CommonAdapter.OnItemClickListener<Pair<Long, String>> {
    @BindView(R.id.departmentList)
    RecyclerView departmentList;

    /**
     * Index 0 holds the -1 root entry after resetNavigation; the last element is the department
     * currently shown.
     */
    private LinkedList<Pair<Long, String>> navigationStack = new LinkedList<>();

    private NavigationListener navigationListener;

    private DepartmentNavigationAdapter listAdapter;
    private Context context;
    /**
     * Set by resetNavigation, then used for the contacts lookups and passed back unchanged to the
     * listener.
     */
    private long currentDepartmentId;

    public DepartmentNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        View view = layoutInflater.inflate(R.layout.activity_org_struct_department_navigation, this);
        ButterKnife.bind(this, view);
        initViews();
    }

    public DepartmentNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Example: rootId 0 and rootName "X" give [(-1, root label), (0, "X")]. A non-zero rootId
     * instead pushes an organization entry with id 0, followed by each parent department returned
     * for rootId.
     */
    public void resetNavigation(final long cid, long rootId, String rootName, int type) {
        currentDepartmentId = cid;
        if (navigationStack != null) {
            navigationStack.clear();
        }
        // The root entry is added directly, without notifying the adapter; the pushes that follow
        // trigger the refresh.
        navigationStack.add(0, new Pair<>(-1L, "\u901a\u8baf\u5f55"));
        if (rootId != 0) {
            final List<DepartmentItem> navigationData = loadDepartmentPath(rootId, type);
            for (DepartmentItem navigationDatum : navigationData) {
                pushDepartment(navigationDatum.departmentId, navigationDatum.departmentName);
            }
        } else {
            pushDepartment(rootId, rootName);
        }
    }

    //首项为组织名，其后为部门路径
    private List<DepartmentItem> loadDepartmentPath(long departmentId, int type) {
        List<DepartmentItem> path = new ArrayList<>();
        // Both lookups read currentDepartmentId, so resetNavigation must assign it before calling
        // here.
        OrganizationVo eid = CoreManager.getInstance().getContactsManager().getOrganization(currentDepartmentId);
        List<Department> list = CoreManager.getInstance().getContactsManager().getParentDepartments(currentDepartmentId, departmentId);
        // The organization entry always gets id 0, and gets an empty name when no organization is
        // found.
        path.add(new DepartmentItem(0, eid == null ? "" : eid.name));
        if (CollectionUtils.isNotEmpty(list)) {
            for (Department department : list) {
                path.add(new DepartmentItem(department.getDepartmentId(), department.getName()));
            }
        }
        return path;
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Stacking from the end keeps the newest crumb in view when the path is wider than the
        // bar.
        linearLayoutManager.setStackFromEnd(true);
        departmentList.setLayoutManager(linearLayoutManager);
        // navigationStack is handed over here and afterwards only changed in place, never
        // reassigned; each change is followed by notifyDataSetChanged.
        listAdapter = new DepartmentNavigationAdapter(context, navigationStack);
        departmentList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this);
    }

    /**
     * Forwards the listener to the adapter; initViews has already registered this view there.
     */
    public void setOnItemClickListener(CommonAdapter.OnItemClickListener<Pair<Long, String>> listener) {
        listAdapter.setOnItemClickListener(listener);
    }

    /**
     * push a department to the navigator
     */
    public void pushDepartment(long departmentId, String departmentName) {
        Pair item = new Pair(departmentId, departmentName);
        // Pair equality compares both id and name, so an identical crumb is never pushed twice,
        // while the same id with a different name still is.
        if (!navigationStack.contains(item)) {
            navigationStack.add(new Pair<>(departmentId, departmentName));
            listAdapter.notifyDataSetChanged();
            departmentList.scrollToPosition(listAdapter.getItemCount() - 1);
        }
    }

    public int getCount() {
        return listAdapter.getItemCount();
    }

    /**
     * 弹出到某个节点，包含这个节点
     */
    public Pair<Long, String> popTo(long departmentId) {
        OfficeEvents.onEvent(ClickEvents.topNavigatorClick);
        Pair<Long, String> lastData = truncateStackTo(departmentId);
        listAdapter.notifyDataSetChanged();
        departmentList.scrollToPosition(listAdapter.getItemCount() - 1);
        return lastData;
    }

    /**
     * 删除栈中大于departmentId的所有节点，返回剩下的最后一个节点
     * 如果departmentId为-1那么就弹出最后一个
     */
    public Pair<Long, String> truncateStackTo(long departmentId) {
        if (departmentId == -1) {
            navigationStack.remove(navigationStack.size() - 1);
            if (CollectionUtils.isEmpty(navigationStack)) {
                return null;
            } else {
                return navigationStack.getLast();
            }
        }
        // If the id is not found, index stays 0 and only the root entry survives.
        int index = 0;
        for (int i = 0; i < navigationStack.size(); i++) {
            if (navigationStack.get(i).first == departmentId) {
                index = i;
                break;
            }
        }
        // The kept prefix is copied before clearing, because subList is a view of the very list
        // being cleared.
        LinkedList<Pair<Long, String>> subStack = new LinkedList<>(navigationStack.subList(0, index + 1));
        navigationStack.clear();
        navigationStack.addAll(subStack);
        return navigationStack.getLast();
    }

    /**
     * Returns 3 when the tapped id is already the last crumb and 1 when it lies earlier in the
     * stack. It returns 2 only if the last element is null.
     */
    public int getItemAction(long departmentId) {
        if (navigationStack.getLast() != null) {
            if (navigationStack.getLast().first==departmentId) {
                return 3;
            } else {
                return 1;
            }
        } else {
            return 2;
        }
    }


    class DepartmentItem {
        public long departmentId;
        public String departmentName;

        public DepartmentItem(long departmentId, String departmentName) {
            this.departmentId = departmentId;
            this.departmentName = departmentName;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Pair<Long, String> data, int position) {
        OfficeEvents.onEvent(ClickEvents.personListNavigatorClick);
        int action = 0;
        // The -1 root entry never changes the stack; it only signals onBack.
        if (data.first == -1) {
            if (navigationListener != null)
                navigationListener.onBack();
            return;
        }
        action = getItemAction(data.first);
        switch (action) {
            case 1:
                popTo(data.first);
                break;
            case 2:
                pushDepartment(data.first, data.second);
                break;
            // Tapping the current crumb does nothing and does not notify the listener.
            default:
                return;
        }
        // Reports currentDepartmentId together with the tapped department, after the stack has
        // been cut back to it.
        if (navigationListener != null)
            navigationListener.onDepartmentSelected(currentDepartmentId, data.first, data.second);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Pair<Long, String> data, int position) {
        return false;
    }

    public interface NavigationListener {
        void onDepartmentSelected(long cid, long departmentId, String name);

        void onBack();
    }

    public void setNavigationAction(NavigationListener listener) {
        this.navigationListener = listener;
    }

    /**
     * peekLast returns the most recently pushed department, or the -1 entry if none was pushed.
     */
    public Pair<Long, String> getLastData() {
        // navigationStack is assigned at construction, so this reaches peekLast, which gives null
        // on an empty stack instead of throwing.
        if (navigationStack != null) {
            return navigationStack.peekLast();
        } else {
            return null;
        }
    }
}
