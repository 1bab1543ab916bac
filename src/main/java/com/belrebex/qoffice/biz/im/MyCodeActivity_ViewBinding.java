/*
 * Binds MyCodeActivity's image, name, avatar, group avatar, share icon and title fields to
 * required views in the layout. It wires the code_save view to saveClick through a debouncing
 * listener. unbind nulls every field and removes that one listener. Clicks on the share icon are
 * not set up here; MyCodeActivity registers itself as the icon's listener.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.core.widget.imageview.IconView;
import com.belrebex.uban.R;

public class MyCodeActivity_ViewBinding implements Unbinder {
  private MyCodeActivity target;

  /**
   * Only code_save gets a click listener from this binding, so this is the only view reference
   * that unbind needs to keep.
   */
  private View viewCodeSave;

  public MyCodeActivity_ViewBinding(final MyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.my_code_image, "field 'mCodeView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.heand_name, "field 'mNameView'", TextView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.head_image, "field 'mAvatarView'", AvatarImageView.class);
    target.ivUban = Utils.findRequiredViewAsType(source, R.id.share_uban, "field 'ivUban'", IconView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.code_group_avatar, "field 'mGridView'", GroupAvatarItemView.class);
    // The save view is looked up only to attach the click handler; it is not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.code_save, "method 'saveClick'");
    viewCodeSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyCodeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeView = null;
    target.mNameView = null;
    target.mAvatarView = null;
    target.ivUban = null;
    target.mTitleView = null;
    target.mGridView = null;

    viewCodeSave.setOnClickListener(null);
    viewCodeSave = null;
  }
}
