/*
 * Wires the fields and the click handler of CreateOrRenameActivity to views under the given root.
 * Each field is looked up by id with a required lookup, and both the confirm button and the delete
 * icon forward clicks to onViewClicked. unbind may run only once; it clears the activity's view
 * fields and detaches both listeners.
 */
package com.belrebex.qoffice.biz.clouddisk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.component.widget.textview.NoneEmojiEditText;
import com.belrebex.uban.R;

public class CreateOrRenameActivity_ViewBinding implements Unbinder {
  private CreateOrRenameActivity target;

  private View btnRightView;
  private View iconDelView;

  public CreateOrRenameActivity_ViewBinding(final CreateOrRenameActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'topBar'", TitleTopBar.class);
    // The confirm id comes from the other R class, matching the id in the activity's @BindView and
    // @OnClick.
    view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.btnRight, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, com.belrebex.ysx.R.id.btnRight, "field 'btnRight'", TextView.class);
    btnRightView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one already handled, which
    // limits duplicate submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", NoneEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.icon_del, "field 'iconDel' and method 'onViewClicked'");
    target.iconDel = Utils.castView(view, R.id.icon_del, "field 'iconDel'", ImageView.class);
    iconDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CreateOrRenameActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.btnRight = null;
    target.etName = null;
    target.iconDel = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // classes.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    iconDelView.setOnClickListener(null);
    iconDelView = null;
  }
}
