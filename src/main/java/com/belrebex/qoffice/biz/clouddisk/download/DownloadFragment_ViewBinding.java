/*
 * Connects DownloadFragment's view fields and click handlers to a root view and disconnects them
 * again on unbind. Each findRequired lookup gets an id from source, and its description string
 * names the field or method in the error raised when the view is missing or of the wrong type. The
 * stop, cancel and back views send debounced clicks to onViewClicked and are kept in fields so
 * unbind can detach their listeners. unbind may run only once, because a second call finds target
 * null and throws.
 */
package com.belrebex.qoffice.biz.clouddisk.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.ysx.R;

public class DownloadFragment_ViewBinding implements Unbinder {
  private DownloadFragment target;

  /**
   * Held only so unbind can remove the click listeners; back has no fragment field of its own.
   */
  private View stopView;
  private View cancleView;
  private View backView;

  public DownloadFragment_ViewBinding(final DownloadFragment target, View source) {
    this.target = target;

    target.fileType = Utils.findRequiredViewAsType(source, R.id.file_type, "field 'fileType'", FileIcon.class);
    target.fileName = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.file_name, "field 'fileName'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.status_tv, "field 'statusTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.file_size, "field 'fileSize'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    target.downloadTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.download_tv, "field 'downloadTv'", CustomizedButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View stopTv = Utils.findRequiredView(source, com.belrebex.uban.R.id.stop_tv, "field 'stopTv' and method 'onViewClicked'");
    target.stopTv = Utils.castView(stopTv, com.belrebex.uban.R.id.stop_tv, "field 'stopTv'", CustomizedButton.class);
    stopView = stopTv;
    // DebouncingOnClickListener drops rapid repeat taps before onViewClicked runs.
    stopTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View cancleTv = Utils.findRequiredView(source, com.belrebex.uban.R.id.cancle_tv, "field 'cancleTv' and method 'onViewClicked'");
    target.cancleTv = Utils.castView(cancleTv, com.belrebex.uban.R.id.cancle_tv, "field 'cancleTv'", CustomizedButton.class);
    cancleView = cancleTv;
    cancleTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downloadLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.download_layout, "field 'downloadLayout'", LinearLayout.class);
    View view;
    // back is looked up only for its click handler; no fragment field holds it.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling every field lets DownloadFragment's null checks detect an unbound view in callbacks
   * that arrive late.
   */
  @Override
  public void unbind() {
    DownloadFragment target = this.target;
    // A second unbind finds target already null and fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileType = null;
    target.fileName = null;
    target.statusTv = null;
    target.tipTv = null;
    target.fileSize = null;
    target.statusLayout = null;
    target.downloadTv = null;
    target.progressBar = null;
    target.stopTv = null;
    target.cancleTv = null;
    target.downloadLayout = null;

    stopView.setOnClickListener(null);
    stopView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
