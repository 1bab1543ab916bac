/*
 * Looks up the three views of AnnouncementActivity by id in the source view and assigns them to
 * its fields, and unbind clears them again. Each lookup is a required one, so binding fails when a
 * view is absent.
 */
package com.belrebex.qoffice.biz.announcement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.ysx.R;

public class AnnouncementActivity_ViewBinding implements Unbinder {
  private AnnouncementActivity target;

  public AnnouncementActivity_ViewBinding(AnnouncementActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mEmptyview = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyview'", StandardEmptyView.class);
    target.mNextView = Utils.findRequiredView(source, R.id.next_step, "field 'mNextView'");
  }

  @Override
  public void unbind() {
    AnnouncementActivity target = this.target;
    // Only one unbind is allowed. The target is cleared before the fields, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mEmptyview = null;
    target.mNextView = null;
  }
}
