/*
 * Drives a mailbox message list. It binds each MailMessage to a row with sender or recipient,
 * avatar, time, subject, preview, unread dot, star, attachment and reply or forward markers. A
 * multi-select mode uses selectedMessages, a map keyed by message uid, which row clicks, long
 * clicks, selectAll and clearSelection change and report to the MessageListListener. Optional
 * search highlighting is chosen through highlightMode and highlightKeyword. Row 0 can show a top
 * menu, and the last row can show a load-more footer. Every change to the list or its flags is
 * followed by notifyDataSetChanged so visible rows rebind.
 */
package com.belrebex.mail.activity.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.MessagingException;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DrawableFactory;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.mail.Account;
import com.belrebex.mail.R;
import com.belrebex.mail.store.MailMessage;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.util.MailUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListAdapter extends BaseListAdapter<MailMessage> {
    private boolean selectMode = false;
    private boolean hasMore = true;
    private boolean showExtraInfo = true;

    private Account account;
    private String folderName;

    /**
     * At -1 bindTexts takes its default branch and highlights nothing. Values 1 to 4 choose which
     * texts are highlighted.
     */
    private int highlightMode = -1;
    private String highlightKeyword = "";
    private MessageListListener listener;

    private boolean loading = false;

    /**
     * The footer can only appear when this is 1; the shorter constructor sets 1.
     */
    private int loadMoreMode;

    private boolean showTopMenu = true;

    /**
     * Keys are message uids, so selecting the same message twice keeps one entry.
     */
    private HashMap<String, MailMessage> selectedMessages = new HashMap<>();

    public interface MessageListListener {
        void onMessageClick(MailMessage mail);

        void onMessageLongClick(MailMessage mail, View... tag);

        void onSelectionChanged(HashMap<String, MailMessage> multiMessages);

        void onTopMenuClick();
    }

    public MessageListAdapter(Context context, List<MailMessage> objs, MessageListListener listener, Account account, String folderName) {
        super(context, objs);
        this.listener = listener;
        this.account = account;
        this.folderName = folderName;
        loadMoreMode = 1;
    }

    public MessageListAdapter(Context context, List<MailMessage> objs, MessageListListener listener, Account account, String folderName, int loadMoreMode) {
        super(context, objs);
        this.listener = listener;
        this.account = account;
        this.folderName = folderName;
        this.loadMoreMode = loadMoreMode;
    }

    public HashMap<String, MailMessage> getSelectedMessages() {
        return selectedMessages;
    }

    public void clearSelection() {
        // A fresh map replaces the old one rather than clearing it. Callers holding a reference
        // from getSelectedMessages or an earlier onSelectionChanged keep the old contents.
        selectedMessages = new HashMap<>();
        if (listener != null) {
            listener.onSelectionChanged(selectedMessages);
        }
        notifyDataSetChanged();
    }


    public void selectAll() {
        // The map is reset before the empty check. With no items the method returns at once, so
        // the listener is not told and the list is not refreshed.
        selectedMessages = new HashMap<>();
        if (items == null || items.size() == 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            selectedMessages.put(items.get(i).getUid(), items.get(i));
        }
        if (listener != null) {
            listener.onSelectionChanged(selectedMessages);
        }
        notifyDataSetChanged();
    }


    public void setTopMenuVisible(boolean visible) {
        showTopMenu = visible;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectModeEnabled(boolean selectMode) {
        setSelectMode(selectMode, null);
    }

    /**
     * Turning select mode on starts a new selection, seeded with mail when one is given, e.g. the
     * message that was long-pressed. Turning it off leaves the current map untouched.
     */
    public void setSelectMode(boolean selectMode, MailMessage mail) {
        this.selectMode = selectMode;
        if (selectMode) {
            selectedMessages = new HashMap<>();
            if (mail != null) {
                selectedMessages.put(mail.getUid(), mail);
            }
        }
        notifyDataSetChanged();
    }

    public void setShowExtraInfo(boolean showExtraInfo) {
        this.showExtraInfo = showExtraInfo;
    }

    public void setMessages(List<MailMessage> messages) {
        // The given list is copied into a new ArrayList, so later changes to the caller's list do
        // not reach the adapter. Null and empty both give an empty list.
        items = new ArrayList<>();
        if (messages != null && messages.size() > 0) {
            items.addAll(messages);
        }
        // The last-check time is updated only when the folder type is 1 and at least one message
        // was loaded.
        if (MailUtils.getFolderType(folderName) == 1 && items.size() > 0) {
            MailManager.getInstance().updateLastCheckTime();
        }
        notifyDataSetChanged();
    }

    public List<MailMessage> getMessages() {
        return items;
    }

    public void removeMessages(List<MailMessage> messages) {
        // Matching uses removeAll, so it depends on MailMessage equality, unlike removeMessage,
        // which matches by uid.
        items.removeAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first message whose uid equals uid and returns it. Returns null when none
     * matches, and the list is refreshed in either case.
     */
    public MailMessage removeMessage(String uid) {
        if (getCount() == 0) {
            return null;
        }
        MailMessage mailMessage = null;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUid().equals(uid)) {
                mailMessage = items.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
        return mailMessage;
    }

    /**
     * The keyword and mode are stored before setMessages, because its notifyDataSetChanged rebinds
     * rows that read them in bindTexts.
     */
    public void setMessagesWithHighlight(List<MailMessage> messages, String keyword, int highlightMode) {
        this.highlightKeyword = keyword;
        this.highlightMode = highlightMode;
        setMessages(messages);
    }

    public void setSeen(String uid, boolean seen) {
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            MailMessage message = items.get(i);
            if (message.getUid().equals(uid)) {
                try {
                    // A MessagingException is only printed; the loop still stops at the first uid
                    // match and the list is refreshed.
                    message.setFlag(Flag.SEEN, seen);
                } catch (MessagingException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setFlagged(String uid, boolean flagged) {
        for (int i = 0; i < items.size(); i++) {
            MailMessage message = items.get(i);
            if (message.getUid().equals(uid)) {
                try {
                    message.setFlag(Flag.FLAGGED, flagged);
                } catch (MessagingException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void markAllSeen() {
        // The SEEN flag is set on every message, and a failure on one does not stop the rest.
        for (int i = 0; i < items.size(); i++) {
            MailMessage message = items.get(i);
            try {
                message.setFlag(Flag.SEEN, true);
            } catch (MessagingException e) {
                e.printStackTrace();
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Only the last row's footer reads this flag, and it shows only while loading is true.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final MailMessage message = items.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.mail_message_list_item, null);
        }

        final TextView fromTextView = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_from_name);
        final AvatarImageView avatarView = (AvatarImageView) ViewFinder.findCachedView(convertView, R.id.img_avatar);
        final TextView timeTextView = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_time);
        final TextView titleTextView = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_title);
        final TextView contentTextView = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_content);
        final ImageView redDotView = (ImageView) ViewFinder.findCachedView(convertView, R.id.red_dot);
        final View forwardView = ViewFinder.findCachedView(convertView, R.id.mail_forward);
        final FontIcon isAttach = (FontIcon) ViewFinder.findCachedView(convertView, R.id.attachment_icon);
        final LinearLayout topMenuLayout = (LinearLayout) ViewFinder.findCachedView(convertView, R.id.top_menu);
        final FontIcon actionIcon = (FontIcon) ViewFinder.findCachedView(convertView, R.id.action_search_icon);
        final TextView actionText = (TextView) ViewFinder.findCachedView(convertView, R.id.action_search);

        // Only the first row carries the top menu. In select mode its click listener is removed
        // and its texts are greyed, so it cannot be used while messages are being picked.
        if (position == 0 && showTopMenu) {
            if (selectMode) {
                topMenuLayout.setOnClickListener(null);
                actionIcon.setTextColor(context.getResources().getColor(R.color.c_gray3));
                actionText.setTextColor(context.getResources().getColor(R.color.c_gray3));
                topMenuLayout.setBackground(DrawableFactory.createRoundResDrawable(context, AppUtils.dpToPx(context, 2.0F), R.color.c_gray1, -1, -1));
            } else {
                actionIcon.setTextColor(context.getResources().getColor(R.color.c_gray4));
                actionText.setTextColor(context.getResources().getColor(R.color.c_gray4));
                topMenuLayout.setBackground(DrawableFactory.createRoundResDrawable(context, AppUtils.dpToPx(context, 2.0F), R.color.c_gray1, -1, -1));
                topMenuLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onTopMenuClick();
                        }
                    }
                });
            }
            topMenuLayout.setVisibility(View.VISIBLE);
        } else {
            topMenuLayout.setVisibility(View.GONE);
        }


        final CheckBox checkBoxView = (CheckBox) ViewFinder.findCachedView(convertView, R.id.item_cb);
        // The checked state comes from the selection map on every bind, so a recycled row never
        // shows the previous message's tick.
        checkBoxView.setChecked(getSelectedMessages().get(message.getUid()) != null);

        final RelativeLayout loadMoreLayout = (RelativeLayout) ViewFinder.findCachedView(convertView, R.id.load_more_layout);
        final LinearLayout itemLayout = (LinearLayout) ViewFinder.findCachedView(convertView, R.id.item_layout);

        //最后一封邮件且有更多,显示加载更多布局
        if (!selectMode && position == (getCount() - 1)) {
            if (loadMoreMode == 1 && !context.getString(R.string.mail_flag_box).equals(folderName)) {
                if (hasMore) {
                    loadMoreLayout.setVisibility(View.VISIBLE);
                    if (loading) {
                        loadMoreLayout.setVisibility(View.VISIBLE);
                    } else {
                        loadMoreLayout.setVisibility(View.GONE);
                    }
                } else {
                    loadMoreLayout.setVisibility(View.GONE);
                }
            } else {
                loadMoreLayout.setVisibility(View.GONE);
            }
        } else {
            loadMoreLayout.setVisibility(View.GONE);
        }

        itemLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // In select mode a click toggles membership in the map and the checkbox together,
                // then reports the whole map.
                if (isSelectMode()) {
                    if (checkBoxView.isChecked()) {
                        checkBoxView.setChecked(false);
                        selectedMessages.remove(message.getUid());
                    } else {
                        checkBoxView.setChecked(true);
                        selectedMessages.put(message.getUid(), message);
                    }
                    if (listener != null) {
                        listener.onSelectionChanged(selectedMessages);
                    }
                } else {
                    // Outside select mode the dot and bold sender are cleared at once, before the
                    // listener opens the message.
                    redDotView.setVisibility(View.GONE);
                    fromTextView.getPaint().setFakeBoldText(false);
                    if (listener != null) {
                        listener.onMessageClick(message);
                    }
                }
            }
        });
        itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press in select mode does nothing. Otherwise it ticks and adds the
                // message, then passes the dot and sender views to the listener before the
                // selection report. The adapter does not change selectMode here; returning true
                // keeps a normal click from also firing.
                if (!isSelectMode()) {
                    checkBoxView.setChecked(true);
                    selectedMessages.put(message.getUid(), message);
                    if (listener != null) {
                        listener.onMessageLongClick(message, redDotView, fromTextView);
                        listener.onSelectionChanged(selectedMessages);
                    }
                }
                return true;
            }
        });
        // We show the contact picture for incoming messages, and the recipient
        // picture for outgoing messages.

        String[] fromCellItem;
        // Drafts and sent mail show recipients instead of the sender. Both checks need a non-null
        // drafts folder name, even for the sent folder comparison.
        if (folderName != null && account != null && account.getDraftsFolderName() != null &&
                (folderName.equals(account.getDraftsFolderName()) || folderName.equals(account.getSentFolderName()))) {
            fromCellItem = MailUtils.getRecipientNamesAndUid(message);
        } else {
            fromCellItem = MailUtils.getSenderNameAndUid(message);
        }
        // Index 0 holds the display name and index 1 the second value passed to the avatar.
        String nameToDisplay = fromCellItem[0];

        if (isSelectMode()) {
            avatarView.setVisibility(View.GONE);
        } else {
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setOrgUserAvatar(fromCellItem[0], fromCellItem[1]);
        }

        bindTexts(highlightMode, nameToDisplay, message, fromTextView, titleTextView, contentTextView);

        timeTextView.setText(TimeFormatter.formatMessageTime(message.getSentDate().getTime()));

        // Unseen messages get the dot and bold sender, except in the drafts folder.
        if (message.isSet(Flag.SEEN)) {
            redDotView.setVisibility(View.GONE);
            fromTextView.getPaint().setFakeBoldText(false);
        } else {
            if (account == null || account.getDraftsFolderName() == null || !account.getDraftsFolderName().equals(folderName)) {
                redDotView.setVisibility(View.VISIBLE);
                fromTextView.getPaint().setFakeBoldText(true);
            }
        }

        if (message.hasAttachments()) {
            isAttach.setVisibility(View.VISIBLE);
        } else {
            isAttach.setVisibility(View.GONE);
        }

        if (message.isSet(Flag.ANSWERED) || message.isSet(Flag.FORWARDED)) {
            forwardView.setVisibility(View.VISIBLE);
        } else {
            forwardView.setVisibility(View.GONE);
        }

        // The star is shown for flagged messages outside drafts and cleared otherwise, so recycled
        // rows lose a previous star.
        if ((message.isSet(Flag.FLAGGED))) {
            if (account != null && account.getDraftsFolderName() != null && account.getDraftsFolderName().equals(folderName)) {
                fromTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                fromTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.list_star), null);
            }
        } else {
            fromTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        if (selectMode) {
            checkBoxView.setVisibility(View.VISIBLE);
        } else {
            checkBoxView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Returns true as soon as one message lacks SEEN, and false for an empty list.
     */
    public boolean hasUnread() {
        for (MailMessage mailMessage : items) {
            if (!mailMessage.isSet(Flag.SEEN)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every branch first replaces an empty sender, subject or preview with a placeholder string,
     * so the keyword is matched against that placeholder too.
     */
    private void bindTexts(int highlightMode, String displayName, MailMessage message,
                                  TextView fromTextView, TextView titleTextView, TextView contentTextView) {
        switch (highlightMode) {
            // Modes 1 and 2 highlight the sender only, mode 3 the subject only, mode 4 all three
            // texts, and any other value, including the default -1, none.
            case 1:
            case 2: {
                String from = TextUtils.isEmpty(displayName) ? context.getString(R.string.mail_no_to_user) : displayName;
                String subject = TextUtils.isEmpty(message.getSubject()) ? context.getString(R.string.mail_no_subject) : message.getSubject();
                String preview = TextUtils.isEmpty(message.getPreview()) ? context.getString(R.string.mail_no_content) : message.getPreview();
                AppUtils.setHighlightedText(fromTextView, from, highlightKeyword, R.color.c_brand);
                titleTextView.setText(subject);
                contentTextView.setText(preview);
            }
            break;
            case 3: {
                String from = TextUtils.isEmpty(displayName) ? context.getString(R.string.mail_no_to_user) : displayName;
                String subject = TextUtils.isEmpty(message.getSubject()) ? context.getString(R.string.mail_no_subject) : message.getSubject();
                String preview = TextUtils.isEmpty(message.getPreview()) ? context.getString(R.string.mail_no_content) : message.getPreview();
                AppUtils.setHighlightedText(titleTextView, subject, highlightKeyword, R.color.c_brand);
                fromTextView.setText(from);
                contentTextView.setText(preview);
            }
            break;
            case 4: {
                String from = TextUtils.isEmpty(displayName) ? context.getString(R.string.mail_no_to_user) : displayName;
                String subject = TextUtils.isEmpty(message.getSubject()) ? context.getString(R.string.mail_no_subject) : message.getSubject();
                String preview = TextUtils.isEmpty(message.getPreview()) ? context.getString(R.string.mail_no_content) : message.getPreview();
                AppUtils.setHighlightedText(fromTextView, from, highlightKeyword, R.color.c_brand);
                AppUtils.setHighlightedText(titleTextView, subject, highlightKeyword, R.color.c_brand);
                AppUtils.setHighlightedText(contentTextView, preview, highlightKeyword, R.color.c_brand);
            }
            break;
            default: {
                String from = TextUtils.isEmpty(displayName) ? context.getString(R.string.mail_no_to_user) : displayName;
                String subject = TextUtils.isEmpty(message.getSubject()) ? context.getString(R.string.mail_no_subject) : message.getSubject();
                String preview = TextUtils.isEmpty(message.getPreview()) ? context.getString(R.string.mail_no_content) : message.getPreview();
                fromTextView.setText(from);
                titleTextView.setText(subject);
                contentTextView.setText(preview);
            }
            break;
        }
    }
}
