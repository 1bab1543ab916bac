/*
 * Runs a mail search inside one account and folder and shows the matches in a list, or a
 * highlighted "no result" hint when nothing matches. newInstance packs the account, folder name
 * and search type into the arguments, and onCreate reads them back. onCreateView builds the
 * adapter and takes the host activity as the SearchListener. After that, search and the selection
 * methods drive the adapter and report back to the host. Clicks open the detail screen, and
 * selection changes are forwarded to the host as a MailSearchActivity.
 */
package com.belrebex.mail.activity.detail.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.core.MBaseFragment;
import com.belrebex.mail.Account;
import com.belrebex.mail.R;
import com.belrebex.mail.activity.detail.MailDetailActivity;
import com.belrebex.mail.activity.detail.MailSearchActivity;
import com.belrebex.mail.activity.detail.adapter.MessageListAdapter;
import com.belrebex.mail.store.MailMessage;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.util.MailUtils;

import java.util.HashMap;
import java.util.List;

public class MailSearchFragment extends MBaseFragment implements MessageListAdapter.MessageListListener {
    private Account account;
    /**
     * The default of -1 is replaced in onCreate. search only fills the adapter and notifies the
     * listener for values 1 to 4, so any other type leaves the list and the listener untouched.
     */
    private int type = -1;
    private String folderName;
    private Activity activity;
    private ListView listView;
    private MessageListAdapter adapter;
    private SearchListener listener;
    private RelativeLayout emptyLayout;
    private TextView emptyText;

    /**
     * The keys must match those read in onCreate. folderName is stored with putSerializable and
     * read back with getString, which works because the stored value is a String.
     */
    public static MailSearchFragment newInstance(Account account, String folderName, int type) {
        MailSearchFragment fragment = new MailSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("Account", account);
        bundle.putSerializable("folderName", folderName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
        account = (Account) getArguments().getSerializable("Account");
        folderName = getArguments().getString("folderName");
        // The cached activity is used for the adapter, for starting the detail screen and for the
        // MailSearchActivity cast in onSelectionChanged.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter starts with no messages, and paging and the top menu are switched off.
        adapter = new MessageListAdapter(activity, null, this, account, folderName);
        adapter.setHasMore(false);
        adapter.setTopMenuVisible(false);
        // The host activity must implement SearchListener, or this cast throws ClassCastException.
        listener = (SearchListener) getActivity();
        View view = inflater.inflate(R.layout.mail_search_fragment, null);
        emptyText = (TextView) view.findViewById(R.id.tv_no_result);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.tv_no_result_layout);
        listView = (ListView) view.findViewById(R.id.search_list);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires on every scroll state change, not on each scrolled pixel.
                if (listener != null) {
                    listener.onListScrolled();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        return view;
    }

    /**
     * adapter is only created in onCreateView, so this method and isSelectMode must not run before
     * the view exists.
     */
    public void setEditMode(boolean isEditMode) {
        adapter.setSelectModeEnabled(isEditMode);
    }

    public boolean isSelectMode() {
        return adapter.isSelectMode();
    }

    /**
     * text must be non-null because it is trimmed first. If it is blank after trimming, the list
     * is cleared, the listener gets null and the empty hint is hidden.
     */
    public void search(String text) {
        text = text.trim();
        if (TextUtils.isEmpty(text)) {
            adapter.setMessages((List<MailMessage>) null);
            listener.onResultsChanged(null);
            updateListBackground(null);
            emptyLayout.setVisibility(View.GONE);
            return;
        }
        // Percent signs are removed only from the query and highlight text. For "50% off", the
        // search uses "50 off", while the hint shows "50% off".
        String filterText = text.replaceAll("%", "");
        List<MailMessage> messages = MailManager.getInstance().searchMessages(account, filterText, type, folderName);
        updateListBackground(messages);
        // A null or empty result shows the hint and hides the list; any match does the reverse.
        if (messages == null || messages.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            int color = getResources().getColor(R.color.c_brand);
            SpannableString str = new SpannableString(getString(R.string.no_result_hint, text.toString()));
            // Colours text.length() characters starting at index 4 of the formatted hint. For
            // "abc", indices 4 to 7 are coloured.
            str.setSpan(new ForegroundColorSpan(color),
                    4,
                    4 + text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            emptyText.setText(str);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
        // The type picks the highlight mode passed to the adapter, and the listener then gets the
        // same result list.
        switch (type) {
            case 1:
                adapter.setMessagesWithHighlight(messages, filterText, 1);
                listener.onResultsChanged(messages);
                break;
            case 2:
                adapter.setMessagesWithHighlight(messages, filterText, 2);
                listener.onResultsChanged(messages);
                break;
            case 3:
                adapter.setMessagesWithHighlight(messages, filterText, 3);
                listener.onResultsChanged(messages);
                break;
            case 4:
                adapter.setMessagesWithHighlight(messages, filterText, 4);
                listener.onResultsChanged(messages);
                break;
        }

    }

    private void updateListBackground(List<MailMessage> messages) {
        // A null or empty list gives a transparent background, and one or more messages give
        // white.
        if (messages == null || messages.size() <= 0) {
            listView.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            listView.setBackgroundColor(getResources().getColor(R.color.c_white));
        }
    }


    @Override
    public void onMessageClick(MailMessage msg) {
        // The detail screen gets the clicked message's account, uid and sender name, plus every
        // message currently in the adapter converted by toSwitchBeans.
        MailDetailActivity.start(activity, msg.getAccount(), msg.getUid(), msg.getSender().getName(),
                MailUtils.toSwitchBeans(adapter.getMessages()));
    }

    @Override
    public void onMessageLongClick(MailMessage msg, View... views) {

    }

    @Override
    public void onSelectionChanged(HashMap<String, MailMessage> selection) {
        // All items count as selected when the selection size equals the adapter's item count. For
        // example, 5 selected of 5 listed gives true.
        boolean isSelectAll = selection.size() == adapter.getCount();
        ((MailSearchActivity) activity).onSelectionChanged(selection, isSelectAll);
    }

    @Override
    public void onTopMenuClick() {
    }

    /**
     * Returns an empty map instead of touching the adapter when the view has not been created yet.
     */
    public HashMap<String, MailMessage> getSelectedMessages() {
        if (adapter == null) {
            return new HashMap<>();
        }
        return adapter.getSelectedMessages();
    }


    public void clearSelection() {
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    public void removeMessages(List<MailMessage> messages) {
        if (adapter != null) {
            adapter.removeMessages(messages);
        }
    }


    /**
     * true clears the selection and false selects every message in the adapter. Nothing happens
     * before the adapter exists.
     */
    public void setSelectAll(boolean isSelectAll) {
        if (adapter != null) {
            if (isSelectAll) {
                adapter.clearSelection();
            } else {
                adapter.selectAll();
            }
        }
    }

    /**
     * Implemented by the host activity. onResultsChanged receives null when the query is blank.
     */
    public interface SearchListener {
        void onListScrolled();

        void onResultsChanged(List<MailMessage> messages);
    }
}
