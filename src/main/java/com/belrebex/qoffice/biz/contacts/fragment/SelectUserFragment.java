/*
 * Lists a given group of users so they can be picked one at a time or, outside selectMode 1, all
 * at once through a select-all checkbox. Row taps and checkbox clicks become EventSelectPerson
 * events sent through dispatchPersonSelected. The fragment keeps no selection of its own and reads
 * it from the inherited candidateUsers and selectedUsers. refreshView runs at view creation and
 * from refresh, and recomputes whether the checkbox is shown and ticked.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.os.Bundle;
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

public class SelectUserFragment extends SelectBaseFragment implements AdapterView.OnItemClickListener {

    private SelectMemberAdapter adapter;
    private List<UserVo> users = new ArrayList<>();
    private ListView listView;
    private CheckBox selectAllBox;
    private View checkboxLayout;
    
    public static SelectUserFragment newInstance(List<UserVo> users) {        
        SelectUserFragment f = new SelectUserFragment();
        // The list is kept by reference and is not put in the bundle.
        f.users = users;
        Bundle b = new Bundle();
        f.setArguments(b);
        return f;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_person, container, false);        
        listView = (ListView) view.findViewById(R.id.listview);
        checkboxLayout = view.findViewById(R.id.checkbox_layout);
        selectAllBox = (CheckBox) view.findViewById(com.belrebex.ysx.R.id.check_box);
        adapter = new SelectMemberAdapter(getActivity(), users, candidateUsers, selectedUsers, selectMode, maxCount, minCount);
        adapter.setShowStatus(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        
        selectAllBox.setOnClickListener(new DebouncingOnClickListener() {
            
            @Override
            public void doClick(View v) {
                // Runs after the click has already toggled the box, so submitSelection sees the
                // new state.
                submitSelection();
            }
        });
        refreshView();        
        return view;
    }
    
    private void submitSelection() {
        EventSelectPerson event = new EventSelectPerson();
        List<UserVo> selected = new ArrayList<>();
        // Ticking adds only users that are selectable and in neither candidateUsers nor
        // selectedUsers. For users [A, B, C] with B already selected, the event adds [A, C] if
        // both are selectable. Unticking removes every user in this list.
        if (selectAllBox.isChecked()) {
            event.isAdd = true;
            for (UserVo user : users) {
                if (ChatUtils.isSelectableUser(user, userList, maxCount, minCount) &&
                        (!ChatUtils.containsUserInMap(candidateUsers, user, maxCount)) &&
                        (!ChatUtils.containsUserInMap(selectedUsers, user, maxCount))) {
                    selected.add(user);
                }
            }
        } else {
            event.isAdd = false;
            selected.addAll(users);
        }
        event.userList = selected;
        dispatchPersonSelected(event);
    }
    
    public void refreshView() {
        // Mode 1 is single selection, which has no "select all" box
        if (selectMode == 1) {
            checkboxLayout.setVisibility(View.GONE);
        } else {
            if (users == null || users.size() == 0) {
                checkboxLayout.setVisibility(View.GONE);
            } else {
                checkboxLayout.setVisibility(View.VISIBLE);
                // The tick state is left unchanged when candidateUsers is null; otherwise
                // selectedUsers is also read, so it must not be null.
                if (candidateUsers != null) {
                    // When nothing is chosen anywhere, the box starts unticked.
                    if ((candidateUsers.size() + selectedUsers.size()) == 0) {
                        selectAllBox.setChecked(false);
                    } else {
                        selectAllBox.setChecked(ChatUtils.allUsersSelectable(candidateUsers, selectedUsers, users, userList, maxCount, minCount));
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
    
    private void sendUserSelected(UserVo userVo) {
        dispatchPersonSelected(new EventSelectPerson(userVo));
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes users directly, so taps outside its range are dropped.
        if (position < 0 || position >= users.size()) {
            return;
        }
        sendUserSelected(users.get(position));
    }

    @Override
    public void refresh() {
        // Before onCreateView the adapter and the views are null, so refresh does nothing.
        if (adapter != null) {
            refreshView();
            adapter.notifyDataSetChanged();
        }
    }
}
