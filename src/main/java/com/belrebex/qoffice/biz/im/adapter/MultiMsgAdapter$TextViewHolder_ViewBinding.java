/*
 * Binds the text row's content view after the shared avatar, name and time views, and clears it on
 * unbind. Its id comes from the ysx module's R class, unlike the ids of the shared views.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class MultiMsgAdapter$TextViewHolder_ViewBinding extends MultiMsgAdapter$CommonViewHolder_ViewBinding {
  private MultiMsgAdapter.TextViewHolder target;

  public MultiMsgAdapter$TextViewHolder_ViewBinding(MultiMsgAdapter.TextViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiMsgAdapter.TextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;

    super.unbind();
  }
}
