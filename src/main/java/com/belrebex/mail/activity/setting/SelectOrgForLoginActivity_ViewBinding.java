/*
 * Connects SelectOrgForLoginActivity's list, title and save fields to their views and routes
 * clicks on save to its save method. unbind clears the fields and removes the click listener.
 */
package com.belrebex.mail.activity.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class SelectOrgForLoginActivity_ViewBinding implements Unbinder {
    private SelectOrgForLoginActivity target;

    /**
     * Holds the save view so that unbind can detach its listener after the target is gone.
     */
    private View viewSave;

    public SelectOrgForLoginActivity_ViewBinding(final SelectOrgForLoginActivity target, View source) {
        this.target = target;

        View view;
        target.select_list = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'select_list'", ListView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The save view is looked up untyped and then cast, because the same view serves as both a
        // field and a click target.
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
        viewSave = view;
        // DebouncingOnClickListener drops taps that come right after another, so a quick double
        // tap does not start two save tasks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        SelectOrgForLoginActivity target = this.target;
        // Binding can be cleared only once; later calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.select_list = null;
        target.title = null;
        target.save = null;

        // Removing the listener keeps the view from calling save on the unbound activity.
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
