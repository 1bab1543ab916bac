/*
 * Shows a ListView backed by MessageListAdapter and fills it each time the screen resumes. The
 * data comes from MailManager.loadFlaggedMessages, run on the io scheduler and delivered on the
 * main thread. The activity is the adapter's listener, and only message clicks act: they open
 * MailDetailActivity with the whole current list, so the detail screen can switch between these
 * mails. At most one load is live at a time, because each resume disposes the previous
 * subscription and onDestroy disposes the last one.
 */
package com.belrebex.mail.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.detail.adapter.MessageListAdapter;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.store.MailMessage;
import com.belrebex.mail.util.MailUtils;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The flagged mail of all accounts, newest first; a tap opens the mail. The list has no select
 * mode, so long presses and selection changes do nothing here.
 */
public class MailFlagListActivity extends MailBaseActivity implements MessageListAdapter.MessageListListener {
    private MessageListAdapter adapter;
    /**
     * Subscription of the load in flight, kept so the next resume or onDestroy can cancel it.
     */
    private Disposable loading;

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, MailFlagListActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        ListView listView = new ListView(this);
        setContentView(listView);
        // The same title extra goes both to setTitle and to the adapter.
        adapter = new MessageListAdapter(this, null, this, null, getIntent().getStringExtra("title"));
        listView.setAdapter(adapter);
    }

    /** Reloaded on every return, as flags may have changed in the detail screen. */
    @Override
    protected void onResume() {
        super.onResume();
        // Disposing first keeps a slow earlier load from arriving after a newer one and
        // overwriting it.
        if (loading != null) {
            loading.dispose();
        }
        loading = MailManager.getInstance().loadFlaggedMessages(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MailMessage>>() {
                    @Override
                    public void accept(List<MailMessage> messages) {
                        adapter.setMessages(messages);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // A failed load hands null to the adapter rather than keeping the earlier
                        // list.
                        adapter.setMessages(null);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, so no result reaches the adapter of a destroyed
        // activity.
        if (loading != null) {
            loading.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onMessageClick(MailMessage mail) {
        // The switch list is built from the adapter's messages at tap time, so it matches what is
        // on screen rather than a later reload.
        MailDetailActivity.start(this, mail.getAccount(), mail.getUid(), mail.getFolder().getName(),
                MailUtils.toSwitchBeans(adapter.getMessages()));
    }

    @Override
    public void onMessageLongClick(MailMessage mail, View... tag) {
    }

    @Override
    public void onSelectionChanged(HashMap<String, MailMessage> multiMessages) {
    }

    @Override
    public void onTopMenuClick() {
    }
}
