/*
 * Connects VoteListActivity's view fields to the views in its layout and routes clicks on four of
 * them to the activity's methods. The constructor looks up each required view by id and casts it
 * to the field's type. For clickable views it also keeps its own reference and installs a
 * debouncing click listener. unbind clears the activity's fields and detaches the listeners
 * through those saved references, and calling it a second time throws.
 */
package com.belrebex.qoffice.biz.vote.votelist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class VoteListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings have already been
   * cleared.
   */
  private VoteListActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still remove the listeners after those
   * fields are nulled.
   */
  private View backView;
  private View helpIvView;
  private View actionAddView;
  private View seeHistoryLayoutView;

  public VoteListActivity_ViewBinding(VoteListActivity target, View source) {
    this.target = target;

    View view;
    // The message names the field and the method that need this view, so a missing id fails with a
    // descriptive error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'gofinish'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    backView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one burst of taps
    // runs gofinish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gofinish();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.vote_lsit = Utils.findRequiredViewAsType(source, R.id.vote_lsit, "field 'vote_lsit'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.no_vote_emptyview, "field 'emptyView'", StandardEmptyView.class);
    view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.help_iv, "field 'helpIV' and method 'goHelpWebView'");
    target.helpIV = Utils.castView(view, com.belrebex.ysx.R.id.help_iv, "field 'helpIV'", FontIcon.class);
    helpIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHelpWebView();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_add, "field 'actionAdd' and method 'goCreate'");
    // No cast is needed because actionAdd is declared as a plain View.
    target.actionAdd = view;
    actionAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCreate();
      }
    });
    view = Utils.findRequiredView(source, R.id.see_history_layout, "field 'seeHistoryLayout' and method 'seeHistoryLayout'");
    target.seeHistoryLayout = view;
    seeHistoryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeHistoryLayout();
      }
    });
    target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.top_bar_layout, "field 'topBarLayout'", TitleTopBar.class);
    target.refreshable_view = Utils.findRequiredViewAsType(source, R.id.refreshable_view, "field 'refreshable_view'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VoteListActivity target = this.target;
    // Guards against a second unbind after the target reference has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.vote_lsit = null;
    target.emptyView = null;
    target.helpIV = null;
    target.actionAdd = null;
    target.seeHistoryLayout = null;
    target.topBarLayout = null;
    target.refreshable_view = null;

    backView.setOnClickListener(null);
    backView = null;
    helpIvView.setOnClickListener(null);
    helpIvView = null;
    actionAddView.setOnClickListener(null);
    actionAddView = null;
    seeHistoryLayoutView.setOnClickListener(null);
    seeHistoryLayoutView = null;
  }
}
