/*
 * Finds the tag row's checkbox, name and count texts and detail layout by id, and writes them into
 * the NormalViewHolder fields the adapter later fills. unbind() detaches the holder and nulls the
 * fields so the views are not kept alive by the holder.
 */
package com.belrebex.qoffice.biz.tag.list.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class TagAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private TagAdapter.NormalViewHolder target;

  public TagAdapter$NormalViewHolder_ViewBinding(TagAdapter.NormalViewHolder target, View source) {
    this.target = target;

    // Each lookup fails immediately if the row layout lacks the id, so a missing view surfaces
    // when the holder is built rather than on first use.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.nameTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.name_tv, "field 'nameTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.count_tv, "field 'countTv'", TextView.class);
    target.showDetailLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.show_detail_layout, "field 'showDetailLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TagAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() hit the check above.
    this.target = null;

    target.checkBox = null;
    target.nameTv = null;
    target.countTv = null;
    target.showDetailLayout = null;
  }
}
