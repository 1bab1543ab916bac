package com.belrebex.qoffice.biz.im.data;

import com.belrebex.base.core.db.entity.CustomSmileEntity;
import com.belrebex.base.core.model.DiskVo;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.im.mention.EmojiItem;
import com.belrebex.qoffice.biz.im.model.AudioVo;
import com.belrebex.qoffice.biz.im.model.CardVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.ImVoteVo;
import com.belrebex.qoffice.biz.im.model.MailVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.PersonalCardVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.im.model.PositionVo;
import com.belrebex.qoffice.biz.im.model.ReplyVo;
import com.belrebex.qoffice.biz.im.model.SmileVo;
import com.belrebex.qoffice.biz.im.model.VedioVo;
import com.belrebex.qoffice.biz.selector.support.MultiItem;

import io.reactivex.Observable;

import java.util.List;

/**
 * 消息数据源接口。
 */
public interface MessageDataSource {

    /**
     * 加载消息
     */
    Observable<List<MessageVo>> loadMessages(long maxId);

    /**
     * 分页获取消息
     */
    void loadMessagesPage(long maxId, int pageSize, DataCallback<List<MessageVo>> callback);

    List<GroupUser> getGroupUsers();

    int getConversationType();

    MessageVo getLastMessage();

    int getGroupType();

    int getUnreadCount();

    boolean isTop();

    int getMessageType();

    long getLastMessageId();

    long getLastModifyTime();

    String getChatBackground();

    String getDraft();

    boolean isNoDisturb();

    boolean isSecured();

    String getConversationId();

    String getChatName();

    boolean isAtMe();

    void addMessage(MessageVo messageVo);

    void sendMessage(MessageVo messageVo, DataCallback<Void> callback);

    /**
     * Revokes a sent message; without force only within a minute of its send time.
     */
    void revokeMessage(MessageVo messageVo, boolean force, DataCallback<Void> callback);

    /**
     * Forwards a single item; gid is the group it comes from. needBack asks for a read receipt.
     */
    void forwardMessage(long gid, ForwardMessageVo forwardMessageVo, boolean needBack);

    /**
     * Batch variant of forwardMessage. It takes no needBack flag, so callers cannot ask for read
     * receipts for a batch.
     */
    void forwardMessages(long gid, List<ForwardMessageVo> forwardMessageVos);

    void sendAudio(AudioVo audioVo, boolean needBack, boolean needBida);

    void sendVideo(VedioVo vedioVo, boolean needBack);

    void sendPicture(PictureVo pictureVo, boolean needBack);

    void sendPictures(List<PictureVo> pictureVos, boolean needBack);

    /**
     * Takes raw path strings rather than value objects. Each element of the array names one item
     * to send.
     */
    void sendPaths(String[] paths, boolean needBack);

    void sendPosition(PositionVo positionVo, boolean needBack);

    void sendForwardMessage(ForwardMessageVo forwardMessageVo, boolean needBack, boolean needBida);

    void sendMultiItems(List<MultiItem> items, boolean needBack);

    void sendFile(BaseFileInfo baseFileInfo);

    /**
     * The text is the message content; needBack asks for a read receipt.
     */
    void sendDiskFile(String text, DiskVo diskVo, boolean needBack);

    void sendCard(String text, CardVo cardVo, boolean needBack);

    void sendVote(String text, ImVoteVo voteVo, boolean needBack);

    void sendMail(String text, MailVo mailVo, boolean needBack);

    void sendPersonalCard(String text, PersonalCardVo personalCardVo, boolean needBack);

    void sendSmile(String text, SmileVo smileVo, boolean needBack);

    /**
     * Text sending carries everything in one call: whether it mentions everyone, the mention list,
     * an optional reply target, and the read-receipt and burn-after-reading flags.
     */
    void sendTextWithReply(String text, boolean atAll, List<EmojiItem> nameList, ReplyVo replyVo, boolean needBack, boolean needBida);

    void recallMessage(long itemId);

    /**
     * Updates one message in place. Use updateMessages for a batch tied to a maximum item id.
     */
    void updateMessage(MessageVo messageVo);

    /**
     * Puts the given object in place of the cached message with its id and saves it.
     */
    void replaceMessage(MessageVo messageVo);

    void removeMessages(List<MessageVo> messageVos);

    void deleteMessages(List<MessageVo> messages);

    /**
     * 发送表情文字消息
     */
    void sendSmileText(String text, boolean needBack);

    /**
     * Takes forward items as a list. Nothing is sent by this call itself, since it reports no
     * result and has no callback.
     */
    void cacheForwardMessages(List<ForwardMessageVo> forwardMessageVos);

    /**
     * 批量更新消息
     */
    void updateMessages(List<MessageVo> messageVos, long maxItemId);

    /**
     * 加入状态提示与问候消息
     */
    void addGreetingMessages(String text);

    /**
     * 发送自定义表情
     */
    void sendCustomSmile(CustomSmileEntity entity, boolean needBack);

    void ackReadMessages(List<MessageVo> messages);

    void deleteMessage(long messageId);
}
