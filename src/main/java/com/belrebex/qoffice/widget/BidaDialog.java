/*
 * Shows an incoming chat message as a non-cancelable card dialog with a reply action and an ignore
 * action. onCreate inflates the card, binds its views through ButterKnife and fills the avatar,
 * title, time and a one-line preview from the message. Taps on the reply button or the card body
 * go to the listener's onConfirm, and the ignore button or a quick upward swipe go to onClose.
 * Neither path dismisses the dialog itself, so the listener owns closing it.
 */
package com.belrebex.qoffice.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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

public class BidaDialog extends Dialog {

    private MessageVo message;

    private int chatType;

    /**
     * May be null; taps are then ignored.
     */
    ActionListener listener;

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
     * Shows message as a card of a one-to-one chat when chatType is 1, of a group otherwise;
     * listener gets the reply and the ignore taps.
     */
    protected BidaDialog(Context context, MessageVo message, int chatType, ActionListener listener) {
        super(context);
        this.message = message;
        this.chatType = chatType;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Back and outside taps no longer dismiss it, so only the listener's callbacks end the
        // card.
        setCancelable(false);
        setContentView(R.layout.dialog_bida);
        // Must follow setContentView, since binding looks the views up in the content just set.
        ButterKnife.bind(this);
        // Builds the preview text: an empty prefix for one-to-one chats, the sender name and a
        // colon for groups, then the body.
        String title = "";
        if (chatType == 1) {
            mAvatar.setVisibility(View.VISIBLE);
            mAvatar.setOrgUserAvatar(message.getName(), message.sendId);
            mTitle.setText(message.getName());
        } else {
            mGroupAvatar.setVisibility(View.VISIBLE);
            // Looks the group up by the message's cid; when it is not cached, setAvatar is skipped
            // and the title keeps its layout text.
            GroupVo group = DataManagerHub.getInstance().getContactsCache().getGroup(Long.valueOf(message.cid));
            if (group != null) {
                mGroupAvatar.setAvatar(group);
                mTitle.setText(group.name);
            }
            title = message.getName() + ": ";
        }
        mTime.setText(TimeFormatter.formatDateTime(message.sendTime));
        // Type 1 appends the text body and type 3 a voice placeholder; any other type leaves only
        // the prefix, so a one-to-one card then shows an empty preview.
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
     * Bound to both the reply button and the whole card layout, so a tap anywhere on the card
     * counts as a reply.
     */
    @OnClick({R.id.confirm_tv, R.id.bida_layout})
    void confirm() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * Position and time of the last ACTION_DOWN, read back on ACTION_UP.
     */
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
                // The swipe needs an upward travel of more than 20 dp within 500 ms. At density 2,
                // l is 40 px, so a down at y 300 and an up at y 250 after 200 ms gives 50 > 40 and
                // closes. A non-positive dt, from the wall clock moving backwards, never closes.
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
     * Also reached from the upward swipe in onTouchEvent.
     */
    @OnClick(R.id.cancel_tv)
    void close() {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Receives the card's two outcomes; the implementer decides whether to dismiss.
     */
    public interface ActionListener {
        void onConfirm();

        void onClose();
    }
}
