/*
 * Binds ChatSearchActivity's search field, delete view, list and no-result views from the layout,
 * and routes debounced clicks on the delete view to delete(). All lookups are required, so a
 * missing id fails construction. unbind may run only once, and removes the one listener this
 * binder installed.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class ChatSearchActivity_ViewBinding implements Unbinder {
  private ChatSearchActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View deleteView;

  public ChatSearchActivity_ViewBinding(final ChatSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'mDeleteView' and method 'delete'");
    target.mDeleteView = view;
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    // This id comes from the com.belrebex.uban resource class while the others use
    // com.belrebex.ysx, matching the activity's @BindView annotation.
    target.mListView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.listview, "field 'mListView'", ListView.class);
    target.noResultView = Utils.findRequiredView(source, R.id.no_result_view, "field 'noResultView'");
    target.noResultTv = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'noResultTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatSearchActivity target = this.target;
    // A second call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mDeleteView = null;
    target.mListView = null;
    target.noResultView = null;
    target.noResultTv = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
