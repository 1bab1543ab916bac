/*
 * Connects ReviewCreateActivity's fields to the views in its layout, and its click handlers to the
 * receiver row and the publish button; unbind reverses both. Every lookup is required, so
 * construction fails if the layout lacks any of these ids.
 */
package com.belrebex.qoffice.biz.recordreview.create;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ReviewCreateActivity_ViewBinding implements Unbinder {
  private ReviewCreateActivity target;

  private View viewBtnPublic;

  private View viewLlReceiver;

  public ReviewCreateActivity_ViewBinding(final ReviewCreateActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtSubject = Utils.findRequiredViewAsType(source, R.id.edt_subject, "field 'mEdtSubject'", EditText.class);
    target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mTvReceiver'", TextView.class);
    // The receiver row is looked up once and used twice: it is cast into mLlReceiver and given the
    // listener that calls selectReceiver.
    view = Utils.findRequiredView(source, R.id.ll_receiver, "field 'mLlReceiver' and method 'selectReceiver'");
    target.mLlReceiver = Utils.castView(view, R.id.ll_receiver, "field 'mLlReceiver'", LinearLayout.class);
    viewLlReceiver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectReceiver(v);
      }
    });
    target.mEdtText = Utils.findRequiredViewAsType(source, R.id.edt_text, "field 'mEdtText'", EditText.class);
    // The publish button has no field on the activity; viewBtnPublic keeps it only so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_public, "method 'publicReview'");
    viewBtnPublic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publicReview(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // unbind nulls the fields and removes both listeners, so after unbind the views no longer
    // point back at the activity through them.
    target.mEdtSubject = null;
    target.mTvReceiver = null;
    target.mLlReceiver = null;
    target.mEdtText = null;

    viewLlReceiver.setOnClickListener(null);
    viewLlReceiver = null;
    viewBtnPublic.setOnClickListener(null);
    viewBtnPublic = null;
  }
}
