/*
 * Shows one chat's messages of three given type codes in a pull-to-refresh list, loads further
 * pages on pull and opens disk messages on tap. onCreate reads the chat id from the intent, gets
 * that chat's MessageDataSource and closes if either is missing. setupList then reads matching
 * messages from the group or single message database, attaches the adapter and listeners, and
 * fetches a page only if the database returned none. Each fetched page goes through
 * prependMessages, which inserts it at the front, re-sorts the shared messages list and refreshes
 * the adapter. On a pull, the offset saved before loading is used afterwards to keep the view in
 * place.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.refreshlist.PullToRefreshBase;
import com.belrebex.base.core.widget.refreshlist.PullToRefreshListView;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.ComponentManager;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.adapter.FileMessageAdapter;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.model.DiskMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文件管理
 */
public class ChatFileManagerActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {

    private String chatId;

    private TextView titleView;

    private PullToRefreshListView refreshList;

    private ListView listView;

    /**
     * Backing list shared with the adapter; every insert, removal and sort happens on this same
     * instance and is followed by notifyDataSetChanged so the list view matches it.
     */
    private List<MessageVo> messages;

    private FileMessageAdapter adapter;

    private StandardEmptyView emptyView;

    private MessageDataSource messageData;

    /**
     * Top of the first row after the headers, captured when a pull starts; scrollToPosition uses
     * it to keep the view in place after rows are prepended.
     */
    private int savedScrollOffset = 0;

    /**
     * Passes chatId under the "cid" extra, the key onCreate reads back.
     */
    public static void start(Context context, String chatId) {
        Intent intent = new Intent(context, ChatFileManagerActivity.class);
        intent.putExtra("cid", chatId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_manager);
        chatId = getIntent().getStringExtra("cid");
        // Without a chat id, or a data source for it, the activity closes before any view is set
        // up, which leaves adapter null; onResume checks for that.
        if (TextUtils.isEmpty(chatId)) {
            finish();
            return;
        }
        messageData = DataManagerHub.getInstance().getImData().getMessageDataSource(chatId);
        if (messageData == null) {
            finish();
            return;
        }
        initBack();
        initViews();
        setupList();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        refreshList = (PullToRefreshListView) findViewById(R.id.chat_list);
        emptyView = (StandardEmptyView) findViewById(R.id.no_pic_emptyview);
        emptyView.setImageRes(com.belrebex.ysx.R.drawable.empty_qwj);

    }

    private void setupList() {
        // The three type codes select which stored messages are listed; both databases receive the
        // same list.
        List<Integer> msgCategories = new ArrayList<>();
        msgCategories.add(5);
        msgCategories.add(37);
        msgCategories.add(43);

        // A conversation type of 2 uses the group database and group title; any other value uses
        // the single database and single title, with the group's empty sub-tip in both cases.
        if (messageData.getConversationType() == 2) {
            titleView.setText(getResources().getString(com.belrebex.ysx.R.string.group_file));
            emptyView.setTitle(com.belrebex.ysx.R.string.group_file_empty_tip);
            emptyView.setSubTitle(com.belrebex.ysx.R.string.group_file_empty_sub_tip);
            messages = CoreManager.getInstance().getGroupMessageDb().loadMessagesByTypes(chatId, msgCategories);
        } else {
            titleView.setText(getResources().getString(com.belrebex.ysx.R.string.single_file));
            emptyView.setTitle(com.belrebex.ysx.R.string.single_file_empty_tip);
            emptyView.setSubTitle(com.belrebex.ysx.R.string.group_file_empty_sub_tip);
            messages = CoreManager.getInstance().getSingleMessageDb().loadMessagesByTypes(chatId, msgCategories);
        }

        // A null result becomes an empty list so the adapter, the long-click handler and
        // loadMessages can always call size().
        if (messages == null) {
            messages = new ArrayList<>();
        }
        adapter = new FileMessageAdapter(this, messages);
        listView = refreshList.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
        listView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The clicked view's tag is read as an index into messages; an out-of-range index
                // is consumed without showing the dialog.
                int index = (int) v.getTag();
                if (index >= 0 && index < messages.size()) {
                    OptionListDialog dialog = new OptionListDialog(ChatFileManagerActivity.this,
                            new String[]{getString(com.belrebex.ysx.R.string.delete)});
                    dialog.setOnItemClickListener((parent, view, pos, id) -> onDeleteSelected(index, parent, view, pos, id));
                    dialog.show();
                } else {
                    return true;
                }
                return true;
            }

