/*
 * Wires the eleven views of a workbench list row into a WorkbenchHolder and later releases them.
 * The constructor resolves each id within the given row view, failing if a view is missing or has
 * the wrong type. unbind clears the same fields so the holder no longer references the row's
 * views. Field names, ids and view types here must stay in step with the @BindView declarations in
 * WorkbenchHolder.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TagTextView;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class WorkbenchListAdapter$WorkbenchHolder_ViewBinding implements Unbinder {
  private WorkbenchListAdapter.WorkbenchHolder target;

  public WorkbenchListAdapter$WorkbenchHolder_ViewBinding(
      WorkbenchListAdapter.WorkbenchHolder target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
    target.txtHasVoice = Utils.findRequiredViewAsType(source, R.id.txt_has_voice, "field 'txtHasVoice'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSender = Utils.findRequiredViewAsType(source, R.id.txt_sender, "field 'txtSender'", TextView.class);
    // txtSenderPerson is a FontIcon, and the adapter sets icon-font glyph strings on it rather
    // than plain text.
    target.txtSenderPerson = Utils.findRequiredViewAsType(source, R.id.txt_sender_person, "field 'txtSenderPerson'", FontIcon.class);
    target.typeIconView = Utils.findRequiredViewAsType(source, R.id.type_icon_view, "field 'typeIconView'", AvatarImageView.class);
    target.txtFromType = Utils.findRequiredViewAsType(source, R.id.txt_from_type, "field 'txtFromType'", TextView.class);
    target.txtStates = Utils.findRequiredViewAsType(source, R.id.txt_states, "field 'txtStates'", TextView.class);
    // The id prefix tv_conflict differs from the field name txtConflict, so renaming either one
    // means editing both this line and the matching @BindView.
    target.txtConflict = Utils.findRequiredViewAsType(source, R.id.tv_conflict, "field 'txtConflict'", TagTextView.class);
  }

  @Override
  public void unbind() {
    WorkbenchListAdapter.WorkbenchHolder target = this.target;
    // Clearing target first makes any later unbind call fail here instead of nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.txtStartTime = null;
    target.txtEndTime = null;
    target.txtHasVoice = null;
    target.txtTitle = null;
    target.txtSender = null;
    target.txtSenderPerson = null;
    target.typeIconView = null;
    target.txtFromType = null;
    target.txtStates = null;
    target.txtConflict = null;
  }
}
