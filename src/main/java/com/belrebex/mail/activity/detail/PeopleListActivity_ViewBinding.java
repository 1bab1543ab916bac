/*
 * Binds PeopleListActivity's two title buttons: each is stored on the activity and in a local
 * field, and gets a debounced click listener calling goYban or goChat. unbind, which may run only
 * once, nulls the activity's fields and detaches both listeners through the locally kept views.
 */
package com.belrebex.mail.activity.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class PeopleListActivity_ViewBinding implements Unbinder {
    private PeopleListActivity target;
    private View titleMoreView;
    private View titleChatView;

    public PeopleListActivity_ViewBinding(PeopleListActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.title_more, "field 'titleMore' and method 'goYban'");
        target.titleMore = view;
        titleMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goYban();
            }
        });
        // The same local is reused for the second button; the first is already saved in
        // titleMoreView.
        view = Utils.findRequiredView(source, R.id.title_chat, "field 'titleChat' and method 'goChat'");
        target.titleChat = view;
        titleChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goChat();
            }
        });
    }

    @Override
    public void unbind() {
        PeopleListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleMore = null;
        target.titleChat = null;

        // Listeners are removed through the saved views because the activity's fields were nulled
        // above.
        titleMoreView.setOnClickListener(null);
        titleMoreView = null;
        titleChatView.setOnClickListener(null);
        titleChatView = null;
    }
}
