/*
 * Binds the six view fields of ConferenceDetailActivity by id from the given root view, and sets
 * them back to null on unbind.
 */
package com.belrebex.qoffice.biz.ysx;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.ysx.R;

public class ConferenceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value means the bindings were already cleared.
   */
  private ConferenceDetailActivity target;

  public ConferenceDetailActivity_ViewBinding(ConferenceDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is of another class. The quoted
    // field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleTopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.muteFi = Utils.findRequiredViewAsType(source, R.id.mute_fi, "field 'muteFi'", FontIcon.class);
    target.muteTv = Utils.findRequiredViewAsType(source, R.id.mute_tv, "field 'muteTv'", TextView.class);
    target.muteLayout = Utils.findRequiredViewAsType(source, R.id.mute_layout, "field 'muteLayout'", LinearLayout.class);
    target.closeLayout = Utils.findRequiredViewAsType(source, R.id.close_layout, "field 'closeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConferenceDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.titleBar = null;
    target.recyclerView = null;
    target.muteFi = null;
    target.muteTv = null;
    target.muteLayout = null;
    target.closeLayout = null;
  }
}
