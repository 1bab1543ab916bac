/*
 * Shows a summary of new messages in a list row: the first one or two messages with their times,
 * plus an unread-count badge capped at 99+. When there are no messages it shows an empty view
 * instead. A tap anywhere on the root opens the message box screen. bindMessages limits each title
 * to the width left after the time and the badge, computed from the screen width.
 */
package com.belrebex.qoffice.biz.work.adapter.workholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.work.MessageBoxActivity;
import com.belrebex.qoffice.biz.work.model.MessageBox;
import com.belrebex.uban.R;

import java.util.List;

public class NewMessageHolder extends RecyclerView.ViewHolder {
   @BindView(R.id.tv_message1)
   TextView mTvMessage1;
   @BindView(R.id.tv_time1)
   TextView mTvTime1;
   @BindView(R.id.tv_message2)
   TextView mTvMessage2;
   @BindView(R.id.tv_time2)
   TextView mTvTime2;
   @BindView(R.id.ll_second_container)
   LinearLayout mLlSecondContainer;
   @BindView(R.id.ll_message_container)
   LinearLayout mLlMessageContainer;
   @BindView(R.id.ll_empty_container)
   LinearLayout mLlEmptyContainer;
   @BindView(R.id.rl_root)
   View mRoot;
   @BindView(R.id.tv_new_message_count)
   TextView mTvNewMessageCount;
   
   /**
    * Used in bindMessages to read the screen width.
    */
   private Activity activity;
   
   public NewMessageHolder(View itemView, Activity activity) {
      super(itemView);
      // Binding must come before the listener line, since mRoot is null until ButterKnife fills
      // it.
      ButterKnife.bind(this, itemView);
      this.activity = activity;
      
      mRoot.setOnClickListener(view -> openMessageBox(activity, view));
   }
   
   private static void openMessageBox(Activity activity, View view) {
      // The clicked view is not used; the stored activity starts the screen.
      MessageBoxActivity.start(activity, 1006);
   }
   
   public void bindMessages(MessageBox messageBox) {
      List<MessageBox.NewMessage> messageList = messageBox.getMessages();
      if (CollectionUtils.isEmpty(messageList)) {
         mLlMessageContainer.setVisibility(View.GONE);
         mLlEmptyContainer.setVisibility(View.VISIBLE);
         // The badge is hidden here too, whatever getNewMessageCount returns.
         mTvNewMessageCount.setVisibility(View.GONE);
      } else {
         mLlMessageContainer.setVisibility(View.VISIBLE);
         mLlEmptyContainer.setVisibility(View.GONE);
         
         mTvTime1.setText(messageList.get(0).getTime());
         // The measured width of the first time text reduces the space left for the first title.
         int time1Width = AppUtils.measureTextWidth(mTvTime1, messageList.get(0).getTime());
   
         int messageCount = messageBox.getNewMessageCount();
         String messageCountString = "";
         // Stays 0 when the badge is hidden, so no space is reserved for it.
         int messageCountTvSize = 0;
         if (messageCount > 0) {
            mTvNewMessageCount.setVisibility(View.VISIBLE);
            // Example: a count of 150 shows "99+" and a count of 7 shows "7"; a count of 0 or
            // below hides the badge.
            if (messageCount > 99) {
               messageCountString = "99+";
            } else {
               messageCountString = "" + messageCount;
            }
            mTvNewMessageCount.setText(messageCountString);
            messageCountTvSize = AppUtils.measureTextWidth(mTvNewMessageCount, messageCountString);
         } else {
            mTvNewMessageCount.setVisibility(View.GONE);
         }
         // Max title width = screen width − 140dp − time width − badge width. For example, a
         // 1080px screen at 3x density (140dp = 420px) with a 120px time and a 60px badge leaves
         // 480px.
         int message1Max = AppUtils.getScreenWidth(activity) - AppUtils.dipToPxAppInt(140) - time1Width
               - messageCountTvSize;
         mTvMessage1.setMaxWidth(message1Max);
         mTvMessage1.setText(messageList.get(0).getTitle());
         // Only the first two messages are shown, and any further entries are ignored.
         if (messageList.size() == 1) { //只有一条消息
            mLlSecondContainer.setVisibility(View.GONE);
         } else {
            mLlSecondContainer.setVisibility(View.VISIBLE);
            mTvTime2.setText(messageList.get(1).getTime());
            int time2Width = AppUtils.measureTextWidth(mTvTime2, messageList.get(1).getTime());
   
            // The second row reserves the same badge width as the first row.
            int message2Max = AppUtils.getScreenWidth(activity) - AppUtils.dipToPxAppInt(140) - time2Width
                  - messageCountTvSize;
            mTvMessage2.setMaxWidth(message2Max);
            mTvMessage2.setText(messageList.get(1).getTitle());
         }
      }
   }
}
