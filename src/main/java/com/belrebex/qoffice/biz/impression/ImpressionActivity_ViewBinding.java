/*
 * Assigns ImpressionActivity's impressionList field from the impression_list view in a given root,
 * and clears it again on unbind.
 */
package com.belrebex.qoffice.biz.impression;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ImpressionActivity_ViewBinding implements Unbinder {
  private ImpressionActivity target;

  public ImpressionActivity_ViewBinding(ImpressionActivity target, View source) {
    this.target = target;

    // The lookup fails with an error naming the quoted field if the id is absent or the view is
    // not a LabelView.
    target.impressionList = Utils.findRequiredViewAsType(source, R.id.impression_list, "field 'impressionList'", LabelView.class);
  }

  @Override
  public void unbind() {
    ImpressionActivity target = this.target;
    // Unbinding works once; target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.impressionList = null;
  }
}
