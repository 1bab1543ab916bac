/*
 * Binds ChatSpeakActivity's list view and add button from its layout into the activity's fields,
 * and routes debounced clicks on the add button to the activity's add method. unbind reverses this
 * and may run only once.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ChatSpeakActivity_ViewBinding implements Unbinder {
  private ChatSpeakActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity reference has been
   * cleared.
   */
  private View actionAddView;

  public ChatSpeakActivity_ViewBinding(final ChatSpeakActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.action_add, "field 'mAddView' and method 'add'");
    target.mAddView = view;
    actionAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    ChatSpeakActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mAddView = null;

    actionAddView.setOnClickListener(null);
    actionAddView = null;
  }
}
