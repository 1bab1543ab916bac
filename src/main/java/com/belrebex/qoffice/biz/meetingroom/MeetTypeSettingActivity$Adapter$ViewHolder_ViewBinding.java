/*
 * Fills the three TextView fields of a meeting-type row holder from the row's root view, and
 * clears them again on unbind. The ids come from two R classes: tv_name from one, tv_edit and
 * tv_delete from the other. Each lookup throws, naming the field, if the row has no view with that
 * id or the view is not a TextView.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class MeetTypeSettingActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MeetTypeSettingActivity.Adapter.ViewHolder target;

  public MeetTypeSettingActivity$Adapter$ViewHolder_ViewBinding(
      MeetTypeSettingActivity.Adapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetTypeSettingActivity.Adapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvEdit = null;
    target.tvDelete = null;
  }
}
