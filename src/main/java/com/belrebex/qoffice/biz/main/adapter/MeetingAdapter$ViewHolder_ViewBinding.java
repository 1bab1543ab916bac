/*
 * Connects the two views that MeetingAdapter.ViewHolder uses. The constructor finds the title text
 * view and the row root in the inflated item and stores them in the holder. unbind later clears
 * both fields and the stored holder.
 */
package com.belrebex.qoffice.biz.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class MeetingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeetingAdapter.ViewHolder target;

  public MeetingAdapter$ViewHolder_ViewBinding(MeetingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'mTvNews'", TextView.class);
    target.mRlRoot = Utils.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'");
  }

  @Override
  public void unbind() {
    MeetingAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNews = null;
    target.mRlRoot = null;
  }
}
