/*
 * Models one chat message and moves it between three forms: network packets (ImMessage,
 * OfflineMsgRecord, GroupMsgInfo), local database rows (SingleMessage for one-to-one chats,
 * GroupMessage for groups) and Android Parcels. getMessageVo(int) picks the concrete message class
 * from a type code. getMsgByType sends packets with a type above 60, other than 90 and 91, down a
 * separate path that unpacks a group-operation payload and builds readable system text from string
 * resources; every other packet goes to the factory and then setFromNet. Locally made messages get
 * sequence ids from getSeqId, which advances one static counter shared by all instances. equals
 * matches messages by conversation id and message id, and compareTo orders them by send time, then
 * by seqId.
 */
package com.belrebex.qoffice.biz.im.model;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.core.db.generator.GroupMessage;
import com.belrebex.base.core.db.generator.SingleMessage;
import com.belrebex.component.AppContext;
import com.belrebex.protocol.groupstruct.AddGroupMemberMsg;
import com.belrebex.protocol.groupstruct.CreateGroupMsg;
import com.belrebex.protocol.groupstruct.DestroyGroupMsg;
import com.belrebex.protocol.groupstruct.GroupMemberMsg;
import com.belrebex.protocol.groupstruct.GroupMsgInfo;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.protocol.groupstruct.JoinGroupMsg;
import com.belrebex.protocol.groupstruct.KickoutMemberMsg;
import com.belrebex.protocol.groupstruct.ModifyGroupInfoStrMsg;
import com.belrebex.protocol.groupstruct.ModifyGroupNameMsg;
import com.belrebex.protocol.groupstruct.ModifyGroupTypeMsg;
import com.belrebex.protocol.groupstruct.OptBatchGroupMsg;
import com.belrebex.protocol.groupstruct.OptGroupMsg;
import com.belrebex.protocol.groupstruct.QuitGroupMsg;
import com.belrebex.protocol.groupstruct.UnactivatedMemberMsg;
import com.belrebex.protocol.msgstruct.ImMessage;
import com.belrebex.protocol.msgstruct.OfflineMsgRecord;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class MessageVo implements Parcelable, Comparable<MessageVo> {
    // 这个不需要在进行序列化
    public long seqId;

    /**
     * Message id assigned by the server or copied from a packet. equals compares it together with
     * cid, and a value of 0 is treated as a match only with another 0. getSystemMsg sets it equal
     * to seqId.
     */
    public long messageId;


    // 单聊标识对方id，群聊时标识群id，系统时为0
    public String cid;

    // 发送消息的用户id
    @Expose
    public String sendId;

    // 发送者名字
    @Expose
    public String name;

    // 消息类型
    @Expose
    public int type;

    // 消息内容
    @Expose
    public String content;

    // 发送时间
    @Expose
    public long sendTime;

    // 消息状态
    public int status;

    // 未读数，0表示已读
    public int unreadCount;

    // 已读回退是否发送，默认是未发送
    public boolean isMsmSend;



    // 默认为false
    public boolean isNeedBack;

    // 消息是否已阅读，默认未读
    public boolean isRead;

    // 回执是否成功发送已读
    public boolean isReadSuccess;

    //必达消息是否已读（离线消息是否必达）
    public boolean isBida;

    /**
     * Shared static counter that getSeqId adds to the current time in milliseconds. It runs upward
     * to 999 and then restarts at 0, so ids made within the same millisecond still differ for up
     * to a thousand calls.
     */
    public static int SEQ_ID = 1;

    /**
     * Copied by setFromMessageVo and written to and read from a Parcel, but not stored in either
     * database row.
     */
    public boolean isShowHistory;

    //撤回
    public boolean isDelete;

    /**
     * Set only by setFromOffline, which makes it true when the offline record's message type is
     * 17. It is not parceled, not stored and not copied by setFromMessageVo.
     */
    public boolean isJump;

    /**
     * Values for status. A message loaded from the database with STATUS_SENDING becomes
     * STATUS_FAIL once it has waited too long. getMsgByType reuses status to hold the raw packet
     * type instead of one of these values.
     */
    public static final int STATUS_SECCUSS = 0;
    public static final int STATUS_SENDING = 1;
    public static final int STATUS_FAIL = 2;

    /**
     * Type codes that getMessageVo(int) maps to concrete classes. TYPE_SYSTEM is also the type
     * getSystemMsg and getMsgByType give to generated notices.
     */
    public static final int TYPE_TXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VOICE = 3;
    public static final int TYPE_SMILE = 4;
    public static final int TYPE_DISK = 5;
    public static final int TYPE_VOTE = 6;
    public static final int TYPE_CARD = 7;
    public static final int TYPE_TXT_IMAGE = 8;
    public static final int TYPE_SYSTEM = 9;
    public static final int TYPE_LINK = 10;

    public static final int TYPE_NEW_SMILE = 12;
    //审批
    public static final int TYPE_APPROVE = 14001;

    public static final int TYPE_NEW_MAIL = 16;
    public static final int TYPE_SIGN = 18;
    public static final int TYPE_MULTI_IMAGETXT = 19;
    public static final int TYPE_LOG = 22;
    public static final int TYPE_NEW_SYSTEM = 25;
    public static final int TYPE_POSITION = 26;
    public static final int TYPE_WORK = 27;
    /**
     * getMsgByType uses this instead of TYPE_SYSTEM for a group-creation notice when the payload
     * has its security flag set.
     */
    public static final int TYPE_SYSTEM_SECURITY = 101;
    public static final int TYPE_CUSTOM_SMILE = 30;
    public static final int TYPE_MULTI_MSG = 31;
    public static final int TYPE_VEDIO = 35;
    //添加群聊
    public static final int TYPE_ADD_GROUP = 36;
    public static final int TYPE_NEW_DISK = 37;
    public static final int TYPE_OPEN = 39;

    public static final int TYPE_PERSONAL_CARD = 40;

    /**
     * 生日消息
     */
    public static final int TYPE_BIRTH_CARD_SYSTEM = 41;
    public static final int TYPE_BIRTH_CARD = 42;

    /**
     * 转发文件
     */
    public static final int TYPE_SHARE_FILE = 43;

    /**
     * True for either birthday card type, and also for a text message whose content contains the
     * phrase 生日快乐. For example, type 1 with content "祝你生日快乐" returns true. Type 1 with null or
     * empty content returns false, because the isEmpty check runs before contains.
     */
    public static boolean isShowBirthAnimation(int type, String content) {
        return type == TYPE_BIRTH_CARD_SYSTEM || type == TYPE_BIRTH_CARD ||
                (type == TYPE_TXT && !TextUtils.isEmpty(content) && content.contains("生日快乐"));
    }

    /**
     * Leaves every field at its Java default: ids 0, status 0 (STATUS_SECCUSS), strings null and
     * flags false.
     */
    public MessageVo() {

    }

    /**
     * The body is empty; setFromOffline calls it as its last step, so the call has no effect with
     * this implementation.
     */
    public static void handleMessage(MessageVo vo) {
    }

    /**
     * 从数据库获取数据
     *
     * @return void
     */
    public void setSingleFromDb(SingleMessage impMessage) {
        // Copies every stored column into this object, which makes it the reverse of
        // getSingleFromDb. isShowHistory and isJump have no column, so they keep their current
        // values.
        seqId = impMessage.getSeqId();
        messageId = impMessage.getMid();
        content = impMessage.getContent();
        sendId = impMessage.getUid();
        name = impMessage.getName();
        sendTime = impMessage.getTime();
        type = impMessage.getType();
        cid = impMessage.getCid();
        status = impMessage.getStatus();
        isNeedBack = impMessage.getNeedBack();
        isBida = impMessage.getIsBida();
        unreadCount = impMessage.getUnreadcount();
        isRead = impMessage.getIsRead();
        isReadSuccess = impMessage.getIsReadSuccess();
        isMsmSend = impMessage.getIsMsmSend();
        // The row hands back a Boolean object that may be null. Null is read as false so that
        // unboxing it does not throw.
        isDelete = impMessage.getIsDelete() == null ? false : impMessage.getIsDelete();

        // A message still marked sending is turned into failed when the current server time is
        // more than 15000 ms past its stored time. A message within that window keeps
        // STATUS_SENDING here.
        if (status == STATUS_SENDING && (AccountManager.getInstance().getServerTime() - sendTime > 15000)) {
            status = STATUS_FAIL;
        }

    }

    /**
     * Reads a group row the same way setSingleFromDb reads a one-to-one row, including the null
     * check on isDelete and the check that turns a stale sending status into failed.
     */
    public void setGroupFromDb(GroupMessage impMessage) {
        seqId = impMessage.getSeqId();
        messageId = impMessage.getMid();
        content = impMessage.getContent();
        sendId = impMessage.getUid();
        name = impMessage.getName();
        sendTime = impMessage.getTime();
        type = impMessage.getType();
        cid = impMessage.getCid();
        status = impMessage.getStatus();
        isNeedBack = impMessage.getNeedBack();
        isBida = impMessage.getIsBida();
        unreadCount = impMessage.getUnreadcount();
        isRead = impMessage.getIsRead();
        isReadSuccess = impMessage.getIsReadSuccess();
        isMsmSend = impMessage.getIsMsmSend();
        isDelete = impMessage.getIsDelete() == null ? false : impMessage.getIsDelete();
        // Worked case: server time 100000 and sendTime 80000 give a gap of 20000, which is more
        // than 15000, so the status becomes STATUS_FAIL. With sendTime 90000 the gap is 10000 and
        // the status stays STATUS_SENDING.
        if (status == STATUS_SENDING && (AccountManager.getInstance().getServerTime() - sendTime > 15000)) {
            status = STATUS_FAIL;
        }

    }

    /**
     * Builds a new group row from the current fields. The extra column comes from
     * getExtraData(false), which returns an empty string here. isClound is always written as
     * false, and isShowHistory and isJump are not stored.
     */
    public GroupMessage getGroupFromDb() {
        GroupMessage im = new GroupMessage();
        im.setSeqId(seqId);
        im.setCid(cid);
        im.setContent(content);
        im.setUid(sendId);
        im.setMid(messageId);
        im.setTime(sendTime);
        im.setType(type);
        im.setStatus(status);
        im.setNeedBack(isNeedBack);
        im.setIsBida(isBida);
        im.setUnreadcount(unreadCount);
        im.setIsRead(isRead);
        im.setIsReadSuccess(isReadSuccess);
        im.setName(name);
        im.setExtra(getExtraData(false));
        im.setIsMsmSend(isMsmSend);
        im.setIsDelete(isDelete);
        im.setIsClound(false);
        return im;
    }

    /**
     * One-to-one counterpart of getGroupFromDb, writing the same columns in the same way into a
     * SingleMessage.
     */
    public SingleMessage getSingleFromDb() {
        SingleMessage im = new SingleMessage();
        im.setSeqId(seqId);
        im.setCid(cid);
        im.setContent(content);
        im.setUid(sendId);
        im.setMid(messageId);
        im.setTime(sendTime);
        im.setType(type);
        im.setStatus(status);
        im.setNeedBack(isNeedBack);
        im.setIsBida(isBida);
        im.setUnreadcount(unreadCount);
        im.setIsRead(isRead);
        im.setIsReadSuccess(isReadSuccess);
        im.setName(name);
        im.setExtra(getExtraData(false));
        im.setIsMsmSend(isMsmSend);
        im.setIsDelete(isDelete);
        im.setIsClound(false);
        return im;

    }

    /**
     * 复制消息属性
     *
     * @return void
     */
    public void setFromMessageVo(MessageVo m, int newType, String newContent) {
        this.cid = m.cid;
        this.type = newType;
        this.content = newContent;
        this.seqId = m.seqId;
        this.messageId = m.messageId;
        this.sendId = m.sendId;
        this.name = m.name;
        this.sendTime = m.sendTime;
        this.status = m.status;
        this.unreadCount = m.unreadCount;
        this.isMsmSend = m.isMsmSend;
        this.isNeedBack = m.isNeedBack;
        this.isBida = m.isBida;
        this.isRead = m.isRead;
        this.isReadSuccess = m.isReadSuccess;
        this.isShowHistory = m.isShowHistory;
        this.isDelete = m.isDelete;
    }

    /**
     * 是否需要回执
     *
     * @return
     */
    public boolean isNeedRed() {
        // Returns the same flag as isNeedBack, which shows whether the sender asked for a read
        // receipt.
        return isNeedBack;
    }

    /**
     * Fills only content, name, type and seqId from the packet. Ids, cid, time and the read flags
     * must be filled by other calls, such as setGroupMessage or setFromOffline.
     */
    public void setFromNet(ImMessage im) {
        if (im.getMessage() != null) {
            // The content is built from the raw bytes with the platform default charset. If the
            // packet carries no message bytes, content keeps its previous value.
            this.content = new String(im.getMessage());
        }

        this.name = im.getUserName();
        this.type = im.getType();
        long sid = im.getSeqId();
        // A packet seqId of zero or less is replaced with a locally generated one, so that
        // ordering by seqId still has a value to compare.
        if (sid <= 0) {
            this.seqId = getSeqId();
        } else {
            this.seqId = sid;
        }
    }

    /**
     * Copies id, receipt and delivery flags, sender and time from an offline record. A sender id
     * that is null or empty leaves both cid and sendId unchanged.
     */
    public void setFromOffline(OfflineMsgRecord offline) {
        this.isNeedBack = offline.getNeedFeedBack();
        this.isBida = offline.getIsBida();
        this.messageId = offline.getMsgId();
        if (!TextUtils.isEmpty(offline.getFromUserId())) {
            this.cid = offline.getFromUserId();
            // cid still takes the raw sender id, but for sender "19999" sendId becomes the
            // logged-in user's id, so the message is treated as sent by the current user.
            if (offline.getFromUserId().equals("19999")) {
                this.sendId = AccountManager.getInstance().getUserId();
            } else {
                this.sendId = offline.getFromUserId();
            }
        }
        this.sendTime = offline.getSendTime();
        // Feedback status 1 sets isMsmSend, 2 sets isReadSuccess and 3 sets unreadCount to 0. Any
        // other value leaves all three fields as they were.
        if (offline.getFeedBackStatus() == 1) {
            isMsmSend = true;
        } else if (offline.getFeedBackStatus() == 3) {
            unreadCount = 0;
        } else if (offline.getFeedBackStatus() == 2) {
            isReadSuccess = true;
        }
        // isJump is reset first, so a reused object never keeps true from an earlier record.
        isJump = false;
        if (offline.getMsgType() == 17) {
            isJump = true;
        }
        handleMessage(this);
    }

    /**
     * Returns an empty string here. getGroupFromDb and getSingleFromDb store its result in the
     * extra column, always with isPush set to false.
     */
    public String getExtraData(boolean isPush) {
        return "";
    }

    /**
     * Takes no action here; it is the counterpart that would read what getExtraData produces.
     */
    public void handleExtra(String extraData) {

    }

    /**
     * Builds the notice shown when a message is recalled. sendId is the user who recalled it, atId
     * is the author of the recalled message, and both are compared with the logged-in user id.
     */
    public static String getRevokeContent(String sendId, String sendName, String atId, String atName) {
        String userId = AccountManager.getInstance().getUserId();
        // When the current user did the recall, the wording depends on whether the message was
        // their own. An empty atId counts as their own.
        if (!TextUtils.isEmpty(sendId) && sendId.equals(userId)) {
            if (TextUtils.isEmpty(atId) || atId.equals(userId)) {
                return "你撤回了一条消息";
            } else {
                return "你撤回了" + atName + "的一条消息";
            }
        } else if (TextUtils.isEmpty(atId)) {
            return sendName + "撤回了一条消息";
        } else if (atId.equals(userId)) {
            return "你发送的消息被" + sendName + "撤回";
        } else if (sendId.equals(atId)) {
            return sendName + "撤回了一条消息";
        } else {
            return sendName + "撤回了" + atName + "的一条消息";
        }
    }

    /**
     * 获取系统消息
     *
     * @param cid
     * @param content
     * @param seqId
     * @param messageTime
     * @return
     */
    public static MessageVo getSystemMsg(String cid, String content, long seqId, long messageTime) {
        MessageVo messageVo = new MessageVo();
        messageVo.cid = cid;
        messageVo.seqId = seqId;
        messageVo.messageId = seqId;
        messageVo.sendTime = messageTime;
        messageVo.type = TYPE_SYSTEM;
        messageVo.content = content;
        return messageVo;
    }

    /**
     * 获取系统消息
     *
     * @param cid
     * @param content
     * @return
     */
    public static MessageVo getSystemMsg(String cid, String content) {
        // Same as the four-argument version, but the time is the server time from AccountManager
        // and seqId comes from getSeqId, which advances the shared counter.
        long time = AccountManager.getInstance().getServerTime();
        MessageVo messageVo = new MessageVo();
        messageVo.cid = cid;
        messageVo.seqId = getSeqId();
        messageVo.messageId = messageVo.seqId;
        messageVo.sendTime = time;
        messageVo.type = TYPE_SYSTEM;
        messageVo.content = content;
        return messageVo;
    }

    /**
     * Turns a received packet into a message. Types above 60 other than 90 and 91 become system
     * notices; every other type is handed to the factory. It returns null when no notice text can
     * be built.
     */
    public static MessageVo getMsgByType(ImMessage im) {
        // Types 90 and 91 are excluded so they fall to the else branch, where getMessageVo(int)
        // turns them into plain MessageVo objects.
        if (im.getType() > 60 && im.getType() != 91 &&
                im.getType() != 90) {
            MessageVo vo = new MessageVo();
            // The notice takes TYPE_SYSTEM, while status keeps the raw packet type so callers can
            // still tell the operations apart.
            vo.setType(MessageVo.TYPE_SYSTEM);
            vo.setStatus(im.getType());
            String content = "";
            Resources resources = AppContext.getApplication().getResources();
            switch (im.getType()) {
                case 61:
                    CreateGroupMsg creatMsg = new CreateGroupMsg();
                    // Each case unpacks the payload with MessagePacker. If unpacking fails,
                    // content stays empty and the method returns null further down.
                    if (MessagePacker.unpack(im.getMessage(), creatMsg)) {
                        if (creatMsg.getUserId().equals(AccountManager.getInstance().getUserId())) {
                            if (creatMsg.getIsSecurity()) {
                                vo.setType(MessageVo.TYPE_SYSTEM_SECURITY);
                                content = resources.getString(R.string.security_title);
                            } else {
                                content = resources.getString(R.string.create_group_msg_me);
                            }
                        } else {
                            String userName = creatMsg.getUserName();
                            if (creatMsg.getIsSecurity()) {
                                vo.setType(MessageVo.TYPE_SYSTEM_SECURITY);
                                content = resources.getString(R.string.security_title);
                            } else {
                                content = resources.getString(R.string.msg_create_group2, userName);
                            }
                        }
                    }
                    break;
                case 62:
                    ModifyGroupNameMsg nameMsg = new ModifyGroupNameMsg();
                    if (MessagePacker.unpack(im.getMessage(), nameMsg)) {
                        if (nameMsg.getUserId().equals(AccountManager.getInstance().getUserId())) {
                            content = resources.getString(R.string.msg_update_title_me, nameMsg.getGroupName());
                        } else {
                            content = resources.getString(R.string.msg_update_title, nameMsg.getUserName(), nameMsg
                                    .getGroupName());
                        }
                    }
                    break;
                case 64:
                    AddGroupMemberMsg memberMsg = new AddGroupMemberMsg();
                    if (MessagePacker.unpack(im.getMessage(), memberMsg)) {
                        // When the payload's activation flag is set, no notice is produced and the
                        // method returns null at once.
                        if (memberMsg.getIsActivate()) { //判断操作者是否是被加入者被激活
                            return null;
                        }
                        // Activated members and not-yet-activated members are merged into one
                        // list, activated first, so both appear in the notice text.
                        ArrayList<GroupUser> memberList = new ArrayList<GroupUser>();
                        if (memberMsg.getMemberList() != null && memberMsg.getMemberList().size() > 0) {
                            memberList.addAll(memberMsg.getMemberList());
                        }

                        if (memberMsg.getNotactiveList() != null && memberMsg.getNotactiveList().size() > 0) {
                            memberList.addAll(memberMsg.getNotactiveList());
                        }

                        // The second argument is true when the operator is the logged-in user,
                        // which picks the first-person wording in getAddMemberContent.
                        content = getAddMemberContent(memberList, memberMsg.getUserId().equals(AccountManager.getInstance().getUserId()),
                                memberMsg.getIsNew(), memberMsg.getUserName());
                    }
                    break;
                case 67:
                    KickoutMemberMsg kickoutMemberMsg = new KickoutMemberMsg();
                    if (MessagePacker.unpack(im.getMessage(), kickoutMemberMsg)) {
                        if (kickoutMemberMsg.getUserId().equals(AccountManager.getInstance().getUserId())) {
                            content = resources.getString(R.string.msg_kick_member_me, kickoutMemberMsg.getMemberName());
                        } else {
                            if (kickoutMemberMsg.getMemberId().equals(AccountManager.getInstance().getUserId())) {
                                content = resources.getString(R.string.msg_you_kick_member);
                            } else {
                                content = resources.getString(R.string.msg_kick_member, kickoutMemberMsg.getMemberName
                                        (), kickoutMemberMsg.getUserName());
                            }
                        }
                    }
                    break;
                case 68:
                    QuitGroupMsg quitGroupMsg = new QuitGroupMsg();
                    if (MessagePacker.unpack(im.getMessage(), quitGroupMsg)) {
                        content = resources.getString(R.string.msg_quit_group, quitGroupMsg.getUserName());
                    }
                    break;
                case 69:
                    DestroyGroupMsg destroyGroupMsg = new DestroyGroupMsg();
                    if (MessagePacker.unpack(im.getMessage(), destroyGroupMsg)) {
                        content = resources.getString(R.string.msg_destroy_group);
                    }
                    break;
                case 70:
                    UnactivatedMemberMsg unactivatedMemberMsg = new UnactivatedMemberMsg();
                    if (MessagePacker.unpack(im.getMessage(), unactivatedMemberMsg)) {

                        // Joins every user name with 、 and then cuts off the last character, which
                        // drops the trailing separator. Example: A and B give A、B、, which becomes
                        // A、B.
                        ArrayList<GroupUser> list = unactivatedMemberMsg.getUsers();
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            sb.append(list.get(i).getUserName());
                            sb.append("、");
                        }
                        String mGroupUsers = sb
                                .substring(0, sb.length() - 1);
                        // A count above 3 uses the longer string, which also includes the count. A
                        // count of 3 or less uses the short one.
                        if (unactivatedMemberMsg.getCount() > 3) {
                            content = resources.getString(R.string.unactive_group_msg2, mGroupUsers,
                                    String.valueOf(unactivatedMemberMsg.getCount()));
                        } else {
                            content = resources.getString(R.string.unactive_group_msg, mGroupUsers);
                        }

                    }
                    break;
                case 71:
                    ModifyGroupInfoStrMsg groupInfoMsg = new ModifyGroupInfoStrMsg();
                    if (MessagePacker.unpack(im.getMessage(), groupInfoMsg)) {
                        if (groupInfoMsg.getUserId().equals(AccountManager.getInstance().getUserId())) {
                            content = resources.getString(R.string.msg_update_notice_me);
                        } else {
                            content = resources.getString(R.string.msg_update_notice, groupInfoMsg.getUserName());
                        }
                    }
                    break;
                case 72:
                    GroupMemberMsg groupMemberMsg = new GroupMemberMsg();
                    if (MessagePacker.unpack(im.getMessage(), groupMemberMsg)) {
                        // Lists the members with 、 between them and shows the current user as the
                        // localized you string. Example: members u1 (the current user) and u2
                        // named Li give you、Li.
                        ArrayList<GroupUser> members = groupMemberMsg.getMemberList();
                        if (members != null && members.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < members.size(); i++) {
                                GroupUser groupUser = members.get(i);
                                if (i > 0) {
                                    sb.append("、");
                                }
                                if (groupUser.getUserId().equals(AccountManager.getInstance().getUserId())) {
                                    sb.append(resources.getString(R.string.you));
                                } else {
                                    sb.append(groupUser.getUserName());
                                }
                            }

                            content = resources.getString(R.string.msg_deaprtment_admin, sb.toString());

                        }
                    }
                    break;
                case 73:
                    // Builds the name list the same way as case 72 and differs only in the string
                    // resource it uses.
                    GroupMemberMsg groupMemberMsg2 = new GroupMemberMsg();
                    if (MessagePacker.unpack(im.getMessage(), groupMemberMsg2)) {
                        ArrayList<GroupUser> members = groupMemberMsg2.getMemberList();
                        if (members != null && members.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < members.size(); i++) {
                                GroupUser groupUser = members.get(i);
                                if (i > 0) {
                                    sb.append("、");
                                }
                                if (groupUser.getUserId().equals(AccountManager.getInstance().getUserId())) {
                                    sb.append(resources.getString(R.string.you));
                                } else {
                                    sb.append(groupUser.getUserName());
                                }
                            }

                            content = resources.getString(R.string.msg_deaprtment_remove_admin, sb.toString());

                        }
                    }
                    break;
                case 74:
                    OptGroupMsg optGroupMsg = new OptGroupMsg();
                    if (MessagePacker.unpack(im.getMessage(), optGroupMsg)) {
                        if (optGroupMsg.getUserId().equals(AccountManager.getInstance().getUserId())) {
                            content = resources.getString(R.string.msg_update_creator_me);
                        } else {
                            content = resources.getString(R.string.msg_update_creator, optGroupMsg.getUserName());
                        }
                    }
                    break;
                case 76:
                case 83:
                    JoinGroupMsg joinGroupMsg = new JoinGroupMsg();
                    // Both the inviter name and the joiner name are replaced by the you string
                    // when they match the logged-in user. Type 76 names both people; type 83 names
                    // only the joiner.
                    if (MessagePacker.unpack(im.getMessage(), joinGroupMsg)) {
                        String fromName = joinGroupMsg.getFromName();
                        if (joinGroupMsg.getFromId().equals(AccountManager.getInstance().getUserId())) {
                            fromName = AppContext.getApplication().getString(R.string.you);
                        }
                        String userName = joinGroupMsg.getUserName();
                        if (joinGroupMsg.getUserId().equals(AccountManager.getInstance().getUserId())) {
                            userName = AppContext.getApplication().getString(R.string.you);
                        }
                        if (im.getType() == 76) {
                            content = resources.getString(R.string.msg_join_group, userName, fromName);
                        } else {
                            content = userName + "加入群聊";
                        }
                    }
                    break;
                case 81:
                case 82:
                case 79:
                    // Types 79, 81 and 82 share one payload. The names are built first and then
                    // worded according to who acted and who was acted on.
                    OptBatchGroupMsg optBatChGroupMsg = new OptBatchGroupMsg();
                    if (MessagePacker.unpack(im.getMessage(), optBatChGroupMsg)) {
                        ArrayList<GroupUser> memberList = optBatChGroupMsg.getMemberList();
                        StringBuilder sb = new StringBuilder();
                        int index = 0;
                        int size = memberList.size();
                        for (GroupUser groupUser : memberList) {
                            // Only the first three names are written. Example: A, B, C, D and E
                            // give A、B、C等5人; A, B and C give A、B、C; A and B give A、B, with no
                            // trailing separator.
                            if (index < 3) {
                                sb.append(groupUser.getUserName());
                                if (index == 2) {
                                    if (size > 3) {
                                        sb.append("等" + size + "人");
                                    }
                                } else {
                                    if (index < size - 1) {
                                        sb.append("、");
                                    }
                                }
                            }
                            index++;
                        }
                        String userStr = sb.toString();
                        // Checks the operator first, so when the logged-in user is the operator
                        // the first-person wording is used even if they are also in the member
                        // list.
                        if (optBatChGroupMsg.getOptId().equals(AccountManager.getInstance().getUserId())) {
                            if (im.getType() == 79) {
                                //踢人
                                content = resources.getString(R.string.msg_kick_member_me, userStr);
                            } else if (im.getType() == 81) {
                                content = userStr + "已被你禁言";
                            } else if (im.getType() == 82) {
                                content = userStr + "被你解除禁言";
                            }

                        } else {
                            // Scans the whole list; a match anywhere means the current user was
                            // acted on, which selects the second-person wording.
                            boolean isSelf = false;
                            for (GroupUser user : memberList) {
                                if (user.getUserId().equals(AccountManager.getInstance().getUserId())) {
                                    isSelf = true;
                                }
                            }
                            //我是被操作人
                            if (isSelf) {
                                if (im.getType() == 79) {
                                    content = resources.getString(R.string.msg_you_kick_member);
                                } else if (im.getType() == 81) {
                                    content = "你已被" + optBatChGroupMsg.getOptName() + "禁言";
                                } else if (im.getType() == 82) {
                                    content = "你被" + optBatChGroupMsg.getOptName() + "解除禁言";
                                }
                            } else {
                                //操作者不是我  我也不是被操作人
                                if (im.getType() == 79) {
                                    content = resources.getString(R.string.msg_kick_member, userStr, optBatChGroupMsg.getOptName());
                                } else if (im.getType() == 81) {
                                    content = userStr + "已被" + optBatChGroupMsg.getOptName() + "禁言";
                                } else if (im.getType() == 82) {
                                    content = userStr + "被" + optBatChGroupMsg.getOptName() + "解除禁言";
                                }
                            }
                        }
                    }
                    break;
                case 87:
                    ModifyGroupTypeMsg modifyGroupTypeMsg = new ModifyGroupTypeMsg();
                    if (MessagePacker.unpack(im.getMessage(), modifyGroupTypeMsg)) {
                        String userName = modifyGroupTypeMsg.getUserName();
                        if (modifyGroupTypeMsg.getUserId().equals(AccountManager.getInstance().getUserId())) {
                            userName = "你";
                        }
                        // Type 5 in the payload selects the string that also includes the org
                        // name; any other value selects the normal string. userName becomes 你 when
                        // the current user made the change.
                        if (modifyGroupTypeMsg.getType() == 5) {
                            content = resources.getString(R.string.msg_update_type_native, userName,
                                    modifyGroupTypeMsg.getOrgName());
                        } else {
                            content = resources.getString(R.string.msg_update_type_normal,
                                    userName);
                        }
                    }
                    break;
                case 85:
                    // Types 85 and 86 carry no payload that needs unpacking; they produce fixed
                    // text.
                    content = "本群已开启文件云盘同步功能，所有聊天文件可在群文件中查看";
                    break;
                case 86:
                    content = "本群已关闭文件云盘同步功能，所有聊天文件将不再同步";
                    break;
            }
            // Covers unpack failures and every type above 60 that has no case, except 90 and 91;
            // all of them return null instead of an empty notice.
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            vo.setContent(content);
            // vo was created in this method with seqId 0, so this branch always runs and gives
            // every notice a generated seqId.
            if (vo.seqId <= 0) {
                vo.setSeqId(getSeqId());
            }
            return vo;
        } else {
            // Non-notice path: the concrete class is chosen from the packet type first, and then
            // setFromNet fills it.
            MessageVo vo = getMessageVo(im.getType());
            vo.setFromNet(im);
            return vo;
        }
    }

    /**
     * 获取seqId
     *
     * @return
     */
    public static long getSeqId() {
        long seqId = System.currentTimeMillis() + SEQ_ID;
        SEQ_ID++;
        if (SEQ_ID == 1000) {
            SEQ_ID = 0;
        }
        return seqId;
    }

    /**
     * 获取加入群系统消息
     *
     * @param memberList
     * @param isActive
     * @param isCreateGroup
     * @param createName
     * @return
     */
    public static String getAddMemberContent(List<GroupUser> memberList, boolean isActive, boolean isCreateGroup,
                                             String createName) {
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (GroupUser groupUser : memberList) {
            if (index < 3) {
                sb.append(groupUser.getUserName());
                sb.append("、");
            } else {
                break;
            }
            index++;
        }
        // Removes the final 、 left by the loop. Example: A, B, C and D are cut to A、B、C.
        String mGroupUsers = sb.substring(0, sb.length() - 1);
        if (isActive) {
            // Example with isActive true and five members A to E: msg_add_member_me2 gets A、B、C
            // and 5. With two members it uses msg_add_member_me with A、B.
            if (memberList.size() > 3) {
                return AppContext.getApplication().getString(R.string.msg_add_member_me2, mGroupUsers,
                        String.valueOf(memberList.size()));
            } else {
                return AppContext.getApplication().getString(R.string.msg_add_member_me, mGroupUsers);
            }
        } else {
            if (isCreateGroup) {
                return AppContext.getApplication().getString(R.string.msg_create_group, createName);
            }
            if (memberList.size() > 3) {
                return AppContext.getApplication().getString(R.string.msg_add_member2, createName,
                        mGroupUsers, String.valueOf(memberList.size()));
            } else {
                // When only the current user was added, the you string replaces their name in the
                // notice.
                if (memberList.size() == 1 && memberList.get(0).getUserId().equals(AccountManager.getInstance().getUserId())) {
                    return AppContext.getApplication().getString(R.string.msg_add_member, createName,
                            AppContext.getApplication().getString(R.string.you));
                }
                return AppContext.getApplication().getString(R.string.msg_add_member, createName, mGroupUsers);
            }
        }

    }

    /**
     * Maps a type code to a new, empty message object and never returns null. Unlisted codes give
     * UnknowMessageVo, several file types share DiskMessageVo, and TYPE_SYSTEM reuses
     * TextMessageVo. Callers fill it afterwards, usually with setFromNet.
     */
    public static MessageVo getMessageVo(int type) {
        MessageVo messageVo;
        switch (type) {
            case TYPE_TXT:
                messageVo = new TextMessageVo();
                break;
            case TYPE_IMAGE:
                messageVo = new ImageMessageVo();
                break;
            case TYPE_VOICE:
                messageVo = new AudioMessageVo();
                break;
            case TYPE_SMILE:
                messageVo = new MessageVo();
                break;
            case TYPE_DISK:
                messageVo = new DiskMessageVo();
                break;
            case TYPE_VOTE:
                messageVo = new VoteMessageVo();
                break;
            case TYPE_CARD:
                messageVo = new CardMessageVo();
                break;
            case TYPE_LINK:
            case TYPE_TXT_IMAGE:
                messageVo = new AssistantMessageVo();
                break;

            case TYPE_SIGN:
                messageVo = new AppMessageVo();
                break;
            case TYPE_SYSTEM:
                messageVo = new TextMessageVo();
                break;

            case TYPE_NEW_SMILE:
                messageVo = new SmileMessageVo();
                break;

            //添加新类型处理
            case TYPE_NEW_MAIL:
                messageVo = new MailMessageVo();
                break;
            case TYPE_NEW_SYSTEM:
                messageVo = new NewSystemMessageVo();
                break;
            case TYPE_POSITION:
                messageVo = new PositionMessageVo();
                break;
            case TYPE_WORK:
                messageVo = new ScheduleMessageVo();
                break;
            case TYPE_SHARE_FILE:
                messageVo = new DiskMessageVo();
                break;
            case TYPE_LOG:
                messageVo = new LogMessageVo();
                break;
            case TYPE_MULTI_IMAGETXT:
                messageVo = new MultiImageTxtMessage();
                break;
            case TYPE_CUSTOM_SMILE:
                messageVo = new CustomSmileMessageVo();
                break;
            case TYPE_MULTI_MSG:
                messageVo = new MultiMessageVo();
                break;
            case TYPE_VEDIO:
                messageVo = new VedioMessageVo();
                break;
            case TYPE_NEW_DISK:
                messageVo = new DiskMessageVo();
                break;
            case TYPE_ADD_GROUP:
                messageVo = new AddGroupMessageVo();
                break;
            case TYPE_OPEN:
                messageVo = new OpenMessageVo();
                break;
            case TYPE_PERSONAL_CARD:
                messageVo = new PersonalCardMessageVo();
                break;
            case TYPE_BIRTH_CARD_SYSTEM://生日好友推荐
            case TYPE_BIRTH_CARD:
                messageVo = new BirthCardMessageVo();
                break;
            case 90:
            case 91:
                messageVo = new MessageVo();
                break;
            default:
                messageVo = new UnknowMessageVo();
                break;
        }
        return messageVo;
    }

    /**
     * Decodes raw bytes into an ImMessage and builds a message from it through the type factory
     * alone; types above 60 do not go through the notice path of getMsgByType. Null or empty
     * input, or a failed unpack, returns null.
     */
    public static MessageVo getMessageVo(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        ImMessage im = new ImMessage();
        MessageVo messageVo = null;
        if (MessagePacker.unpack(data, im)) {
            messageVo = MessageVo.getMessageVo(im.getType());
            // An exception from setFromNet is printed and swallowed, so the caller still receives
            // the object, possibly only partly filled.
            try {
                messageVo.setFromNet(im);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return messageVo;
    }

    /**
     * Fills the group-wrapper fields that setFromNet does not set: message id, sender, time,
     * unread count and receipt flags. cid is taken from the caller rather than from the wrapper.
     */
    public void setGroupMessage(GroupMsgInfo groupWrapInfo, String cid) {
        messageId = groupWrapInfo.getMsgId();
        this.cid = cid;
        sendId = groupWrapInfo.getFromUserId();
        sendTime = groupWrapInfo.getSendTime();
        unreadCount = groupWrapInfo.getUnreadCount();
        isNeedBack = groupWrapInfo.getNeedFeedBack();
        isBida = groupWrapInfo.getIsBida();
    }


    /**
     * Two messages are equal when their cids match (both null also counts) and their message ids
     * match. Two ids of 0 match each other, while 0 and a nonzero id never match. Example: cid g1,
     * ids 0 and 0 are equal even if their contents differ.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof MessageVo)) {
            return false;
        }
        MessageVo messageVo = (MessageVo) o;
        boolean isSameCid = false;
        if (cid == null && messageVo.cid == null) {
            isSameCid = true;
        } else if (cid != null && cid.equals(messageVo.cid)) {
            isSameCid = true;
        }

        boolean isSameMsgId = false;
        if (0 == messageId && 0 == messageVo.messageId) {
            isSameMsgId = true;
        } else if (0 != messageId && messageId == messageVo.messageId) {
            isSameMsgId = true;
        }
        if (isSameCid && isSameMsgId) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Sorts by sendTime in ascending order. When sendTimes are equal, it returns -1 if this seqId
     * is less than or equal to the other one, and 1 otherwise. Example: equal sendTimes with
     * seqIds 7 and 9 give -1, and with 9 and 7 give 1.
     */
    @Override
    public int compareTo(MessageVo messageVo) {
        if (sendTime == messageVo.sendTime) {
            if (seqId <= messageVo.seqId) {
                return -1;
            }
            {
                return 1;
            }
        } else if (sendTime == messageVo.sendTime) {
            return 0;
        } else if (sendTime <= messageVo.sendTime) {
            return -1;
        } else {
            return 1;
        }
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Returns the same flag that isNeedRed returns.
     */
    public boolean isNeedBack() {
        return isNeedBack;
    }

    /**
     * setNeedBack and setIsNeedBack both write the same field.
     */
    public void setNeedBack(boolean isNeedBack) {
        this.isNeedBack = isNeedBack;
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isReadSuccess() {
        return isReadSuccess;
    }

    public void setReadSuccess(boolean isSuccess) {
        this.isReadSuccess = isSuccess;
    }

    public void setIsNeedBack(boolean isNeedBack) {
        this.isNeedBack = isNeedBack;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setIsReadSuccess(boolean isReadSuccess) {
        this.isReadSuccess = isReadSuccess;
    }

    public boolean isBida() {
        return isBida;
    }

    public void setBida(boolean isBida) {
        this.isBida = isBida;
    }

    /**
     * Overrides the generated or stored sequence id, which is the tiebreaker compareTo uses when
     * two messages have the same sendTime.
     */
    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }


    public boolean isShowHistory() {
        return isShowHistory;
    }

    public void setShowHistory(boolean isShowHistory) {
        this.isShowHistory = isShowHistory;
    }

    public boolean isMsmSend() {
        return isMsmSend;
    }

    public void setMsmSend(boolean isMsmSend) {
        this.isMsmSend = isMsmSend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with each boolean read as an
     * int where 1 means true. Changing the order on one side only would shift every field after
     * it. isDelete and isJump are not carried, so they arrive as false.
     */
    public MessageVo(Parcel parcel) {
        seqId = parcel.readLong();
        messageId = parcel.readLong();
        cid = parcel.readString();
        sendId = parcel.readString();
        name = parcel.readString();
        type = parcel.readInt();
        content = parcel.readString();
        sendTime = parcel.readLong();
        status = parcel.readInt();
        unreadCount = parcel.readInt();
        isMsmSend = parcel.readInt() == 1;
        isNeedBack = parcel.readInt() == 1;
        isBida = parcel.readInt() == 1;
        isRead = parcel.readInt() == 1;
        isReadSuccess = parcel.readInt() == 1;
        isShowHistory = parcel.readInt() == 1;
    }


    /**
     * Writes each boolean as 1 or 0. The order must stay matched to the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(seqId);
        parcel.writeLong(messageId);
        parcel.writeString(cid);
        parcel.writeString(sendId);
        parcel.writeString(name);
        parcel.writeInt(type);
        parcel.writeString(content);
        parcel.writeLong(sendTime);
        parcel.writeInt(status);
        parcel.writeInt(unreadCount);
        parcel.writeInt(isMsmSend ? 1 : 0);
        parcel.writeInt(isNeedBack ? 1 : 0);
        parcel.writeInt(isBida ? 1 : 0);
        parcel.writeInt(isRead ? 1 : 0);
        parcel.writeInt(isReadSuccess ? 1 : 0);
        parcel.writeInt(isShowHistory ? 1 : 0);
    }

    /**
     * Always rebuilds a plain MessageVo, so the concrete message class and any state it keeps in
     * other fields do not survive a trip through a Parcel.
     */
    public static final Parcelable.Creator<MessageVo> CREATOR = new Parcelable.Creator<MessageVo>() {
        @Override
        public MessageVo createFromParcel(Parcel parcel) {
            return new MessageVo(parcel);
        }

        @Override
        public MessageVo[] newArray(int size) {
            return new MessageVo[size];
        }
    };
}
