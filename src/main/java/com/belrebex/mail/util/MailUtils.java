/*
 * Static helpers for the mail screens. They look up server settings for a domain in an XML
 * resource and turn folder names and exception messages into numeric codes, which other helpers
 * here map to icons, display strings, toasts, dialogs and send-failure flags. They also build
 * display strings for senders and recipients and compose the quoted part of replies as plain text
 * or HTML, where buildHtmlQuote depends on wrapHtmlBody and both quote builders pass addresses
 * through resolveAddresses and then formatAddresses. No state is kept between calls, but many
 * methods read resources through AppContext's application or the MailManager singleton.
 */
package com.belrebex.mail.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;
import android.widget.TextView;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.AuthenticationFailedException;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.Message.RecipientType;
import com.fsck.k9.mail.MessagingException;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.belrebex.base.core.model.MailShareVO;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.mail.Account;
import com.belrebex.mail.R;
import com.belrebex.mail.activity.detail.MailSelectMemberActivity;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.mail.activity.detail.MailWriteActivity.QuoteStyle;
import com.belrebex.mail.activity.setup.LoginForMailActivity;
import com.belrebex.mail.helper.EmailUtils;
import com.belrebex.mail.compose.MailDraft;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.store.MailMessage;
import com.belrebex.mail.vo.SwitchBean;
import com.belrebex.router.api.ActivityRouter;
import com.belrebex.router.api.ChatConstants;
import com.belrebex.router.model.IUserVo;

import java.io.Serializable;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

public class MailUtils {

	/**
	 * 根据邮箱自动匹配邮箱类型
	 * 
	 * @param context
	 * @param mailbox
	 *            邮箱
	 * @return 匹配不成功则返回null
	 */
	public static ProviderConfig findProvider(Context context, String mailbox) {
		// Scans the providers XML in one pass. A matching provider start tag creates the config,
		// the incoming and outgoing tags after it fill it in, and that provider's end tag returns
		// it. The argument is compared case-insensitively with the domain attribute, so a full
		// address matches only if some domain attribute equals it; the part after '@' from
		// splitEmail is what can match a domain entry.
		ProviderConfig provider = null;
		try {
			XmlResourceParser xml = context.getResources().getXml(R.xml.providers);
			int xmlEventType;
			while ((xmlEventType = xml.next()) != XmlResourceParser.END_DOCUMENT) {
				// Incoming and outgoing tags are used only while provider is non-null, so those
				// inside non-matching provider blocks are skipped.
				if (xmlEventType == XmlResourceParser.START_TAG
						&& "provider".equals(xml.getName())
						&& mailbox.equalsIgnoreCase(getXmlAttribute(context,
								xml, "domain"))) {
					provider = new ProviderConfig();
					provider.id = getXmlAttribute(context, xml, "id");
					provider.label = getXmlAttribute(context, xml, "label");
					provider.domain = getXmlAttribute(context, xml, "domain");
				} else if (xmlEventType == XmlResourceParser.START_TAG
						&& "incoming".equals(xml.getName()) && provider != null) {
					provider.incomingUri = new URI(getXmlAttribute(context,
							xml, "uri"));
					provider.incomingUsername = getXmlAttribute(context, xml,
							"username");
				} else if (xmlEventType == XmlResourceParser.START_TAG
						&& "outgoing".equals(xml.getName()) && provider != null) {
					provider.outgoingUri = new URI(getXmlAttribute(context,
							xml, "uri"));
					provider.outgoingUsername = getXmlAttribute(context, xml,
							"username");
				} else if (xmlEventType == XmlResourceParser.END_TAG
						&& "provider".equals(xml.getName()) && provider != null) {
					return provider;
				}
			}
		} catch (Exception e) {
		}

		// Reached when no provider matched and also when parsing or a malformed URI throws, so a
		// caller gets null in both cases and cannot tell them apart.
		return null;
	}

	public static String getXmlAttribute(Context context, XmlResourceParser xml, String name) {
		// An attribute written as a resource reference has a non-zero id and is resolved through
		// the context. A literal value gives 0 and is returned as written, or null if the
		// attribute is absent.
		int resId = xml.getAttributeResourceValue(null, name, 0);
		if (resId == 0) return xml.getAttributeValue(null, name);
		else return context.getString(resId);
	}

	public static String[] splitEmail(String email){
		String names[] = new String[2];
	    // String.split keeps extra parts and drops trailing empty ones, so "a@b" gives ["a","b"],
	    // "abc" and "a@" give their local part plus "", "a@b@c" gives ["a","b"] and "" gives
	    // ["",""]. A null email throws.
	    String fullName[] = email.split("@");

	    names[0] = fullName.length > 0 ? fullName[0] : "";
	    names[1] = fullName.length > 1 ? fullName[1] : "";

	    return names;
	}

