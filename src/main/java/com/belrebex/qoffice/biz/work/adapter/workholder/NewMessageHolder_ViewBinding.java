/*
 * Fills NewMessageHolder's nine view fields from a row's view and clears them on unbind. Each id
 * must exist in the source view, and the three containers must be LinearLayouts, or binding fails.
 * A second unbind throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.work.adapter.workholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class NewMessageHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets a repeated unbind be detected.
   */
  private NewMessageHolder target;

  public NewMessageHolder_ViewBinding(NewMessageHolder target, View source) {
    this.target = target;

    target.mTvMessage1 = Utils.findRequiredViewAsType(source, R.id.tv_message1, "field 'mTvMessage1'", TextView.class);
    target.mTvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'mTvTime1'", TextView.class);
    target.mTvMessage2 = Utils.findRequiredViewAsType(source, R.id.tv_message2, "field 'mTvMessage2'", TextView.class);
    target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'mTvTime2'", TextView.class);
    // These three are checked as LinearLayout, matching the holder's field types.
    target.mLlSecondContainer = Utils.findRequiredViewAsType(source, R.id.ll_second_container, "field 'mLlSecondContainer'", LinearLayout.class);
    target.mLlMessageContainer = Utils.findRequiredViewAsType(source, R.id.ll_message_container, "field 'mLlMessageContainer'", LinearLayout.class);
    target.mLlEmptyContainer = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'mLlEmptyContainer'", LinearLayout.class);
    target.mTvNewMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_new_message_count, "field 'mTvNewMessageCount'", TextView.class);
    // mRoot is found as a plain View. The holder sets its click listener on it in its own
    // constructor, after this binding has run.
    target.mRoot = Utils.findRequiredView(source, R.id.rl_root, "field 'mRoot'");
  }

  @Override
  public void unbind() {
    NewMessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener the holder set on mRoot is not removed here; only the field references are
    // cleared.
    target.mTvMessage1 = null;
    target.mTvTime1 = null;
    target.mTvMessage2 = null;
    target.mTvTime2 = null;
    target.mLlSecondContainer = null;
    target.mLlMessageContainer = null;
    target.mLlEmptyContainer = null;
    target.mTvNewMessageCount = null;
    target.mRoot = null;
  }
}
