/*
 * Fills the seventeen view fields of a file row holder from its inflated layout and clears them
 * again on unbind. ButterKnife.bind in NomalViewHolder's constructor reaches this class, whose
 * constructor looks up each view by id under the row root. unbind then nulls the same fields, once
 * only, so the holder no longer references those views.
 */
package com.belrebex.qoffice.biz.im.file.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class GroupFileAdapter$NomalViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that null is what marks the
   * bindings as cleared.
   */
  private GroupFileAdapter.NomalViewHolder target;

  public GroupFileAdapter$NomalViewHolder_ViewBinding(GroupFileAdapter.NomalViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception carrying the quoted field description when the id is absent
    // from the row or names a view of another type. The ids come from several resource classes, so
    // the row layout must contain every one of them.
    target.itemCb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'itemCb'", CheckBox.class);
    target.icon = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.icon, "field 'icon'", FileIcon.class);
    target.reUpload = Utils.findRequiredViewAsType(source, R.id.re_upload, "field 'reUpload'", TextView.class);
    target.startBtn = Utils.findRequiredViewAsType(source, R.id.start_btn, "field 'startBtn'", FontIcon.class);
    target.stopBtn = Utils.findRequiredViewAsType(source, R.id.stop_btn, "field 'stopBtn'", FontIcon.class);
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.del_btn, "field 'delBtn'", FontIcon.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.menu_layout, "field 'menuLayout'", LinearLayout.class);
    target.moreIcon = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.more_icon, "field 'moreIcon'", FontIcon.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.bottomTv1 = Utils.findRequiredViewAsType(source, R.id.bottom_tv1, "field 'bottomTv1'", TextView.class);
    target.bottomTv2 = Utils.findRequiredViewAsType(source, R.id.bottom_tv2, "field 'bottomTv2'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // The divider field is a plain View, so it is looked up without a type check.
    target.line = Utils.findRequiredView(source, com.belrebex.ysx.R.id.line, "field 'line'");
    target.rootLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GroupFileAdapter.NomalViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCb = null;
    target.icon = null;
    target.reUpload = null;
    target.startBtn = null;
    target.stopBtn = null;
    target.delBtn = null;
    target.menuLayout = null;
    target.moreIcon = null;
    target.rightLayout = null;
    target.titleTv = null;
    target.progressbar = null;
    target.statusTv = null;
    target.bottomTv1 = null;
    target.bottomTv2 = null;
    target.bottomLayout = null;
    target.line = null;
    target.rootLayout = null;
  }
}
