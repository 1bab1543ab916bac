/*
 * Binds ChatDetailActivity's view fields and click handlers to views found in an inflated layout,
 * and undoes that binding on request. The constructor looks up each required id under the source
 * view, casts it where the field has a narrower type, stores it on the activity, and for clickable
 * ids attaches a debouncing listener that forwards to an activity method. It also keeps its own
 * reference to every view that received a listener. That lets unbind detach those listeners after
 * it has nulled the activity's fields. The constructor runs once before unbind, and unbind may run
 * only once.
 */
package com.belrebex.qoffice.biz.im;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.widget.fonticon.FontIconTextView;
import com.belrebex.base.core.widget.fonticon.FontIconWidget;
import com.belrebex.base.core.widget.refreshlist.PullToRefreshListView;
import com.belrebex.component.widget.rollviewpager.hintview.CommonHintView;
import com.belrebex.core.widget.ChatBgView;
import com.belrebex.core.widget.inputbar.ChatVoiceView;
import com.belrebex.core.widget.inputbar.SmileBar;
import com.belrebex.uban.R;

/**
 * Implements Unbinder so the owner can release all bound views through one unbind call; the
 * instance holds the activity until then and drops it on unbind.
 */
public class ChatDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields receive the views; it becomes null in unbind, which is also how a
     * second unbind call is detected.
     */
    private ChatDetailActivity target;

    /**
     * This and the following View fields hold each view that got a click listener, including ones
     * with no matching activity field, so unbind can still reach them after the activity's own
     * fields are cleared.
     */
    private View setIconView;

    private View backView;

    private View detailRightView;

    private View phoneView;

    private View securityView;

    private View unreadSelectView;

    private View replyCloseView;

    private View sendMailView;

    private View shareCancelView;

    private View noticeCloseView;

    private View noticeTitleLayoutView;

    /**
     * Runs every lookup in order against source; Utils.findRequiredView throws an exception naming
     * the quoted field or method when an id is absent, so one missing view stops the binding with
     * the earlier fields already assigned.
     */
    public ChatDetailActivity_ViewBinding(final ChatDetailActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first so the same reference can be both cast into the
        // ImageView field and kept for the listener; the quoted text only appears in the error
        // message.
        view = Utils.findRequiredView(source, R.id.set_icon, "field 'setIcon' and method 'onViewClicked'");
        target.setIcon = Utils.castView(view, R.id.set_icon, "field 'setIcon'", ImageView.class);
        setIconView = view;
        // The set_icon view forwards to clickRight, the same method the chat_detail_right view
        // calls below, so both ids trigger one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRight();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onBackClick'");
        // mBack is a plain View field, so the found view is stored without a cast.
        target.mBack = view;
        backView = view;
        // DebouncingOnClickListener calls doClick instead of onClick and ignores a further click
        // on any debounced view until the main thread has finished with the current one, so a
        // quick double tap reaches onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        // findRequiredViewAsType combines lookup and type check in one call and is used for fields
        // that get no listener.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        // Fields typed as plain View use findRequiredView alone, with no cast.
        target.mMiView = Utils.findRequiredView(source, R.id.chat_mi_image, "field 'mMiView'");
        target.mAddLayout = Utils.findRequiredView(source, R.id.chat_detail_gridview, "field 'mAddLayout'");
        target.mHintView = Utils.findRequiredViewAsType(source, R.id.chv_hint, "field 'mHintView'", CommonHintView.class);
        target.mAddViewPage = Utils.findRequiredViewAsType(source, R.id.chat_add_viewpage, "field 'mAddViewPage'", ViewPager.class);
        target.mFaceLayout = Utils.findRequiredView(source, R.id.chat_smile_layout, "field 'mFaceLayout'");
        target.mFaceViewPage = Utils.findRequiredViewAsType(source, R.id.chat_smile_viewpage, "field 'mFaceViewPage'", ViewPager.class);
        target.mHintSmile = Utils.findRequiredViewAsType(source, R.id.chv_smile, "field 'mHintSmile'", CommonHintView.class);
        target.ll_pic_shortcut = Utils.findRequiredViewAsType(source, R.id.ll_chat_detail_pic_shortcut, "field 'll_pic_shortcut'", LinearLayout.class);
        target.im_pic_shortcut = Utils.findRequiredViewAsType(source, R.id.im_chat_detail_pic_shortcut, "field 'im_pic_shortcut'", SimpleDraweeView.class);
        target.mPanelLy = Utils.findRequiredViewAsType(source, R.id.cd_switchlayout, "field 'mPanelLy'", KPSwitchPanelLinearLayout.class);
        target.mPullRefreshListView = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'mPullRefreshListView'", PullToRefreshListView.class);
        // Each clickable field follows the same steps: find, cast to the field's widget type,
        // remember the view in a private field, then attach the listener, so unbind can detach it
        // later.
        view = Utils.findRequiredView(source, R.id.chat_detail_right, "field 'mDetailView' and method 'clickRight'");
        target.mDetailView = Utils.castView(view, R.id.chat_detail_right, "field 'mDetailView'", FontIconTextView.class);
        detailRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRight();
            }
        });
        // clickPhone, clickSecurity, clickUnread, replyClose and clickNoticeClose follow the same
        // pattern below, each id mapped to exactly one activity method.
        view = Utils.findRequiredView(source, R.id.chat_detail_phone, "field 'mPhoneView' and method 'clickPhone'");
        target.mPhoneView = Utils.castView(view, R.id.chat_detail_phone, "field 'mPhoneView'", FontIconTextView.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_detail_security, "field 'mSecurityView' and method 'clickSecurity'");
        target.mSecurityView = Utils.castView(view, R.id.chat_detail_security, "field 'mSecurityView'", FontIconTextView.class);
        securityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSecurity();
            }
        });
        target.mSmileBar = Utils.findRequiredViewAsType(source, R.id.smileBar, "field 'mSmileBar'", SmileBar.class);
        view = Utils.findRequiredView(source, R.id.unread_select, "field 'mNewChatTextView' and method 'clickUnread'");
        target.mNewChatTextView = Utils.castView(view, R.id.unread_select, "field 'mNewChatTextView'", TextView.class);
        unreadSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUnread();
            }
        });
        target.mailLayout = Utils.findRequiredView(source, R.id.mail_layout, "field 'mailLayout'");
        target.mailSubjectTV = Utils.findRequiredViewAsType(source, R.id.tv_mail_subject, "field 'mailSubjectTV'", TextView.class);
        target.mailContentTV = Utils.findRequiredViewAsType(source, R.id.tv_mail_content, "field 'mailContentTV'", TextView.class);
        target.mReplyLayout = Utils.findRequiredView(source, R.id.reply_layout, "field 'mReplyLayout'");
        target.mReplyText = Utils.findRequiredViewAsType(source, R.id.reply_text, "field 'mReplyText'", TextView.class);
        target.mReplyDivide = Utils.findRequiredView(source, R.id.reply_divide, "field 'mReplyDivide'");
        view = Utils.findRequiredView(source, R.id.reply_close, "field 'mReplyClose' and method 'replyClose'");
        target.mReplyClose = Utils.castView(view, R.id.reply_close, "field 'mReplyClose'", FontIconWidget.class);
        replyCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.replyClose();
            }
        });
        target.mMaskView = Utils.findRequiredViewAsType(source, R.id.water, "field 'mMaskView'", ChatBgView.class);
        // This id comes from the other R class, named in full, rather than the R imported at the
        // top; it must still resolve to a view inside source.
        target.memberStatus = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.sub_title, "field 'memberStatus'", TextView.class);
        target.mRecorderLayout = Utils.findRequiredView(source, R.id.recorder_layout, "field 'mRecorderLayout'");
        target.mDeleteIcon = Utils.findRequiredViewAsType(source, R.id.recorder_delete, "field 'mDeleteIcon'", TextView.class);
        target.mStateView = Utils.findRequiredViewAsType(source, R.id.recorder_text, "field 'mStateView'", TextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.recorder_time, "field 'mTimeView'", TextView.class);
        target.mVoiceView = Utils.findRequiredViewAsType(source, R.id.recorder_voice, "field 'mVoiceView'", ChatVoiceView.class);
        target.mZanImage = Utils.findRequiredViewAsType(source, R.id.zan_image, "field 'mZanImage'", ImageView.class);
        target.mNoticeLayout = Utils.findRequiredView(source, R.id.notice_layout, "field 'mNoticeLayout'");
        target.mNoticeTitleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mNoticeTitleContent'", TextView.class);
        target.mNoticeContent = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'mNoticeContent'", TextView.class);
        target.mNoticeIcon = Utils.findRequiredViewAsType(source, R.id.notice_icon, "field 'mNoticeIcon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.notice_close, "field 'mNoticeCloce' and method 'clickNoticeClose'");
        target.mNoticeCloce = Utils.castView(view, R.id.notice_close, "field 'mNoticeCloce'", TextView.class);
        noticeCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNoticeClose();
            }
        });
        target.mNoticeTitleIcon = Utils.findRequiredViewAsType(source, R.id.notice_title_icon, "field 'mNoticeTitleIcon'", TextView.class);
        target.mNoticeTitleName = Utils.findRequiredView(source, R.id.notice_title_name, "field 'mNoticeTitleName'");
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        target.birthAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_birthday, "field 'birthAnimationView'", LottieAnimationView.class);
        // Views bound only for a click have no activity field; they are kept in a private field
        // solely so unbind can remove their listener.
        view = Utils.findRequiredView(source, R.id.tv_send_mail, "method 'sendMail'");
        sendMailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendMail();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_cancel, "method 'cancleShareMail'");
        shareCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancleShareMail();
            }
        });
        view = Utils.findRequiredView(source, R.id.notice_title_layout, "method 'clickNoticeTitle'");
        noticeTitleLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNoticeTitle();
            }
        });
    }

    /**
     * Clears the activity's view fields first, then detaches and drops every listener registered
     * in the constructor, so the activity no longer holds the views and the views no longer hold
     * the activity through the listeners' captured target.
     */
    @Override
    public void unbind() {
        ChatDetailActivity target = this.target;
        // A null target means unbind already ran; throwing here makes a repeated call fail with a
        // clear message instead of reaching the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below so that any later call trips the guard above.
        this.target = null;

        // Every field assigned in the constructor is reset here; a field added to the constructor
        // needs a matching line in this list.
        target.setIcon = null;
        target.mBack = null;
        target.mTitleView = null;
        target.mMiView = null;
        target.mAddLayout = null;
        target.mHintView = null;
        target.mAddViewPage = null;
        target.mFaceLayout = null;
        target.mFaceViewPage = null;
        target.mHintSmile = null;
        target.ll_pic_shortcut = null;
        target.im_pic_shortcut = null;
        target.mPanelLy = null;
        target.mPullRefreshListView = null;
        target.mDetailView = null;
        target.mPhoneView = null;
        target.mSecurityView = null;
        target.mSmileBar = null;
        target.mNewChatTextView = null;
        target.mailLayout = null;
        target.mailSubjectTV = null;
        target.mailContentTV = null;
        target.mReplyLayout = null;
        target.mReplyText = null;
        target.mReplyDivide = null;
        target.mReplyClose = null;
        target.mMaskView = null;
        target.memberStatus = null;
        target.mRecorderLayout = null;
        target.mDeleteIcon = null;
        target.mStateView = null;
        target.mTimeView = null;
        target.mVoiceView = null;
        target.mZanImage = null;
        target.mNoticeLayout = null;
        target.mNoticeTitleContent = null;
        target.mNoticeContent = null;
        target.mNoticeIcon = null;
        target.mNoticeCloce = null;
        target.mNoticeTitleIcon = null;
        target.mNoticeTitleName = null;
        target.animationView = null;
        target.birthAnimationView = null;

        // Listeners are removed before the references are dropped, since nulling the private field
        // alone would leave the listener, and the activity it captures, attached to the view.
        setIconView.setOnClickListener(null);
        setIconView = null;
        backView.setOnClickListener(null);
        backView = null;
        detailRightView.setOnClickListener(null);
        detailRightView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        securityView.setOnClickListener(null);
        securityView = null;
        unreadSelectView.setOnClickListener(null);
        unreadSelectView = null;
        replyCloseView.setOnClickListener(null);
        replyCloseView = null;
        noticeCloseView.setOnClickListener(null);
        noticeCloseView = null;
        sendMailView.setOnClickListener(null);
        sendMailView = null;
        shareCancelView.setOnClickListener(null);
        shareCancelView = null;
        noticeTitleLayoutView.setOnClickListener(null);
        noticeTitleLayoutView = null;
    }
}
