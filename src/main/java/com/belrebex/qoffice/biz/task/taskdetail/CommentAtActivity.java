/*
 * Lets the user pick members from a list handed in by the caller, narrow it with a name search,
 * and return the picks. start() sends the list as a serializable "members" extra, and onCreate
 * copies it into allMembers and displayList before wiring the views. Search text rebuilds
 * displayList from allMembers. Row taps and the select-all box edit selectedMembers, keyed by uid,
 * and the confirm button is enabled only while that map is non-empty. On confirm the map's values
 * come back as "data", plus an "isAll" flag when the box is checked.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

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
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.taskdetail.adapter.SelectMemberAdapter;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommentAtActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {

    private TextView confirmView;
    private EditText searchEdit;
    private View    deleteView;
    private CheckBox selectAllBox;
    private View     checkboxLayout;
    private ListView listView;

    /**
     * Backing list of the adapter built in initViews; it is cleared and refilled in place rather
     * than reassigned, so the adapter keeps seeing the same instance.
     */
    private ArrayList<TaskUserVO>  displayList  = new ArrayList<>();
    /**
     * Replaced in onCreate by the list from the intent extra, so the empty list created here is
     * only a placeholder until then.
     */
    private ArrayList<TaskUserVO>  allMembers   = new ArrayList<>();
    /**
     * Keyed by uid parsed to Long, so a member stays selected while filtering hides or shows its
     * row; HashMap order means the returned list need not follow selection order.
     */
    private Map<Long, TaskUserVO> selectedMembers = new HashMap<>();
    private SelectMemberAdapter adapter;

    /**
     * The caller receives the picks in its onActivityResult under the given requestCode.
     */
    public static void start(Activity activity, ArrayList<TaskUserVO> members, int requestCode) {
        Intent starter = new Intent(activity, CommentAtActivity.class);
        starter.putExtra("members", members);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentat);
        initBack();
        allMembers = (ArrayList<TaskUserVO>) getIntent().getSerializableExtra("members");
        // Filled before initViews so the adapter starts out showing every member.
        displayList.addAll(allMembers);
        initViews();
        // Must run after initViews, because it uses the adapter, confirmView and checkboxLayout
        // created there.
        refreshData();
    }

    private void initViews() {
        confirmView = (TextView) findViewById(R.id.complete);
        searchEdit = (EditText) findViewById(com.belrebex.ysx.R.id.et_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty search text restores the full list directly instead of running the name
                // filter.
                if (TextUtils.isEmpty(s)) {
                    displayList.clear();
                    displayList.addAll(allMembers);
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
        selectAllBox = (CheckBox) findViewById(com.belrebex.ysx.R.id.check_box);
        selectAllBox.setText(getString(com.belrebex.ysx.R.string.all_member2));
        selectAllBox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Checking the box adds only the rows currently displayed (after a search matching
                // 3 of 10 members, 3 entries are added and earlier picks kept); unchecking clears
                // every selection, including hidden ones.
                if (selectAllBox.isChecked()) {
                    for (TaskUserVO user : displayList) {
                        selectedMembers.put(Long.valueOf(user.getUid()), user);
                    }
                } else {
                    selectedMembers.clear();
                }
                updateConfirmState();
                adapter.notifyDataSetChanged();
            }
        });

        deleteView = findViewById(com.belrebex.ysx.R.id.img_delete);
        // Clicks on the clear icon and on confirmView (set in refreshData) go to onClick below,
        // which dispatches by view id.
        deleteView.setOnClickListener(this);

        listView = (ListView) findViewById(android.R.id.list);
        adapter = new SelectMemberAdapter(this, displayList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void refreshData() {
        // Gives the adapter the selection map it uses to draw each row's check state.
        adapter.setSelectedUids(selectedMembers);
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setOnClickListener(this);
        updateConfirmState();
        checkboxLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Confirm is enabled only when at least one member is selected; 0 selected disables it.
     */
    private void updateConfirmState() {
        int num = selectedMembers.size();
        confirmView.setText(getString(com.belrebex.ysx.R.string.confirm));
        if (num > 0) {
            confirmView.setEnabled(true);
        } else {
            confirmView.setEnabled(false);
        }
    }

    /**
     * Case-sensitive substring match on each name over the full list, e.g. "an" keeps "Jane" but
     * not "ANNA".
     */
    private void filterMembers(String text) {
        displayList.clear();
        for (TaskUserVO user : allMembers) {
            if (user.getName().contains(text)) {
                displayList.add(user);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.complete:
                OfficeEvents.onEvent(ClickEvents.taskTaskdetailCommentInputAtFinishClick);
                finishWithResult(); break;
            case com.belrebex.ysx.R.id.img_delete:
                // Setting empty text fires onTextChanged, which restores the full list.
                searchEdit.setText(""); break;
            default: break;
        }
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // "isAll" is put only when the box is checked; otherwise the extra is absent rather than
        // false.
        if (selectAllBox.isChecked()) {
            data.putExtra("isAll", true);
        }
        // One entry per selected uid, copied out of the map into a serializable ArrayList for the
        // result intent.
        ArrayList<TaskUserVO> list = new ArrayList<>();
        for (TaskUserVO vo : selectedMembers.values()) {
            list.add(vo);
        }
        data.putExtra("data", list);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes displayList, the filtered list the ListView shows, so the lookup
        // matches the tapped row.
        TaskUserVO user = displayList.get(position);
        long uid = Long.valueOf(user.getUid());
        // A tap on a selected member deselects it and unchecks select-all; a tap on an unselected
        // member adds it.
        if (selectedMembers.containsKey(uid)) {
            selectAllBox.setChecked(false);
            selectedMembers.remove(uid);
        } else {
            selectedMembers.put(uid, user);
        }
        // The box is rechecked when the selection count reaches the total member count, e.g. 5 of
        // 5.
        if (selectedMembers.size() == allMembers.size()) {
            selectAllBox.setChecked(true);
        }
        updateConfirmState();
        adapter.notifyDataSetChanged();
    }
}
