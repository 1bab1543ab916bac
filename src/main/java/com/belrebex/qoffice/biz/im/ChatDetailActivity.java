package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.belrebex.base.core.model.MailShareVO;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.fonticon.FontIconTextView;
import com.belrebex.base.core.widget.fonticon.FontIconWidget;
import com.belrebex.base.core.widget.refreshlist.PullToRefreshListView;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.rollviewpager.hintview.CommonHintView;
import com.belrebex.core.error.ChatUtils;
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
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.adapter.BackgroundAdapter;
import com.belrebex.qoffice.biz.im.adapter.MessageAdapter;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.data.impl.ConversationManagerImpl;
import com.belrebex.qoffice.biz.im.fragment.InputFragment;
import com.belrebex.qoffice.biz.im.model.AudioMessageVo;
import com.belrebex.qoffice.biz.im.model.AudioVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MailVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.ReplyVo;
import com.belrebex.qoffice.biz.im.presenter.MessagePresenter;
import com.belrebex.qoffice.biz.im.presenter.ResultView;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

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

    public static void startChatById(Context context, String cid, int type) {
        context.startActivity(intent(context, cid, null, type));
    }

    public static void start(Context context, String uid, String name) {
        start(context, uid, name, 1);
    }

    public static void start(Context context, String cid, String name, int type) {
        context.startActivity(intent(context, cid, name, type));
    }

    public static void openChat(Context context, String uid, String name, int type) {
        start(context, uid, name, type);
    }

    /**
     * Opens at the message sent at the given time. From the in-chat search the chat below it is
     * replaced, so the back stack holds one chat screen.
     */
    public static void startAtTime(Context context, String cid, String name, int type, long time, boolean fromChatSearch) {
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
        context.startActivity(intent(context, cid, name, type).putExtra("toMain", toMain));
    }

    public static void startWithMail(Context context, String cid, String name, int type, MailShareVO mail) {
        context.startActivity(intent(context, cid, name, type).putExtra("mail", mail));
    }

    public static void startWithMailNoName(Context context, String cid, int type, MailShareVO mail) {
        startWithMail(context, cid, null, type, mail);
    }

    public static void startWithForward(Context context, String cid, String name, int type, ForwardMessageVo forward, boolean toMain) {
        context.startActivity(intent(context, cid, name, type).putExtra("forward", forward).putExtra("toMain", toMain));
    }

    public static void startBida(Context context, String uid, String name) {
        context.startActivity(intent(context, uid, name, 1).putExtra("bida", true));
    }

    public static void startBidaChat(Context context, String cid) {
        context.startActivity(intent(context, cid, null, 2).putExtra("bida", true));
    }

    public static void startBidaWithMain(Context context, String cid, String name, int type, boolean toMain) {
        context.startActivity(intent(context, cid, name, type).putExtra("bida", true).putExtra("toMain", toMain));
    }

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

    private String cid;
    private String name;
    private int type;
    private boolean bida;
    private int unreadCount;
    private ChatConversation conversation;
    private final List<MessageVo> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private InputFragment inputFragment;
    private ReplyVo reply;
    private MailShareVO mail;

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
        if (TextUtils.isEmpty(cid)) {
            finish();
            return;
        }
        type = intent.getIntExtra("type", 1);
        bida = intent.getBooleanExtra("bida", false);
        conversation = (ChatConversation) DataManagerHub.getInstance().getImData().createMessageSource(cid, null, type);
        name = intent.getStringExtra("name");
        if (TextUtils.isEmpty(name)) {
            name = conversation.getChatName();
        } else {
            conversation.setName(name);
        }
        // Read before updateMessages clears it, for the "new messages" hint.
        unreadCount = conversation.getUnreadCount();
        ConversationManagerImpl.getInstance().setCurrentGroupId(cid);
        EventBus.getDefault().register(this);
        mTitleView.setText(name);
        mPhoneView.setVisibility(type == 1 && TextUtils.isDigitsOnly(cid) ? View.VISIBLE : View.GONE);
        showGroupState();
        showMail((MailShareVO) intent.getParcelableExtra("mail"));
        adapter = new MessageAdapter(this, messages, conversation, messageLongClick, null, null, getPresenter());
        mPullRefreshListView.getRefreshableView().setAdapter(adapter);
        mPullRefreshListView.setOnRefreshListener(this::loadOlderMessages);
        inputFragment = InputFragment.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(R.id.input_layout, inputFragment).commit();
        // The stored messages show first; updateMessages then syncs with the server and posts an
        // isInit event with the merged list.
        disposables.add(conversation.loadMessages(0).subscribe(list -> {
            showMessages(list);
            conversation.updateMessages(list, 0);
        }, e -> ToastUtils.showToast(this, e.getMessage())));
        ForwardMessageVo forward = intent.getParcelableExtra("forward");
        if (forward != null) {
            conversation.sendForwardMessage(forward, false, bida);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (cid != null && cid.equals(ConversationManagerImpl.getInstance().getCurrentGroupId())) {
            ConversationManagerImpl.getInstance().setCurrentGroupId(null);
        }
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    private void showGroupState() {
        GroupVo group = type == 2 ? DataManagerHub.getInstance().getContactsCache().getGroup(Long.parseLong(cid)) : null;
        mSecurityView.setVisibility(group != null && group.isSecurit ? View.VISIBLE : View.GONE);
        mMaskView.setVisibility(group != null && group.backMask ? View.VISIBLE : View.GONE);
        mNoticeLayout.setVisibility(group != null && !TextUtils.isEmpty(group.notice) ? View.VISIBLE : View.GONE);
        mNoticeContent.setText(group != null ? group.notice : null);
        // getTitle is the conversation's chatBackground: a position in BackgroundAdapter.
        String background = conversation.getTitle();
        if (!TextUtils.isEmpty(background) && TextUtils.isDigitsOnly(background)) {
            mPullRefreshListView.setBackgroundResource(BackgroundAdapter.backgroundIds[Integer.parseInt(background)]);
        }
    }

    private void showMail(MailShareVO vo) {
        mail = vo;
        mailLayout.setVisibility(vo == null ? View.GONE : View.VISIBLE);
        if (vo != null) {
            mailSubjectTV.setText(vo.subject);
            mailContentTV.setText(vo.preview);
        }
    }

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
        if (!cid.equals(event.cid) || event.list == null) {
            return;
        }
        ListView listView = mPullRefreshListView.getRefreshableView();
        int first = listView.getFirstVisiblePosition();
        boolean atBottom = listView.getLastVisiblePosition() >= listView.getCount() - 2;
        showMessages(event.list);
        if (event.isAdd) {
            listView.setSelection(first + event.addOldCounts);
        } else if (event.isInit) {
            // startAtTime opens at the first message sent at or after the given time.
            long time = getIntent().getLongExtra("time", 0);
            int position = messages.size();
            for (int i = 0; time > 0 && i < messages.size(); i++) {
                if (messages.get(i).sendTime >= time) {
                    position = i;
                    break;
                }
            }
            listView.setSelection(position);
            if (unreadCount > 0) {
                mNewChatTextView.setText(getString(R.string.unread_count, unreadCount));
                mNewChatTextView.setVisibility(View.VISIBLE);
            }
        } else if (atBottom) {
            listView.setSelection(listView.getCount() - 1);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventConversationChange event) {
        if (cid.equals(event.cid)) {
            showGroupState();
        }
    }

    /** After a voice message ends, the next unheard received one plays. */
    @SuppressWarnings("unused")
    public void onEventMainThread(EventVoiceFinish event) {
        String me = AccountManager.getInstance().getUserId();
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
        if (!(v.getTag() instanceof MessageVo)) {
            return true;
        }
        MessageVo message = (MessageVo) v.getTag();
        OptionListDialog dialog = new OptionListDialog(this, Arrays.asList(getString(R.string.reply),
                getString(R.string.forward), getString(R.string.delete), getString(R.string.more)));
        dialog.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (position == 0) {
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
                conversation.removeMessages(new ArrayList<>(Arrays.asList(message)));
            } else {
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
            mRecorderLayout.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
            mDeleteIcon.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
            mStateView.setText(state == 3 ? R.string.str_recorder_want_cancel : R.string.str_recorder_recording);
        }

        @Override
        public void onVolumeChanged(int amplitude, int elapsedTimeInSeconds) {
            mTimeView.setText(elapsedTimeInSeconds + "\"");
        }

        @Override
        public void onRecordFinished(int seconds, String localUrl, int[] amplitudes) {
            AudioVo audio = new AudioVo();
            audio.setPath(localUrl);
            audio.setDuration(seconds);
            conversation.sendAudio(audio, false, bida);
        }
    };

    @Override
    public void onViewReady() {
        String text = getIntent().getStringExtra("text");
        if (text != null) {
            inputFragment.getInputText().setText(text);
        }
        inputFragment.getAudioButton().setAudioFinishRecorderListenter(recorderListener);
        // The voice button switches the bar between the text field and the hold-to-talk button.
        inputFragment.getVoiceButton().setOnClickListener(v -> {
            boolean voice = inputFragment.getAudioButton().getVisibility() != View.VISIBLE;
            inputFragment.getAudioButton().setVisibility(voice ? View.VISIBLE : View.GONE);
            inputFragment.getTextLayout().setVisibility(voice ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    public void onSendClick() {
        String text = inputFragment.getInputText().getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        conversation.sendTextWithReply(text, false, null, reply, false, bida);
        inputFragment.getInputText().setText("");
        replyClose();
    }

    private List<MessageVo> selectedMessages() {
        List<MessageVo> list = adapter.getSortedSelectedMessages();
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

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
            item.setUniqueId(type + "_" + vo.messageId);
            item.setUid(vo.sendId);
            if (type == 2) {
                item.setName(vo.name + " - " + name);
            }
            item.setCollectTime(AccountManager.getInstance().getServerTime());
            item.setContentType(vo.type);
            item.setContent(vo.content);
            disposables.add(DataManagerHub.getInstance().getCollectionData().addCollection(item)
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
        SelectChatActivity.startWithMessageList(this, type == 2 ? Long.parseLong(cid) : 0, list);
        exitEditMode();
    }

    /** Joining a group from an add-group message succeeded: open that group. */
    @Override
    public void onResult(long gid) {
        startChatById(this, String.valueOf(gid), 2);
    }

    void onBackClick() {
        if (adapter != null && adapter.isCheckMode()) {
            exitEditMode();
            return;
        }
        if (getIntent().getBooleanExtra("toMain", false)) {
            MainActivity.start(this);
        }
        finish();
    }

    void clickRight() {
        if (type == 2) {
            GroupChatDetailActivity.start(this, cid);
        } else {
            SingleChatDetailActivity.start(this, cid, name);
        }
    }

    void onViewClicked() {
        clickRight();
    }

    void clickPhone() {
        UserVo user = CoreManager.getInstance().getContactsManager().getUserByUid(Long.parseLong(cid));
        if (user != null && !TextUtils.isEmpty(user.mobile)) {
            ChatUtils.callPhone(this, user.mobile, user.name, null);
        }
    }

    void clickSecurity() {
        startActivity(new Intent(this, SecurityChatDetailActivity.class));
    }

    void clickUnread() {
        mPullRefreshListView.getRefreshableView().setSelection(Math.max(0, messages.size() - unreadCount));
        mNewChatTextView.setVisibility(View.GONE);
    }

    void replyClose() {
        reply = null;
        mReplyLayout.setVisibility(View.GONE);
    }

    /** Uploads the shared mail, then sends its link as a mail message. */
    void sendMail() {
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
        showMail(null);
    }

    void cancleShareMail() {
        showMail(null);
    }

    void clickNoticeTitle() {
        GroupNoticeActivity.start(this, cid);
    }

    void clickNoticeClose() {
        mNoticeLayout.setVisibility(View.GONE);
    }

}
