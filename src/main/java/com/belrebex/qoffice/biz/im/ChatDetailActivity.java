/*
 * Runs one chat screen. It reads the conversation id, name and type from the intent built by the
 * static start methods, gets a ChatConversation for that id, and shows its messages in a
 * pull-to-refresh list drawn by a MessageAdapter. The list is filled first from the stored
 * messages and is then redrawn from EventReceiveMessage events on the EventBus, which also decide
 * where the list scrolls. The input bar lives in an InputFragment, and its callbacks (send,
 * delete, collect, forward) act on the typed text or on the messages selected in edit mode. The
 * panel under the bar switches between the keyboard, a smile pager and a "+" pager of pickers;
 * each picker is started for a result, and onActivityResult turns what it returns into a send call
 * on the conversation. The screen registers as the open chat with ConversationManagerImpl and on
 * the bus in onCreate, and undoes both in onDestroy.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.db.entity.CustomSmileEntity;
import com.belrebex.base.core.model.MailShareVO;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.ImageCropHelper;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.fonticon.FontIconTextView;
import com.belrebex.base.core.widget.fonticon.FontIconWidget;
import com.belrebex.base.core.widget.refreshlist.PullToRefreshListView;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.BitmapUtils;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.ImageUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.rollviewpager.hintview.CommonHintView;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.PictureVoFactory;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventReceiveMessage;
import com.belrebex.core.eventbus.EventVoiceFinish;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.widget.ChatBgView;
import com.belrebex.core.widget.audio.AudioRecorderButton;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.core.widget.inputbar.ChatVoiceView;
import com.belrebex.core.widget.inputbar.SmileBar;
import com.belrebex.protocol.emailshare.EmailInfo;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.adapter.BackgroundAdapter;
import com.belrebex.qoffice.biz.im.adapter.ChatAddAdapter;
import com.belrebex.qoffice.biz.im.adapter.EmojAdapter;
import com.belrebex.qoffice.biz.im.adapter.EmojView.EmojBigSmileFragment;
import com.belrebex.qoffice.biz.im.adapter.EmojView.EmojCustomFragment;
import com.belrebex.qoffice.biz.im.adapter.EmojView.EmojSmileFragment;
import com.belrebex.qoffice.biz.im.adapter.MessageAdapter;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.data.impl.ConversationManagerImpl;
import com.belrebex.qoffice.biz.im.fragment.InputFragment;
import com.belrebex.qoffice.biz.im.mention.EmojiItem;
import com.belrebex.qoffice.biz.im.mention.LabelCount;
import com.belrebex.qoffice.biz.im.model.AudioMessageVo;
import com.belrebex.qoffice.biz.im.model.AudioVo;
import com.belrebex.qoffice.biz.im.model.CardVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.ImVoteVo;
import com.belrebex.qoffice.biz.im.model.MailVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.im.model.PositionVo;
import com.belrebex.qoffice.biz.im.model.ReplyVo;
import com.belrebex.qoffice.biz.im.model.SmileVo;
import com.belrebex.qoffice.biz.im.model.VedioVo;
import com.belrebex.qoffice.biz.im.presenter.MessagePresenter;
import com.belrebex.qoffice.biz.im.presenter.ResultView;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.navigation.PositionSendActivity;
import com.belrebex.qoffice.biz.rolodex.SelectRolodexActivity;
import com.belrebex.qoffice.biz.selectfile.DiskUploadSelectActivity;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.selector.MultiVideoSelectorActivity;
import com.belrebex.qoffice.biz.vote.ActCreateNewVote;
import com.belrebex.qoffice.biz.vote.model.VoteUser;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chat screen: one conversation (type 1 single, 2 group) opened by its cid.
 */
public class ChatDetailActivity extends SwipeBackActivity<MessagePresenter> implements ResultView, InputFragment.InputListener {
    /**
     * Position of the voice message that should start playing once its row is bound; -1 for none.
     */
    public static int voicePlayingPosition = -1;

    /** The "+" panel's pickers, each sending what it returns (onActivityResult). */
    private static final int REQUEST_PICTURE = 1;
    /**
     * Each constant is both the request code passed to its picker and the value openPicker and
     * onActivityResult switch on.
     */
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_VIDEO = 3;
    private static final int REQUEST_FILE = 4;
    private static final int REQUEST_POSITION = 5;
    private static final int REQUEST_CARD = 6;
    private static final int REQUEST_VOTE = 7;
    private static final int REQUEST_BIDA = 8;
    /** The custom sticker screen, opened from the custom page's add cell; it gives no result. */
    private static final int REQUEST_SMILE = 9;

    /**
     * Opens a chat with no name in the intent, so onCreate takes the name from the conversation.
     */
    public static void startChatById(Context context, String cid, int type) {
        context.startActivity(intent(context, cid, null, type));
    }

    public static void start(Context context, String uid, String name) {
        // A chat started from a user id is a single chat (type 1), and that id is its cid.
        start(context, uid, name, 1);
    }

    public static void start(Context context, String cid, String name, int type) {
        context.startActivity(intent(context, cid, name, type));
    }

