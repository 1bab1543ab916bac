/*
 * Settings screen for one system conversation, found through the "cid" extra, with switches for
 * notification and pinning. For cid "10104" it also shows a receive switch. It loads the
 * conversation and its stored settings from the group data source, then sends each switch change
 * back there. When a notify change fails, the switch returns to the value stored at load time.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.db.generator.Single;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.data.GroupDataSource;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.ysx.R;

public class SystemDetailActivity extends SwipeBackActivity {

  @BindView(R.id.head_image)
  AvatarImageView mAvatar;
  @BindView(R.id.tv_name)
  TextView mName;
  @BindView(com.belrebex.uban.R.id.msg_not_notify)
  SwitchButton mNotification;
  @BindView(com.belrebex.uban.R.id.set_top)
  SwitchButton mTop;
  @BindView(com.belrebex.uban.R.id.set_to_receive)
  SwitchButton mToReceive;
  @BindView(com.belrebex.uban.R.id.ll_not_receive)
  LinearLayout mLlNotReceive;
  @BindView(com.belrebex.uban.R.id.divider_top)
  View mDividerTop;
  @BindView(com.belrebex.uban.R.id.msg_not_notify_layout)
  View mNotiView;

  /**
   * Settings as loaded in onCreate; the failure callbacks read their revert values from it.
   */
  private Single setting;
  private GroupDataSource conversationManager;
  MessageDataSource conversation;
  /**
   * toReceive and notification track the switches and go together in every setGroupNotify call, so
   * changing one switch also re-sends the current value of the other.
   */
  private boolean toReceive = true;
  private boolean notification = false;

  public static void start(Context context, String conversationId) {
    Intent intent = new Intent(context, SystemDetailActivity.class);
    intent.putExtra("cid", conversationId);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.belrebex.uban.R.layout.chat_system_detail);
    // Views are bound before the extras are checked, so initBack can use them even when the
    // screen finishes early.
    ButterKnife.bind(this);
    initBack();
    String cid = getIntent().getStringExtra("cid");
    // A missing or empty cid closes the screen before any data is touched.
    if (TextUtils.isEmpty(cid)) {
      finish();
      return;
    }
    conversationManager = DataManagerHub.getInstance().getImData();

    conversation = conversationManager.getGroupMessageSource(cid);
    if (conversation == null) {
      finish();
      return;
    }
    // Conversation "19999" hides the divider and the notification row.
    if ("19999".equals(conversation.getConversationId())) {
      mDividerTop.setVisibility(View.GONE);
      mNotiView.setVisibility(View.GONE);
    }
    mName.setText(conversation.getChatName());
    mAvatar.setOrgUserAvatar(conversation.getChatName(), conversation.getConversationId());
    setting = conversationManager.loadGroupSingle(cid);
    // Null stored flags default to notification off and receiving on.
    notification = ((null == setting.getIsNotification()) ? false : setting.getIsNotification());
    toReceive = ((null == setting.getIsToReceive()) ? true : setting.getIsToReceive());
    mNotification.setChecked(notification);
    mTop.setChecked(conversation.isTop());

    mNotification
        .setOnCheckedChangeListener(
            (buttonView, isChecked) -> {
              // The field is updated before the request, so a later receive change sends this
              // value even if this request fails.
              notification = isChecked;
              conversationManager.setGroupNotify(
                  conversation.getConversationId(),
                  isChecked,
                  toReceive,
                  new DataCallback2<Void>(this) {
                    @Override
                    protected void onDataSuccess(Void result) {

                    }

                    @Override
                    public void onException(int errCode, String errMsg) {
                      super.onException(errCode, errMsg);
                      mNotification.setChecked(
                          null == setting.getIsNotification() ? false : setting.getIsNotification());
                    }
                  });
            });

    mTop.setOnCheckedChangeListener(
        (buttonView, isChecked) ->
            conversationManager.setSingleChatTop(
                conversation.getConversationId(), conversation.getChatName(), isChecked));
    // Only cid "10104" shows the receive row and gets its listener; for other conversations
    // toReceive keeps its loaded value.
    if (cid.equals("10104")) {
      mLlNotReceive.setVisibility(View.VISIBLE);
      mToReceive.setChecked(toReceive);
      mToReceive.setOnCheckedChangeListener((buttonView, isChecked) -> onToReceiveChanged(buttonView, isChecked));
    }
  }
  /**
   * Mirrors the notification handler: it stores the new value, sends both flags, and on failure
   * sets the switch back to the stored flag, with null read as true.
   */
  private void onToReceiveChanged(CompoundButton buttonView, boolean isChecked) {
    toReceive = isChecked;
    conversationManager.setGroupNotify(
        conversation.getConversationId(),
        notification,
        toReceive,
        new DataCallback2<Void>(this) {
          @Override
          protected void onDataSuccess(Void result) {
          }

          @Override
          public void onException(int errCode, String errMsg) {
            super.onException(errCode, errMsg);
            mToReceive.setChecked(
                null == setting.getIsToReceive() ? true : setting.getIsToReceive());
          }
        });
  }

}
