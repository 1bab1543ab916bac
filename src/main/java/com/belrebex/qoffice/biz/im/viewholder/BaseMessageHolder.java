/*
 * Base class for chat message row holders. It fills the parts every row shares: the day timestamp,
 * the history divider and the selection checkbox. It also maps view-type numbers to concrete
 * holders, routes clicks on message content to the screen for each message kind, sizes and loads
 * pictures and smileys, and sends read receipts. Set the holder up in this order: construct it
 * with a Context, call setChatContext, and call bindCommonViews on the inflated row before
 * bindMessage. bindMessage then runs once per row and ends by calling the subclass's bindContent.
 * The holder is also the click listener for content views, and each content view's tag carries the
 * message object that doClick reads back.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.base.qoffice.model.OfficeDoc;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.widget.listener.ClickHandler;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.core.error.TextFormatUtils.LocalImage;
import com.belrebex.core.widget.TextLinkHelper;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.ImLookDialog;
import com.belrebex.qoffice.biz.im.MessageUnreadActivity;
import com.belrebex.qoffice.biz.im.MultiMsgActivity;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.im.SmileDetailActivity;
import com.belrebex.qoffice.biz.im.adapter.MessageAdapter;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.AddGroupMessageVo;
import com.belrebex.qoffice.biz.im.model.AppMessageVo;
import com.belrebex.qoffice.biz.im.model.AppMsgVo;
import com.belrebex.qoffice.biz.im.model.AssistantMessageVo;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.AudioMessageVo;
import com.belrebex.qoffice.biz.im.model.CardMessageVo;
import com.belrebex.qoffice.biz.im.model.CustomSmileMessageVo;
import com.belrebex.qoffice.biz.im.model.CustomSmileVo;
import com.belrebex.qoffice.biz.im.model.DiskMessageVo;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.LogMessageVo;
import com.belrebex.qoffice.biz.im.model.MailMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.MultiMessageVo;
import com.belrebex.qoffice.biz.im.model.NewSystemMessageVo;
import com.belrebex.qoffice.biz.im.model.OpenMessageVo;
import com.belrebex.qoffice.biz.im.model.PersonalCardMessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.im.model.PositionMessageVo;
import com.belrebex.qoffice.biz.im.model.ScheduleMessageVo;
import com.belrebex.qoffice.biz.im.model.SmileMessageVo;
import com.belrebex.qoffice.biz.im.model.SmileVo;
import com.belrebex.qoffice.biz.im.model.VedioMessageVo;
import com.belrebex.qoffice.biz.im.model.VedioVo;
import com.belrebex.qoffice.biz.im.model.VoteMessageVo;
import com.belrebex.qoffice.biz.im.presenter.MessagePresenter;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.navigation.PositionLookActivity;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.rolodex.RolodexInfoActivity;
import com.belrebex.qoffice.biz.video.ui.VedioPlayActivity;
import com.belrebex.qoffice.biz.vote.ActVoteDetail;
import com.belrebex.uban.R;
import com.belrebex.uban.ServerUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the debouncing listener, so the holder itself can be set as a view's click listener.
 * Debounced clicks arrive in doClick, and concrete subclasses supply the per-type layout and
 * binding.
 */
public abstract class BaseMessageHolder extends DebouncingOnClickListener {
    /**
     * Stored by setDisplayMode for subclasses; nothing in this class reads it.
     */
    protected int displayMode;
    /**
     * Presenter used only by the add-group click to accept a join invitation, so it must be set
     * through setChatContext before that click can happen.
     */
    protected MessagePresenter groupOperator;
    /**
     * Together with sceneType, decides the last-but-one flag passed to the image viewer.
     */
    protected boolean isSingleChat;
    protected Context context;
    protected TextView timestampView;
    protected View historyDivider;
    protected MessageAdapter adapter;
    protected CheckBox checkBox;
    /**
     * Refreshed on every bindMessage; while true, doClick ignores all content clicks so that taps
     * only toggle selection.
     */
    protected boolean isSelectMode = false;
    protected ClickHandler clickHandler;

    /**
     * The list last passed to bindMessage. doClick scans it to build the image gallery, so it
     * reflects the most recent binding, not the moment of the click.
     */
    protected List<MessageVo> messages;
    protected int chatType;

    public BaseMessageHolder(Context context) {
        this.context = context;
    }

