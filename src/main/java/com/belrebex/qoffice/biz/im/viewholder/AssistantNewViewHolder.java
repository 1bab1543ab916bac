/*
 * Renders app-notification cards in the chat list: createContentView inflates the card layout once
 * and caches its views, and bindContent fills them for each AppMessageVo it is given. bindContent
 * first resets visibilities and wires the root click and long-click to the holder, then hands the
 * AppMsgVo fields to bindAppContent. bindAppContent in turn calls bindDetail for the subtitle
 * line. Because a holder is reused across messages, every optional view is explicitly shown or
 * hidden on each bind so nothing carries over from the previous message.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.qoffice.biz.im.model.AppMessageVo;
import com.belrebex.qoffice.biz.im.model.AppMsgVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.util.List;

public class AssistantNewViewHolder extends BaseMessageHolder {

    /**
     * View references found once in createContentView and rewritten on every bind; they are null
     * until createContentView has run.
     */
    TextView titleText;
    TextView detailText;
    TextView contentText;
    TextView timeText;
    View rootView;
    SimpleDraweeView titleImage;
    View titleImageLayout;
    View titleImageFlag;
    TextView attachmentCountText;
    View attachView;
    View arrowView;
    Button actionButton;

    SimpleDraweeView attachImage;
    TextView newArrowText;


    public AssistantNewViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        // bindCommonViews must run on the inflated view before bindContent, since bindContent
        // relies on timestampView and the holder's long-click listener set up by the base class.
        View contentView = View.inflate(context, R.layout.chat_assistant_new, null);
        bindCommonViews(contentView);
        titleText = (TextView) contentView.findViewById(R.id.chat_assistant_title);
        timeText = (TextView) contentView.findViewById(R.id.chat_assistant_time);
        contentText = (TextView) contentView.findViewById(R.id.chat_assistant_content);
        newArrowText = (TextView) contentView.findViewById(R.id.new_arrow);
        rootView = contentView.findViewById(R.id.chat_assistant_root);
        detailText = (TextView) contentView.findViewById(R.id.detail_text);
        actionButton = (Button) contentView.findViewById(R.id.action_button);
        titleImageLayout = contentView.findViewById(R.id.title_imagely);
        titleImageFlag = contentView.findViewById(com.belrebex.ysx.R.id.title_image_pressflag);
        arrowView = contentView.findViewById(com.belrebex.ysx.R.id.arrow_v);
        titleImage = (SimpleDraweeView) contentView.findViewById(R.id.title_image);
        attachmentCountText = (TextView) contentView.findViewById(com.belrebex.ysx.R.id.attachment_count);
        attachView = contentView.findViewById(R.id.attach_view);
        attachImage = (SimpleDraweeView) contentView.findViewById(com.belrebex.ysx.R.id.image);

        return contentView;
    }

    @Override
    protected void bindContent(int position, MessageVo message) {
        // These views are reset first because the holder is recycled; later steps only switch on
        // the ones the current message needs.
        timestampView.setVisibility(View.GONE);
        attachView.setVisibility(View.GONE);
        timeText.setVisibility(View.VISIBLE);
        detailText.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);

        timeText.setText(TimeFormatter.formatMessageTime(message.sendTime));
        // The message is stored as the root's tag so the holder's click and long-click handlers
        // can read which message was tapped.
        rootView.setTag(message);
        rootView.setOnClickListener(this);
        rootView.setOnLongClickListener(longClickListener);

        attachImage.setVisibility(View.GONE);
        attachView.setVisibility(View.GONE);
        if (message instanceof AppMessageVo) {
            AppMessageVo appMessageVo = (AppMessageVo) message;
            AppMsgVo msgVo = appMessageVo.appMsgVo;
            if (msgVo != null) {
                // Any state other than 0 counts as read, and a read card is drawn in the muted
                // gray palette further down.
                boolean hasRead = msgVo.getState() != 0;
                bindAppContent(hasRead, msgVo.getOrgId(), msgVo.getSource(), msgVo.getTitle(), msgVo.getContent(), msgVo.getIcon(), msgVo.getBtnText(), msgVo.getBtnAction());
                // The attachment row appears only for a positive count; for example, count 3
                // formats anno_attachment_count with "3". A count of 0 or less leaves the row
                // hidden by the reset above.
                if (msgVo.getCount() > 0) {
                    attachView.setVisibility(View.VISIBLE);
                    attachmentCountText.setText(context.getString(com.belrebex.ysx.R.string.anno_attachment_count, String.valueOf(msgVo.getCount())));
                }
                // The attachment image is shown when the message carries an image url, or when its
                // cid is "10108" even without one; in that second case the bundled ann_bg drawable
                // is used instead.
                if (!TextUtils.isEmpty(msgVo.getImage()) || message.cid.equals("10108")) {
                    attachImage.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(msgVo.getImage())) {
                        attachImage.setImageURI(msgVo.getImage());
                    } else {
                        attachImage.setImageResource(com.belrebex.ysx.R.drawable.ann_bg);
                    }

                }
            }
        }
    }

    /**
     * Chooses the subtitle text: an explicit detail string always wins. Without one, the
     * organisation name for orgId is shown, but only when the account has more than one
     * organisation id, e.g. orgIds [5, 9] with orgId 9 shows the name for 9. With a single
     * organisation, or an empty name, the line is hidden.
     */
    private void bindDetail(long orgId, String detailMsg) {
        if (!TextUtils.isEmpty(detailMsg)) {
            detailText.setVisibility(View.VISIBLE);
            detailText.setText(detailMsg);
        } else {
            List<Long> orgIds = AccountManager.getInstance().getOrgIds();
            if (orgIds != null && orgIds.size() > 1) {
                String orgName = AccountManager.getInstance().getOrgName(orgId);
                if (!TextUtils.isEmpty(orgName)) {
                    detailText.setVisibility(View.VISIBLE);
                    detailText.setText(orgName);
                } else {
                    detailText.setVisibility(View.GONE);
                }
            } else {
                detailText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills title, content, subtitle, action button and logo, then applies the read or unread
     * colour scheme to every text view.
     */
    private void bindAppContent(boolean hasRead, long orgId, String detail, String title, String content, String logoUrl, String btnText, String btnAction) {

        //标题
        setTextOrHide(titleText, title);
        //内容部分
        if (!TextUtils.isEmpty(content)) {
            // Runs of carriage returns and line feeds collapse to one space so the preview stays
            // on one line, e.g. "a\r\nb\n\nc" becomes "a b c".
            content = content.replaceAll("(\\r|\\n)+", " ");
            setTextOrHide(contentText, content);
        } else {
            contentText.setVisibility(View.GONE);
        }
        bindDetail(orgId, detail);

        // A blank or null button text hides the button. Otherwise btnAction is stored as the
        // button's tag, so the holder's click handler receives the action string rather than the
        // message.
        if (!StringUtils.isBlankOrNull(btnText)) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(btnText);
            actionButton.setTag(btnAction);
            actionButton.setOnClickListener(this);
        } else {
            actionButton.setVisibility(View.GONE);
        }

        // The logo is shown only for values starting with "http", which covers both http and https
        // urls; anything else, such as a bare path, hides the logo area.
        if (StringUtils.isBlankOrNull(logoUrl) || !logoUrl.startsWith("http")) {
            titleImageLayout.setVisibility(View.GONE);
        } else {
            titleImageLayout.setVisibility(View.VISIBLE);
            titleImage.setImageURI(logoUrl);
        }
        // Read cards show the arrow and the pressed-state flag and use c_gray3 for all text.
        // Unread cards hide both and use c_dark for title and content and c_gray4 for the rest.
        if (hasRead) {
            arrowView.setVisibility(View.VISIBLE);
            titleImageFlag.setVisibility(View.VISIBLE);
            titleText.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
            contentText.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
            timeText.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
            newArrowText.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
            detailText.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
            attachmentCountText.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
        } else {
            arrowView.setVisibility(View.GONE);
            titleImageFlag.setVisibility(View.GONE);
            titleText.setTextColor(context.getResources().getColor(R.color.c_dark));
            contentText.setTextColor(context.getResources().getColor(R.color.c_dark));
            newArrowText.setTextColor(context.getResources().getColor(R.color.c_gray4));
            timeText.setTextColor(context.getResources().getColor(R.color.c_gray4));
            detailText.setTextColor(context.getResources().getColor(R.color.c_gray4));
            attachmentCountText.setTextColor(context.getResources().getColor(R.color.c_gray4));
        }

    }

}
