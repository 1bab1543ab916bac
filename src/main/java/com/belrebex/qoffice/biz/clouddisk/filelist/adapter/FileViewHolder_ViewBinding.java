/*
 * Looks up every view field of FileViewHolder by its resource id in the row view and assigns it,
 * and later clears them all. The constructor must run before the holder touches its views. unbind
 * may run only once: the target reference is kept solely so a second call can be detected.
 */
package com.belrebex.qoffice.biz.clouddisk.filelist.adapter;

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

public class FileViewHolder_ViewBinding implements Unbinder {
	private FileViewHolder target;

	/**
	 * Uses the required lookups, so a missing id or a view of the wrong class fails here when the
	 * row is created instead of leaving a null field; the description string names the field in
	 * that failure.
	 */
	public FileViewHolder_ViewBinding(FileViewHolder target, View source) {
		this.target = target;

		target.itemCb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'itemCb'", CheckBox.class);
		target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", FileIcon.class);
		target.moreIcon = Utils.findRequiredViewAsType(source, R.id.more_icon, "field 'moreIcon'", FontIcon.class);
		target.sizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'sizeTv'", TextView.class);
		target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
		target.titleTipTv = Utils.findRequiredViewAsType(source, R.id.title_tip_tv, "field 'titleTipTv'", TextView.class);
		target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
		target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
		target.bottomTv1 = Utils.findRequiredViewAsType(source, R.id.bottom_tv1, "field 'bottomTv1'", TextView.class);
		target.bottomTv2 = Utils.findRequiredViewAsType(source, R.id.bottom_tv2, "field 'bottomTv2'", TextView.class);
		target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
		// line and the button views are plain View fields, so they use the untyped lookup with no
		// cast.
		target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
		target.menuLayout = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout'");
		target.startBtn = Utils.findRequiredView(source, R.id.start_btn, "field 'startBtn'");
		target.stopBtn = Utils.findRequiredView(source, R.id.stop_btn, "field 'stopBtn'");
		target.delBtn = Utils.findRequiredView(source, R.id.del_btn, "field 'delBtn'");
		target.reUpload = Utils.findRequiredView(source, R.id.re_upload, "field 'reUpload'");
		target.fileCountTv = Utils.findRequiredViewAsType(source, R.id.file_count_tv, "field 'fileCountTv'", TextView.class);
	}

	@Override
	public void unbind() {
		// Reads and clears the target before nulling the fields, so a second unbind throws
		// IllegalStateException instead of running again; afterwards every bound field on the
		// holder is null and must not be used until it is bound again.
		FileViewHolder target = this.target;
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
