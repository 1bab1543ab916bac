/*
 * Lets the user choose members to mention from a list passed in by start under the "members"
 * extra, narrow that list by name, and return the picks to the caller. onCreate keeps the incoming
 * list as allMembers and copies it into displayMembers, which the adapter shows. The search box
 * refills displayMembers from allMembers on each edit. Picks live in selectedMembers keyed by uid
 * as a Long, so toggling the same member twice removes it. finishWithResult sends the picks back
 * as "data", plus "isAll" when the select-all box is checked.
 */
package com.belrebex.qoffice.biz.comment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.qoffice.biz.task.taskdetail.adapter.SelectMemberAdapter;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommentAtActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {

    /**
     * The list the adapter shows. Search clears and refills it in place and never reassigns it,
     * because the adapter was built on this instance.
     */
    private ArrayList<TaskUserVO> displayMembers = new ArrayList<>();
    private ArrayList<TaskUserVO> allMembers = new ArrayList<>();
    /**
     * Chosen members keyed by uid. Being a HashMap, it does not keep selection order, so the
     * returned "data" list is not in the order members were picked.
     */
    private Map<Long, TaskUserVO> selectedMembers = new HashMap<>();
    private ListView listView;
    private EditText searchInput;
    private SelectMemberAdapter adapter;
    private View deleteButton;
    private View checkboxLayout;
    private CheckBox checkAllBox;
    private TextView completeButton;

    /**
     * The result comes back under requestCode, and its intent carries the extras set in
     * finishWithResult.
     */
    public static void start(Activity activity, ArrayList<TaskUserVO> members, int requestCode) {
        Intent intent = new Intent(activity, CommentAtActivity.class);
        intent.putExtra("members", members);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentat);

        initBack();

        // The incoming list replaces the empty default. displayMembers starts as a copy, so later
        // filtering clears only the copy and allMembers keeps every member. Views are built before
        // initData because initData uses the adapter and the complete button.
        allMembers = (ArrayList<TaskUserVO>) getIntent().getSerializableExtra("members");
        displayMembers.addAll(allMembers);
        initViews();
        initData();
    }

    private void initViews() {
        completeButton = findViewById(R.id.complete);
        searchInput = findViewById(com.belrebex.ysx.R.id.et_search);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied box restores every member; any other text filters by substring.
                if (TextUtils.isEmpty(s)) {
                    displayMembers.clear();
                    displayMembers.addAll(allMembers);
                    adapter.notifyDataSetChanged();
                } else {
                    filterMembers(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        checkboxLayout = findViewById(R.id.checkbox_layout);
        checkAllBox = findViewById(com.belrebex.ysx.R.id.check_box);
        checkAllBox.setText(getString(com.belrebex.ysx.R.string.all_member2));
        // Checking the box adds every member currently displayed, which after a search is only the
        // matches. Unchecking it clears the whole selection, including members hidden by the
        // search.
        checkAllBox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                //全选
                if (checkAllBox.isChecked()) {
                    for (TaskUserVO user : displayMembers) {
                        selectedMembers.put(Long.valueOf(user.getUid()), user);
                    }
                } else {
                    selectedMembers.clear();
                }
                updateConfirmState();
                adapter.notifyDataSetChanged();
            }
        });

        deleteButton = findViewById(com.belrebex.ysx.R.id.img_delete);
        // The clear-search icon and the complete button both route their clicks to onClick in this
        // activity.
        deleteButton.setOnClickListener(this);

        listView = findViewById(android.R.id.list);
        adapter = new SelectMemberAdapter(this, displayMembers);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void initData() {
        adapter.setSelectedUids(selectedMembers);
        completeButton.setVisibility(View.VISIBLE);
        completeButton.setOnClickListener(this);
        updateConfirmState();
        checkboxLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The label is always the confirm string; the button is enabled only while at least one member
     * is picked.
     */
    private void updateConfirmState() {
        int count = selectedMembers.size();
        completeButton.setText(getString(com.belrebex.ysx.R.string.confirm));
        if (count > 0) {
            completeButton.setEnabled(true);
        } else {
            completeButton.setEnabled(false);
        }
    }

    /**
     * Keeps names that contain the keyword, matched case-sensitively with String.contains. For
     * example, the keyword "an" keeps "ban" but drops "ANT".
     */
    private void filterMembers(String keyword) {
        displayMembers.clear();
        for (TaskUserVO user : allMembers) {
            if (user.getName().contains(keyword)) {
                displayMembers.add(user);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Passes the click to the superclass first, then handles the two ids this screen
        // registers.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.complete:
                OfficeEvents.onEvent(ClickEvents.taskTaskdetailCommentInputAtFinishClick);
                finishWithResult();
                break;
            case com.belrebex.ysx.R.id.img_delete:
                // Clearing the text fires onTextChanged with an empty value, which restores the
                // full list.
                searchInput.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * "isAll" is added only when the box is checked and is otherwise absent. The map's values are
     * copied into a new ArrayList because the extra needs a serializable list.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        if (checkAllBox.isChecked()) {
            intent.putExtra("isAll", true);
        }
        ArrayList<TaskUserVO> data = new ArrayList<>();
        for (TaskUserVO taskUserVO : selectedMembers.values()) {
            data.add(taskUserVO);
        }

        intent.putExtra("data", data);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes displayMembers, the same list the adapter shows, so a click maps to the
        // right member even while filtered.
        TaskUserVO user = displayMembers.get(position);
        long userId = Long.valueOf(user.getUid());
        // Removing a member always unchecks select-all. Adding one re-checks it once the selection
        // count equals the full member count, for example 3 of 3.
        if (selectedMembers.containsKey(userId)) {
            checkAllBox.setChecked(false);
            selectedMembers.remove(userId);
        } else {
            selectedMembers.put(userId, user);
        }
        if (selectedMembers.size() == allMembers.size()) {
            checkAllBox.setChecked(true);
        }
        updateConfirmState();
        adapter.notifyDataSetChanged();

    }
}
