/*
 * Binds MailWaitSendListActivity's views from a root view and wires its new-email button, then
 * undoes it all in unbind. The constructor fills the activity's fields by resource id and attaches
 * a debounced click listener that calls goSendEmail. The button is also kept in actionNewEmailView
 * so unbind can detach that listener after the target's fields are cleared. unbind may run only
 * once.
 */
package com.belrebex.mail.activity.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class MailWaitSendListActivity_ViewBinding implements Unbinder {
    private MailWaitSendListActivity target;
    private View actionNewEmailView;

    public MailWaitSendListActivity_ViewBinding(MailWaitSendListActivity target, View source) {
        this.target = target;
        // Each lookup fails at once if the id is missing from source, so a layout without one of
        // these views cannot be bound.
        target.msg_list = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'msg_list'", ListView.class);
        target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tip_layout, "field 'tipLayout'", LinearLayout.class);
        target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTextView'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.action_new_email, "field 'actionNewEmail' and method 'goSendEmail'");
        target.actionNewEmail = view;
        actionNewEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSendEmail();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.noFileLayout = Utils.findRequiredView(source, R.id.no_file, "field 'noFileLayout'");
    }

    @Override
    public void unbind() {
        MailWaitSendListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msg_list = null;
        target.tipLayout = null;
        target.tipTextView = null;
        target.title = null;
        target.actionNewEmail = null;
        target.progressBar = null;
        target.noFileLayout = null;

        // The listener is cleared through the saved view rather than target.actionNewEmail, which
        // was nulled just above.
        actionNewEmailView.setOnClickListener(null);
        actionNewEmailView = null;
    }
}
