/*
 * Assigns ShowCodeDoalogActivity's view fields and routes taps on download_layout and scan_layout
 * to download and scan through debounced listeners. The two clickable views are kept in fields so
 * unbind can remove their listeners after clearing the activity's fields. unbind works once;
 * calling it again throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.contacts.mycard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class ShowCodeDoalogActivity_ViewBinding implements Unbinder {
  private ShowCodeDoalogActivity target;

  private View downloadView;

  private View scanView;

  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  public ShowCodeDoalogActivity_ViewBinding(final ShowCodeDoalogActivity target, View source) {
    this.target = target;

    target.mImgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'mImgCode'", ImageView.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.img_avatar, "field 'mImgAvatar'", AvatarImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.name, "field 'nameTv'", TextView.class);
    target.orgnameTv = Utils.findRequiredViewAsType(source, R.id.orgname, "field 'orgnameTv'", TextView.class);
    downloadView = Utils.findRequiredView(source, R.id.download_layout, "method 'download'");
    downloadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.download();
      }
    });
    scanView = Utils.findRequiredView(source, R.id.scan_layout, "method 'scan'");
    scanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.scan();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local, then nulls the field, so a repeated call fails at the check.
    ShowCodeDoalogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCode = null;
    target.mImgAvatar = null;
    target.nameTv = null;
    target.orgnameTv = null;

    // Detaching the listeners stops later taps from reaching the activity.
    downloadView.setOnClickListener(null);
    downloadView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
