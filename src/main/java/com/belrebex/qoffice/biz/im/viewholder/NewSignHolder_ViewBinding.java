/*
 * Connects the NewSignHolder fields to views in an inflated layout and detaches them again. The
 * constructor looks up each id under source and assigns it to the holder; unbind nulls all seven
 * fields and the target reference.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.mail.R;

public class NewSignHolder_ViewBinding implements Unbinder {
  private NewSignHolder target;

  public NewSignHolder_ViewBinding(NewSignHolder target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing or the view has the wrong
    // type, naming the quoted field in the message.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.image =  Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.image, "field 'image'", AvatarImageView.class);
    target.name =  Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.chat_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.chat_time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.content, "field 'content'", TextView.class);
    target.company =  Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.company, "field 'company'", TextView.class);
  }

  @Override
  public void unbind() {
    NewSignHolder target = this.target;
    // A second unbind throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.image = null;
    target.name = null;
    target.time = null;
    target.title = null;
    target.content = null;
    target.company = null;
  }
}
