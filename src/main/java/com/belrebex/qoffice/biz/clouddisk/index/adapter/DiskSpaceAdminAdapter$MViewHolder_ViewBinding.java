/*
 * Looks up four required child views of an admin list row and stores them in the MViewHolder's
 * fields, failing with the quoted field name if any is missing. unbind clears those fields and may
 * run only once.
 */
package com.belrebex.qoffice.biz.clouddisk.index.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class DiskSpaceAdminAdapter$MViewHolder_ViewBinding implements Unbinder {
  private DiskSpaceAdminAdapter.MViewHolder target;

  public DiskSpaceAdminAdapter$MViewHolder_ViewBinding(DiskSpaceAdminAdapter.MViewHolder target,
      View source) {
    this.target = target;

    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", FontIcon.class);
    // The avatar and name ids come from com.belrebex.ysx.R, while moreBtn and itemLayout come from
    // the app's R, so the row layout must carry ids from both resource sets.
    target.imgAvatar = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.img_avatar, "field 'imgAvatar'", AvatarImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tv_name, "field 'tvName'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DiskSpaceAdminAdapter.MViewHolder target = this.target;
    // A repeated unbind throws here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreBtn = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.itemLayout = null;
  }
}
