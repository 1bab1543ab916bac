/*
 * Lists the members of one group for picking people and adds a select-all checkbox. newInstance
 * puts the group id into the arguments, and onCreate reads it back, using 0 when it is absent.
 * onCreateView builds a SelectMemberAdapter over the shared members list and the inherited
 * selection state, then starts loadMembers. Each load finishes with updateCheckState, which syncs
 * the checkbox with the current selection. Row taps and checkbox clicks only send
 * EventSelectPerson through dispatchPersonSelected and never change the selection here; refresh
 * redraws once the owner has updated it.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.contacts.adapter.SelectMemberAdapter;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class SelectGroupMemberFragment extends SelectBaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Sent to the data layer as a decimal string.
     */
    private long groupId;
    private ListView listView;
    private CheckBox checkBox;
    private View checkboxLayout;
    private SelectMemberAdapter adapter;
    /**
     * Shared with the adapter by reference and refilled in place on each load.
     */
    private List<UserVo> members = new ArrayList<>();

    public static SelectGroupMemberFragment newInstance(long gid) {
        SelectGroupMemberFragment fragment = new SelectGroupMemberFragment();
        Bundle args = new Bundle();
        args.putLong("groupId", gid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            groupId = getArguments().getLong("groupId", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_select_person, container, false);
        listView = (ListView) rootView.findViewById(R.id.listview);
        checkboxLayout = rootView.findViewById(R.id.checkbox_layout);
        checkBox = (CheckBox) rootView.findViewById(com.belrebex.ysx.R.id.check_box);
        // The adapter gets the members list while it is still empty; loadMembers fills it later.
        adapter = new SelectMemberAdapter(getActivity(), members, candidateUsers, selectedUsers, selectMode, maxCount, minCount);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // A CheckBox toggles its checked state before it calls its click listener, so
        // toggleSelectAll sees the state after the click.
        checkBox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                toggleSelectAll();
            }
        });
        // Started last, because both callbacks call updateCheckState, which uses the views and the
        // adapter set up above.
        loadMembers();
        return rootView;
    }

    private void loadMembers() {

        // these selection types load the members directly as UserVo
        if (ChatUtils.isUserListType(maxCount) || ChatUtils.isOrgUserType(maxCount) || ChatUtils.isPhoneUserType(maxCount) ||
                ChatUtils.hasFlagEmail(maxCount)) {
            DataManagerHub.getInstance().getImData().loadGroupUserList(String.valueOf(groupId), new DataCallback2<List<UserVo>>(getActivity()) {
                @Override
                public void onDataSuccess(List<UserVo> userVos) {
                    // The list is cleared even when the result is null or empty, so reloading an
                    // empty group leaves no members and updateCheckState hides the checkbox.
                    members.clear();
                    if (userVos != null && userVos.size() > 0) {
                        members.addAll(userVos);
                    }
                    updateCheckState();
                }
            });
        } else {
            // Every other selection type loads GroupMemberVo records and converts each one to a
            // UserVo, keeping only uid, name and the active flag.
            DataManagerHub.getInstance().getImData().getGroupMembers(String.valueOf(groupId), new DataCallback2<List<GroupMemberVo>>(getActivity()) {
                @Override
                public void onDataSuccess(List<GroupMemberVo> vos) {
                    members.clear();
                    if (vos != null && vos.size() > 0) {
                        for (GroupMemberVo memberVo : vos) {
                            UserVo vo = new UserVo();
                            // The string uid must be numeric for Long.parseLong to accept it.
                            vo.uid = Long.parseLong(memberVo.uid);
                            vo.name = memberVo.name;
                            vo.isLogin = memberVo.isActive;
                            members.add(vo);
                        }
                    }
                    updateCheckState();
                }
            });
        }

    }

    /**
     * When the box is now checked, sends isAdd=true with each member who passes isSelectableUser
     * and is in neither candidateUsers nor selectedUsers. For example, 5 members with 2 already
     * selected and 1 not selectable give a list of 2. When the box is now unchecked, sends
     * isAdd=false with every member.
     */
    private void toggleSelectAll() {
        EventSelectPerson event = new EventSelectPerson();
        List<UserVo> list = new ArrayList<>();
        if (checkBox.isChecked()) {
            event.isAdd = true;
            for (UserVo userVo : members) {
                if (!ChatUtils.isSelectableUser(userVo, userList, maxCount, minCount)
                        || ChatUtils.containsUserInMap(candidateUsers, userVo, maxCount)
                        || ChatUtils.containsUserInMap(selectedUsers, userVo, maxCount))
                    continue;
                list.add(userVo);
            }
        } else {
            event.isAdd = false;
            list.addAll(members);
        }
        event.userList = list;
        dispatchPersonSelected(event);
    }

    /**
     * selectMode 1 or an empty member list hides the checkbox. Otherwise the box is unchecked when
     * both selection maps are empty, and is checked only when ChatUtils.allUsersSelectable reports
     * true. If candidateUsers is null, the checked state is left as it was.
     */
    public void updateCheckState() {
        if (selectMode == 1) {
            checkboxLayout.setVisibility(View.GONE);
        } else {
            if (members == null || members.size() == 0) {
                checkboxLayout.setVisibility(View.GONE);
            } else {
                checkboxLayout.setVisibility(View.VISIBLE);
                if (candidateUsers != null) {
                    if (candidateUsers.size() + selectedUsers.size() == 0) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(ChatUtils.allUsersSelectable(candidateUsers, selectedUsers, members, userList,
                                maxCount, minCount));
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void selectUser(UserVo vo) {
        EventSelectPerson event = new EventSelectPerson(vo);
        dispatchPersonSelected(event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions outside the list, for example a tap that arrives while a reload has
        // just emptied it.
        if (position >= 0 && position < members.size()) {
            selectUser(members.get(position));
        }
    }

    @Override
    public void refresh() {
        // The adapter null check also keeps updateCheckState from touching views that do not exist
        // yet. The adapter is notified twice, once inside updateCheckState and once here.
        if (adapter != null) {
            updateCheckState();
            adapter.notifyDataSetChanged();
        }
    }

}
