/*
 * Generated ButterKnife binding that looks up the task_list RecyclerView and emptyview by id on
 * construction, failing if either is missing or of the wrong type. Unbinding nulls both fields.
 */
package com.belrebex.qoffice.biz.task.tasklist.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.uban.R;

public class TaskListFragment_ViewBinding implements Unbinder {
  private TaskListFragment fragment;

  public TaskListFragment_ViewBinding(TaskListFragment fragment, View view) {
    this.fragment = fragment;

    fragment.taskList = Utils.findRequiredViewAsType(view, R.id.task_list, "field 'taskList'", RecyclerView.class);
    fragment.emptyview = Utils.findRequiredViewAsType(view, com.belrebex.ysx.R.id.emptyview, "field 'emptyview'", StandardEmptyView.class);
  }

  @Override
  public void unbind() {
    TaskListFragment fragment = this.fragment;
    // A second unbind throws, since the first one cleared the fragment reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.taskList = null;
    fragment.emptyview = null;
  }
}
