/*
 * Looks up the twelve child views of SimpleItemView by id, assigns them to its package-private
 * fields, and clears them again in unbind.
 */
package com.belrebex.qoffice.biz.main.contacts.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class SimpleItemView_ViewBinding implements Unbinder {
  private SimpleItemView target;

  /**
   * Ten fields are checked against their declared type, while line and vLine are fetched as plain
   * Views. Any missing id throws, with the field named in the message.
   */
  public SimpleItemView_ViewBinding(SimpleItemView target, View source) {
    this.target = target;

    target.orgIcon = Utils.findRequiredViewAsType(source, R.id.org_icon, "field 'orgIcon'", SimpleDraweeView.class);
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", RelativeLayout.class);
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'sizeTv'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", FontIcon.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.org_name_tv, "field 'titleTv'", TextView.class);
    // The line and type_tv ids resolve against com.belrebex.ysx.R and every other id against
    // com.belrebex.uban.R, so the layout must carry ids from both.
    target.line = Utils.findRequiredView(source, com.belrebex.ysx.R.id.line, "field 'line'");
    target.deptIcon = Utils.findRequiredViewAsType(source, R.id.dept_icon, "field 'deptIcon'", ImageView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.type_tv, "field 'typeTv'", TextView.class);
    target.groupTv = Utils.findRequiredViewAsType(source, R.id.group_tv, "field 'groupTv'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SimpleItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws instead of nulling them
    // twice.
    this.target = null;

    // No listeners were set, so unbinding only nulls all twelve fields.
    target.orgIcon = null;
    target.iconLayout = null;
    target.sizeTv = null;
    target.arrow = null;
    target.rightLayout = null;
    target.titleTv = null;
    target.line = null;
    target.deptIcon = null;
    target.typeTv = null;
    target.groupTv = null;
    target.vLine = null;
    target.titleLayout = null;
  }
}
