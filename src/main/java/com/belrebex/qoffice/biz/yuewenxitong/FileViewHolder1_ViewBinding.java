/*
 * Generated ButterKnife binding for FileViewHolder1. It assigns all nineteen row views by id when
 * a holder is created and nulls them on unbind.
 */
package com.belrebex.qoffice.biz.yuewenxitong;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class FileViewHolder1_ViewBinding implements Unbinder {
  private FileViewHolder1 target;

  /**
   * Each required lookup throws immediately if the item layout lacks the id or has a different
   * view class. A broken disk_index_item layout therefore fails when a holder is created, not when
   * a row is bound.
   */
  public FileViewHolder1_ViewBinding(FileViewHolder1 target, View source) {
    this.target = target;

    target.itemCb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'itemCb'", CheckBox.class);
    target.icon = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.icon, "field 'icon'", FileIcon.class);
    target.moreIcon = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.more_icon, "field 'moreIcon'", FontIcon.class);
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'sizeTv'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    // The title view's id comes from the mail module's R class, unlike the others. The id must
    // exist in that package's resources.
    target.titleTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleTipTv = Utils.findRequiredViewAsType(source, R.id.title_tip_tv, "field 'titleTipTv'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.bottomTv1 = Utils.findRequiredViewAsType(source, R.id.bottom_tv1, "field 'bottomTv1'", TextView.class);
    target.bottomTv2 = Utils.findRequiredViewAsType(source, R.id.bottom_tv2, "field 'bottomTv2'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // These five are only used for visibility and click listeners, so the untyped View lookup is
    // enough.
    target.line = Utils.findRequiredView(source, com.belrebex.ysx.R.id.line, "field 'line'");
    target.menuLayout = Utils.findRequiredView(source, com.belrebex.ysx.R.id.menu_layout, "field 'menuLayout'");
    target.startBtn = Utils.findRequiredView(source, R.id.start_btn, "field 'startBtn'");
    target.stopBtn = Utils.findRequiredView(source, R.id.stop_btn, "field 'stopBtn'");
    target.delBtn = Utils.findRequiredView(source, R.id.del_btn, "field 'delBtn'");
    target.reUpload = Utils.findRequiredView(source, R.id.re_upload, "field 'reUpload'");
    target.fileCountTv = Utils.findRequiredViewAsType(source, R.id.file_count_tv, "field 'fileCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FileViewHolder1 target = this.target;
    // target is cleared before the fields so a second unbind throws. Any later use of the fields
    // after unbind sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCb = null;
    target.icon = null;
    target.moreIcon = null;
    target.sizeTv = null;
    target.rightLayout = null;
    target.titleTv = null;
    target.titleTipTv = null;
    target.progressbar = null;
    target.statusTv = null;
    target.bottomTv1 = null;
    target.bottomTv2 = null;
    target.bottomLayout = null;
    target.line = null;
    target.menuLayout = null;
    target.startBtn = null;
    target.stopBtn = null;
    target.delBtn = null;
    target.reUpload = null;
    target.fileCountTv = null;
  }
}
