/*
 * Shows one stored mail message with its header, HTML body in a web view and attachment list, and
 * offers actions for reply, forward, quick reply, delete, unread, star, sharing and reminders.
 * Control starts in onCreate, which binds the views and calls init. init reads the intent extras
 * and loads the message through MailManager and fillHeader, which parses the body in the
 * background and then calls showContainer. countAttachments, filterAttachments and the attachment
 * click handlers share attachmentIndexes, which maps a visible list position to an index in the
 * parsed container. Switching to a neighbouring message reuses this activity: the handler replaces
 * the intent and runs init again.
 */
package com.belrebex.mail.activity.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.internet.MessageExtractor;
import com.fsck.k9.mail.internet.MimeUtility;
import com.sankuai.waimai.router.Router;
import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.NetworkUtil2;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.base.core.model.DiskVo;
import com.belrebex.base.core.model.MailShareVO;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.dialog.ListDialog;
import com.belrebex.base.core.widget.dialog.SelectableItem;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.event.MessageEvent;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.scrollview.ScrollListView;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.detail.adapter.AttachmentAdapter;
import com.belrebex.mail.compose.MailDraft;
import com.belrebex.mail.compose.MessageFormat;
import com.belrebex.mail.model.AttachmentInfo2;
import com.belrebex.mail.model.LocalBody;
import com.belrebex.mail.store.MailMessage;
import com.belrebex.mail.util.MessageParser;
import com.belrebex.mail.util.EmailValidator;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.manager.MailSettings;
import com.belrebex.mail.other.MailWebView;
import com.belrebex.mail.other.MailWebViewClient;
import com.belrebex.mail.other.NonLockingScrollView;
import com.belrebex.mail.util.AttachmentFiles;
import com.belrebex.mail.util.HtmlTextUtil;
import com.belrebex.mail.util.HtmlUtils;
import com.belrebex.mail.util.MailUtils;
import com.belrebex.mail.vo.MessageViewInfo;
import com.belrebex.mail.vo.PeopleListVo;
import com.belrebex.mail.vo.ScheduleAttach;
import com.belrebex.mail.vo.SwitchBean;
import com.belrebex.router.api.MailActions;
import com.belrebex.router.api.MailUserService;
import com.belrebex.router.api.MemoRouter;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

import org.apache.commons.io.IOUtils;

//邮件详情页面
public class MailDetailActivity extends MailBaseActivity {

    @BindView(R.layout.myself_item)
    View webViewDivider;
    @BindView(R.layout.layout_portal_meeting_item)
    TextView tvMailDetailSubject;//主题
    @BindView(R.layout.layout_portal_function_view)
    ImageView tv_mail_detail_star;//星标
    @BindView(R.layout.layout_portal_meeting_view)
    TextView tvMailDetailTime;//时间
    @BindView(R.layout.layout_portal_banner_view)
    TextView tvMailDetailSend;//发件人
    @BindView(R.layout.layout_main_top_menu_item)
    TextView tvMailDetailAttachmentTop;//附件头部
    @BindView(R.layout.layout_portal_announce_item)
    FontIcon tvMailDetailAttachmentTopFont;//附件头部的font
    @BindView(R.layout.chat_send_reply)
    ScrollListView lvMailDetailAttachment;//附件内容
    @BindView(com.belrebex.mail.R.layout.layout_fonticon_textview)
    TextView tvMailDetailAttachmentBottom;//附件底部
    @BindView(R.layout.activity_preview_announce)
    NonLockingScrollView detailScrollview;//sc
    @BindView(R.layout.chat_send_vedio)
    MailWebView mailDetailWebview;//邮件内容
    @BindView(com.belrebex.mail.R.layout.latest_receiver_item)
    TextView tvMailDetailAllPeople;
    @BindView(com.belrebex.ysx.R.layout.activity_signature_setting_header)
    EditText etMailDetailRestore;
    @BindView(R.layout.fragment_container)
    Button quickSend;
    @BindView(com.belrebex.mail.R.layout.item_selector_single)
    View topBar;
    @BindView(R.layout.activity_frequent_list)
    View bottomLine;
    @BindView(R.layout.chat_schedule_item)
    LinearLayout llAttachment;
    @BindView(com.belrebex.mail.R.layout.design_menu_item_action_area)
    FontIcon nextMail;
    @BindView(R.layout.activity_visitor_register)
    FontIcon fontMail;
    @BindView(R.layout.activity_autographa)
    View actionYouban;
    @BindView(R.layout.activity_act_card_preview)
    View actionChat;
    @BindView(R.layout.item_collection_footer)
    View barSetUnread;
    @BindView(R.layout.fragment_personal_mail_detail)
    View barReplyQuick;
    @BindView(R.layout.forward_dialog_item)
    ProgressBar progressMail;

    @BindView(R.layout.fragment_pdf_reader)
    View barReplyOrForward;
    @BindView(R.layout.activity_org_struct_department_navigation)
    View barDeleteMail;
    @BindView(R.layout.gridpasswordview)
    View schedule_mail;


    /**
     * Ordered list of messages the user can step through with the previous and next buttons;
     * getAdjacentSwitchBean finds currentUid in it and returns the neighbour on either side. It
     * comes from the "SwitchBean" extra or is empty, which disables both buttons.
     */
    private ArrayList<SwitchBean> switchBeans;


    /**
     * HTML of the body last put into the web view; set by showContainer and reloadBody and read by
     * buildShareInfo to find inline image sources.
     */
    private String bodyText;

    /**
     * Plain email strings of every From, To and Cc address, built in fillHeader; queryPeople
     * resolves each one to an app user.
     */
    private List<String> addressList;
    private MailManager mailManager;
    /**
     * The message being shown; loadMessage, refreshAttachments and reloadBody reassign it each
     * time they reload the body from the store.
     */
    private MailMessage message;
    /**
     * Parse result stored by loadMessageContent; only its first container is used, and
     * buildShareInfo returns a share object without images while this is still null.
     */
    private MessageViewInfo messageViewInfo;
    /**
     * Quoted draft built in sendQuickReply when the account settings ask for the original to be
     * included in the reply.
     */
    private MailDraft draftMail;

    /**
     * Identify which stored message to load; set from the intent, and currentUid is also changed
     * on previous or next taps before the intent swap.
     */
    private Account account;
    private String currentUid;
    private String folderName;
    /**
     * Star state computed in toggleFlag before the server call, then sent in the event so
     * listeners get the new value.
     */
    private boolean flagged = false;

    private CommonDialog noTextDialog;
    private CommonDialog customReplyDialog;
    /**
     * Text for sendQuickReply; set by the quick send button, a preset label or the custom dialog
     * right before sendQuickReply is called.
     */
    private String quickReplyText;

    private ListDialog replyDialog;
    private ListDialog flagMenuDialog;
    private ListDialog quickReplyDialog;

    /**
     * Raw indexes, within the first container's attachment list, of attachments without a
     * Content-ID, in list order; position p in the visible list maps to attachmentIndexes.get(p).
     * Rebuilt by countAttachments. Example: attachments [inline image with cid, a.pdf, b.doc] give
     * [1, 2].
     */
    private List<Integer> attachmentIndexes;
    /**
     * Visible list position of the last tapped attachment; downloadAttachment maps it through
     * attachmentIndexes to the raw attachment.
     */
    private int selectedAttachmentIndex;

    private long currentUserId;

    private String subject;
    /**
     * App user for the session; used as the fallback recipient name in buildPeopleList and passed
     * along as the sender in shares.
     */
    private IUserVo currentUser;

    /**
     * A message with what 1 carries the intent of a neighbouring mail; handling it swaps the
     * activity's intent and runs init again, so the same screen reloads with the new account, uid
     * and folder. Returning false leaves the message to the Handler's default handling.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null && msg.what == 1) {
                if (msg.obj instanceof Intent) {
                    setIntent((Intent) msg.obj);
                    init();
                }
            }
            return false;
        }
    });


    /**
     * Filled by fillHeader. The first From address is used as the sender for display, the person
     * page and the share id, so indexing [0] needs at least one entry.
     */
    private Address[] fromAddresses;//From 联系人列表

    private Address[] toAddresses;//To联系人列表

    private Address[] ccAddresses;//Cc联系人列表
    private Context context;

