/*
 * Looks up the list, letter index, select-all row, select-all checkbox and confirm button in an
 * inflated CommonSearchActivity layout and stores them in the activity's fields, after the
 * superclass constructor has bound its own views. A tap on the confirm button calls complete on
 * the activity. unbind clears these fields and the listener, then hands off to the superclass, and
 * a second call throws.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.qoffice.biz.im.SearchBaseActivity_ViewBinding;
import com.belrebex.uban.R;

public class CommonSearchActivity_ViewBinding extends SearchBaseActivity_ViewBinding {
  private CommonSearchActivity target;

  /**
   * Kept only so unbind can detach the confirm listener; the activity itself has no field for this
   * button.
   */
  private View btnConfirm;

  public CommonSearchActivity_ViewBinding(CommonSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mLetterView = Utils.findRequiredViewAsType(source, R.id.letter, "field 'mLetterView'", LetterView.class);
    target.mCheckAllLayout = Utils.findRequiredView(source, R.id.checkbox_layout, "field 'mCheckAllLayout'");
    target.mCheckALl = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.check_box, "field 'mCheckALl'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'complete'");
    btnConfirm = view;
    // The debouncing listener swallows a rapid second tap, so a double tap calls complete only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    CommonSearchActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here instead of touching already cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLetterView = null;
    target.mCheckAllLayout = null;
    target.mCheckALl = null;

    btnConfirm.setOnClickListener(null);
    btnConfirm = null;

    super.unbind();
  }
}
