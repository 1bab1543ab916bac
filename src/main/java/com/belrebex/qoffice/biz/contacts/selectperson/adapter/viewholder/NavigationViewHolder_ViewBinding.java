/*
 * Attaches NavigationViewHolder's five view fields under a root and clears them on unbind. The
 * base binding runs first, and each lookup throws if its id is missing or the view is of another
 * class.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.contacts.view.DepartmentNavigation;
import com.belrebex.uban.R;

public class NavigationViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private NavigationViewHolder target;

  public NavigationViewHolder_ViewBinding(NavigationViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", DepartmentNavigation.class);
    target.switchFi = Utils.findRequiredViewAsType(source, R.id.switch_fi, "field 'switchFi'", FontIcon.class);
    target.switchTv = Utils.findRequiredViewAsType(source, R.id.switch_tv, "field 'switchTv'", TextView.class);
    // Must resolve to a LinearLayout, matching the holder field that receives the switch click
    // handler.
    target.switchLayout = Utils.findRequiredViewAsType(source, R.id.switch_layout, "field 'switchLayout'", LinearLayout.class);
    target.navigationLayout = Utils.findRequiredViewAsType(source, R.id.navigation_layout, "field 'navigationLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NavigationViewHolder target = this.target;
    // Clearing target first means a repeated unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.switchFi = null;
    target.switchTv = null;
    target.switchLayout = null;
    target.navigationLayout = null;

    // The base fields are cleared only after this class's own fields.
    super.unbind();
  }
}
