/*
 * Finds the empty label and the list of MeetingFragment's layout by id and assigns them to its
 * fields, throwing if either is missing or of the wrong type. unbind clears both fields and throws
 * if called again.
 */
package com.belrebex.qoffice.biz.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class MeetingFragment_ViewBinding implements Unbinder {
  private MeetingFragment target;

  public MeetingFragment_ViewBinding(MeetingFragment target, View source) {
    this.target = target;

    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeetingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEmpty = null;
    target.mRvList = null;
  }
}
