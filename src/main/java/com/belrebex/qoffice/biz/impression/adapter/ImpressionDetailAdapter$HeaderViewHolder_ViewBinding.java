/*
 * Wires the impression text view of ImpressionDetailAdapter.HeaderViewHolder from an inflated row
 * and clears it on unbind.
 */
package com.belrebex.qoffice.biz.impression.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ImpressionDetailAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ImpressionDetailAdapter.HeaderViewHolder target;

  public ImpressionDetailAdapter$HeaderViewHolder_ViewBinding(ImpressionDetailAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.impressionTv = Utils.findRequiredViewAsType(source, R.id.impression_tv, "field 'impressionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ImpressionDetailAdapter.HeaderViewHolder target = this.target;
    // The target is nulled before the field is cleared, so a second unbind finds null and throws
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.impressionTv = null;
  }
}
