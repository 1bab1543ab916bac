/*
 * Builds the opening screen of a person picker: a ListView with a header and frequent contacts as
 * rows. The header holds shortcut entries (phone address book, business cards, groups, latest and
 * tag receivers) and one card per organization listing its own and frequent departments. Header
 * entries are shown or hidden from the bits of visibilityFlags and the value of mode, so
 * setSelectedState has to run before onCreateView. Every tap becomes an EventSelectPerson passed
 * to dispatchPersonSelected rather than handled here. The selectedKeys set is kept by reference,
 * and refresh restyles department check boxes and arrows from it through the checkBoxes and
 * nextViews maps keyed by branch tag.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.adapter.SelectMemberAdapter;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.router.model.IBranchVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectMainFragment extends SelectBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {


    ListView listView;
    LinearLayout companyLayout;

    View addressBookLayout;
    View rolodexLayout;
    View rolodexLayoutTop;
    View myGroupLayout;

    View commonContactLayout;
    View selectMainTop;
    View latestReceiverLayout;
    View tagReceiverLayout;
    View selectMyGroupLayout;

    TextView myGroupText;
    SelectMemberAdapter adapter;
    /**
     * Bit mask read once in initVisibility: 2 my group, 4 address book, 8 rolodex, 0x20 common
     * contacts, 0x80 latest receiver, 0x100 tag receiver.
     */
    private int visibilityFlags;
    /**
     * Compared as a whole value, not as bits; only 8 has an effect in initVisibility.
     */
    private int mode;

    /**
     * Tags of the branches currently selected; it is read in department click handlers and in
     * refresh, so it must be set before departments are tapped.
     */
    private Set<String> selectedKeys;
    private List<OrgAndBranchVO> orgBranches;
    private List<BranchVo> branchList;
    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place and
     * never reassigned.
     */
    private List<UserVo> frequentUsers = new ArrayList<>();
    /**
     * Keyed by branch tag; if the same tag is rendered twice (own and frequent department), the
     * later view replaces the earlier one and only that one is restyled by refresh.
     */
    private Map<String, CheckBox> checkBoxes = new HashMap<>();
    private Map<String, View> nextViews = new HashMap<>();

    /**
     * Takes no arguments; all configuration arrives through setSelectedState.
     */
    public static SelectMainFragment newInstance() {
        return new SelectMainFragment();
    }

    /**
     * Call before the view is created: initVisibility reads the flags and mode in onCreateView and
     * addDepartments reads selectedKeys while building rows.
     */
    public void setSelectedState(Set<String> selectedKeys, int visibilityFlags, int mode) {
        this.selectedKeys = selectedKeys;
        this.visibilityFlags = visibilityFlags;
        this.mode = mode;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_select_main, container, false);
        // Order matters: initVisibility must precede loadFrequentUsers, which loads only when the
        // common contact section has been made visible.
        initViews(root);
        initVisibility();
        loadFrequentUsers();
        return root;
    }

    private void initViews(View root) {
        LinearLayout headerView = (LinearLayout) View.inflate(getActivity(), com.belrebex.ysx.R.layout.contacts_select_head, null);
        companyLayout = headerView.findViewById(com.belrebex.ysx.R.id.company_layout);
        listView = root.findViewById(R.id.listview);
        // candidateUsers, selectedUsers, selectMode, maxCount and minCount are inherited fields
        // used as they stand when the view is created.
        adapter = new SelectMemberAdapter(getActivity(), frequentUsers, candidateUsers, selectedUsers, selectMode, maxCount, minCount);
        // The header is added as not selectable, so taps on it never reach onItemClick, but it
        // still takes list positions that onItemClick subtracts.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        addressBookLayout = headerView.findViewById(com.belrebex.ysx.R.id.address_book_layout);
        addressBookLayout.setOnClickListener(this);

        rolodexLayout = headerView.findViewById(com.belrebex.ysx.R.id.rolodex_layout);
        rolodexLayout.setOnClickListener(this);

        rolodexLayoutTop = headerView.findViewById(com.belrebex.ysx.R.id.rolodex_layout_top);
        rolodexLayoutTop.setOnClickListener(this);

        myGroupLayout = headerView.findViewById(com.belrebex.ysx.R.id.my_group);
        myGroupText = headerView.findViewById(com.belrebex.ysx.R.id.my_group_text);
        // Clicks are taken on contacts_my_group while visibility is toggled on the enclosing
        // my_group view.
        headerView.findViewById(com.belrebex.ysx.R.id.contacts_my_group).setOnClickListener(this);

        commonContactLayout = headerView.findViewById(com.belrebex.ysx.R.id.common_contact_layout);
        selectMainTop = headerView.findViewById(com.belrebex.ysx.R.id.select_main_top);
        latestReceiverLayout = headerView.findViewById(com.belrebex.ysx.R.id.contacts_latest_receiver);
        latestReceiverLayout.setOnClickListener(this);

        tagReceiverLayout = headerView.findViewById(com.belrebex.ysx.R.id.tag_receiver);
        tagReceiverLayout.setOnClickListener(this);

        selectMyGroupLayout = headerView.findViewById(com.belrebex.ysx.R.id.select_my_group);
        selectMyGroupLayout.setOnClickListener(this);

        // Company cards are built only when the cached organization list is non-empty; otherwise
        // companyLayout keeps the layout's own contents.
        orgBranches = DataManagerHub.getInstance().getContactsSource().getOrgBranches();
        if (orgBranches != null && orgBranches.size() > 0) {
            renderCompanies(orgBranches);
        }
    }

    private void renderCompanies(List<OrgAndBranchVO> orgs) {
        // Frequent branches are re-read on every render and kept so refresh can walk them later.
        branchList = DataManagerHub.getInstance().getContactsSource().getFrequentBranches();
        // Views are rebuilt below, so old map entries would point at detached views.
        nextViews.clear();
        checkBoxes.clear();
        if (orgs != null && orgs.size() > 0) {
            companyLayout.removeAllViews();
            int pos = 0;
            for (OrgAndBranchVO orgAndBranchVO : orgs) {
                View view = View.inflate(getActivity(), R.layout.select_company_item, null);
                View contentLayout = view.findViewById(R.id.company_item_layout);
                contentLayout.setTag(orgAndBranchVO);
                contentLayout.setOnClickListener(this);

                TextView companyNameText = view.findViewById(R.id.company_tv);
                companyNameText.setText(orgAndBranchVO.organizationVo.getName());

                ViewGroup departmentLayout = view.findViewById(R.id.department_layout);

                // Only BranchVo instances are kept, since addDepartments reads orgId and name from
                // them; other IBranchVo types are skipped.
                List<BranchVo> branchVos = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(orgAndBranchVO.branchVos)) {
                    for (IBranchVo branchVo : orgAndBranchVO.branchVos) {
                        if (branchVo instanceof BranchVo) {
                            branchVos.add((BranchVo) branchVo);
                        }
                    }
                }

                if (branchVos.size() > 0) {
                    // Own departments go first and get the my-department label; frequent ones are
                    // appended after them with the frequent label.
                    addDepartments(departmentLayout, orgAndBranchVO.organizationVo.getId(), branchVos, false);
                }


                if (branchList != null && branchList.size() > 0) {
                    // The whole frequent list is passed for each company and filtered by orgId
                    // inside, e.g. branches with orgIds 1, 2, 1 put the first and third under
                    // company 1 and the second under company 2.
                    addDepartments(departmentLayout, orgAndBranchVO.organizationVo.getId(), branchList, true);
                }

                companyLayout.addView(view);

                // Hides the footer of the last card only; with three companies pos reaches 3 on
                // the third.
                pos++;
                if (pos == orgs.size()) {
                    View footer = view.findViewById(R.id.footer);
                    footer.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Runs only when bit 0x20 made the common contact section visible; an empty result leaves the
     * current rows and skips the adapter notify.
     */
    private void loadFrequentUsers() {
        if (commonContactLayout.getVisibility() == View.VISIBLE) {
            List<FrequentUserVo> frequentUsers = DataManagerHub.getInstance().getFrequentUserSource().getFrequentUsers();
            if (frequentUsers.size() > 0) {
                this.frequentUsers.clear();
                for (FrequentUserVo vo : frequentUsers) {
                    this.frequentUsers.add(vo.getUserVo());
                }
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * hasNext only chooses the description label; all other behaviour is the same for both kinds
     * of department.
     */
    private void addDepartments(ViewGroup container, long orgId, List<BranchVo> branchVos, boolean hasNext) {
        for (int kk = 0; kk < branchVos.size(); kk++) {
            BranchVo branchVo1 = branchVos.get(kk);
            // Branches of other organizations are skipped, which is what lets the full frequent
            // list be passed per company.
            if (branchVo1.orgId == orgId) {
                View departmentView = View.inflate(getActivity(), R.layout.select_department_main, null);
                container.addView(departmentView);

                TextView departmentText = departmentView.findViewById(R.id.department_tv);
                departmentText.setText(branchVo1.name);

                TextView desc = departmentView.findViewById(R.id.department_desc);
                if (hasNext) {
                    desc.setText(getString(com.belrebex.ysx.R.string.frequent_department));
                } else {
                    desc.setText(getString(com.belrebex.ysx.R.string.my_department));
                }

                View next = departmentView.findViewById(R.id.department_next);
                next.setTag(branchVo1);
                // Registered by tag so refresh can restyle this arrow without rebuilding the card.
                nextViews.put(branchVo1.getTag(), next);
                ChatUtils.updateBranchTextColor(next, selectedKeys, branchVo1);
                next.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        BranchVo branchVo = (BranchVo) v.getTag();
                        // The arrow does nothing when a parent branch or the branch itself is
                        // already selected; otherwise the branch goes out in the event's branchVo
                        // field.
                        if (ChatUtils.isParentSelected(selectedKeys, branchVo))
                            return;

                        if (selectedKeys.contains(branchVo.getTag())) {
                            return;
                        }
                        selectBranch(branchVo);
                    }
                });

                CheckBox checkBox = departmentView.findViewById(com.belrebex.ysx.R.id.check_box);
                checkBox.setTag(branchVo1);
                checkBoxes.put(branchVo1.getTag(), checkBox);
                // Mode 1 swaps the check box for a single-choice icon, and the check box handler
                // below also returns early in this mode.
                if (selectMode == 1) {
                    departmentView.findViewById(R.id.single_icon).setVisibility(View.VISIBLE);
                    checkBox.setVisibility(View.GONE);
                }
                ChatUtils.updateBranchCheck(checkBox, selectedKeys, branchVo1, selectMode);
                checkBox.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (selectMode == 1)
                            return;
                        BranchVo branchVo = (BranchVo) v.getTag();
                        if (ChatUtils.isParentSelected(selectedKeys, branchVo))
                            return;
                        EventSelectPerson event = new EventSelectPerson();
                        event.selectBranch = branchVo;
                        // Toggle request: isAdd is true when the tag is not yet selected, so
                        // tapping a selected branch asks for removal; selectedKeys is not changed
                        // here and the box is redrawn from it in refresh.
                        event.isAdd = !selectedKeys.contains(branchVo.getTag());
                        dispatchPersonSelected(event);
                    }
                });

            }
        }
    }


    private void initVisibility() {
        // These four are reset to hidden first so only flagged entries show; the top bar, latest,
        // tag and my-group-top entries are only ever made visible, starting from the layout's own
        // visibility.
        addressBookLayout.setVisibility(View.GONE);
        rolodexLayout.setVisibility(View.GONE);
        commonContactLayout.setVisibility(View.GONE);
        myGroupLayout.setVisibility(View.GONE);

        // Each bit of visibilityFlags turns on one header entry
        if ((visibilityFlags & 4) == 4) {
            // Example: flags 0x24 (4 | 0x20) show the address book entry and the common contact
            // section and leave rolodex and my group hidden.
            addressBookLayout.setVisibility(View.VISIBLE);
        }

        if ((visibilityFlags & 8) == 8) {
            rolodexLayout.setVisibility(View.VISIBLE);
        }

        if ((visibilityFlags & 0x20) == 0x20) {
            commonContactLayout.setVisibility(View.VISIBLE);
        }
        if ((visibilityFlags & 2) == 2) {
            myGroupLayout.setVisibility(View.VISIBLE);
        }

        if ((visibilityFlags & 0x80) == 0x80) {
            // Bits 0x80 and 0x100 share the top bar, so either one makes it visible.
            selectMainTop.setVisibility(View.VISIBLE);
            latestReceiverLayout.setVisibility(View.VISIBLE);
        }

        if ((visibilityFlags & 0x100) == 0x100) {
            selectMainTop.setVisibility(View.VISIBLE);
            tagReceiverLayout.setVisibility(View.VISIBLE);
        }

        if (mode == 8) {
            selectMainTop.setVisibility(View.VISIBLE);
            selectMyGroupLayout.setVisibility(View.VISIBLE);
        }
        int currentMode = mode;


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows shift positions: with one header, position 1 maps to frequentUsers index 0;
        // the bounds check also drops taps on the header or beyond the list.
        int real_pos = position - listView.getHeaderViewsCount();
        if (real_pos < 0 || real_pos >= this.frequentUsers.size())
            return;
        UserVo userVo = this.frequentUsers.get(real_pos);
        EventSelectPerson event = new EventSelectPerson(userVo);
        dispatchPersonSelected(event);
    }

    private void selectBranch(BranchVo branchVo) {
        EventSelectPerson event = new EventSelectPerson();
        // Branch picks go out in the event's branchVo field, unlike check box toggles, which use
        // selectBranch with isAdd.
        event.branchVo = branchVo;
        dispatchPersonSelected(event);
    }

    private void selectOrganization(OrganizationVo orgVo) {
        EventSelectPerson event = new EventSelectPerson();
        event.orgVo = orgVo;
        dispatchPersonSelected(event);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        EventSelectPerson event;
        // Both rolodex ids send the same card event, and both my-group ids send the same group
        // event.
        switch (view.getId()) {
            case com.belrebex.ysx.R.id.address_book_layout:
                event = new EventSelectPerson();
                event.isClickPhone = true;
                dispatchPersonSelected(event);
                break;
            case com.belrebex.ysx.R.id.rolodex_layout:
            case com.belrebex.ysx.R.id.rolodex_layout_top:
                event = new EventSelectPerson();
                event.isClickCard = true;
                dispatchPersonSelected(event);
                break;
            case com.belrebex.ysx.R.id.contacts_latest_receiver:
                event = new EventSelectPerson();
                event.isClickLatestReceiver = true;
                dispatchPersonSelected(event);
                break;
            case com.belrebex.ysx.R.id.tag_receiver:
                event = new EventSelectPerson();
                event.isClickTagReceiver = true;
                dispatchPersonSelected(event);
                break;
            case com.belrebex.ysx.R.id.contacts_my_group:
            case com.belrebex.ysx.R.id.select_my_group:
                event = new EventSelectPerson();
                event.isClickGroup = true;
                dispatchPersonSelected(event);
                break;
            case R.id.company_item_layout:
                // The tag was set to the card's OrgAndBranchVO in renderCompanies.
                OrgAndBranchVO orgAndBranchVO = (OrgAndBranchVO) view.getTag();
                selectOrganization((OrganizationVo) orgAndBranchVO.organizationVo);
                break;
            case R.layout.company_department_item:
                BranchVo branchVo = (BranchVo) view.getTag();
                selectBranch(branchVo);
                break;
            default:
                break;
        }
    }

    /**
     * Restyles existing department views from selectedKeys without rebuilding them; branches with
     * no registered view are skipped.
     */
    @Override
    public void refresh() {
        // companyLayout is null until onCreateView, so company departments are only restyled once
        // the view exists.
        if (companyLayout != null) {
            if (orgBranches != null && orgBranches.size() > 0) {
                for (OrgAndBranchVO org : orgBranches) {
                    if (org.branchVos != null && org.branchVos.size() > 0) {
                        for (IBranchVo branchVo : org.branchVos) {
                            String tag = branchVo.getTag();
                            CheckBox checkBox = checkBoxes.get(tag);
                            if (checkBox != null) {
                                ChatUtils.updateBranchCheck(checkBox, selectedKeys, (BranchVo) branchVo, selectMode);
                            }
                            View nextView = nextViews.get(tag);
                            if (nextView != null) {
                                ChatUtils.updateBranchTextColor(nextView, selectedKeys, (BranchVo) branchVo);
                            }
                        }
                    }

                }
            }
        }

        if (branchList != null && branchList.size() > 0) {
            for (BranchVo branchVo : branchList) {
                String tag = branchVo.getTag();
                CheckBox checkBox = checkBoxes.get(tag);
                if (checkBox != null) {
                    ChatUtils.updateBranchCheck(checkBox, selectedKeys, branchVo, selectMode);
                }
                View nextView = nextViews.get(tag);
                if (nextView != null) {
                    ChatUtils.updateBranchTextColor(nextView, selectedKeys, branchVo);
                }
            }
        }

        // The adapter re-reads the shared selection state when redrawing frequent user rows.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
