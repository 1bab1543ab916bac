/*
 * Binds and releases the views of a TagReceiverAdapter.NormalViewHolder. The constructor finds
 * each required view in the row and assigns it to the matching holder field, and unbind sets those
 * fields back to null. The ids and types here must match the holder's @BindView annotations;
 * changing one side means changing the other.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class TagReceiverAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private TagReceiverAdapter.NormalViewHolder target;

  public TagReceiverAdapter$NormalViewHolder_ViewBinding(TagReceiverAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequired helpers throw IllegalStateException when the id is missing from
    // the row or the view has another type.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.nameTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.name_tv, "field 'nameTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.count_tv, "field 'countTv'", TextView.class);
    target.showDetailLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.show_detail_layout, "field 'showDetailLayout'", LinearLayout.class);
    target.itemLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.item_layout, "field 'itemLayout'");
  }

  @Override
  public void unbind() {
    TagReceiverAdapter.NormalViewHolder target = this.target;
    // The first unbind clears target, so a second call throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.nameTv = null;
    target.countTv = null;
    target.showDetailLayout = null;
    target.itemLayout = null;
  }
}
