/*
 * Shows one row per folder of a local store, each made of two text views: the folder name, set
 * through MailUtils, and its unread count, blank when zero. The account is used only to find its
 * outbox folder, whose count is never read.
 */
package com.belrebex.mail.activity.setup.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.mail.Account;
import com.belrebex.mail.store.LocalFolder;
import com.belrebex.mail.util.MailUtils;
import com.fsck.k9.mail.MessagingException;

import java.util.List;

/**
 * The folders of an account: one row per folder with its name and unread count; a tap goes to
 * the listener.
 */
public class MailFolderListAdapter extends BaseListAdapter<LocalFolder> {
    private final FolderClickListener listener;
    private final Account account;

    public interface FolderClickListener {
        void onFolderClick(LocalFolder folder);
    }

    public MailFolderListAdapter(Context context, List<LocalFolder> folders, FolderClickListener listener, Account account) {
        super(context, folders);
        this.listener = listener;
        this.account = account;
    }

    /**
     * Swaps in a new folder list and redraws; a null list gives an empty view through getCount.
     */
    public void setFolders(List<LocalFolder> folders) {
        this.items = folders;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a LinearLayout; its two children are the name
        // and count texts that newRow adds, in that order.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : newRow();
        final LocalFolder folder = items.get(position);
        TextView name = (TextView) row.getChildAt(0);
        TextView unread = (TextView) row.getChildAt(1);
        MailUtils.setFolderName(name, folder.getName());
        int count = 0;
        // The outbox row never shows an unread count; other folders show theirs, and a
        // MessagingException leaves it blank.
        if (!folder.getName().equals(account.getOutboxFolderName())) {
            try {
                count = folder.getUnreadMessageCount();
            } catch (MessagingException e) {
                count = 0;
            }
        }
        unread.setText(count > 0 ? String.valueOf(count) : "");
        // The listener is replaced at each bind, so a recycled row reports the folder now at this
        // position.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFolderClick(folder);
            }
        });
        return row;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(new TextView(context));
        return row;
    }
}
