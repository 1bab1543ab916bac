// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.meetingroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the RecyclerView field of RoomAdminManagerActivity and clears it again on unbind.
 */
public class RoomAdminManagerActivity_ViewBinding implements Unbinder {
  private RoomAdminManagerActivity target;

  @UiThread
  public RoomAdminManagerActivity_ViewBinding(RoomAdminManagerActivity target) {
    // Looks the view up under the activity's decor view, so it must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomAdminManagerActivity_ViewBinding(RoomAdminManagerActivity target, View source) {
    this.target = target;

    // Throws when the layout has no RecyclerView with id rv_list, naming the field in the message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomAdminManagerActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
