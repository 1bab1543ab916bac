/*
 * Binds the compose screen's views from a root view onto MailWriteActivity's fields and clears
 * them again in unbind. Unlike the other bindings here it attaches no listeners, so unbind only
 * nulls fields. The constructor must finish before unbind, which can run just once.
 */
package com.belrebex.mail.activity.detail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.component.widget.textview.EolConvertingEditText;
import com.belrebex.mail.R;
import com.belrebex.mail.other.ItemWriteMailContacts;
import com.belrebex.mail.other.MailWebView;

public class MailWriteActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; a null value marks the bindings as
     * cleared.
     */
    private MailWriteActivity target;

    /**
     * Each findRequiredViewAsType call looks up one id under source and checks the view against
     * the given class, failing with the quoted field name in its message if the id is absent.
     * Every field therefore ends up non-null, or the constructor throws.
     */
    public MailWriteActivity_ViewBinding(MailWriteActivity target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.switchingAccount = Utils.findRequiredViewAsType(source, R.id.switching_account, "field 'switchingAccount'", ToggleButton.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", TextView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
        // The To, Cc and Bcc rows share the ItemWriteMailContacts type and differ only by id, so
        // swapping ids here changes which field holds which recipient row without any type error.
        target.itemMailWriteTo = Utils.findRequiredViewAsType(source, R.id.item_mail_write_to, "field 'itemMailWriteTo'", ItemWriteMailContacts.class);
        target.tvMailWriteCcBcc = Utils.findRequiredViewAsType(source, R.id.tv_mail_write_cc_bcc, "field 'tvMailWriteCcBcc'", TextView.class);
        // Bound as a plain View with findRequiredView because no narrower type is required; the
        // same holds for layoutItemMailWriteTo below.
        target.tvMailWriteCcBccLayout = Utils.findRequiredView(source, R.id.layout_tv_mail_write_cc_bcc, "field 'tvMailWriteCcBccLayout'");
        target.ccbccPeopleSizeTv = Utils.findRequiredViewAsType(source, R.id.cc_bcc_people_size_tv, "field 'ccbccPeopleSizeTv'", TextView.class);
        target.itemMailWriteCc = Utils.findRequiredViewAsType(source, R.id.item_mail_write_cc, "field 'itemMailWriteCc'", ItemWriteMailContacts.class);
        target.itemMailWriteBcc = Utils.findRequiredViewAsType(source, R.id.item_mail_write_bcc, "field 'itemMailWriteBcc'", ItemWriteMailContacts.class);
        target.llMailWriteCcBcc = Utils.findRequiredViewAsType(source, R.id.ll_mail_write_cc_bcc, "field 'llMailWriteCcBcc'", LinearLayout.class);
        target.etMailWriteSubject = Utils.findRequiredViewAsType(source, R.id.et_mail_write_subject, "field 'etMailWriteSubject'", EditText.class);
        target.attachmentImg = Utils.findRequiredViewAsType(source, R.id.attachment_img, "field 'attachmentImg'", TextView.class);
        target.attachmentAdd = Utils.findRequiredViewAsType(source, R.id.attachment_add, "field 'attachmentAdd'", TextView.class);
        target.attachView = Utils.findRequiredViewAsType(source, R.id.tv_mail_detail_attachment_view, "field 'attachView'", LinearLayout.class);
        // Body and signature are both required to be EolConvertingEditText, so a layout that
        // declares either as a plain EditText fails the type check here.
        target.etMailWriteContent = Utils.findRequiredViewAsType(source, R.id.et_mail_write_content, "field 'etMailWriteContent'", EolConvertingEditText.class);
        target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EolConvertingEditText.class);
        // The layout's view for this id must be a MailWebView instance or binding fails.
        target.wvMailWrite = Utils.findRequiredViewAsType(source, R.id.wv_mail_write, "field 'wvMailWrite'", MailWebView.class);
        target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", LinearLayout.class);
        target.switchingAttachment = Utils.findRequiredViewAsType(source, R.id.switching_attachment, "field 'switchingAttachment'", CheckBox.class);
        target.attachmentsTitle = Utils.findRequiredViewAsType(source, R.id.attachments_title, "field 'attachmentsTitle'", RelativeLayout.class);
        target.attachments = Utils.findRequiredViewAsType(source, R.id.attachments, "field 'attachments'", LinearLayout.class);
        target.attachmentCountTitle = Utils.findRequiredViewAsType(source, R.id.attachment_count_title, "field 'attachmentCountTitle'", TextView.class);
        target.tvItemMailWriteTo = Utils.findRequiredViewAsType(source, R.id.tv_item_mail_write_to, "field 'tvItemMailWriteTo'", TextView.class);
        target.layoutItemMailWriteTo = Utils.findRequiredView(source, R.id.layout_item_mail_write_to, "field 'layoutItemMailWriteTo'");
        target.peopleSizeTv = Utils.findRequiredViewAsType(source, R.id.people_size_tv, "field 'peopleSizeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying the target to a local and nulling the field first makes a second call throw
        // instead of clearing again.
        MailWriteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so a field added there needs a
        // matching line in this list or the activity keeps a reference to the old view.
        target.title = null;
        target.switchingAccount = null;
        target.btnRight = null;
        target.topBar = null;
        target.itemMailWriteTo = null;
        target.tvMailWriteCcBcc = null;
        target.tvMailWriteCcBccLayout = null;
        target.ccbccPeopleSizeTv = null;
        target.itemMailWriteCc = null;
        target.itemMailWriteBcc = null;
        target.llMailWriteCcBcc = null;
        target.etMailWriteSubject = null;
        target.attachmentImg = null;
        target.attachmentAdd = null;
        target.attachView = null;
        target.etMailWriteContent = null;
        target.etSignature = null;
        target.wvMailWrite = null;
        target.reply = null;
        target.switchingAttachment = null;
        target.attachmentsTitle = null;
        target.attachments = null;
        target.attachmentCountTitle = null;
        target.tvItemMailWriteTo = null;
        target.layoutItemMailWriteTo = null;
        target.peopleSizeTv = null;
    }
}
