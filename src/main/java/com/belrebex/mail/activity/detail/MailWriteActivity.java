/*
 * Runs the mail compose screen for new messages, replies, reply-all, forwards, draft edits and
 * prefilled bodies. The static launchers put an action plus extras (account, message reference,
 * body, subject, attachment path, uids) on an Intent. onCreate binds the views and calls
 * processIntent, which maps the action to a ComposeAction and loads the source message. The
 * matching prepare method then fills the subject, recipients, body and a quoted part shown in an
 * editable WebView. Attachments go through two chained loaders keyed by a shared counter. Send and
 * save build a MimeMessage from the shared fields (account, actionType, messageReference,
 * messageId, quoteStyle, plainQuote, quotedTextState) on background tasks, sometimes routed
 * through the WebView's JavaScript bridge first.
 */
package com.belrebex.mail.activity.detail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.internet.MessageExtractor;
import com.fsck.k9.mail.internet.MimeMessage;
import com.fsck.k9.mail.internet.MimeUtility;
import com.sankuai.waimai.router.Router;
import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.widget.ActionPopup;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.event.MessageEvent;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.component.widget.textview.EolConvertingEditText;
import com.belrebex.mail.Account;
import com.belrebex.mail.R;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.MessageReference;
import com.belrebex.mail.activity.detail.loader.FileAttachmentLoader;
import com.belrebex.mail.activity.detail.loader.RemoteAttachmentLoader;
import com.belrebex.mail.activity.setup.AccountSetting;
import com.belrebex.mail.activity.setup.LoginForMailActivity;
import com.belrebex.mail.compose.ComposeMessageData;
import com.belrebex.mail.compose.MailDraft;
import com.belrebex.mail.compose.SimpleMessageFormat;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.manager.MailSettings;
import com.belrebex.mail.model.AttachmentInfo2;
import com.belrebex.mail.store.MailMessage;
import com.belrebex.mail.util.MessageParser;
import com.belrebex.mail.other.ItemWriteMailContacts;
import com.belrebex.mail.other.MailWebView;
import com.belrebex.mail.util.AttachmentFiles;
import com.belrebex.mail.util.DraftExtraKey;
import com.belrebex.mail.util.DraftExtraParser;
import com.belrebex.mail.util.HtmlTextUtil;
import com.belrebex.mail.util.MailUtils;
import com.belrebex.mail.util.EmailValidator;
import com.belrebex.mail.vo.Attachment;
import com.belrebex.mail.vo.MessageViewInfo;
import com.belrebex.mail.vo.QuotedTextMode;
import com.belrebex.router.api.MailActions;
import com.belrebex.router.api.MailUserService;
import com.belrebex.router.model.IUserVo;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class MailWriteActivity extends MailBaseActivity {

    /**
     * Group 1 captures the first opening html tag, with or without attributes; the reluctant
     * prefix makes it the earliest match, and the inline flags make the match case-insensitive and
     * let dot span line breaks. For example, "<HTML lang=en>" is captured whole.
     */
    public static final Pattern htmlStartPattern = Pattern.compile("(?si:.*?(<html(?:>|\\s+[^>]*>)).*)");
    public static final Pattern headStartPattern = Pattern.compile("(?si:.*?(<head(?:>|\\s+[^>]*>)).*)");
    public static final Pattern bodyStartPattern = Pattern.compile("(?si:.*?(<body(?:>|\\s+[^>]*>)).*)");
    /**
     * The closing-tag patterns use a greedy prefix instead, so group 1 lands on the last "</html>"
     * or "</body>" in the text, not the first.
     */
    public static final Pattern htmlEndPattern = Pattern.compile("(?si:.*(</html>).*?)");
    public static final Pattern bodyEndPattern = Pattern.compile("(?si:.*(</body>).*?)");
    /**
     * Strips a leading "AW" followed by a colon or whitespace, in any case, before the reply
     * prefix check; "aw: Plan" becomes "Plan".
     */
    public static final Pattern replyPrefixPattern = Pattern.compile("^AW[:\\s]\\s*", Pattern.CASE_INSENSITIVE);
    private static final String TAG = "MailWriteActivity";
    private static final String ACTION_REPLY = "com.belrebex.mail.intent.action.REPLY";
    private static final String ACTION_REPLY_ALL = "com.belrebex.mail.intent.action.REPLY_ALL";
    private static final String ACTION_FORWARD = "com.belrebex.mail.intent.action.FORWARD";
    private static final String ACTION_COMPOSE = "com.belrebex.mail.intent.action.COMPOSE";
    private static final String ACTION_EDIT_DRAFT = "com.belrebex.mail.intent.action.EDIT_DRAFT";
    private static final String ACTION_ADDMESSAGEBODY = "com.belrebex.mail.intent.action.messagebody";
    /**
     * Bundle key under which onSaveInstanceState stores sourceMessageProcessed, so a recreated
     * activity does not rewrite the signature over restored content.
     */
    private static final String ST_SOURCEMESSAGEID_ISPROCED =
            "com.belrebex.mail.activity.MessageCompose.stateKeySourceMessageProced";
    private static final String MAIL_TAG_ADD_ATTACHMENT = "addAtt";

    /**
     * Chosen from the Intent action in processIntent; an unknown action falls back to COMPOSE. Any
     * value other than COMPOSE makes processIntent try to load a source message through
     * messageReference.
     */
    public enum ComposeAction {
        COMPOSE, REPLY, REPLY_ALL, FORWARD, EDIT_DRAFT, ACTION_ADDMESSAGEBODY
    }

    /**
     * Parsed from the draft's identity header in prepareEditDraft; AUTO matches neither the HTML
     * nor the TEXT branch there, so for it only the cursor position is restored.
     */
    public enum MessageFormat {
        TEXT, HTML, AUTO
    }

    /**
     * HEADER is set for forwards, PREFIX for replies; for drafts it is read from the identity
     * header and defaults to PREFIX. It is passed into both quote builders and buildComposeData.
     */
    public enum QuoteStyle {
        PREFIX, HEADER
    }

    /**
     * Body text from the "messageBody" extra; when set, loadBody quotes this text instead of
     * extracting the body from the source message.
     */
    private String messageBody;
    private Message sourceMessage;
    /**
     * Stays -1 unless a draft is opened, in which case it holds the loaded message's id.
     */
    private long sourceMessageId = -1; // for editDraft
    private QuoteStyle quoteStyle;
    private MessageReference messageReference;
    /**
     * Editor text captured right after the source message is processed; buildDraftDigest hashes it
     * as the "before" body of a draft.
     */
    private String originalText;
    /**
     * Set in the finally block of processSourceMessage, even when preparing the message fails, and
     * kept across recreation through onSaveInstanceState.
     */
    private boolean sourceMessageProcessed = false;
    /**
     * Only source of loader ids. It is pre-incremented, so the first id is 1, and every loader
     * stage of an attachment takes a new value so ids never collide within this activity.
     */
    private int attachmentIdCounter = 0;
    private boolean attachmentsVisible = true;
    private Account account;
    private MailMessage localMessage;
    /**
     * Quote state passed to buildComposeData; set by loadBody, rebuilt from a draft's HTML, or
     * replaced with the WebView's edited HTML by the bridge methods.
     */
    private MailDraft quotedTextState;
    /**
     * Message-ID used as the reply target in buildComposeData; taken from the source message on
     * reply/forward, or from the draft's In-Reply-To header.
     */
    private String messageId;
    /**
     * Plain-text quote built by loadBody; stays empty for compose and draft edits.
     */
    private String plainQuote = "";
    /**
     * Last message built for sending or for the draft comparison; postMailEvent reads its uid
     * after a send.
     */
    private MimeMessage draftMessage;
    private SimpleMessageFormat mimeType;
    private ComposeAction actionType;

    @BindView(R.id.top_bar)
    RelativeLayout topBar;

    @BindView(R.id.btnRight)
    TextView btnRight;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.switching_account)
    ToggleButton switchingAccount;

    @BindView(R.id.mail_child_content_lang)
    LinearLayout reply;

    @BindView(R.id.wv_mailWrite)
    MailWebView wvMailWrite;

    @BindView(R.id.et_mail_write_subject)
    EditText etMailWriteSubject;

    @BindView(R.id.switching_attachment)
    CheckBox switchingAttachment;

    @BindView(R.id.attachments)
    LinearLayout attachments;

    @BindView(R.id.tv_mail_detail_attachment_view)
    LinearLayout attachView;

    @BindView(R.id.attachment_add)
    TextView attachmentAdd;

    @BindView(R.id.attachment_img)
    TextView attachmentImg;

    @BindView(R.id.et_mail_write_content)
    EolConvertingEditText etMailWriteContent;

    @BindView(R.id.et_signature)
    EolConvertingEditText etSignature;

    @BindView(R.id.attachments_title)
    RelativeLayout attachmentsTitle;

    @BindView(R.id.attachment_count_title)
    TextView attachmentCountTitle;

    @BindView(R.id.layout_tv_mail_write_cc_bcc)
    View tvMailWriteCcBccLayout;

    @BindView(R.id.tv_mail_write_cc_bcc)
    TextView tvMailWriteCcBcc;

    @BindView(R.id.layout_item_mail_write_to)
    View layoutItemMailWriteTo;

    @BindView(R.id.item_mail_write_to)
    ItemWriteMailContacts itemMailWriteTo;

    @BindView(R.id.item_mail_write_cc)
    ItemWriteMailContacts itemMailWriteCc;

    @BindView(R.id.item_mail_write_bcc)
    ItemWriteMailContacts itemMailWriteBcc;

    @BindView(R.id.layout_mail_write_cc_bcc)
    LinearLayout llMailWriteCcBcc;

    @BindView(R.id.tv_item_mail_write_to)
    TextView tvItemMailWriteTo;

    @BindView(R.id.people_size_tv)
    TextView peopleSizeTv;

    @BindView(R.id.cc_bcc_people_size_tv)
    TextView ccbccPeopleSizeTv;

    /**
     * Number of source-message attachments still downloading; onAttachmentAddFinished counts it
     * down and closes the progress dialog at zero or below.
     */
    private int pendingAttachmentCount = 0;
    /**
     * Attachments that are sent with the mail but get no row in the attachment list;
     * collectAttachments appends them after the visible ones.
     */
    private List<Attachment> pendingAttachments = new ArrayList<Attachment>();
    private CommonDialog noSubjectDialog;
    private CommonDialog addressErrorDialog;
    private CommonDialog saveDraftDialog;
    private CommonDialog addLastAttachmentDialog;
    CommonDialog smtpSettingDialog;

    /**
     * First loader stage: resolves file metadata for an Attachment passed in the args bundle, then
     * hands it on to the remote stage.
     */
    private LoaderManager.LoaderCallbacks<Attachment> fileAttachmentLoaderCallbacks = new LoaderManager.LoaderCallbacks<Attachment>() {
        @Override
        public Loader<Attachment> onCreateLoader(int id, Bundle args) {
            Attachment attachment = args.getParcelable("attachment");
            return new FileAttachmentLoader(MailWriteActivity.this, attachment);
        }

        @Override
        public void onLoadFinished(Loader<Attachment> loader, Attachment attachment) {
            // The loader id equals attachment.loaderId, so the row whose tag carries that id is
            // the one to update; pending attachments have no row and are skipped.
            int loaderId = loader.getId();
            View view = findAttachmentViewByLoaderId(loaderId);
            if (view != null) {
                view.setTag(attachment);
                TextView nameTV = (TextView) view.findViewById(R.id.attachment_name);
                TextView sizeTV = (TextView) view.findViewById(R.id.attachment_size);
                FileIcon fileIcon = (FileIcon) view.findViewById(R.id.file_type);

                nameTV.setText(attachment.name);
                sizeTV.setText(FileUtil.formatSize(attachment.size));
                FileTypeIcons.bindFileIcon(fileIcon, attachment.name, "");
                // A fresh id is needed because this loader is destroyed only after the remote
                // loader starts; reusing the old id in initLoader would return this same file
                // loader instead of a new one.
                attachment.loaderId = ++attachmentIdCounter;
                startRemoteAttachmentLoader(attachment);
            }
            // Destroying the loader after delivery stops a later restart from delivering the same
            // result twice.
            getLoaderManager().destroyLoader(loaderId);
        }

        @Override
        public void onLoaderReset(Loader<Attachment> loader) {
        }
    };

    /**
     * Second loader stage. A COMPLETE result replaces the row's tag and hides its spinner; any
     * other state drops the row and refreshes the attachment counters.
     */
    private LoaderManager.LoaderCallbacks<Attachment> remoteAttachmentLoaderCallbacks = new LoaderManager.LoaderCallbacks<Attachment>() {
        @Override
        public Loader<Attachment> onCreateLoader(int id, Bundle args) {
            Attachment attachment = args.getParcelable("attachment");
            return new RemoteAttachmentLoader(MailWriteActivity.this, attachment);
        }

        @Override
        public void onLoadFinished(Loader<Attachment> loader, Attachment attachment) {
            int loaderId = loader.getId();
            View view = findAttachmentViewByLoaderId(loaderId);
            if (view != null) {
                // The tag is replaced so collectAttachments later reads the loaded Attachment
                // rather than the pre-load one.
                if (attachment.state == Attachment.LoadingState.COMPLETE) {
                    view.setTag(attachment);
                    View progressBar = view.findViewById(R.id.progressBar);
                    progressBar.setVisibility(View.GONE);
                } else {
                    MailWriteActivity.this.attachments.removeView(view);
                    updateAttachmentViews();
                }
            }
            // Runs whether or not a row was found, so the id slot is always freed.
            getLoaderManager().destroyLoader(loaderId);
        }

        @Override
        public void onLoaderReset(Loader<Attachment> loader) {
        }
    };

    public static void launchCompose(Context context) {
        Intent intent = new Intent(context, MailWriteActivity.class);
        intent.setAction(ACTION_COMPOSE);
        context.startActivity(intent);
    }

    public static void launchComposeWithAccount(Context context, Account account) {
        Intent intent = new Intent(context, MailWriteActivity.class);
        intent.setAction(ACTION_COMPOSE);
        intent.putExtra("Account", account);
        context.startActivity(intent);
    }

    /**
     * Addresses the mail from the first configured account; with no accounts it opens the login
     * screen instead of composing.
     */
    public static void launchComposeToAddress(Context context, String messageAddressName, String messageAddressMail) {
        if (MailManager.getInstance().getAccounts().size() > 0) {
            Account account = MailManager.getInstance().getAccounts().get(0);
            Intent intent = new Intent(context, MailWriteActivity.class);
            intent.setAction(ACTION_COMPOSE);
            intent.putExtra("Account", account);
            intent.putExtra("message_address_name", messageAddressName);
            intent.putExtra("message_address_mail", messageAddressMail);
            context.startActivity(intent);
        } else {
            LoginForMailActivity.start(context, true, true);
        }
    }

    public static void launchComposeWithAttachment(Context context, Account account, String attPath, String attName) {
        Intent intent = new Intent(context, MailWriteActivity.class);
        intent.setAction(ACTION_COMPOSE);
        intent.putExtra("Account", account);
        intent.putExtra("message_attachment", attPath);
        intent.putExtra("name", attName);
        context.startActivity(intent);
    }

    /**
     * 跳转的时候如果没有登录过
     *
     * @param context
     * @param attPath
     * @param attName
     */
    public static void launchComposeWithFile(Context context, String attPath, String attName) {
        // Without a configured account, the file name and path go to the login screen so it can
        // carry on with the attachment after sign-in.
        List<Account> list = MailManager.getInstance().getAccounts();
        if (list != null && list.size() > 0) {
            Account account = list.get(0);
            Intent intent = new Intent(context, MailWriteActivity.class);
            intent.setAction(ACTION_COMPOSE);
            intent.putExtra("Account", account);
            intent.putExtra("message_attachment", attPath);
            intent.putExtra("name", attName);
            context.startActivity(intent);
        } else {
            LoginForMailActivity.startForFile(context, attName, attPath);
        }
    }


    /**
     * Sends no account extra, so processIntent falls back to the first configured account.
     */
    public static void launchComposeWithBody(Context context, String body) {
        List<Account> list = MailManager.getInstance().getAccounts();
        if (list != null && list.size() > 0) {
            Intent intent = new Intent(context, MailWriteActivity.class);
            intent.setAction(ACTION_ADDMESSAGEBODY);
            intent.putExtra("messageBody", body);
            context.startActivity(intent);
        } else {
            LoginForMailActivity.start(context, true, true);
        }

    }

    /**
     * The reference lets processIntent load the source message; the ANSWERED flag is added to it
     * later, in processIntent.
     */
    public static void launchReply(Context context, Account account, MailMessage mailMessage, boolean isReplyAll, String body) {
        Intent intent = new Intent(context, MailWriteActivity.class);
        intent.putExtra("Account", account);
        intent.putExtra("messageBody", body);
        intent.putExtra("message_reference", mailMessage.makeMessageReference());
        if (isReplyAll) {
            intent.setAction(ACTION_REPLY_ALL);
        } else {
            intent.setAction(ACTION_REPLY);
        }
        context.startActivity(intent);
    }

    public static void launchForward(Context context, Account account, MailMessage mailMessage, String body) {
        Intent intent = new Intent(context, MailWriteActivity.class);
        intent.putExtra("Account", account);
        intent.putExtra("messageBody", body);
        intent.putExtra("message_reference", mailMessage.makeMessageReference());
        intent.setAction(ACTION_FORWARD);
        context.startActivity(intent);
    }

    /**
     * Started for a result; when the save dialog stores a new draft, it returns RESULT_OK with the
     * old draft's uid under "del_msg_id".
     */
    public static void launchEditDraft(Activity context, Account account, MessageReference reference) {
        Intent intent = new Intent(context, MailWriteActivity.class);
        intent.putExtra("Account", account);
        intent.putExtra("message_reference", reference);
        intent.setAction(ACTION_EDIT_DRAFT);
        context.startActivityForResult(intent, 1000);
    }

    /**
     * Prefills only the To address and subject, using the first account; without any account it
     * opens the login screen.
     */
    public static void startWithAddress(Context context, String mailAddress, String subject) {
        if (MailManager.getInstance().getAccounts().size() > 0) {
            Intent intent = new Intent(context, MailWriteActivity.class);
            intent.setAction(ACTION_COMPOSE);
            intent.putExtra("Account", MailManager.getInstance().getAccounts().get(0));
            intent.putExtra("message_address_mail", mailAddress);
            intent.putExtra("subject", subject);
            context.startActivity(intent);
        } else {
            LoginForMailActivity.start(context, true, true);
        }
    }

    /**
     * Uses the body action, so the body lands in the editor and the subject extra fills the
     * subject field.
     */
    public static void startWithAccount(Context context, Account account, String content, String subject) {
        Intent intent = new Intent(context, MailWriteActivity.class);
        intent.setAction(ACTION_ADDMESSAGEBODY);
        intent.putExtra("Account", account);
        intent.putExtra("messageBody", content);
        intent.putExtra("subject", subject);
        context.startActivity(intent);
    }

    public static void startAddAttachment(Context context, String name, String filePath) {
        launchComposeWithFile(context, filePath, name);
    }

    /**
     * The uid list is resolved to recipients through MailUserService in processIntent; with no
     * account the uids are handed to the login screen.
     */
    public static void launchComposeWithUids(Context context, List<String> uidList) {
        if (MailManager.getInstance().getAccounts().size() > 0) {
            Account account = MailManager.getInstance().getAccounts().get(0);
            Intent intent = new Intent(context, MailWriteActivity.class);
            intent.setAction(ACTION_COMPOSE);
            intent.putExtra("Account", account);
            intent.putExtra("uidlist", (Serializable) uidList);
            context.startActivity(intent);
        } else {
            LoginForMailActivity.startWithUsers(context, uidList);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before any view access, and the saved flag must be restored
        // before processIntent reads it.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mail_write);

        ButterKnife.bind(this);

        if (savedInstanceState != null) {
            sourceMessageProcessed = savedInstanceState.getBoolean(ST_SOURCEMESSAGEID_ISPROCED, false);
        }

        initBack();
        title.setOnClickListener(this);

        switchingAttachment.setChecked(attachmentsVisible);
        switchingAttachment.setClickable(false);
        attachmentsTitle.setOnClickListener(this);
        switchingAccount.setOnClickListener(this);
        attachView.setOnClickListener(this);
        attachmentImg.setOnClickListener(this);
        switchingAccount.setChecked(true);

        processIntent();

        // Runs last because it needs the account resolved by processIntent.
        showSmtpSettingDialog();
    }

    /**
     * Saves the processed flag so a recreated activity keeps the state of its restored views.
     */
    @Override
    protected void onSaveInstanceState(Bundle b) {
        super.onSaveInstanceState(b);
        b.putBoolean(ST_SOURCEMESSAGEID_ISPROCED, sourceMessageProcessed);
    }

    /**
     * Order matters here: account first, then the action, then the source message, then the
     * prepare step, then originalText, then a file attachment from the extras, then listeners and
     * recipient field types.
     */
    private void processIntent() {
        // An account from the Intent wins; otherwise the first configured account is used, and
        // with no accounts the activity finishes.
        account = (Account) getIntent().getSerializableExtra("Account");
        if (account == null) {
            if (MailManager.getInstance().getAccounts().size() > 0) {
                account = MailManager.getInstance().getAccounts().get(0);
            } else {
                finish();
            }
        }

        // The account switcher is hidden when there is nothing to switch to.
        if (MailManager.getInstance().getAccounts().size() <= 1) {
            switchingAccount.setVisibility(View.GONE);
        }

        String action = getIntent().getAction();
        if (ACTION_COMPOSE.equals(action)) {
            actionType = ComposeAction.COMPOSE;
            String address_name = getIntent().getStringExtra("message_address_name");
            String address_mail = getIntent().getStringExtra("message_address_mail");
            if (!TextUtils.isEmpty(address_mail)) {
                if (TextUtils.isEmpty(address_name)) {
                    address_name = address_mail;
                }
                Address address = new Address(address_mail, address_name);
                itemMailWriteTo.addAddress(address);
            } else {
                // The uid list is used only when no direct address was given.
                List<String> uids = (List<String>) getIntent().getSerializableExtra("uidlist");
                if (uids != null && uids.size() > 0) {
                    List<IUserVo> users = Router.getService(MailUserService.class, "app").queryMailUsersByUids(uids);
                    if (!users.isEmpty()) {
                        Address[] addresses = new Address[users.size()];
                        for (int i = 0; i < users.size(); i++) {
                            Address address = new Address(users.get(i).getEmail(), users.get(i).getName());
                            addresses[i] = address;
                        }
                        itemMailWriteTo.addAddress(addresses);
                    }
                }
            }
            itemMailWriteTo.showInput();

        } else if (ACTION_REPLY.equals(action)) {
            actionType = ComposeAction.REPLY;
        } else if (ACTION_REPLY_ALL.equals(action)) {
            actionType = ComposeAction.REPLY_ALL;
        } else if (ACTION_FORWARD.equals(action)) {
            actionType = ComposeAction.FORWARD;
        } else if (ACTION_EDIT_DRAFT.equals(action)) {
            actionType = ComposeAction.EDIT_DRAFT;
        } else if (ACTION_ADDMESSAGEBODY.equals(action)) {
            // Puts the extra body straight into the editor and gives it focus; messageBody is read
            // again from the extra just below for every action.
            messageBody = getIntent().getStringExtra("messageBody");
            actionType = ComposeAction.ACTION_ADDMESSAGEBODY;
            etMailWriteContent.setText(messageBody);
            etMailWriteContent.requestFocus();
        } else {
            actionType = ComposeAction.COMPOSE;
        }

        if (getIntent().getStringExtra("subject") != null) {
            etMailWriteSubject.setText(getIntent().getStringExtra("subject"));
        }
        // Null for plain compose; any failure while loading the source message is caught and
        // logged, leaving localMessage null.
        messageReference = getIntent().getParcelableExtra("message_reference");
        messageBody = getIntent().getStringExtra("messageBody");
        if (actionType != ComposeAction.COMPOSE) {
            try {
                localMessage = MailManager.getInstance().loadMessageBody(account, messageReference.getFolderName(),
                        messageReference.getUid());
            } catch (Exception e) {
                AppLogger.logDebug(TAG, "getLocalMessage error");
                e.printStackTrace();
            }
        }

        // When the source folder's name maps to provider type 6, all three recipient fields are
        // switched to existence checking.
        if (localMessage != null && localMessage.getLocalFolder() != null
                && 6 == MailUtils.getMailProviderType(localMessage.getLocalFolder().getName())) {
            itemMailWriteTo.setCheckExist(true);
            itemMailWriteCc.setCheckExist(true);
            itemMailWriteBcc.setCheckExist(true);
        }

        // Skipped after recreation, because the signature view state was already restored.
        if (!sourceMessageProcessed) {
            setSignature(account.getSignature(true));
        }
        // The flag is added to the reference now so that the reference passed into
        // buildComposeData carries it.
        if (actionType == ComposeAction.REPLY || actionType == ComposeAction.REPLY_ALL) {
            messageReference = messageReference.withFlag(Flag.ANSWERED);
        }

        // For replies and drafts the subject is already filled, so focus goes straight to the
        // body.
        if (actionType == ComposeAction.REPLY || actionType == ComposeAction.REPLY_ALL || actionType == ComposeAction.EDIT_DRAFT) {
            etMailWriteSubject.setFocusableInTouchMode(false);
            etMailWriteContent.requestFocus();
        }

        if (actionType == ComposeAction.FORWARD) {
            messageReference = messageReference.withFlag(Flag.FORWARDED);
        }
        // Always called, even when localMessage is null; the prepare step fails inside a catch and
        // the processed flag is still set.
        processSourceMessage(localMessage);

        // Captured after processSourceMessage so a draft's loaded body counts as the starting
        // point for the change check.
        originalText = etMailWriteContent.getCharacters();


        // The file attachment from the extras is added after the source message so it appears
        // after any earlier rows.
        String attPath = getIntent().getStringExtra("message_attachment");
        if (!TextUtils.isEmpty(attPath)) {
            attachFileWithName(attPath, getIntent().getStringExtra("name"));
        }

        title.setText(account.getEmail());
        btnRight.setOnClickListener(this);
        tvMailWriteCcBccLayout.setOnClickListener(this);
        layoutItemMailWriteTo.setOnClickListener(this);

        // Types 1, 2 and 3 mark the To, Cc and Bcc fields; each also gets its own header label.
        itemMailWriteTo.setType(1);
        itemMailWriteTo.setTitle(getResources().getString(R.string.message_compose_quote_header_to));
        itemMailWriteCc.setType(2);
        itemMailWriteCc.setTitle(getResources().getString(R.string.message_compose_quote_header_cc));
        itemMailWriteBcc.setType(3);
        itemMailWriteBcc.setTitle(getResources().getString(R.string.message_compose_quote_header_bcc));

        // Touching the subject collapses the Cc/Bcc editor back to its summary line and hides the
        // attachment list.
        etMailWriteSubject.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.requestFocus();
                    collapseCcBcc();
                    setAttachmentsVisible(false);
                }
                // Returning false lets the EditText still handle the touch for cursor placement
                // and the keyboard.
                return false;
            }
        });

        etMailWriteContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.requestFocus();
                    collapseCcBcc();
                    setAttachmentsVisible(false);
                }
                return false;
            }
        });
    }

    /**
     * Always treats the body as HTML. The quote is built from the extra body when one was passed,
     * otherwise from the source message's HTML text.
     */
    private void loadBody(Message sourceMessage, boolean showQuote) throws MessagingException {
        this.sourceMessage = sourceMessage;
        mimeType = SimpleMessageFormat.HTML;
        String text;
        if (messageBody != null) {
            text = messageBody;
        } else {
            text = AttachmentFiles.getBodyText(this.sourceMessage, mimeType);
        }
        // The HTML quote state is built whether or not it is shown, so buildComposeData always has
        // it.
        quotedTextState = MailUtils.buildHtmlQuote(this, sourceMessage, text, quoteStyle);
        // When shown, the WebView gets the bridge under "javaObj" with JavaScript on, becomes
        // editable, and receives the quote; send and save then read the quote back through the
        // bridge.
        if (showQuote) {
            wvMailWrite.addJavascriptInterface(this, "javaObj");
            wvMailWrite.getSettings().setJavaScriptEnabled(true);
            wvMailWrite.setEditenable(true);
            wvMailWrite.initEditor();
            String htmlcontent = quotedTextState.getQuotedContent();
            wvMailWrite.setText(htmlcontent);
            reply.setVisibility(View.VISIBLE);
        } else {
            reply.setVisibility(View.GONE);
        }
        // The plain quote is built in both cases so it is always available to buildComposeData.
        plainQuote = MailUtils.buildPlainQuote(this, sourceMessage, text, quoteStyle);
    }

    /**
     * Dispatches on actionType; COMPOSE and the body action only log. Any exception is swallowed
     * here, so a broken source message leaves the form partly filled but usable.
     */
    private void processSourceMessage(MailMessage message) {
        try {
            switch (actionType) {
                case REPLY:
                case REPLY_ALL:
                    prepareReply((Message) message);
                    break;
                case FORWARD:
                    prepareForward(message);
                    break;
                case EDIT_DRAFT:
                    prepareEditDraft(message);
                    break;
                default:
                    AppLogger.logInfo(TAG, "processSourceMessage() called with unsupported action");
                    break;
            }
        } catch (Exception e) {
            AppLogger.logDebug(TAG, "Error while processing source message");
        } finally {
            // In finally, so the flag is set even if preparing failed.
            sourceMessageProcessed = true;
        }
    }

    /**
     * 初始化转发信件
     *
     * @param message
     * @throws MessagingException
     */
    private void prepareForward(MailMessage message) throws MessagingException {
        // A source with attachments first asks whether to copy them over; the copy runs only if
        // the user confirms.
        if (message.getAttachmentCount() > 0) {
            showAddLastAttachmentDialog();
        }
        String subject = message.getSubject();
        // The forward prefix is skipped when the subject already starts with "fwd:" in any case or
        // with the localized prefix. For example "Plan" becomes the prefix followed by "Plan", a
        // blank subject gets the no-subject text, and "Fwd: Plan" is kept as it is.
        if (subject != null && !subject.toLowerCase(Locale.US).startsWith("fwd:") && !subject.startsWith(getString(
                R.string.fwd_pre))) {
            if (StringUtils.isBlankOrNull(subject)) {
                etMailWriteSubject.setText(getString(R.string.fwd_pre) + getString(R.string.general_no_subject) + subject);
            } else {
                etMailWriteSubject.setText(getString(R.string.fwd_pre) + subject);
            }
        } else {
            etMailWriteSubject.setText(subject);
        }

        // Forwards quote with a header block, while replies use PREFIX.
        quoteStyle = QuoteStyle.HEADER;

        if (!TextUtils.isEmpty(message.getMessageId())) {
            messageId = message.getMessageId();
        }
        // Forwards always show the quote in the WebView.
        loadBody(message, true);
        showWebView();
    }

    /**
     * Restores a saved draft: subject, recipients, In-Reply-To target, cursor, quote style and
     * body. The identity header stores the offsets and lengths that separate the user's own text
     * from the quoted HTML.
     */
    private void prepareEditDraft(final MailMessage message) throws MessagingException {
        if (message.getAttachmentCount() > 0) {
            showAddLastAttachmentDialog();
        }
        sourceMessageId = message.getId();
        etMailWriteSubject.setText(message.getSubject());
        populateRecipients(message);
        updateCcBccSummary();
        // Only the first In-Reply-To value is kept as the reply target.
        String[] messageIds = message.getHeader("In-Reply-To");
        if (messageIds.length >= 1) {
            messageId = messageIds[0];
        }

        // Offsets, lengths, quote style, format and cursor come from this header; without it the
        // map stays empty and every value falls back below.
        String[] headers = message.getHeader("X-K9mail-Identity");
        Map<DraftExtraKey, String> extras = new HashMap<DraftExtraKey, String>();
        if (headers.length > 0 && headers[0] != null) {
            extras = DraftExtraParser.parseIdentityHeader(headers[0]);
        }

        // A cursor value that cannot be parsed leaves the cursor at 0 and is only logged.
        int cursorPosition = 0;
        if (extras.containsKey(DraftExtraKey.CURSOR_POSITION)) {
            try {
                cursorPosition = Integer.parseInt(extras.get(DraftExtraKey.CURSOR_POSITION));
            } catch (Exception e) {
                AppLogger.logDebug(TAG, "Could not parse cursor position for MessageCompose; continuing.");
            }
        }

        // For drafts setSignature always hides the signature view, since actionType is EDIT_DRAFT.
        setSignature(account.getSignature(true));

        // A value that is not numeric throws NumberFormatException here, which ends the method and
        // is caught in processSourceMessage. Missing length and offset default to 0; missing
        // footer and plain values stay null.
        Integer bodyLength = extras.get(DraftExtraKey.LENGTH) != null ? Integer.valueOf(extras.get(DraftExtraKey.LENGTH)) : 0;
        Integer bodyOffset = extras.get(DraftExtraKey.OFFSET) != null ? Integer.valueOf(extras.get(DraftExtraKey.OFFSET)) : 0;
        Integer bodyFooterOffset = extras.get(DraftExtraKey.FOOTER_OFFSET) != null ? Integer.valueOf(extras.get(DraftExtraKey.FOOTER_OFFSET)) : null;
        Integer plainBodyLength = extras.get(DraftExtraKey.PLAIN_LENGTH) != null ? Integer.valueOf(extras.get(DraftExtraKey.PLAIN_LENGTH)) : null;
        Integer plainBodyOffset = extras.get(DraftExtraKey.PLAIN_OFFSET) != null ? Integer.valueOf(extras.get(DraftExtraKey.PLAIN_OFFSET)) : null;

        // An unknown style name throws IllegalArgumentException, handled the same way as a bad
        // number.
        quoteStyle = extras.get(DraftExtraKey.QUOTE_STYLE) != null ? QuoteStyle.valueOf(extras.get(DraftExtraKey.QUOTE_STYLE)) : QuoteStyle.PREFIX;

        MessageFormat format = null;
        try {
            String requestedFormat = extras.get(DraftExtraKey.MESSAGE_FORMAT);
            if (requestedFormat != null) {
                format = MessageFormat.valueOf(requestedFormat);
            }
        } catch (Exception e) {
            // Invalid or missing message format; we'll assume text since that's the
            // legacy format.
        }

        // Without a format entry the whole plain-text body goes into the editor and the method
        // returns early, so the cursor is not restored.
        if (format == null) {
            String bodyText = AttachmentFiles.getBodyText(message, SimpleMessageFormat.TEXT);
            etMailWriteContent.setCharacters(bodyText);
            return;
        } else if (format == MessageFormat.HTML) {
            // With no text/html part, nothing is loaded from HTML, but the plain-part offsets are
            // still checked below.
            Part part = MimeUtility.findFirstPartByMimeType(message, "text/html");
            if (part != null) {
                mimeType = SimpleMessageFormat.HTML;
                String text = MessageExtractor.getTextFromPart(part);
                AppLogger.logVerbose(TAG, "Loading message with offset " + bodyOffset + ", length " + bodyLength + ". Text length is " + text.length() + ".");

                // Grab the edited message and footer, if they exist.
                if (bodyOffset + bodyLength > text.length()) {
                    AppLogger.logVerbose(TAG, "The identity field from the draft contains an invalid LENGTH/OFFSET");
                    bodyOffset = 0;
                    bodyLength = 0;
                }
                // Example: with HTML text of 100 chars, offset 20 and length 30, the editor gets
                // chars 20 to 50 turned into plain text. An offset plus length larger than the
                // text resets both to 0, giving an empty body and the whole text as the quote.
                String bodyText = text.substring(bodyOffset, bodyOffset + bodyLength);
                etMailWriteContent.setCharacters(HtmlTextUtil.htmlToText(bodyText));

                // The quote is everything around the user's part: with the example numbers, the
                // first 20 chars plus the last 50, 70 chars in all.
                StringBuilder quotedHTML = new StringBuilder();
                quotedHTML.append(text.substring(0, bodyOffset));
                quotedHTML.append(text.substring(bodyOffset + bodyLength));
                if (quotedHTML.length() > 0) {
                    quotedTextState = new MailDraft();
                    quotedTextState.setContent(quotedHTML);
                    // The header insertion point is the cut position; the footer point falls back
                    // to the same position when no footer offset was stored.
                    quotedTextState.setHeaderInsertionPoint(bodyOffset);
                    if (bodyFooterOffset != null) {
                        quotedTextState.setFooterInsertionPoint(bodyFooterOffset);
                    } else {
                        quotedTextState.setFooterInsertionPoint(bodyOffset);
                    }
                    wvMailWrite.addJavascriptInterface(this, "javaObj");
                    wvMailWrite.getSettings().setJavaScriptEnabled(true);
                    wvMailWrite.setEditenable(true);
                    wvMailWrite.setText(quotedTextState.getQuotedContent());
                    if (!TextUtils.isEmpty(quotedTextState.getQuotedContent())) {
                        reply.setVisibility(View.VISIBLE);
                    }
                }
            }
            // In the HTML case the plain part is only read, with isDraft false, so the editor
            // keeps the text taken from the HTML.
            if (plainBodyOffset != null && plainBodyLength != null) {
                loadPlainTextBody(message, plainBodyOffset, plainBodyLength, false);
            }

        } else if (format == MessageFormat.TEXT) {
            mimeType = SimpleMessageFormat.TEXT;
            loadPlainTextBody(message, bodyOffset, bodyLength, true);

        }

        // A stored position past the end of the text throws, and that is only logged.
        try {
            etMailWriteContent.setSelection(cursorPosition);
        } catch (Exception e) {
            AppLogger.logDebug(TAG, "Could not set cursor position in MessageCompose; ignoring.");
        }
    }

    /**
     * The summary line joins Cc and Bcc together; for example 2 Cc and 3 Bcc addresses make 5,
     * which passes the limit of 4, so the count label is shown with 5.
     */
    private void updateCcBccSummary() {
        List<Address> addrList = new ArrayList<>();
        addrList.addAll(itemMailWriteCc.getAllAddresses());
        addrList.addAll(itemMailWriteBcc.getAllAddresses());

        tvMailWriteCcBcc.setText(getResources().getString(R.string.message_compose_quote_header_cc_bcc) + MailUtils
                .joinAddresses(addrList));
        if (addrList.size() > 4) {
            ccbccPeopleSizeTv.setVisibility(View.VISIBLE);
            ccbccPeopleSizeTv.setText(getString(R.string.message_compose_quote_header_to_size, addrList.size()));
        } else {
            ccbccPeopleSizeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the first text/plain part. With isDraft false the text is extracted and logged but the
     * editor is left as it is.
     */
    private void loadPlainTextBody(Message message, Integer bodyOffset, Integer bodyLength, boolean isDraft) throws
            MessagingException {
        Part textPart = MimeUtility.findFirstPartByMimeType(message, "text/plain");
        if (textPart != null) {
            String text = MessageExtractor.getTextFromPart(textPart);
            AppLogger.logVerbose(TAG, "Loading message with offset " + bodyOffset + ", length " + bodyLength + ". Text length is " + text.length() + ".");
            // A length of 0 or less means no stored split, so the whole part is used.
            if (bodyLength > 0) {
                try {
                    String bodyText = text.substring(bodyOffset, bodyOffset + bodyLength);
                    // An offset or length past the end of the text throws
                    // IndexOutOfBoundsException, and the catch falls back to the whole text.
                    if (isDraft) {
                        etMailWriteContent.setCharacters(bodyText);
                    }
                } catch (IndexOutOfBoundsException e) {
                    AppLogger.logVerbose(TAG, "The identity field from the draft contains an invalid bodyOffset/bodyLength");
                    if (isDraft) {
                        etMailWriteContent.setCharacters(text);
                    }
                }
            } else {
                if (isDraft) {
                    etMailWriteContent.setCharacters(text);
                }
            }
        }

    }

    /**
     * Sets the reply subject, the recipients, the reply target and, if the account setting allows,
     * the quote.
     */
    private void prepareReply(Message message) throws MessagingException {
        if (message.getSubject() != null) {
            // Example: "AW: Plan" becomes "Plan", then gets the localized reply prefix. "Re: Plan"
            // already starts with "re:" and is kept unchanged. A null subject clears the field.
            String subject = replyPrefixPattern.matcher(message.getSubject()).replaceFirst("");
            if (!subject.toLowerCase(Locale.US).startsWith("re:") && !subject.startsWith(getString(R.string.reply_pre))) {
                if (StringUtils.isBlankOrNull(subject)) {
                    etMailWriteSubject.setText(getString(R.string.reply_pre) + getString(R.string.general_no_subject) + subject);
                } else {
                    etMailWriteSubject.setText(getString(R.string.reply_pre) + subject);
                }
            } else {
                etMailWriteSubject.setText(subject);
            }
        } else {
            etMailWriteSubject.setText("");
        }

        quoteStyle = QuoteStyle.PREFIX;

        // Recipients depend on actionType, so REPLY and REPLY_ALL share this method.
        populateReplyRecipients(message);

        if (message.getMessageId() != null && message.getMessageId().length() > 0) {
            messageId = message.getMessageId();
        } else {
            AppLogger.logVerbose(TAG, "could not get Message-ID.");
        }
        MailSettings mailSettings = new MailSettings(account);
        // The account's replying setting decides whether the quote is shown; it is built either
        // way.
        if (mailSettings.isReplying()) {
            loadBody(message, true);
        } else {
            loadBody(message, false);
        }
        showWebView();
    }

    /**
     * Restores the draft's To, Cc and Bcc, then collapses To into its summary with a count.
     */
    public void populateRecipients(MailMessage message) {
        try {
            itemMailWriteTo.addAddress(message.getRecipients(Message.RecipientType.TO));
            itemMailWriteTo.showSummaryWithCount(layoutItemMailWriteTo, tvItemMailWriteTo, peopleSizeTv);

            Address[] ccAddr = message.getRecipients(Message.RecipientType.CC);
            itemMailWriteCc.addAddress(ccAddr);

            Address[] bccAddr = message.getRecipients(Message.RecipientType.BCC);
            itemMailWriteBcc.addAddress(bccAddr);
        } catch (MessagingException e) {
            // can't happen
            throw new AssertionError(e);
        }
    }

    /**
     * REPLY puts only From into To. REPLY_ALL also adds To, Cc and Bcc, removing the account's own
     * address under the rules below, and every list is resolved before it is added.
     */
    public void populateReplyRecipients(Message message) {
        try {
            Address[] from = message.getFrom();
            Address[] to = message.getRecipients(Message.RecipientType.TO);
            Address[] cc = message.getRecipients(Message.RecipientType.CC);
            Address[] bcc = message.getRecipients(Message.RecipientType.BCC);

            // Distinct addresses over From, To, Cc and Bcc of the source message.
            Set<Address> replyToAddresses = new HashSet<Address>();
            replyToAddresses = MailUtils.collectAddressSet(replyToAddresses, from);
            Set<Address> recipients = replyToAddresses;
            recipients = MailUtils.collectAddressSet(recipients, to);
            recipients = MailUtils.collectAddressSet(recipients, cc);
            recipients = MailUtils.collectAddressSet(recipients, bcc);

            // The raw total counts duplicates, unlike the set; a message from the account to
            // itself gives a set of 1 but a total of 2.
            int addrTotalCount = 0;
            if (from != null) {
                addrTotalCount += from.length;
            }
            if (to != null) {
                addrTotalCount += to.length;
            }
            if (cc != null) {
                addrTotalCount += cc.length;
            }
            if (bcc != null) {
                addrTotalCount += bcc.length;
            }

            // The account's own address, used as the exclusion list and as the fallback recipient.
            Address[] replyToAddressesArr = new Address[1];
            replyToAddressesArr[0] = new Address(account.getEmail(), "");

            // Example: From the account to the account; the set has 1 entry and the total is 2, so
            // only Cc and Bcc lose the own address and From and To keep it.
            if (actionType == ComposeAction.REPLY_ALL && recipients.size() == 1 && addrTotalCount >= 2) {
                if (cc != null) {
                    cc = MailUtils.excludeAddresses(cc, replyToAddressesArr);
                }
                if (bcc != null) {
                    bcc = MailUtils.excludeAddresses(bcc, replyToAddressesArr);
                }

            }

            // Reply to all: every unique address except our own; if nothing is left,
            // the reply goes to our own address.
            if (actionType == ComposeAction.REPLY_ALL && recipients.size() >= 2) {
                if (cc != null) {
                    cc = MailUtils.excludeAddresses(cc, replyToAddressesArr);
                }
                if (bcc != null) {
                    bcc = MailUtils.excludeAddresses(bcc, replyToAddressesArr);
                }

                int addrCount = 0;
                if (from != null) {
                    from = MailUtils.excludeAddresses(from, replyToAddressesArr);
                    addrCount += from.length;
                }
                if (to != null) {
                    to = MailUtils.excludeAddresses(to, replyToAddressesArr);
                    addrCount += to.length;
                }
                // Example: From and To held only the account's address; both become empty, so the
                // reply goes back to that address through From.
                if (addrCount == 0) {
                    from = replyToAddressesArr;
                }

            }

            // Each list is resolved before display; nulls are skipped so missing headers do not
            // fail here.
            if (cc != null) {
                cc = MailUtils.resolveAddresses(cc);
            }
            if (bcc != null) {
                bcc = MailUtils.resolveAddresses(bcc);
            }
            if (from != null) {
                from = MailUtils.resolveAddresses(from);
            }
            if (to != null) {
                to = MailUtils.resolveAddresses(to);
            }

            // From always fills To; for REPLY this is the only recipient.
            itemMailWriteTo.addAddress(from);
            if (actionType == ComposeAction.REPLY_ALL) {
                if (to.length > 0) {
                    for (Address address : to) {
                        if (address != null) {
                            itemMailWriteTo.addAddress(address);
                        }

                    }
                }
                if (cc.length > 0) {
                    for (Address address : cc) {
                        itemMailWriteCc.addAddress(address);
                    }
                }
                if (bcc.length > 0) {
                    for (Address address : bcc) {
                        itemMailWriteBcc.addAddress(address);
                    }
                }
                updateCcBccSummary();
            }

        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Recounts the visible rows and updates the badge, colors and list title; pending attachments
     * have no row and are not counted.
     */
    private void updateAttachmentViews() {
        int numAttachments = attachments.getChildCount();
        if (numAttachments > 0) {
            attachView.setBackgroundResource(R.drawable.attach_has);
            attachmentAdd.setVisibility(View.VISIBLE);
            attachmentAdd.setText("" + numAttachments);
            attachmentImg.setTextColor(ContextCompat.getColor(this, R.color.c_a_blue));
            attachmentAdd.setTextColor(ContextCompat.getColor(this, R.color.c_a_blue));
            attachmentsTitle.setVisibility(View.VISIBLE);
            attachmentCountTitle.setText(getString(R.string.attachment_count, numAttachments));
        } else {
            attachView.setBackgroundResource(R.drawable.attach_normal);
            attachmentAdd.setVisibility(View.GONE);
            attachmentAdd.setText("");
            attachmentAdd.setTextColor(ContextCompat.getColor(this, R.color.c_gray4));
            attachmentImg.setTextColor(ContextCompat.getColor(this, R.color.c_gray4));
            attachmentsTitle.setVisibility(View.GONE);
        }
    }


    /**
     * Hidden for an empty signature and always for drafts; otherwise the account's signature is
     * shown under the body.
     */
    private void setSignature(String signature) {
        if (!TextUtils.isEmpty(signature) && actionType != ComposeAction.EDIT_DRAFT) {
            etSignature.setCharacters(signature);
            etSignature.setVisibility(View.VISIBLE);
        } else {
            etSignature.setVisibility(View.GONE);
        }
    }

    private void showAttachmentOptions() {
        AppUtils.hideKeyboard(this, etMailWriteContent);
        showAddAttachmentDialog();
    }

    /**
     * The codes 101 and 1001 passed here come back to onActivityResult, each handled by its own
     * branch.
     */
    private void showAddAttachmentDialog() {
        Router.getService(MailActions.class, "app").showAddAttachmentDialog(this, 101, 1001);
    }

    /**
     * Joins personal name and address with "_" and no separator between entries; a null name is
     * written as the text "null", so ("A", "a@x") gives "A_a@x".
     */
    public String buildAddressKey(Address[] addresses) {
        StringBuilder key = new StringBuilder("");

        for (int i = 0; i < addresses.length; i++) {
            key.append(addresses[i].getPersonal() + "_" + addresses[i].getAddress());
        }
        return key.toString();
    }

    /**
     * MD5 over the recipients, subject and body. The final digest takes the current editor text
     * and, when rows exist, the row count; the original digest takes originalText and never a
     * count. So a draft that still shows attachments always compares as changed.
     */
    public String buildDraftDigest(Message message, boolean isFinal) throws MessagingException {
        StringBuilder digestBuilder = new StringBuilder("");
        if (message != null) {
            digestBuilder.append("To:");
            digestBuilder.append(buildAddressKey(message.getRecipients(Message.RecipientType.TO)));
            digestBuilder.append("Cc:");
            digestBuilder.append(buildAddressKey(message.getRecipients(Message.RecipientType.CC)));
            digestBuilder.append("Bcc:");
            digestBuilder.append(buildAddressKey(message.getRecipients(Message.RecipientType.BCC)));
            digestBuilder.append("Subject:");
            digestBuilder.append(message.getSubject());
            digestBuilder.append("Body:");
            if (isFinal) {
                digestBuilder.append(etMailWriteContent.getCharacters());
            } else {
                digestBuilder.append(originalText);
            }
            if (isFinal && attachments.getChildCount() > 0) {
                digestBuilder.append(attachments.getChildCount());
            }
        }
        return Md5Utils.md5String(digestBuilder.toString());
    }

    /**
     * Only draft edits can be unchanged; every other action returns false, so back with any
     * content opens the save prompt.
     */
    public boolean isDraftUnchanged() {
        boolean unchanged = false;
        if (actionType == ComposeAction.EDIT_DRAFT) {
            String originalDraft;
            String final_draft;
            try {
                // Builds the current message so its recipients and subject go into the same digest
                // format as the stored draft.
                draftMessage = buildComposeData(false).build();
                final_draft = buildDraftDigest(draftMessage, true);
                originalDraft = buildDraftDigest(localMessage, false);

                if (final_draft.equals(originalDraft)) {
                    unchanged = true;
                }

            } catch (MessagingException e1) {
                e1.printStackTrace();
            }
        }
        return unchanged;
    }

    @Override
    public void onBackPressed() {
        // Leaves without a prompt when the draft matches its stored state or when the form is
        // empty.
        if (!isDraftUnchanged() && hasUnsavedContent()) {
            showSaveDraftDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A new dialog is built on every call. A null message shows the generic "need an address"
     * text.
     */
    public void showAddressError(String message) {
        addressErrorDialog = new CommonDialog(this, null);
        addressErrorDialog.setDialogTitle(getString(R.string.quick_send_no_text_title));
        addressErrorDialog.hideCancelButton();
        TextView content = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
        if (message != null) {
            content.setText(message);
        } else {
            content.setText(getString(R.string.need_an_address));
        }
        addressErrorDialog.setCustomView(content);
        addressErrorDialog.show();
    }

    /**
     * Built once and reused; confirming sends without a subject and closes the screen.
     */
    public void showNoSubjectDialog() {
        if (noSubjectDialog == null) {
            noSubjectDialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {

                @Override
                public void onConfirm() {
                    sendMail();
                    finish();
                }
            });
            noSubjectDialog.setDialogTitle(getString(R.string.quick_send_no_text_title));
            TextView content = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
            content.setText(getString(R.string.is_send_no_subject));
            noSubjectDialog.setConfirmText(getString(R.string.conutie_send));
            noSubjectDialog.setCustomView(content);
        }
        noSubjectDialog.show();
    }

    /**
     * Built once. Confirm saves and closes, cancel discards and closes, and a background tap only
     * dismisses.
     */
    public void showSaveDraftDialog() {
        if (saveDraftDialog == null) {
            saveDraftDialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {

                @Override
                public void onConfirm() {
                    // With the quote shown, saving goes through the WebView script so the edited
                    // quote is read; the bridge saveDraft then stores it and runs saveMail.
                    if (reply.getVisibility() == View.VISIBLE) {
                        wvMailWrite.loadUrl("javascript:saveDraft()");
                    } else {
                        saveMail();
                    }

                    // 删除老邮件
                    if (actionType == ComposeAction.EDIT_DRAFT) {
                        // The old draft's uid is returned so the caller can remove the copy this
                        // save replaces.
                        Intent data = new Intent();
                        data.putExtra("del_msg_id", localMessage.getUid());
                        setResult(Activity.RESULT_OK, data);
                    }

                    finish();
                }
            });

            saveDraftDialog.setCancelCallback(new CommonDialog.CancelCallback() {
                @Override
                public void onCancel() {
                    // 丢弃草稿
                    saveDraftDialog.dismiss();
                    finish();
                }
            });

            saveDraftDialog.setBackgroundCancelCallback(new CommonDialog.CancelCallback() {
                @Override
                public void onCancel() {
                    saveDraftDialog.dismiss();
                }
            });
            saveDraftDialog.setDialogTitle(getString(R.string.quick_send_no_text_title));
            TextView content = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
            content.setText(getString(R.string.is_save_draft));
            saveDraftDialog.setCustomView(content);

        }

        saveDraftDialog.show();
    }

    public void showAddLastAttachmentDialog() {
        if (addLastAttachmentDialog == null) {
            addLastAttachmentDialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    attachSourceAttachments();
                }
            });
            addLastAttachmentDialog.setDialogTitle(getString(R.string.quick_send_no_text_title));
            TextView content = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
            content.setText(getString(R.string.is_add_last_att));
            addLastAttachmentDialog.setCustomView(content);
        }
        addLastAttachmentDialog.show();
    }

    public void clearTempAttachments() {
        // Ensures the temp folder under external storage exists, then empties it; the folder
        // itself is kept.
        String directory = Environment.getExternalStorageDirectory().toString() + "/YB_ATT_TEMP";
        File file = new File(directory);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                AppLogger.logDebug("clearSDTemp", "Create " + directory + " fail");
            }
        }
        deleteRecursively(file);
    }

    /**
     * Depth-first delete. For a plain file listFiles returns null, so the nested call returns at
     * once and the file is then deleted; delete failures are ignored.
     */
    private void deleteRecursively(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteRecursively(file);
                    try {
                        file.delete();
                    } catch (Exception e) {
                    }
                } else if (file.exists()) {
                    deleteRecursively(file);
                    try {
                        file.delete();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Copies the source message's attachments into this mail. The progress dialog stays up until
     * each download has reported back through onAttachmentAddFinished.
     */
    public void attachSourceAttachments() {
        showProgressDialog();
        clearTempAttachments();
        try {
            MessageViewInfo messageViewInfo = MessageParser.parse(this, localMessage);
            List<MessageViewInfo.MessageViewContainer> content = messageViewInfo.containers;
            final MessageViewInfo.MessageViewContainer messageContainer = content.get(0);
            if (messageContainer == null || messageContainer.attachments == null) {
                return;
            }
            // The counter is set before any download starts, so an early callback cannot bring it
            // to zero too soon.
            pendingAttachmentCount = messageContainer.attachments.size();
            final int count = pendingAttachmentCount;
            for (int i = 0; i < count; i++) {
                attachFileToAccount(account, messageContainer.attachments.get(i));
            }
        } catch (MessagingException e) {
            hideProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Called once per source attachment on success or error; for example with 3 attachments the
     * dialog closes after the third call.
     */
    public void onAttachmentAddFinished() {
        pendingAttachmentCount--;
        AppLogger.logVerbose(MAIL_TAG_ADD_ATTACHMENT, "mNotAddReadyCount:" + pendingAttachmentCount);
        if (pendingAttachmentCount <= 0) {
            hideProgressDialog();
        }
    }

    /**
     * A failed download still counts down, so one bad file does not leave the dialog open.
     */
    private void attachFileToAccount(Account account, final AttachmentInfo2 attachment) {
        downloadAttachment(account, attachment, new TaskCallback() {
            @Override
            public void onSuccess(Void result) {
                attachLoadedFile(attachment);
            }

            @Override
            public void onError(Throwable ex) {
                onAttachmentAddFinished();
            }
        });
    }

    public void attachLoadedFile(final AttachmentInfo2 attachmentInfo) {
        saveAttachment(attachmentInfo, new SaveCallback() {
            @Override
            public void onSaved(File file) {
                if (file != null && !TextUtils.isEmpty(file.getPath())) {
                    // Parts that carry a Content-ID are added as pending, sent without a visible
                    // row; the rest get a normal row.
                    attachFilePath(file.getPath(), attachmentInfo.part != null ? attachmentInfo.part.getContentId() != null : false, "");
                }
                onAttachmentAddFinished();
            }

            @Override
            public void onError(Throwable ex) {
                onAttachmentAddFinished();
            }
        });
    }

    /**
     * True if any field holds data: subject, any recipient list, body text or a visible attachment
     * row.
     */
    public boolean hasUnsavedContent() {
        return !TextUtils.isEmpty(etMailWriteSubject.getText()) || (itemMailWriteTo.getAllAddresses()).size() > 0 || (itemMailWriteCc
                .getAllAddresses()).size() > 0 || (itemMailWriteBcc.getAllAddresses()).size() > 0 || !TextUtils.isEmpty
                (etMailWriteContent.getText()) || attachments.getChildCount() > 0;
    }

    public boolean hasSubject() {
        return !TextUtils.isEmpty(etMailWriteSubject.getText());
    }

    @Override
    public void onPause() {
        AppUtils.hideKeyboard(this, etMailWriteContent);
        super.onPause();
    }

    /**
     * Does nothing with one account. Choosing another updates the title and the signature, and the
     * toggle turns back on when the popup closes.
     */
    private void showAccountPicker(View view) {
        final List<Account> accounts = MailManager.getInstance().getAccounts();
        if (accounts.size() <= 1) {
            return;
        }

        switchingAccount.setChecked(false);

        List<ActionPopup.ActionItem> actionItems = new ArrayList<>();
        for (Account account : accounts) {
            actionItems.add(new ActionPopup.ActionItem("", account.getEmail()));
        }

        final ActionPopup accountPopup = new ActionPopup(MailWriteActivity.this, actionItems);
        accountPopup.setItemClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The popup tags each item view with its index in the list; out-of-range values
                // are ignored.
                int index = (Integer) v.getTag();
                if (index >= 0 && index < accounts.size()) {
                    MailWriteActivity.this.account = accounts.get(index);
                    title.setText(account.getEmail());
                    setSignature(account.getSignature(true));
                }
                accountPopup.dismiss();
            }
        });

        accountPopup.setDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                switchingAccount.setChecked(true);
            }
        });

        accountPopup.showAtRight(view, MailWriteActivity.this);
    }

    /**
     * Linear scan over the rows' tags; returns null when the row was removed or the attachment is
     * pending.
     */
    private View findAttachmentViewByLoaderId(int loaderId) {
        int count = attachments.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = attachments.getChildAt(i);
            Attachment attachment = (Attachment) view.getTag();
            if (attachment != null && attachment.loaderId == loaderId) {
                return view;
            }
        }
        return null;
    }

    /**
     * The new id is both the row's key and the first loader's id. Pending attachments skip the row
     * but still run through the loaders.
     */
    private void addAttachment(Uri uri, String name, boolean isSave, String pid) {
        Attachment attachment = AttachmentFiles.createAttachment(uri, name, ++attachmentIdCounter, pid);
        if (isSave) {
            pendingAttachments.add(attachment);
        } else {
            addAttachmentView(attachment);
        }
        startAttachmentLoader(attachment);
    }

    private void startAttachmentLoader(Attachment attachment) {
        LoaderManager loaderManager = getLoaderManager();
        Bundle args = new Bundle();
        args.putParcelable("attachment", attachment);
        loaderManager.initLoader(attachment.loaderId, args, fileAttachmentLoaderCallbacks);
    }

    private void startRemoteAttachmentLoader(Attachment attachment) {
        LoaderManager loaderManager = getLoaderManager();
        Bundle args = new Bundle();
        args.putParcelable("attachment", attachment);
        loaderManager.initLoader(attachment.loaderId, args, remoteAttachmentLoaderCallbacks);
    }

    /**
     * Rows without metadata show a loading label; the spinner stays until the remote stage reports
     * COMPLETE.
     */
    private void addAttachmentView(Attachment attachment) {
        boolean hasMetadata = (attachment.state != Attachment.LoadingState.URI_ONLY);
        boolean isLoadComplete = (attachment.state == Attachment.LoadingState.COMPLETE);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.message_compose_attachment, attachments, false);
        TextView nameView = (TextView) view.findViewById(R.id.attachment_name);
        FileIcon fileIcon = (FileIcon) view.findViewById(R.id.file_type);
        FileTypeIcons.bindFileIcon(fileIcon, attachment.name, "");
        View progressBar = view.findViewById(R.id.progressBar);

        if (hasMetadata) {
            nameView.setText(attachment.name);
        } else {
            nameView.setText(R.string.loading_attachment);
        }

        progressBar.setVisibility(isLoadComplete ? View.GONE : View.VISIBLE);

        View delete = view.findViewById(R.id.attachment_delete);
        delete.setOnClickListener(this);
        // The delete button holds its row, so onClick can remove it without searching.
        delete.setTag(view);

        view.setTag(attachment);
        attachments.addView(view);
        updateAttachmentViews();
    }

    /**
     * Multi-selection arrives as ClipData; when present the single data URI is not read.
     */
    @TargetApi(16)
    private void attachFromIntent(Intent data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                int count = clipData.getItemCount();
                for (int i = 0; i < count; i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    if (uri != null) {
                        addAttachment(uri, null, false, "");
                    }
                }
                return;
            }
        }

        Uri uri = data.getData();
        if (uri != null) {
            addAttachment(uri, null, false, "");
        }
    }

    /**
     * Only RESULT_OK is handled. Codes 112, 113 and 114 replace the To, Cc and Bcc lists with the
     * chosen users, skipping users without an email.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1: {
                attachFromIntent(data);
                break;
            }
            case 1001:
            case 10001:
            case 10004:
                // These codes are turned into local paths by MailActions; 101 instead returns a
                // path and name pair.
                String[] paths = Router.getService(MailActions.class, "app").getSelectFileData(data, requestCode);
                attachFilePaths(paths);
                break;

            case 101:
                Pair<String, String> diskResult = Router.getService(MailActions.class, "app").selectDiskFileData(data);
                if (diskResult != null) {
                    attachFileWithName(diskResult.first, diskResult.second);
                }
                break;
            case 112:
                itemMailWriteTo.clearAddresses();
                List<IUserVo> toUsers = (List<IUserVo>) Router.getService(MailActions.class, "app").getSelectPersonExtraData(data);
                if (null != toUsers) {
                    for (IUserVo user : toUsers) {
                        if (user != null && !TextUtils.isEmpty(user.getEmail())) {

                            // An empty name is stored as null so the field shows the bare address.
                            itemMailWriteTo.addAddress(new Address(user.getEmail(), TextUtils.isEmpty(user.getName())
                                    ? null : user.getName()));
                        }
                    }
                }
                break;
            case 113:
                itemMailWriteCc.clearAddresses();
                List<IUserVo> ccUsers = (List<IUserVo>) Router.getService(MailActions.class, "app").getSelectPersonExtraData(data);
                if (ccUsers != null) {
                    for (IUserVo user : ccUsers) {
                        if (user != null && !TextUtils.isEmpty(user.getEmail())) {
                            itemMailWriteCc.addAddress(new Address(user.getEmail(), TextUtils.isEmpty(user.getName())
                                    ? null : user.getName()));
                        }
                    }
                }
                break;
            case 114:
                itemMailWriteBcc.clearAddresses();
                List<IUserVo> bccUsers = (List<IUserVo>) Router.getService(MailActions.class, "app").getSelectPersonExtraData(data);
                if (bccUsers != null) {
                    for (IUserVo user : bccUsers) {
                        if (user != null && !TextUtils.isEmpty(user.getEmail())) {
                            itemMailWriteBcc.addAddress(new Address(user.getEmail(), TextUtils.isEmpty(user.getName())
                                    ? null : user.getName()));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void attachFilePaths(String[] paths) {
        if (paths != null && paths.length > 0) {
            for (String path : paths) {
                if (!TextUtils.isEmpty(path)) {
                    Uri uri = Uri.parse(path.startsWith("file://") ? path : "file://" + path);
                    if (uri != null) {
                        addAttachment(uri, null, false, "");
                    }
                }
            }
        }
    }


    /**
     * Adds a local path as a visible attachment, not a pending one.
     */
    private void attachFileWithName(String path, String name) {
        attachFilePath(path, false, name);
    }

    /**
     * Null or empty paths are ignored. isSave chooses between the pending list and a visible row.
     */
    private void attachFilePath(String path, boolean isSave, String pid) {
        if (path == null || TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri;
        if (path.startsWith("file://")) {
            uri = Uri.parse(path);
        } else {
            uri = Uri.parse("file://" + path);
        }
        if (uri != null) {
            addAttachment(uri, null, isSave, pid);
        }
    }

    /**
     * Checks To, then Cc, then Bcc, and returns a label for the first invalid address, or null.
     * Example: name "Sales" with "sales@" gives "Sales:sales@"; name "Sales" with an empty or
     * "null" address gives "Sales". An invalid address with neither name nor address is skipped.
     */
    public String findFirstInvalidAddress(List<Address> mToAddress, List<Address> mCcAddress, List<Address>
            mBccAddress) {
        List<Address> addressList = new ArrayList<>();
        addressList.addAll(mToAddress);
        addressList.addAll(mCcAddress);
        addressList.addAll(mBccAddress);
        for (Address address : addressList) {
            boolean isInvalid = !EmailValidator.isValid(address.getAddress());
            if (isInvalid) {
                if (!TextUtils.isEmpty(address.getPersonal())) {
                    if (TextUtils.isEmpty(address.getAddress()) || address.getAddress().equals("null")) {
                        return address.getPersonal();
                    } else {
                        return address.getPersonal() + ":" + address.getAddress();
                    }
                } else {
                    if (!TextUtils.isEmpty(address.getAddress())) {
                        return address.getAddress();
                    }
                }
            }
        }
        return null;
    }

    /**
     * No recipients at all shows the generic error; an invalid one shows its label. Returns true
     * only when every address passes.
     */
    public boolean validateAddresses() {
        if (itemMailWriteTo.getAllAddresses().size() > 0 || itemMailWriteCc.getAllAddresses().size() > 0 || itemMailWriteBcc
                .getAllAddresses().size() > 0) {
            String invalidAddr = findFirstInvalidAddress(itemMailWriteTo.getAllAddresses(), itemMailWriteCc.getAllAddresses(),
                    itemMailWriteBcc.getAllAddresses());
            if (invalidAddr != null) {
                showAddressError(getString(R.string.error_address, invalidAddr));
            } else {
                return true;
            }
        } else {
            showAddressError(null);
        }
        return false;
    }

    /**
     * The address check runs first; a missing subject opens the confirm dialog, which sends on its
     * own.
     */
    public boolean validateAndCheckSubject() {
        if (!validateAddresses()) {
            return false;
        }

        if (!hasSubject()) {
            showNoSubjectDialog();
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back) {
            onBackPressed();

        } else if (i == R.id.btnRight) {
            itemMailWriteTo.clearFocus();
            itemMailWriteCc.clearFocus();
            itemMailWriteBcc.clearFocus();
            // With the quote shown, send goes through the WebView script so the edited quote is
            // read; getHtmlContent is the bridge method that stores the HTML and then calls
            // trySend.
            if (reply.getVisibility() == View.VISIBLE) {
                wvMailWrite.loadUrl("javascript:getContent()");
            } else {
                trySend();
            }

        } else if (i == R.id.layout_tv_mail_write_cc_bcc) {
            // Expands the Cc/Bcc editor, replacing its summary line, and collapses To into its
            // summary.
            tvMailWriteCcBccLayout.setVisibility(View.GONE);
            llMailWriteCcBcc.setVisibility(View.VISIBLE);
            itemMailWriteCc.showInput();
            itemMailWriteTo.showSummaryWithCount(layoutItemMailWriteTo, tvItemMailWriteTo, peopleSizeTv);

        } else if (i == R.id.title || i == R.id.switching_account) {
            showAccountPicker(v);

        } else if (i == R.id.tv_mail_detail_attachment_view) {
            showAttachmentOptions();

        } else if (i == R.id.attachment_img) {
            showAttachmentOptions();

        } else if (i == R.id.switching_attachment) {
            // The toggle and the title both flip the shared attachmentsVisible flag so they stay
            // in step.
            attachmentsVisible = !attachmentsVisible;
            setAttachmentsVisible(attachmentsVisible);

        } else if (i == R.id.attachments_title) {
            attachmentsVisible = !attachmentsVisible;
            if (attachmentsVisible) {
                attachments.setVisibility(View.VISIBLE);
            } else {
                attachments.setVisibility(View.GONE);
            }
            switchingAttachment.setChecked(attachmentsVisible);

        } else if (i == R.id.attachment_delete) {
            // The tag is the row view set in addAttachmentView.
            attachments.removeView((View) v.getTag());
            updateAttachmentViews();

        } else if (i == R.id.layout_item_mail_write_to) {
            // Switches To from its summary back to the editable list.
            itemMailWriteTo.showTitleMode(layoutItemMailWriteTo);
            itemMailWriteTo.showInput();

        }
    }

    private void setAttachmentsVisible(boolean isAttachmentsVisible) {
        if (isAttachmentsVisible) {
            attachments.setVisibility(View.VISIBLE);
        } else {
            attachments.setVisibility(View.GONE);
        }
        switchingAttachment.setChecked(isAttachmentsVisible);
    }

    /**
     * Logs the send click event only after validation passes.
     */
    private void trySend() {
        if (validateAndCheckSubject()) {
            OfficeEvents.onEvent(ClickEvents.MAIL_SEND);
            sendMail();
        }
    }

    public void showWebView() {
        wvMailWrite.setVisibility(View.VISIBLE);
    }

    /**
     * Refreshes the summary text before showing it, so it reflects edits made while the editor was
     * open.
     */
    public void collapseCcBcc() {
        if (llMailWriteCcBcc.getVisibility() == View.VISIBLE) {
            updateCcBccSummary();
            tvMailWriteCcBccLayout.setVisibility(View.VISIBLE);
            llMailWriteCcBcc.setVisibility(View.GONE);
        }
    }

    public void refreshRecipientLayout() {
        itemMailWriteTo.showSummaryWithCount(layoutItemMailWriteTo, tvItemMailWriteTo, peopleSizeTv);
    }

    /**
     * Marks the source answered, queues the send task, then finishes the screen at once; the
     * task's callbacks run after the screen is gone.
     */
    private void sendMail() {
        setReplyFlags();
        startTaskWithTitleAndLimit("mailTask", "sendMail", 2, new AsyncTaskCallback<Void>() {
            @Override
            public Void doInBackground() throws Exception {
                // Built on the worker thread from the views' current state; the recipient strings
                // collect only valid addresses from all three fields.
                draftMessage = buildComposeData(false).build();
                List<String> toList = new ArrayList<>();
                toList.addAll(itemMailWriteTo.getValidAddressStrings());
                toList.addAll(itemMailWriteCc.getValidAddressStrings());
                toList.addAll(itemMailWriteBcc.getValidAddressStrings());
                // A draft opened from Outbox or the account's drafts folder keeps its uid on the
                // outgoing message.
                if (actionType == ComposeAction.EDIT_DRAFT && messageReference != null && (messageReference
                        .getFolderName().equals("Outbox") || messageReference.getFolderName().equals
                        (account.getDraftsFolderName()))) {
                    draftMessage.setUid(messageReference.getUid());
                }
                // The source folder is passed along when there is a reference, null for plain
                // compose.
                MailManager.getInstance().sendMessage(account, draftMessage, toList, messageReference == null ? null :
                        messageReference.getFolderName());
                return super.doInBackground();
            }

            @Override
            public void onSuccess(Void result) {
                postMailEvent(true);
                super.onSuccess(result);
            }

            @Override
            public void onException(Throwable ex) {
                postMailEvent(false);
            }
        });
        finish();
    }

    /**
     * Runs as its own task; only replies toggle ANSWERED on the source message, and failures are
     * only logged.
     */
    private void setReplyFlags() {
        startTaskWithTitleAndLimit("setFlags", "setFlags", 2, new AsyncTaskCallback<Void>() {
            @Override
            public Void doInBackground() throws Exception {
                if (actionType == ComposeAction.REPLY_ALL || actionType == ComposeAction.REPLY) {
                    try {
                        MailManager.getInstance().toggleFlag(account, localMessage, localMessage.getLocalFolder().getName(), Flag.ANSWERED);
                    } catch (MessagingException e) {
                        e.printStackTrace();
                    }
                }
                return super.doInBackground();
            }
        });
    }

    /**
     * A send posts type 7 and a failure type 4; a successful send of a draft from Outbox uses 8.
     * Drafts report the reference's uid, everything else the built message's uid. The event also
     * goes to MailActions for notification and a conversation refresh.
     */
    private void postMailEvent(boolean isSend) {
        MessageEvent messageEvent = null;
        if (isSend) {
            messageEvent = new MessageEvent(7);
        } else {
            messageEvent = new MessageEvent(4);
        }

        if (actionType == ComposeAction.EDIT_DRAFT && isSend) {
            if (messageReference.getFolderName().equals("Outbox")) {
                messageEvent = new MessageEvent(8);
            }
            messageEvent.uid = messageReference.getUid();
        } else {
            messageEvent.uid = draftMessage.getUid();
        }
        EventBus.getDefault().post(messageEvent);
        MailActions mailActionsService = Router.getService(MailActions.class, "app");
        mailActionsService.notifyMail(messageEvent.type);
        mailActionsService.updateMailConversation();
    }

    /**
     * Builds the message in draft mode and saves it with -1L on a worker thread; onComplete posts
     * event type 6.
     */
    private void saveMail() {
        startTaskWithTitleAndLimit("saveMailTask", "saveMail", 2, new AsyncTaskCallback<Void>() {
            @Override
            public Void doInBackground() throws Exception {
                MimeMessage msg = buildComposeData(true).build();
                MailManager.getInstance().saveDraft(account, msg, -1L);
                return super.doInBackground();
            }

            @Override
            public void onPrepare() {
            }

            @Override
            public void onComplete() {
                MessageEvent messageEvent = new MessageEvent(6);
                EventBus.getDefault().post(messageEvent);
            }

            @Override
            public void onSuccess(Void result) {
                super.onSuccess(result);
            }

            @Override
            public void onException(Throwable ex) {
                super.onException(ex);
            }
        });
    }

    /**
     * Visible rows come first in list order, then pending attachments; each row's tag holds the
     * latest Attachment set by the loaders.
     */
    private ArrayList<Attachment> collectAttachments() {
        ArrayList<Attachment> attachments = new ArrayList<Attachment>();
        int numAttachments = this.attachments.getChildCount();
        for (int i = 0; i < numAttachments; i++) {
            attachments.add((Attachment) this.attachments.getChildAt(i).getTag());
        }
        attachments.addAll(pendingAttachments);
        return attachments;
    }

    /**
     * Collects the form into ComposeMessageData. Format is always HTML and the quoted-text mode is
     * always HIDE; an empty editor sends an empty body; the cursor position is stored for draft
     * restore.
     */
    private ComposeMessageData buildComposeData(boolean isDraft) {
        String subject = etMailWriteSubject.getText().toString();
        Address[] to = AttachmentFiles.toAddressArray(itemMailWriteTo.getAllAddresses());
        Address[] cc = AttachmentFiles.toAddressArray(itemMailWriteCc.getAllAddresses());
        Address[] bcc = AttachmentFiles.toAddressArray(itemMailWriteBcc.getAllAddresses());
        String repyTo = messageId;
        QuotedTextMode quotedTextMode = QuotedTextMode.HIDE;
        ArrayList<Attachment> attachments = collectAttachments();
        SimpleMessageFormat messageFormat = SimpleMessageFormat.HTML;
        String textBody = "";
        if (!TextUtils.isEmpty(etMailWriteContent.getText())) {
            textBody = etMailWriteContent.getCharacters();
        }
        String signature = etSignature.getCharacters();
        MessageReference replyToMessage = messageReference;
        int cursorPosition = etMailWriteContent.getSelectionStart();

        return AttachmentFiles.createComposeData(this, account, subject, to, cc, bcc, repyTo, quoteStyle, plainQuote, quotedTextMode,
                true, true, attachments, messageFormat, textBody, signature, true, replyToMessage, cursorPosition,
                quotedTextState, isDraft, actionType);


    }

    /**
     * Shown at most once at a time and only while the account has no working SMTP login;
     * confirming opens account settings.
     */
    private void showSmtpSettingDialog() {
        if (smtpSettingDialog != null && smtpSettingDialog.isShowing()) {
            return;
        }
        if (account.isHaveLoginSMTP()) {
            return;
        }

        smtpSettingDialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                AccountSetting.start(MailWriteActivity.this, account);
                smtpSettingDialog.dismiss();
            }
        });

        smtpSettingDialog.setConfirmText(getString(R.string.mail_error_dialog_setting));
        smtpSettingDialog.setCancelText(getString(R.string.mail_error_dialog_disable));
        smtpSettingDialog.setTitleAndDesc("", getString(R.string.mail_smtp_setting_error));
        smtpSettingDialog.show();
    }

    /**
     * JavaScript bridge methods are called off the UI thread, so only the quote state is set here
     * and the send runs through runOnUiThread.
     */
    @JavascriptInterface
    public void getHtmlContent(String htmlcontent) {
        quotedTextState = MailUtils.wrapHtmlBody(htmlcontent);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                trySend();
            }
        });
    }

    /**
     * Same bridge pattern as getHtmlContent, but ends in saveMail instead of a send.
     */
    @JavascriptInterface
    public void saveDraft(String htmlcontent) {
        quotedTextState = MailUtils.wrapHtmlBody(htmlcontent);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveMail();
            }
        });
    }
}
