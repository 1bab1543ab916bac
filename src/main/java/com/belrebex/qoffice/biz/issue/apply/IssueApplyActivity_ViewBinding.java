/*
 * Binds IssueApplyActivity's views and clicks to a root view and later releases them. The
 * constructor looks up the five fields and the four clickable views, each of which forwards to
 * target.onViewClicked through a debouncing listener; references to the clickables are kept so
 * unbind can detach their listeners. unbind clears the target's fields and listeners and throws on
 * a second call.
 */
package com.belrebex.qoffice.biz.issue.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class IssueApplyActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and nulled there, which is how a repeated unbind is detected.
     */
    private IssueApplyActivity target;

    /**
     * Kept only so unbind can remove the listener set on it.
     */
    private View viewRlTime;

    private View viewRlConvener;

    private View viewBtnSubmit;

    private View viewLlAddIssue;

    public IssueApplyActivity_ViewBinding(final IssueApplyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // string names the field in that error.
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvConvener = Utils.findRequiredViewAsType(source, R.id.tv_convener, "field 'tvConvener'", TextView.class);
        target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
        target.llIssueContainer = Utils.findRequiredViewAsType(source, R.id.ll_issue_container, "field 'llIssueContainer'", LinearLayout.class);
        // All four clickables call the same onViewClicked, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
        viewRlTime = view;
        // ButterKnife's debouncing listener ignores a further click in the same frame, across all
        // such listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_convener, "method 'onViewClicked'");
        viewRlConvener = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_issue, "method 'onViewClicked'");
        viewLlAddIssue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        IssueApplyActivity target = this.target;
        // A second unbind fails here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtName = null;
        target.tvTime = null;
        target.tvConvener = null;
        target.edtRemark = null;
        target.llIssueContainer = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        viewRlTime.setOnClickListener(null);
        viewRlTime = null;
        viewRlConvener.setOnClickListener(null);
        viewRlConvener = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewLlAddIssue.setOnClickListener(null);
        viewLlAddIssue = null;
    }
}
