/*
 * Fills the eight view fields of IssueAppliedDetailActivity from a given root view and clears them
 * on unbind, so each field is non-null only between these two calls.
 */
package com.belrebex.qoffice.biz.issue.apply.detail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.ysx.R;

public class IssueAppliedDetailActivity_ViewBinding implements Unbinder {
  private IssueAppliedDetailActivity target;

  /**
   * Each lookup throws an exception naming the field when the id is absent or the view has another
   * type, so a layout change fails here rather than as a later null.
   */
  public IssueAppliedDetailActivity_ViewBinding(IssueAppliedDetailActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvConvener = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_convener, "field 'tvConvener'", TextView.class);
    target.tvSecretary = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_secretary, "field 'tvSecretary'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvOpinion = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_opinion, "field 'tvOpinion'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.vp_container, "field 'vpContainer'", ViewPager.class);
  }

  @Override
  public void unbind() {
    IssueAppliedDetailActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so this instance cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tvName = null;
    target.tvTime = null;
    target.tvConvener = null;
    target.tvSecretary = null;
    target.tvRemark = null;
    target.tvOpinion = null;
    target.tabLayout = null;
    target.vpContainer = null;
  }
}
