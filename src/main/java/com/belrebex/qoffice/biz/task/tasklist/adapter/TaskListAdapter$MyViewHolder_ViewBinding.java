/*
 * Looks up each required child view of a task list row and stores it in the matching field of a
 * TaskListAdapter.MyViewHolder, then clears those fields again on unbind. The constructor does
 * every lookup at once, so the holder's fields are usable as soon as it returns. unbind may run
 * only once per binding, and afterwards the holder holds no view references. IDs come from two
 * different R classes, so each ID used here must exist in the row layout under the class named on
 * its line.
 */
package com.belrebex.qoffice.biz.task.tasklist.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class TaskListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the holder. It is set to null on unbind, which marks the
     * binding as cleared.
     */
    private TaskListAdapter.MyViewHolder target;

    /**
     * Every lookup is required. If source has no view with an ID, or the view has another type,
     * Utils throws and names the field from the description string. A row layout missing any of
     * these views therefore fails when the holder is created, not when a row is bound.
     */
    public TaskListAdapter$MyViewHolder_ViewBinding(TaskListAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.checkIcon = Utils.findRequiredViewAsType(source, R.id.check_icon, "field 'checkIcon'", FontIcon.class);
        target.tvContent = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", FontIcon.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.img_avatar, "field 'imgAvatar'", AvatarImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tv_name, "field 'tvName'", TextView.class);
        // headerLayout is kept as a plain View, so no type check is made for it.
        target.headerLayout = Utils.findRequiredView(source, com.belrebex.ysx.R.id.header_layout, "field 'headerLayout'");
        target.promoteTv = Utils.findRequiredViewAsType(source, R.id.promote_tv, "field 'promoteTv'", TextView.class);
        target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
        target.childSizeTv = Utils.findRequiredViewAsType(source, R.id.child_size_tv, "field 'childSizeTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
        target.msgIcon = Utils.findRequiredViewAsType(source, R.id.msg_icon, "field 'msgIcon'", TextView.class);
        target.msgRedCricle = Utils.findRequiredViewAsType(source, R.id.msg_red_cricle, "field 'msgRedCricle'", TextView.class);
        target.moreText = Utils.findRequiredViewAsType(source, R.id.load_more_text, "field 'moreText'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.commentCountLayout = Utils.findRequiredViewAsType(source, R.id.comment_count_layout, "field 'commentCountLayout'", RelativeLayout.class);
        target.childSizeLayout = Utils.findRequiredViewAsType(source, R.id.child_size_layout, "field 'childSizeLayout'", LinearLayout.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
        target.loadMore = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.load_more, "field 'loadMore'", RelativeLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
        target.loadProgressBar = Utils.findRequiredViewAsType(source, R.id.load_progressBar, "field 'loadProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // The field is read into a local and cleared before the views are nulled, so a second
        // unbind call finds null and throws instead of running twice.
        TaskListAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkIcon = null;
        target.tvContent = null;
        target.ivStar = null;
        target.imgAvatar = null;
        target.tvName = null;
        target.headerLayout = null;
        target.promoteTv = null;
        target.progressTv = null;
        target.childSizeTv = null;
        target.dateTv = null;
        target.msgIcon = null;
        target.msgRedCricle = null;
        target.moreText = null;
        target.progressBar = null;
        target.commentCountLayout = null;
        target.childSizeLayout = null;
        target.progressLayout = null;
        target.itemLayout = null;
        target.loadMore = null;
        target.rootLayout = null;
        target.loadProgressBar = null;
    }
}
