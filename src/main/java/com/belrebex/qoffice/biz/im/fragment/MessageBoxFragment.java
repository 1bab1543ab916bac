/*
 * Shows a ListView of MessageVo items, filtered by the type argument. Types 0 and 3 keep messages
 * whose cid equals this fragment's cid. Type 1 keeps cids that ChatUtils.isCustomerServiceId
 * accepts, and type 2 keeps those minus any that ChatUtils.isSpecialServiceId accepts.
 * onCreateView builds the adapter over the shared messages list and starts the first load with
 * loadMessages(0); the scroll listener requests later pages, using the last message's id as the
 * cursor. Load results and EventBus events all change that one list, and refreshEmptyState swaps
 * the list and the empty view after each change.
 */
package com.belrebex.qoffice.biz.im.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.eventbus.EventMessageBox;
import com.belrebex.core.eventbus.EventReceiveMessage;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.adapter.MessageAdapter;
import com.belrebex.qoffice.biz.im.data.GroupDataSource;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.presenter.MessagePresenter;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 盒子里列表的展示
 */
public class MessageBoxFragment extends BaseFragment {


    @BindView(com.belrebex.uban.R.id.listview)
    ListView mListView;
    @BindView(com.belrebex.uban.R.id.empty)
    StandardEmptyView mEmptyView;
    /**
     * Handed to MessageAdapter by reference, so every add, set or remove here needs a following
     * adapter.notifyDataSetChanged before the ListView shows it. Whenever it is sorted, it ends up
     * in the reverse of MessageVo's natural order.
     */
    private List<MessageVo> messages = new ArrayList<>();
    /**
     * Created in onCreateView; the event handlers and the load callbacks notify it after changing
     * messages.
     */
    MessageAdapter adapter;
    private Unbinder unbinder;
    private String cid;
    private String name;
    /**
     * Chooses the filter, the id list used by loadMessages and the adapter flag: type 3 passes 0
     * to MessageAdapter, every other type passes 1.
     */
    private int type;
    /**
     * Footer row under the list; it is removed for good once a load returns fewer than 20 items or
     * cid is empty.
     */
    View loadMoreView;
    /**
     * Set true by addMessages after a batch of 20 or more. It is cleared before the next page is
     * requested, so repeated idle scroll events do not send duplicate requests.
     */
    private boolean hasMore = false;

    /**
     * Passed unchanged into MessageAdapter in onCreateView, so it must be assigned before the view
     * is created to reach the adapter.
     */
    public MessagePresenter options;

