package com.belrebex.qoffice.biz.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TagTextView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class ConversationAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.CommonViewHolder target;

  public ConversationAdapter$CommonViewHolder_ViewBinding(ConversationAdapter.CommonViewHolder target, View source) {
    this.target = target;

    target.top = Utils.findRequiredView(source, R.id.conversation_top, "field 'top'");
    target.name = Utils.findRequiredViewAsType(source, R.id.conversation_item_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.conversation_item_time, "field 'time'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.conversation_item_message, "field 'message'", TextView.class);
    target.unreadCount = Utils.findRequiredViewAsType(source, R.id.unread_message_count, "field 'unreadCount'", TextView.class);
    target.notiDot = Utils.findRequiredView(source, R.id.notification_dot, "field 'notiDot'");
    target.departmentIcon = Utils.findRequiredViewAsType(source, R.id.conversation_item_group_icon, "field 'departmentIcon'", TagTextView.class);
    target.notificationView = Utils.findRequiredView(source, R.id.notification_layout, "field 'notificationView'");
    target.dndView = Utils.findRequiredViewAsType(source, R.id.notification_dnd, "field 'dndView'", FontIcon.class);
    target.topLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.devide = Utils.findRequiredView(source, R.id.conversation_item_devide, "field 'devide'");
  }

  @Override
  public void unbind() {
    ConversationAdapter.CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.name = null;
    target.time = null;
    target.message = null;
    target.unreadCount = null;
    target.notiDot = null;
    target.departmentIcon = null;
    target.notificationView = null;
    target.dndView = null;
    target.topLayout = null;
    target.devide = null;
  }
}
