/*
 * A swipe-back screen that shows one conversation's message list, identified by the "cid" and
 * "name" extras. onCreate builds a MessageBoxFragment, hands it the activity's MessagePresenter
 * and adds it to the content container. The right header button opens SystemDetailActivity for the
 * same chat. When the activity is destroyed it records the conversation's last message id through
 * markConversationRead. When the presenter reports that a group was joined, the screen loads that
 * group and then opens its chat.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.fragment.MessageBoxFragment;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.presenter.MessagePresenter;
import com.belrebex.qoffice.biz.im.presenter.ResultView;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

public class SingleBoxActivity extends SwipeBackActivity implements ResultView {
   @Override
   public MvpPresenter createPresenter() {
      // The presenter is built by createBoxFragment, which returns a new MessagePresenter despite
      // its name; onCreate later casts getPresenter() back to MessagePresenter.
      return createBoxFragment();
   }

   public static final void start(Context context, String newCid, String newName) {
      Intent intent = new Intent(context , SingleBoxActivity.class);
      intent.putExtra("cid", newCid);
      intent.putExtra("name", newName);
      // With CLEAR_TOP, an existing instance in the task has the activities above it cleared
      // instead of stacking a second copy on top.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      context.startActivity(intent);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      initBackButton();
      // The extras are read after super.onCreate and before the title and fragment use them; if an
      // extra is absent the value is null.
      chatId = getIntent().getStringExtra("cid");
      chatName = getIntent().getStringExtra("name");

      title.setText(chatName);
      MessageBoxFragment boxFragment = MessageBoxFragment.newInstance(chatId, chatName, 3);
      // The fragment is given the activity's own presenter instance, so the activity and the
      // fragment share one presenter; this must be set before the transaction commits.
      boxFragment.presenter = (MessagePresenter) getPresenter();
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction transaction = fm.beginTransaction();
      transaction.add(com.belrebex.ysx.R.id.content, boxFragment);
      transaction.commit();
   }


   @BindView(R.id.title)
   TextView title;


   @OnClick(R.id.chat_detail_right)
   public void onViewClicked() {
      SystemDetailActivity.start(this, chatId);
   }



   private String chatName;

   private String chatId;

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // On leaving, the conversation type and last message id are saved as the
      // conversation's version; nothing is saved when no source exists for chatId.
      MessageDataSource messageDataSource = DataManagerHub.getInstance().getImData().getGroupMessageSource(chatId);
      if (messageDataSource != null) {
         DataManagerHub.getInstance().getImData().markConversationRead(messageDataSource.getConversationId(), messageDataSource.getConversationType(), messageDataSource.getLastMessageId());
      }
   }

   @Override
   public int getLayoutResId() {
      return  R.layout.activity_singlebox;
   }

   @Override
   public void onGroupJoined(long groupId) {
      // Loads the joined group for the current user. On success, navigation uses the groupId
      // captured from the parameter, converted to a string, and not a field of the fetched
      // GroupVo.
      DataManagerHub.getInstance().getImData().fetchGroup(groupId, AccountManager.getInstance().getUserId(), new DataCallback2<GroupVo>(this) {
         @Override
         protected void onDataSuccess(GroupVo groupVo) {
            onGroupLoaded(groupVo);
         }

         protected void onGroupLoaded(GroupVo newGroup) {
            ChatDetailActivity.startChatById(SingleBoxActivity.this, String.valueOf(groupId), 2);
         }
      });
   }



   /**
    * Creates a fresh presenter on each call; createPresenter relies on this.
    */
   public MessagePresenter createBoxFragment() {
      return new MessagePresenter();
   }
}
