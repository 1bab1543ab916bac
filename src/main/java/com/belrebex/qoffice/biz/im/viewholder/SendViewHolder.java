/*
 * Base for outgoing rows. Subclasses call bindSendViews after inflating and super.bindContent
 * before binding their own content. Binding sets the avatar, then reads msg.status: 1 shows a
 * progress bar, 2 shows a failed icon, and 0 shows a read-status label for feedback messages that
 * are not bida. Tapping the failed icon asks for confirmation and, on confirm, puts the message
 * back into sending state and hands it to its conversation's data source again.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

/**
 * 发送信息,主动
 */
public abstract class SendViewHolder extends BaseMessageHolder {

    protected ProgressBar sendProgress;
    protected ImageView sendStatus;
    protected TextView unreadCount;
    protected AvatarImageView avatar;


    public SendViewHolder(Context context) {
        super(context);
    }

    protected void bindSendViews(View ret) {
        bindCommonViews(ret);
        sendProgress = (ProgressBar) ret.findViewById(R.id.send_progress);
        sendStatus = (ImageView) ret.findViewById(R.id.send_status);
        unreadCount = (TextView) ret.findViewById(R.id.unread_count);
        avatar = (AvatarImageView) ret.findViewById(R.id.send_avatar);
    }

    /**
     * A new dialog is created on each tap of the failed icon, replacing any earlier one in this
     * field.
     */
    protected CommonDialog confirmDialog;

    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
            // A tap on the sender's own avatar does nothing beyond the base handling.
            case R.id.send_avatar:

                break;
            case R.id.send_status:
                // bindContent sets this tag, so the message in the dialog is the one bound to this
                // row.
                final MessageVo message = (MessageVo) v.getTag();

                confirmDialog = new CommonDialog(context, new CommonDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {

                        if (message != null) {
                            MessageDataSource dataSource = DataManagerHub.getInstance().getImData().getDataSource(message.cid);
                            if (dataSource != null) {
                                // mark as sending again and resend
                                message.status = 1;
                                // Refreshing after setting status 1 lets the rebind show the
                                // sending progress bar.
                                adapter.notifyDataSetChanged();
                                dataSource.addMessage(message);
                            }
                        }

                    }
                });
                confirmDialog.setDialogTitle(context.getString(com.belrebex.ysx.R.string.if_resend));
                confirmDialog.show();
                break;
            default:
                break;
        }

    }

    @Override
    protected void bindContent(int position, MessageVo msg) {

        if (sceneType == 3) {
            avatar.setNameAndDefault("miliao", R.drawable.masaike);
        } else {
            // In sceneType 3 the avatar gets no click listener.
            avatar.setOnClickListener(this);
            avatar.setOrgUserAvatar(msg.name, msg.sendId);
        }

        sendStatus.setTag(msg);
        sendStatus.setOnClickListener(this);
        // Hidden by default; only a sent feedback message that is not bida shows it again.
        unreadCount.setVisibility(View.GONE);


        switch (msg.status) {
            case 0: // sent
                sendProgress.setVisibility(View.GONE);
                sendStatus.setVisibility(View.GONE);

                if (msg.isNeedBack && !msg.isBida) {
                    unreadCount.setVisibility(View.VISIBLE);
                    boolean isMask = false;//是否需要屏蔽点击事件
                    if (sceneType == 1 || sceneType == 3) {
                        isMask = true;
                    }

                    // The count form is clickable and is used outside chatType 1 unless the scene
                    // is masked. A masked scene still gets the count form when displayMode is
                    // above 2. For example, chatType 2, sceneType 1, displayMode 3 gives the count
                    // form, and displayMode 2 gives plain read/unread words.
                    if (chatType != 1 && (!isMask || displayMode > 2)) {
                        if (msg.unreadCount > 0) {
                            unreadCount.setText(context.getString(com.belrebex.ysx.R.string.unread_count, String.valueOf(msg.unreadCount)));
                        } else {
                            unreadCount.setText(context.getString(com.belrebex.ysx.R.string.all_readed));
                        }
                        unreadCount.setTag(msg);
                        unreadCount.setOnClickListener(this);
                    } else {
                        if (msg.unreadCount > 0) {
                            unreadCount.setText(context.getString(com.belrebex.ysx.R.string.unreaded));
                        } else {
                            unreadCount.setText(context.getString(com.belrebex.ysx.R.string.readed));
                        }
                    }
                }
                break;
            case 1: // sending
                sendStatus.setVisibility(View.GONE);
                sendProgress.setVisibility(View.VISIBLE);
                break;
            // A failed send shows the status icon, which leads to the resend dialog.
            case 2: // failed
                sendProgress.setVisibility(View.GONE);
                sendStatus.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
