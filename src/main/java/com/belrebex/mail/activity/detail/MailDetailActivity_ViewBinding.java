/*
 * Binds MailDetailActivity's view fields to views found by id under a source view, then clears
 * them. The constructor looks up each id with Butterknife's Utils, which throws
 * IllegalStateException when a view is missing or of the wrong type, and stores the result in the
 * matching target field. unbind nulls the same fields and forgets the target, so it can run once;
 * a second call throws.
 */
package com.belrebex.mail.activity.detail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.scrollview.ScrollListView;
import com.belrebex.mail.R;
import com.belrebex.mail.other.MailWebView;
import com.belrebex.mail.other.NonLockingScrollView;

public class MailDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which is how a second unbind is detected.
     */
    private MailDetailActivity target;

    public MailDetailActivity_ViewBinding(MailDetailActivity target, View source) {
        this.target = target;

        // findRequiredView leaves the result as View for fields that need no cast; the description
        // string names the field in the error raised when the id is absent.
        target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
        // The AsType variant also casts to the given class, and its error names that class if the
        // view found has another type.
        target.progressMail = Utils.findRequiredViewAsType(source, R.id.progressMail, "field 'progressMail'", ProgressBar.class);
        target.tvMailDetailSubject = Utils.findRequiredViewAsType(source, R.id.tv_mail_detail_subject, "field 'tvMailDetailSubject'", TextView.class);
        target.tvMailDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_mail_detail_time, "field 'tvMailDetailTime'", TextView.class);
        target.tvMailDetailAttachmentTop = Utils.findRequiredViewAsType(source, R.id.tv_mail_detail_attachment_top, "field 'tvMailDetailAttachmentTop'", TextView.class);
        target.tvMailDetailAttachmentTopFont = Utils.findRequiredViewAsType(source, R.id.tv_mail_detail_attachment_top_font, "field 'tvMailDetailAttachmentTopFont'", FontIcon.class);
        target.tvMailDetailSend = Utils.findRequiredViewAsType(source, R.id.tv_mail_detail_send, "field 'tvMailDetailSend'", TextView.class);
        target.tvMailDetailAllPeople = Utils.findRequiredViewAsType(source, R.id.tv_mail_detail_all_people, "field 'tvMailDetailAllPeople'", TextView.class);
        // The web view and scroll view are bound as app classes, so the layout must hold those
        // types, or subclasses of them, at these ids.
        target.mailDetailWebview = Utils.findRequiredViewAsType(source, R.id.mail_detail_webview, "field 'mailDetailWebview'", MailWebView.class);
        target.tvMailDetailAttachmentBottom = Utils.findRequiredViewAsType(source, R.id.tv_mail_detail_attachment_bottom, "field 'tvMailDetailAttachmentBottom'", TextView.class);
        target.lvMailDetailAttachment = Utils.findRequiredViewAsType(source, R.id.lv_mail_detail_attachment, "field 'lvMailDetailAttachment'", ScrollListView.class);
        target.llAttachment = Utils.findRequiredViewAsType(source, R.id.ll_attachment, "field 'llAttachment'", LinearLayout.class);
        target.detailScrollview = Utils.findRequiredViewAsType(source, R.id.detail_scrollview, "field 'detailScrollview'", NonLockingScrollView.class);
        target.etMailDetailRestore = Utils.findRequiredViewAsType(source, R.id.et_mail_detail_restore, "field 'etMailDetailRestore'", EditText.class);
        target.quickSend = Utils.findRequiredViewAsType(source, R.id.quick_send, "field 'quickSend'", Button.class);
        // These plain views, including the action and bar items, are bound as View without a cast.
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        target.webViewDivider = Utils.findRequiredView(source, R.id.webview_divider, "field 'webViewDivider'");
        target.actionChat = Utils.findRequiredView(source, R.id.action_chat, "field 'actionChat'");
        target.actionYouban = Utils.findRequiredView(source, R.id.action_youban, "field 'actionYouban'");
        target.barReplyQuick = Utils.findRequiredView(source, R.id.reply_quick, "field 'barReplyQuick'");
        target.barSetUnread = Utils.findRequiredView(source, R.id.set_unread, "field 'barSetUnread'");
        target.barReplyOrForward = Utils.findRequiredView(source, R.id.reply_or_forward, "field 'barReplyOrForward'");
        target.barDeleteMail = Utils.findRequiredView(source, R.id.delete_mail, "field 'barDeleteMail'");
        // The description text repeats each target field name as written, underscores included, so
        // errors point at the right field.
        target.schedule_mail = Utils.findRequiredView(source, R.id.schedule_mail, "field 'schedule_mail'");
        target.tv_mail_detail_star = Utils.findRequiredViewAsType(source, R.id.tv_mail_detail_star, "field 'tv_mail_detail_star'", ImageView.class);
        target.nextMail = Utils.findRequiredViewAsType(source, R.id.nextMail, "field 'nextMail'", FontIcon.class);
        target.fontMail = Utils.findRequiredViewAsType(source, R.id.fontMail, "field 'fontMail'", FontIcon.class);
    }

    @Override
    public void unbind() {
        MailDetailActivity target = this.target;
        // Nulling this.target right after the check makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity keeps no view
        // references after unbind; a field added above needs a matching line here.
        target.topBar = null;
        target.progressMail = null;
        target.tvMailDetailSubject = null;
        target.tvMailDetailTime = null;
        target.tvMailDetailAttachmentTop = null;
        target.tvMailDetailAttachmentTopFont = null;
        target.tvMailDetailSend = null;
        target.tvMailDetailAllPeople = null;
        target.mailDetailWebview = null;
        target.tvMailDetailAttachmentBottom = null;
        target.lvMailDetailAttachment = null;
        target.llAttachment = null;
        target.detailScrollview = null;
        target.etMailDetailRestore = null;
        target.quickSend = null;
        target.bottomLine = null;
        target.webViewDivider = null;
        target.actionChat = null;
        target.actionYouban = null;
        target.barReplyQuick = null;
        target.barSetUnread = null;
        target.barReplyOrForward = null;
        target.barDeleteMail = null;
        target.schedule_mail = null;
        target.tv_mail_detail_star = null;
        target.nextMail = null;
        target.fontMail = null;
    }
}
