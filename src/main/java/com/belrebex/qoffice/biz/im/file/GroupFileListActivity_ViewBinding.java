/*
 * Binds the views of a group file list screen into the fields of a GroupFileListActivity and
 * clears them again. The constructor looks up each view by id under the given root view, casts it
 * and assigns it to the matching field, drawing ids from several R classes. unbind then sets every
 * one of those fields to null and drops the reference to the activity.
 */
package com.belrebex.qoffice.biz.im.file;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TipBar;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class GroupFileListActivity_ViewBinding implements Unbinder {
  private GroupFileListActivity target;

  /**
   * ButterKnife's findRequired methods throw when an id is absent from source, so the layout must
   * contain all nine ids. The quoted names only appear in that error message.
   */
  public GroupFileListActivity_ViewBinding(GroupFileListActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FontIcon.class);
    target.helpIv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.help_iv, "field 'helpIv'", FontIcon.class);
    target.bottomMenuLayout = Utils.findRequiredView(source, R.id.bottom_menu_layout, "field 'bottomMenuLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.emptyview, "field 'emptyView'", StandardEmptyView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.createDirTv = Utils.findRequiredView(source, R.id.create_dir_tv, "field 'createDirTv'");
    target.apTip = Utils.findRequiredViewAsType(source, R.id.ap_tip, "field 'apTip'", TipBar.class);
  }

  @Override
  public void unbind() {
    // The target is nulled before the fields are cleared, so a second unbind hits the check above
    // and throws instead of clearing twice.
    GroupFileListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.back = null;
    target.helpIv = null;
    target.bottomMenuLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.refreshLayout = null;
    target.createDirTv = null;
    target.apTip = null;
  }
}
