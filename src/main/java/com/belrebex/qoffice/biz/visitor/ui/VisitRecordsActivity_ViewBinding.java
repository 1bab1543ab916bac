// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.visitor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds the tab strip and the pager of VisitRecordsActivity by id and assigns them to its fields,
 * then clears them again on unbind.
 */
public class VisitRecordsActivity_ViewBinding implements Unbinder {
  private VisitRecordsActivity target;

  @UiThread
  public VisitRecordsActivity_ViewBinding(VisitRecordsActivity target) {
    // The one-argument form searches the activity's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitRecordsActivity_ViewBinding(VisitRecordsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // its view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitRecordsActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once unbound.
    target.tabLayout = null;
    target.vpContainer = null;
  }
}
