/*
 * Connects MailSelectActivity's list and title fields to views found under the source view, and
 * unbind clears them again.
 */
package com.belrebex.mail.activity.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class MailSelectActivity_ViewBinding implements Unbinder {
    private MailSelectActivity target;

    public MailSelectActivity_ViewBinding(MailSelectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is missing or the view has another
        // type; the quoted text names the field in that error.
        target.select_list = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'select_list'", ListView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        MailSelectActivity target = this.target;
        // Binding can be cleared only once, because target is nulled below and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.select_list = null;
        target.title = null;
    }
}