    /**
     * Opens at the message sent at the given time. From the in-chat search the chat below it is
     * replaced, so the back stack holds one chat screen.
     */
    public static void startAtTime(Context context, String cid, String name, int type, long time, boolean fromChatSearch) {
        // The time is read when the first isInit event arrives; with 0 or no time the list opens
        // at its end.
        Intent intent = intent(context, cid, name, type).putExtra("time", time);
        if (fromChatSearch) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    public static void startWithText(Context context, String uid, String name, int type, String text) {
        context.startActivity(intent(context, uid, name, type).putExtra("text", text));
    }

    public static void startWithMainOption(Context context, String cid, int type, boolean toMain) {
        startWithMainFlag(context, cid, null, type, toMain);
    }

    public static void startWithMainFlag(Context context, String cid, String name, int type, boolean toMain) {
        // With toMain set, leaving this screen through onBackClick opens MainActivity before the
        // screen closes.
        context.startActivity(intent(context, cid, name, type).putExtra("toMain", toMain));
    }

    public static void startWithMail(Context context, String cid, String name, int type, MailShareVO mail) {
        // The mail is only shown in the share bar here; it is sent when sendMail runs.
        context.startActivity(intent(context, cid, name, type).putExtra("mail", mail));
    }

    public static void startWithMailNoName(Context context, String cid, int type, MailShareVO mail) {
        startWithMail(context, cid, null, type, mail);
    }

    public static void startWithForward(Context context, String cid, String name, int type, ForwardMessageVo forward, boolean toMain) {
        // onCreate sends the forwarded message once, right after it builds the conversation,
        // without waiting for the list to load.
        context.startActivity(intent(context, cid, name, type).putExtra("forward", forward).putExtra("toMain", toMain));
    }

    public static void startBida(Context context, String uid, String name) {
        // bida makes the text and voice messages this screen sends carry the bida flag; this
        // starter opens a single chat (1), startBidaChat a group (2).
        context.startActivity(intent(context, uid, name, 1).putExtra("bida", true));
    }

    public static void startBidaChat(Context context, String cid) {
        context.startActivity(intent(context, cid, null, 2).putExtra("bida", true));
    }

    public static void startBidaWithMain(Context context, String cid, String name, int type, boolean toMain) {
        context.startActivity(intent(context, cid, name, type).putExtra("bida", true).putExtra("toMain", toMain));
    }

    /**
     * Every starter goes through here; cid, name and type are the extras onCreate reads, and a
     * null name is stored as it is.
     */
    private static Intent intent(Context context, String cid, String name, int type) {
        Intent intent = new Intent(context, ChatDetailActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        return intent;
    }

    ImageView setIcon;
    View mBack;
    TextView mTitleView;
    View mMiView;
    View mAddLayout;
    CommonHintView mHintView;
    ViewPager mAddViewPage;
    View mFaceLayout;
    ViewPager mFaceViewPage;
    CommonHintView mHintSmile;
    LinearLayout ll_pic_shortcut;
    SimpleDraweeView im_pic_shortcut;
    KPSwitchPanelLinearLayout mPanelLy;
    PullToRefreshListView mPullRefreshListView;
    FontIconTextView mDetailView;
    FontIconTextView mPhoneView;
    FontIconTextView mSecurityView;
    SmileBar mSmileBar;
    TextView mNewChatTextView;
    View mailLayout;
    TextView mailSubjectTV;
    TextView mailContentTV;
    View mReplyLayout;
    TextView mReplyText;
    View mReplyDivide;
    FontIconWidget mReplyClose;
    ChatBgView mMaskView;
    TextView memberStatus;
    View mRecorderLayout;
    TextView mDeleteIcon;
    TextView mStateView;
    TextView mTimeView;
    ChatVoiceView mVoiceView;
    ImageView mZanImage;
    View mNoticeLayout;
    TextView mNoticeTitleContent;
    TextView mNoticeContent;
    TextView mNoticeIcon;
    TextView mNoticeCloce;
    TextView mNoticeTitleIcon;
    View mNoticeTitleName;
    LottieAnimationView animationView;
    LottieAnimationView birthAnimationView;

    /**
     * The conversation id. In a single chat it is the other user's id, in a group the group id,
     * which is why showGroupState and onForwardClick parse it as a long when type is 2.
     */
    private String cid;
    private String name;
    /**
     * 1 for a single chat, 2 for a group; onCreate uses 1 when the intent has no type.
     */
    private int type;
    private boolean bida;
    /**
     * The unread count as it was when the screen opened; it drives the "new messages" hint and the
     * jump in clickUnread.
     */
    private int unreadCount;
    private ChatConversation conversation;
    /**
     * The list the adapter draws. showMessages replaces its content in place, so the adapter keeps
     * the same instance and only needs notifyDataSetChanged.
     */
    private final List<MessageVo> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private InputFragment inputFragment;
    /**
     * The message being replied to. It is set from the long-press menu, sent with the next text in
     * onSendClick, and cleared by replyClose.
     */
    private ReplyVo reply;
    private MailShareVO mail;
    private EmojAdapter emojAdapter;
    private List<LabelCount> addItems;
    /**
     * The file the camera writes to; openPicker chooses it and onActivityResult reads the photo
     * from it.
     */
    private String cameraPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_detail;
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        cid = intent.getStringExtra("cid");
        // A screen started without a cid has no conversation to show, so it closes at once, before
        // the bus registration and the open-chat mark below.
        if (TextUtils.isEmpty(cid)) {
            finish();
            return;
        }
        type = intent.getIntExtra("type", 1);
        bida = intent.getBooleanExtra("bida", false);
        // The hub builds the message source for this cid and type, and it is used here as a
        // ChatConversation.
        conversation = (ChatConversation) DataManagerHub.getInstance().getImData().createMessageSource(cid, null, type);
        name = intent.getStringExtra("name");
        // A name from the intent wins and is stored on the conversation; otherwise the
        // conversation's own name titles the screen.
        if (TextUtils.isEmpty(name)) {
            name = conversation.getChatName();
        } else {
            conversation.setName(name);
        }
        // Read before updateMessages clears it, for the "new messages" hint.
        unreadCount = conversation.getUnreadCount();
        // Marks this cid as the chat on screen; onDestroy clears the mark only if no other chat
        // has taken it since.
        ConversationManagerImpl.getInstance().setCurrentGroupId(cid);
        EventBus.getDefault().register(this);
        mTitleView.setText(name);
        // The phone button shows only in a single chat whose cid is all digits, which is what lets
        // clickPhone parse the cid as a long.
        mPhoneView.setVisibility(type == 1 && TextUtils.isDigitsOnly(cid) ? View.VISIBLE : View.GONE);
        showGroupState();
        showMail((MailShareVO) intent.getParcelableExtra("mail"));
        // The adapter draws the shared messages list and reports long presses to messageLongClick,
        // which opens the reply, forward, delete and more menu.
        adapter = new MessageAdapter(this, messages, conversation, messageLongClick, null, null, getPresenter());
        mPullRefreshListView.getRefreshableView().setAdapter(adapter);
        mPullRefreshListView.setOnRefreshListener(this::loadOlderMessages);
        // A chat the system recreates has its input bar back already; a second one is not added.
        inputFragment = (InputFragment) getSupportFragmentManager().findFragmentById(R.id.input_layout);
        if (inputFragment == null) {
            inputFragment = InputFragment.newInstance(this);
            getSupportFragmentManager().beginTransaction().add(R.id.input_layout, inputFragment).commit();
        }
        // The stored messages show first; updateMessages then syncs with the server and posts an
        // isInit event with the merged list.
        disposables.add(conversation.loadMessages(0).subscribe(list -> {
            showMessages(list);
            conversation.updateMessages(list, 0);
        }, e -> ToastUtils.showToast(this, e.getMessage())));
        // A forwarded message arrives in the intent as a ForwardMessageVo and is sent with this
        // screen's bida flag.
        ForwardMessageVo forward = intent.getParcelableExtra("forward");
        if (forward != null) {
            conversation.sendForwardMessage(forward, false, bida);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The mark is cleared only while it still names this cid: a newer chat screen, such as the
        // group opened by onGroupJoined, may have set its own id, which must stay. The null check
        // covers a screen that closed early for want of a cid.
        if (cid != null && cid.equals(ConversationManagerImpl.getInstance().getCurrentGroupId())) {
            ConversationManagerImpl.getInstance().setCurrentGroupId(null);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the title bar's back, so in edit mode it first
        // leaves edit mode.
        onBackClick();
    }

    private void showGroupState() {
        // Only a group chat (type 2) looks up its group. For a single chat the group is null, and
        // the security, mask and notice views all hide.
        GroupVo group = type == 2 ? DataManagerHub.getInstance().getContactsCache().getGroup(Long.parseLong(cid)) : null;
        mSecurityView.setVisibility(group != null && group.isSecurit ? View.VISIBLE : View.GONE);
        mMaskView.setVisibility(group != null && group.backMask ? View.VISIBLE : View.GONE);
        mNoticeLayout.setVisibility(group != null && !TextUtils.isEmpty(group.notice) ? View.VISIBLE : View.GONE);
        mNoticeContent.setText(group != null ? group.notice : null);
        // The chat background is a position in BackgroundAdapter.
        String background = conversation.getChatBackground();
        if (!TextUtils.isEmpty(background) && TextUtils.isDigitsOnly(background)) {
            // The stored value is an index into BackgroundAdapter.backgroundIds, e.g. "3" picks
            // the fourth background; an empty value or one with other characters leaves the list's
            // background as it is.
            mPullRefreshListView.setBackgroundResource(BackgroundAdapter.backgroundIds[Integer.parseInt(background)]);
        }
    }

    private void showMail(MailShareVO vo) {
        // Kept in mail so sendMail knows what to upload; null hides the share bar.
        mail = vo;
        mailLayout.setVisibility(vo == null ? View.GONE : View.VISIBLE);
        if (vo != null) {
            mailSubjectTV.setText(vo.subject);
            mailContentTV.setText(vo.preview);
        }
    }

    /**
     * Replaces the list content, then acks as read each unread message that another user sent and
     * resets this chat's unread count in the hub; messages without a sender, or sent by this user,
     * are not acked.
     */
    private void showMessages(List<MessageVo> list) {
        messages.clear();
        messages.addAll(list);
        adapter.notifyDataSetChanged();
        List<MessageVo> unread = new ArrayList<>();
        String me = AccountManager.getInstance().getUserId();
        for (MessageVo vo : messages) {
            if (!vo.isRead && vo.sendId != null && !vo.sendId.equals(me)) {
                unread.add(vo);
            }
        }
        conversation.ackReadMessages(unread);
        DataManagerHub.getInstance().getImData().clearUnreadCount(cid);
    }

    /** Pull to refresh: the conversation loads the messages before the first one shown. */
    private void loadOlderMessages() {
        // The first message shown is passed as the anchor, or null when the list is empty; the
        // refresh is ended on success and on failure alike, so the spinner does not stay.
        conversation.sendMessage(messages.isEmpty() ? null : messages.get(0), new DataCallback<Void>() {
            @Override
            public void onDataReceived(Void data) {
                mPullRefreshListView.onRefreshComplete(false, true);
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                mPullRefreshListView.onRefreshComplete(false, true);
            }
        });
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventReceiveMessage event) {
        // Events for other conversations are ignored.
        if (!cid.equals(event.cid)) {
            return;
        }
        // Without a list the event tells of a change in place, such as the server's id and time
        // for a sent message: the conversation posts its messages again, in their order.
        if (event.list == null) {
            conversation.postMessageEvent(new EventReceiveMessage());
            return;
        }
        ListView listView = mPullRefreshListView.getRefreshableView();
        int first = listView.getFirstVisiblePosition();
        // Measured before the list changes: the user counts as at the bottom when the last visible
        // row is one of the last two, e.g. with 50 rows the last visible must be 48 or 49. Only
        // then does a plain new message scroll the list down.
        boolean atBottom = listView.getLastVisiblePosition() >= listView.getCount() - 2;
        showMessages(event.list);
        // isAdd means older messages were put at the top. Moving the selection by addOldCounts
        // keeps the same row in view, e.g. first visible 0 and 20 added gives selection 20.
        if (event.isAdd) {
            listView.setSelection(first + event.addOldCounts);
        } else if (event.isInit) {
            // startAtTime opens at the first message sent at or after the given time.
            long time = getIntent().getLongExtra("time", 0);
            // With no time, or with no message sent that late, position stays at messages.size(),
            // the end of the list.
            int position = messages.size();
            for (int i = 0; time > 0 && i < messages.size(); i++) {
                if (messages.get(i).sendTime >= time) {
                    position = i;
                    break;
                }
            }
            listView.setSelection(position);
            // The hint shows the count saved in onCreate, e.g. "7 unread", and clickUnread jumps
            // to those messages.
            if (unreadCount > 0) {
                mNewChatTextView.setText(getString(R.string.unread_count, unreadCount));
                mNewChatTextView.setVisibility(View.VISIBLE);
            }
        } else if (atBottom) {
            // Other updates move the list only if the user was already at the bottom, so reading
            // older messages is not interrupted.
            listView.setSelection(listView.getCount() - 1);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventConversationChange event) {
        // A change to this conversation redraws the security, mask, notice and background views.
        if (cid.equals(event.cid)) {
            showGroupState();
        }
    }

    /** After a voice message ends, the next unheard received one plays. */
    @SuppressWarnings("unused")
    public void onEventMainThread(EventVoiceFinish event) {
        String me = AccountManager.getInstance().getUserId();
        // Searches only after the message that ended, in list order, and stops at the first match.
        // voicePlayingPosition is static, so the adapter sees it when it binds that row; if no
        // unheard received voice message follows, nothing plays.
        for (int i = event.position + 1; i < messages.size(); i++) {
            MessageVo vo = messages.get(i);
            if (vo instanceof AudioMessageVo && !me.equals(vo.sendId) && ((AudioMessageVo) vo).audio != null
                    && !((AudioMessageVo) vo).audio.isRead()) {
                voicePlayingPosition = i;
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    private final View.OnLongClickListener messageLongClick = v -> {
        // A view without a MessageVo tag gets no menu, and returning true still consumes the long
        // press.
        if (!(v.getTag() instanceof MessageVo)) {
            return true;
        }
        MessageVo message = (MessageVo) v.getTag();
        // Menu positions: 0 reply, 1 forward, 2 delete, 3 more (multi-select). The branches below
        // go by these indices, so the order of this list must match them.
        OptionListDialog dialog = new OptionListDialog(this, Arrays.asList(getString(R.string.reply),
                getString(R.string.forward), getString(R.string.delete), getString(R.string.more)));
        dialog.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (position == 0) {
                // The reply is only prepared here and shown in the reply bar; the message itself
                // goes with the next text in onSendClick.
                reply = new ReplyVo();
                reply.setUid(message.sendId);
                reply.setName(message.name);
                reply.setContent(message.content);
                reply.setTime(message.sendTime);
                mReplyText.setText(message.name + ": " + message.content);
                mReplyLayout.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                SelectChatActivity.startWithMessage(this, ForwardMessageConverter.convert(message, 0));
            } else if (position == 2) {
                // Deleting goes through the conversation, with a new mutable list that holds just
                // this message.
                conversation.removeMessages(new ArrayList<>(Arrays.asList(message)));
            } else {
                // More turns on check mode with this message already selected and switches the
                // input bar to its edit actions (delete, collect, forward).
                adapter.setCheckMode(true);
                adapter.addSelectedMessage(message);
                adapter.notifyDataSetChanged();
                inputFragment.setEditMode(true);
            }
        });
        dialog.show();
        return true;
    };

    private final AudioRecorderButton.AudioFinishRecorderListener recorderListener = new AudioRecorderButton.AudioFinishRecorderListener() {
        @Override
        public void onStateChanged(int state) {
            // State 0 hides the recording overlay. State 3 shows the delete icon and the
            // release-to-cancel text; any other state shows the recording text.
            mRecorderLayout.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
            mDeleteIcon.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
            mStateView.setText(state == 3 ? R.string.str_recorder_want_cancel : R.string.str_recorder_recording);
        }

        @Override
        public void onVolumeChanged(int amplitude, int elapsedTimeInSeconds) {
            // Shows whole seconds with a seconds mark, e.g. 12 becomes 12".
            mTimeView.setText(elapsedTimeInSeconds + "\"");
        }

        @Override
        public void onRecordFinished(int seconds, String localUrl, int[] amplitudes) {
            AudioVo audio = new AudioVo();
            audio.setPath(localUrl);
            audio.setDuration(seconds);
            // The finished clip is sent with this screen's bida flag.
            conversation.sendAudio(audio, false, bida);
        }
    };

    @Override
    public void onViewReady() {
        // Text passed by startWithText fills the input field.
        String text = getIntent().getStringExtra("text");
        if (text != null) {
            inputFragment.getInputText().setText(text);
        }
        inputFragment.getAudioButton().setAudioFinishRecorderListenter(recorderListener);
        // The voice button switches the bar between the text field and the hold-to-talk button.
        inputFragment.getVoiceButton().setOnClickListener(v -> {
            // voice is true when the hold-to-talk button is hidden, so each tap swaps which of the
            // two shows.
            boolean voice = inputFragment.getAudioButton().getVisibility() != View.VISIBLE;
            inputFragment.getAudioButton().setVisibility(voice ? View.VISIBLE : View.GONE);
            inputFragment.getTextLayout().setVisibility(voice ? View.GONE : View.VISIBLE);
        });
        // The panel below the input takes the keyboard's height (the smallest the panel library
        // allows until a keyboard has shown), and its pages are sized to it.
        int panelHeight = KeyboardUtil.getValidPanelHeight(this);
        mPanelLy.refreshHeight(panelHeight);
        initSmilePanel(panelHeight);
        initAddPanel(panelHeight);
        // The emoji and "+" buttons open their part of the panel in place of the keyboard; a second
        // tap brings the keyboard back.
        KeyboardUtil.attach(this, mPanelLy);
        KPSwitchConflictUtil.attach(mPanelLy, inputFragment.getInputText(),
                new KPSwitchConflictUtil.SubPanelAndTrigger(mAddLayout, inputFragment.getAddButton()),
                new KPSwitchConflictUtil.SubPanelAndTrigger(mFaceLayout, inputFragment.getSmileButton()));
    }

    /**
     * The smile panel: the small emoji go into the text, a big smile or a custom one is sent at
     * once; the smile bar below turns the pager to a set, or opens the smile manager.
     */
    private void initSmilePanel(int panelHeight) {
        // The custom stickers are read once here; onActivityResult reloads them after the sticker
        // screen closes.
        List<CustomSmileEntity> customSmiles = DataManagerHub.getInstance().getImChatData().getSmiles();
        emojAdapter = new EmojAdapter(getSupportFragmentManager(), mSmileBar.getBarIds(), emojSelectListener,
                bigSmileListener, customSmileListener, panelHeight, customSmiles);
        mFaceViewPage.setAdapter(emojAdapter);
        // A bar tap turns the pager to the first page of the set with that icon.
        mSmileBar.setOnBarClickListener(iconResId -> mFaceViewPage.setCurrentItem(emojAdapter.getBarStart(iconResId)));
        mFaceViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSmilePage(position);
            }
        });
        // The first page gets its bar mark and dots at once, without waiting for a page change.
        showSmilePage(0);
    }

    /** The dots count the pages of the set shown, whose icon the smile bar marks. */
    private void showSmilePage(int position) {
        // position counts pages over all sets. getPageIndex picks the set holding the page, and
        // the dot index is the offset into that set, e.g. a set starting at page 3 with position 5
        // marks its third dot.
        mSmileBar.setSelectedBar(emojAdapter.fragments.get(emojAdapter.getPageIndex(position)).getIconResId());
        mHintSmile.setImageCount(emojAdapter.getPageItemCount(position));
        mHintSmile.setSelection(position - emojAdapter.getPageStart(position));
    }

    private final EmojSmileFragment.OnEmojSelectListener emojSelectListener = new EmojSmileFragment.OnEmojSelectListener() {
        @Override
        public void onEmojSelected(String key) {
            // getSelectionStart is -1 when the field has no cursor, so the emoji then goes at the
            // start.
            int start = Math.max(inputFragment.getInputText().getSelectionStart(), 0);
            // The tag is inserted already formatted, so the field shows the emoji image in place
            // of the tag text.
            inputFragment.getInputText().getText().insert(start, TextFormatUtils.formatText(ChatDetailActivity.this, key));
        }

        @Override
        public void onDeleteClick() {
            // A delete key press lets the field remove what is before the cursor, as typing delete
            // would.
            inputFragment.getInputText().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
    };

    private final EmojBigSmileFragment.OnSmileClickListener bigSmileListener = (des, md5, md5Gif, bigSmileNum) -> {
        SmileVo smile = new SmileVo(md5, md5Gif);
        // The pack's number goes into the smile's size.
        smile.setSize(bigSmileNum);
        conversation.sendSmile(des, smile, false);
    };

    private final EmojCustomFragment.OnCustomSmileListener customSmileListener = new EmojCustomFragment.OnCustomSmileListener() {
        @Override
        public void onAddClick() {
            // onActivityResult refreshes the custom pages for REQUEST_SMILE whatever the result
            // code.
            startActivityForResult(new Intent(ChatDetailActivity.this, CustomSmileActivity.class), REQUEST_SMILE);
        }

        @Override
        public void onCustomSmileClick(CustomSmileEntity entity) {
            conversation.sendCustomSmile(entity, false);
        }
    };

    /** The "+" panel: one entry for each kind of message the pickers give, by its icon. */
    private void initAddPanel(int panelHeight) {
        // The third argument of each entry is its request code, which openPicker switches on; the
        // order of the list is the order in the pager.
        addItems = Arrays.asList(
                new LabelCount(getString(R.string.chat_add_picture), R.drawable.chat_add_picture, REQUEST_PICTURE),
                new LabelCount(getString(R.string.chat_add_camera), R.drawable.camera, REQUEST_CAMERA),
                new LabelCount(getString(R.string.chat_add_video), R.drawable.chat_add_video, REQUEST_VIDEO),
                new LabelCount(getString(R.string.chat_add_file), R.drawable.chat_add_file, REQUEST_FILE),
                new LabelCount(getString(R.string.chat_add_location), R.drawable.chat_add_location, REQUEST_POSITION),
                new LabelCount(getString(R.string.chat_add_card), R.drawable.chat_add_card, REQUEST_CARD),
                new LabelCount(getString(R.string.chat_add_vote), R.drawable.chat_add_vote, REQUEST_VOTE),
                new LabelCount(getString(R.string.chat_add_bida), R.drawable.chat_add_bida, REQUEST_BIDA));
        ChatAddAdapter addAdapter = new ChatAddAdapter(getSupportFragmentManager(), this::onAddItemClick, addItems, panelHeight);
        mAddViewPage.setAdapter(addAdapter);
        // The dots count the pager's pages.
        mHintView.setImageCount(addAdapter.getCount());
        mAddViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mHintView.setSelection(position);
            }
        });
    }

