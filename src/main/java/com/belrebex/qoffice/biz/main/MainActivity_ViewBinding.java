// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrebex.base.core.widget.FragmentTabHost;
import com.belrebex.qoffice.biz.workbench.main.view.FloatActionLayout;
import com.belrebex.ysx.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds every tab-bar view and the floating action layout of the main screen, stores them in the
 * activity's fields, and nulls them all on unbind so the activity keeps no views afterwards.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The one-argument form searches the activity's decor view, so it works only after the content
   * view has been set.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The tab host is looked up under the platform's tabhost id, not an app id, so the layout has
    // to use that framework id.
    target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);
    // The tab containers are bound as plain View with no class check, so any view class in the
    // layout is accepted for them; the dot, icon and label views are checked against TextView or
    // ImageView, and a mismatch throws.
    target.mMessageView = Utils.findRequiredView(source, R.id.tab_message, "field 'mMessageView'");
    target.mMessageDotView = Utils.findRequiredViewAsType(source, R.id.tab_message_dot, "field 'mMessageDotView'", TextView.class);
    target.mServiceView = Utils.findRequiredView(source, R.id.tab_service, "field 'mServiceView'");
    target.mServiceDotView = Utils.findRequiredViewAsType(source, R.id.tab_service_dot, "field 'mServiceDotView'", TextView.class);
    target.mAgendaView = Utils.findRequiredView(source, R.id.tab_agenda, "field 'mAgendaView'");
    target.mContactsView = Utils.findRequiredView(source, R.id.tab_contacts, "field 'mContactsView'");
    target.mWorkView = Utils.findRequiredView(source, R.id.tab_work, "field 'mWorkView'");
    target.tabAgendaIcon = Utils.findRequiredViewAsType(source, R.id.tab_agenda_icon, "field 'tabAgendaIcon'", ImageView.class);
    target.tabAgendaNum = Utils.findRequiredViewAsType(source, R.id.tab_agenda_num, "field 'tabAgendaNum'", TextView.class);
    target.tabAgendaTv = Utils.findRequiredViewAsType(source, R.id.tab_agenda_tv, "field 'tabAgendaTv'", TextView.class);
    target.tabMessageIcon = Utils.findRequiredViewAsType(source, R.id.tab_message_icon, "field 'tabMessageIcon'", ImageView.class);
    target.tabContactsIcon = Utils.findRequiredViewAsType(source, R.id.tab_contacts_icon, "field 'tabContactsIcon'", ImageView.class);
    target.tabWorkIcon = Utils.findRequiredViewAsType(source, R.id.tab_work_icon, "field 'tabWorkIcon'", ImageView.class);
    // tabWorkText is bound untyped as well, unlike the other tab labels, so its field can only be
    // used as a View.
    target.tabWorkText = Utils.findRequiredView(source, R.id.tab_work_text, "field 'tabWorkText'");
    target.tabServiceIcon = Utils.findRequiredViewAsType(source, R.id.tab_service_icon, "field 'tabServiceIcon'", ImageView.class);
    target.floatActionLayout = Utils.findRequiredViewAsType(source, R.id.float_action_layout, "field 'floatActionLayout'", FloatActionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied into a local before the field is cleared, so this call can still
    // reach the fields while any later unbind finds null and throws.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners are attached by this binding, so unbinding only nulls the fields.
    target.mTabHost = null;
    target.mMessageView = null;
    target.mMessageDotView = null;
    target.mServiceView = null;
    target.mServiceDotView = null;
    target.mAgendaView = null;
    target.mContactsView = null;
    target.mWorkView = null;
    target.tabAgendaIcon = null;
    target.tabAgendaNum = null;
    target.tabAgendaTv = null;
    target.tabMessageIcon = null;
    target.tabContactsIcon = null;
    target.tabWorkIcon = null;
    target.tabWorkText = null;
    target.tabServiceIcon = null;
    target.floatActionLayout = null;
  }
}
