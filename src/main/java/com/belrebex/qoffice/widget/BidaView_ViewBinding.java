/*
 * Connects a BidaView to the views it inflated into itself. Each required view is looked up by id
 * and assigned to the matching field. Debounced click listeners route the ignore button to close
 * and the reply button and the card layout to confirm. The three clickable views are also kept
 * here so unbind can detach their listeners, and unbind nulls everything it set and may run only
 * once.
 */
package com.belrebex.qoffice.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.ysx.R;

public class BidaView_ViewBinding implements Unbinder {
  private BidaView target;

  private View viewConfirm;

  private View viewBidaLayout;

  private View viewCancel;

  public BidaView_ViewBinding(final BidaView target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws right here, during construction of the
    // BidaView.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", AvatarImageView.class);
    target.mGroupAvatar = Utils.findRequiredViewAsType(source, R.id.group_avatar, "field 'mGroupAvatar'", GroupAvatarItemView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mTitleIcon = Utils.findRequiredViewAsType(source, R.id.title_icon, "field 'mTitleIcon'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelView' and method 'close'");
    target.mCancelView = Utils.castView(view, R.id.cancel_tv, "field 'mCancelView'", TextView.class);
    viewCancel = view;
    // Debouncing keeps a rapid double tap from calling close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.mail.R.id.confirm_tv, "field 'mConformView' and method 'confirm'");
    target.mConformView = Utils.castView(view, com.belrebex.mail.R.id.confirm_tv, "field 'mConformView'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    // The card layout drives confirm only and has no field, so only this binding keeps its view.
    view = Utils.findRequiredView(source, R.id.bida_layout, "method 'confirm'");
    viewBidaLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    BidaView target = this.target;
    // Nulling target before the cleanup turns a repeated unbind into an immediate exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mGroupAvatar = null;
    target.mTitle = null;
    target.mContent = null;
    target.mTitleText = null;
    target.mTitleIcon = null;
    target.mTime = null;
    target.mCancelView = null;
    target.mConformView = null;

    // Removing each listener breaks the link from the view back to the BidaView.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBidaLayout.setOnClickListener(null);
    viewBidaLayout = null;
  }
}
