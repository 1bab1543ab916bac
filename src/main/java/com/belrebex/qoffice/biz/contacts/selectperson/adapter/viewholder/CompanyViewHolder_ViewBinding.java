/*
 * Looks up the company row's icon, name and clickable layout after the base binder fills the
 * divider fields, and clears them on unbind.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIconWidget;
import com.belrebex.uban.R;

public class CompanyViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private CompanyViewHolder target;

  public CompanyViewHolder_ViewBinding(CompanyViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.avatarFi = Utils.findRequiredViewAsType(source, R.id.avatar_fi, "field 'avatarFi'", FontIconWidget.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
    // The layout id comes from a different R class than the other two. All three lookups are
    // required, so a layout missing any of these ids fails when the binding is built.
    target.companyLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.company_layout, "field 'companyLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CompanyViewHolder target = this.target;
    // A second unbind throws, because target is already null. The subclass fields are cleared
    // before the base divider fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarFi = null;
    target.companyTv = null;
    target.companyLayout = null;

    super.unbind();
  }
}
