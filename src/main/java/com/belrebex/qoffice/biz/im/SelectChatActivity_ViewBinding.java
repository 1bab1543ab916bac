// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Extends the search screen's binding, so the superclass binds its views before these and unbinds
 * them after these are cleared.
 */
public class SelectChatActivity_ViewBinding extends SearchBaseActivity_ViewBinding {
  private SelectChatActivity target;

  /**
   * This field keeps the multi_select view, and the next three the btn_confirm, cancel_tv and back
   * views, so unbind can remove their click listeners.
   */
  private View view2131296396;

  private View view2131300965;

  private View view2131300919;

  private View view2131296468;

  @UiThread
  public SelectChatActivity_ViewBinding(SelectChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectChatActivity_ViewBinding(final SelectChatActivity target, View source) {
    // The superclass binds first; the lookups below then use the same source view.
    super(target, source);

    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mSearchListView = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'mSearchListView'", ListView.class);
    // Plain View fields: findRequiredView only checks that the view exists, with no cast.
    target.mChooseContact = Utils.findRequiredView(source, R.id.choose_contact, "field 'mChooseContact'");
    target.mChatLayout = Utils.findRequiredView(source, R.id.select_chat_layout, "field 'mChatLayout'");
    target.mContactLayout = Utils.findRequiredView(source, R.id.select_contact_layout, "field 'mContactLayout'");
    // The message names both the field and the method, so a missing multi_select view reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.multi_select, "field 'mMultiView' and method 'multiClick'");
    // castView throws IllegalStateException if multi_select is not a TextView.
    target.mMultiView = Utils.castView(view, R.id.multi_select, "field 'mMultiView'", TextView.class);
    view2131296396 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls multiClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmBtn' and method 'confirm'");
    target.mConfirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'mConfirmBtn'", CustomizedButton.class);
    view2131300965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.mBottomView = Utils.findRequiredView(source, R.id.select_bottom_layout, "field 'mBottomView'");
    target.mSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mSelectRecyclerView'", RecyclerView.class);
    // cancel_tv and back are bound only for their click methods; no field receives them.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'clickSearch'");
    view2131300919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectChatActivity target = this.target;
    // Nulling target makes a second unbind throw here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mSearchListView = null;
    target.mChooseContact = null;
    target.mChatLayout = null;
    target.mContactLayout = null;
    target.mMultiView = null;
    target.mConfirmBtn = null;
    target.mBottomView = null;
    target.mSelectRecyclerView = null;

    // Listeners are detached before the stored views are dropped, so the views no longer hold the
    // anonymous listeners, which reference the activity.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131300965.setOnClickListener(null);
    view2131300965 = null;
    view2131300919.setOnClickListener(null);
    view2131300919 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;

    // The superclass is unbound last, after this class's views; @CallSuper makes overriders keep
    // calling it.
    super.unbind();
  }
}
