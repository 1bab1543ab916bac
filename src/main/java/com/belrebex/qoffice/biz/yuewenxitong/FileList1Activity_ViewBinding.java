/*
 * Generated ButterKnife binding that fills the view fields of FileList1Activity from an inflated
 * layout and clears them again. The constructor does all the lookups at once. unbind() can then be
 * called once to drop the references.
 */
package com.belrebex.qoffice.biz.yuewenxitong;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class FileList1Activity_ViewBinding implements Unbinder {
  private FileList1Activity target;

  /**
   * Each lookup searches source by id and assigns the result straight into the activity's field.
   * findRequiredView / findRequiredViewAsType throw at bind time if an id is absent or the view
   * has the wrong class, so a layout change surfaces here instead of as a later null.
   */
  public FileList1Activity_ViewBinding(FileList1Activity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FontIcon.class);
    // Ids come from several R classes (app, ysx, base), so the activity layout mixes views from
    // more than one resource package.
    target.helpIv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.help_iv, "field 'helpIv'", FontIcon.class);
    target.actionSearch = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.action_search, "field 'actionSearch'", FontIcon.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.docTabLayout = Utils.findRequiredViewAsType(source, R.id.doc_tab_layout, "field 'docTabLayout'", FilterTabLayout1.class);
    // bottomMenuLayout and createDirTv only need to be a View, so they use the untyped lookup.
    target.bottomMenuLayout = Utils.findRequiredView(source, R.id.bottom_menu_layout, "field 'bottomMenuLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.emptyview, "field 'emptyView'", StandardEmptyView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.createDirTv = Utils.findRequiredView(source, R.id.create_dir_tv, "field 'createDirTv'");
  }

  @Override
  public void unbind() {
    FileList1Activity target = this.target;
    // target doubles as a "still bound" flag: a second unbind() finds it null and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
