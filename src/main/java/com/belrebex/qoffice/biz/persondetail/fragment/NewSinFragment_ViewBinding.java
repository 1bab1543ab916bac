/*
 * Binds NewSinFragment's rootView to the required LinearLayout with id root_view in the source
 * view; unbind clears that field again.
 */
package com.belrebex.qoffice.biz.persondetail.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class NewSinFragment_ViewBinding implements Unbinder {
  private NewSinFragment target;

  public NewSinFragment_ViewBinding(NewSinFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewSinFragment target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
  }
}