    /** ChatAddFragment tags each entry with its icon. */
    private void onAddItemClick(View v) {
        for (LabelCount item : addItems) {
            // The tapped view's tag is compared with each entry; a match hides the panel and
            // keyboard, then opens that entry's picker.
            if (item.count == (Integer) v.getTag()) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelLy);
                openPicker(item.type);
            }
        }
    }

    private void openPicker(int requestCode) {
        switch (requestCode) {
            case REQUEST_PICTURE:
                // Up to 9 pictures, videos or files can be picked at a time.
                MultiPictureSelectorActivity.launchWithCount(this, 0, REQUEST_PICTURE, 9);
                break;
            case REQUEST_CAMERA:
                // The path is kept in cameraPath because onActivityResult reads the photo from it.
                cameraPath = CacheDirUtils.createImageFile(this).getPath();
                ImageCropHelper.startCamera(this, cameraPath, REQUEST_CAMERA);
                break;
            case REQUEST_VIDEO:
                MultiVideoSelectorActivity.startFromAlbum(this, REQUEST_VIDEO, 9);
                break;
            case REQUEST_FILE:
                DiskUploadSelectActivity.startWithCount(this, 9, REQUEST_FILE);
                break;
            case REQUEST_POSITION:
                PositionSendActivity.start(this, REQUEST_POSITION);
                break;
            case REQUEST_CARD:
                startActivityForResult(new Intent(this, SelectRolodexActivity.class)
                        .putExtra("type", SelectRolodexActivity.TYPE_SINGLE), REQUEST_CARD);
                break;
            case REQUEST_VOTE:
                // The vote screen gets the chat's members, so the vote asks them.
                ActCreateNewVote.openFromIm(this, REQUEST_VOTE, chatMembers());
                break;
            case REQUEST_BIDA:
                // The bida input screen takes this chat's cid and type and returns either a voice
                // clip or a text.
                BidaMsgInputActivity.start(this, cid, type, REQUEST_BIDA);
                break;
        }
    }

    /** Who a vote started in this chat asks: the group's members, or the two in a single chat. */
    private ArrayList<VoteUser> chatMembers() {
        ArrayList<VoteUser> users = new ArrayList<>();
        if (type == 2) {
            // A group whose member list is not loaded gives an empty list.
            if (conversation.getGroupUsers() != null) {
                for (GroupUser member : conversation.getGroupUsers()) {
                    users.add(voteUser(member.getUserId(), member.getUserName()));
                }
            }
        } else {
            // In a single chat the two are this user and the other user, whose id is the cid.
            users.add(voteUser(AccountManager.getInstance().getUserId(), AccountManager.getInstance().getUserName()));
            users.add(voteUser(cid, name));
        }
        return users;
    }

    private static VoteUser voteUser(String uid, String name) {
        VoteUser user = new VoteUser();
        user.uid = uid;
        user.name = name;
        return user;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The custom pages are built anew from the stickers as the sticker screen left them.
        if (requestCode == REQUEST_SMILE) {
            emojAdapter.customSmiles = DataManagerHub.getInstance().getImChatData().getSmiles();
            emojAdapter.buildFragments();
            emojAdapter.notifyDataSetChanged();
        }
        // Each picker below sends only on RESULT_OK; a cancelled picker sends nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PICTURE:
                List<PictureVo> pictures = new ArrayList<>();
                // Paths that the factory cannot turn into a picture are dropped, and nothing is
                // sent when none are left.
                for (String path : data.getStringArrayExtra("bitmapUrls")) {
                    PictureVo picture = PictureVoFactory.createPictureVo(this, path);
                    if (picture != null) {
                        pictures.add(picture);
                    }
                }
                if (!pictures.isEmpty()) {
                    conversation.sendPictures(pictures, false);
                }
                break;
            case REQUEST_CAMERA:
                // The photo is read from the path chosen when the camera was opened.
                PictureVo photo = PictureVoFactory.createPictureVo(this, cameraPath);
                if (photo != null) {
                    conversation.sendPicture(photo, false);
                }
                break;
            case REQUEST_VIDEO:
                // Each picked video is sent as its own message.
                for (String path : data.getStringArrayExtra("VideoUrls")) {
                    conversation.sendVideo(videoOf(path), false);
                }
                break;
            case REQUEST_FILE:
                conversation.sendPaths(data.getStringArrayExtra("paths"), false);
                break;
            case REQUEST_POSITION:
                PositionVo position = new PositionVo();
                // A missing coordinate reads as 0.
                position.setLatitude(data.getDoubleExtra("latitude", 0));
                position.setLongitude(data.getDoubleExtra("longitude", 0));
                position.setTitle(data.getStringExtra("title"));
                position.setAddress(data.getStringExtra("address"));
                position.setPath(data.getStringExtra("path"));
                conversation.sendPosition(position, false);
                break;
            case REQUEST_CARD:
                conversation.sendCard(data.getStringExtra("content"), (CardVo) data.getParcelableExtra("card"), false);
                break;
            case REQUEST_VOTE:
                conversation.sendVote(data.getStringExtra("content"), (ImVoteVo) data.getParcelableExtra("vote"), false);
                break;
            case REQUEST_BIDA:
                // Type 1 is a voice message, 2 a text (BidaMsgInputActivity.finishWithResult).
                if (data.getIntExtra("bidaType", 2) == 1) {
                    AudioVo audio = new AudioVo();
                    audio.setPath(data.getStringExtra("audioPath"));
                    audio.setDuration(data.getIntExtra("audioLength", 0));
                    // The voice clip is sent with bida true, as is the text in the branch below.
                    conversation.sendAudio(audio, false, true);
                } else {
                    @SuppressWarnings("unchecked")
                    List<EmojiItem> atList = (List<EmojiItem>) data.getSerializableExtra("atList");
                    // The mentioned users come back as a serialized list of EmojiItem.
                    conversation.sendTextWithReply(data.getStringExtra("text"), false, atList, null, false, true);
                }
                break;
        }
    }

    /** A picked video as its message takes it: the file, its first frame as the picture, its length. */
    private VedioVo videoOf(String path) {
        VedioVo video = new VedioVo();
        video.setVedioPath(path);
        // File length in bytes; File.length gives 0 for a file that does not exist.
        video.setSize(new File(path).length());
        Bitmap frame = ImageUtils.createVideoThumbnail(path);
        if (frame != null) {
            String picture = CacheDirUtils.createImageFile(this).getPath();
            // The first frame is saved as a JPEG at quality 80 in a new cache file, and its size
            // becomes the video's width and height.
            BitmapUtils.saveJpeg(picture, frame, 80);
            video.setPicturePath(picture);
            video.setWidth(frame.getWidth());
            video.setHeight(frame.getHeight());
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is in milliseconds and is cut to whole seconds, e.g. 4500
            // becomes 4; a missing value gives 0.
            video.setDuration(millis == null ? 0 : Long.parseLong(millis) / 1000);
            retriever.release();
        } catch (Exception e) {
            // A file the platform cannot read keeps no length.
        }
        return video;
    }

    @Override
    public void onSendClick() {
        String text = inputFragment.getInputText().getText().toString();
        // Text that is only whitespace is not sent; other text is sent untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        conversation.sendTextWithReply(text, false, null, reply, false, bida);
        inputFragment.getInputText().setText("");
        // After sending, the field empties and any reply is dropped, so it is not attached to the
        // next text.
        replyClose();
    }

    private List<MessageVo> selectedMessages() {
        List<MessageVo> list = adapter.getSortedSelectedMessages();
        // A fresh list, empty when the adapter returns null, so later changes to the selection do
        // not reach it.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /**
     * Leaves check mode: the selection is cleared, the rows are redrawn and the input bar returns
     * to normal.
     */
    private void exitEditMode() {
        adapter.setCheckMode(false);
        adapter.clearSelectedMessages();
        adapter.notifyDataSetChanged();
        inputFragment.setEditMode(false);
    }

    @Override
    public void onDeleteClick() {
        conversation.removeMessages(selectedMessages());
        exitEditMode();
    }

    @Override
    public void onCollectClick() {
        for (MessageVo vo : selectedMessages()) {
            CollectionVo item = new CollectionVo();
            // The id joins the chat type and the message id, e.g. type 2 and message 345 give
            // "2_345".
            item.setUniqueId(type + "_" + vo.messageId);
            item.setUid(vo.sendId);
            if (type == 2) {
                // A group message is named as "sender - group name".
                item.setName(vo.name + " - " + name);
            }
            item.setCollectTime(AccountManager.getInstance().getServerTime());
            item.setContentType(vo.type);
            item.setContent(vo.content);
            // Each message is saved with its own request and toast; edit mode is left at once,
            // without waiting for the saves.
            disposables.add(DataManagerHub.getInstance().getCollectionData().add(item)
                    .compose(RxTransformers.ioToMainCompletable())
                    .subscribe(() -> ToastUtils.showToast(this, R.string.chat_collect_success),
                            e -> ToastUtils.showToast(this, e.getMessage())));
        }
        exitEditMode();
    }

    @Override
    public void onForwardClick() {
        ArrayList<ForwardMessageVo> list = new ArrayList<>();
        for (MessageVo vo : selectedMessages()) {
            list.add(ForwardMessageConverter.convert(vo, 0));
        }
        // The group id goes along for a group chat, 0 for a single chat.
        SelectChatActivity.startWithMessageList(this, type == 2 ? Long.parseLong(cid) : 0, list);
        exitEditMode();
    }

    /** Joining a group from an add-group message succeeded: open that group. */
    @Override
    public void onGroupJoined(long gid) {
        startChatById(this, String.valueOf(gid), 2);
    }

    void onBackClick() {
        // In edit mode, back only leaves edit mode and the screen stays.
        if (adapter != null && adapter.isCheckMode()) {
            exitEditMode();
            return;
        }
        // A screen opened with toMain opens MainActivity before it closes.
        if (getIntent().getBooleanExtra("toMain", false)) {
            MainActivity.start(this);
        }
        finish();
    }

    void clickRight() {
        // The right title button opens the group's details or the single chat's details.
        if (type == 2) {
            GroupChatDetailActivity.start(this, cid);
        } else {
            SingleChatDetailActivity.start(this, cid, name);
        }
    }

    void clickPhone() {
        // cid is all digits here, as mPhoneView shows only then; no call starts when the user is
        // unknown or has no mobile number.
        UserVo user = CoreManager.getInstance().getContactsManager().getUserByUid(Long.parseLong(cid));
        if (user != null && !TextUtils.isEmpty(user.mobile)) {
            ChatUtils.callPhone(this, user.mobile, user.name, null);
        }
    }

    void clickSecurity() {
        startActivity(new Intent(this, SecurityChatDetailActivity.class));
    }

    void clickUnread() {
        // Jumps to the first unread message, counted from the end, e.g. 30 messages with 5 unread
        // give row 25; Math.max keeps the row at 0 or more.
        mPullRefreshListView.getRefreshableView().setSelection(Math.max(0, messages.size() - unreadCount));
        mNewChatTextView.setVisibility(View.GONE);
    }

    void replyClose() {
        reply = null;
        mReplyLayout.setVisibility(View.GONE);
    }

    /** Uploads the shared mail, then sends its link as a mail message. */
    void sendMail() {
        // The share is held in a local because showMail(null) below clears mail before the upload
        // ends, and the callback still needs it.
        final MailShareVO vo = mail;
        EmailInfo info = new EmailInfo();
        info.setEmailKey(vo.emailKey);
        info.setSubject(vo.subject);
        info.setFromName(vo.fromName);
        info.setFromAddress(vo.fromAddress);
        info.setBody(vo.body);
        disposables.add(DataManagerHub.getInstance().getFileData().shareEmail(info).compose(RxTransformers.<String>ioToMainDelayError())
                .subscribe(url -> {
                    MailVo mailVo = new MailVo();
                    mailVo.setUrl(url);
                    mailVo.setContent(vo.preview);
                    mailVo.setSender(vo.fromName);
                    mailVo.setSendTime(vo.sendTime);
                    conversation.sendMail(vo.subject, mailVo, false);
                }, e -> ToastUtils.showToast(this, e.getMessage())));
        // The share bar closes as soon as the upload starts.
        showMail(null);
    }

    void cancleShareMail() {
        showMail(null);
    }

    void clickNoticeTitle() {
        GroupNoticeActivity.start(this, cid);
    }

    void clickNoticeClose() {
        // Hides the notice for now; showGroupState shows it again when this conversation's change
        // event arrives and the notice is not empty.
        mNoticeLayout.setVisibility(View.GONE);
    }

}
