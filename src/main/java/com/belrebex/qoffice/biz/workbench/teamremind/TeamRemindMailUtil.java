/*
 * Static helpers for the team-remind mail flow: they compare two reminds, turn member ids into
 * email pairs through the contacts manager, mark which members have a mail binding, and compose
 * and send mails for a created, changed, canceled or reminded item. Every send method works the
 * same way. It picks the subject and body by whether the remind is an event remind, builds the
 * remark text with buildMailContent, and passes the recipient pairs to the MailService that the
 * router returns for the key "mail". No method here keeps any state.
 */
package com.belrebex.qoffice.biz.workbench.teamremind;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.qoffice.biz.orderroom.model.TeamRemindMemberVo;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.router.api.MailService;
import com.belrebex.uban.R;
import com.sankuai.waimai.router.Router;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class TeamRemindMailUtil {

    /**
     * 根据两个日程对象，比较其中的差别
     *
     * @param remindOld 旧的日程对象
     * @param remindNew 新的日程对象
     *
     * @return true 表示存在不同
     */
    static boolean isRemindChanged(TeamRemindVo remindOld, TeamRemindVo remindNew) {
        // 比较备注项是否一致
        if (!StringUtils.isEqualOrBothEmpty(remindOld.getContent(), remindNew.getContent())) {
            return true;
        }

        // 比较语音备注项是否一致
        if (!StringUtils.isEqualOrBothEmpty(remindOld.getVoiceUrl(), remindNew.getVoiceUrl())) {
            return true;
        }

        // 比较日程成员个数是否一致
        if (remindNew.getMembers().size() != remindOld.getMembers().size()) {
            return true;
        }

        // 比较新旧日程成员的差集
        {
            // Copies the old list so that removeAll does not change the remind itself. Any old
            // member missing from the new list, as judged by the member type's equals, counts as a
            // change. With equal sizes, old [A,B] and new [A,C] leaves [B] and returns true.
            List<TeamRemindMemberVo> memberRemoved = new ArrayList<>(remindOld.getMembers());
            memberRemoved.removeAll(remindNew.getMembers());
            if (!CollectionUtils.isEmpty(memberRemoved)) {
                return true;
            }
        }

        // Reached only when the remark, the voice and the member lists all match under the checks
        // above.
        return false;
    }

    /**
     * 加载需要提醒的日程成员对应的信息
     *
     * @param remindMembers 日程参与成员列表
     *
     * @return 成员 id 与对应信息的映射
     */
    static Map<Long, Pair<String, String>> loadRemindMemberNames(List<TeamRemindMemberVo> remindMembers) {
        // Only members whose remind flag is set are collected. A uid that is not a decimal long
        // makes Long.parseLong throw NumberFormatException, which aborts the whole lookup.
        List<Long> memberIds = new ArrayList<>();

        for (TeamRemindMemberVo member : remindMembers) {
            if (!member.isRemind()) {
                continue;
            }
            memberIds.add(Long.parseLong(member.getUid()));
        }

        // The map comes straight from the contacts manager for these ids; callers take an empty
        // map to mean there is no one to mail.
        return CoreManager.getInstance().getContactsManager().getEmailPairs(memberIds);
    }

    // 获取全部日程成员对应的信息
    private static Map<Long, Pair<String, String>> loadAllMemberNames(List<TeamRemindMemberVo> remindMembers) {
        // Unlike loadRemindMemberNames, this includes every member whatever its remind flag, so
        // binding state can be set for all of them.
        List<Long> memberIds = new ArrayList<>();

        for (TeamRemindMemberVo member : remindMembers) {
            memberIds.add(Long.parseLong(member.getUid()));
        }

        return CoreManager.getInstance().getContactsManager().getEmailPairs(memberIds);
    }

    /**
     * 获取并绑定成员邮箱信息
     *
     * @param remindVo 日程对象
     */
    static void bindMailState(TeamRemindVo remindVo) {
        if (!remindVo.isPushMail()) { // 非邮箱推送的日程不用检测
            return;
        }
        // Map keys are compared with each member's uid parsed as a Long, so a member counts as
        // bound only when the lookup returned an entry for its id.
        Map<Long, Pair<String, String>> pairMap = loadAllMemberNames(remindVo.getMembers());
        // An empty result sets the flag to false on every member rather than keeping earlier
        // values.
        if(CollectionUtils.isEmpty(pairMap)){
            for(TeamRemindMemberVo memberVo : remindVo.getMembers()){
                memberVo.setBindingMail(false);
            }
        } else {
            // Every member gets an explicit true or false, so a flag left from an earlier call is
            // always overwritten.
            Set<Long> memberIdSet = pairMap.keySet();
            for(TeamRemindMemberVo memberVo : remindVo.getMembers()){
                if(memberIdSet.contains(Long.valueOf(memberVo.getUid()))){
                    memberVo.setBindingMail(true);
                } else {
                    memberVo.setBindingMail(false);
                }
            }
        }

    }

    /**
     * Builds the body from the voice URL and the text remark. Both present gives the audio-message
     * label followed by the remark. Text only gives the remark. Voice only gives the label alone.
     * Neither gives an empty string. For example, a voice URL with content "bring slides" yields
     * the label with "bring slides" appended directly, with no separator.
     */
    private static String buildMailContent(TeamRemindVo remindVo) {
        String mailContent;
        if (!TextUtils.isEmpty(remindVo.getVoiceUrl()) && !TextUtils.isEmpty(remindVo.getContent())) {
            mailContent = AppContext.getApplication().getString(R.string.meet_audio_message) + remindVo.getContent();
        } else if (TextUtils.isEmpty(remindVo.getVoiceUrl()) && !TextUtils.isEmpty(remindVo.getContent())) {
            mailContent = remindVo.getContent();
        } else if (!TextUtils.isEmpty(remindVo.getVoiceUrl()) && TextUtils.isEmpty(remindVo.getContent())) {
            mailContent = AppContext.getApplication().getString(R.string.meet_audio_message);
        } else {
            mailContent = "";
        }
        return mailContent;
    }

    /**
     * 发送创建日程的邮件
     *
     * @param context 上下文
     *
     * @param remindVo 创建的日程对象
     *
     * @param shouldSendMemberInfos 应该发送邮件的成员信息
     */
    static void sendCreatedMail(Context context, TeamRemindVo remindVo, List<Pair<String, String>> shouldSendMemberInfos) {
        String subject;
        String content;

        // Event reminds and team reminds use separate subject and body strings, and the body
        // template takes the composed remark as its format argument.
        if (remindVo.isEventRemind()) {
            subject = context.getString(R.string.event_mail_out);
            content = context.getString(R.string.event_mail_out_content, buildMailContent(remindVo));
        } else {
            subject = context.getString(R.string.team_mail_out);
            content = context.getString(R.string.team_mail_out_content, buildMailContent(remindVo));
        }

        // When no MailService is registered under "mail", the router gives null and no mail is
        // sent, with no error raised.
        MailService mailService = Router.getService(MailService.class, "mail");
        if (mailService != null)
            mailService.sendMessage(context, shouldSendMemberInfos, subject, content);
    }

    /**
     * 发送更改日程的邮件
     *
     * @param context 上下文
     *
     * @param remindVo 更改的日程对象
     *
     * @param shouldSendMemberInfos 应该发送邮件的成员信息
     */
    static void sendChangedMail(Context context, TeamRemindVo remindVo, List<Pair<String, String>> shouldSendMemberInfos) {
        String subject;
        String content;

        if (remindVo.isEventRemind()) {
            subject = context.getString(R.string.event_mail_change);
            content = context.getString(com.belrebex.ysx.R.string.event_mail_change_content, buildMailContent(remindVo));
        } else {
            subject = context.getString(R.string.team_mail_change);
            content = context.getString(com.belrebex.ysx.R.string.team_mail_change_content, buildMailContent(remindVo));
        }

        // Same lookup and null guard as in the other send methods; the recipient list is passed on
        // unchanged.
        MailService mailService = Router.getService(MailService.class, "mail");
        if (mailService != null)
            mailService.sendMessage(context, shouldSendMemberInfos, subject, content);
    }

    /**
     * 发送撤销日程的邮件
     *
     * @param context 上下文
     *
     * @param remindVo 撤销的日程对象
     *
     * @param shouldSendMemberInfos 应该发送邮件的成员信息
     */
    static void sendCanceledMail(Context context, TeamRemindVo remindVo, List<Pair<String, String>> shouldSendMemberInfos) {
        String subject;
        String content;

        if (remindVo.isEventRemind()) {
            subject = context.getString(R.string.event_mail_cancel);
            content = context.getString(com.belrebex.ysx.R.string.event_mail_cancel_content, buildMailContent(remindVo));
        } else {
            subject = context.getString(R.string.team_mail_cancel);
            content = context.getString(com.belrebex.ysx.R.string.team_mail_cancel_content, buildMailContent(remindVo));
        }

        MailService mailService = Router.getService(MailService.class, "mail");
        if (mailService != null)
            mailService.sendMessage(context, shouldSendMemberInfos, subject, content);
    }

    /**
     * 发送日程推送的邮件
     *
     * @param context 上下文
     *
     * @param remindVo 待推送的日程对象
     *
     * @param shouldSendMemberInfos 应该发送邮件的成员信息
     */
    static void sendReminderMail(Context context, TeamRemindVo remindVo, List<Pair<String, String>> shouldSendMemberInfos) {
        String subject;
        String content;

        // Unlike the other mails, the body here is the composed remark alone with no template
        // around it, so it can be an empty string.
        if (remindVo.isEventRemind()) {
            subject = context.getString(R.string.event_remind);
            content = buildMailContent(remindVo);
        } else {
            subject = context.getString(R.string.team_remind);
            content = buildMailContent(remindVo);
        }

        MailService mailService = Router.getService(MailService.class, "mail");
        if (mailService != null)
            mailService.sendMessage(context, shouldSendMemberInfos, subject, content);
    }

}
