/*
 * Static helpers for meeting invitations: they render a meeting's attachment list as picture or
 * file rows, play a shrink-and-move animation between two views, and decide what changed between
 * two versions of a meeting. notifyMeetChanges is the main flow. It gathers members, looks up mail
 * addresses through the contacts manager, splits recipients into invited, remaining and removed
 * groups, and hands each group to the matching send*Mail method. Those methods share
 * buildContentSummary and reach the mail module through the router. The remaining methods build
 * sign-in and detail web URLs, encode and decode a sign-in code, and show a sign status dialog on
 * the UI thread.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.sankuai.waimai.router.Router;
import com.belrebex.base.component.aace.crypto.AesCipher;
import com.belrebex.base.core.ActivityHolder;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.widget.dialog.MeetSignStatusDialog;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.router.api.MailService;
import com.belrebex.uban.R;
import com.belrebex.uban.ServerUrls;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 提醒小助手相关方法
 *
 */
public class MeetInviteHelper {

    /**
     * 展现附件列表
     */
    public static void showAttachments(final Context context,
            final List<AttachmentVO> attachments, LinearLayout attachmentsView) {
        // A null or empty list hides the container entirely, so callers never see an empty but
        // visible block.
        if (CollectionUtils.isEmpty(attachments)) {
            attachmentsView.setVisibility(View.GONE);
            return;
        }
        attachmentsView.setVisibility(View.VISIBLE);
        // Rows from an earlier call are cleared first, so calling this again with a new list
        // replaces the rows instead of appending to them.
        attachmentsView.removeAllViews();
        for (int i = 0; i < attachments.size(); i++) {
            AttachmentVO attachment = attachments.get(i);
            View attachmentView;
            // Only attachments with source 1 and an image extension get a thumbnail row.
            // Everything else, including images from other sources, gets a generic file row.
            if (attachment.getSource() == 1 && isImageAttachment(attachment)) {
                attachmentView = createPicAttachmentView(context, attachmentsView,
                        attachment, i, attachments);
            } else {
                attachmentView = createFileAttachmentView(context, attachmentsView,
                        attachment, i, attachments);
            }
            attachmentsView.addView(attachmentView);
        }
    }

