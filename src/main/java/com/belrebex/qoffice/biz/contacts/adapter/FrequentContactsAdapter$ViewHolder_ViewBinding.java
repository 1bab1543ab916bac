/*
 * Fills the frequent-contacts row holder's fields by looking up each view by id in the row and
 * checking its type, and nulls the fields again on unbind. The binding keeps a reference to the
 * holder until unbind is called, and unbind may run only once.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.ysx.R;

public class FrequentContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FrequentContactsAdapter.ViewHolder target;

  public FrequentContactsAdapter$ViewHolder_ViewBinding(FrequentContactsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", FontIcon.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", AvatarImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // These two ids come from a different resource class than the first three. Every id must exist
    // in the inflated row, or the required lookup throws.
    target.tvSize = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.size_tv, "field 'tvSize'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FrequentContactsAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addBtn = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.tvSize = null;
    target.itemLayout = null;
  }
}
