/*
 * Lists the messages waiting in the mail outbox and lets the user delete, resend or reopen each
 * one as a draft. onCreate loads the outbox from MailManager into an OutboxAdapter, and
 * onEventMainThread either reloads it or drops one entry when a MessageEvent arrives. A resend
 * runs as a background task: doSendMessage gathers the recipients and sends a freshly loaded copy
 * of the message, while a separate thread steps the progress bar from 0 to 94. The task callbacks
 * then either remove the row or restore the message's failure flag. The sendCancelled flag, set on
 * back press or error, stops that progress thread.
 */
package com.belrebex.mail.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.widget.dialog.ListDialog;
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.mail.R;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.MessageReference;
import com.belrebex.mail.activity.detail.adapter.OutboxAdapter;
import com.belrebex.mail.activity.setup.LoginForMailActivity;
import com.belrebex.mail.store.MailMessage;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.util.MailUtils;
import com.belrebex.router.api.MailActions;
import com.belrebex.base.event.MessageEvent;
import com.sankuai.waimai.router.Router;

import java.util.ArrayList;
import java.util.List;

public class MailWaitSendListActivity extends MailBaseActivity implements AppBaseActivity.CancelCallback,
        OutboxAdapter.OutboxItemListener {

    @BindView(com.belrebex.uban.R.layout.activity_address_book)
    View actionNewEmail;
    private MailManager mailManager;
    @BindView(com.belrebex.uban.R.layout.customsmile_edit_item)
    ListView msg_list;
    @BindView(com.belrebex.uban.R.layout.float_action_layout)
    ProgressBar progressBar;
    @BindView(com.belrebex.uban.R.layout.item_pic_attach)
    LinearLayout tipLayout;
    @BindView(com.belrebex.uban.R.layout.mail_account_list_foot)
    TextView tipTextView;
    @BindView(com.belrebex.uban.R.layout.item_record_review)
    TextView title;

    private List<MailMessage> waitSendMessages;
    private OutboxAdapter adapter;
    @BindView(R.layout.design_navigation_item_header)
    View noFileLayout;
    /**
     * Written by the UI and by onError, read by the progress thread in animateProgress to stop its
     * loop early.
     */
    private boolean sendCancelled = false;
    /**
     * Read from the "needToIndex" extra with a default of false; when true, finish opens
     * LoginForMailActivity first.
     */
    private boolean needToIndex = false;
    private ListDialog operationDialog = null;

    public static void startActivity(Context context) {
        Intent i = new Intent(context, MailWaitSendListActivity.class);
        context.startActivity(i);
    }

    public static void startActivityWithoutIndex(Context context) {
        Intent i = new Intent(context, MailWaitSendListActivity.class);
        i.putExtra("needToIndex", false);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_wait_send_list);
        ButterKnife.bind(this);
        mailManager = MailManager.getInstance();
        needToIndex = getIntent().getBooleanExtra("needToIndex", false);
        initViews();
        // Loaded after initViews, because the adapter it fills is created there.
        waitSendMessages = mailManager.getOutboxMessages();
        adapter.setMessages(waitSendMessages);
    }

    private void initViews() {
        // Starts with no messages; onCreate supplies the outbox list once the views exist.
        adapter = new OutboxAdapter(this, null, this);
        msg_list.setAdapter(adapter);
        msg_list.setEmptyView(noFileLayout);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick(2131427370)
    void goSendEmail() {
        MailWriteActivity.launchCompose(this);
    }

    @Override
    public void finish() {
        // The login screen is started before super.finish, so it opens as this screen closes.
        if (needToIndex) {
            LoginForMailActivity.start(this, true, true);
        }
        super.finish();
    }

    @Override
    public void onMessageClick(MailMessage message) {
        showItemMenu(message);
    }

    /**
     * Flattens the addresses into plain address strings, keeping their order.
     */
    private List<String> getAddressList(Address[] addresses) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < addresses.length; i++) {
            result.add(addresses[i].getAddress());
        }
        return result;
    }

    private void showItemMenu(final MailMessage message) {
        final String[] values = new String[]{
                getString(R.string.mail_menu_del),
                getString(R.string.mail_menu_re_send),
                getString(R.string.mail_menu_re_edit)};
        operationDialog = new ListDialog(this, values, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of values: 0 deletes, 1 resends, 2 reopens the
                // message as a draft referenced by account, the "Outbox" folder and uid.
                switch (position) {
                    case 0:
                        deleteMessage(message);
                        break;
                    case 1:
                        resendMessage(message);
                        break;
                    case 2:
                        MessageReference messageRef = new MessageReference(message.getAccount().getUuid(),
                                "Outbox", message.getUid(), Flag.DRAFT);
                        MailWriteActivity.launchEditDraft(MailWaitSendListActivity.this, message
                                .getAccount(), messageRef);
                        break;
                }
                // The dialog closes after any choice, including the draft editor launch.
                operationDialog.dismiss();
            }
        });
        if (!operationDialog.isShowing()) {
            operationDialog.show();
        }
    }

    public void onEventMainThread(MessageEvent msg) {
        // Type 8 removes only the message with the event's uid; any other type reloads the whole
        // outbox.
        if (msg.type != 8) {
            waitSendMessages = mailManager.getOutboxMessages();
            adapter.setMessages(waitSendMessages);
        } else {
            adapter.removeMessage(msg.uid);
        }
    }

    @Override
    public void onCancelled() {
    }

    private void showSendProgress(final AsyncTaskCallback callback) {
        // Progress is normally started from the task's background thread, so view work is posted
        // to the main looper unless already on it.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            animateProgress(callback);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    animateProgress(callback);
                }
            });
        }
    }

    private void animateProgress(final AsyncTaskCallback callback) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 95 steps of 30 ms each, about 2.85 seconds, report progress 0 to 94; the last
                // jump to 100 comes from onSuccess.
                for (int i = 0; i < 95; i++) {
                    if (sendCancelled) {
                        AppLogger.logVerbose("aaaaa", "isFinishing");
                        return;
                    }
                    try {
                        // The loop index goes in the second argument, which onProgress uses as the
                        // bar's value.
                        callback.publishProgress(0L, i);
                        Thread.sleep(30);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // Stops the progress thread so it does not keep reporting after the screen is left.
        sendCancelled = true;
        super.onBackPressed();
    }

    private void doSendMessage(final MailMessage message, AsyncTaskCallback callback) throws MessagingException {
        // Reset for each send, since an earlier back press or error left it true.
        sendCancelled = false;
        AppLogger.logVerbose("aaaa", Thread.currentThread().getName());
        showSendProgress(callback);
        Address[] toAddress = message.getRecipients(Message.RecipientType.TO);
        Address[] ccAddress = message.getRecipients(Message.RecipientType.CC);
        Address[] bccAddress = message.getRecipients(Message.RecipientType.BCC);
        List<String> recipients = new ArrayList<>();
        // Recipients are collected in TO, CC, BCC order into one list for sendMessage.
        recipients.addAll(getAddressList(toAddress));
        recipients.addAll(getAddressList(ccAddress));
        recipients.addAll(getAddressList(bccAddress));
        String folderId = "Outbox";
        // The body is reloaded from the store by account, folder name and uid, and that copy is
        // what gets sent, into the "Outbox" folder id.
        MailMessage newMessage = mailManager.loadMessageBody(message.getAccount(), message.getFolder()
                .getName(), message.getUid());
        mailManager.sendMessage(newMessage.getAccount(), newMessage, recipients, folderId);
    }

    private void resendMessage(final MailMessage message) {
        try {
            // Every flag whose name contains "X_SEND_FAILED" is replaced by X_SEND_IN_PROGRESS so
            // the row shows as sending before the task starts.
            for (Flag flag : message.getFlags()) {
                if (flag.toString().contains("X_SEND_FAILED")) {
                    message.setFlag(Flag.X_SEND_IN_PROGRESS, true);
                    message.setFlag(flag, false);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (MessagingException e) {
            e.printStackTrace();
        }
        // The task key includes the message uid, so each message has its own send task name.
        startTask("send_msg_" + message.getUid(), new AsyncTaskCallback<Object>() {

            @Override
            public void onFinished() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public Object doInBackground() throws Exception {
                // Exceptions from sending leave doInBackground, which is the path to onError.
                doSendMessage(message, this);
                return super.doInBackground();
            }

            @Override
            public void onSuccess(Object result) {
                // On success the bar is filled, the row is removed and MailActions is told the
                // resend succeeded.
                progressBar.setProgress(100);
                adapter.removeMessage(message.getUid());
                Router.getService(MailActions.class, "app")
                        .reSendMsgSuccess(true);
            }

            @Override
            public void onProgress(long current, long total, Object... values) {
                // total carries the loop index from animateProgress, so the bar shows that index
                // directly.
                progressBar.setProgress((int) total);
            }

            @Override
            public void onError(Throwable ex) {
                try {
                    // Stops the animation, clears the in-progress flag locally and sets the
                    // failure flag that MailUtils derives from the exception, if there is one,
                    // before reporting failure to MailActions.
                    sendCancelled = true;
                    progressBar.setVisibility(View.GONE);
                    MailManager.getInstance().setLocalMessageFlag(message.getAccount(),
                            message, Flag.X_SEND_IN_PROGRESS, false);
                    Flag failFlag = MailUtils.getSendFailFlag(ex);
                    if (failFlag != null) {
                        MailManager.getInstance().setLocalMessageFlag(message.getAccount(),
                                message, failFlag, true);
                    }
                    adapter.notifyDataSetChanged();
                } catch (MessagingException mexp) {
                    mexp.printStackTrace();
                }
                Router.getService(MailActions.class, "app")
                        .reSendMsgSuccess(false);
            }

            @Override
            public void onCancel() {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 1000 carrying "del_msg_id" removes that message's row; an empty id
        // is ignored.
        if (resultCode == RESULT_OK && 1000 == requestCode) {
            String uId = data.getStringExtra("del_msg_id");
            if (!TextUtils.isEmpty(uId)) {
                removeFromAdapter(uId);
            }
        }
    }

    private void deleteMessage(MailMessage message) {
        // Removes the row from the adapter and then asks MailActions to update the mail
        // conversation.
        removeFromAdapter(message.getUid());
        Router.getService(MailActions.class, "app")
                .updateMailConversation();
    }

    private void removeFromAdapter(String uid) {
        adapter.removeMessage(uid);
    }


}