	public static int getMailProviderType(String mail) {
		Resources resources = AppContext.getApplication().getResources();

		// -1 means no known provider; this is also what getProviderIconRes falls back on.
		int type = -1;

		if (resources.getString(R.string.mail_outlook).equals(mail)
				|| mail.contains("live.com")) {
			type = 5;
		} else if (resources.getString(R.string.mail_qq).equals(mail)
				|| mail.contains("qq.com")) {
			type = 1;
		} else if (resources.getString(R.string.mail_163).equals(mail)
				|| mail.contains("163.com")) {
			type = 3;
		} else if (resources.getString(R.string.mail_126).equals(mail)
				|| mail.contains("126.com")) {
			type = 4;
		} else if (resources.getString(R.string.mail_139).equals(mail)
				|| mail.contains("139.com")) {
			type = 6;
		}

		return type;
	}

	public static int getProviderIconRes(String mail) {
		// The default drawable covers -1 and any code that has no case.
		int res = R.drawable.mail_ic_login_default;
		int type = getMailProviderType(mail);

		switch (type) {
			case 5:
				res = R.drawable.mail_ic_set_outlook;
				break;
			case 1:
				res = R.drawable.mail_ic_login_qq;
				break;
			case 3:
				res = R.drawable.mail_ic_login_wangyi;
				break;
			case 4:
				res = R.drawable.mail_ic_login_wangyis;
				break;
			case 6:
				res = R.drawable.mail_ic_set_cmcc;
				break;
			default:
				break;
			}

			return res;
	}

	public static void setFolderName(TextView view, String folderName) {
		// Lowercasing makes matching case-insensitive but also lowercases the fallback text. For
		// example "INBOX/Work" is shown as "work" once "inbox/" is stripped, provided the
		// orther_folder string does not occur in it.
		folderName = folderName.toLowerCase();

		if (folderName.equals("inbox")) { // 收件箱
			view.setText(R.string.mail_inbox);
		} else if (folderName.equals("sent messages") || folderName.equals("sent")) { // 已发送
			view.setText(R.string.mail_send_msg);
		} else if (folderName.equals("deleted") || folderName.equals("deleted messages")) { // 已删除
			view.setText(R.string.mail_deleted);
		} else if (folderName.equals("junk")) { // 垃圾邮件
			view.setText(R.string.mail_junk);
		} else if (folderName.equals("drafts")) { // 草稿箱
			view.setText(R.string.mail_drafts);
		} else if (folderName.equals("Outbox".toLowerCase())) { // 待发送
			view.setText(R.string.mail_wait_send);
		} else {
			// Unknown names are shown with every occurrence of the orther_folder string and of
			// "inbox/" removed.
			view.setText(folderName.replace(
					AppContext.getApplication().getString(R.string.orther_folder), "").replace("inbox/", ""));
		}
	}

	public static int getFolderType(String folderName) {
		// Per the inline comments, 1 is inbox, 2 sent, 3 deleted, 4 junk, 5 drafts, 6 outbox, 7
		// starred and -1 anything else. Each branch accepts both the server name and the display
		// string, so a name already converted by setFolderName maps to the same type.
		int type = -1;
		Resources resources = AppContext.getApplication().getResources();

		// Only the argument is lowercased; the resource strings are compared exactly as stored.
		folderName = folderName.toLowerCase();
		if (folderName.equals("inbox") || folderName.equals(resources.getString(R.string.mail_inbox))) { // 收件箱

			type = 1;
		} else if (folderName.equals("sent messages") || folderName.equals("sent")
				|| folderName.equals(resources.getString(R.string.mail_send_msg))) { // 已发送

			type = 2;
		} else if (folderName.equals("deleted") || folderName.equals("deleted messages")
				|| folderName.equals(resources.getString(R.string.mail_deleted))) { // 已删除

			type = 3;
		} else if (folderName.equals("junk") || folderName.equals(resources.getString(R.string.mail_junk))) { // 垃圾邮件

			type = 4;
		} else if (folderName.equals("drafts") || folderName.equals(resources.getString(R.string.mail_drafts))) { // 草稿箱

			type = 5;
		} else if (folderName.equals("Outbox".toLowerCase()) || folderName.equals(resources.getString(R.string.mail_wait_send))) { // 待发送

			type = 6;
		} else if (folderName.equals(resources.getString(R.string.mail_flag_box))
				|| folderName.equals(resources.getString(R.string.mail_all_flag))) { // 星标

			// Starred has no server name here and matches only its two display strings.
			type = 7;
		} else {
			type = -1;
		}

		return type;
	}