    private MailWebViewClient webViewClient;
    /**
     * Users found by queryPeople, keyed by the email address they were looked up with; kept across
     * queries and re-keyed by user id in buildUserMap.
     */
    private Map<String, IUserVo> userMap = new HashMap<>();


    /**
     * Replaced in buildPeopleList by the From entries alone and passed to PeopleListActivity
     * beside the full list.
     */
    ArrayList<PeopleListVo> peopleList = new ArrayList<PeopleListVo>();

    /**
     * Opens the detail with an empty switch list, so both previous and next buttons end up
     * disabled.
     */
    public static void start(Activity activity, Account account, String uid, String folderName){
        start(activity, account, uid, folderName,new ArrayList<SwitchBean>());
    }


    /**
     * Puts account, uid, folder and switch list into the intent under the keys readIntentExtras
     * reads, and starts for result with request code 10000; deleteMessage later sets the uid of a
     * deleted mail as the result.
     */
    public static void start(Activity activity, Account account, String uid, String folderName,ArrayList<SwitchBean> switchBeans) {
        Intent intent = new Intent(activity, MailDetailActivity.class);
        intent.putExtra("Account", account);
        intent.putExtra("uid", uid);
        intent.putExtra("folderName", folderName);
        intent.putExtra("SwitchBean", switchBeans);
        activity.startActivityForResult(intent, 10000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it;
        // init then uses them.
        setContentView(com.belrebex.mail.R.layout.activity_mail_detail);
        this.context=this;
        ButterKnife.bind(this);
        init();
    }


    /**
     * Shared by first launch and by the handler when switching mails. A failing load closes the
     * screen. The reminder button is hidden for the folder types listed below, and nothing in this
     * class sets it back to visible, so it stays hidden after a later switch.
     */
    private void init() {
        // Must run first, because loadMessage needs account, folderName and currentUid from the
        // intent.
        readIntentExtras();//获取数据
        initBack();
        mailManager = MailManager.getInstance();
        try {
            loadMessage();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
        int type = MailUtils.getFolderType(folderName);
        // folder types for which a reminder cannot be scheduled
        if (type == 3 ||
                type == 4 ||
                type == 5 ||
                type == 6){
            schedule_mail.setVisibility(View.GONE);
        }
    }

    /**
     * Empties header, body and attachment views before a switch so the old mail is not shown
     * during the 300 ms delay before init reloads.
     */
    private void clearViews(){
        tvMailDetailSubject.setText("");
        tvMailDetailSend.setText("");
        tvMailDetailAttachmentTop.setText("");
        mailDetailWebview.stopLoading();
        mailDetailWebview.setText("");
        tvMailDetailAttachmentBottom.setText("");
        lvMailDetailAttachment.setAdapter(null);
        llAttachment.setVisibility(View.GONE);
    }


    /**
     * @todo 获取邮件的基本信息
     */
    public void readIntentExtras() {
        Intent intent = getIntent();
        // Any failure while reading the extras finishes the activity; init still goes on to
        // loadMessage afterwards.
        try {
            account = (Account) intent.getSerializableExtra("Account");
            currentUid = intent.getStringExtra("uid");
            folderName = intent.getStringExtra("folderName");
            // The session user id is a string; Long.valueOf throws NumberFormatException on a
            // non-number, which lands in the catch below.
            currentUserId = Long.valueOf(UserSession.getInstance().getUserId());
            currentUser = Router.getService(MailUserService.class, "app").getUserByUid(currentUserId);
            // A missing extra falls back to an empty list, so getAdjacentSwitchBean returns null
            // in both directions.
            if (getIntent().hasExtra("SwitchBean")){
                switchBeans = (ArrayList<SwitchBean>) getIntent().getSerializableExtra("SwitchBean");
            } else {
                switchBeans = new ArrayList<>();
            }

        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Loads the stored body and shows the star when FLAGGED is set. It posts a MessageEvent
     * carrying the uid and marks the mail read on the server if SEEN is not set. Then it fills the
     * header, wires every click listener to this activity's onClick, and enables previous or next
     * only when a neighbour exists.
     */
    private void loadMessage() throws Exception {
        //得到邮件对象
        message = MailManager.getInstance().loadMessageBody(account, folderName, currentUid);
        //显示是否已收藏
        if (message.isSet(Flag.FLAGGED)) {
            tv_mail_detail_star.setVisibility(View.VISIBLE);
        } else {
            tv_mail_detail_star.setVisibility(View.GONE);
        }
        //把当前邮件的id发送写一个自定义事件中去
        MessageEvent event = new MessageEvent(15);
        event.uid = currentUid;
        EventBus.getDefault().post(event);

        //设置这封邮件为已读
        if (!message.isSet(Flag.SEEN)) {
            // The read mark is sent asynchronously with a null callback, so the screen keeps
            // loading without waiting for it.
            mailManager.markMessageReadAsync(account, message.getFolder().getName(), currentUid, null);
        }
        fillHeader();
        webViewDivider.setVisibility(View.VISIBLE);
        tvMailDetailSend.setOnClickListener(this);
        tvMailDetailAllPeople.setOnClickListener(this);
        quickSend.setOnClickListener(this);
        tvMailDetailAttachmentTop.setOnClickListener(this);
        actionChat.setOnClickListener(this);
        actionYouban.setOnClickListener(this);
        barSetUnread.setOnClickListener(this);
        barReplyQuick.setOnClickListener(this);
        barReplyOrForward.setOnClickListener(this);
        barDeleteMail.setOnClickListener(this);
        schedule_mail.setOnClickListener(this);
        //邮件切换
        nextMail.setOnClickListener(this);
        fontMail.setOnClickListener(this);

        // Example: with switch list [A, B, C], current B enables both buttons; with current C,
        // next is disabled and previous enabled.
        if (getAdjacentSwitchBean(true) == null){
            nextMail.setEnabled(false);
        } else {
            nextMail.setEnabled(true);
        }

        if (getAdjacentSwitchBean(false) == null){
            fontMail.setEnabled(false);
        } else {
            fontMail.setEnabled(true);
        }

        // Tints the underline and the send button with the brand colour while the quick reply
        // field has text, and with the gray colour when it is empty; whether to send is still
        // decided in onClick.
        etMailDetailRestore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    bottomLine.setBackgroundColor(getResources().getColor(com.belrebex.mail.R.color.c_brand));
                    quickSend.setTextColor(getResources().getColor(com.belrebex.mail.R.color.c_brand));
                } else {
                    bottomLine.setBackgroundColor(getResources().getColor(com.belrebex.mail.R.color.c_gray2));
                    quickSend.setTextColor(getResources().getColor(com.belrebex.mail.R.color.c_gray2));
                }
            }
        });

    }

    /**
     * 回复,全部回复,转发弹窗
     */

