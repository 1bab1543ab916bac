/*
 * Attaches the footer row's progress bar to LoadMoreViewHolder and releases it on unbind. Clearing
 * the holder reference makes a second unbind throw.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class MeetDetailAdapter$LoadMoreViewHolder_ViewBinding implements Unbinder {
  private MeetDetailAdapter.LoadMoreViewHolder target;

  public MeetDetailAdapter$LoadMoreViewHolder_ViewBinding(MeetDetailAdapter.LoadMoreViewHolder target,
      View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MeetDetailAdapter.LoadMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
