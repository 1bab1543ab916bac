/*
 * Binds the section-title holder's single text field to the title_tv child of an inflated title
 * row, and clears it again on unbind(), which throws if called a second time.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class ChooseRoomAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private ChooseRoomAdapter.TitleViewHolder target;

  public ChooseRoomAdapter$TitleViewHolder_ViewBinding(ChooseRoomAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the row has no TextView with this id.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseRoomAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
