/*
 * Binds the audio row holder's play view on top of the shared avatar, name and time bindings, and
 * clears it on unbind. The superclass constructor runs first, so the shared fields are set before
 * recordView is looked up in the same row view.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.belrebex.core.widget.progress.ChatPlayView;
import com.belrebex.uban.R;

public class MultiMsgAdapter$AudioViewHolder_ViewBinding extends MultiMsgAdapter$CommonViewHolder_ViewBinding {
  private MultiMsgAdapter.AudioViewHolder target;

  public MultiMsgAdapter$AudioViewHolder_ViewBinding(MultiMsgAdapter.AudioViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", ChatPlayView.class);
  }

  @Override
  public void unbind() {
    MultiMsgAdapter.AudioViewHolder target = this.target;
    // A second unbind call fails here, before super.unbind runs, because this class keeps its own
    // typed copy of target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordView = null;

    super.unbind();
  }
}
