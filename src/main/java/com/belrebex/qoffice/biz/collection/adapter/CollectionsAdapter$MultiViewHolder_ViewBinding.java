/*
 * Binds the two name/content text pairs of the merged-message row on top of the shared row views,
 * and clears both sets on unbind.
 */
package com.belrebex.qoffice.biz.collection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class CollectionsAdapter$MultiViewHolder_ViewBinding extends CollectionsAdapter$CommonViewHolder_ViewBinding {
  private CollectionsAdapter.MultiViewHolder target;

  public CollectionsAdapter$MultiViewHolder_ViewBinding(CollectionsAdapter.MultiViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // All four views are required, so the multi layout must contain both pairs even when a row
    // shows fewer messages; the holder hides the unused pair instead.
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionsAdapter.MultiViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name1 = null;
    target.content1 = null;
    target.name2 = null;
    target.content2 = null;

    // The subclass fields are cleared before super.unbind, the reverse of construction, where
    // super binds first.
    super.unbind();
  }
}
