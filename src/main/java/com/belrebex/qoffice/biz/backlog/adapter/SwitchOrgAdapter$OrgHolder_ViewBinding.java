/*
 * Connects an OrgHolder to its row view: the constructor finds the four required child views and
 * stores them in the holder, and unbind clears them again. A second unbind throws because target
 * is already null.
 */
package com.belrebex.qoffice.biz.backlog.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.ysx.R;

public class SwitchOrgAdapter$OrgHolder_ViewBinding implements Unbinder {
  private SwitchOrgAdapter.OrgHolder target;

  public SwitchOrgAdapter$OrgHolder_ViewBinding(SwitchOrgAdapter.OrgHolder target, View source) {
    this.target = target;

    target.mSelectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'mSelectIv'", FontIcon.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_count, "field 'mTvCount'",
        TextView.class);
    // The root is looked up without a class check because the holder field is a plain View.
    target.mRlRoot = Utils.findRequiredView(source, com.belrebex.uban.R.id.rl_root, "field 'mRlRoot'");
  }

  @Override
  public void unbind() {
    SwitchOrgAdapter.OrgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectIv = null;
    target.mTvName = null;
    target.mTvCount = null;
    target.mRlRoot = null;
  }
}
