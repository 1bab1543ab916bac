/*
 * A ButterKnife binding class for LimitEditText. The constructor finds the three child views by id
 * in the source view and assigns them to the target's fields, throwing if one is missing or of the
 * wrong type. unbind clears the target and all three fields, and is meant to run once.
 */
package com.belrebex.core.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.ysx.R;

public class LimitEditText_ViewBinding implements Unbinder {
  private LimitEditText target;

  public LimitEditText_ViewBinding(LimitEditText target, View source) {
    this.target = target;

    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentEt'", SmileEditText.class);
    target.remarkLimitTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.remark_text_limit_tv, "field 'remarkLimitTv'", TextView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LimitEditText target = this.target;
    // A second unbind throws, because the target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEt = null;
    target.remarkLimitTv = null;
    target.editLayout = null;
  }
}
