/*
 * Wires the views of a FileListActivity layout into the activity's fields and later releases them.
 * The constructor finds each view once under the given root, and unbind() drops every reference,
 * so unbind must follow construction and may run only once.
 */
package com.belrebex.qoffice.biz.clouddisk.filelist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.clouddisk.widget.FilterTabLayout;
import com.belrebex.uban.R;

public class FileListActivity_ViewBinding implements Unbinder {
  private FileListActivity target;

  /**
   * Each lookup uses Butter Knife's required-view helpers, which throw if an id is absent from
   * source or, for the typed form, if the view has a different class; the quoted text names the
   * field in that message. The ids come from three different R classes, so a layout change in any
   * of those modules can break binding.
   */
  public FileListActivity_ViewBinding(FileListActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FontIcon.class);
    target.helpIv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.help_iv, "field 'helpIv'", FontIcon.class);
    target.actionSearch = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.action_search, "field 'actionSearch'", FontIcon.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.docTabLayout = Utils.findRequiredViewAsType(source, R.id.doc_tab_layout, "field 'docTabLayout'", FilterTabLayout.class);
    // bottomMenuLayout and createDirTv are bound as plain View with no type check.
    target.bottomMenuLayout = Utils.findRequiredView(source, R.id.bottom_menu_layout, "field 'bottomMenuLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.emptyview, "field 'emptyView'", StandardEmptyView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.createDirTv = Utils.findRequiredView(source, R.id.create_dir_tv, "field 'createDirTv'");
  }

  @Override
  public void unbind() {
    FileListActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the activity before clearing its fields, so afterwards it holds no
    // reference to it.
    this.target = null;

    target.titleTv = null;
    target.back = null;
    target.helpIv = null;
    target.actionSearch = null;
    target.tabLayout = null;
    target.docTabLayout = null;
    target.bottomMenuLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.refreshLayout = null;
    target.createDirTv = null;
  }
}
