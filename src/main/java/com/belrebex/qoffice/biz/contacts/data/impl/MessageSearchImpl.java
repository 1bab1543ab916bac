/*
 * Searches the group-message index and either groups hits by conversation or lists one
 * conversation's matching messages. findConversations reads message ids in batches from one
 * SearchState cursor, and fillConversationMap loads each message and folds it into a type-11
 * result per conversation cid. It keeps pulling further batches while fewer conversations than the
 * cap were found. searchGroupMessages reads every hit, keeps those for one cid and posts them
 * newest-last reversed. Both async entry points run on BackgroundExecutor and post to the
 * ComponentManager handler.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.dictionary.SearchState;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.search.IndexManager;
import com.belrebex.qoffice.biz.contacts.model.MessageVO;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.app.DataManagerHub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageSearchImpl {

    public void searchConversations(final String keyWord, final DataCallback<List<SearchResult>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<SearchResult> data = findConversations(keyWord, 60);
                ComponentManager.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(data);
                    }
                });
            }
        });
    }

    /**
     * Hits from every conversation are loaded before filtering by cid, so the cost grows with
     * total hits, not with this conversation's hits. Deleted messages and messages without a
     * conversation source are dropped. Secured conversations are not filtered here.
     */
    public void searchGroupMessages(final String cid, final String keyWord, final DataCallback<List<MessageVo>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<MessageVo> result = new ArrayList<>();
                SearchState state = IndexManager.instance.getGroupMessageIndex().getBuilder().find(keyWord);

                // With Integer.MAX_VALUE as the cap the countdown does not stop reading, so every
                // hit in the index is read.
                ArrayList<Long> mids = collectMessageIds(Integer.MAX_VALUE, state);
                if(!mids.isEmpty()) {
                    for(long mid : mids) {
                        MessageVo vo = CoreManager.getInstance().getGroupMessageDb().loadMessage(mid);
                        if (vo == null || vo.isDelete) continue;
                        ChatConversation dataSource = (ChatConversation) DataManagerHub.getInstance().getImData().getGroupMessageSource(vo.getCid());
                        if (dataSource == null) continue;
                        result.add(vo);
                    }
                }

                final List<MessageVo> data = new ArrayList<>();
                if (result.size() > 0) {
                    for (MessageVo messageVo : result) {
                        if (messageVo.cid.equals(cid)) {
                            data.add(messageVo);
                        }
                    }
                }
                // Sorts by MessageVo's natural ordering and then reverses it, so the greatest
                // element under that ordering comes first.
                Collections.sort(data);
                Collections.reverse(data);
                ComponentManager.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(data);
                    }
                });
            }
        });
    }

    /**
     * The cap is at least 6 and limits both the size of each id batch and the number of
     * conversations sought. The result comes from HashMap values, so conversations come back in no
     * defined order.
     */
    public List<SearchResult> findConversations(String keyWord, int maxCount) {
        if (maxCount < 6) {
            maxCount = 6;
        }
        SearchState state = IndexManager.instance.getGroupMessageIndex().getBuilder().find(keyWord);

        List<SearchResult> data = new ArrayList<>();
        ArrayList<Long> mids = collectMessageIds(maxCount, state);
        if(!mids.isEmpty()) {

            Map<String, SearchResult> resultMap = new HashMap<>();
            // The same state is passed on as a cursor, so any further batch continues after the
            // hits already read.
            resultMap = fillConversationMap(mids, resultMap, maxCount, state);
            if (!resultMap.isEmpty()) {
                data = new ArrayList<>(resultMap.values());
            }
        }

        return data;
    }

    /**
     * Groups hits by conversation cid, skipping deleted messages and secured or missing sources. One
     * SearchResult of type 11 is created per conversation; each later hit only appends its mid,
     * content and time and increments the count.
     */
    private Map<String, SearchResult> fillConversationMap(ArrayList<Long> mids,
                                               Map<String, SearchResult> resultMap, int maxCount, SearchState state) {
        if(mids.isEmpty()) return resultMap;

        for(Long mid : mids) {
            MessageVo vo = CoreManager.getInstance().getGroupMessageDb().loadMessage(mid);
            if (vo == null || vo.isDelete) continue;
            ChatConversation dataSource = (ChatConversation) DataManagerHub.getInstance().getImData().getGroupMessageSource(vo.getCid());
            // Messages from secured or missing conversations are skipped but still used one slot
            // of the batch.
            if (dataSource == null || dataSource.isSecured()) continue;
            SearchResult result = resultMap.get(vo.getCid());
            if (result == null) {
                result = new SearchResult();
                MessageVO messageVO = new MessageVO();
                messageVO.mids = new ArrayList<>();
                messageVO.messages = new ArrayList<>();
                messageVO.times = new ArrayList<>();
                messageVO.name = dataSource.getChatName();
                messageVO.cid = vo.getCid();
                messageVO.lastMessage = vo.getContent();
                messageVO.sendTime = vo.sendTime;
                // The members come from a second lookup of the same conversation source as
                // dataSource.
                messageVO.members = DataManagerHub.getInstance().getImData().getGroupMessageSource(vo.cid).getGroupUsers();
                result.messageVo = messageVO;
                result.type = 11;
                resultMap.put(vo.getCid(), result);
            }

            result.messageVo.mids.add(String.valueOf(mid));
            result.messageVo.messages.add(vo.getContent());
            result.messageVo.times.add(vo.getSendTime());
            // The count equals the number of hits appended for this conversation across all
            // batches.
            result.messageVo.count = result.messageVo.count + 1;
        }

        // keep reading hits while fewer conversations than requested were found
        if (resultMap.size()<maxCount && mids.size()>=maxCount) {
            // A batch shorter than maxCount means the index is exhausted, so recursion stops then.
            // For example, with maxCount 60, if 60 hits fall in 3 conversations another 60 are
            // read. The recursive call fills the same map, so its return value is not needed.
            fillConversationMap(collectMessageIds(maxCount, state), resultMap, maxCount, state);
        }
        return resultMap;
    }

    /**
     * A repeated mid is skipped without using up the cap. Duplicates are detected only within one
     * batch, so a mid seen in an earlier batch is appended again.
     */
    private ArrayList<Long> collectMessageIds(int maxCount, SearchState state) {
        ArrayList<Long> mids = new ArrayList<>();
        if(state==null) return mids;

        while (state.isFound()) {
            long mid = state.readValue();
            if (mids.contains(mid)) {
                continue;
            }
            mids.add(mid);
            --maxCount;
            if (maxCount == 0) break;
        }
        return mids;
    }
}
