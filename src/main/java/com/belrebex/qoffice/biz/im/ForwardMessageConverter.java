/*
 * Builds the payload for forwarding a chat message: a new ForwardMessageVo gets the attachment
 * that matches the message's type code, then the content, the forwarded type and the isBida flag.
 * Each case casts msg to the subclass its type code implies, so a message whose getType() does not
 * match its runtime class throws ClassCastException. A type code with no case still yields a
 * result carrying only content, type and flag. Null comes back for a null message and, for type
 * 19, whenever the requested article cannot be found.
 */
package com.belrebex.qoffice.biz.im;

import com.belrebex.qoffice.biz.im.model.Articles;
import com.belrebex.qoffice.biz.im.model.AssistantMessageVo;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.AudioMessageVo;
import com.belrebex.qoffice.biz.im.model.BirthCardMessageVo;
import com.belrebex.qoffice.biz.im.model.CardMessageVo;
import com.belrebex.qoffice.biz.im.model.CustomSmileMessageVo;
import com.belrebex.qoffice.biz.im.model.DiskMessageVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.LogMessageVo;
import com.belrebex.qoffice.biz.im.model.MailMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.MultiImageTxtMessage;
import com.belrebex.qoffice.biz.im.model.MultiMessageVo;
import com.belrebex.qoffice.biz.im.model.PersonalCardMessageVo;
import com.belrebex.qoffice.biz.im.model.PositionMessageVo;
import com.belrebex.qoffice.biz.im.model.ScheduleMessageVo;
import com.belrebex.qoffice.biz.im.model.SmileMessageVo;
import com.belrebex.qoffice.biz.im.model.VedioMessageVo;
import com.belrebex.qoffice.biz.im.model.VoteMessageVo;

import java.util.List;

public class ForwardMessageConverter {

    /**
     * articlePos is read only for type 19, where it picks one article out of the message; every
     * other type ignores it.
     */
    public static ForwardMessageVo convert(MessageVo msg, int articlePos) {
        if (msg == null) {
            return null;
        }
        ForwardMessageVo fmsg = new ForwardMessageVo();
        // Defaults taken from the message itself; case 19 replaces the content, and cases 8, 10
        // and 19 replace the type.
        String content = msg.content;
        int type = msg.type;
        // assistant and image-text messages are forwarded as type 10
        int forwardType = type;

        switch (msg.getType()) {
            case 2:
                fmsg.setPicture(((ImageMessageVo) msg).picture);
                break;
            case 3:
                fmsg.setAudio(((AudioMessageVo) msg).audio);
                break;
            // These three type codes share the disk attachment, and each keeps its own code as the
            // forwarded type.
            case 5:
            case 37:
            case 43:
                fmsg.setDisk(((DiskMessageVo) msg).disk);
                break;
            case 6:
                fmsg.setVote(((VoteMessageVo) msg).imVoteVo);
                break;
            case 7:
                fmsg.setCard(((CardMessageVo) msg).cardVo);
                break;
            case 8:
            case 10:
                fmsg.setAssistant(((AssistantMessageVo) msg).assistantVo);
                forwardType = 10;
                break;
            case 12:
                fmsg.setSmile(((SmileMessageVo) msg).smileVo);
                break;
            case 16:
                fmsg.setMailVo(((MailMessageVo) msg).mMailVo);
                break;
            // A type 19 message holds several articles but a forward carries one, which is turned
            // into an AssistantVo. Example: with three articles and articlePos 1, the second
            // article's description, picture URL, link and title fill the AssistantVo and its
            // title replaces content; articlePos 3 or -1 returns null, as does a missing
            // imageTxtVo or article list.
            case 19:
                MultiImageTxtMessage m = (MultiImageTxtMessage) msg;
                if (m.imageTxtVo != null) {
                    List<Articles> list = m.imageTxtVo.getArticles();
                    if (list != null) {
                        if (articlePos >= 0 && articlePos < list.size()) {
                            Articles articles = list.get(articlePos);
                            AssistantVo assistantVo = new AssistantVo();
                            assistantVo.setContent(articles.getDescription());
                            assistantVo.setImage(articles.getPicUrl());
                            assistantVo.setUrl(articles.getUrl());
                            assistantVo.setTitle(articles.getTitle());
                            fmsg.setAssistant(assistantVo);
                            content = articles.getTitle();
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
                forwardType = 10;
                break;
            case 22:
                fmsg.setLogVo(((LogMessageVo) msg).logVo);
                break;
            case 26:
                fmsg.setPositionVo(((PositionMessageVo) msg).positionVo);
                break;
            case 27:
                fmsg.setScheduleVo(((ScheduleMessageVo) msg).scheduleVo);
                break;
            case 30:
                fmsg.setCustomSmileVo(((CustomSmileMessageVo) msg).customSmileVo);
                break;
            // The sub-message list goes through MultiMessageVo.getExtraData with true, and its
            // result is stored in the multijson field rather than as an object.
            case 31:
                fmsg.setMultijson(
                        MultiMessageVo.getExtraData(((MultiMessageVo) msg).list, true));
                break;
            case 35:
                fmsg.setVedioVo(((VedioMessageVo) msg).vedioVo);
                break;
            case 40:
                fmsg.setPersonalCardVo(((PersonalCardMessageVo) msg).cardVo);
                break;
            case 41:
            case 42:
                fmsg.setBirthCardVo(((BirthCardMessageVo) msg).cardVo);
                break;
        }
        // These run after the switch so the title and type chosen in case 19, and the type set by
        // cases 8 and 10, overwrite the defaults read from msg.
        fmsg.setContent(content);
        fmsg.setType(forwardType);
        fmsg.setBida(msg.isBida);
        return fmsg;
    }
}
