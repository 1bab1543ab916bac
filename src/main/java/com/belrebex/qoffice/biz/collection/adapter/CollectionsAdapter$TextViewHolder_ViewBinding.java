/*
 * Binds the text row's content view on top of the shared row views and clears it on unbind. The
 * adapter also uses this row for any content type that has no layout of its own.
 */
package com.belrebex.qoffice.biz.collection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class CollectionsAdapter$TextViewHolder_ViewBinding extends CollectionsAdapter$CommonViewHolder_ViewBinding {
  private CollectionsAdapter.TextViewHolder target;

  public CollectionsAdapter$TextViewHolder_ViewBinding(CollectionsAdapter.TextViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // This id comes from the ysx R class, not the uban R class that most of the other row bindings
    // use.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionsAdapter.TextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;

    super.unbind();
  }
}
