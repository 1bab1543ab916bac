/*
 * Shows the same message card as BidaDialog, but as a LinearLayout that can sit inside another
 * view hierarchy. The constructor inflates the shared card layout into itself, binds its views and
 * fills the avatar, title, time and preview from the message. Reply and card taps call the
 * listener's onConfirm, and the ignore button or a quick upward swipe call onClose. The listener
 * is set after construction through setOnConfirmListener and reuses BidaDialog's callback
 * interface.
 */
package com.belrebex.qoffice.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.ysx.R;

public class BidaView extends LinearLayout {
    /**
     * Null until setOnConfirmListener is called; taps before that do nothing.
     */
    BidaDialog.ActionListener listener;

    public void setOnConfirmListener(BidaDialog.ActionListener listener) {
        this.listener = listener;
    }

    @BindView(R.id.avatar)
    AvatarImageView mAvatar;
    @BindView(R.id.group_avatar)
    GroupAvatarItemView mGroupAvatar;
    @BindView(com.belrebex.uban.R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.title_icon)
    TextView mTitleIcon;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.cancel_tv)
    TextView mCancelView;
    @BindView(com.belrebex.mail.R.id.confirm_tv)
    TextView mConformView;

    /**
     * chatType 1 builds a one-to-one card; any other value builds a group card.
     */
    public BidaView(Context context, MessageVo message, int chatType) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the layout's root a child of this LinearLayout, which
        // ButterKnife then searches.
        inflater.inflate(R.layout.dialog_bida, this);
        ButterKnife.bind(this);
        String title = "";
        if (chatType == 1) {
            mAvatar.setVisibility(View.VISIBLE);
            mAvatar.setOrgUserAvatar(message.getName(), message.sendId);
            mTitle.setText(message.getName());
        } else {
            mGroupAvatar.setVisibility(View.VISIBLE);
            // An uncached group leaves the avatar unset and the title at its layout text.
            GroupVo group = DataManagerHub.getInstance().getContactsCache().getGroup(Long.valueOf(message.cid));
            if (group != null) {
                mGroupAvatar.setAvatar(group);
                mTitle.setText(group.name);
            }
            // Group previews start with the sender name, so a type 1 message with content hello
            // reads "<sender>: hello".
            title = message.getName() + ": ";
        }
        mTime.setText(TimeFormatter.formatDateTime(message.sendTime));
        // Types other than 1 and 3 add nothing, so a one-to-one preview of such a message is
        // empty.
        if (message.getType() == 1) {
            title += message.content;
        } else if (message.getType() == 3) {
            title += "[语音消息]";
        }
        mContent.setText(title);
        mConformView.setText(R.string.reply);
        mCancelView.setText(R.string.mail_dialog_ignore);
        mTitleIcon.setText(R.string.icon_font_bidaxiaoxi_mian);
        mTitleText.setText(R.string.chat_bida);
    }

    /**
     * Both the reply button and the card body lead here.
     */
    @OnClick({R.id.confirm_tv, R.id.bida_layout})
    void confirm() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private int downY;
    private int downX;
    private long downTime;

    // A quick upward swipe dismisses the card
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                downTime = System.currentTimeMillis();
                break;
            }
            case MotionEvent.ACTION_UP:
                // Closes only on an upward travel of more than 20 dp within 500 ms: at density 3,
                // l is 60 px, and a 70 px swipe in 300 ms closes.
                int l = AppUtils.dpToPx(getContext(), 20);
                long dt = System.currentTimeMillis() - downTime;
                if (dt > 0 && dt < 500 && downY - y > l) {
                    close();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Reached from the ignore button and from the swipe in onTouchEvent; the view does not remove
     * itself.
     */
    @OnClick(R.id.cancel_tv)
    void close() {
        if (listener != null) {
            listener.onClose();
        }
    }


}
