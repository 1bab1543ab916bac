/*
 * Lays out account rows in a fixed order: row 0 is the flagged-mail row, rows 1..n are the
 * accounts, and a last row is the outbox while the manager counts unsent mail. getView picks the
 * row kind from the position alone. It fills a recycled or new two-text row and wires its clicks
 * to the listener with an action type. getCount asks the manager again on each call, so the outbox
 * row appears or vanishes on the next refresh.
 */
package com.belrebex.mail.activity.setup.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.mail.Account;
import com.belrebex.mail.R;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.util.MailUtils;

import java.util.List;

/**
 * The account list: a row for all flagged mail, one row per account with its unread inbox count,
 * and a row for the outbox while mail waits to be sent. Click action types for the listener: 1
 * outbox, 2 folder list (long press on an account), 3 inbox, 4 all flagged mail.
 */
public class MailAccountListAdapter extends BaseListAdapter<Account> {
    private final AccountClickListener listener;
    private final MailManager manager;

    public interface AccountClickListener {
        void onAccountClick(Account account, int actionType);
    }

    public MailAccountListAdapter(Context context, List<Account> accounts, AccountClickListener listener, MailManager manager) {
        super(context, accounts);
        this.listener = listener;
        this.manager = manager;
    }

    /**
     * Replaces the list held by the base adapter with the one given, not a copy, and redraws.
     */
    public void setAccounts(List<Account> accounts) {
        this.items = accounts;
        notifyDataSetChanged();
    }

    private boolean hasOutboxRow() {
        return manager.countUnsentMessages() > 0;
    }

    @Override
    public int getCount() {
        // One flagged row, plus the accounts, plus an optional outbox row: with 2 accounts and 3
        // unsent messages this is 1 + 2 + 1 = 4.
        return 1 + items.size() + (hasOutboxRow() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // Only account rows have an item; the flagged row 0 and the outbox row give null.
        return position >= 1 && position <= items.size() ? items.get(position - 1) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : newRow();
        TextView title = (TextView) row.getChildAt(0);
        TextView count = (TextView) row.getChildAt(1);
        // Rows are recycled, so a long-press set for an account row is cleared first; otherwise a
        // reused flagged or outbox row would still open that account's folder list.
        row.setOnLongClickListener(null);
        if (position == 0) {
            title.setText(R.string.mail_all_flag);
            count.setText("");
            setClick(row, null, 4);
        } else if (position <= items.size()) {
            final Account account = items.get(position - 1);
            title.setText(account.getEmail());
            int unread = 0;
            try {
                // A failing store lookup leaves the count at 0, which shows as a blank count.
                unread = account.getLocalStore().getLocalFolder(account.getInboxFolderName()).getUnreadMessageCount();
            } catch (Exception e) {
                unread = 0;
            }
            count.setText(unread > 0 ? String.valueOf(unread) : "");
            setClick(row, account, 3);
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onAccountClick(account, 2);
                    return true;
                }
            });
        } else {
            MailUtils.setFolderName(title, Account.OutboxFolderName);
            count.setText(String.valueOf(manager.countUnsentMessages()));
            setClick(row, null, 1);
        }
        return row;
    }

    private void setClick(View row, final Account account, final int actionType) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAccountClick(account, actionType);
            }
        });
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(context);
        // 16 dp of padding converted to pixels, so a density of 2.0 gives 32 px. The title gets
        // width 0 and weight 1 so it fills the row, and the count sits at the right end.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(new TextView(context));
        return row;
    }
}
