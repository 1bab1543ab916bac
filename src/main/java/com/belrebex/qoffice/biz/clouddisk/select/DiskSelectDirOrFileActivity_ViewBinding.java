/*
 * Finds each view the activity declares with BindView and assigns it to the matching field. It
 * also connects the create-folder view's debounced click to onViewClicked; unbind undoes both.
 */
package com.belrebex.qoffice.biz.clouddisk.select;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.uban.R;

public class DiskSelectDirOrFileActivity_ViewBinding implements Unbinder {
  private DiskSelectDirOrFileActivity target;

  /**
   * Kept apart from target.createDirTv so unbind can still remove the click listener after the
   * fields are nulled.
   */
  private View createDirView;

  public DiskSelectDirOrFileActivity_ViewBinding(final DiskSelectDirOrFileActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required, and the quoted description names the field in the error raised when
    // the layout lacks that id.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleTopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.emptyview, "field 'emptyview'", StandardEmptyView.class);
    view = Utils.findRequiredView(source, R.id.create_dir_tv, "field 'createDirTv' and method 'onViewClicked'");
    target.createDirTv = Utils.castView(view, R.id.create_dir_tv, "field 'createDirTv'", TextView.class);
    createDirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.moveTv = Utils.findRequiredViewAsType(source, R.id.move_tv, "field 'moveTv'", TextView.class);
    target.bottomMenuLayout = Utils.findRequiredViewAsType(source, R.id.bottom_menu_layout, "field 'bottomMenuLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DiskSelectDirOrFileActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.emptyview = null;
    target.createDirTv = null;
    target.moveTv = null;
    target.bottomMenuLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    createDirView.setOnClickListener(null);
    createDirView = null;
  }
}
