/*
 * Assigns the two bound BaseUploadAttachmentActivity fields from views under source, and unbind
 * nulls them again. A missing view or wrong type makes findRequiredViewAsType throw, with the
 * quoted field name in the message.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class BaseUploadAttachmentActivity_ViewBinding implements Unbinder {
  private BaseUploadAttachmentActivity target;

  public BaseUploadAttachmentActivity_ViewBinding(BaseUploadAttachmentActivity target,
      View source) {
    this.target = target;

    target.attachFileLayout = Utils.findRequiredViewAsType(source, R.id.attach_file_layout, "field 'attachFileLayout'", LinearLayout.class);
    target.addAttachTv = Utils.findRequiredViewAsType(source, R.id.add_attach_tv, "field 'addAttachTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseUploadAttachmentActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attachFileLayout = null;
    target.addAttachTv = null;
  }
}
