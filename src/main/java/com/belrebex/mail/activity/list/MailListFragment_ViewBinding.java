package com.belrebex.mail.activity.list;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.refreshlist.PullToRefreshListView;
import com.belrebex.mail.R;

/**
 * Copies the two bound views into the fragment and clears them on unbind.
 */
public class MailListFragment_ViewBinding implements Unbinder {
    private MailListFragment fragment;

    public MailListFragment_ViewBinding(MailListFragment fragment, View source) {
        this.fragment = fragment;
        fragment.refreshList = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'refreshList'", PullToRefreshListView.class);
        fragment.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    }

    public void unbind() {
        MailListFragment target = this.fragment;
        // A second unbind throws. The fragment guards this with a null check on the unbinder, but
        // unbinder is never reset, so a repeated onDestroy would reach here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        // Views are nulled so that late callbacks hit the fragment's null checks instead of
        // detached views.
        target.refreshList = null;
        target.emptyView = null;
    }
}
