/*
 * Binds ActVoteDetail's list, title and right-hand button, and routes debounced clicks on that
 * button to showWindow with the clicked view. The button is stored both on the target and in
 * btnRightView so unbind can remove its listener after clearing the target's fields. A second
 * unbind throws because target is nulled first.
 */
package com.belrebex.qoffice.biz.vote;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ActVoteDetail_ViewBinding implements Unbinder {
  private ActVoteDetail target;

  private View btnRightView;

  public ActVoteDetail_ViewBinding(final ActVoteDetail target, View source) {
    this.target = target;

    View view;
    target.vote_lsit = Utils.findRequiredViewAsType(source, R.id.vote_lsit, "field 'vote_lsit'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One view fills both a field and a click method, so the description names both for the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.btnRight, "field 'btnRight' and method 'showWindow'");
    target.btnRight = view;
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showWindow(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActVoteDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vote_lsit = null;
    target.title = null;
    target.btnRight = null;

    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
