/*
 * Binds a SmileViewHolder to its layout. The constructor finds the image, title and drag-handle
 * views by id and stores them in the holder's fields, failing if any is missing or of the wrong
 * type. unbind clears those fields and can succeed only once.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.ysx.R;

public class SmileSortAdapter$SmileViewHolder_ViewBinding implements Unbinder {
  private SmileSortAdapter.SmileViewHolder target;

  public SmileSortAdapter$SmileViewHolder_ViewBinding(SmileSortAdapter.SmileViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.dragFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.drag_fi, "field 'dragFi'", FontIcon.class);
  }

  @Override
  public void unbind() {
    SmileSortAdapter.SmileViewHolder target = this.target;
    // A null target marks the binding as already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.titleTv = null;
    target.dragFi = null;
  }
}
