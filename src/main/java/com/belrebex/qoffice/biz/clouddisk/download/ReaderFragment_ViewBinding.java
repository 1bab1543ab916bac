/*
 * Looks up the reader fragment's views inside a given root view, assigns them to the fragment's
 * fields, and hooks the back view's clicks to the fragment's onViewClicked. The constructor must
 * run after the fragment's layout exists, because every lookup is required. Unbind later reverses
 * each assignment and detaches the listener, and it may be called only once.
 */
package com.belrebex.qoffice.biz.clouddisk.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.core.widget.ChatBgView;
import com.belrebex.ysx.R;

public class ReaderFragment_ViewBinding implements Unbinder {

    private ReaderFragment target;

    /**
     * Kept only so unbind can remove the click listener it installed on the back view.
     */
    private View backView;

    public ReaderFragment_ViewBinding(final ReaderFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the quoted field if the id is absent
        // from source or the view has the wrong type, so layout and fields must stay in step.
        target.bottomContent = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'bottomContent'", LinearLayout.class);
        target.container_view = Utils.findRequiredView(source, R.id.ll_container, "field 'container_view'");
        target.fileType = Utils.findRequiredViewAsType(source, R.id.file_type, "field 'fileType'", FileIcon.class);
        target.fileName = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.file_name, "field 'fileName'", TextView.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
        target.fileInfoLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.file_info_layout, "field 'fileInfoLayout'", LinearLayout.class);
        target.water = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.water, "field 'water'", ChatBgView.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.title_layout, "field 'mTxtTitle'", TitleTopBar.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // rapid taps on back reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReaderFragment target = this.target;
        // Nulling target first makes a second unbind fail here instead of touching the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomContent = null;
        target.container_view = null;
        target.fileType = null;
        target.fileName = null;
        target.tipTv = null;
        target.fileInfoLayout = null;
        target.water = null;
        target.mTxtTitle = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
