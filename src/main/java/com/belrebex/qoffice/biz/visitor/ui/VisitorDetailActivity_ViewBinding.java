/*
 * Binds the activity's annotated view fields to views found under a given root, and releases them
 * again. The constructor looks up each id with the required-view helpers and assigns the matching
 * field; unbind clears the same fields once, and a second call throws.
 */
package com.belrebex.qoffice.biz.visitor.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.mail.R;

public class VisitorDetailActivity_ViewBinding implements Unbinder {
  private VisitorDetailActivity target;

  /**
   * Each view must exist in source with the stated type, or the helper fails and names the quoted
   * field. Unqualified ids here resolve to the mail module's R, the same package the activity's
   * name_tv annotation uses.
   */
  public VisitorDetailActivity_ViewBinding(VisitorDetailActivity target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.status_tv, "field 'statusTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.peopleLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.people_layout, "field 'peopleLayout'", LinearLayout.class);
    target.followPeopleLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.follow_people_layout, "field 'followPeopleLayout'", LinearLayout.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.receptionPeopleTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.reception_people_tv, "field 'receptionPeopleTv'", TextView.class);
    target.notifyPeopleTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.notify_people_tv, "field 'notifyPeopleTv'", TextView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.item_title, "field 'itemTitle'", TextView.class);
    // notifyLayout is declared as a plain View, so it is looked up without a type check.
    target.notifyLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.notify_layout, "field 'notifyLayout'");
    target.mSdvHeader = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.sdv_header, "field 'mSdvHeader'", SimpleDraweeView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mFiArrow = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.fi_arrow, "field 'mFiArrow'", FontIcon.class);
    target.mLlVisitorPic = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_visitor_pic, "field 'mLlVisitorPic'", LinearLayout.class);
    target.mFiDefaultHeader = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.fi_default_header, "field 'mFiDefaultHeader'", FontIcon.class);
  }

  @Override
  public void unbind() {
    VisitorDetailActivity target = this.target;
    // Guards against a second unbind: target is cleared on the first call, so repeating the call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, so after unbinding the activity holds none of
    // these views.
    target.nameTv = null;
    target.statusTv = null;
    target.contentLayout = null;
    target.peopleLayout = null;
    target.followPeopleLayout = null;
    target.btnLayout = null;
    target.receptionPeopleTv = null;
    target.notifyPeopleTv = null;
    target.itemTitle = null;
    target.notifyLayout = null;
    target.mSdvHeader = null;
    target.mTvStatus = null;
    target.mFiArrow = null;
    target.mLlVisitorPic = null;
    target.mFiDefaultHeader = null;
  }
}