	public static int getFolderIconRes(String folderName) {
		// The results are string resource ids, not drawables. Types without a branch, including
		// -1, keep this default.
		int res = R.string.icon_font_wenjian;

		int type = getFolderType(folderName);

		if (type == 1) {
			res = R.string.icon_font_fayoujian;
		} else if (type == 2) {
			res = R.string.icon_font_wofachude;
		} else if (type == 5) {
			res = R.string.icon_font_caogaoxiang;
		} else if (type == 4) {
			res = R.string.icon_font_lajiyoujian;
		} else if (type == 3) {
			res = R.string.icon_font_yishanchu;
		} else if (type == 6) {
			res = R.string.icon_font_daifasong;
		} else if (type == 7) {
			res = R.string.icon_font_xingbiao;
		}

		return res;
	}

	public static void setSpecialFolderNames(Account account) {
		Resources resources = AppContext.getApplication().getResources();

		// Overwrites six special-folder names on the given account with the app's resource
		// strings, replacing whatever was set before.
		account.setDraftsFolderName(resources.getString(R.string.special_mailbox_name_drafts));
		account.setTrashFolderName(resources.getString(R.string.special_mailbox_name_trash));
		account.setArchiveFolderName(resources.getString(R.string.special_mailbox_name_archive));
		account.setSpamFolderName(resources.getString(R.string.special_mailbox_name_spam));
		account.setDeletedFolderName(resources.getString(R.string.special_mailbox_name_deleted));
		account.setSentFolderName(resources.getString(R.string.special_mailbox_name_sent));
	}

	public static int getErrorType(Throwable throwable) {
		String error = throwable.getMessage();
		// A null or empty message returns -1 before the network check, so a failure with no
		// message is -1 even when offline.
		if (TextUtils.isEmpty(error)) return -1;

		int errorType = -1;

		// The network check runs first, so any failure with a message gives 3 while offline. After
		// that the substring checks decide: 1 login failed, 2 connection, 3 I/O, 4 login refused
		// as unsafe, 5 app password needed, and -1 when nothing matches.
		if (!AppUtils.isNetworkAvailable()) {
			errorType = 3;
		} else if (error.contains("Unable to open connection to SMTP server")
				|| error.contains("Cannot connect to host")
				|| error.contains("Unable to get IMAP prefix")) {
			errorType = 2;
		} else if (error.contains("Command: *sensitive*; response: #2# [NO")
				|| error.contains("AUTH PLAIN failed")
				|| error.contains("AuthenticationFailedException")) {
			errorType = 1;
		} else if (error.contains("IO Error")) {
			errorType = 3;
		} else if (error.contains("Unable to open connection to POP server")) {
			errorType = 2;
		} else if (error.contains("Unable to connect")) {
			errorType = 2;
		} else if (error.contains("NO, SELECT The login is not safe! Please update your mail client")) {
			errorType = 4;
		} else if (throwable instanceof AuthenticationFailedException) {
			if (error.contains("Please using app password to login")) {
				errorType = 5;
			} else {
				errorType = 1;
			}
		}

		return errorType;
	}

	public static void showConnectionError(Context context, int errorType) {
		// The default covers -1 and unknown codes with the connection error, and code 4 shows the
		// same text. The -1000 case is not among getErrorType's results.
		int res = R.string.mail_connection_error;
		switch (errorType) {
		case 2:
			res = R.string.mail_connection_error;
			break;
		case 1:
			res = R.string.mail_login_error;
			break;
		case 3:
			res = R.string.mail_net_work_error;
			break;
		case 4:
			res = R.string.mail_connection_error;
			break;
		case -1000:
			res = R.string.mail_config_error;
			break;
		case 5:
			res = R.string.mail_login_error_wx;
			break;
		}
		ToastUtils.showToastRes(context, res);
	}

	public static Flag getSendFailFlag(Throwable throwable) {
		// Only codes 2 and 1 map to flags. Network (3), unsafe login (4), app password (5) and
		// unknown (-1) return null, which callers must handle.
		Flag flag = null;
		switch (MailUtils.getErrorType(throwable)) {
			case 2:
				flag = Flag.X_SEND_FAILED_FOR_NET_ERROR;
				break;
			case 1:
				flag = Flag.X_SEND_FAILED_FOR_AUTH_ERROR;
				break;
		}
		return flag;
	}

