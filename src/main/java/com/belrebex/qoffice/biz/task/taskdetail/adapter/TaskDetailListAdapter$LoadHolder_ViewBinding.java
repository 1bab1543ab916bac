/*
 * Binds TaskDetailListAdapter.LoadHolder's spinner and label to the progressBar and load_more
 * views of a footer row, and nulls both fields on unbind. A missing or wrongly typed view makes
 * the constructor throw.
 */
package com.belrebex.qoffice.biz.task.taskdetail.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class TaskDetailListAdapter$LoadHolder_ViewBinding implements Unbinder {
  private TaskDetailListAdapter.LoadHolder target;

  public TaskDetailListAdapter$LoadHolder_ViewBinding(TaskDetailListAdapter.LoadHolder target,
      View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskDetailListAdapter.LoadHolder target = this.target;
    // Unbinding twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mTextView = null;
  }
}
