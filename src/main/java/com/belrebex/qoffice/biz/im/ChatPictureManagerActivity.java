/*
 * Shows the images of one chat, grouped into a this-week section and one section per calendar
 * month. onCreate resolves the conversation from the "cid" extra and closes the screen if it is
 * unknown. initData reads stored messages of type 2 from the group or single message store, and
 * groupPictures rebuilds the group and picture lists that the adapter shares. An empty store or a
 * pull to refresh asks the conversation for a page of messages, which showMessages prepends before
 * regrouping.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.refreshlist.PullToRefreshBase;
import com.belrebex.base.core.widget.refreshlist.PullToRefreshListView;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.adapter.PictureGroupAdapter;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.im.mention.MessageBucket;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ChatPictureManagerActivity extends SwipeBackActivity {

    /**
     * onCreate finishes at once if no conversation exists for this chat id.
     */
    public static void start(Context context, String chatId) {
        Intent intent = new Intent(context, ChatPictureManagerActivity.class);
        intent.putExtra("cid", chatId);
        context.startActivity(intent);
    }

    private PullToRefreshListView refreshList;

    private ListView listView;

    private PictureGroupAdapter adapter;

    private MessageDataSource chatInfo;

    private StandardEmptyView emptyView;

    private String chatId;
    /**
     * loadMessages uses the first entry's messageId as the paging cursor, and each fetched page is
     * inserted at index 0.
     */
    private List<MessageVo> messages;
    /**
     * Both lists are handed to the adapter once and then cleared and refilled in place by
     * groupPictures, so they must not be replaced by new list objects.
     */
    private ArrayList<MessageBucket> pictureGroups = new ArrayList<>();
    private ArrayList<PictureVo> pictures = new ArrayList<>();

    /**
     * Reused by groupPictures to split each send time into month and year.
     */
    private Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_manager);

        chatId = getIntent().getStringExtra("cid");
        chatInfo = DataManagerHub.getInstance().getImData().getConversation(chatId);
        if (chatInfo == null) {
            finish();
            return;
        }

        initBack();
        bindViews();
        initData();
    }

    private void bindViews() {
        refreshList = (PullToRefreshListView) findViewById(R.id.chat_list);

        emptyView = (StandardEmptyView) findViewById(R.id.no_pic_emptyview);
        emptyView.setTitle(com.belrebex.ysx.R.string.group_pic_empty_tip);
        emptyView.setSubTitle(com.belrebex.ysx.R.string.group_pic_empty_sub_tip);
        emptyView.setImageRes(com.belrebex.ysx.R.drawable.empty_qtp);
    }

    private void initData() {
        calendar = Calendar.getInstance();

        // A conversation type of 2 selects the group message store, and any other value selects the
        // single chat store; both are asked for messages of type 2.
        if (chatInfo.getConversationType() == 2) {
            messages = CoreManager.getInstance().getGroupMessageDb().loadMessagesByType(chatId,
                    2);
        } else {
            messages = CoreManager.getInstance().getSingleMessageDb().loadMessagesByType(chatId,
                    2);
        }

        // The store may return null. An empty list lets the size checks and paging below run, with
        // beforeId left at 0.
        if (messages == null) {
            messages = new ArrayList<>();
        }

        groupPictures();

        adapter = new PictureGroupAdapter(this, pictureGroups, pictures);
        listView = refreshList.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);

        refreshList.setShowIndicator(false);
        refreshList.setDisableScrollingWhileRefreshing(false);// 不是正在刷新的时候可滑动
        refreshList.setNeedAutoSetSelection(false);// 不自动设置选择
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessages(true);
            }
        });

        // With nothing stored, the first page is fetched from the conversation. Otherwise the list
        // scrolls to the last group, which is the this-week bucket when it has messages, because
        // groupPictures appends that bucket last.
        if (messages.size() == 0) {
            loadMessages(false);
        } else {
            listView.setSelection(pictureGroups.size() - 1);
        }
    }

    /**
     * beforeId is the messageId of the first message held, or 0 when none is held. The request
     * asks for type 2, and both success and failure end in showMessages.
     */
    private void loadMessages(final boolean isRefresh) {
        long beforeId = 0;
        if (messages.size() > 0) {
            MessageVo messageVo = messages.get(0);
            beforeId = messageVo.messageId;
        }

        chatInfo.loadMessagesPage(beforeId, 2, new DataCallback2<List<MessageVo>>(this) {
            @Override
            protected void onDataSuccess(List<MessageVo> messageVos) {
                handleMessages(messageVos);
            }


            protected void handleMessages(List<MessageVo> messageVos) {
                showMessages(messageVos, isRefresh);
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                super.onException(errorCode, errorMsg);
                // Null makes showMessages only close the pull-to-refresh spinner on a refresh, and
                // do nothing otherwise.
                showMessages(null, isRefresh);
            }
        });
    }

    /**
     * A refresh waits 1000 ms on the shared handler before applying results, and closes the
     * spinner even when the page is empty. A non-refresh load applies results at once, and only
     * the refresh path sorts the list.
     */
    private void showMessages(final List<MessageVo> messageVos, final boolean isRefresh) {
        if (messageVos != null && messageVos.size() > 0) {
            if (isRefresh) {
                final Handler handler = ComponentManager.getInstance().getHandler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //该段代码在加载完成后去掉刷新
                        refreshList.onRefreshComplete(false, true);

                        //刷新
                        messages.addAll(0, messageVos);
                        if (messages.size() > 0) {
                            Collections.sort(messages);
                        }
                        groupPictures();
                        refreshAdapter();
                    }
                }, 1000);
            } else {
                messages.addAll(0, messageVos);
                groupPictures();
                refreshAdapter();
            }

        } else {
            if (isRefresh) {
                final Handler handler = ComponentManager.getInstance().getHandler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //该段代码在加载完成后去掉刷新
                        refreshList.onRefreshComplete(false, true);
                    }
                }, 1000);
            }
        }
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds every group from scratch, so it can be called after any change to messages.
     * Messages after the week start go to the this-week bucket. An older message opens a new month
     * bucket whenever its month or year differs from the previous older message. For example,
     * older messages in months A, A, B, A give three buckets A, B, A, because only the previous
     * one is compared.
     */
    private void groupPictures() {
        pictureGroups.clear();
        pictures.clear();

        MessageBucket curWeekImageBucket = new MessageBucket();
        curWeekImageBucket.setTitle(getResources().getString(com.belrebex.ysx.R.string.this_week));

        MessageBucket imageBucket = new MessageBucket();
        // Only messages sent strictly after this point count as the current week.
        Date curWeek = DateTimeUtils.getWeekStart(new Date());


        // 13 matches no real month, so the first older message always opens a new bucket
        int lastMonth = 13;
        int lastYear = 0;
        for (MessageVo message : messages) {
            Date imageDate = new Date(message.getSendTime());
            calendar.setTime(imageDate);
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            if (curWeek.before(imageDate)) {
                curWeekImageBucket.getMessages().add(message);
            } else if (month == lastMonth && year == lastYear) {
                imageBucket.getMessages().add(message);
            } else {
                imageBucket = new MessageBucket();
                // The title gets month + 1 because Calendar.MONTH counts from 0.
                imageBucket.setTitle(String.format(getResources()
                        .getString(com.belrebex.ysx.R.string.picture_title_time), year, month + 1));
                imageBucket.getMessages().add(message);

                pictureGroups.add(imageBucket);

                // Date.getYear counts from 1900, so 1900 is added to match the Calendar.YEAR value
                // compared above.
                lastMonth = imageDate.getMonth();
                lastYear = imageDate.getYear() + 1900;
            }

            //ImageMessageVo extends MessageVo
            PictureVo pictureVo = ((ImageMessageVo) message).picture;
            if (pictureVo != null) {
                pictureVo.setUrl(message.content);
                pictures.add(pictureVo);
            }
        }

        // The this-week bucket is added only when non-empty, and after all month buckets.
        if (curWeekImageBucket.getMessages().size() != 0) {
            pictureGroups.add(curWeekImageBucket);
        }
    }

}
