/*
 * Base for incoming message rows. Subclasses inflate their layout, call bindReceiveViews, and call
 * super.bindContent before filling their own content. Binding sets the avatar (a fixed masked one
 * when sceneType is 3), and in chatType 2 it also sets the sender name with any remark and the
 * special-member badge. Tapping the avatar opens PersonDetailActivity with arguments that depend
 * on chatType, except in sceneType 1 or 3 or for special users.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.uban.R;

/**
 * 收到信息
 */
public abstract class ReceiveViewHolder extends BaseMessageHolder {

    protected AvatarImageView avatar;

    protected TextView nameView;
    protected TextView especiallyView;

    public ReceiveViewHolder(Context context) {
        super(context);
    }


    /**
     * bindCommonViews runs first so the shared views exist before this subclass layer adds its
     * own. sceneType is read here, so its value when the view is created decides whether the name
     * is hidden.
     */
    protected void bindReceiveViews(View ret) {
        bindCommonViews(ret);
        avatar = (AvatarImageView) ret.findViewById(R.id.receive_avatar);
        nameView = (TextView) ret.findViewById(R.id.chat_receive_name);
        avatar.setOnClickListener(this);
        avatar.setOnLongClickListener(secondLongClickListener);
        if (sceneType == 3) {
            nameView.setVisibility(View.GONE);
        }
        especiallyView = (TextView) ret.findViewById(R.id.especially);
    }

    @Override
    protected void bindContent(int position, MessageVo msg) {
        if (sceneType == 3) {
            // Masked scene: the sender's real avatar is replaced by a fixed name and drawable.
            avatar.setNameAndDefault("miliao", R.drawable.masaike);
        } else {
            avatar.setOrgUserAvatar(msg.name, msg.sendId);
        }

        // doClick reads the message back from this tag.
        avatar.setTag(msg);

        if (chatType == 2) {
            // The name is shown with the remark in parentheses when one exists. For example, name
            // "Li" with remark "PM" shows "Li(PM)".
            String sendName = DataManagerHub.getInstance().getImData().getSenderRemark(msg.cid, msg.sendId);
            if (!TextUtils.isEmpty(sendName)) {
                nameView.setText(msg.name + "(" + sendName + ")");
            } else {
                nameView.setText(msg.name);
            }
            if (sceneType != 3 && DataManagerHub.getInstance().getEspeciallyData().containsMember(msg.getSendId())) {
                especiallyView.setVisibility(View.VISIBLE);
            } else {
                especiallyView.setVisibility(View.GONE);
            }
        } else {
            // Outside chatType 2 the sender name is never shown.
            nameView.setVisibility(View.GONE);
        }

    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        if (v.getId() == R.id.receive_avatar) {
            MessageVo msg = (MessageVo) v.getTag();
            boolean isMask = false;//是否需要屏蔽点击事件
            // sceneType 1 and 3 suppress avatar navigation.
            if (sceneType == 1 || sceneType == 3) {
                isMask = true;
            }
            if (msg != null && !isMask && !DataManagerHub.getInstance().getImData().isSpecialUser(msg.sendId)) {
                switch (chatType) {
                    case 1:
                        OfficeEvents.onEvent(ClickEvents.chatpartnerContactdetailsClick);
                        String userId = msg.sendId;
                        if (!TextUtils.isEmpty(userId)) {
                            // A "kf" prefix is stripped, so "kf123" becomes "123".
                            if (userId.startsWith("kf")) {
                                userId = userId.substring(2, userId.length());
                            }
                            try {
                                // Long.valueOf only checks that the id is numeric. A non-numeric
                                // id throws, the exception is swallowed, and no page opens.
                                Long.valueOf(userId);
                                PersonDetailActivity.start(context, msg.name, userId, "", ContactSource.SOURCE_TRIB);
                            } catch (Exception e) {
                            }
                        }
                        break;
                    case 2:
                        // The conversation id is parsed as the org id. When no cached group is
                        // found, 0L is passed as the org id.
                        MessageDataSource ds = DataManagerHub.getInstance().getImData().getDataSource(msg.cid);
                        if (ds != null) {
                            long orgId = Long.valueOf(ds.getConversationId());
                            GroupVo group = DataManagerHub.getInstance().getContactsCache().getGroup(orgId);
                            OfficeEvents.onEvent(ClickEvents.chatpartnerContactdetailsClick);
                            PersonDetailActivity.start(context, group != null ? group.orgId : 0L, msg.sendId + "", msg.name, "", ContactSource.SOURCE_TRIB, ds.getChatName());
                        }

                        break;
                    default:
                        break;
                }

            }

        }
    }

}