    private void showReplyMenu() {
        // The dialog is created once and kept. Item 0 replies to the sender, 1 replies to all and
        // 2 forwards, each logging its click event before opening MailWriteActivity; the dialog is
        // dismissed after any item.
        if (replyDialog == null) {
            replyDialog = new ListDialog(this, getResources().getStringArray(com.belrebex.mail.R.array.reply_or_forward),
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            switch (i) {
                                case 0:
                                    OfficeEvents.onEvent(ClickEvents.emailDetailpageRepliybuttonClick);
                                    MailWriteActivity.launchReply(MailDetailActivity.this, account, message, false, null);
                                    break;
                                case 1:
                                    OfficeEvents.onEvent(ClickEvents.emailDetailpageRepliyallbuttonClick);
                                    MailWriteActivity.launchReply(MailDetailActivity.this, account, message, true, null);
                                    break;
                                case 2:
                                    OfficeEvents.onEvent(ClickEvents.emailDetailpageForwardbuttonClick);
                                    MailWriteActivity.launchForward(MailDetailActivity.this, account, message, null);
                                    break;
                            }
                            replyDialog.dismiss();
                        }
                    });
        }
        // The isShowing check keeps a second tap from calling show again on an open dialog.
        if (!replyDialog.isShowing()) {
            replyDialog.show();
        }
    }

    /**
     * 获取名称
     *
     * @param address
     * @return String
     */
    public String getDisplayName(Address address) {
        // Resolves the address through MailManager.resolvePersonalName and returns "" when that
        // gives null. Otherwise it returns the personal name or, when that is empty, the bare
        // email address.
        String mDisplayName = "";
        Address tempAddress = MailManager.getInstance().resolvePersonalName(address);
        if (tempAddress == null) return mDisplayName;//获取联系人
        if (TextUtils.isEmpty(tempAddress.getPersonal())) {//Personal
            mDisplayName = tempAddress.getAddress();//获取邮箱地址
        } else {
            mDisplayName = tempAddress.getPersonal();
        }
        return mDisplayName;
    }


    /**
     * @todo 填写基本信息（去掉密送联系人部分）
     */
    private void fillHeader() throws MessagingException {
        //发件人
        fromAddresses = message.getFrom();
        //收件人
        toAddresses = message.getRecipients(com.fsck.k9.mail.Message.RecipientType.TO);
        //抄送人
        ccAddresses = message.getRecipients(com.fsck.k9.mail.Message.RecipientType.CC);

        // Order is From, then To, then Cc, with duplicates kept; an address that appears in two
        // fields is looked up twice in queryPeople but stored once in userMap.
        addressList = new ArrayList<>();

        for (Address address : fromAddresses) {
            addressList.add(address.getAddress());
        }
        for (Address address : toAddresses) {
            addressList.add(address.getAddress());
        }
        for (Address address : ccAddresses) {
            addressList.add(address.getAddress());
        }
        // Null or empty subjects fall back to the general_no_subject text; this value is also the
        // subject used when sharing.
        subject = message.getSubject();
        if (TextUtils.isEmpty(subject)) {
            subject = getString(com.belrebex.mail.R.string.general_no_subject);
        }

        tvMailDetailSubject.setText(subject);
        tvMailDetailTime.setText(formatDate(message.getSentDate()));
        // The shown sender is the display name of the first From address, passed through
        // MailActions.formatMail.
        tvMailDetailSend.setText(getDisplayName(fromAddresses[0]));
        if (tvMailDetailSend.getText() != null) {
            String formatMail = Router.getService(MailActions.class, "app").formatMail(tvMailDetailSend.getText().toString());
            tvMailDetailSend.setText(formatMail);
        }

        String topic = getDisplayName(fromAddresses[0]);

        // Hint for the quick reply field, built from the mail_detail_fast_send format with the
        // sender's display name.
        String test = String.format(getString(com.belrebex.mail.R.string.mail_detail_fast_send), topic);
        SpannableString sp = new SpannableString(test);

        // The hint size in sp is 350 divided by the hint length, clamped to 8..15. Example: 20
        // chars give 17, clamped to 15; 30 chars give 11; 50 chars give 7, raised to 8.
        int length = test.length();
        int textsize = 350 / length;
        if (textsize > 15) {
            textsize = 15;
        }
        if (textsize < 8) {
            textsize = 8;
        }
        sp.setSpan(new AbsoluteSizeSpan(textsize, true), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannedString spanned = new SpannedString(sp);
        etMailDetailRestore.setHint(spanned);
        // Body parsing starts only after the header is filled, so a MessagingException thrown
        // above stops it.
        loadMessageContent();//加载邮件内容
    }

    /**
     * Parses the message in a background task named "loadMessageContent", which onDestroy cancels.
     * The first container is kept in a one-element array because the anonymous callback can only
     * capture final locals. The UI callback shows that container and then starts loading missing
     * inline attachments; a parse failure shows the common_error toast.
     */
    private void loadMessageContent() {
        final MessageViewInfo.MessageViewContainer[] key = {null};
        runTask("loadMessageContent", "loadMessageContent", 1, new AsyncTaskCallback<Void>() {
            @Override
            public Void doInBackground() throws Exception {
                messageViewInfo = MessageParser.parse(MailDetailActivity.this, message);
                // containers.get(0) throws if the parse returns no containers, which ends in
                // onException.
                key[0] = messageViewInfo.containers.get(0);
                return super.doInBackground();
            }

            @Override
            public void onDataReceived(Void aVoid) {
                if (key[0] != null) {
                    try {
                        showContainer(key[0]);
                    } catch (MessagingException e) {
                        e.printStackTrace();
                    }
                }
                // Runs even when showContainer failed, since loadMissingAttachments checks
                // messageViewInfo itself.
                loadMissingAttachments(false);
                super.onDataReceived(aVoid);
            }

            @Override
            public void onException(Throwable throwable) {
                ToastUtils.showToast(MailDetailActivity.this, getString(com.belrebex.mail.R.string.common_error));
                super.onException(throwable);
            }
        });
    }

    /**
     * @param container
     * @throws MessagingException
     * @todo 填写邮件内容与附件
     */
    private void showContainer(final MessageViewInfo.MessageViewContainer container) throws MessagingException {

        // Stops here if the task finishes after the activity has gone.
        if (isFinished()) {
            return;
        }
        mailDetailWebview.setupWebView();


        // The client is built from the container's root part and set before the body text is
        // loaded.
        webViewClient = (MailWebViewClient) MailWebViewClient.create(container.rootPart);
        mailDetailWebview.setWebViewClient(webViewClient);
        bodyText = container.text;
        // Passing true turns off network blocking in the web view, so remote images in the body
        // can load; bodies without images keep the web view's existing setting.
        if (bodyText != null && HtmlUtils.containsImages(bodyText)) {
            setBlockImages(true);                           //显示图片
        }
        mailDetailWebview.setText(bodyText);                //setText
        // countAttachments also rebuilds attachmentIndexes, which the item click handler below
        // depends on.
        int count = countAttachments();
        if (count == 0) {
            tvMailDetailAttachmentTopFont.setVisibility(View.GONE);
            llAttachment.setVisibility(View.GONE);
        } else {
            llAttachment.setVisibility(View.VISIBLE);
            // The top label shows the number alone; the bottom label uses the
            // mail_detail_attachment format with the same count.
            tvMailDetailAttachmentTop.setText("" + count);
            tvMailDetailAttachmentTopFont.setVisibility(View.VISIBLE);
            tvMailDetailAttachmentBottom.setText(String.format(getString(com.belrebex.mail.R.string.mail_detail_attachment), count));
            AttachmentAdapter adapter = new AttachmentAdapter(this, filterAttachments(container.attachments));
            lvMailDetailAttachment.setAdapter(adapter);
            // A long press deletes the cached copy of that attachment from the mailDwonlaod cache
            // folder, so the next tap goes through the copy or download path again; the toast
            // appears whether or not a file existed.
            lvMailDetailAttachment.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    AttachmentInfo2 attach = filterAttachments(container.attachments).get(position);

                    // The cache name is the MD5 of the attachment URI plus the extension of its
                    // display name, the same rule the click handler and downloadAttachment use, so
                    // all three find the same file.
                    String fileMd5Name = Md5Utils.md5String(attach.uri.toString());
                    String filePathTarget = CacheDirUtils.getCacheDir(MailDetailActivity.this)+ File.separator+"mailDwonlaod"+ File.separator+fileMd5Name+"."+CacheDirUtils.getFileExtension(attach.displayName);
                    File file=new File(filePathTarget);
                    file.delete();

                    showMessage("del success");

                    return true;
                }
            });
            lvMailDetailAttachment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Taps beyond the known non-inline attachments are ignored; the position is
                    // stored for downloadAttachment.
                    if (attachmentIndexes == null || attachmentIndexes.size() <= position) {
                        return;
                    }
                    selectedAttachmentIndex = position;
                    TextView msgTitleTv = (TextView) view.findViewById(com.belrebex.mail.R.id.tv_title);
                    // The tag of the title view holds a file path; a non-null tag means the
                    // attachment body is available locally, and null means it must be fetched
                    // first.
                    String filePath = (String) msgTitleTv.getTag();
                    if (filePath != null) {//附件存在
                        final AttachmentInfo2 attach = filterAttachments(container.attachments).get(position);

                        String fileMd5Name = Md5Utils.md5String(attach.uri.toString());
                        final String filePathFolder = CacheDirUtils.getCacheDir(MailDetailActivity.this)+ File.separator+"mailDwonlaod"+ File.separator;
                        final String filePathTarget = filePathFolder+fileMd5Name+"."+CacheDirUtils.getFileExtension(attach.displayName);
                        File f = new File(filePathTarget);
                        // A cached copy opens straight in the reader. Otherwise the attachment's
                        // content URI is copied to the cache file in a background task named
                        // "copy" and opened when that finishes.
                        if(f.exists()){
                            Router.getService(MailActions.class, "app").startReader(MailDetailActivity.this, filePathTarget, attach.displayName, attach.size);
                        } else {
                            startTask("copy", new AsyncTaskCallback<Void>() {
                                @Override
                                public Void doInBackground() throws Exception {

                                    File fileTemp = new File(filePathTarget);
                                    // Creates the cache folder and an empty file before writing;
                                    // FileOutputStream can create the file but not a missing
                                    // parent folder.
                                    if (!fileTemp.exists()) {
                                        ensureDirectory(filePathFolder);
                                        fileTemp.createNewFile();
                                    }
                                    //复制文件
                                    InputStream in = getContentResolver().openInputStream(attach.uri);
                                    OutputStream out = new FileOutputStream(fileTemp);
                                    IOUtils.copy(in, out);
                                    out.flush();
                                    out.close();
                                    in.close();
                                    return super.doInBackground();
                                }

                                @Override
                                public void onDataReceived(Void result) {
                                    Router.getService(MailActions.class, "app").startReader(MailDetailActivity.this, filePathTarget, attach.displayName, attach.size);
                                    super.onDataReceived(result);
                                }

                                @Override
                                public void onException(Throwable throwable) {
                                    // If the copy fails, falls back to fetching the part from the
                                    // server through downloadAttachment.
                                    downloadAttachment();
                                    super.onException(throwable);
                                }
                            });
                        }

                    } else {
                        downloadAttachment();
                    }
                }
            });
        }
    }

    /**
     * Creates the folder and any missing parents; null or empty paths are ignored.
     */
    private void ensureDirectory(String path) {
        if (!TextUtils.isEmpty(path)) {
            File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
    }


    /**
     * Shows progress, then re-reads the message, maps selectedAttachmentIndex through
     * attachmentIndexes to the raw attachment, and fetches its part with
     * MailManager.fetchMessagePart. It copies the part's content URI into the cache folder under
     * the MD5 name. The observer opens the file in the reader with the cache file name as title
     * and the file length as size; any error hides progress and shows a retry message.
     */
    public void downloadAttachment() {
        showProgress();
        Observable.create(new ObservableOnSubscribe<Pair<String, File>>() {
            @Override
            public void subscribe(ObservableEmitter<Pair<String, File>> emitter) throws Exception {
                String folderPath = CacheDirUtils.getCacheDir(context) + File.separator + "mailDwonlaod";
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                MailMessage newMessage = MailManager.getInstance().loadMessageBody(account, folderName, currentUid);
                // The message is parsed afresh here, so its attachment order must match the one
                // used when attachmentIndexes was built. Example: visible position 0 with indexes
                // [1, 2] picks raw attachment 1.
                AttachmentInfo2 attachment = MessageParser.parse(context, newMessage).containers.get(0).attachments.get(attachmentIndexes.get(selectedAttachmentIndex));
                // A part that is not a LocalBody makes this cast throw ClassCastException, which
                // RxJava passes to onError.
                LocalBody localBody = (LocalBody) attachment.part;
                MailMessage localMessage = localBody.getMessage();
                MailManager.getInstance().fetchMessagePart(account, localMessage, attachment.part, null);
                String fileMd5Name = Md5Utils.md5String(attachment.uri.toString()) + "." + CacheDirUtils.getFileExtension(attachment.displayName);
                File attachmentFile = AttachmentFiles.createTargetFile(new File(folderPath), fileMd5Name);
                //复制文件
                InputStream in = context.getContentResolver().openInputStream(attachment.uri);
                OutputStream out = new FileOutputStream(attachmentFile);
                IOUtils.copy(in, out);
                out.flush();
                out.close();
                if (in != null) {
                    in.close();
                }
                if (null == attachmentFile) {
                    emitter.onError(new FileNotFoundException());
                } else {
                    emitter.onNext(new Pair<String, File>(fileMd5Name, attachmentFile));
                    emitter.onComplete();
                }
            }
        }).compose(RxTransformers.ioToMainDelayError()).subscribeWith(new DisposableObserver() {
            @Override
            public void onNext(Object o) {
                // The emitted value is the Pair of cache file name and file, cast back from the
                // raw observer type.
                openFile((Pair<String, File>) o);
            }

            public void openFile(Pair<String, File> pair) {
                hideProgress();
                Router.getService(MailActions.class, "app").startReader(MailDetailActivity.this, pair.second.getPath(), pair.first, pair.second.length());
            }

            @Override
            public void onError(Throwable throwable) {
                hideProgress();
                showMessage("文件下载失败请重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * @param attachments 过滤inlineAttachment（内嵌图片）
     * @return
     */
    private List<AttachmentInfo2> filterAttachments(List<AttachmentInfo2> attachments) {
        // Returns the same list unchanged when it is null or empty. Otherwise it builds a new
        // list, dropping null entries, entries without a part and inline parts that have a
        // Content-ID. Example: [inline image with cid, a.pdf, b.doc] gives [a.pdf, b.doc],
        // matching countAttachments' indexes [1, 2].
        if (attachments == null || attachments.size() == 0) {
            return attachments;
        }
        List<AttachmentInfo2> filteredAttachments = new ArrayList<>();
        for (AttachmentInfo2 attachment : attachments) {
            if (attachment == null) {
                continue;
            }
            if (attachment.part == null) {
                continue;
            }
            String contentId = attachment.part.getContentId();
            if (contentId == null) {
                filteredAttachments.add(attachment);
            }
        }
        return filteredAttachments;
    }

    /**
     * 设置显示图片
     *
     * @param show
     */
    public void setBlockImages(boolean show) {
        // The argument is inverted: true clears network blocking in the web view, false blocks
        // network loads.
        mailDetailWebview.setBlockNetwork(!show);
    }


    private String extractBody(com.fsck.k9.mail.Message message, MessageFormat format) throws MessagingException {
        // For HTML it prefers the first text/html part and otherwise converts the first text/plain
        // part with textToHtml; for TEXT it does the reverse and converts HTML with htmlToText.
        // With no matching part, or any other format, it returns "". sendQuickReply uses it to
        // quote the original.
        String body = "";
        Part part;

        if (format == MessageFormat.HTML) {
            part = MimeUtility.findFirstPartByMimeType(message, "text/html");
            if (part != null) {
                body = MessageExtractor.getTextFromPart(part);
            } else {
                part = MimeUtility.findFirstPartByMimeType(message, "text/plain");
                if (part != null) {
                    body = MessageExtractor.getTextFromPart(part);
                    //转换HTML格式
                    body = HtmlTextUtil.textToHtml(body);
                }
            }
        } else if (format == MessageFormat.TEXT) {

            part = MimeUtility.findFirstPartByMimeType(message, "text/plain");
            if (part != null) {
                body = MessageExtractor.getTextFromPart(part);
            } else {
                part = MimeUtility.findFirstPartByMimeType(message, "text/html");
                if (part != null) {
                    body = MessageExtractor.getTextFromPart(part);
                    body = HtmlTextUtil.htmlToText(body);
                }
            }
        }
        return body;
    }

    private ArrayList<PeopleListVo> buildPeopleList() {
        // Builds the list for PeopleListActivity: a heading entry made with the single-string
        // PeopleListVo constructor precedes each non-empty From, To and Cc group, whose entries
        // carry types 4, 2 and 3. When To and Cc yield nobody, the account's own address with the
        // current user's name is listed as the recipient.
        ArrayList<PeopleListVo> peopleList = new ArrayList<PeopleListVo>();
        ArrayList<PeopleListVo> toList = new ArrayList<PeopleListVo>();
        ArrayList<PeopleListVo> ccList = new ArrayList<PeopleListVo>();

        // 4: from, 2: to, 3: cc
        ArrayList<PeopleListVo> fromList = toPeopleList(fromAddresses, 4);
        // The field gets the From entries alone; onClick passes it beside the full list.
        this.peopleList = fromList;
        if (fromList != null && fromList.size() > 0) {
            peopleList.add(new PeopleListVo(getString(com.belrebex.mail.R.string.message_compose_from_hint)));
            peopleList.addAll(fromList);
        }

        if (toAddresses != null && toAddresses.length > 0) {
            toList = toPeopleList(toAddresses, 2);
        }

        if (ccAddresses != null && ccAddresses.length > 0) {
            ccList = toPeopleList(ccAddresses, 3);
        }


        // When neither To nor Cc gives a valid entry, the account's address is listed under To so
        // the recipient section is not empty.
        if ((toList == null || toList.size() == 0) && (ccList == null || ccList.size() == 0)) {
            PeopleListVo vo = new PeopleListVo();
            vo.setEmail(account.getEmail());
            vo.setName(currentUser.getName());
            vo.setType(2);
            toList.add(vo);
        }

        if (toList != null && toList.size() > 0) {
            peopleList.add(new PeopleListVo(getString(com.belrebex.mail.R.string.message_compose_to_hint)));
            peopleList.addAll(toList);
        }

        if (ccList != null && ccList.size() > 0) {
            peopleList.add(new PeopleListVo(getString(com.belrebex.mail.R.string.message_compose_cc_hint_people)));
            peopleList.addAll(ccList);
        }


        return peopleList;
    }

    private ArrayList<PeopleListVo> toPeopleList(Address[] addresses, int type) {


        // Returns null for a single address with a null email. Otherwise it returns a list that
        // skips every address EmailValidator rejects, so the result can be empty; names default to
        // "" when the personal part is empty.
        if (addresses.length == 1 && addresses[0].getAddress() == null) {
            return null;
        }
        ArrayList<PeopleListVo> peopleDataList = new ArrayList<PeopleListVo>();
        for (int i = 0; i < addresses.length; i++) {

            boolean valid = EmailValidator.isValid(addresses[i].getAddress());
            if (!valid) {
                continue;
            }


            PeopleListVo vo = new PeopleListVo();



            if (!TextUtils.isEmpty(addresses[i].getAddress())) {
                vo.setEmail(addresses[i].getAddress());
            } else {
                vo.setEmail("");
            }


            if (!TextUtils.isEmpty(addresses[i].getPersonal())) {
                vo.setName(addresses[i].getPersonal());
            } else {
                vo.setName("");
            }


            vo.setType(type);
            peopleDataList.add(vo);
        }
        return peopleDataList;
    }


    /**
     * @todo 刷新界面
     */
    protected void refreshAttachments() {
        // Reloads the message from the store and rebuilds the attachment adapter from the first
        // container; errors are only printed.
        try {
            message = MailManager.getInstance().loadMessageBody(account, folderName, currentUid);
            MessageViewInfo.MessageViewContainer messageViewContainer = MessageParser.parse(this, message).containers.get(0);
            AttachmentAdapter adapter = new AttachmentAdapter(this, filterAttachments(messageViewContainer.attachments));
            lvMailDetailAttachment.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 refreshes the attachment adapter; other results are left to the
        // base class.
        if (requestCode == 1000) {
            refreshAttachments();
        }
    }

    private MailShareVO buildShareInfo() {
        // Builds the MailShareVO used for chat sharing and the people list. Its id is the MD5 of
        // the first sender address, uid and folder name, followed by the sent time in
        // milliseconds, so the same stored mail gives the same id. Any exception is logged and
        // yields null.
        try {
            fromAddresses = message.getFrom();
            String id = Md5Utils.md5String(fromAddresses[0].getAddress() + message.getUid() + message.getFolder().getName()) + message.getSentDate().getTime();
            String sendPerson = getDisplayName(fromAddresses[0]);
            String filterPerson = fromAddresses[0].getAddress();
            String htmlContent = bodyText;
            String textContent = message.getTextContent();

            MailShareVO vo = new MailShareVO(id, sendPerson, filterPerson, htmlContent, message.getSubject(), textContent, message.getSentDate().getTime());
            if(messageViewInfo==null
                ||messageViewInfo.containers==null
                    ||messageViewInfo.containers.size()<=0){
                return vo;
            }
            // Collects the src of each img tag in the body that starts with "cid", in document
            // order.
            Source source = new Source(bodyText);
            List<Element> elementList = source.getAllElements("img");
            List<String> cidList = new ArrayList<>();
            for (Element element : elementList) {
                String url = element.getAttributeValue("src");
                if(TextUtils.isEmpty(url)){
                    continue;
                }
                if(url.startsWith("cid")){
                    cidList.add(url);
                }
            }
            // Pairs attachments and cid sources by position: the i-th attachment is copied to the
            // image cache under the MD5 of its URI and named after the i-th cid source. The loop
            // stops once every cid source is used. Example: 3 attachments and 2 cid images give at
            // most 2 DiskVo entries.
            List<AttachmentInfo2> attachments = messageViewInfo.containers.get(0).attachments;
            if(attachments!=null&&attachments.size()>0){
                int i=0;
                ArrayList<DiskVo> cardList = new ArrayList<>();
                for (AttachmentInfo2 attach : attachments) {

                    if(i>=cidList.size()){
                        break;
                    }

                    InputStream in = context.getContentResolver().openInputStream(attach.uri);
                    File f = new File(CacheDirUtils.getImageCacheDir(this), Md5Utils.md5String(attach.uri.toString()));
                    CacheDirUtils.copyToFile(in, f);
                    // An attachment whose cache file does not exist after the copy adds no entry,
                    // but i still advances, so its cid name is skipped.
                    if(f.exists()){
                        DiskVo diskVo = new DiskVo();
                        diskVo.setFileName(cidList.get(i));
                        diskVo.setFilePath(f.getAbsolutePath());
                        cardList.add(diskVo);
                    }
                    i++;
                }
                vo.images=cardList;
            }

            return vo;
        } catch (Exception e) {
            AppLogger.logError("com/fsck/k9/mail", "getMailShareVO error ", e);
        }

        return null;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, and every branch falls through to super.onClick at the end.
        // The webview_* ids and the bottom bar ids lead to the same reply, forward, delete and
        // unread actions.
        int viewId = v.getId();
        if (viewId == com.belrebex.mail.R.id.tv_mail_detail_all_people) {
            OfficeEvents.onEvent(ClickEvents.emailViewallcontactClick);
            // buildPeopleList runs before the peopleList field is read, because Java evaluates
            // arguments left to right, so the field already holds the From entries.
            PeopleListActivity.start(MailDetailActivity.this, account, buildPeopleList(), peopleList, message.getSubject(), buildShareInfo());


        } else if (viewId == com.belrebex.mail.R.id.webview_response) {//回复
            MailWriteActivity.launchReply(MailDetailActivity.this, account, message, false, null);

        } else if (viewId == com.belrebex.mail.R.id.webview_response_all) {//回复全部
            MailWriteActivity.launchReply(MailDetailActivity.this, account, message, true, null);

        } else if (viewId == com.belrebex.mail.R.id.webview_transmit) {//转发
            MailWriteActivity.launchForward(MailDetailActivity.this, account, message, null);

        } else if (viewId == com.belrebex.mail.R.id.webview_delete) {//删除
            deleteMessage(message);

        } else if (viewId == com.belrebex.mail.R.id.webview_unread) {//标记未读
            // markUnread only starts the server call; the screen closes without waiting for its
            // result.
            markUnread();
            finish();

        } else if (viewId == com.belrebex.mail.R.id.quick_send) {//快速发布
            // The trimmed text decides whether to send, but the untrimmed text is sent; the field
            // is cleared before sending.
            if (!TextUtils.isEmpty(etMailDetailRestore.getText().toString().trim())) {
                quickReplyText = etMailDetailRestore.getText().toString();
                etMailDetailRestore.setText("");
                sendQuickReply();

            } else {

                showEmptyTextDialog();
            }

        } else if (viewId == com.belrebex.mail.R.id.tv_mail_detail_attachment_top) {//查看附件
            OfficeEvents.onEvent(ClickEvents.emailDetailpageAttachmentClick);
            final NonLockingScrollView scrollView = detailScrollview;
            // A task with no background work; its callback scrolls so the attachment list and its
            // bottom label sit just under the top bar. Target y is content height minus list
            // height, bottom label height and top bar height. Example: 2000 − 300 − 40 − 60 =
            // 1600.
            startTaskWithTitle("scroll", "scroll", new AsyncTaskCallback<Void>() {
                @Override
                public void onDataReceived(Void aVoid) {
                    scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getMeasuredHeight()
                            - lvMailDetailAttachment.getMeasuredHeight()
                            - tvMailDetailAttachmentBottom.getMeasuredHeight()
                            - topBar.getMeasuredHeight());
                    super.onDataReceived(aVoid);
                }
            });


        } else if (viewId == com.belrebex.mail.R.id.tv_mail_detail_send) {//查看人名片
            // Trims a leading quote, then a trailing 、, then a trailing quote, before opening the
            // person page with the first sender's address. Example: "\"Ann\"" becomes "Ann".
            String senderName = getDisplayName(fromAddresses[0]);
            if(senderName.startsWith("\"")){
               senderName = senderName.substring(1);
            }
            if(senderName.endsWith("、")){
               senderName = senderName.substring(0, senderName.length()-1);
            }
            if(senderName.endsWith("\"")){
               senderName = senderName.substring(0, senderName.length()-1);
            }
            Router.getService(MailUserService.class, "app").startPersonDetailActivityForMail(MailDetailActivity.this, fromAddresses[0].getAddress(), senderName);

        } else if (viewId == com.belrebex.mail.R.id.action_chat) {//标记聊天
            // The layout ids serve only as tags telling queryPeople which share to run after the
            // lookup: this one leads to shareToContacts, the one below to shareToYouban.
            queryPeople(R.layout.activity_act_card_preview);

        } else if (viewId == com.belrebex.mail.R.id.action_youban) {//标记有办
            queryPeople(R.layout.activity_autographa);

        } else if (viewId == com.belrebex.mail.R.id.set_unread) {// 设置标记
            showFlagMenu();

        } else if (viewId == com.belrebex.mail.R.id.reply_quick) {//快速回复
            OfficeEvents.onEvent(ClickEvents.emailFastreplyClick);
            // Builds one SelectableItem per entry of mail_quick_repy. The custom label opens an
            // input dialog and the cancel label only closes the list. Any other label is sent as
            // the reply text, with click events logged for the two known presets.
            List<SelectableItem> items = new ArrayList<>();
            String[] mailquickRepies = getResources().getStringArray(com.belrebex.mail.R.array.mail_quick_repy);
            for (final String label : mailquickRepies) {
                items.add(new SelectableItem() {
                    @Override
                    public void onSelected() {
                        if (getString(com.belrebex.mail.R.string.custom).equals(getLabel())) {

                            OfficeEvents.onEvent(ClickEvents.emailFastreplyCustomClick);
                            // A new dialog is created each time; confirming sends whatever was
                            // typed, and both buttons also dismiss the quick reply list.
                            customReplyDialog = new CommonDialog(MailDetailActivity.this);

                            customReplyDialog.setDialogTitle(getString(com.belrebex.mail.R.string.custom));
                            final EditText text = new EditText(MailDetailActivity.this);
                            text.setTextSize(16);
                            text.setHint(getString(com.belrebex.mail.R.string.mail_hint));

                            text.setBackgroundColor(Color.WHITE);
                            text.setGravity(Gravity.CENTER_VERTICAL);
                            // The input is 50 dp high, converted to pixels for the layout params.
                            text.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dipToPxInt((Context) MailDetailActivity.this, 50)));
                            customReplyDialog.setCustomView(text);


                            customReplyDialog.setConfirmCallback(new CommonDialog.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    OfficeEvents.onEvent(ClickEvents.emailFastreplySendbuttonClick);
                                    String content = text.getText().toString();
                                    quickReplyText = content;
                                    sendQuickReply();
                                    quickReplyDialog.dismiss();
                                }
                            });
                            customReplyDialog.setCancelCallback(new CommonDialog.CancelCallback() {
                                @Override
                                public void onCancel() {
                                    quickReplyDialog.dismiss();
                                }
                            });

                            customReplyDialog.show();
                        } else if (!getString(com.belrebex.mail.R.string.cancel).equals(getLabel())) {

                            quickReplyText = getLabel();
                            if (getString(com.belrebex.mail.R.string.mail_quickRepy_a).equals(quickReplyText)) {
                                OfficeEvents.onEvent(ClickEvents.emailFastreplyText1Click);

                            } else if (getString(com.belrebex.mail.R.string.mail_quickRepy_b).equals(quickReplyText)) {

                                OfficeEvents.onEvent(ClickEvents.emailFastreplyText2Click);
                            }

                            sendQuickReply();

                        }
                        // Runs for every label, including custom, so the list closes while the
                        // custom dialog stays open.
                        quickReplyDialog.dismiss();
                    }

                    @Override
                    public String getLabel() {
                        return label;
                    }
                });
            }
            // The list dialog is rebuilt on each tap, so its labels follow the current resources.
            quickReplyDialog = new ListDialog(this, items, false);
            quickReplyDialog.show();

        } else if (viewId == com.belrebex.mail.R.id.reply_or_forward) {//回复转发
            OfficeEvents.onEvent(ClickEvents.emailDetailpageReorfwClick);
            showReplyMenu();

        } else if (viewId == com.belrebex.mail.R.id.delete_mail) {//删除邮件
            deleteMessage(message);

        } else if (viewId == com.belrebex.mail.R.id.schedule_mail) {//安排提醒
            OfficeEvents.onEvent(ClickEvents.emailDetailPagepersonalreminderClick);
            ScheduleAttach attach = new ScheduleAttach(message.getSubject(), message.getAccount().getEmail(),
                    message.getUid(), folderName);
            // The reminder payload is a ScheduleAttach with subject, account email, uid and
            // folder, serialized to JSON with GsonUtils2 and handed to MemoRouter.
            Router.getService(MemoRouter.class, "app").navigateToCreateMemo(this, message.getSubject(), GsonUtils2.toJson(attach));

        } else if (viewId == com.belrebex.mail.R.id.fontMail) {//上一封邮件
            // Sets currentUid at once, so a second tap within the 300 ms moves on from the new
            // mail. Removing pending what-1 messages means only the last tap's intent reaches the
            // handler; the switch list is passed on unchanged.
            SwitchBean previousSwitch = getAdjacentSwitchBean(false);
            if (previousSwitch != null){
                currentUid=previousSwitch.uid;
                clearViews();
                handler.removeMessages(1);
                Intent intent = new Intent(context, MailDetailActivity.class);
                intent.putExtra("Account", previousSwitch.mAccount);
                intent.putExtra("uid", previousSwitch.uid);
                intent.putExtra("folderName", previousSwitch.folderName);
                intent.putExtra("SwitchBean", switchBeans);
                Message msg = handler.obtainMessage(1);
                msg.obj = intent;
                handler.sendMessageDelayed(msg, 300);

            }
        } else if (viewId == com.belrebex.mail.R.id.nextMail) {//下一封邮件
            // Same path as the previous-mail branch, using the neighbour after currentUid.
            SwitchBean nextSwitch = getAdjacentSwitchBean(true);
            if (nextSwitch != null){
                currentUid=nextSwitch.uid;
                clearViews();
                handler.removeMessages(1);
                Intent intent = new Intent(context, MailDetailActivity.class);
                intent.putExtra("Account", nextSwitch.mAccount);
                intent.putExtra("uid", nextSwitch.uid);
                intent.putExtra("folderName", nextSwitch.folderName);
                intent.putExtra("SwitchBean", switchBeans);
                Message msg = handler.obtainMessage(1);
                msg.obj = intent;
                handler.sendMessageDelayed(msg, 300);
            }
        }
        super.onClick(v);
    }


    private void queryPeople(final int type) {
        // In the background, looks up every address of addressList through
        // MailUserService.getUserByMail and stores the hits in userMap. It then runs the share
        // chosen by type and hides progress. The task name includes type, so chat and youban
        // lookups are tracked apart.
        runTask("queryPeople" + type, "queryPeople" + type, 1, new AsyncTaskCallback<Object>() {
            @Override
            public void onStart() {
                showProgress();
                super.onStart();
            }

            @Override
            public Object doInBackground() throws Exception {
                if (addressList.size() > 0) {
                    for (int i = 0; i < addressList.size(); i++) {

                        IUserVo userVo = Router.getService(MailUserService.class, "app").getUserByMail(addressList.get(i));
                        if (userVo != null) {
                            userMap.put(addressList.get(i), userVo);
                        }
                    }
                }
                return super.doInBackground();
            }

            @Override
            public void onDataReceived(Object o) {
                if (type == R.layout.activity_act_card_preview) {

                    shareToContacts();
                } else if (type == R.layout.activity_autographa) {

                    shareToYouban();
                }
                hideProgress();
            }
        });

    }

    private List<IUserVo> getUsers(boolean needSelf) {
        // Returns the resolved users, one per user id; with needSelf false the current user is
        // removed.
        List<IUserVo> users = new ArrayList<>();
        Map<Long, IUserVo> userVoMap = buildUserMap();
        if (!needSelf) {
            userVoMap.remove(currentUserId);
        }

        users.addAll(userVoMap.values());

        return users;
    }

    private void shareToContacts() {

        // Sends the mail to a chat through MailUtils.shareMail with the resolved users, the
        // current user, the subject and the payload from buildShareInfo, which can be null.
        MailShareVO vo = buildShareInfo();

        OfficeEvents.onEvent(ClickEvents.emailDetailpageChatbuttonClick);
        List<IUserVo> users = new ArrayList<>();
        Map<Long, IUserVo> userVoMap = buildUserMap();
        users.addAll(userVoMap.values());
        userVoMap.remove(currentUserId);
        MailUtils.shareMail(this, users, currentUser, subject, false, vo);
    }

    /**
     * Hands the resolved users, including the current user, to MailActions.goYban together with
     * subject, folder, account email and uid.
     */
    private void shareToYouban() {
        OfficeEvents.onEvent(ClickEvents.emailDetailIssuesSubmitClick);

        List<IUserVo> users = getUsers(true);

        Router.getService(MailActions.class, "app").goYban(this, users, currentUser, subject, folderName, message.getAccount().getEmail(), message.getUid(), false);
    }

    /**
     * Re-keys userMap by user id, so one user found under several addresses appears once.
     */
    private Map<Long, IUserVo> buildUserMap() {
        Map<Long, IUserVo> userVoMap = new HashMap<>();
        for (IUserVo user : userMap.values()) {
            userVoMap.put(user.getUserId(), user);
        }
        return userVoMap;
    }

    public void showEmptyTextDialog() {
        // The dialog is created once with an empty confirm action; its title and text view are set
        // again each time it is shown.
        if (noTextDialog == null) {
            noTextDialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                }
            });
        }
        noTextDialog.setDialogTitle(getString(com.belrebex.mail.R.string.quick_send_no_text_title));

        TextView customView = (TextView) View.inflate(this, com.belrebex.mail.R.layout.dialog_text_view, null);
        customView.setText(getString(com.belrebex.mail.R.string.quick_send_no_text_tip));

        noTextDialog.setCustomView(customView);
        noTextDialog.show();
    }

    /**
     * 快速回复
     */
    private void sendQuickReply() {
        // Sends quickReplyText to the From addresses in a background task named "mailTask". The
        // progress bar moves to 50, then 100, and a success or failure toast appears only while
        // the activity is not finishing.
        runTask("mailTask", "sendMail", 2, new AsyncTaskCallback<Void>() {

            @Override
            public Void doInBackground() throws Exception {
                publishProgress(0l, 50l);

                // The subject is built from the displayed subject: the first match of
                // MailWriteActivity.replyPrefixPattern is removed, then reply_pre is put in front
                // unless the result already starts with "re:" in any case or with reply_pre. An
                // empty displayed subject sends "".
                String subject = "";
                if (!TextUtils.isEmpty(tvMailDetailSubject.getText().toString())) {
                    subject = MailWriteActivity.replyPrefixPattern.matcher(tvMailDetailSubject.getText().toString()).replaceFirst("");
                    if (!subject.toLowerCase(Locale.US).startsWith("re:")
                            && !subject.startsWith(getString(com.belrebex.mail.R.string.reply_pre))) {
                        subject = getString(com.belrebex.mail.R.string.reply_pre) + subject;
                    }
                }

                // When the account's MailSettings report isReplying, the original HTML body is
                // quoted in prefix style into draftMail and sent with the reply; otherwise no
                // draft is passed.
                if (new MailSettings(account).isReplying()) {
                    try {
                        String body = extractBody(message, MessageFormat.HTML);
                        draftMail = MailUtils.buildHtmlQuote(MailDetailActivity.this, message, body, MailWriteActivity.QuoteStyle.PREFIX);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MailManager.getInstance().sendMail(MailDetailActivity.this, subject, quickReplyText, account, message.getFrom(), draftMail, true);
                } else {
                    MailManager.getInstance().sendMail(MailDetailActivity.this, subject, quickReplyText, account, message.getFrom(), null, true);
                }

                publishProgress(0l, 100l);

                return super.doInBackground();
            }

            @Override
            public void onDataReceived(Void aVoid) {
                if (!isFinishing()) {
                    ToastUtils.showToastRes(MailDetailActivity.this, com.belrebex.mail.R.string.send_sms_success);
                }
                progressMail.setVisibility(View.GONE);
                super.onDataReceived(aVoid);
            }

            @Override
            public void onProgress(long current, long all, Object... values) {
                // The second argument carries the step value, 50 and then 100.
                progressMail.setProgress((int) all);
                super.onProgress(current, all, values);
            }

            @Override
            public void onException(Throwable throwable) {
                if (!isFinishing()) {
                    ToastUtils.showToastRes(MailDetailActivity.this, com.belrebex.mail.R.string.send_sms_fail);
                }
                progressMail.setVisibility(View.GONE);
                super.onException(throwable);
            }

            @Override
            public void onStart() {
                progressMail.setVisibility(View.VISIBLE);
                progressMail.setProgress(0);
                super.onStart();
            }
        });
    }


    private String formatDate(Date time) {

        // The pattern comes from the mail_detail_time string resource and is formatted with the
        // default locale.
        SimpleDateFormat formatter = new SimpleDateFormat(this.getString(com.belrebex.mail.R.string.mail_detail_time));
        return formatter.format(time);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels background tasks by name once the activity is destroyed, including the body
        // parse started in loadMessageContent.
        cancelTask("checkAndAddAttachment");
        cancelTask("loadMessageContentForPic");
        cancelTask("loadMessageContent");

    }


    private Completable createAttachmentLoader(
            final MessageViewInfo.MessageViewContainer messageViewContainer, final int attachmentCount) {
        // Wraps loadAttachments in a Completable so the fetches run only when it is subscribed.
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                loadAttachments(attachmentCount, messageViewContainer, emitter);
            }
        });
    }


    private void loadAttachments(int attachmentCount, MessageViewInfo.MessageViewContainer messageViewContainer, CompletableEmitter emitter) throws Exception {
        // Fetches each attachment that shouldDownload accepts and starts no new fetch once the
        // activity is finished. A failing fetch is swallowed so the rest continue, and completion
        // is signalled either way.
        for (int i = 0; i < attachmentCount; i++) {
            AttachmentInfo2 attachment = messageViewContainer.attachments.get(i);

            if (shouldDownload(attachment) && !isFinished()) {
                LocalBody localBody = (LocalBody) attachment.part;
                MailMessage localMessage = localBody.getMessage();
                try {
                    MailManager.getInstance().fetchMessagePart(account, localMessage, attachment.part, null);
                } catch (Exception e) {
                }
            }
        }

        emitter.onComplete();
    }

    private void loadMissingAttachments(boolean forceDownload) {

        // Skips mails with X_DOWNLOADED_FULL set or with no parsed container or attachments.
        // Otherwise it fetches missing inline parts, and on completion reloadBody re-renders the
        // body so those images can show. forceDownload only adds a progress indicator, which
        // reloadBody or onError hides.
        if (message == null || message.isSet(Flag.X_DOWNLOADED_FULL)) {
            return;
        }
        if (messageViewInfo == null || messageViewInfo.containers == null || messageViewInfo.containers.size() <= 0) {
            return;
        }
        final MessageViewInfo.MessageViewContainer[] key = {messageViewInfo.containers.get(0)};
        if (key[0] == null) {
            return;
        }

        if (key[0] == null || key[0].attachments == null) {
            return;
        }
        int attachmentCount = key[0].attachments.size();
        if (attachmentCount == 0) {
            return;
        }
        if (forceDownload) {
            showProgress();
        }

        createAttachmentLoader(key[0], attachmentCount)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {
                        reloadBody();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                    }
                });
    }

    public void reloadBody() {
        // Re-reads and re-parses the stored message and puts the first container's text into the
        // web view; errors are swallowed, leaving the current body in place.
        if (isFinished()) {
            return;
        }
        hideProgress();
        try {
            message = MailManager.getInstance().loadMessageBody(account, folderName, currentUid);
            webViewDivider.setVisibility(View.VISIBLE);
            MessageViewInfo.MessageViewContainer content = MessageParser.parse(this, message).containers.get(0);
            bodyText = content.text;
            mailDetailWebview.setText(bodyText);
        } catch (Exception e) {
        }
    }

    private int countAttachments() {
        // Parses the message, counts attachments without a Content-ID and records their raw
        // indexes in attachmentIndexes. The list is cleared first so repeated calls add no stale
        // indexes, and a null message gives 0 with an empty list. Example: [inline image with cid,
        // a.pdf, b.doc] returns 2 with indexes [1, 2].
        if (attachmentIndexes == null) {
            attachmentIndexes = new ArrayList<>();
        } else {
            attachmentIndexes.clear();
        }
        if (message == null) {
            return 0;
        }
        int count = 0;
        try {
            MessageViewInfo.MessageViewContainer messageViewContainer = MessageParser.parse(this, message).containers.get(0);
            if (messageViewContainer != null && messageViewContainer.attachments != null) {
                int attachmentCount = messageViewContainer.attachments.size();
                for (int i = 0; i < attachmentCount; i++) {
                    AttachmentInfo2 attachment = messageViewContainer.attachments.get(i);
                    String contentId = attachment.part.getContentId();
                    if (contentId == null) {//非嵌入式，显示在列表中
                        attachmentIndexes.add(i);
                        count++;
                    }
                }
            }
        } catch (MessagingException e) {
            e.printStackTrace();
        }
        return count;
    }

    private boolean shouldDownload(AttachmentInfo2 attachment) {
        // Only inline parts with a Content-ID, whose body is not stored and which are LocalBody
        // instances, are fetched here; ordinary attachments are left for download on tap.
        return attachment.part.getContentId() != null
                && isBodyMissing(attachment)
                && isLocalBody(attachment);
    }

    private boolean isBodyMissing(AttachmentInfo2 attachment) {
        return attachment.part.getBody() == null;
    }

    private boolean isLocalBody(AttachmentInfo2 attachment) {
        return attachment.part instanceof LocalBody;
    }

    private void deleteMessage(MailMessage message) {
        // Deletes in a background task with progress shown. A MessagingException from
        // deleteMessages is only printed, so onDataReceived still runs: it posts a MessageEvent,
        // returns RESULT_OK with the uid to the caller and closes.
        final List<MailMessage> list = new ArrayList<>();
        list.add(message);
        final String uid = message.getUid();
        startTaskWithTitle("delMessages", "delMessages", new AsyncTaskCallback<Void>() {

            @Override
            public void onDataReceived(Void aVoid) {
                EventBus.getDefault().post(new MessageEvent(11));
                Intent intent = new Intent();
                intent.putExtra("uid", uid);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onStart() {
                showProgress();
            }

            @Override
            public void onFinish() {
                hideProgress();
            }

            @Override
            public Void doInBackground() throws Exception {
                try {
                    mailManager.deleteMessages(list);
                } catch (MessagingException e) {
                    e.printStackTrace();
                }
                return super.doInBackground();
            }
        });
    }

    private void markUnread() {
        // Asks MailManager to clear the read state on the server with progress shown, and posts a
        // MessageEvent with this uid when data arrives; a MessagingException thrown while starting
        // is only printed.
        try {
            mailManager.markMessageUnreadOnServer(account, message, folderName, new AsyncTaskCallback<Void>() {
                @Override
                public void onStart() {
                    showProgress();
                }

                @Override
                public void onFinish() {
                    hideProgress();
                }

                @Override
                public void onException(Throwable throwable) {
                    hideProgress();
                }

                @Override
                public void onDataReceived(Void aVoid) {
                    MessageEvent event = new MessageEvent(1);
                    event.uid = message.getUid();
                    EventBus.getDefault().post(event);
                }
            });
        } catch (MessagingException e) {
            e.printStackTrace();
        }
    }

    public void showFlagMenu() {
        // The second label depends on the current star: the cancel-flag text when FLAGGED is set,
        // the flag text otherwise.
        final String[] labels = new String[]{
                getString(com.belrebex.mail.R.string.mail_more_unread),
                message.isSet(Flag.FLAGGED) ? getString(com.belrebex.mail.R.string.mail_menu_cancle_flag) : getString(com.belrebex.mail.R.string.mail_menu_flag),
        };
        flagMenuDialog = new ListDialog(context, getResources().getString(com.belrebex.mail.R.string.mail_more_flag), labels, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Without network the dialog is shown again and nothing changes.
                if (!NetworkUtil2.isNetworkAvailable(MailDetailActivity.this)) {
                    showMessageRes(com.belrebex.mail.R.string.mail_net_work_error);
                    flagMenuDialog.show();
                    return;
                }
                switch (i) {
                    case 0:
                        OfficeEvents.onEvent(ClickEvents.emailDetailpageUnreadbuttonClick);
                        markUnread();
                        flagMenuDialog.dismiss();
                        finish();
                        break;
                    case 1:
                        OfficeEvents.onEvent(ClickEvents.emailDetailpageMarkstarbuttonClick);
                        toggleFlag(Flag.FLAGGED);
                        flagMenuDialog.dismiss();
                        // labels[1] was fixed before the toggle, so the cancel-flag label means
                        // the star was just removed and selects the mail_star_field toast.
                        if (labels[1].equals(getString(com.belrebex.mail.R.string.mail_menu_cancle_flag))) {//收藏
                            ToastUtils.showToast(MailDetailActivity.this, getString(com.belrebex.mail.R.string.mail_star_field));
                        } else {
                            ToastUtils.showToast(MailDetailActivity.this, getString(com.belrebex.mail.R.string.mail_star_success));
                        }
                        break;
                    default:
                        flagMenuDialog.dismiss();
                        break;
                }
            }
        });
        flagMenuDialog.show();
    }

    private void toggleFlag(final Flag flag) {
        // The star icon changes before the server call, without waiting for it, and the flagged
        // value computed here goes out in the event once the task delivers. The local state is
        // read from FLAGGED, while the flag parameter is what is sent to the server.
        flagged = !message.isSet(Flag.FLAGGED);
        if (flagged) {
            tv_mail_detail_star.setVisibility(View.VISIBLE);
        } else {
            tv_mail_detail_star.setVisibility(View.GONE);
        }

        runTask("mailTask", "setFlag", 2, new AsyncTaskCallback<Void>() {

            @Override
            public Void doInBackground() throws Exception {

                mailManager.toggleFlag(message.getAccount(), message, folderName, flag);
                return super.doInBackground();
            }

            @Override
            public void onDataReceived(Void aVoid) {
                MessageEvent event = new MessageEvent(12);
                event.uid = message.getUid();
                event.flagged = flagged;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onException(Throwable throwable) {
                super.onException(throwable);
            }
        });
    }


    private SwitchBean getAdjacentSwitchBean(boolean next) {
        // Returns the entry before or after currentUid in switchBeans. It returns null when there
        // is no such neighbour, when the list is empty, or when currentUid is not in it; the first
        // matching uid wins. Example: with [A, B, C] and current A, previous is null and next is
        // B.
        if (currentUid == null || switchBeans == null || switchBeans.size() == 0) {
            return null;
        }
        SwitchBean preBean = null;
        SwitchBean nextBean = null;
        for (int i = 0; i < switchBeans.size(); i++) {
            SwitchBean switchBean = switchBeans.get(i);
            if (currentUid.equals(switchBean.uid)) {
                if (i > 0){
                    preBean = switchBeans.get(i-1);
                }
                if (i+1 < switchBeans.size()){
                    nextBean = switchBeans.get(i+1);
                }
                break;
            }
        }
        if (next) {
            return nextBean;
        } else {
            return preBean;
        }
    }

}
