/*
 * Renders chat messages, picking a holder layout for each message from its type, from whether the
 * current user sent it and, for a few types, from listType. getView reuses a recycled view only
 * when its stored type tag matches. Otherwise it builds a new BaseMessageHolder, wires in the
 * listeners and chat context, and then binds the message. Checkbox changes in holders arrive
 * through checkListener, which keeps selectedMessages and posts an EventSelectSmile whenever the
 * selection turns empty or non-empty. getSortedSelectedMessages returns that selection ordered by
 * send time.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.listener.ClickHandler;
import com.belrebex.core.eventbus.EventSelectSmile;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.TextMessageVo;
import com.belrebex.qoffice.biz.im.presenter.MessagePresenter;
import com.belrebex.qoffice.biz.im.viewholder.BaseMessageHolder;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageAdapter extends BaseListAdapter<MessageVo> {
    private MessagePresenter actionListener;
    private View.OnLongClickListener longClickListener;
    private View.OnLongClickListener extraLongClickListener;
    private boolean checkMode = false;
    private boolean selectMode;
    /**
     * Created lazily by checkListener or addSelectedMessage and null until then; holders receive
     * this reference as is on each bind, null included.
     */
    private ArrayList<MessageVo> selectedMessages;
    private ClickHandler viewHolderListener;
    /**
     * Read once at construction; getItemViewType compares each message's sendId with it to choose
     * between the own and the other-sender layouts.
     */
    private String currentUserId;
    private MessageDataSource chatInfo;
    /**
     * 0 keeps the holder's default display mode; any other value is applied only when a holder is
     * created.
     */
    private int viewStyle;
    /**
     * Only the first constructor sets this. A value of 1 maps types 18 and 25 to view type 41 and
     * always binds with chat type 1.
     */
    private int listType;

    CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // The list may not exist yet when the first checkbox fires, so it is created here.
            if (selectedMessages == null) {
                selectedMessages = new ArrayList<>();
            }

            // The count is taken before the change, so events fire only on transitions: 0 to 1
            // posts enable=true, 1 to 0 posts enable=false, and 2 to 3 posts nothing.
            int oldCount = selectedMessages.size();
            // The message comes from the button's tag; a button without a MessageVo tag changes
            // nothing, and the event checks that follow then post nothing either.
            if (compoundButton.getTag() != null && compoundButton.getTag() instanceof MessageVo) {
                MessageVo messageVo = (MessageVo) compoundButton.getTag();
                if (b) {
                    // contains and remove rely on MessageVo equality, which keeps a message from
                    // being added twice.
                    if (!selectedMessages.contains(messageVo)) {
                        selectedMessages.add(messageVo);
                    }
                } else {
                    if (selectedMessages.contains(messageVo)) {
                        selectedMessages.remove(messageVo);
                    }
                }
            }

            if (CollectionUtils.isEmpty(selectedMessages) && oldCount > 0) {
                EventSelectSmile eventSelectSmile = new EventSelectSmile();
                eventSelectSmile.enable = false;
                EventBus.getDefault().post(eventSelectSmile);
            }

            if (!CollectionUtils.isEmpty(selectedMessages) && oldCount == 0) {
                EventSelectSmile eventSelectSmile = new EventSelectSmile();
                eventSelectSmile.enable = true;
                EventBus.getDefault().post(eventSelectSmile);
            }
        }
    };

    /**
     * chatInfo, the second long-click listener and the click handler stay null here, so holders
     * get group type 0 and every bind uses chat type 1.
     */
    public MessageAdapter(Context context, List<MessageVo> messageVoList, View.OnLongClickListener longClickListener, int listType, MessagePresenter actionListener) {
        super(context, messageVoList);
        currentUserId = AccountManager.getInstance().getUserId();
        this.listType = listType;
        this.longClickListener = longClickListener;
        this.actionListener = actionListener;
    }

    /**
     * listType stays 0 here, so the listType 1 branches in getView and getItemViewType never
     * apply.
     */
    public MessageAdapter(Context context, List<MessageVo> messageVoList, MessageDataSource chatInfo,
                          View.OnLongClickListener longClickListener,
                          View.OnLongClickListener longClickListener1, ClickHandler viewHolderListener
            , MessagePresenter actionListener) {
        super(context, messageVoList);
        currentUserId = AccountManager.getInstance().getUserId();
        this.longClickListener = longClickListener;
        this.extraLongClickListener = longClickListener1;
        this.viewHolderListener = viewHolderListener;
        this.chatInfo = chatInfo;
        this.actionListener = actionListener;
    }

    public void setSelectMode(boolean selectMode) {
        // This is applied only to holders created after the call, and nothing is redrawn here.
        this.selectMode = selectMode;
    }

    public void setViewStyle(int viewStyle) {
        // Like selectMode, this reaches only holders created later, because getView applies it in
        // the creation branch.
        this.viewStyle = viewStyle;
    }

    public void setCheckMode(boolean checkMode) {
        // This is read on every bind, but the setter does not redraw; the caller has to notify the
        // adapter.
        this.checkMode = checkMode;
    }

    public boolean isCheckMode() {
        return checkMode;
    }

    /**
     * Sorts the list in place in ascending sendTime order and returns that same list object, or
     * null if nothing was ever selected. Collections.sort is stable, so messages with equal times
     * keep their selection order.
     */
    public ArrayList<MessageVo> getSortedSelectedMessages() {
        if (selectedMessages != null) {


            Collections.sort(selectedMessages, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareBySendTime((MessageVo) lhs, (MessageVo) rhs);
                }

                public int compareBySendTime(final MessageVo lhs,
                                             final MessageVo rhs) {
                    // Returns -1, 0 or 1 by comparing the two sendTime values directly.
                    return (lhs.sendTime < rhs.sendTime) ? -1 : ((lhs.sendTime == rhs.sendTime) ? 0 : 1);
                }
            });
        }

        return selectedMessages;
    }

    /**
     * Unlike checkListener, this adds without a duplicate check and posts no EventSelectSmile.
     */
    public void addSelectedMessage(MessageVo messageVo) {
        if (selectedMessages == null) {
            selectedMessages = new ArrayList<>();
        }

        selectedMessages.add(messageVo);
    }

    /**
     * Empties the existing list object instead of replacing it, and posts no event.
     */
    public void clearSelectedMessages() {
        if (selectedMessages != null) {
            selectedMessages.clear();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        View view;
        BaseMessageHolder holder;

        // The type tag stops a view built for one layout from being reused for another; views
        // created below always get this tag.
        if (null == convertView || (Integer) convertView.getTag(R.id.type) != type) {
            holder = BaseMessageHolder.createHolder(context, type);
            holder.setLongClickListener(longClickListener);
            holder.setSecondLongClickListener(extraLongClickListener);
            holder.setClickHandler(viewHolderListener);
            // When there is no chat source, the group type passed is 0.
            holder.setChatContext(chatInfo != null ? chatInfo.getGroupType() : 0, selectMode, actionListener, this);
            if (viewStyle != 0) {
                holder.setDisplayMode(viewStyle);
            }
            view = holder.createContentView();
            view.setTag(com.belrebex.ysx.R.id.item, holder);
            view.setTag(R.id.type, type);
        } else {
            view = convertView;
            holder = (BaseMessageHolder) view.getTag(com.belrebex.ysx.R.id.item);
        }

        // This range check matches the fallback in getItemViewType; for an out-of-range position
        // the view is returned unbound.
        if (!CollectionUtils.isEmpty(items) && position >= 0 && position < items.size()) {
            // listType 1 always passes 1 as the chat type; otherwise the chat's conversation type
            // is used when there is a chat source.
            if (listType == 1) {
                holder.bindMessage(position, items, 1, checkMode, checkListener, selectedMessages);
            } else {
                if (chatInfo != null) {
                    holder.bindMessage(position, items, chatInfo.getConversationType(), checkMode, checkListener, selectedMessages);
                } else {
                    holder.bindMessage(position, items, 1, checkMode, checkListener, selectedMessages);
                }


            }
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed the largest value getItemViewType returns, because list views need types in
        // 0..count-1; 49 covers 0..48.
        return 49;
    }

    // Holder layout chosen by message type and by whether the current user sent it
    @Override
    public int getItemViewType(int position) {
        // An out-of-range position gets 22, the same type as an unknown message type.
        if (position < 0 || position >= items.size()) {
            return 22;
        }

        MessageVo message = items.get(position);
        // For text, isBida wins over a reply: an own text gives 35 if isBida, 39 if it has a
        // reply, and 0 otherwise; other senders get 36, 40 or 1.
        if (message.type == 1) {
            // This stays null for a non-TextMessageVo of type 1, which then takes the no-reply
            // layout.
            TextMessageVo textMessageVo = null;
            if(message instanceof TextMessageVo){
                textMessageVo = (TextMessageVo)message;
            }

            if (message.sendId.equals(currentUserId)) {
                if (message.isBida){
                    return 35;
                }else {
                    if (textMessageVo == null || textMessageVo.textVo == null || textMessageVo.textVo.getReply() == null){
                        return 0;
                    }else {
                        return 39;
                    }
                }
            } else {
                if (message.isBida){
                    return 36;
                }else {
                    if (textMessageVo == null || textMessageVo.textVo == null || textMessageVo.textVo.getReply() == null){
                        return 1;
                    }else {
                        return 40;
                    }
                }
            }
        } else if (message.type == 2) {
            if (message.sendId.equals(currentUserId)) {
                return 2;
            } else {
                return 3;
            }
        } else if (message.type == 3) {
            // When isBida is set, type 3 shares view types 35 and 36 with type 1.
            if (message.sendId.equals(currentUserId)) {
                if (message.isBida) {
                    return 35;
                } else {
                    return 4;
                }
            } else {
                if (message.isBida) {
                    return 36;
                } else {
                    return 5;
                }
            }
        } else if (message.type == 9) {
            return 14;
        } else if (message.type == 5 || message.type == 37 || message.type == 43) {
            if (message.sendId.equals(currentUserId)) {
                return 6;
            } else {
                return 7;
            }
        } else if (message.type == 4) {
            if (message.sendId.equals(currentUserId)) {
                return 8;
            } else {
                return 9;
            }
        } else if (message.type == 6) {
            if (message.sendId.equals(currentUserId)) {
                return 10;
            } else {
                return 11;
            }
        } else if (message.type == 7 || message.type == 40) {
            if (message.sendId.equals(currentUserId)) {
                return 12;
            } else {
                return 13;
            }
        } else if (message.type == 10) {
            if (message.sendId.equals(currentUserId)) {
                return 16;
            } else {
                return 17;
            }
        } else if (message.type == 12) {
            if (message.sendId.equals(currentUserId)) {
                return 18;
            } else {
                return 19;
            }
        } else if (message.type == 16) {
            // Types 16 and 27 give the higher number to the current user's messages (24 and 26),
            // the reverse of most pairs.
            if (message.sendId.equals(currentUserId)) {
                return 24;
            } else {
                return 23;
            }
        } else if (message.type == 27) {
            if (message.sendId.equals(currentUserId)) {
                return 26;
            } else {
                return 25;
            }
        } else if (message.type == 8) {
            // Types 8, 9, 19, 36, 39, 41 and 101 each get a single layout, whoever sent the
            // message.
            return 42;
        } else if (message.type == 18) {
            // With listType 1, types 18 and 25 both collapse into view type 41.
            if (listType == 1) {
                return 41;
            } else {
                return 27;
            }
        } else if (message.type == 19) {
            return 28;
        } else if (message.type == 22) {
            if (message.sendId.equals(currentUserId)) {
                return 20;
            } else {
                return 21;
            }
        } else if (message.type == 25) {
            if (listType == 1) {
                return 41;
            } else {
                return 32;
            }
        } else if (message.type == 26) {
            if (message.sendId.equals(currentUserId)) {
                return 37;
            } else {
                return 38;
            }
        } else if (message.type == 30) {
            if (message.sendId.equals(currentUserId)) {
                return 43;
            } else {
                return 44;
            }
        } else if (message.type == 31) {
            if (message.sendId.equals(currentUserId)) {
                return 45;
            } else {
                return 46;
            }
        } else if (message.type == 101) {
            return 34;
        } else if (message.type == 35) {
            if (message.sendId.equals(currentUserId)) {
                return 29;
            } else {
                return 30;
            }
        } else if (message.type == 36) {
            return 31;
        } else if (message.type == 39) {
            return 33;
        } else if (message.type == 41) {
            return 15;
        } else if (message.type == 42) {
            if (message.sendId.equals(currentUserId)) {
                return 47;
            } else {
                return 48;
            }
        } else {
            // Every message type not listed above falls back to 22.
            return 22;
        }

    }
}
