/*
 * Connects CollectionDetailActivity to its layout. It looks up every required view by id, stores
 * each one in the activity's package-visible field, and sends clicks on the picture, back and more
 * buttons to the activity's onClick. unbind reverses this: it clears the fields and detaches the
 * listeners, and it may run only once.
 */
package com.belrebex.qoffice.biz.collection;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.progress.ChatPlayView;
import com.belrebex.uban.R;

public class CollectionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind call detects that and throws.
   */
  private CollectionDetailActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View picViewClick;
  private View backClick;
  private View moreClick;

  public CollectionDetailActivity_ViewBinding(CollectionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.name_tv, "field 'nameTv'", TextView.class);
    target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", TextView.class);
    target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", ChatPlayView.class);
    // pic_view is both a bound field and a click source, so it is found once and then cast to its
    // type.
    view = Utils.findRequiredView(source, R.id.pic_view, "field 'picView' and method 'onClick'");
    target.picView = Utils.castView(view, R.id.pic_view, "field 'picView'", SimpleDraweeView.class);
    picViewClick = view;
    // Each click listener wraps the activity's shared onClick in a debouncing listener, so rapid
    // repeated taps are dropped. onClick tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.time_tv, "field 'timeTv'", TextView.class);
    target.vedioLayout = Utils.findRequiredView(source, R.id.chat_vedio_layout, "field 'vedioLayout'");
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.vedio_image, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.mask = Utils.findRequiredView(source, R.id.vedio_image_mask, "field 'mask'");
    target.sizeView = Utils.findRequiredViewAsType(source, R.id.vedio_size, "field 'sizeView'", TextView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.vedio_duration, "field 'durationView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_fi, "method 'onClick'");
    moreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionDetailActivity target = this.target;
    // Reading target into a local first lets the method clear the field and still reach the
    // activity below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.avatarView = null;
    target.nameTv = null;
    target.textTv = null;
    target.recordView = null;
    target.picView = null;
    target.timeTv = null;
    target.vedioLayout = null;
    target.simpleDraweeView = null;
    target.mask = null;
    target.sizeView = null;
    target.durationView = null;

    // Removing the listeners keeps the views from holding on to the activity through the anonymous
    // listeners.
    picViewClick.setOnClickListener(null);
    picViewClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    moreClick.setOnClickListener(null);
    moreClick = null;
  }
}
