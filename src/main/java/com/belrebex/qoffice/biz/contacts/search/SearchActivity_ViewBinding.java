/*
 * Binds sixteen of SearchActivity's view fields from the source view, taking ids from two R
 * classes, the ysx one and com.belrebex.uban.R. Each lookup throws if the view is absent or, for
 * the typed ones, is of another class, so the layout must hold every id. No listeners are attached
 * here, so unbind only nulls the same sixteen fields and throws if the bindings were already
 * cleared.
 */
package com.belrebex.qoffice.biz.contacts.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.component.widget.AutoLoadListView;
import com.belrebex.core.widget.tagview.FlowLayoutIconView;
import com.belrebex.ysx.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mContactHistoryFlowLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.flow_user_history, "field 'mContactHistoryFlowLayout'", FlowLayoutIconView.class);
    target.mAppHistoryFlowLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.flow_app_history, "field 'mAppHistoryFlowLayout'", FlowLayoutIconView.class);
    // historyView, noHistoryTv, deleteImg, noResultView, hintScrollView, clearBtn, mContactView,
    // noResultFixText and searchFindView are bound as plain View with no type check.
    target.historyView = Utils.findRequiredView(source, com.belrebex.uban.R.id.sv_history_layout, "field 'historyView'");
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editText'", EditText.class);
    target.noHistoryTv = Utils.findRequiredView(source, com.belrebex.uban.R.id.no_history_tv, "field 'noHistoryTv'");
    target.noResultTV = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'noResultTV'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.global_search_listview, "field 'listView'", AutoLoadListView.class);
    target.deleteImg = Utils.findRequiredView(source, R.id.img_delete, "field 'deleteImg'");
    target.noResultView = Utils.findRequiredView(source, R.id.no_result_view, "field 'noResultView'");
    target.hintScrollView = Utils.findRequiredView(source, com.belrebex.uban.R.id.sv_search_hint, "field 'hintScrollView'");
    target.clearBtn = Utils.findRequiredView(source, com.belrebex.uban.R.id.clear_btn, "field 'clearBtn'");
    target.mContactView = Utils.findRequiredView(source, com.belrebex.uban.R.id.contact_update_layout, "field 'mContactView'");
    target.noResultFixText = Utils.findRequiredView(source, com.belrebex.uban.R.id.no_result_fix, "field 'noResultFixText'");
    target.searchFindView = Utils.findRequiredView(source, com.belrebex.uban.R.id.linear_search_find, "field 'searchFindView'");
    target.searchFindList = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.search_find_list, "field 'searchFindList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any second call fail at the check above.
    this.target = null;

    target.tabLayout = null;
    target.mContactHistoryFlowLayout = null;
    target.mAppHistoryFlowLayout = null;
    target.historyView = null;
    target.editText = null;
    target.noHistoryTv = null;
    target.noResultTV = null;
    target.listView = null;
    target.deleteImg = null;
    target.noResultView = null;
    target.hintScrollView = null;
    target.clearBtn = null;
    target.mContactView = null;
    target.noResultFixText = null;
    target.searchFindView = null;
    target.searchFindList = null;
  }
}
