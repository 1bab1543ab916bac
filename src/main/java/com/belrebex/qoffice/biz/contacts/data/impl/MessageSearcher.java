/*
 * Searches the single-message index for a keyword and turns the hits into search results. search
 * reads message ids from the index's SearchState through collectMessageIds, then groupMessages
 * loads each message, drops deleted ones and ones without a known conversation, and groups the
 * rest by conversation id. The same SearchState is passed down, so later batches continue reading
 * where earlier ones stopped. searchAsync and loadConversationMessages run on BackgroundExecutor
 * and post their results to the component handler. loadConversationMessages instead keeps only one
 * conversation's messages.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.component.dictionary.SearchState;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.search.IndexManager;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.MessageVO;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.MessageVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageSearcher {

    public void searchAsync(final String keyword, final DataCallback<List<SearchResult>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The caller cannot choose the limit here; 60 caps the number of distinct message
                // ids per batch.
                final List<SearchResult> results = search(keyword, 60);

                // The callback runs on the component handler, not on the background thread that
                // produced the results.
                ComponentManager.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(results);
                    }
                });
            }
        });
    }

    public void loadConversationMessages(final String cid, final String keyword, final DataCallback<List<MessageVo>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<MessageVo> messageVos = new ArrayList<>();
                SearchState state = IndexManager.instance.getSingleMessageIndex().getBuilder().find(keyword);

                // Integer.MAX_VALUE means the countdown never reaches zero in practice, so every
                // hit the index reports is read.
                ArrayList<Long> mids = collectMessageIds(Integer.MAX_VALUE, state);

                if (!mids.isEmpty()) {
                    for (Long mid : mids) {
                        MessageVo messageVo = CoreManager.getInstance().getSingleMessageDb().loadMessage(mid);
                        if (messageVo == null || messageVo.isDelete) {
                            continue;
                        }
                        ChatConversation conversation = DataManagerHub.getInstance().getImData().getConversation(messageVo.getCid());
                        if (null == conversation) {
                            continue;
                        } else {
                            messageVos.add(messageVo);
                        }
                    }
                }
                // Messages from every conversation are loaded first and only then filtered by cid,
                // so the cost grows with all matches, not just this conversation's.
                final List<MessageVo> results = new ArrayList<>();
                if (messageVos.size() > 0) {
                    for (MessageVo msgVo : messageVos) {
                        if (msgVo.cid.equals(cid)) {
                            results.add(msgVo);
                        }
                    }
                }
                // Sorting and then reversing gives the reverse of MessageVo's natural ordering.
                Collections.sort(results);
                Collections.reverse(results);
                ComponentManager.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(results);
                    }
                });
            }
        });
    }

    public List<SearchResult> search(String keyword, int limit) {
        List<SearchResult> result = new ArrayList<>();
        // The limit has a floor of 6; for example, a limit of 3 becomes 6.
        if (limit < 6) {
            limit = 6;
        }
        SearchState state = IndexManager.instance.getSingleMessageIndex().getBuilder().find(keyword);

        ArrayList<Long> mids = collectMessageIds(limit, state);

        if (!mids.isEmpty()) {
            Map<String, SearchResult> groupMap = new HashMap<>();
            // groupMap is filled in place, so the returned map is ignored.
            groupMessages(mids, groupMap, limit, state);
            if (!groupMap.isEmpty()) {
                // The order follows HashMap iteration, so conversation groups come back in no
                // defined order.
                result = new ArrayList<>(groupMap.values());
            }
        }
        return result;
    }

    /**
     * Reads ids from the SearchState until it stops finding or until limit distinct ids are
     * gathered. Each call advances the shared state, so a second call continues with later hits.
     * Duplicates are detected only within the list of this call, through a linear contains check.
     * Returns null if reading throws.
     */
    private ArrayList<Long> collectMessageIds(int limit, SearchState state) {
        try {
            ArrayList<Long> mids = new ArrayList<>();
            if (null != state) {
                // duplicates are skipped without counting toward the limit
                while (state.isFound()) {
                    long mid = state.readValue();
                    if (mids.contains(mid)) {
                        continue;
                    }
                    mids.add(mid);
                    // With limit 6, the method returns right after the sixth distinct id is added.
                    if (--limit == 0) {
                        return mids;
                    }
                }
            }
            return mids;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds the messages behind mids to groupMap, keyed by conversation id, and may recurse to pull
     * further batches from the same state.
     */
    private Map<String, SearchResult> groupMessages(ArrayList<Long> mids, Map<String, SearchResult> groupMap,
                                                    int limit,
                                                    SearchState state) {
        if (!mids.isEmpty()) {
            for (long mid : mids) {
                MessageVo messageVo = CoreManager.getInstance().getSingleMessageDb().loadMessage(mid);
                if (messageVo == null || messageVo.isDelete) {
                    continue;
                }
                ChatConversation conversation = DataManagerHub.getInstance().getImData().getConversation(messageVo.getCid());
                if (null == conversation) {
                    continue;
                }
                // The first kept message of a conversation sets the group's name, lastMessage and
                // sendTime; later messages only add to the lists.
                SearchResult searchResult = groupMap.get(messageVo.getCid());
                if (null == searchResult) {
                    searchResult = new SearchResult();
                    MessageVO messageVO = new MessageVO();
                    messageVO.mids = new ArrayList<>();
                    messageVO.messages = new ArrayList<>();
                    messageVO.times = new ArrayList<>();
                    messageVO.cid = messageVo.getCid();
                    messageVO.name = conversation.getChatName();
                    messageVO.lastMessage = messageVo.getContent();
                    messageVO.sendTime = messageVo.sendTime;
                    searchResult.messageVo = messageVO;
                    // message result type
                    searchResult.type = 10;
                    groupMap.put(messageVo.getCid(), searchResult);
                }
                searchResult.messageVo.mids.add(String.valueOf(mid));
                searchResult.messageVo.messages.add(messageVo.getContent());
                searchResult.messageVo.times.add(messageVo.getSendTime());
                // count always equals the number of entries added to mids, messages and times for
                // this group.
                searchResult.messageVo.count++;
            }

            // If there are still fewer groups than limit and this batch was full, the index
            // probably has more hits, so the next batch is read and grouped. For example, with
            // limit 6, six ids spread over two conversations give 2 < 6 and 6 >= 6, so another
            // batch is read. A short batch ends the recursion.
            if (groupMap.size() < limit && mids.size() >= limit) {
                ArrayList<Long> newMids = collectMessageIds(limit, state);
                return groupMessages(newMids, groupMap, limit, state);
            }
        }
        return groupMap;
    }
}
