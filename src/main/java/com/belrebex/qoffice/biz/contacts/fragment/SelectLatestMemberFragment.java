/*
 * Offers a fixed list of users, passed in by the caller, for picking, with a select-all checkbox.
 * newInstance stores the list as a parcelable ArrayList in the arguments, and onCreate reads it
 * back once. No loading is needed, so onCreateView builds the SelectMemberAdapter over that list
 * and calls updateCheckState at once. Row taps and checkbox clicks only dispatch EventSelectPerson
 * events; refresh redraws after the owner has changed the inherited selection.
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

import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.contacts.adapter.SelectMemberAdapter;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class SelectLatestMemberFragment extends SelectBaseFragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    private CheckBox checkBox;
    private View checkboxLayout;
    private SelectMemberAdapter adapter;
    /**
     * Read from the arguments in onCreate and stays null when no arguments were given;
     * updateCheckState treats null as empty and hides the checkbox.
     */
    private List<UserVo> users;

    public static SelectLatestMemberFragment newInstance(ArrayList<UserVo> list) {
        SelectLatestMemberFragment fragment = new SelectLatestMemberFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            users = getArguments().getParcelableArrayList("list");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_select_person, container, false);
        listView = (ListView) rootView.findViewById(R.id.listview);
        checkboxLayout = rootView.findViewById(R.id.checkbox_layout);
        checkBox = (CheckBox) rootView.findViewById(com.belrebex.ysx.R.id.check_box);
        adapter = new SelectMemberAdapter(getActivity(), users, candidateUsers, selectedUsers, selectMode, maxCount, minCount);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The CheckBox has already flipped its state when doClick runs, so toggleSelectAll acts on
        // the state after the click.
        checkBox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                toggleSelectAll();
            }
        });
        // Called directly, because the data already came with the arguments.
        updateCheckState();
        return rootView;
    }

    /**
     * When the box is now checked, sends isAdd=true with each user who is selectable and not yet
     * in candidateUsers or selectedUsers; for example, 4 users with 1 already selected give 3.
     * When it is now unchecked, sends isAdd=false with every user.
     */
    private void toggleSelectAll() {
        EventSelectPerson event = new EventSelectPerson();
        List<UserVo> list = new ArrayList<>();
        if (checkBox.isChecked()) {
            event.isAdd = true;
            for (UserVo userVo : users) {
                if (!ChatUtils.isSelectableUser(userVo, userList, maxCount, minCount)
                        || ChatUtils.containsUserInMap(candidateUsers, userVo, maxCount)
                        || ChatUtils.containsUserInMap(selectedUsers, userVo, maxCount))
                    continue;
                list.add(userVo);
            }
        } else {
            event.isAdd = false;
            list.addAll(users);
        }

        event.userList = list;
        dispatchPersonSelected(event);
    }

    /**
     * selectMode 1 or no users hides the checkbox. Otherwise it is unchecked when nothing is
     * selected at all, and checked only when ChatUtils.allUsersSelectable reports true.
     */
    public void updateCheckState() {
        if (selectMode == 1) {
            checkboxLayout.setVisibility(View.GONE);
        } else {
            if (users == null || users.size() == 0) {
                checkboxLayout.setVisibility(View.GONE);
            } else {
                checkboxLayout.setVisibility(View.VISIBLE);
                // candidateUsers is read here without a null check, so it has to be set before
                // this runs.
                if (candidateUsers.size() + selectedUsers.size() == 0) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(ChatUtils.allUsersSelectable(candidateUsers, selectedUsers, users, userList,
                            maxCount, minCount));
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
        // Bounds check against the argument list, so stray positions are ignored.
        if (position >= 0 && position < users.size()) {
            selectUser(users.get(position));
        }
    }

    @Override
    public void refresh() {
        // adapter is set only in onCreateView, so a refresh before then skips updateCheckState,
        // which needs the views.
        if (adapter != null) {
            updateCheckState();
            adapter.notifyDataSetChanged();
        }
    }

}
