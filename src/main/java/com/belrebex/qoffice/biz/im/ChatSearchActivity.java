/*
 * Each edit of the search field clears the shown results and schedules a SearchTask on the main
 * handler 50 ms later, cancelling any one still pending. A burst of typing therefore usually runs
 * one search for the final text. The task picks the single or group searcher by searchType.
 * Answers arrive in showResults, which drops them unless their keyword still equals the lowercased
 * field text. The results list is shared with GroupSearchAdapter, and tapping a row opens the chat
 * at that message's send time.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.adapter.GroupSearchAdapter;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches one chat's messages as the user types. Type 1 searches a single chat and type 2 a group
 * chat.
 */
public class ChatSearchActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {

    /**
     * Holds the lowercased keyword taken at edit time, so showResults can compare it with the
     * field when the answer arrives. A searchType other than 1 or 2 runs nothing.
     */
    class SearchTask implements Runnable {
        private String keyword;

        public SearchTask(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            switch (searchType) {
                case 1:
                    ChatSearchActivity.this.searchSingleChat(keyword);
                    break;
                case 2:
                    ChatSearchActivity.this.searchGroupChat(keyword);
                    break;
            }
        }
    }

    /**
     * type becomes searchType. onCreate reads it with a default of 0, under which searches do
     * nothing.
     */
    public static final void start(Context context, String chatId, int type) {
        Intent intent = new Intent(context, ChatSearchActivity.class);
        intent.putExtra("cid", chatId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @BindView(R.id.et_search)
    EditText mSearchView;
    @BindView(R.id.img_delete)
    View mDeleteView;
    @BindView(com.belrebex.uban.R.id.listview)
    ListView mListView;
    @BindView(R.id.no_result_view)
    View noResultView;
    @BindView(R.id.tv_no_result)
    TextView noResultTv;

    private GroupSearchAdapter adapter;

    private String chatId;
    private int searchType;

    /**
     * Shared with the adapter. Only showResults fills it, and only clearResults and delete empty
     * it.
     */
    private List<MessageVo> results = new ArrayList<>();
    /**
     * The last scheduled task, kept so the next edit can cancel it before it runs.
     */
    private SearchTask searchTask;

    @Override
    public int getLayoutId() {
        return com.belrebex.uban.R.layout.activity_chat_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatId = getIntent().getStringExtra("cid");
        searchType = getIntent().getIntExtra("type", 0);

        initBack();

        mDeleteView.setVisibility(View.GONE);
        adapter = new GroupSearchAdapter(this, results);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Results are cleared on every edit, including when the field is emptied, so hits
                // for older text do not stay on screen.
                clearResults();
                if (s.length() > 0) {
                    mDeleteView.setVisibility(View.VISIBLE);
                    if (searchTask != null) {
                        // removeCallbacks only cancels a task that has not started yet. A search
                        // already sent still calls back, and showResults filters it by keyword.
                        ThreadUtils.mainHandler.removeCallbacks(searchTask);
                    }
                    searchTask = new SearchTask(s.toString().toLowerCase());
                    ThreadUtils.mainHandler.postDelayed(searchTask, 50);
                } else {
                    mDeleteView.setVisibility(View.GONE);
                    noResultView.setVisibility(View.GONE);
                }
            }
        });
        mSearchView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key up hides the keyboard only when there is text. Returning false
                // leaves the event to the field's default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (!mSearchView.getText().toString().equals("")) {
                        hideKeyBoard();
                    }
                }
                return false;
            }
        });
        showKeyBoard(this, mSearchView);

        // Any touch on the list hides the keyboard. Returning false lets the list still scroll and
        // receive item clicks.
        mListView.setOnTouchListener((v, event) -> onListTouch(v, event));
    }

    private boolean onListTouch(View view, MotionEvent motionEvent) {
        hideKeyBoard();
        return false;
    }

    @OnClick(R.id.img_delete)
    void delete() {
        // setText("") also triggers afterTextChanged, which hides the delete and no-result views.
        // The lines below then make the list visible again.
        mSearchView.setText("");
        results.clear();

        mListView.setVisibility(View.VISIBLE);
        noResultView.setVisibility(View.GONE);
        adapter.setSearchKeyword("");
    }

    private void clearResults() {
        if (results != null) {
            results.clear();
            adapter.setSearchKeyword("");
        } else {
            adapter.setSearchKeyword("");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        // position indexes results directly, the same list the adapter was built on.
        MessageVo messageVo = results.get(position);
        if (searchType == 1) {
            // A single-chat hit opens the chat with the message's name and type 1; a group-chat hit
            // passes an empty name and type 2.
            ChatDetailActivity.startAtTime(this, messageVo.cid, messageVo.name, 1, messageVo.sendTime, true);
        } else if (searchType == 2) {
            ChatDetailActivity.startAtTime(this, messageVo.cid, "", 2, messageVo.sendTime, true);
        }
    }

    private void searchSingleChat(String keyword) {
        // The keyword captured by the task travels with the callback, so showResults can check
        // that it is still current.
        DataManagerHub.getInstance().getContactsPersonData().getSingleMessageSearcher().loadConversationMessages(chatId, keyword, new DataCallback2<List<MessageVo>>(this) {
            @Override
            public void onDataSuccess(List<MessageVo> o) {
                onResults(o);
            }

            public void onResults(List<MessageVo> msgs) {
                showResults(msgs, keyword);
            }
        });
    }

    private void searchGroupChat(String keyword) {
        DataManagerHub.getInstance().getContactsPersonData().getGroupMessageSearcher().searchGroupMessages(chatId, keyword, new DataCallback2<List<MessageVo>>(this) {
            @Override
            public void onDataSuccess(List<MessageVo> o) {
                onResults(o);
            }

            public void onResults(List<MessageVo> msgs) {
                showResults(msgs, keyword);
            }
        });
    }

    private void showResults(List<MessageVo> msgs, String keyword) {
        // An answer for a keyword the user has since changed is ignored, and the screen is left as
        // it is.
        if (keyword.equals(currentKeyword())) {
            // A null or empty answer hides the list and shows the no-result view with the keyword
            // in its hint.
            if (msgs == null || msgs.size() == 0) {
                mListView.setVisibility(View.GONE);
                noResultView.setVisibility(View.VISIBLE);
                int color = getResources().getColor(com.belrebex.uban.R.color.c_brand);
                SpannableString spannableHint = new SpannableString(getString(com.belrebex.ysx.R.string.no_result_hint, keyword));
                // highlight the keyword, which follows a 4-character prefix in the hint
                spannableHint.setSpan(new ForegroundColorSpan(color), 4, keyword.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                noResultTv.setText(spannableHint);
            } else {
                // The answer is appended to results. The clear done on each edit leaves the list
                // empty before the matching answer arrives.
                results.addAll(msgs);
                mListView.setVisibility(View.VISIBLE);
                noResultView.setVisibility(View.GONE);
                adapter.setSearchKeyword(keyword);
                mListView.setSelection(0);
            }
        }
    }

    /**
     * Lowercased like the task keyword, so the check in showResults ignores case. An empty field
     * yields "".
     */
    private String currentKeyword() {
        return TextUtils.isEmpty(mSearchView.getText()) ? "" : mSearchView.getText().toString().toLowerCase();
    }
}
