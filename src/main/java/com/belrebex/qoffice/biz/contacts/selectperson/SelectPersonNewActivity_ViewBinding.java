/*
 * Puts the picker screen's views into fields of a SelectPersonNewActivity and clears them again.
 * The constructor looks up each view by id in the given root and assigns it to the activity.
 * unbind later nulls the same eleven fields, and it can run only once per binding.
 */
package com.belrebex.qoffice.biz.contacts.selectperson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.textview.NestedEditText;
import com.belrebex.uban.R;

public class SelectPersonNewActivity_ViewBinding implements Unbinder {
  private SelectPersonNewActivity target;

  public SelectPersonNewActivity_ViewBinding(SelectPersonNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted field name only appears in that error. Most ids come from this
    // app's R, but title_tv comes from the mail module's R, and search_layout and header_layout
    // come from the ysx module's R.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FontIcon.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", NestedEditText.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.searchFi = Utils.findRequiredViewAsType(source, R.id.search_fi, "field 'searchFi'", FontIcon.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
    target.selectContentLayout = Utils.findRequiredViewAsType(source, R.id.select_content_layout, "field 'selectContentLayout'", LinearLayout.class);
    target.chooseTv = Utils.findRequiredViewAsType(source, R.id.choose_tv, "field 'chooseTv'", TextView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", CustomizedButton.class);
    target.selectBottomLayout = Utils.findRequiredViewAsType(source, R.id.select_bottom_layout, "field 'selectBottomLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectPersonNewActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleTv = null;
    target.searchEt = null;
    target.deleteIv = null;
    target.searchLayout = null;
    target.searchFi = null;
    target.headerLayout = null;
    target.selectContentLayout = null;
    target.chooseTv = null;
    target.confirmBtn = null;
    target.selectBottomLayout = null;
  }
}