    public void setClickHandler(ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    /**
     * Public long-click listeners, stored here for subclasses to attach; this class does not
     * attach them itself.
     */
    public View.OnLongClickListener longClickListener;
    public View.OnLongClickListener secondLongClickListener;
    /**
     * A value of 1 changes the flags passed to the image viewer and the smiley detail screen.
     */
    protected int sceneType;

    public void setLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setSecondLongClickListener(View.OnLongClickListener listener) {
        this.secondLongClickListener = listener;
    }

    /**
     * Stores the per-conversation context in one call; must run before clicks that need
     * groupOperator or that read sceneType and isSingleChat.
     */
    public void setChatContext(int sceneType, boolean isSingleChat, MessagePresenter operator, MessageAdapter adapter) {
        this.sceneType = sceneType;
        this.isSingleChat = isSingleChat;
        this.groupOperator = operator;
        this.adapter = adapter;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Any of these lookups returns null when the row layout lacks that id, and bindMessage then
     * skips that part. The checkbox id comes from a different module's R class than the other two.
     */
    protected void bindCommonViews(View view) {
        timestampView = (TextView) view.findViewById(R.id.timestamp);
        historyDivider = view.findViewById(R.id.chat_history_devide);
        checkBox = (CheckBox) view.findViewById(com.belrebex.ysx.R.id.check_box);
    }

    /**
     * Stores the list, chat type and select mode first, so they are updated even when the message
     * at position turns out to be null. The shared views are then updated, and bindContent runs
     * last.
     */
    public void bindMessage(int position, List<MessageVo> messages, int chatType, boolean isSelectMode,
                            CompoundButton.OnCheckedChangeListener onCheckedChangeListener, ArrayList<MessageVo> selectMessage) {
        this.messages = messages;
        this.chatType = chatType;
        this.isSelectMode = isSelectMode;

        MessageVo messageVo = messages.get(position);
        // A null entry returns before any view is touched, so a recycled row keeps whatever the
        // previous binding left in it.
        if (messageVo == null) {
            return;
        }

        if (timestampView != null) {
            // The first row always shows its time. A later row shows a time only when its send day
            // differs from the row before: if row 5 was sent the same day as row 4, its timestamp
            // is hidden.
            if (position == 0) {
                timestampView.setText(TimeFormatter.formatDateTime(messages.get(0).sendTime));
                timestampView.setVisibility(View.VISIBLE);
            } else {
                if (DateTimeUtils.isSameDay(messages.get(position).sendTime, messages.get(position - 1).sendTime)) {
                    timestampView.setVisibility(View.GONE);
                } else {
                    timestampView.setText(TimeFormatter.formatDateTime(messages.get(position).sendTime));
                    timestampView.setVisibility(View.VISIBLE);
                }
            }
        }
        if (historyDivider != null) {
            if (messageVo.isShowHistory) {
                historyDivider.setVisibility(View.VISIBLE);
            } else {
                historyDivider.setVisibility(View.GONE);
            }
        }
        if (checkBox != null) {
            // The tag is set before the listener so that the listener can identify the message.
            // setChecked runs after the listener is attached, so a change of checked state here
            // also reaches that listener.
            if (isSelectMode) {
                checkBox.setTag(messageVo);
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setOnCheckedChangeListener(onCheckedChangeListener);

                // Membership uses the list's contains, so it depends on how MessageVo defines
                // equality. An empty or null selection leaves the box unchecked.
                if (!CollectionUtils.isEmpty(selectMessage) && selectMessage.contains(messageVo)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setVisibility(View.GONE);
            }
        }
        bindContent(position, messageVo);
    }

    /**
     * Factory from adapter view type to holder subclass. Types 8 and 18 share the sent smiley
     * holder, and 9 and 19 share the received one. Case 32 sits last but is matched like any other
     * case. Any number not listed, such as 22, gets the unknown-message holder.
     */
    public static BaseMessageHolder createHolder(Context context, int type) {
        switch (type) {
            case 0: {
                return new TextSendViewHolder(context);
            }
            case 1: {
                return new TextReceiveViewHolder(context);
            }
            case 2: {
                return new PictureSendViewHolder(context);
            }
            case 3: {
                return new PictureReceiveViewHolder(context);
            }
            case 4: {
                return new SendVoiceViewHolder(context);
            }
            case 5: {
                return new ReceiveVoiceViewHolder(context);
            }
            case 6: {
                return new SentDiskHolder(context);
            }
            case 7: {
                return new ReceivedDiskHolder(context);
            }
            case 8:
            case 18: {
                return new SendSmileViewHolder(context);
            }
            case 9:
            case 19: {
                return new ReceivedSmileViewHolder(context);
            }
            case 10: {
                return new SendVoteViewHolder(context);
            }
            case 11: {
                return new ReceiveVoteViewHolder(context);
            }
            case 12: {
                return new SendCardViewHolder(context);
            }
            case 13: {
                return new ReceivedCardViewHolder(context);
            }
            case 14: {
                return new SystemTextViewHolder(context);
            }
            case 15: {
                return new SystemBirthCardViewHolder(context);
            }
            case 16: {
                return new SentLinkHolder(context);
            }
            case 17: {
                return new ReceivedLinkHolder(context);
            }
            case 20: {
                return new MailSendViewHolder(context);
            }
            case 21: {
                return new MailReceiveViewHolder(context);
            }
            case 23: {
                return new ReceivedMailHolder(context);
            }
            case 24: {
                return new SentMailHolder(context);
            }
            case 25: {
                return new ReceivedScheduleViewHolder(context);
            }
            case 26: {
                return new SendScheduleViewHolder(context);
            }
            case 27: {
                return new AssistantNewViewHolder(context);
            }
            case 28: {
                return new MultiImageTxtViewHolder(context);
            }
            case 29: {
                return new SendVideoViewHolder(context);
            }
            case 30: {
                return new ReceiveVideoViewHolder(context);
            }
            case 31: {
                return new AddGroupViewHolder(context);
            }
            case 33: {
                return new OpenReceiveHolder(context);
            }
            case 34: {
                return new SystemSecurityViewHolder(context);
            }
            case 35: {
                return new SendBidaViewHolder(context);
            }
            case 36: {
                return new ReceiveBidaViewHolder(context);
            }
            case 37: {
                return new PositionSendViewHolder(context);
            }
            case 38: {
                return new PositionReceiveViewHolder(context);
            }
            case 39: {
                return new ReplyViewHolder(context);
            }
            case 40: {
                return new ReplyReceiveViewHolder(context);
            }
            case 41: {
                return new NewSignHolder(context);
            }
            case 42: {
                return new AssistantViewHolder(context);
            }
            case 43: {
                return new SentPictureHolder(context);
            }
            case 44: {
                return new ReceivedPictureHolder(context);
            }
            case 45: {
                return new MultiSendViewHolder(context);
            }
            case 46: {
                return new MultiReceiveViewHolder(context);
            }
            case 47: {
                return new SendBirthCardViewHolder(context);
            }
            case 48: {
                return new ReceivedBirthCardViewHolder(context);
            }
            case 32: {
                return new SystemViewHolder(context);
            }
            default: {
                return new ReceivedUnknownViewHolder(context);
            }
        }
    }

    /**
     * Fills the type-specific content of the row; called by bindMessage after the shared views,
     * with a message that is never null.
     */
    protected abstract void bindContent(int position, MessageVo messageVo);

    /**
     * Inflates or builds the row's view for the concrete holder.
     */
    public abstract View createContentView();

    /**
     * Times of the last two clicks in uptime milliseconds, shifted left on each click. Both click
     * listeners below update this same array.
     */
    private long[] clickTimes = new long[2];

    /**
     * Handles the delayed single-click action queued by doubleClickListener. It runs only when no
     * second click cancels it in time, and it opens the unread-members list only for messages the
     * current user sent. The no-argument Handler binds to the looper of the thread that creates
     * the holder.
     */
    private Handler doublClicHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (msg.obj != null) {
                    if (msg.obj != null) {
                        MessageVo messageVo = (MessageVo) msg.obj;

                        if (messageVo != null && messageVo.sendId.equals(AccountManager.getInstance().getUserId())) {
                            OfficeEvents.onEvent(ClickEvents.intimemessagecardClick);
                            MessageUnreadActivity.start(context, Long.valueOf(messageVo.cid), messageVo.messageId);
                        }
                    }

                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Separates single from double clicks. A double click shows the message text in a dialog. A
     * single click is delayed 300 ms and then opens the unread list through the handler. Example:
     * a click at t=1000 queues the action for t=1300. A second click at t=1200 finds
     * clickTimes[0]=1000 ≥ 1200−250=950, so it removes the queued action and shows the dialog
     * instead.
     */
    protected View.OnClickListener doubleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View util) {
            if (util.getTag() != null) {
                MessageVo messageVo = (MessageVo) util.getTag();
                if (messageVo != null) {
                    // Shift the previous latest time into slot 0 before recording the new one in
                    // slot 1.
                    System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);

                    clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();

                    // A gap of 250 ms or less between the two clicks counts as a double click. The
                    // 300 ms delay below is longer, so a second click always arrives before the
                    // queued action runs.
                    if (clickTimes[0] >= (SystemClock.uptimeMillis() - 250)) {
                        doublClicHandler.removeMessages(0);

                        // Audio messages and blank text never open the dialog on a double click.
                        if (!(messageVo instanceof AudioMessageVo)) {
                            if (!StringUtils.isBlankOrNull(messageVo.content)) {
                                ImLookDialog.show(context, messageVo.content);
                            }
                        }
                    } else {
                        Message message = doublClicHandler.obtainMessage(0);
                        message.obj = messageVo;
                        doublClicHandler.sendMessageDelayed(message, 300);
                    }
                }
            }
        }
    };

    /**
     * Same 250 ms double-click test, but with no delayed single action: one click does nothing.
     * Unlike the listener above, it does not check the content for blank or audio before showing
     * the dialog.
     */
    protected View.OnClickListener singleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View util) {
            MessageVo messageVo = (MessageVo) util.getTag();
            if (messageVo != null) {
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);

                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();

                if (clickTimes[0] >= (SystemClock.uptimeMillis() - 250)) {
                    ImLookDialog.show(context, messageVo.content);
                }
            }
        }
    };

    /**
     * Routes a debounced click by the clicked view's id; each branch casts the view tag to the
     * message type that the subclass stored there.
     */
    @Override
    public void doClick(View v) {
        if (isSelectMode) {
            return;
        }
        switch (v.getId()) {
            case R.id.message_send_disk:
            case R.id.message_receive_disk:
                DiskMessageVo diskMessageVo = (DiskMessageVo) v.getTag();
                // Only the received disk message sends a read receipt before the file opens; a
                // sent one just opens.
                if (v.getId() == R.id.message_receive_disk) {
                    markAsRead(diskMessageVo);
                }
                ChatUtils.openDiskMessage(context, diskMessageVo);
                break;
            case R.id.chat_multi_layout:
                MultiMessageVo multiMessageVo = (MultiMessageVo) v.getTag();
                MultiMsgActivity.start(context, multiMessageVo.content, multiMessageVo.list);
                break;
            case R.id.picture_receive_image:
            case R.id.picture_send_image:
                MessageVo messageVo = (MessageVo) v.getTag();
                if (messageVo instanceof ImageMessageVo) {
                    ImageMessageVo imageMessageVo = (ImageMessageVo) messageVo;
                    if (imageMessageVo.picture == null) {
                        return;
                    }
                    // Builds the gallery from every message of type 2 that is an ImageMessageVo
                    // whose picture has a URL or a local path, and records the clicked image's
                    // index among those kept. Example: [A ok, text, B without url or path, C ok];
                    // clicking C gives the list [A, C] and position 1.
                    ArrayList<ImageMessageVo> imageMessageVoList = new ArrayList<>();
                    int position = 0;
                    int imagePosition = 0;
                    for (MessageVo vo : messages) {
                        if (vo.getType() == 2 && vo instanceof ImageMessageVo) {
                            ImageMessageVo tempVo = (ImageMessageVo) vo;
                            PictureVo pictureVo = tempVo.picture;
                            if (pictureVo != null) {
                                if (!(TextUtils.isEmpty(pictureVo.getUrl()) && TextUtils.isEmpty(pictureVo.getPath()))) {
                                    imageMessageVoList.add(tempVo);
                                    // Identity comparison with the clicked object, so the clicked
                                    // message must be the same instance that sits in messages.
                                    if (imageMessageVo == vo) {
                                        position = imagePosition;
                                    }
                                    imagePosition++;
                                }
                            }
                        }
                    }
                    // The flag is true in scene type 1 or in a single chat.
                    ShowImageActivity.startWithMessages(context, imageMessageVoList, position, sceneType == 1 || isSingleChat, true);
                } else if (messageVo instanceof CustomSmileMessageVo) {
                    CustomSmileVo customSmileVo = ((CustomSmileMessageVo) messageVo).customSmileVo;
                    if (customSmileVo == null) {
                        return;
                    }
                    // A custom smiley opens its detail screen instead of the gallery, with the
                    // flag true only in scene type 1.
                    SmileDetailActivity.start(context, customSmileVo, sceneType == 1);
                }
                break;
            case R.id.open_root:
                OpenMessageVo openMessageVo = (OpenMessageVo) v.getTag();
                if (openMessageVo.openVo != null && !TextUtils.isEmpty(openMessageVo.openVo.getAction())) {
                    CommonRedirectActivity.start(context, openMessageVo.openVo.getAction());
                }
                break;
            case R.id.message_schedule_root:
                ScheduleMessageVo scheduleMessageVo = (ScheduleMessageVo) v.getTag();
                if (scheduleMessageVo.scheduleVo != null) {
                    String action = scheduleMessageVo.scheduleVo.getAction();
                    if (!TextUtils.isEmpty(action)) {
                        CommonRedirectActivity.start(context, action);
                    }
                }
                break;
            case R.id.message_link_root:
                Object object = v.getTag();
                // For assistant links, a non-empty action always wins and returns at once; the web
                // URL is the fallback only when the action is empty.
                if (object instanceof AssistantMessageVo) {
                    AssistantMessageVo assistantMessageVo = (AssistantMessageVo) object;
                    if (assistantMessageVo != null && assistantMessageVo.assistantVo != null) {
                        String url = assistantMessageVo.assistantVo.getUrl();
                        String action = assistantMessageVo.assistantVo.getAction();

                        //调用应用中心不同页面
                        if (!TextUtils.isEmpty(action)) {
                            CommonRedirectActivity.start(context, action);
                            return;
                        }
                        //直接跳转链接
                        if (!TextUtils.isEmpty(url)) {
                            CommonWebViewActivity.start(context, url);
                        }
                    }
                }
                break;
            case R.id.message_card_item:
                Object cardObject = v.getTag();
                if (cardObject != null) {
                    // Both type checks run one after another; each sends a read receipt before
                    // opening the card or the person detail.
                    if (cardObject instanceof CardMessageVo) {
                        CardMessageVo cardMessageVo = (CardMessageVo) cardObject;
                        markAsRead(cardMessageVo);
                        if (cardMessageVo.cardVo != null) {
                            RolodexInfoActivity.startSingle(context, cardMessageVo.cardVo.getCardId());
                        }
                    }

                    if (cardObject instanceof PersonalCardMessageVo) {
                        PersonalCardMessageVo cardMessageVo = (PersonalCardMessageVo) cardObject;
                        markAsRead(cardMessageVo);
                        if (cardMessageVo.cardVo != null) {
                            PersonDetailActivity.start(context, cardMessageVo.cardVo.getName(), cardMessageVo.cardVo.getUid());
                        }
                    }
                }
                break;
            case R.id.message_receive_vote:
            case R.id.message_send_vote:
                VoteMessageVo voteMessageVo = (VoteMessageVo) v.getTag();
                // As with disk messages, only the received vote sends a read receipt; both then
                // open the vote detail by its id parsed as a Long.
                if (v.getId() == R.id.message_receive_vote) {
                    markAsRead(voteMessageVo);
                }
                if (voteMessageVo.imVoteVo != null) {
                    ActVoteDetail.start(context, Long.valueOf(voteMessageVo.imVoteVo.getVoteId()));
                }
                break;
            case R.id.action_button:
                if (v.getTag() != null) {
                    // For this button the tag is the action string itself, not a message object.
                    String action = (String) v.getTag();
                    if (!StringUtils.isBlankOrNull(action)) {
                        CommonRedirectActivity.start(context, action);
                    }
                }
                break;
            case com.belrebex.mail.R.id.root:
            case R.id.chat_assistant_root:
            case R.id.message_mail_root:
                // These three root ids share the static dispatcher below, which works out the
                // message kind from the tag's type.
                handleMessageAction(context, v.getTag());
                break;
            case R.id.unread_count:
                MessageVo messageUnreadVo = (MessageVo) v.getTag();
                // Opens the unread-members list directly, unlike the delayed path in the
                // double-click handler, and logs its own click event.
                if (messageUnreadVo != null) {
                    OfficeEvents.onEvent(ClickEvents.chatareaSecurechatUnreadClick);
                    MessageUnreadActivity.start(context, Long.valueOf(messageUnreadVo.cid), messageUnreadVo.messageId);
                }
                break;
            case R.id.chat_position_layout:
                OfficeEvents.onEvent(ClickEvents.chatpageLocationcardClick);
                PositionMessageVo positionMessageVo = (PositionMessageVo) v.getTag();
                if (positionMessageVo != null) {
                    PositionLookActivity.startFromMessage(context, positionMessageVo);
                }
                break;
            case R.id.vedio_image:
                VedioMessageVo vedioMessageVo = ((VedioMessageVo) v.getTag());
                VedioVo vedioVo = vedioMessageVo.vedioVo;
                if (vedioVo != null) {
                    VedioPlayActivity.start(context, vedioVo);
                }
                break;
            //群成员更改的消息
            case R.id.add_group_root:
                // The conversation's copy of the message is updated first, before the
                // open-or-accept step.
                AddGroupMessageVo addGroupMessageVo = (AddGroupMessageVo) v.getTag();
                if (addGroupMessageVo != null) {
                    if (addGroupMessageVo.addGroupVo != null) {
                        ChatConversation conversation = DataManagerHub.getInstance().getImData().getConversation(addGroupMessageVo.cid);
                        if (conversation != null) {
                            conversation.updateMessage(addGroupMessageVo);
                        }

                        // If the group is in the contacts cache, the group chat opens directly.
                        // Otherwise the presenter is asked to accept the join invitation with the
                        // group id and the operator uid. groupOperator must therefore be set
                        // through setChatContext first.
                        if (DataManagerHub.getInstance().getContactsCache().getGroup(addGroupMessageVo.addGroupVo.getGroupId()) != null) {
                            ChatDetailActivity.startChatById(context, String.valueOf(addGroupMessageVo.addGroupVo.getGroupId()), 2);
                        } else {
                            groupOperator.acceptJoinInvite(addGroupMessageVo.addGroupVo.getGroupId(),
                                    addGroupMessageVo.addGroupVo.getOptUid());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Static, so it also runs without a holder. The blocks are independent instanceof checks, not
     * else-if: any MessageVo is first passed to updateMessage in its conversation, then each later
     * block whose type matches runs its own navigation.
     */
    public static void handleMessageAction(Context context, Object extraObject) {
        if (extraObject instanceof MessageVo) {
            MessageVo messageVo = (MessageVo) extraObject;
            ChatConversation conversation = DataManagerHub.getInstance().getImData().getConversation(messageVo.cid);
            if (conversation != null) {
                conversation.updateMessage(messageVo);
            }
        }

        if (extraObject instanceof AssistantMessageVo) {
            AssistantMessageVo assistantMessageVo = (AssistantMessageVo) extraObject;
            if (assistantMessageVo.assistantVo != null) {

                // Only for conversation ids starting with "oa": the image URL's mid and eid query
                // values are read, and an event is posted only when both are non-empty. Any parse
                // failure is swallowed, and the navigation below still runs.
                if (assistantMessageVo.getCid().startsWith("oa")) {
                    AssistantVo assistantVo = assistantMessageVo.assistantVo;
                    String img = assistantVo.getImage();
                    if (!TextUtils.isEmpty(img)) {
                        try {
                            Uri uri = Uri.parse(img);
                            String mrId = uri.getQueryParameter("mid");
                            String eid = uri.getQueryParameter("eid");

                            if (!TextUtils.isEmpty(mrId) && !TextUtils.isEmpty(eid)) {
                                OfficeEvents.onEvent(new OfficeDoc("", mrId, eid));
                            }

                        } catch (Exception e) {
                            //nothing to do
                        }
                    }
                }

                // The action again takes precedence over the URL. The web view always gets
                // cookies, and its last flag is true only when getIsShare() returns 0.
                if (!TextUtils.isEmpty(assistantMessageVo.assistantVo.getAction())) {
                    CommonRedirectActivity.start(context, assistantMessageVo.assistantVo.getAction());
                } else {
                    String url = assistantMessageVo.assistantVo.getUrl();
                    //直接跳转链接
                    if (!TextUtils.isEmpty(url)) {
                        CommonWebViewActivity.startWithCookieAndShare(context, url, true, assistantMessageVo.assistantVo.getIsShare() == 0);
                    }
                }
            }
        }

        if (extraObject instanceof MailMessageVo) {
            MailMessageVo mailMessageVo = (MailMessageVo) extraObject;
            if (mailMessageVo != null) {
                String url = mailMessageVo.mMailVo.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // Mail links open with both web-view flags false.
                    CommonWebViewActivity.startWithCookieAndShare(context, url, false, false);
                }
            }
        }

        //系统消息（老）
        if (extraObject instanceof LogMessageVo) {
            LogMessageVo logMessageVo = (LogMessageVo) extraObject;
            if (logMessageVo.logVo != null && !TextUtils.isEmpty(logMessageVo.logVo.getAction())) {
                CommonRedirectActivity.start(context, logMessageVo.logVo.getAction());
            }
        }

        //系统消息（新）
        if (extraObject instanceof NewSystemMessageVo) {
            // The click event is logged before the action check, so it fires even when there is no
            // action to open.
            OfficeEvents.onEvent(ClickEvents.sysmessageAdminsuccessClick);
            NewSystemMessageVo newSystemMessageVo = (NewSystemMessageVo) extraObject;
            if (newSystemMessageVo.systemVo != null && !TextUtils.isEmpty(newSystemMessageVo.systemVo.getAction())) {
                CommonRedirectActivity.start(context, newSystemMessageVo.systemVo.getAction());
            }
        }

        //应用消息
        if (extraObject instanceof AppMessageVo) {
            AppMessageVo appMessageVo = (AppMessageVo) extraObject;
            AppMsgVo appMsgVo = appMessageVo.appMsgVo;
            // Application messages navigate only when their inner object has a non-empty action;
            // otherwise the click just leaves the conversation update above.
            if (appMsgVo != null && !TextUtils.isEmpty(appMsgVo.getAction())) {
                CommonRedirectActivity.start(context, appMsgVo.getAction());
            }
        }
    }

    /**
     * Fits a picture into a box: the longer side becomes maxSize, the other side scales in
     * proportion with integer division, and it is then raised to at least minSize. The mask view
     * gets the same size so that it covers the image exactly. A zero dimension leaves both views
     * unchanged.
     */
    protected void adjustImageSize(int imageWidth, int imageHeight, ImageView imageView, View maskView) {
        if (imageWidth == 0 || imageHeight == 0) {
            return;
        }
        int maxSize = context.getResources().getDimensionPixelSize(
                com.belrebex.ysx.R.dimen.chat_picture_size);
        int minSize = context.getResources().getDimensionPixelSize(
                com.belrebex.ysx.R.dimen.chat_picture_min_size);

        ViewGroup.LayoutParams lp = imageView.getLayoutParams();

        int width;
        int height;
        // Example with max 300 and min 100: 1200×200 gives width 300 and height 200·300/1200=50,
        // raised to 100. 400×800 gives height 300 and width 150. A square image takes the else
        // branch.
        if (imageWidth > imageHeight) {
            width = maxSize;
            height = imageHeight * maxSize / imageWidth;
            if (height < minSize) {
                height = minSize;
            }
        } else {
            height = maxSize;
            width = imageWidth * maxSize / imageHeight;
            if (width < minSize) {
                width = minSize;
            }
        }

        lp.width = width;
        lp.height = height;
        imageView.setLayoutParams(lp);

        ViewGroup.LayoutParams maskParams = maskView.getLayoutParams();
        maskParams.width = width;
        maskParams.height = height;
        maskView.setLayoutParams(maskParams);
    }

    /**
     * Same sizing rule as adjustImageSize, using the dimensions stored on the custom smiley. A
     * null smiley or a zero dimension leaves the views as they are.
     */
    protected void adjustSmileSize(CustomSmileVo customSmileVo, ImageView imageView, View maskView) {
        if (customSmileVo == null) {
            return;
        }

        int imageWidth = customSmileVo.getWidth();
        int imageHeight = customSmileVo.getHeight();

        if (imageWidth == 0 || imageHeight == 0) {
            return;
        }
        int maxSize = context.getResources().getDimensionPixelSize(
                com.belrebex.ysx.R.dimen.chat_picture_size);
        int minSize = context.getResources().getDimensionPixelSize(
                com.belrebex.ysx.R.dimen.chat_picture_min_size);

        ViewGroup.LayoutParams lp = imageView.getLayoutParams();

        int width;
        int height;
        if (imageWidth > imageHeight) {
            width = maxSize;
            height = imageHeight * maxSize / imageWidth;
            if (height < minSize) {
                height = minSize;
            }
        } else {
            height = maxSize;
            width = imageWidth * maxSize / imageHeight;
            if (width < minSize) {
                width = minSize;
            }
        }

        lp.width = width;
        lp.height = height;
        imageView.setLayoutParams(lp);

        ViewGroup.LayoutParams maskParams = maskView.getLayoutParams();
        maskParams.width = width;
        maskParams.height = height;
        maskView.setLayoutParams(maskParams);


    }

    /**
     * Returns true and loads the bundled image when the text maps to a local image; false tells
     * the caller to render the content some other way.
     */
    public static boolean loadImageByName(String content, SimpleDraweeView dimeImage) {
        LocalImage localImage = TextFormatUtils.getLocalImage(content);
        if (localImage != null) {
            loadLocalImage(localImage, dimeImage);
            return true;
        }
        return false;
    }

    public static void loadLocalImage(LocalImage localImage, SimpleDraweeView imageView) {
        Uri imageUri = Uri.parse("res://com.belrebex.dajuhe.hnsgh/" + localImage.path);
        imageView.getHierarchy().setPlaceholderImage(localImage.placeholderRes);

        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(imageUri)
                .build();
        imageView.setController(
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setAutoPlayAnimations(true)
                        .build());
    }


    /**
     * Sizes and loads a built-in smiley; a null smileVo leaves the view untouched. The default is
     * a 100 dp square. A smiley found locally is sized from its percent, or else its size in dp.
     * One not found locally loads from the server by digest at the default size.
     */
    public static void loadSmile(SmileMessageVo smileMessageVo, SimpleDraweeView imageView) {
        SmileVo smileVo = smileMessageVo.smileVo;
        if (smileVo != null) {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = AppUtils.dpToPx(AppContext.getApplication(), 100);
            lp.height = lp.width;

            LocalImage localImage = TextFormatUtils.getLocalImageByMd5(smileVo.getMd5());
            if (localImage != null) {
                // Percent maps to 150 dp at 100, with a 40 dp floor. Example: percent 50 gives 75
                // dp; percent 20 gives 30, which is raised to 40 dp. The width is always copied to
                // the height.
                if (smileVo.getPercent() > 0) {
                    int maxWidth = smileVo.getPercent() * 150 / 100;
                    if (AppUtils.dpToPx(AppContext.getApplication(), 40) > AppUtils.dpToPx(AppContext.getApplication(), maxWidth)) {
                        lp.width = AppUtils.dpToPx(AppContext.getApplication(), 40);
                    } else {
                        lp.width = AppUtils.dpToPx(AppContext.getApplication(), maxWidth);
                    }
                    lp.height = lp.width;
                } else if (smileVo.getSize() > 0) {
                    lp.width = AppUtils.dpToPx(AppContext.getApplication(), smileVo.getSize());
                    lp.height = lp.width;
                }

                imageView.setLayoutParams(lp);
                loadLocalImage(localImage, imageView);
            } else {
                imageView.setLayoutParams(lp);
                // The GIF digest is preferred and the plain digest is the fallback. If both are
                // empty, no request is made, but the layout size has already been applied.
                String md5 = smileVo.getGifMd5();
                if (TextUtils.isEmpty(md5)) {
                    md5 = smileVo.getMd5();
                }
                if (!TextUtils.isEmpty(md5)) {
                    ImageRequest imageRequest = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(ServerUrls.baseUrl + "sfs/expression?digest=" + md5))
                            .build();
                    imageView.setController(
                            Fresco.newDraweeControllerBuilder()
                                    .setImageRequest(imageRequest)
                                    .setAutoPlayAnimations(true)
                                    .build());
                }
            }

        }
    }

    /**
     * Loads a remote picture into a Fresco view with the chat placeholder; an empty URL returns
     * without changing the view.
     */
    protected void loadNetworkImage(String url, SimpleDraweeView imageView) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // For URLs on this CDN host that have no query yet, a resize query is appended from the
        // view's layout size. A non-positive width or height, as with MATCH_PARENT or
        // WRAP_CONTENT, falls back to screen width minus 20 dp and to 150 dp. Example: width −1 on
        // a 1080 px screen at density 3 gives w/1020, and height −2 gives h/450.
        if (url.contains("qiniucdn.com") && !url.contains("?")) {
            int width = imageView.getLayoutParams().width;
            if (width <= 0) {
                width = context.getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(context, 20);
            }
            int height = imageView.getLayoutParams().height;
            if (height <= 0) {
                height = AppUtils.dpToPx(context, 150);
            }

            url = url + "?imageView2/1/w/" + width + "/h/" + height;
        }

        // Any failure while parsing or building the request is swallowed, so a bad URL just leaves
        // the view as it was.
        try {
            Uri imageUri = Uri.parse(url);
            imageView.getHierarchy().setPlaceholderImage(R.drawable.chat_picture_holder);

            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(imageUri)
                    .build();
            imageView.setController(
                    Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .setAutoPlayAnimations(true)
                            .build());


        } catch (Exception ex) {
            //nothing to do
        }
    }

    /**
     * Sends a read receipt only for messages that ask for one (isNeedBack or isBida), that another
     * user sent, and that are neither read nor already acknowledged. Example: a received isBida
     * message with isRead false is wrapped in a one-item list and passed to its conversation's
     * ackReadMessages.
     */
    protected void markAsRead(MessageVo messageVo) {
        //就是需要读的消息
        if (messageVo.isNeedBack || messageVo.isBida) {
            if (!TextUtils.isEmpty(messageVo.sendId)) {
                //不是本人的消息
                if (!messageVo.sendId.equals(AccountManager.getInstance().getUserId())) {
                    //没读过
                    if (!messageVo.isRead && !messageVo.isReadSuccess) {
                        List<MessageVo> vos = new ArrayList<>();
                        vos.add(messageVo);
                        DataManagerHub.getInstance().getImData().getConversation(messageVo.cid).ackReadMessages(vos);
                    }
                }
            }
        }
    }

    /**
     * Null or empty text hides the view without clearing its old text; any other text shows it.
     */
    public static void setTextOrHide(TextView textView, String content) {
        if (!TextUtils.isEmpty(content)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(content);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Casts the holder's context to Activity, so the holder must have been built with an Activity
     * context for this call to work.
     */
    public void showSelectableText(TextView textView) {
        TextLinkHelper.getInstance().linkify((Activity) context, textView);
    }

    /**
     * isMe is unboxed, so it must not be null. True selects the filled own-side bubble; false
     * selects the white other-side one.
     */
    protected void setBubbleBackground(View bubble, Boolean isMe) {
        if (isMe) {
            bubble.setBackgroundResource(R.drawable.xx_qp_me_red_feedback);
        } else {
            bubble.setBackgroundResource(R.drawable.xx_qp_other_white);
        }
    }

    /**
     * Bordered variant of the bubble choice above, with the same non-null requirement on isMe.
     */
    protected void setBubbleBorderBackground(View bubble, Boolean isMe) {
        if (isMe) {
            bubble.setBackgroundResource(R.drawable.xx_qp_me_red_border);
        } else {
            bubble.setBackgroundResource(R.drawable.xx_qp_other_white_border);
        }
    }
}
