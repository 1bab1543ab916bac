/*
 * Looks up each view of one issue-list row by resource id and stores it in the matching field of
 * the holder, then sets all those fields back to null on unbind. The holder's constructor calls
 * ButterKnife.bind, which builds this binding. The title id comes from the com.belrebex.ysx
 * resource class and every other id from com.belrebex.uban, matching the holder's BindView
 * annotations. unbind works once per binding, because it clears the stored target and a second
 * call throws.
 */
package com.belrebex.qoffice.biz.issue.center.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class IssueCenterAdapter$ViewHolder_ViewBinding implements Unbinder
{
    /**
     * Holder whose fields get filled. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private IssueCenterAdapter.ViewHolder target;

    public IssueCenterAdapter$ViewHolder_ViewBinding(IssueCenterAdapter.ViewHolder target, View source)
    {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view is not of the given
        // class. The quoted string names the field in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_status, "field 'tvStatus'",
                TextView.class);
        target.tvReporter = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_reporter,
                "field 'tvReporter'", TextView.class);
        target.tvDept = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_dept, "field 'tvDept'",
                TextView.class);
        target.tvReportTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_report_time,
                "field 'tvReportTime'", TextView.class);
        target.tvMeetingTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_meeting_time,
                "field 'tvMeetingTime'", TextView.class);
        target.rlMeetingTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rl_meeting_time,
                "field 'rlMeetingTime'", RelativeLayout.class);
        target.tvHurry = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_hurry, "field 'tvHurry'",
                TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_detail, "field 'tvDetail'",
                TextView.class);
        target.tvAttachmentStatus = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_attachment_status,
                "field 'tvAttachmentStatus'", TextView.class);
        target.tvRevoke = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_revoke, "field 'tvRevoke'",
                TextView.class);
        target.tvUpload = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_upload, "field 'tvUpload'",
                TextView.class);
    }

    @Override
    public void unbind()
    {
        IssueCenterAdapter.ViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so that any later unbind hits the IllegalStateException above
        // instead of clearing again.
        this.target = null;

        target.tvTitle = null;
        target.tvStatus = null;
        target.tvReporter = null;
        target.tvDept = null;
        target.tvReportTime = null;
        target.tvMeetingTime = null;
        target.rlMeetingTime = null;
        target.tvHurry = null;
        target.tvDetail = null;
        target.tvAttachmentStatus = null;
        target.tvRevoke = null;
        target.tvUpload = null;
    }
}