            // Recalls the message through the data source, then removes it locally by index; the
            // index must still point at the same message, as nothing between the long click and
            // the choice checks it again.
            private void onDeleteSelected(final int index, AdapterView<?> parent, View view, int pos, long id) {
                MessageVo msg = messages.get(index);
                messageData.recallMessage(msg.messageId);
                messages.remove(index);
                adapter.notifyDataSetChanged();

            }
        });

        refreshList.setShowIndicator(false);
        refreshList.setDisableScrollingWhileRefreshing(false);
        refreshList.setNeedAutoSetSelection(false);
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Saves the current top of the first row past the headers before loading, so the
                // later scrollToPosition can measure how far the content moved.
                ChatFileManagerActivity.this.savedScrollOffset = ChatUtils.getItemTop(listView,
                        listView.getHeaderViewsCount());
                ChatFileManagerActivity.this.loadMessages(true);
            }
        });
        // An empty database result triggers loadMessages(false), which adds rows without the
        // refresh indicator; otherwise the list jumps to its last entry.
        if (messages.size() == 0) {
            loadMessages(false);
        } else {
            listView.setSelection(messages.size() - 1);
        }
    }

    private void loadMessages(final boolean isRefresh) {
        // The page request is anchored at the id of the list's first entry, or 0 when the list is
        // empty.
        long msgId = messages.size() > 0 ? messages.get(0).messageId : 0;

        messageData.loadMessagesPage(msgId, 5, new DataCallback2(this) {
            @Override
            protected void onDataSuccess(Object data) {
                List<MessageVo> messageVos = (List<MessageVo>) data;
                handleMessages(messageVos);
            }

            protected void handleMessages(List<MessageVo> list) {
                prependMessages(list, isRefresh);
            }

            @Override
            public void onException(int code, String msg) {
                super.onException(code, msg);
                // A failure is routed through prependMessages with null so that a pending pull
                // still gets its refresh indicator closed.
                prependMessages(null, isRefresh);
            }
        });
    }

    public void scrollToPosition(int position) {

        if (listView != null && listView.getAdapter() != null) {
            // Example: savedScrollOffset 40 and a row top of 10 give distance 30; with a header
            // height of 60 the row is placed 90 from the top.
            int distance = savedScrollOffset - (ChatUtils.getItemTop(listView, position));
            listView.setSelectionFromTop(position, distance + refreshList.getHeaderHeight());
        }


    }

    private void prependMessages(final List<MessageVo> newMessages, final boolean isRefresh) {
        if (newMessages != null && newMessages.size() > 0) {
            if (isRefresh) {
                // On a pull, the insert waits 1000 ms on the shared handler, and the refresh
                // indicator is closed in the same runnable before the list changes.
                ComponentManager.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 处理下拉更多
                        refreshList.onRefreshComplete(false, true);
                        // After the sort, the list is positioned at newMessages.size() + 1; for 5
                        // new messages that is position 6.
                        messages.addAll(0, newMessages);
                        sortAndRefresh();
                        // 定位到最后读取到得消息位置
                        scrollToPosition(newMessages.size() + 1);
                    }
                }, 1000);
            } else {
                messages.addAll(0, newMessages);
                sortAndRefresh();
            }
        } else {
            // An empty or failed page still closes the indicator after the same delay; a
            // non-refresh load with nothing to add changes nothing.
            if (isRefresh) {
                ComponentManager.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshList.onRefreshComplete(false, true);
                    }
                }, 1000);
            }
        }
    }

    /**
     * Ordering comes from MessageVo's own compareTo, so rows prepended out of order are put back
     * in place before the adapter redraws.
     */
    void sortAndRefresh() {
        if (messages.size() > 0) {
            Collections.sort(messages);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include header rows; with one header, a tap at position 3 maps to messages
        // index 2, and taps on headers or past the end are ignored.
        position -= listView.getHeaderViewsCount();
        if (position < 0 || position >= messages.size()) {
            return;
        }
        MessageVo messageVo = messages.get(position);
        // Only DiskMessageVo entries open anything; taps on other message types do nothing.
        if (messageVo instanceof DiskMessageVo)
            ChatUtils.openDiskMessage(this, (DiskMessageVo) messageVo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapter is null when onCreate finished early, so the redraw is skipped then.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }


}