	public static String[] getSenderNameAndUid(MailMessage mailMessage) {
		// Both entries stay null when the message has no sender.
		String[] namesAndUid = new String[2];

		if (mailMessage.getFrom() != null && mailMessage.getFrom().length > 0){
                        // Only the first From address is considered.
                        Address contact = MailManager.getInstance().resolvePersonalName(mailMessage.getFrom()[0]);
			// The resolved contact is used only when it has an address. Its empty name falls back
			// to the raw From address, and only this path fills the uid, so otherwise entry 1
			// stays null.
			if (contact != null && !TextUtils.isEmpty(contact.getAddress())){
				namesAndUid[0] = contact.getPersonal();
				if (TextUtils.isEmpty(namesAndUid[0])){
					namesAndUid[0] = mailMessage.getFrom()[0].getAddress();
				}
				namesAndUid[1] = contact.getUid();
			} else {
				namesAndUid[0] = mailMessage.getFrom()[0].getPersonal();
				if (TextUtils.isEmpty(namesAndUid[0])){
					namesAndUid[0] = mailMessage.getFrom()[0].getAddress();
				}
			}
		}

		return namesAndUid;
	}

	public static String[] getRecipientNamesAndUid(MailMessage mailMessage) {
		// Starts with empty strings, so a message without recipients gives ["",""], unlike the
		// null entries of getSenderNameAndUid.
		String[] namesAndUid = {"", ""};

		ArrayList<Address> allRecipients = new ArrayList<Address>();
		// Collected in TO, CC, BCC order. If one getRecipients call throws, the list keeps what
		// the earlier calls added and the later types are skipped.
		try {
			allRecipients.addAll(Arrays.asList(mailMessage.getRecipients(RecipientType.TO)));
			allRecipients.addAll(Arrays.asList(mailMessage.getRecipients(RecipientType.CC)));
			allRecipients.addAll(Arrays.asList(mailMessage.getRecipients(RecipientType.BCC)));
		} catch (MessagingException e) {
			e.printStackTrace();
		}

		int recipientSize = allRecipients.size();
		if (recipientSize > 0){
			for (int i = 0; i < recipientSize; i++) {
				Address recipient = allRecipients.get(i);
				String name;
				Address contact = MailManager.getInstance()
                                                .resolvePersonalName(recipient);
				// A resolved contact's name is taken even when it is empty, and an empty name then
				// falls back to the raw recipient address below.
				if (contact != null){
					name = contact.getPersonal();
				}else{
					name = recipient.getPersonal();
				}
				if (!TextUtils.isEmpty(name)){
					namesAndUid[0] += name;
					// A comma follows every entry but the last, so "Ann" and a bare "b@x" give
					// "Ann,b@x".
					if (recipientSize - 1 > i) {
						namesAndUid[0] += ",";
					}
				} else {
					namesAndUid[0] += recipient.getAddress();
					if (recipientSize - 1 > i) {
						namesAndUid[0] += ",";
					}
				}
			}

			// The uid comes only from the first collected recipient, so a multi-recipient result
			// names everyone but identifies one person.
			Address contact = MailManager.getInstance()
                                        .resolvePersonalName(allRecipients.get(0));
			if (contact != null && !TextUtils.isEmpty(contact.getAddress())){
				namesAndUid[1] = contact.getUid();
			}
		}

		return namesAndUid;
	}

	public static List<Address> getAllRecipients(MailMessage mailMessage) {
		// Same TO, CC, BCC collection as above, without resolving names; duplicates are kept.
		List<Address> allRecipients = new ArrayList<Address>();
		try {
			allRecipients.addAll(Arrays.asList(mailMessage.getRecipients(RecipientType.TO)));
			allRecipients.addAll(Arrays.asList(mailMessage.getRecipients(RecipientType.CC)));
			allRecipients.addAll(Arrays.asList(mailMessage.getRecipients(RecipientType.BCC)));
		} catch (MessagingException e) {
			e.printStackTrace();
		}

		return allRecipients;
	}

	public static List<MailMessage> sortByDateDesc(List<MailMessage> messageList) {
		// Sorts the caller's list in place and returns that same list, newest first, because a
		// later internal date compares as -1. Every message needs a non-null internal date, since
		// getTime is called on it.
		Collections.sort(messageList, new Comparator() {
			@Override
			public int compare(Object arg0, Object arg1) {
				MailMessage msg1 = (MailMessage) arg0;
				MailMessage msg2 = (MailMessage) arg1;
				return compareByInternalDate(msg1, msg2);
			}

			public int compareByInternalDate(MailMessage msg1,
					MailMessage msg2) {
				if (msg1.getInternalDate().getTime() > msg2
						.getInternalDate().getTime()) {
					return -1;
				} else if (msg1.getInternalDate().getTime() < msg2
						.getInternalDate().getTime()) {
					return 1;
				} else {
					return 0;
				}
			}

		});
		return messageList;
	}

