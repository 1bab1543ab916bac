/*
 * Binds the views of one vote option row to the fields of a VoteDetailAdapter.ViewHolder and later
 * releases them. The constructor looks up each view by id in the inflated row and stores it in the
 * holder. unbind clears the fields and may run once per binding.
 */
package com.belrebex.qoffice.biz.vote.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.uban.R;

public class VoteDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoteDetailAdapter.ViewHolder target;

  public VoteDetailAdapter$ViewHolder_ViewBinding(VoteDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is absent from the row or the view has
    // another type, and the quoted field name appears in the error message.
    target.option = Utils.findRequiredViewAsType(source, R.id.option_content, "field 'option'", TextView.class);
    target.voteMemberSize = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.vote_member_size, "field 'voteMemberSize'", TextView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
    target.cb_option = Utils.findRequiredViewAsType(source, R.id.cb_option, "field 'cb_option'", CheckBox.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", SimpleDraweeView.class);
    // imgLayout is declared as a plain View, so it is looked up without a type cast.
    target.imgLayout = Utils.findRequiredView(source, R.id.img_layout, "field 'imgLayout'");
  }

  @Override
  public void unbind() {
    VoteDetailAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.option = null;
    target.voteMemberSize = null;
    target.myProgressBar = null;
    target.cb_option = null;
    target.itemLayout = null;
    target.ivImg = null;
    target.imgLayout = null;
  }
}