    /**
     * Long-press handler given to the adapter; rows are expected to carry their MessageVo as the
     * view tag.
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Returns true even when there is nothing to act on, so the long click is still
            // consumed.
            if (v == null || v.getTag() == null || !(v.getTag() instanceof MessageVo)) {
                return true;
            }
            final MessageVo messageVo = (MessageVo) v.getTag();
            // The dialog has a single option; the click handler matches the chosen text against
            // the same delete string.
            List<String> contentList = new ArrayList<>();
            contentList.add(getString(R.string.delete));
            final OptionListDialog dialog = new OptionListDialog(getActivity(), contentList);
            dialog.setOnItemClickListener((parent, view, position, id) -> {
                dialog.dismiss();
                if (contentList.get(position).equals(getString(R.string.delete))) {
                    // If the IM data has a group source for this cid, the delete goes through it.
                    // Otherwise the row is deleted from the single-message database and an
                    // EventReceiveMessage carrying deleteMid is posted. This fragment receives
                    // that event too, and removeMessage drops the row.
                    MessageDataSource source = DataManagerHub.getInstance().getImData().getGroupMessageSource(messageVo.cid);
                    if (source == null) {
                        CoreManager.getInstance().getSingleMessageDb().deleteMessage(messageVo.messageId);
                        EventReceiveMessage eventReceiveMessage = new EventReceiveMessage();
                        eventReceiveMessage.isFlat = true;
                        eventReceiveMessage.deleteMid = messageVo.messageId;
                        eventReceiveMessage.cid = messageVo.cid;
                        EventBus.getDefault().post(eventReceiveMessage);
                    } else {
                        source.deleteMessage(messageVo.messageId);
                    }

                }
            });
            dialog.show();
            return true;
        }
    };


    /**
     * Factory without a name; onCreateView then falls back to work_default_title for the
     * empty-view text.
     */
    public static MessageBoxFragment newInstance(String cid, int type) {
        MessageBoxFragment fragment = new MessageBoxFragment();
        Bundle args = new Bundle();
        args.putString("cid", cid);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public static MessageBoxFragment newInstance(String cid, String name, int type) {
        MessageBoxFragment fragment = new MessageBoxFragment();
        Bundle args = new Bundle();
        args.putString("cid", cid);
        args.putString("name", name);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, cid and name stay null and type stays 0.
        if (getArguments() != null) {
            cid = getArguments().getString("cid");
            type = getArguments().getInt("type");
            name = getArguments().getString("name");
        }
        // Paired with the unregister in onDestroy; both onEventMainThread handlers are delivered
        // only while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies edits and deletions to rows already in the list, using the same per-type cid filter
     * as loading. A non-null messageVo replaces the row with the same messageId; otherwise a
     * nonzero deleteMid removes its row. Either case returns early, because those helpers already
     * notify the adapter.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(EventReceiveMessage eventReceiveMessage) {

        // An event with an empty cid skips the adapter refresh and only re-checks the empty state.
        if (!TextUtils.isEmpty(eventReceiveMessage.cid)) {
            if (type == 0 || type == 3) {
                if (cid.equals(eventReceiveMessage.cid)) {
                    if (eventReceiveMessage.messageVo != null) {
                        updateMessage(eventReceiveMessage.messageVo);
                        return;
                    } else if (eventReceiveMessage.deleteMid != 0) {
                        removeMessage(eventReceiveMessage.deleteMid);
                        return;
                    }
                }
            } else if (ChatUtils.isCustomerServiceId(eventReceiveMessage.cid) && type == 1) {
                if (eventReceiveMessage.messageVo != null) {
                    updateMessage(eventReceiveMessage.messageVo);
                    return;
                } else if (eventReceiveMessage.deleteMid != 0) {
                    removeMessage(eventReceiveMessage.deleteMid);
                    return;
                }

            } else if (ChatUtils.isCustomerServiceId(eventReceiveMessage.cid) && type == 2 &&
                    !ChatUtils.isSpecialServiceId(eventReceiveMessage.cid)) {
                if (eventReceiveMessage.messageVo != null) {
                    updateMessage(eventReceiveMessage.messageVo);
                    return;
                } else if (eventReceiveMessage.deleteMid != 0) {
                    removeMessage(eventReceiveMessage.deleteMid);
                    return;
                }
            }
            // Reached when the event's cid matched no branch, or it carried neither a messageVo
            // nor a nonzero deleteMid.
            adapter.notifyDataSetChanged();
        }
        refreshEmptyState();
    }

    /**
     * Linear search by messageId. It removes only the first match and breaks at once, so the
     * for-each never continues after the list has changed. When nothing matches, the adapter is
     * not notified.
     */
    private void removeMessage(long deleteMessageId) {
        for (MessageVo messageVo : messages) {
            if (messageVo.messageId == deleteMessageId) {
                messages.remove(messageVo);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Adds new messages. A single messageVo is placed at index 0 without sorting, while matching
     * items from list are appended and then the whole list is re-sorted. Example for type 1: a
     * messageVo passing isCustomerServiceId plus a list of 3 items where 2 pass gives one insert
     * at the front, two appends, then a sort that also repositions the front item.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(EventMessageBox eventMessageBox) {
        boolean isDataChange = false;
        boolean isSort = false;
        switch (type) {
            case 0:
            case 3:
                if (eventMessageBox.messageVo != null) {
                    if (cid.equals(eventMessageBox.messageVo.cid)) {
                        // Placed first without a sort and without checking whether the message is
                        // already present.
                        messages.add(0, eventMessageBox.messageVo);
                        isDataChange = true;
                    }
                }
                if (eventMessageBox.list != null) {
                    for (MessageVo item : eventMessageBox.list) {
                        if (cid.equals(item.cid)) {
                            messages.add(item);
                            isSort = true;
                            isDataChange = true;
                        }
                    }
                }
                break;
            case 1:
                if (eventMessageBox.messageVo != null) {
                    if (ChatUtils.isCustomerServiceId(eventMessageBox.messageVo.cid)) {
                        messages.add(0, eventMessageBox.messageVo);
                        isDataChange = true;
                    }
                }
                if (eventMessageBox.list != null) {
                    for (MessageVo item : eventMessageBox.list) {
                        if (ChatUtils.isCustomerServiceId(item.cid)) {
                            messages.add(item);
                            isSort = true;
                            isDataChange = true;
                        }
                    }
                }
                break;
            case 2:
                if (eventMessageBox.messageVo != null) {
                    if (ChatUtils.isCustomerServiceId(eventMessageBox.messageVo.cid) &&
                            !ChatUtils.isSpecialServiceId(eventMessageBox.messageVo.cid)
                            ) {
                        messages.add(0, eventMessageBox.messageVo);
                        isDataChange = true;
                    }
                }
                if (eventMessageBox.list != null) {
                    for (MessageVo item : eventMessageBox.list) {
                        if (ChatUtils.isCustomerServiceId(item.cid) &&
                                !ChatUtils.isSpecialServiceId(item.cid)) {
                            messages.add(item);
                            isSort = true;
                            isDataChange = true;
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Sorting and then reversing gives descending natural order, the same order addMessages
        // produces.
        if (isSort) {
            Collections.sort(messages);
            Collections.reverse(messages);
        }
        if (isDataChange) {
            adapter.notifyDataSetChanged();
        }
        // Runs even when the type matched no case, so the empty view always reflects the current
        // list.
        refreshEmptyState();
    }

    /**
     * Replaces the first item with the same messageId in place, so it keeps its position. With no
     * match, the list is untouched and the adapter is not notified.
     */
    private void updateMessage(MessageVo messageVo) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).messageId == messageVo.messageId) {
                messages.set(i, messageVo);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * The header and footer are added before setAdapter, since ListView expects fixed header and
     * footer views to be in place before its adapter is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.belrebex.uban.R.layout.fragment_messagebox, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new MessageAdapter(getActivity(), messages, onLongClickListener, type == 3 ? 0 : 1, options);
        View boxHeader = LayoutInflater.from(getActivity()).inflate(R.layout.box_header_divider, null, false);
        mListView.addHeaderView(boxHeader);
        loadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_load_more, null, false);
        mListView.addFooterView(loadMoreView);
        mListView.setAdapter(adapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Triggers paging only when scrolling comes to rest with the last row visible and
                // more than 19 rows exist. getCount includes the header and footer. Example: 20
                // messages + header + footer = 22 rows; once last visible position 21 is reached
                // at idle, the next page loads if hasMore is true.
                if (absListView.getLastVisiblePosition() == absListView.getCount() - 1 &&
                        absListView.getCount() > 19 &&
                        i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (hasMore) {
                        hasMore = false;
                        if (messages.size() > 0) {
                            // The last message's id is the cursor that loadMessages passes to
                            // loadMessagesByIds.
                            loadMessages(messages.get(messages.size() - 1).messageId);
                        }
                        loadMoreView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // INVISIBLE rather than GONE, so the footer keeps its space while hidden.
                    loadMoreView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.work_default_title);
        }
        // Example: for name "N" the title is app_empty_title + "N", and schedule_notice is
        // appended below unless N already ends with it, so the suffix never appears twice.
        String emptyTitle = getString(R.string.app_empty_title) + name;
        String emptySubTitle = getString(R.string.app_empty_sub_title) + name;
        if (!name.endsWith(getString(R.string.schedule_notice))) {
            emptyTitle = emptyTitle + getString(R.string.schedule_notice);
            emptySubTitle = emptySubTitle + getString(R.string.schedule_notice);
        }
        mEmptyView.setTitle(emptyTitle);
        mEmptyView.setSubTitle(emptySubTitle);
        // A cursor of 0 selects the initial-load branch of loadMessages.
        loadMessages(0);
        return view;
    }

    /**
     * Builds the id list for the type: type 1 uses five fixed ids, type 2 uses those five plus six
     * more, and every other type uses only cid. A messageId of 0 means the first load, which
     * merges results with isAddTop true; any other value fetches the next page after that id and
     * appends it.
     */
    private void loadMessages(long messageId) {
        List<String> customerIds = new ArrayList<>();
        if (type == 1) {
            customerIds.add(String.valueOf(20000));
            customerIds.add(String.valueOf(12000));
            customerIds.add(String.valueOf(19999));
            customerIds.add(String.valueOf(11101));
            customerIds.add(String.valueOf(10104));
        } else if (type == 2) {
            customerIds.add(String.valueOf(20000));
            customerIds.add(String.valueOf(12000));
            customerIds.add(String.valueOf(19999));
            customerIds.add(String.valueOf(11101));
            customerIds.add(String.valueOf(10104));
            customerIds.add("10102");
            customerIds.add("10100");
            customerIds.add("10109");
            customerIds.add("10107");
            customerIds.add("10115");
            customerIds.add("10103");
        } else {
            customerIds.add(cid);
        }
        // With an empty cid nothing is requested and the footer is removed, so paging never
        // starts.
        if (!TextUtils.isEmpty(cid)) {
            GroupDataSource groupDataSource = DataManagerHub.getInstance().getImData();
            if (messageId == 0) {
                // Observable.concat subscribes to the id query only after the group query
                // completes, so group messages arrive first. Each emitted list goes to addMessages
                // separately.
                disposables.add(Observable.concat(groupDataSource.loadGroupMessages(cid),
                        groupDataSource.loadMessagesByIds(customerIds, 0)).compose(RxTransformers.ioToMainDelayError())
                        .subscribeWith(new DisposableObserver<List<MessageVo>>() {
                            @Override
                            public void onError(Throwable throwable) {
                                // Already-loaded rows stay; only the list/empty visibility is
                                // re-checked.
                                refreshEmptyState();
                            }

                            @Override
                            public void onNext(List<MessageVo> messageVos) {
                                onMessagesLoaded(messageVos);
                            }

                            @Override
                            public void onComplete() {

                            }

                            public void onMessagesLoaded(List<MessageVo> messageId) {
                                addMessages(messageId, true);

                            }
                        }));
            } else {
                // Next-page request continuing after the given message id.
                disposables.add(DataManagerHub.getInstance().getImData().loadMessagesByIds(customerIds, messageId).compose(RxTransformers.ioToMainDelayError())
                        .subscribeWith(new DisposableObserver<List<MessageVo>>() {
                            @Override
                            public void onError(Throwable throwable) {
                                refreshEmptyState();
                            }

                            @Override
                            public void onNext(List<MessageVo> messageVos) {
                                onMessagesLoaded(messageVos);
                            }

                            @Override
                            public void onComplete() {

                            }

                            public void onMessagesLoaded(List<MessageVo> messageId) {
                                // isAddTop false makes addMessages append the page as returned,
                                // without sorting or a duplicate check.
                                addMessages(messageId, false);
                            }
                        }));
            }
        } else {
            mListView.removeFooterView(loadMoreView);
        }
    }

    /**
     * Merges one loaded batch into messages, then decides whether more pages may follow, and
     * finally updates the empty state.
     */
    private void addMessages(List<MessageVo> messageId, boolean isAddTop) {
        // For type 3, an empty first-load batch returns before the footer check, so an empty group
        // result does not remove the footer before the id query's result arrives.
        if (type == 3 && isAddTop && CollectionUtils.isEmpty(messageId)) {
            return;
        }
        if (messageId != null && messageId.size() > 0) {
            if (isAddTop) {
                // When rows already exist (from events or the previous concat emission), only
                // items not already contained, per MessageVo.equals, are added, and then
                // everything is re-sorted in descending order. An empty list simply takes the
                // batch in the order the source returned it.
                if (messages.size() > 0) {
                    for (MessageVo messageVo : messageId) {
                        if (!messages.contains(messageVo)) {
                            messages.add(messageVo);
                        }
                    }
                    Collections.sort(messages);
                    Collections.reverse(messages);
                } else {
                    messages.addAll(messageId);
                }
            } else {
                messages.addAll(messageId);
            }
            adapter.notifyDataSetChanged();
        }

        // A batch of at least 20 counts as a full page and allows the next one. A smaller, empty
        // or null batch removes the footer. Example: 20 items sets hasMore; 7 items removes the
        // footer. With concat, both emissions of the first load go through this check.
        if (messageId != null && messageId.size() >= 20) {
            hasMore = true;
        } else {
            mListView.removeFooterView(loadMoreView);
        }
        refreshEmptyState();
    }

    /**
     * The list is shown whenever it holds at least one item; otherwise the empty view replaces it.
     */
    private void refreshEmptyState() {
        if (messages.size() > 0) {
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is still null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
