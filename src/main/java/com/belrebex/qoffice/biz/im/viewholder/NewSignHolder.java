/*
 * Renders a list row for app notices and system notices. createContentView inflates the row and
 * binds views, then bindContent pulls title, content, read state and organization from either an
 * AppMessageVo or a NewSystemMessageVo and hands them to showMessage, which fills text, company
 * label, avatar and colors. loadCompany consults AccountManager to decide whether the organization
 * name is shown.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.im.model.AppMessageVo;
import com.belrebex.qoffice.biz.im.model.AppMsgVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.NewSystemMessageVo;
import com.belrebex.qoffice.biz.im.model.NewSystemVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.util.List;

public class NewSignHolder extends BaseMessageHolder {
    @BindView(com.belrebex.mail.R.id.root)
    View                  root;
    @BindView(com.belrebex.ysx.R.id.image)
    AvatarImageView       image;
    @BindView(R.id.chat_name)
    TextView              name;
    @BindView(R.id.chat_time)
    TextView              time;
    @BindView(R.id.title)
    TextView              title;
    @BindView(com.belrebex.ysx.R.id.content)
    TextView              content;
    @BindView(R.id.company)
    TextView              company;

    public NewSignHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.chat_new_sigh, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo msgVo) {
        // The message goes in the tag so the shared click handler, this holder, can tell which
        // message was tapped.
        root.setTag(msgVo);
        root.setOnClickListener(this);

        root.setOnLongClickListener(longClickListener);

        time.setText(TimeFormatter.formatMessageTime(msgVo.sendTime));

        // Messages of neither type, or with a null payload, update only the time, tag and
        // listeners; the other views keep what they showed before.
        if (msgVo instanceof AppMessageVo) {
            AppMessageVo appmsg = (AppMessageVo) msgVo;
            AppMsgVo appMsgVo = appmsg.appMsgVo;
            if (appMsgVo != null) {
                showMessage(appMsgVo.getState() != 0,appMsgVo.getOrgId(),appMsgVo.getTitle(),appMsgVo.getContent(),appmsg);
            }
        }

        if (msgVo instanceof NewSystemMessageVo) {
            NewSystemMessageVo newSystemMessageVo = (NewSystemMessageVo)msgVo;
            NewSystemVo systemVo = newSystemMessageVo.systemVo;
            if (systemVo != null) {
                String contentStr = systemVo.getContent();
                // Falls back to the first desc entry when content is empty; for example content ""
                // with desc ["Approved", "x"] shows "Approved".
                if (TextUtils.isEmpty(contentStr) && systemVo.getDesc() != null && systemVo.getDesc().size() > 0) {
                    contentStr = systemVo.getDesc().get(0);
                }
                if (contentStr == null) {
                    contentStr = "";
                }
                // System notices pass orgId 0, so loadCompany looks up the name for 0.
                showMessage(systemVo.getState() != 0, 0,systemVo.getTitle(),contentStr,newSystemMessageVo);
            }
        }
    }

    private void loadCompany(long orgId) {
        List<Long> orgIds = AccountManager.getInstance().getOrgIds();
        // The company label appears only when the account has two or more organizations and the
        // name is non-empty; with one organization or a null list it is hidden.
        if (orgIds != null && orgIds.size() > 1) {
            String name = AccountManager.getInstance().getOrgName(orgId);
            if (!TextUtils.isEmpty(name)) {
                company.setVisibility(View.VISIBLE);
                company.setText(name);
            } else {
                company.setVisibility(View.GONE);
            }
        } else {
            company.setVisibility(View.GONE);
        }
    }

    /**
     * readed is true when the payload state is non-zero and switches the whole row to the gray3
     * palette.
     */
    private void showMessage(boolean readed,long orgId,String titleText,String contentText,MessageVo msgVo) {
        setTextOrHide(title,titleText);
        // Empty content hides the view directly instead of going through setTextOrHide.
        if (!TextUtils.isEmpty(contentText)) {
            // Collapses each run of carriage returns and newlines into one space, so "a\r\n\nb"
            // becomes "a b" and stays on one line.
            setTextOrHide(content,contentText.replaceAll("(\\r|\\n)+", " "));
        } else {
            content.setVisibility(View.GONE);
        }

        loadCompany(orgId);

        // Avatar and name come from the message itself, not from the payload.
        image.setOrgUserAvatar(msgVo.getName(), msgVo.cid);
        name.setText(msgVo.getName());

        // Every text view's color is set on both branches so a recycled row never keeps the other
        // state's colors.
        if (readed) {
            title.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
            content.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
            time.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
            company.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
            name.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
        } else {
            title.setTextColor(context.getResources().getColor(R.color.c_dark));
            content.setTextColor(context.getResources().getColor(R.color.c_gray4));
            time.setTextColor(context.getResources().getColor(R.color.c_gray4));
            company.setTextColor(context.getResources().getColor(R.color.c_gray4));
            name.setTextColor(context.getResources().getColor(R.color.c_gray4));
        }
    }
}
