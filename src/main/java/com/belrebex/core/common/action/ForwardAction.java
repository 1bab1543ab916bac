/*
 * Forwards a web page as a chat message. perform packs the content and the card fields (text,
 * image, url, source name and icon) into a ForwardMessageVo. It then opens the login screen
 * carrying that message when signed out, or goes straight to chat selection when signed in.
 */
package com.belrebex.core.common.action;

import android.app.Activity;

import com.belrebex.core.common.ActionCallback;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;

public class ForwardAction extends BaseAction {
    private String assistantContent;
    private String image;
    private String url;
    private String from;
    private String fromIcon;


    public ForwardAction(String content, ActionCallback host, String assistantContent, String image, String url, String from, String fromIcon) {
        super(content, host);
        this.assistantContent = assistantContent;
        this.image = image;
        this.url = url;
        this.from = from;
        this.fromIcon = fromIcon;
    }

    @Override
    public void perform(Activity activity) {
        ForwardMessageVo messageVo = new ForwardMessageVo();
        // Type code 10 is fixed for every forward built here.
        messageVo.setType(10);
        messageVo.setContent(content);

        AssistantVo assistantVo = new AssistantVo();
        assistantVo.setContent(assistantContent);
        assistantVo.setFrom(from);
        assistantVo.setFromIcon(fromIcon);
        assistantVo.setImage(image);
        assistantVo.setUrl(url);

        messageVo.setAssistant(assistantVo);

        // When signed out, the built message is handed to LoginActivity.startWithMessage rather
        // than to chat selection.
        if (!AccountManager.getInstance().isLoggedIn()) {
            LoginActivity.startWithMessage(activity, messageVo);
        } else {
            SelectChatActivity.startFromOutside(activity, messageVo);
        }

    }

    @Override
    boolean isEnabled(Activity activity) {
        return true;
    }
}
