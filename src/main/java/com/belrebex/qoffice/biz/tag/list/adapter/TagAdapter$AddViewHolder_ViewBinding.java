/*
 * Looks up the add-tag header's title text and add layout in the inflated view and stores them on
 * the holder. unbind() clears both fields again and may be called only once per binding.
 */
package com.belrebex.qoffice.biz.tag.list.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class TagAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private TagAdapter.AddViewHolder target;

  /**
   * findRequiredViewAsType throws if either id is missing from the source view or the view is not
   * of the requested type.
   */
  public TagAdapter$AddViewHolder_ViewBinding(TagAdapter.AddViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.add_layout, "field 'addLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TagAdapter.AddViewHolder target = this.target;
    // A second unbind() call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.addLayout = null;
  }
}
