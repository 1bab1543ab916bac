/*
 * Looks up each view the preview screen needs by id in the inflated layout, casts it, and stores
 * it in the activity's fields; unbind later nulls those same fields. Each lookup throws if the
 * view is missing or of the wrong type, and the message names the field.
 */
package com.belrebex.qoffice.biz.announcement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.uban.R;

public class AnnouncePreviewActivity_ViewBinding implements Unbinder {
  private AnnouncePreviewActivity target;

  public AnnouncePreviewActivity_ViewBinding(AnnouncePreviewActivity target, View source) {
    this.target = target;

    // The ids come from two resource classes, uban and ysx, and each must match the id in the
    // activity's own annotation.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.content, "field 'mContentView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.time, "field 'mTimeView'", TextView.class);
    target.mCompanyView = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyView'", TextView.class);
    target.mAttachView = Utils.findRequiredViewAsType(source, R.id.attach_file_layout, "field 'mAttachView'", ViewGroup.class);
    target.mImageDivide = Utils.findRequiredView(source, R.id.image_divide, "field 'mImageDivide'");
    target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mCoverImage'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    AnnouncePreviewActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call clears the
    // target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mContentView = null;
    target.mTimeView = null;
    target.mCompanyView = null;
    target.mAttachView = null;
    target.mImageDivide = null;
    target.mCoverImage = null;
  }
}
