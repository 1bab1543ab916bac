/*
 * Binds RoomManagerActivity's roomList field to the AutoLoadRecyclerView with id room_list under
 * the given view, and fails if that view is absent or of another type. unbind clears the field and
 * the target, so a second unbind throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.uban.R;

public class RoomManagerActivity_ViewBinding implements Unbinder {
  private RoomManagerActivity target;

  public RoomManagerActivity_ViewBinding(RoomManagerActivity target, View source) {
    this.target = target;

    target.roomList = Utils.findRequiredViewAsType(source, R.id.room_list, "field 'roomList'", AutoLoadRecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomList = null;
  }
}
