/*
 * Attaches an OpenReceiveHolder's view fields to views found under a source view, and detaches
 * them again. The constructor looks up each id with Utils.findRequiredViewAsType, which throws
 * with the quoted field name if a view is missing or has the wrong type. unbind sets every one of
 * those fields back to null. The binding keeps the holder in target only so that unbind can reach
 * it. The ids come from two R classes, ysx and uban.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.ysx.R;

public class OpenReceiveHolder_ViewBinding implements Unbinder {
  private OpenReceiveHolder target;

  public OpenReceiveHolder_ViewBinding(OpenReceiveHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.subject = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.subject, "field 'subject'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.descLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.desc_layout, "field 'descLayout'", LinearLayout.class);
    target.attachmentText = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.attachment_text, "field 'attachmentText'", TextView.class);
    target.attachmentLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.attachment_layout, "field 'attachmentLayout'", LinearLayout.class);
    // divide is a plain View, so it uses findRequiredView with no type check.
    target.divide = Utils.findRequiredView(source, R.id.divide, "field 'divide'");
    target.lookDetail = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.look_detail, "field 'lookDetail'", TextView.class);
    target.openRoot = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.open_root, "field 'openRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OpenReceiveHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call is caught by the check above.
    this.target = null;

    target.icon = null;
    target.title = null;
    target.titleLayout = null;
    target.subject = null;
    target.content = null;
    target.image = null;
    target.descLayout = null;
    target.attachmentText = null;
    target.attachmentLayout = null;
    target.divide = null;
    target.lookDetail = null;
    target.openRoot = null;
  }
}
