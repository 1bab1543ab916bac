/*
 * Binds the three view fields of MeetTypeSettingActivity from its layout and sends clicks on
 * tv_sort and ll_add_meet_type to its onViewClicked. Both clickable views are kept in fields so
 * unbind can detach their listeners. unbind nulls the activity's fields, removes both listeners,
 * and throws if it is called twice.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class MeetTypeSettingActivity_ViewBinding implements Unbinder {
  private MeetTypeSettingActivity target;

  private View sortView;

  private View addMeetTypeView;

  public MeetTypeSettingActivity_ViewBinding(final MeetTypeSettingActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the type cast are separate steps so the raw view can also be stored and given
    // a click listener. The message names both the field and the method that depend on this id.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_meet_type, "field 'llAddMeetType' and method 'onViewClicked'");
    target.llAddMeetType = Utils.castView(view, R.id.ll_add_meet_type, "field 'llAddMeetType'", LinearLayout.class);
    addMeetTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rvList gets no listener, so it is found and cast in one call.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeetTypeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSort = null;
    target.llAddMeetType = null;
    target.rvList = null;

    // Removing the listeners releases the anonymous listeners, which hold the final target, from
    // the views.
    sortView.setOnClickListener(null);
    sortView = null;
    addMeetTypeView.setOnClickListener(null);
    addMeetTypeView = null;
  }
}
