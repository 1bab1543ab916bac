// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.meetingroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the room form's five text fields and the approval checkbox into the activity, and routes
 * taps on the save view to onSaveClicked.
 */
public class AddRoomActivity_ViewBinding implements Unbinder {
  private AddRoomActivity target;

  /**
   * Kept only so that unbind can remove the save listener.
   */
  private View view2131300678;

  @UiThread
  public AddRoomActivity_ViewBinding(AddRoomActivity target) {
    // Uses the activity's decor view, so the layout from getLayoutResId must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRoomActivity_ViewBinding(final AddRoomActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another class, so a layout change
    // shows up at binding time instead of at first use.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", EditText.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.etEquipments = Utils.findRequiredViewAsType(source, R.id.et_equipments, "field 'etEquipments'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.cbApprove = Utils.findRequiredViewAsType(source, R.id.cb_approve, "field 'cbApprove'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSaveClicked'");
    view2131300678 = view;
    // The debouncing listener filters taps that arrive in quick succession before calling
    // onSaveClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local so its fields can still be cleared after the binding is
    // marked unbound; a second call throws.
    AddRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etLocation = null;
    target.etCount = null;
    target.etEquipments = null;
    target.etRemark = null;
    target.cbApprove = null;

    // Detaching the listener means the save view can no longer reach the activity.
    view2131300678.setOnClickListener(null);
    view2131300678 = null;
  }
}
