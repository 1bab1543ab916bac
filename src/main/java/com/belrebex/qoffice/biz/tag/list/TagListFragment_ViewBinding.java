/*
 * Binds the tag list fragment's recycler view by id under the source view, and nulls it on unbind.
 * The lookup throws if the view is missing.
 */
package com.belrebex.qoffice.biz.tag.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class TagListFragment_ViewBinding implements Unbinder {
  private TagListFragment target;

  public TagListFragment_ViewBinding(TagListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TagListFragment target = this.target;
    // Unbinding twice throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
