/*
 * Wires the footer row's count label into FootViewHolder.fileSizeTv when ButterKnife binds that
 * holder, and nulls the field on unbind. The lookup throws if the id is missing or is not a
 * TextView. A second unbind throws rather than passing silently.
 */
package com.belrebex.qoffice.biz.im.file.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class GroupFileAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private GroupFileAdapter.FootViewHolder target;

  public GroupFileAdapter$FootViewHolder_ViewBinding(GroupFileAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    target.fileSizeTv = Utils.findRequiredViewAsType(source, R.id.file_count_tv, "field 'fileSizeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupFileAdapter.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileSizeTv = null;
  }
}
