/*
 * Finds each view the card-edit screen needs under the given root view and stores it in the
 * matching field of the activity, and clears those same fields again on unbind. The constructor
 * must run once the layout holding these ids is in place. Unbind may run only once, because a
 * second call finds target null and throws.
 */
package com.belrebex.qoffice.biz.rolodex;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.qoffice.biz.rolodex.widget.ObservableScrollView;
import com.belrebex.ysx.R;

public class ActCardEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private ActCardEditActivity target;

  public ActCardEditActivity_ViewBinding(ActCardEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TitleTopBar.class);
    // Most ids from here on come from the uban R class, while btnRight, tvTitle and mTimeTv use
    // this module's R; all of them must be found under the same source view.
    target.card_pic = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.card_pic, "field 'card_pic'", SimpleDraweeView.class);
    // mPlaceholderView is taken as a plain View, so no class check is made for it.
    target.mPlaceholderView = Utils.findRequiredView(source, com.belrebex.uban.R.id.placeholder, "field 'mPlaceholderView'");
    // The field called name is bound to the view with id tv_value.
    target.name = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_value, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.phone, "field 'phone'", LinearLayout.class);
    target.mGroupTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.group_name, "field 'mGroupTv'", TextView.class);
    target.mGroupItem = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.group_item, "field 'mGroupItem'", LinearLayout.class);
    target.remark = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.remark, "field 'remark'", EditText.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTv'", TextView.class);
    target.del_card = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.del_card, "field 'del_card'", Button.class);
    target.mObservableScrollView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.scroll_view, "field 'mObservableScrollView'", ObservableScrollView.class);
  }

  @Override
  public void unbind() {
    ActCardEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the activity.
    this.target = null;

    // Nulls every field set in the constructor, in the same order.
    target.btnRight = null;
    target.tvTitle = null;
    target.card_pic = null;
    target.mPlaceholderView = null;
    target.name = null;
    target.phone = null;
    target.mGroupTv = null;
    target.mGroupItem = null;
    target.remark = null;
    target.mTimeTv = null;
    target.del_card = null;
    target.mObservableScrollView = null;
  }
}