    /**
     * 创建图片类型的附件
     */
    public static View createPicAttachmentView(final Context context, ViewGroup parentView,
            final AttachmentVO attachment, int index,
            final List<AttachmentVO> attachments) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_meet_content_pic_attachment, parentView, false);
        SimpleDraweeView picView = view.findViewById(R.id.pic_view);
        TextView titleTv = view.findViewById(com.belrebex.mail.R.id.title_tv);
        TextView sizeTv = view.findViewById(R.id.size_tv);
        View lineView = view.findViewById(com.belrebex.ysx.R.id.bottom_line);

        loadThumbnail(context, picView, attachment.getOriginalUrl());
        titleTv.setText(attachment.getName());
        sizeTv.setText(FileUtil.formatSize(attachment.getFileSize()));
        // The divider is hidden only on the last row. With 3 attachments, indexes 0 and 1 show it
        // and index 2 hides it.
        if (index >= attachments.size() - 1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                //点击时看看图片类型的附件列表
                ArrayList<AttachmentVO> picAttachments = new ArrayList<>();
                // The viewer gets the picture attachments only, filtered with the same test as
                // showAttachments. The clicked item's position is therefore recomputed within that
                // sub-list rather than taken from index.
                for (AttachmentVO vo : attachments) {
                    if (vo.getSource() == 1 && isImageAttachment(vo)) {
                        picAttachments.add(vo);
                    }
                }
                // indexOf matches by equals. If the clicked attachment is somehow absent, the
                // viewer opens at the first picture instead of failing on -1.
                int pos = picAttachments.indexOf(attachment);
                if (pos < 0) {
                    pos = 0;
                }
                ShowImageActivity.startWithAttachments(context, picAttachments, pos, 1);
            }
        });
        return view;
    }

    private static void loadThumbnail(Context context, SimpleDraweeView view, String url) {
        // The requested thumbnail size is 35dp in pixels. At density 3 this is 105, so the URL
        // gets "?imageView2/1/w/105/h/105" appended.
        int wh = AppUtils.dpToPx(context, 35f);
        Uri uri = Uri
                .parse(url + String.format("?imageView2/1/w/%s/h/%s", wh, wh));
        view.getHierarchy().setPlaceholderImage(R.drawable.chat_picture_holder);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .build();
        view.setController(controller);
    }

    /**
     * 创建文件附件
     */
    public static View createFileAttachmentView(final Context context, ViewGroup parentView,
            final AttachmentVO attachment, int index,
            List<AttachmentVO> attachments) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_meet_content_file_attachment, parentView, false);
        FileIcon iconView = view.findViewById(R.id.icon_iv);
        TextView titleTv = view.findViewById(com.belrebex.mail.R.id.title_tv);
        TextView sizeTv = view.findViewById(R.id.size_tv);
        View lineView = view.findViewById(com.belrebex.ysx.R.id.bottom_line);

        // The icon is chosen from the file name alone; the second argument is passed as an empty
        // string.
        FileTypeIcons.bindFileIcon(iconView, attachment.getName(), "");
        titleTv.setText(attachment.getName());
        sizeTv.setText(FileUtil.formatSize(attachment.getFileSize()));
        if (index >= attachments.size() - 1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Opening is delegated entirely to ChatUtils, so file rows keep no viewer state of
                // their own.
                ChatUtils.openAttachment(context, attachment);
            }
        });

        return view;
    }

    public static boolean isImageAttachment(AttachmentVO attachmentVO) {
        // Any exception while reading the extension, for example from a missing name, is treated
        // as "not an image" rather than propagated.
        try {
            String ext = FileUtil.getFileExtension(attachmentVO.getName());
            return FileTypeIcons.imageExtensions.contains(ext);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 元素执行fly to 动画
     */
    public static void animateFlyTo(final View flyView, final View targetView, final View originView) {
        int[] pos1 = new int[2];
        targetView.getLocationInWindow(pos1);
        int[] pos2 = new int[2];
        flyView.getLocationInWindow(pos2);
        // Both centres are in window coordinates, so the views may sit in different parents.
        // getWidth() / 2 is integer division before the float add, so a width of 41 gives 20.
        float toX = pos1[0] + targetView.getWidth() / 2;
        float toY = pos1[1] + targetView.getHeight() / 2;
        float fromX = pos2[0] + flyView.getWidth() / 2;
        float fromY = pos2[1] + flyView.getHeight() / 2;
        // Translation is the difference between centres. With the target centre at (220, 420) and
        // the fly view centre at (70, 130), the view moves by (150, 290) while shrinking to 45
        // percent.
        ObjectAnimator trans_x = ObjectAnimator.ofFloat(flyView,
                "translationX", 0F, toX - fromX);
        ObjectAnimator trans_y = ObjectAnimator.ofFloat(flyView,
                "translationY", 0F, toY - fromY);
        ObjectAnimator scale_x = ObjectAnimator.ofFloat(flyView, "scaleX", 1F,
                0.45F);
        ObjectAnimator scale_y = ObjectAnimator.ofFloat(flyView, "scaleY", 1F,
                0.45F);
        AnimatorSet set = new AnimatorSet();
        set.play(scale_x).with(scale_y).with(trans_x).with(trans_y);
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a normal end swaps visibility. A cancelled animation leaves the target
                // hidden and the origin shown, since onAnimationCancel does nothing.
                targetView.setVisibility(View.VISIBLE);
                originView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    public static boolean isMeetInfoChanged(MeetInviteVo oldVo, MeetInviteVo newVo) {
        if (!StringUtils.isEqualOrBothEmpty(oldVo.getContent(), newVo.getContent())) {
            return true;
        }
        if (!StringUtils.isEqualOrBothEmpty(oldVo.getVoiceUrl(), newVo.getVoiceUrl())) {
            return true;
        }
        if (!StringUtils.isEqualOrBothEmpty(oldVo.getAddress(), newVo.getAddress())) {
            return true;
        }
        // Times are primitive values compared with !=. Text fields go through
        // StringUtils.isEqualOrBothEmpty instead.
        if (oldVo.getBeginTime() != newVo.getBeginTime()) {
            return true;
        }
        if (oldVo.getEndTime() != newVo.getEndTime()) {
            return true;
        }
        // Checking sizes first lets the removeAll test below only need to find an old member
        // missing from the new list.
        if (newVo.getMembers().size() != oldVo.getMembers().size()) {
            return true;
        }
        List<MeetInviteMemberVo> compareList = new ArrayList<>(oldVo.getMembers());
        // removeAll uses MeetInviteMemberVo.equals and drops every matching copy. Old [A, B]
        // against new [A, C] leaves [B], so a change is reported. Old [A, A] against new [A, B]
        // leaves nothing.
        compareList.removeAll(newVo.getMembers());
        return !CollectionUtils.isEmpty(compareList);
    }

    /**
     * 基本信息是否修改
     */
    public static boolean isBasicInfoChanged(MeetInviteVo oldVo, MeetInviteVo newVo) {
        if (!StringUtils.isEqualOrBothEmpty(oldVo.getContent(), newVo.getContent())) {
            return true;
        }
        if (!StringUtils.isEqualOrBothEmpty(oldVo.getVoiceUrl(), newVo.getVoiceUrl())) {
            return true;
        }
        if (!StringUtils.isEqualOrBothEmpty(oldVo.getAddress(), newVo.getAddress())) {
            return true;
        }
        if (oldVo.getBeginTime() != newVo.getBeginTime()) {
            return true;
        }
        return oldVo.getEndTime() != newVo.getEndTime();
    }

    /**
     * 查询需提醒成员对应的邮箱地址
     */
    public static Map<Long, Pair<String, String>> getRemindMemberPairs(List<MeetInviteMemberVo> memberVos) {
        List<Long> uids = new ArrayList<Long>();
        for (MeetInviteMemberVo memberVo : memberVos) {
            // Only members flagged for reminding are looked up. Long.parseLong throws
            // NumberFormatException for a non-numeric uid, which aborts the whole lookup.
            if (memberVo.isRemind()) {
                uids.add(Long.parseLong(memberVo.getUid()));
            }
        }
        return CoreManager.getInstance().getContactsManager().getEmailPairs(uids);
    }

    /**
     * Same lookup as getRemindMemberPairs without the remind filter. It is used to learn which
     * members have a mail address at all.
     */
    private static Map<Long, Pair<String, String>> getAllMemberPairs(List<MeetInviteMemberVo> memberVos) {
        List<Long> uids = new ArrayList<Long>();
        for (MeetInviteMemberVo memberVo : memberVos) {
            uids.add(Long.parseLong(memberVo.getUid()));
        }
        return CoreManager.getInstance().getContactsManager().getEmailPairs(uids);
    }

    /**
     * 给成员列表设置邮箱绑定状态
     */
    public static void updateBindingMailStatus(MeetInviteVo meetInviteVo) {
        // When push mail is off, every member's binding flag is left as it was.
        if (meetInviteVo.isPushMail()) {
            Map<Long, Pair<String, String>> pairs = getAllMemberPairs(meetInviteVo.getMembers());
            if (CollectionUtils.isEmpty(pairs)) {
                for (MeetInviteMemberVo member : meetInviteVo.getMembers()) {
                    member.setBindingMail(false);
                }
            } else {
                // The map keys are compared with member uids. A member counts as bound only if the
                // contacts manager returned an entry for that uid.
                Set<Long> userIds = pairs.keySet();
                for (MeetInviteMemberVo member : meetInviteVo.getMembers()) {
                    if (userIds.contains(Long.valueOf(member.getUid()))) {
                        member.setBindingMail(true);
                    } else {
                        member.setBindingMail(false);
                    }
                }
            }
        }
    }

    /**
     * There are four cases. Voice plus text gives the audio label followed by the text. Text alone
     * gives the text, voice alone gives the label, and neither gives an empty string.
     */
    private static String buildContentSummary(MeetInviteVo meetInviteVo) {
        String contentSummary;
        if (!TextUtils.isEmpty(meetInviteVo.getVoiceUrl()) && !TextUtils
                .isEmpty(meetInviteVo.getContent())) {
            contentSummary = AppContext.getApplication().getString(R.string.meet_audio_message)
                    + meetInviteVo.getContent();
        } else if (TextUtils.isEmpty(meetInviteVo.getVoiceUrl()) && !TextUtils
                .isEmpty(meetInviteVo.getContent())) {
            contentSummary = meetInviteVo.getContent();
        } else if (!TextUtils.isEmpty(meetInviteVo.getVoiceUrl()) && TextUtils
                .isEmpty(meetInviteVo.getContent())) {
            contentSummary = AppContext.getApplication().getString(R.string.meet_audio_message);
        } else {
            contentSummary = "";
        }
        return contentSummary;
    }

    /**
     * 发送修改邮件
     */
    public static void sendChangeMail(Context context, MeetInviteVo meetInviteVo,
            List<Pair<String, String>> remindMemberPairs) {
        // The change mail's body is the localized template filled with the content summary only.
        // Time and address are not included here, unlike the invite mail.
        String title = context.getString(R.string.meet_mail_change);
        String content = context
                .getString(com.belrebex.ysx.R.string.meet_mail_change_content, buildContentSummary(meetInviteVo));

        // When no MailService is registered under "mail", nothing is sent and no error reaches the
        // caller. The same holds for the other send methods.
        MailService mailService = Router.getService(MailService.class, "mail");
        //发送给对方
        if (mailService != null) {
            mailService
                    .sendMessage(context, remindMemberPairs, title, content);
        }
    }

    /**
     * 发送退出邮件
     */
    public static void sendOutMail(Context context, MeetInviteVo meetInviteVo,
            List<Pair<String, String>> remindMemberPairs) {
        String title = context.getString(R.string.meet_mail_out);
        String content = context
                .getString(R.string.meet_mail_out_content, buildContentSummary(meetInviteVo));

        MailService mailService = Router.getService(MailService.class, "mail");
        //发送给对方
        if (mailService != null) {
            mailService
                    .sendMessage(context, remindMemberPairs, title, content);
        }
    }

    /**
     * 发送取消邮件
     */
    public static void sendCancelMail(Context context, MeetInviteVo meetInviteVo,
            List<Pair<String, String>> remindMemberPairs) {
        String title = context.getString(R.string.meet_canceled);
        String content = context
                .getString(com.belrebex.ysx.R.string.meet_mail_cancel_content, buildContentSummary(meetInviteVo));

        MailService mailService = Router.getService(MailService.class, "mail");
        //发送给对方
        if (mailService != null) {
            mailService
                    .sendMessage(context, remindMemberPairs, title, content);
        }
    }

    /**
     * 发送邀请邮件
     */
    public static void sendInviteMail(Context context, MeetInviteVo meetInviteVo,
            List<Pair<String, String>> remindMemberPairs) {
        // The invite is passed as a key/value map rather than title and body strings, so the mail
        // module builds its own layout from these keys.
        Map<String, String> inviteData = new HashMap<>();
        inviteData.put("title", context.getString(R.string.meet_mail_title, meetInviteVo.getCreatorName()));
        inviteData.put("content", buildContentSummary(meetInviteVo));
        inviteData.put("address", meetInviteVo.getAddress());
        // Times are passed as their decimal long values converted to strings, not formatted dates.
        inviteData.put("beginTime", meetInviteVo.getBeginTime() + "");
        inviteData.put("endTime", meetInviteVo.getEndTime() + "");
        // The members entry lists every member's name from getMembers, not only the recipients.
        // Names from the meeting-need staff list are not included.
        ArrayList<String> userNames = new ArrayList<String>();
        if (!CollectionUtils.isEmpty(meetInviteVo.getMembers())) {
            for (MeetInviteMemberVo memberVo : meetInviteVo.getMembers()) {
                userNames.add(memberVo.getName());
            }
        }
        // The names are serialized as a JSON array string, because every value in the map must be
        // a String.
        inviteData.put("members", com.belrebex.component.util.GsonUtils2.toJson(AppUtils.listToArray(userNames)));

        MailService mailService = Router.getService(MailService.class, "mail");
        //发送给对方
        if (mailService != null) {
            mailService.sendMessage(context, remindMemberPairs, inviteData);
        }
    }

    /**
     * 构建签到链接地址
     * @param meetId 会议id
     * @return 会议签到url
     */
    public static String buildSignUrl(long meetId, String orgId) {
        // The code parameter is encryptText(meetId, orgId). An empty orgId therefore yields an
        // empty code.
        return ServerUrls.shareUrl + "?cmd=meetsign&id=" + meetId + "&code=" + encryptText(String.valueOf(meetId), orgId);
    }

    private static byte[] md5Digest(String source) {
        try {
            // MD5 always produces 16 bytes, and encryptText and decryptText use them as the AES
            // key derived from the meeting id.
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(source.getBytes());
            return md.digest();
        } catch (Exception e){
            return null;
        }
    }

    public static String encryptText(String meetId, String orgId) {
        if (TextUtils.isEmpty(orgId)) {
            return "";
        }
        // The key depends only on the meeting id with a fixed prefix. The same meetId must be
        // given to decryptText to recover the orgId.
        String source = "acme_" + meetId;
        try{
            byte[] encode = AesCipher.encryptWithKey(orgId.getBytes(), md5Digest(source));
            // Android's Base64 without NO_WRAP inserts line breaks and a trailing newline. These
            // are stripped so the code can sit inside a URL query.
            String encodeBase64 = Base64.encodeToString(encode, Base64.URL_SAFE);
            return encodeBase64.replaceAll("\r|\n", "");
        } catch (Exception e){
            e.printStackTrace();
        }
        return orgId;
    }

    public static String decryptText(String meetId, String encodeText) {
        // An empty input returns an empty string without attempting a decode.
        if (TextUtils.isEmpty(encodeText)) {
            return "";
        }
        String source = "acme_" + meetId;
        try{
            // URL_SAFE here mirrors the flag used in encryptText. A code produced with standard
            // Base64 characters would not decode the same way.
            byte[] decode = Base64.decode(encodeText.getBytes(), Base64.URL_SAFE);
            return new String(AesCipher.decryptWithKey(decode, md5Digest(source)));
        } catch (Exception e){
        }
        return encodeText;

    }

    /**
     * 展示打卡状况
     */
    public static void showSignStatus(final int status, final long lastTime) {
        // The activity is taken at call time. If none is held, the status is silently not shown.
        Activity activity = ActivityHolder.getInstance().getActivity();
        if(activity == null) {
            return;
        }

        // Posting to the UI thread lets callers invoke this from a background thread, since the
        // dialog must be created and shown on the main thread.
        ThreadUtils.runOnUiThread(() -> showSignDialog(activity, status, lastTime));
    }


    private static void showSignDialog(Activity activity, int status, long lastTime) {
        new MeetSignStatusDialog(activity, status, lastTime).show();
    }

    /**
     * 如果成员改变或生成邀请函邮件
     */
    public static void notifyMeetChanges(Context context, MeetInviteVo newMeetInvite,
            MeetInviteVo oldMeetInvite) {
        // Mail is sent only when the new version has push mail on. The old version's flag is not
        // consulted.
        if (!newMeetInvite.isPushMail()) {
            return;
        }
        //创建会议
        if (oldMeetInvite == null) {
            // A new meeting invites every reminded member from both the member list and the
            // meeting-need staff list. The map returned by the lookup collapses duplicate uids
            // into one recipient.
            List<MeetInviteMemberVo> memberVos = new ArrayList<>();
            if (!CollectionUtils.isEmpty(newMeetInvite.getMembers())) {
                memberVos.addAll(newMeetInvite.getMembers());
            }
            if(newMeetInvite.getMeetNeedVO() != null &&
                    !CollectionUtils.isEmpty(newMeetInvite.getMeetNeedVO().getStaffList())) {
                memberVos.addAll(newMeetInvite.getMeetNeedVO().getStaffList());
            }
            Map<Long, Pair<String, String>> pairs = getRemindMemberPairs(memberVos);
            if (!CollectionUtils.isEmpty(pairs)) {
                List<Pair<String, String>> inviteUsers = new ArrayList<>(
                        pairs.values());
                sendInviteMail(context, newMeetInvite, inviteUsers);
            }
        } else {  //编辑会议
            // The arguments are passed new-first. This does not matter for the field checks, which
            // are symmetric.
            if (isMeetInfoChanged(newMeetInvite, oldMeetInvite)) {
                // The address lookup covers new members, new staff and old members, so removed
                // members can still be mailed. Old staff are not in this lookup, so their
                // addresses are absent from the map.
                List<MeetInviteMemberVo> originMemberVos = new ArrayList<>();
                if (!CollectionUtils.isEmpty(newMeetInvite.getMembers())) {
                    originMemberVos.addAll(newMeetInvite.getMembers());
                }
                if(newMeetInvite.getMeetNeedVO() != null &&
                        !CollectionUtils.isEmpty(newMeetInvite.getMeetNeedVO().getStaffList())) {
                    originMemberVos.addAll(newMeetInvite.getMeetNeedVO().getStaffList());
                }
                if (!CollectionUtils.isEmpty(oldMeetInvite.getMembers())) {
                    originMemberVos.addAll(oldMeetInvite.getMembers());
                }
                //找到需要发送邮件的成员
                Map<Long, Pair<String, String>> remindMemberPairs = getRemindMemberPairs(originMemberVos);
                if (CollectionUtils.isEmpty(remindMemberPairs)) {
                    return;
                } else {
                    List<Long> newUserIds = new ArrayList<>(newMeetInvite.getMembers().size());
                    for (MeetInviteMemberVo memberVo : newMeetInvite.getMembers()) {
                        newUserIds.add(Long.parseLong(memberVo.getUid()));
                    }
                    if(newMeetInvite.getMeetNeedVO() != null &&
                            !CollectionUtils.isEmpty(newMeetInvite.getMeetNeedVO().getStaffList())) {
                        for (MeetInviteMemberVo memberVo : newMeetInvite.getMeetNeedVO().getStaffList()) {
                            newUserIds.add(Long.parseLong(memberVo.getUid()));
                        }
                    }

                    // These ids include old staff, unlike the address lookup above, so set
                    // membership is computed on the full old roster.
                    List<Long> oldUserIds = new ArrayList<>(oldMeetInvite.getMembers().size());
                    for (MeetInviteMemberVo memberVo : oldMeetInvite.getMembers()) {
                        oldUserIds.add(Long.parseLong(memberVo.getUid()));
                    }
                    if(oldMeetInvite.getMeetNeedVO() != null &&
                            !CollectionUtils.isEmpty(oldMeetInvite.getMeetNeedVO().getStaffList())) {
                        for (MeetInviteMemberVo memberVo : oldMeetInvite.getMeetNeedVO().getStaffList()) {
                            oldUserIds.add(Long.parseLong(memberVo.getUid()));
                        }
                    }

                    // remain is copied before the next lines mutate the lists. outUserIds and
                    // inviteUserIds are the same objects as oldUserIds and newUserIds, so after
                    // this block those names no longer hold the full rosters.
                    List<Long> remainUserIds = new ArrayList<>(oldUserIds);
                    remainUserIds.retainAll(newUserIds);
                    List<Long> outUserIds = oldUserIds;
                    // Example: old {1, 2} and new {2, 3} give remain {2}, out {1} and invite {3}.
                    outUserIds.removeAll(newUserIds);
                    List<Long> inviteUserIds = newUserIds;
                    inviteUserIds.removeAll(remainUserIds);

                    List<Pair<String, String>> inviteMailPairs = new ArrayList<>();
                    List<Pair<String, String>> remainMailPairs = new ArrayList<>();
                    List<Pair<String, String>> outMailPairs = new ArrayList<>();
                    //这里根据uid和邮箱地址是一对一的
                    for(Map.Entry<Long, Pair<String, String>> entry : remindMemberPairs.entrySet()) {
                        // The checks run in the order invite, out, remain, so each address lands
                        // in one group at most. Address keys found in none of the three lists get
                        // no mail.
                        if (inviteUserIds.contains(entry.getKey())) {
                            inviteMailPairs.add(entry.getValue());
                        } else if (outUserIds.contains(entry.getKey())) {
                            outMailPairs.add(entry.getValue());
                        } else if (remainUserIds.contains(entry.getKey())) {
                            remainMailPairs.add(entry.getValue());
                        }
                    }

                    if (!CollectionUtils.isEmpty(inviteMailPairs)) {
                        sendInviteMail(context, newMeetInvite, inviteMailPairs);
                    }
                    // Remaining members are mailed only when time, place or content changed. A
                    // change that only adds or removes people sends nothing to those who stay.
                    if (!CollectionUtils.isEmpty(remainMailPairs) &&
                            isBasicInfoChanged(newMeetInvite, oldMeetInvite)) {
                        sendChangeMail(context, newMeetInvite, remainMailPairs);
                    }
                    if (!CollectionUtils.isEmpty(outMailPairs)) {
                        sendOutMail(context, newMeetInvite, outMailPairs);
                    }
                }
            }
        }
    }

    /**
     * 打开会议详情页
     */
    public static void openMeetDetail(Context context, long meetId, long orgId) {
        // The meeting id and org id go into the query string, and orgId is also passed separately
        // to the web activity.
        CommonWebViewActivity.startWithOrgId(context, ServerUrls.meetingRoomApproveUrl + "?meetingInviteId=" + meetId
                + "&orgId=" + orgId, orgId);
    }

    /**
     * 打开回复页面
     */
    public static void openMeetReply(Activity activity, long meetId, long orgId, String approveId, int requestCode) {
        // The reply page is started for a result, so the caller's onActivityResult receives
        // requestCode when it closes.
        CommonWebViewActivity.startForResultWithOrgId(activity, ServerUrls.meetingLeaveApproveUrl + "?meetingInviteId=" + meetId
                + "&orgId=" + orgId + "&reply=" + approveId, orgId, requestCode);
    }

    /**
     * 打开详情页
     */
    public static void openMeetWebUrl(Context context, String workFlowId, long orgId) {
        // approveDetailUrl is used as a format string filled with orgId first and workFlowId
        // second, so its placeholders must accept a long then a String in that order.
        CommonWebViewActivity.startWithOrgId(context, String.format(ServerUrls.approveDetailUrl, orgId, workFlowId), orgId);
    }

    /** With the leave-approval id it opens that approval's detail. */
    public static void openMeetDetail(Context context, String workFlowId, long orgId) {
        openMeetWebUrl(context, workFlowId, orgId);
    }

}
