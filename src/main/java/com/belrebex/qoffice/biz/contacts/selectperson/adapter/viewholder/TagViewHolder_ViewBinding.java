/*
 * Attaches TagViewHolder's six view fields under a root and clears them on unbind. The base
 * binding runs first, then each view is looked up by the id used in the matching @BindView
 * annotation.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class TagViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private TagViewHolder target;

  public TagViewHolder_ViewBinding(TagViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.selectCb = Utils.findRequiredViewAsType(source, R.id.select_cb, "field 'selectCb'", CheckBox.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tagTv'", TextView.class);
    // Must resolve to a RelativeLayout, matching the holder's tagLayout field; a view of any other
    // class makes the lookup throw.
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", RelativeLayout.class);
    target.nextFi = Utils.findRequiredViewAsType(source, R.id.next_fi, "field 'nextFi'", FontIcon.class);
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'nextTv'", TextView.class);
    target.nextLayout = Utils.findRequiredViewAsType(source, R.id.next_layout, "field 'nextLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw here.
    this.target = null;

    target.selectCb = null;
    target.tagTv = null;
    target.tagLayout = null;
    target.nextFi = null;
    target.nextTv = null;
    target.nextLayout = null;

    // Base fields are cleared only after this class's own fields.
    super.unbind();
  }
}
