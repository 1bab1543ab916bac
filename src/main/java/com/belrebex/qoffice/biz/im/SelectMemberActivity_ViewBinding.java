/*
 * Binds the list, letter index, select-all layout and checkbox views of SelectMemberActivity from
 * the inflated layout, and wires the confirm button to the activity's complete method, on top of
 * the SearchBaseActivity bindings; unbind undoes all of this.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.uban.R;

public class SelectMemberActivity_ViewBinding extends SearchBaseActivity_ViewBinding {
  private SelectMemberActivity target;

  /**
   * Kept so that unbind can detach the click listener set in the constructor.
   */
  private View confirmView;

  public SelectMemberActivity_ViewBinding(final SelectMemberActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mLetterView = Utils.findRequiredViewAsType(source, R.id.letter, "field 'mLetterView'", LetterView.class);
    target.mCheckAllLayout = Utils.findRequiredView(source, R.id.checkbox_layout, "field 'mCheckAllLayout'");
    target.mCheckALl = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.check_box, "field 'mCheckALl'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'complete'");
    confirmView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not run
    // complete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    SelectMemberActivity target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLetterView = null;
    target.mCheckAllLayout = null;
    target.mCheckALl = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    // The superclass bindings are cleared last, after this subclass's own fields.
    super.unbind();
  }
}
