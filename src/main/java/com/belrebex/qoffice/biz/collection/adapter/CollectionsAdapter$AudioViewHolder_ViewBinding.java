/*
 * Binds the audio row holder's play view from an inflated row and clears it on unbind, on top of
 * the common binding that handles the avatar, name, time and group grid views.
 */
package com.belrebex.qoffice.biz.collection.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.belrebex.core.widget.progress.ChatPlayView;
import com.belrebex.uban.R;

public class CollectionsAdapter$AudioViewHolder_ViewBinding extends CollectionsAdapter$CommonViewHolder_ViewBinding {
  private CollectionsAdapter.AudioViewHolder target;

  public CollectionsAdapter$AudioViewHolder_ViewBinding(CollectionsAdapter.AudioViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // The superclass constructor has already bound the shared views; a missing record_view, or one
    // that is not a ChatPlayView, makes this lookup throw.
    target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", ChatPlayView.class);
  }

  @Override
  public void unbind() {
    CollectionsAdapter.AudioViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordView = null;

    super.unbind();
  }
}