    private static String formatSentDate(Context context, Message message) {
        try {
            Date date = message.getSentDate();
            // Formats with the device's default time zone and locale. Any exception, including a
            // null sent date, returns "", and both quote builders then leave out the date line.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

	public static String buildPlainQuote(Context context, Message message, String quotedText,
			QuoteStyle quoteStyle) throws MessagingException {
		// A null text is treated as empty so the header block can still be built.
		if (quotedText == null) {
			quotedText = "";
		}
        String dateStr = formatSentDate(context, message);
        StringBuilder body;
		// HEADER and PREFIX get the same header block; any other style returns the quoted text
		// unchanged.
		if (quoteStyle == QuoteStyle.HEADER || quoteStyle == QuoteStyle.PREFIX) {
				// 根据引用类型 添加头信息
				body = new StringBuilder(quotedText.length() + 512);
				body.append("\r\n");
				body.append(context.getString(R.string.message_compose_quote_header_separator)).append("\r\n");

				// Skips the From line when the array exists but renders as an empty string.
				if (message.getFrom() != null && Address.toString(message.getFrom()).length() != 0) {
					// resolveAddresses replaces the elements of the array it receives, then
					// formatAddresses joins them as "name <email>" with full-width commas.
					String name = formatAddresses(resolveAddresses(message.getFrom()));
					body.append(context.getString(R.string.message_compose_quote_header_from)).append(" ")
							.append(name).append("\r\n");
				}

				if (dateStr.length() != 0) {
                    body.append(context
                            .getString(R.string.message_compose_quote_header_send_date)).append(" ")
						.append(dateStr).append("\r\n");
				}

				// TO and CC lines are added only for non-empty lists; BCC is never quoted.
				if (message.getRecipients(RecipientType.TO) != null &&
                    message.getRecipients(RecipientType.TO).length != 0) {
					String dest = formatAddresses(resolveAddresses(message.getRecipients(RecipientType.TO)));
					body.append(context.getString(R.string.message_compose_quote_header_to)).append(" ")
							.append(dest).append("\r\n");
				}

				if (message.getRecipients(RecipientType.CC) != null &&
                    message.getRecipients(RecipientType.CC).length != 0) {
					String cc = formatAddresses(resolveAddresses(message.getRecipients(RecipientType.CC)));
					body.append(context.getString(R.string.message_compose_quote_header_cc)).append(" ")
							.append(cc).append("\r\n");
				}

				// Only a null subject is skipped; an empty subject still produces its label line.
				if (message.getSubject() != null) {
					final String subject = message.getSubject();
					body.append(context.getString(R.string.message_compose_quote_header_subject)).append(" ")
							.append(subject).append("\r\n");
				}

				// A blank line separates the header block from the quoted text.
				body.append("\r\n");
				body.append(quotedText);
		} else {
				body = new StringBuilder(quotedText);
		}
		return body.toString();
	}

    public static MailDraft buildHtmlQuote(Context context, Message message, String quotedText,
			QuoteStyle quoteStyle) throws MessagingException {
        // Wrapping first gives a draft with a header insertion point, and the quote header is
        // inserted there so it sits at the start of the quoted document.
        MailDraft body = MailUtils.wrapHtmlBody(quotedText);
        String dateStr = formatSentDate(context, message);
        StringBuilder embeddedBodyBuilder;
		// Any other style returns the wrapped draft without a header box.
		if (quoteStyle == QuoteStyle.HEADER || quoteStyle == QuoteStyle.PREFIX) {
				// 根据引用类型 添加头信息
                embeddedBodyBuilder = new StringBuilder();
                // All header lines go into one grey, rounded, padded box styled inline.
                embeddedBodyBuilder.append("<div style='border:2px;-moz-border-radius:5px;-webkit-border-radius:5px;border-radius:5px;background:#f0f0f0;font-size:10.0pt;font-family:\"Tahoma\",\"sans-serif\";padding:10px;line-height: 18px;'>\n");
				if (message.getFrom() != null && Address.toString(message.getFrom()).length() != 0) {
					String from = formatAddresses(resolveAddresses(message.getFrom()));
					// Names and the subject go through HtmlTextUtil.escapeHtml, so the "<email>"
					// parts that formatAddresses produces show as text instead of being parsed as
					// tags. The locally formatted date is appended as is.
					embeddedBodyBuilder.append("<b>")
							.append(context.getString(R.string.message_compose_quote_header_from))
							.append("</b> ").append(HtmlTextUtil.escapeHtml(from)).append("<br>\r\n");
				}

				if (dateStr.length() != 0) {
                    embeddedBodyBuilder.append("<b>")
                            .append(context.getString(R.string.message_compose_quote_header_send_date))
							.append("</b> ").append(dateStr).append("<br>\r\n");
				}

				if (message.getRecipients(RecipientType.TO) != null &&
                    message.getRecipients(RecipientType.TO).length != 0) {
					String to = formatAddresses(resolveAddresses(message.getRecipients(RecipientType.TO)));
					embeddedBodyBuilder.append("<b>")
							.append(context.getString(R.string.message_compose_quote_header_to))
							.append("</b> ").append(HtmlTextUtil.escapeHtml(to)).append("<br>\r\n");
				}

				if (message.getRecipients(RecipientType.CC) != null &&
                    message.getRecipients(RecipientType.CC).length != 0) {
					String cc = formatAddresses(resolveAddresses(message.getRecipients(RecipientType.CC)));
					embeddedBodyBuilder.append("<b>")
							.append(context.getString(R.string.message_compose_quote_header_cc))
							.append("</b> ").append(HtmlTextUtil.escapeHtml(cc)).append("<br>\r\n");
				}

				if (message.getSubject() != null) {
					embeddedBodyBuilder.append("<b>")
							.append(context.getString(R.string.message_compose_quote_header_subject))
							.append("</b> ").append(HtmlTextUtil.escapeHtml(message.getSubject()))
							.append("<br>\r\n");
				}

				// Closing the box and adding a line break separates it from the quoted content.
				embeddedBodyBuilder.append("</div>\r\n");
				embeddedBodyBuilder.append("<br>\r\n");

				body.insertIntoHeader(embeddedBodyBuilder.toString());
		}

		return body;
	}

	/**
	 * Format an array of addresses for display. Joins multiple addresses with
	 * a full-width comma.
	 *
	 * @param addresses
	 *            The address array
	 * @return A single string containing a comma separated list of the given
	 *         addresses.
	 */
	public static String formatAddresses(Address[] addresses) {
		// For example, [("Ann","a@x"), (null,"b@y")] gives "Ann <a@x>， <b@y>". A missing name
		// leaves the leading space and a missing email leaves "<>". A null array throws on length.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < addresses.length; i++) {
			Address address = addresses[i];
			if (address == null) {
				continue;
			}
			String personal = address.getPersonal();
			String email = address.getAddress();
			if (personal != null) {
				sb.append(personal);
			}
			sb.append(" <");
			if (email != null) {
				sb.append(email);
			}
			sb.append(">");
			if (i != addresses.length - 1) {
				sb.append("，");
			}
		}
		return sb.toString();
	}

	/**
	 * Replaces each element in place with the result of resolvePersonalName, so the caller's array is
	 * changed. Null or empty input is returned as given.
	 */
	public static Address[] resolveAddresses(Address[] addresses) {
		if (addresses == null || addresses.length == 0) {
			return addresses;
		}
		for (int i = 0; i < addresses.length; i++) {
                        addresses[i] = MailManager.getInstance().resolvePersonalName(
					addresses[i]);
		}
		return addresses;
	}

	/**
	 * Wraps the given html text into a complete html document and records
	 * where the quote header and the footer can be inserted.
	 *
	 * @param htmlText
	 *            The html styled text to wrap.
	 * @return The wrapped html text with its insertion points.
	 */
	public static MailDraft wrapHtmlBody(String htmlText) {
		MailDraft draft = new MailDraft();
		// For null or empty text the draft is returned as newly constructed, with neither
		// insertion point set here.
		if (htmlText != null && !htmlText.equals("")) {

			// matches() tests the whole text, and group 1 of each pattern locates the tag used for
			// the insertion point. The branches are tried in the order body, head, html.
			final Matcher htmlStartFullPattern = MailWriteActivity.htmlStartPattern.matcher(htmlText);
			boolean fullHtml = htmlStartFullPattern.matches();
			final Matcher headStartPattern = MailWriteActivity.headStartPattern.matcher(htmlText);
			boolean headStart = headStartPattern.matches();
			final Matcher bodyStartPattern = MailWriteActivity.bodyStartPattern.matcher(htmlText);
			boolean bodyPart = bodyStartPattern.matches();
			if (bodyPart) {
				// only <body> part was found
				draft.setContent(new StringBuilder(htmlText));
				draft.setHeaderInsertionPoint(bodyStartPattern.end(1));
			} else if (headStart) {
				// <head> part was found
				draft.setContent(new StringBuilder(htmlText));
				draft.setHeaderInsertionPoint(headStartPattern.end(1));
			} else if (fullHtml) {
				//<html> part was found
				StringBuilder bodyBuilder = new StringBuilder(htmlText);
				// add <head> right after <html>
				bodyBuilder.insert(htmlStartFullPattern.end(1), "<head>"
						+ "<meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\">" + "</head>");

				draft.setContent(bodyBuilder);
				// 80 is the length of the inserted <head> block
				draft.setHeaderInsertionPoint(htmlStartFullPattern.end(1) + 80);
			}
			else {
				// no <body>,<html> or <head> tags
				StringBuilder bodyBuilder = new StringBuilder(htmlText);
				bodyBuilder.insert(0, "<head>"
						+ "<meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\">" + "</head>");
				bodyBuilder.insert(0, "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n<html>");
				bodyBuilder.append("</html>");
				draft.setContent(bodyBuilder);
				// 150 is the prepended doctype line plus "<html>" (70 characters including the
				// CRLF) plus the 80-character head block, so the header point lands right after
				// "</head>".
				draft.setHeaderInsertionPoint(150);
			}

			// The end patterns run on the rewritten content, so the "</html>" appended in the
			// fallback branch can be found. The footer goes before the body end, else before the
			// html end, else at the end of the text.
			final Matcher htmlEndPattern = MailWriteActivity.htmlEndPattern.matcher(draft.getContent());
			boolean htmlSectionFound = htmlEndPattern.matches();
			final Matcher bodyEndPattern = MailWriteActivity.bodyEndPattern.matcher(draft.getContent());
			boolean bodySectionFound = bodyEndPattern.matches();
			if (bodySectionFound) {
				draft.setFooterInsertionPoint(bodyEndPattern.start(1));
			} else if (htmlSectionFound) {
				draft.setFooterInsertionPoint(htmlEndPattern.start(1));
			} else {
				draft.setFooterInsertionPoint(draft.getContent().length());
			}
		}

		return draft;
	}

	public static String joinAddresses(List<Address> addresses) {
		// Names are joined with the ideographic comma "、"; an empty list gives "".
		String names = "";

		if (CollectionUtils.isNotEmpty(addresses)) {
			for (int i = 0; i < addresses.size(); i++) {
				String name = getDisplayName(addresses.get(i));
				// Entries whose display name is empty are skipped.
				if (!TextUtils.isEmpty(name)) {
					if (i != addresses.size() - 1) {
						names += name + "、";
					} else {
						names += name;
					}
				}
			}
		}
		return names;
	}

	public static String getDisplayName(Address address) {
		if (address == null) {
			// A null address gives ""; otherwise the personal name is preferred and the bare
			// address is used when it is empty.
			return "";
		} else if (TextUtils.isEmpty(address.getPersonal())) {
			return address.getAddress();
		} else {
			return address.getPersonal();
		}
	}


	public static Address[] excludeAddresses(Address[] addresses, Address[] excluded) {
		ArrayList<Address> addrList = new ArrayList<Address>();

		// Keeps the original order and drops each address whose address string exactly equals
		// (case-sensitively) that of any excluded entry. This costs one comparison per pair, and a
		// null element or array throws.
		for(int i = 0; i < addresses.length; i++) {
			boolean found = false;
			for(int j = 0; j < excluded.length; j++) {
				if(addresses[i].getAddress().equals(excluded[j].getAddress())) {
					found = true;
				}
			}
			if(!found) {
				addrList.add(addresses[i]);
			}
		}
		
		// Copies into an exactly sized array, so removing everything gives a zero-length array,
		// not null.
		Address[] result = new Address[addrList.size()];
		for(int i = 0; i < addrList.size(); i++) {
			result[i] = addrList.get(i);
		}
		return result;
	}
	public static Set collectAddressSet(Set addressSet, Address[] addresses) {
		// Works on a raw Set of address strings. The caller's set is changed and returned, and a
		// new HashSet is made when it is null. A null array and null entries are skipped, and
		// duplicate addresses collapse into one.
		if (addressSet == null) {
			addressSet = new HashSet();
		}
		if (addresses != null) {
			for (Address a : addresses) {
				if (a != null) {
					addressSet.add(a.getAddress());
				}
			}
		}
		return addressSet;
	}


	public static ArrayList<SwitchBean> toSwitchBeans(List<MailMessage> mailMessages){
		ArrayList<SwitchBean> switchBeans = new ArrayList<SwitchBean>();
		// One SwitchBean per message, in list order, carrying account, uid and folder name; a null
		// or empty list gives an empty result.
		if (mailMessages != null && mailMessages.size() > 0) {
			for (MailMessage mailMessage : mailMessages) {
				switchBeans.add(new SwitchBean(mailMessage.getAccount(), mailMessage.getUid(), mailMessage.getFolder().getName()));
			}
		}
		return switchBeans;
	}

	public static void showErrorDialog(int error, String email, Context context) {
		// Code 1 opens the re-login dialog and 2 and 3 show the same connection and network texts
		// as showConnectionError; every other code, including -1 and 5, reaches the update-failed
		// toast.
		switch (error) {
		case 1:
			MailUtils.showReLoginDialog(email, context);
			break;
		case 2:
			ToastUtils.showToastRes(context, R.string.mail_connection_error);
			break;
		case 3:
			ToastUtils.showToastRes(context, R.string.mail_net_work_error);
			break;
		case 4:
			MailUtils.showAuthErrorDialog(email, context);
			// falls through to the update-failed toast
		default:
			ToastUtils.showToastRes(context, R.string.mail_updata_fail);
			break;
		}
	}

	/**
	 * 获取分享的人
	 *
	 * @param activity
	 */
	public static void shareMail(Activity activity,
			List<IUserVo> directToMembers, IUserVo currentUser,
                                 String title, boolean finish, MailShareVO mailShareBean) {
		// With no target members the person-detail route is opened instead of member selection.
		if (directToMembers == null
                || directToMembers.size() == 0) {
			openPersonDetail(activity, mailShareBean);
		} else {
			// A single member equal to the current user also opens the person-detail route. One
			// other member or several both open member selection with request code 10001, so the
			// result arrives in the calling activity's onActivityResult under that code.
			if (directToMembers.size() == 1 &&
                    directToMembers.get(0).getUid() == currentUser.getUid()) {
				openPersonDetail(activity, mailShareBean);
			} else if(directToMembers.size() == 1) {
				MailSelectMemberActivity.startForResultWithMail(activity, directToMembers,
                        3, title, 10001,mailShareBean);
			} else {
				//多个人，选择界面处理
				MailSelectMemberActivity.startForResultWithMail(activity, directToMembers,
                        3, title, 10001,mailShareBean);
			}
		}

		// finish runs after the start call, so the next screen is launched before this activity
		// closes.
		if(finish){
			activity.finish();
		}
	}

	private static void openPersonDetail(Activity activity, MailShareVO shareVO) {
		// Starts the routed screen with the share object and a member limit read from the chat
		// constants service registered under "app". The other extras are passed exactly as given.
		new DefaultUriRequest(activity,
				"/app/personDetail")
				.putExtra("bizType", 8)
				.putExtra("selectMeType", 2)
				.putExtra("itemType", 113)
				.putExtra("mail", shareVO)
				.putExtra("count",
						Router.getService(
								ChatConstants.class,
								"app").MAX_GROUP_NUMBER_NUM())
				.start();
	}

	public static void showAuthErrorDialog(final String email, final Context context) {
		// Records the click event every time, before the dialog is shown.
		OfficeEvents.onEvent(ClickEvents.emailPopuptosetneteasemailClick);

		CommonDialog dialog = new CommonDialog(context, new CommonDialog.ConfirmCallback() {
			@Override
			public void onConfirm() {
				// The settings URL comes from a string resource formatted with the email and is
				// opened by the activity router service registered under "app".
				Router.getService(ActivityRouter.class, "app").startActivity(context,
						context.getString(R.string.mail_account_auth_error_setting_url, email));
			}
		});
		dialog.setConfirmText(context.getString(R.string.center_setting));
		dialog.setCancelText(context.getString(R.string.mail_dialog_ignore));
		// The dialog shows an empty title and only the message text.
		dialog.setTitleAndDesc("", context.getString(R.string.mail_account_auth_error_for_wy));
		dialog.show();
	}

	public static void showReLoginDialog(final String email, final Context context) {
		// Confirming reopens the mail login screen prefilled with this email and passes 3.
		CommonDialog dialog = new CommonDialog(context, new CommonDialog.ConfirmCallback() {
			@Override
			public void onConfirm() {
                                LoginForMailActivity.startWithAddress(context, email, 3);
			}
		});
		dialog.setConfirmText(context.getString(R.string.mail_re_login));
		dialog.setTitleAndDesc("", context.getString(R.string.mail_account_auth_error, email));
		dialog.show();
	}

	/**
	 * Filled by findProvider: id, label and domain come from the provider tag, and the URIs and
	 * username templates come from its incoming and outgoing tags.
	 */
	public static class ProviderConfig implements Serializable {


		private static final long serialVersionUID = 8511656164616538989L;

		public String id;

		public String label;

		public String domain;

		public URI incomingUri;

		public String incomingUsername;

		public URI outgoingUri;

		public String outgoingUsername;

		public String buildIncomingUsername(String email) {
			// Fills the template: "$email" becomes the full address, "$user" the encoded local
			// part and "$domain" this provider's domain. With template "$user" and "ann@x" the
			// result is EmailUtils.encode("ann"). The template must have been read from an
			// incoming tag, or the null field throws.
			String[] emailParts = splitEmail(email);
			String user = emailParts[0];

                        user = EmailUtils.encode(user);

			return incomingUsername.replaceAll("\\$email", email).replaceAll("\\$user", user)
					.replaceAll("\\$domain", domain);
		}

		public String buildOutgoingUsername(String email) {
			// Same substitution for the outgoing template, which needs an outgoing tag to have
			// been parsed.
			String[] emailParts = splitEmail(email);
			String user = emailParts[0];

                        user = EmailUtils.encode(user);

			return outgoingUsername.replaceAll("\\$email", email).replaceAll("\\$user", user)
					.replaceAll("\\$domain", domain);
		}

	}
}
