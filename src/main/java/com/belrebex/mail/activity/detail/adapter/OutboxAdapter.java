/*
 * Lists outgoing messages, using the same row layout as the message list but hiding the footer,
 * top menu, unread dot and forward marker. The preview line is replaced by a status text chosen
 * from the send flags and the count of valid recipient addresses. Clicks go to OutboxItemListener,
 * except while a message is being sent. Removing a message also destroys it.
 */
package com.belrebex.mail.activity.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.MessagingException;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.mail.R;
import com.belrebex.mail.store.AddressFilter;
import com.belrebex.mail.store.MailMessage;
import com.belrebex.mail.util.MailUtils;

import java.util.ArrayList;
import java.util.List;

public class OutboxAdapter extends BaseListAdapter<MailMessage> {
    private OutboxItemListener listener;

    public OutboxAdapter(Context context, List<MailMessage> objs, OutboxItemListener listener) {
        super(context, objs);
        this.listener = listener;
    }

    /**
     * The input is copied into a new list, and null or empty input gives an empty list.
     */
    public void setMessages(List<MailMessage> messages) {
        items = new ArrayList<>();
        if (messages != null && messages.size() > 0) {
            items.addAll(messages);
        }
        notifyDataSetChanged();
    }

    /**
     * Only the first uid match is removed, and that message is destroyed. A MessagingException
     * from destroy is printed, while the removal from the list still stands.
     */
    public void removeMessage(String uid) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUid().equals(uid)) {
                MailMessage mailMessage = items.remove(i);
                if (mailMessage != null) {
                    try {
                        mailMessage.destroy();
                    } catch (MessagingException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final MailMessage message = items.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.mail_message_list_item, null);
        }

        final TextView fromTextView = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_from_name);
        final TextView timeTextView = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_time);
        final TextView titleTextView = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_title);
        final TextView contentTextView = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_content);
        final ImageView redDotView = (ImageView) ViewFinder.findCachedView(convertView, R.id.red_dot);
        final View forwardView = ViewFinder.findCachedView(convertView, R.id.mail_forward);
        final FontIcon isAttach = (FontIcon)ViewFinder.findCachedView(convertView, R.id.attachment_icon);
        final View loadMoreView = ViewFinder.findCachedView(convertView, R.id.load_more_layout);
        // The shared row layout holds the footer, top menu, dot and forward views, so each is
        // hidden on every bind.
        loadMoreView.setVisibility(View.GONE);


        LinearLayout itemLayout = (LinearLayout)ViewFinder.findCachedView(convertView, R.id.item_layout);
        itemLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A message that is still being sent cannot be opened.
                if (listener != null && !message.isSet(Flag.X_SEND_IN_PROGRESS)) {
                    listener.onMessageClick(message);
                }
            }
        });

        LinearLayout topMenuLayout = (LinearLayout)ViewFinder.findCachedView(convertView, R.id.top_menu);
        topMenuLayout.setVisibility(View.GONE);

        redDotView.setVisibility(View.GONE);
        forwardView.setVisibility(View.GONE);


        if (message.hasAttachments()) {
            isAttach.setVisibility(View.VISIBLE);
        } else {
            isAttach.setVisibility(View.GONE);
        }

        String to = MailUtils.getRecipientNamesAndUid(message)[0];
        String recipientAddress = null;
        int recipientCount = 0;
        List<Address> allTos = MailUtils.getAllRecipients(message);
        // Counts recipients whose address passes isMailAddress and keeps the first such address.
        // The loop stops once two are found, so the count never goes past 2. For example, with
        // valid a, b and c it ends with address a and count 2.
        for (int i = 0; i < allTos.size(); i++) {
            if (AddressFilter.isMailAddress(allTos.get(i).getAddress())) {
                if (StringUtils.isBlankOrNull(recipientAddress)) {
                    recipientAddress = allTos.get(i).getAddress();
                }
                recipientCount = recipientCount + 1;
            }
            if (recipientCount >= 2) {
                break;
            }
        }


        String nameToDisplay = to;

        String from = TextUtils.isEmpty(nameToDisplay) ? context.getString(R.string.mail_no_to_user) : nameToDisplay;
        String subject = TextUtils.isEmpty(message.getSubject()) ? context.getString(R.string.mail_no_subject) : message.getSubject();
        fromTextView.setText(from);
        titleTextView.setText(subject);

        // The status colour is set on every bind and covers all the branches below.
        contentTextView.setTextColor(Color.parseColor("#F52D1E"));
        // Flags are checked in a fixed priority: auth failure, network failure, in progress, then
        // general failure. A message with several flags shows only the first matching text.
        if (message.isSet(Flag.X_SEND_FAILED_FOR_AUTH_ERROR)) {
            contentTextView.setText(R.string.mail_auth_error);
        } else if (message.isSet(Flag.X_SEND_FAILED_FOR_NET_ERROR)) {
            contentTextView.setText(R.string.mail_connection_error);
        } else if (message.isSet(Flag.X_SEND_IN_PROGRESS)) {
            contentTextView.setText(R.string.mail_send_in_progress);
        } else if (message.isSet(Flag.X_SEND_FAILED)) {
            // The recipient-count texts take the first valid address as their argument. With no
            // valid address a generic send-error text is used.
            if (recipientCount == 1) {
                contentTextView.setText(context.getString(R.string.sendmail_filed_sin_toasttext, recipientAddress));
            } else if (recipientCount > 1) {
                contentTextView.setText(context.getString(R.string.sendmail_filed_mull_toasttext, recipientAddress));
            } else {
                contentTextView.setText(R.string.mail_send_error);
            }
        } else {
            // With no send flag the same recipient texts are shown. Only when no valid address was
            // found does the row fall back to the message preview.
            if (recipientCount == 1) {
                contentTextView.setText(context.getString(R.string.sendmail_filed_sin_toasttext, recipientAddress));
            } else if (recipientCount > 1) {
                contentTextView.setText(context.getString(R.string.sendmail_filed_mull_toasttext, recipientAddress));
            } else {
                contentTextView.setText(message.getPreview());
            }
        }

        // The time comes from the sent date, so getSentDate must be non-null for every outbox
        // message.
        timeTextView.setText(TimeFormatter.formatMessageTime(message.getSentDate().getTime()));

        return convertView;
    }


    public interface OutboxItemListener {
        void onMessageClick(MailMessage mail);
    }
}
