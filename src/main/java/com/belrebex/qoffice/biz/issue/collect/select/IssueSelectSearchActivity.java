/*
 * Searches meeting topics by keyword and lets the user tick results into a selected set received
 * from the caller. Typing schedules a paged search, and each response is kept only if its keyword
 * and page still match the current ones. A page 1 result replaces the rows; later pages append.
 * Row taps update both the row's flag and selectedTopics, and submit only returns RESULT_OK, after
 * which IssueSelectActivity recomputes its rows from its own set.
 */
package com.belrebex.qoffice.biz.issue.collect.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.ThreeContainer;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicDetail;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicStatusFilter;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.issue.center.detail.IssueDetailActivity;
import com.belrebex.qoffice.biz.issue.topic.MeetingTopicRepository;
import com.belrebex.qoffice.biz.issue.model.MeetingTopicSelect;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class IssueSelectSearchActivity extends AppBaseActivity<MvpPresenter> {
    @BindView(R.id.et_search)
    EditText editText;
    @BindView(com.belrebex.uban.R.id.rv_list)
    AutoLoadRecyclerView rvList;
    @BindView(com.belrebex.uban.R.id.sev_empty)
    StandardEmptyView sevEmpty;
    @BindView(com.belrebex.uban.R.id.tv_select_count)
    TextView tvSelectCount;

    private long orgId;
    private MeetingTopicStatusFilter statusFilter;
    /**
     * Next page for the current keyword; it resets to 1 on each new keyword and advances after a
     * result that leaves more rows.
     */
    private long page = 1;
    private Adapter adapter;
    private List<MeetingTopicSelect> topics = new ArrayList<>();
    /**
     * Replaced in onCreate by the set passed in the intent under "selects".
     */
    private LinkedHashSet<MeetingTopicSelect> selectedTopics = new LinkedHashSet<>();

    /**
     * Last non-empty trimmed query; clearing the field does not reset it.
     */
    private String keyword;

    /**
     * Stores the caller's selected set in the intent through IntentWrapper. No status extra is
     * added, so onCreate filters with its default of 1.
     */
    public static void start(Activity activity, HashSet<MeetingTopicSelect> selectedTopics, int requestCode) {
        Intent intent = new Intent(activity, IssueSelectSearchActivity.class);
        IntentWrapper.putExtra(intent, "selects", selectedTopics);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        // The cast requires the stored set to be a LinkedHashSet, which is what
        // IssueSelectActivity passes.
        selectedTopics = (LinkedHashSet<MeetingTopicSelect>) IntentWrapper.getExtra(getIntent(), "selects");
        statusFilter = new MeetingTopicStatusFilter();
        int status = getIntent().getIntExtra("status", 1);
        statusFilter.setTopicStatus(status);
        orgId = AccountManager.getInstance().getCurrentOrgId();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed, so a query of only spaces counts as empty and clears the
                // list.
                String key = editable.toString().trim();
                if (TextUtils.isEmpty(key)) {
                    clearResults();
                } else {
                    keyword = key;
                    // Page goes back to 1 so the next result replaces the rows rather than
                    // appending to them.
                    page = 1;
                    // Every keystroke schedules the search after 50 ms, replacing any search
                    // still waiting to run.
                    ThreadUtils.mainHandler.removeCallbacks(searchTask);
                    ThreadUtils.mainHandler.postDelayed(searchTask, 50);
                }

            }

            // One Runnable instance per watcher, so removeCallbacks can cancel the pending search
            // it posted.
            private final Runnable searchTask = this::searchKeyword;

            private void searchKeyword() {
                loadTopics();
            }
        });

        // Enter hides the keyboard on key release when the field has text; returning false leaves
        // the key to the default handling.
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (!editText.getText().toString().equals("")) {
                        hideKeyboard();
                    }
                }
            }
            return false;
        });

        // An empty field opens the keyboard after 500 ms; showKeyboard skips this if the activity
        // is gone by then.
        if (editText.getText() == null || TextUtils.isEmpty(editText.getText().toString())) {
            ThreadUtils.postDelayed(this::showKeyboard, 500);

        }

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter();
        rvList.setAdapter(adapter);
    }

    private void showKeyboard() {
        if(!isActivityDestroyed()){
            KeyboardUtil.showKeyboard(editText);
        }
    }

    private void loadTopics() {
        // Keyword and page are captured now so the callback can compare them with the values
        // current when the response arrives. Example: typing "ab" then "abc" sends two requests;
        // if the "ab" response arrives after "abc" was typed, the keywords differ and that
        // response is ignored.
        statusFilter.setKeyword(keyword);
        final String requestKeyword = keyword;
        final long requestPage = page;
        subscribeData(MeetingTopicRepository.getInstance().getMeetingTopicList2(orgId,statusFilter, page, 20), false, res -> {
            // Responses for an older keyword or page are dropped.
            if (requestPage == page && TextUtils.equals(requestKeyword, keyword)) {
                handleTopicsResult(res);
            }
        });
    }

    /**
     * The first slot is the total count and the second holds the page's details. Unlike the main
     * list, a nonzero total restores the list and hides the empty view, since one search can
     * follow another that found nothing.
     */
    private void handleTopicsResult(ThreeContainer res) {
        long totalCount = ((LongHolder) res.getFirst()).getValue();

        if (totalCount == 0) {
            rvList.setVisibility(View.GONE);
            sevEmpty.setVisibility(View.VISIBLE);
            return;
        } else {
            rvList.setVisibility(View.VISIBLE);
            sevEmpty.setVisibility(View.GONE);
        }

        List<MeetingTopicSelect> list = new ArrayList<>();
        for (MeetingTopicDetail detail : (ArrayList<MeetingTopicDetail>) res.getSecond()) {
            MeetingTopicSelect select = new MeetingTopicSelect(detail, false);
            // Matches only if MeetingTopicSelect equality ignores the selected flag; this lets
            // results show ticks made on the caller's screen or in an earlier search.
            if (selectedTopics.contains(select)) {
                select.setSelected(true);
            }
            list.add(select);
        }

        // A page 1 result is a new search, so the old rows go. Example with 30 matches: page 1
        // gives 20 rows and page becomes 2, then page 2 brings the list to 30 and load-more stops.
        if (page == 1) {
            topics.clear();
        }

        topics.addAll(list);
        adapter.notifyDataSetChanged();
        if (topics.size() >= totalCount) {
            rvList.setHasMore(false);
        } else {
            page++;
        }
        rvList.setLoading(false);
    }

    /**
     * Empties the list and hides the empty view; the selected set is kept, and page and keyword
     * are left as they were.
     */
    private void clearResults() {
        topics.clear();
        adapter.notifyDataSetChanged();
        sevEmpty.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.img_delete, com.belrebex.uban.R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_delete:
                // setText("") also fires afterTextChanged, which clears the results on its own.
                editText.setText("");
                clearResults();
                break;
            case com.belrebex.uban.R.id.btn_submit:
                // No data is attached; the caller reads the selection from its own set.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Updated from the set's size after each row tap.
     */
    public void showSelectCount() {
        tvSelectCount.setText(getString(com.belrebex.uban.R.string.issue_select_count, selectedTopics.size()));
    }

    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(IssueSelectSearchActivity.this).inflate(com.belrebex.uban.R.layout.item_issue_apply_select, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(topics.get(position));
        }

        @Override
        public int getItemCount() {
            return topics.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(com.belrebex.uban.R.id.fi_select)
            FontIcon fiSelect;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(com.belrebex.uban.R.id.tv_reporter)
            TextView tvReporter;
            @BindView(com.belrebex.uban.R.id.tv_dept)
            TextView tvDept;
            @BindView(com.belrebex.uban.R.id.fi_arrow)
            FontIcon fiArrow;


            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Same binding as the main list: the whole row toggles its tick, and the arrow opens
             * the topic's details.
             */
            public void bind(MeetingTopicSelect select) {
                updateSelectIcon(select.isSelected());

                MeetingTopicDetail topic = select.getTopicDetail();
                tvTitle.setText(topic.getTopicTitle());

                tvReporter.setText(topic.getReporter() == null ? "" : topic.getReporter().getName());
                tvDept.setText(topic.getCreatorDept() == null ? "" : topic.getCreatorDept().getName());

                fiArrow.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        IssueDetailActivity.start(IssueSelectSearchActivity.this, topic.getMeetingTopicId());
                    }
                });

                itemView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // The flag, icon and set are changed together so the row and
                        // selectedTopics agree; the debounce drops rapid repeat taps.
                        boolean selected = !select.isSelected();
                        select.setSelected(selected);
                        updateSelectIcon(select.isSelected());
                        if (selected) {
                            selectedTopics.add(select);
                        } else {
                            selectedTopics.remove(select);
                        }
                        IssueSelectSearchActivity.this.showSelectCount();
                    }
                });
            }

            /**
             * Ticked rows show one icon string in the brand color and unticked rows another in
             * gray3, matching the main list.
             */
            private void updateSelectIcon(boolean selected) {
                if (selected) {
                    fiSelect.setText(R.string.icon_font_fangxuanzhong);
                    fiSelect.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_brand));
                } else {
                    fiSelect.setText(R.string.icon_font_fangxuankuang);
                    fiSelect.setTextColor(getResources().getColor(R.color.c_gray3));
                }
            }
        }
    }


    @Override
    public int getLayoutResId() {
        return com.belrebex.uban.R.layout.activity_issue_select_search;
    }
}
