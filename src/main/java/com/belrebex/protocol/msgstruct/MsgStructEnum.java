/*
 * Collects the integer codes the chat protocol uses for feedback, session state and type, sender
 * categories, message kinds, content types and fixed assistant ids, all as public static final
 * ints with no behaviour. The groups are separated only by comments and values repeat across
 * groups, so a code means something only alongside the field it came from.
 */
package com.belrebex.protocol.msgstruct;

/**
 * chat公用定义
 */
public class MsgStructEnum {
  /**
   * FT_ codes run 1 to 3 with no zero entry, unlike the session-state and sender groups, which
   * reserve 0 for an unset value.
   */
  public static final int FT_RECEIVED = 1;
  public static final int FT_READ = 2;
  public static final int FT_SEND = 3;

  //会话状态
  public static final int MSGCS_NULL = 0;
  public static final int MSGCS_REMOVE = 1;
  public static final int MSGCS_HIDE = 2;
  public static final int MSGCS_DEL = 3;

  //会话类型
  public static final int MSGCT_SINGLE = 1;
  public static final int MSGCT_GROUP = 2;

  //消息播送用户类型
  public static final int MSGID_NULL = 0;//未定义
  public static final int MSGID_CLIENT_NORMAL = 1;//普通用户
  public static final int MSGID_CLIENT_SRV = 2;//服务帐号
  public static final int MSGID_CLIENT_APP = 3;//应用帐号
  /**
   * 回执
   */
  public static final int MSGID_ACK = 5;
  /**
   * 系统通知(用户) 普通用户
   */
  public static final int MSGID_SERVER_NORMAL = 6;
  /**
   * 系统通知(服务号) 服务号
   */
  public static final int MSGID_SERVER_ORG = 7;
  /**
   * 系统通知 客户端
   */
  public static final int MSGID_SERVER_SRV = 8;

  /**
   * 系统通知 应用消息
   */
  public static final int MSGID_SERVER_APP = 9;
  /**
   * 系统通知 NOM
   */
  public static final int MSGID_NOM = 10;

  public static final int MSG_CST_NULL = 0;
  public static final int MSG_CST_SYSTEM = 1;
  public static final int MSG_CST_ASSIST = 2;
  public static final int MSG_CST_SERVICE = 3;
  public static final int MSG_CST_NOTIFYT = 4;
  public static final int MSG_CST_NOTIFY_CLIENT = 5;
  /**
   * MSG_CST_UNKNOW sits at 99, well outside the 0 to 5 run, leaving 6 to 98 unused.
   */
  public static final int MSG_CST_UNKNOW = 99;

  //消息类型定义
  public static final int MSG_ET_FEEDBACK = 1;//发送人可以看到应答情况(且最后一个用户回执后可以看到)
  public static final int MSG_ET_BIDA = 2;//跟发送人有关的应答才给发送人推送回执

  //消息发送状态
  public static final int MSG_FDS_NULL = 0;//无反馈
  public static final int MSG_FDS_SEND = 1;//已发回应
  public static final int MSG_FDS_READ_SEND = 2;//已阅读回复
  public static final int MSG_FDS_READ = 3;//只阅读


  /**
   * 会话操作
   */
  public static final int MSG_SOT_NULL = 0;
  public static final int MSG_SOT_CHAT_HIDE = 1;//隐藏会话
  public static final int MSG_SOT_CHAT_TOP = 2;//会话置顶
  public static final int MSG_SOT_CHAT_MUTE = 3;//会话消息免打扰



  /*文件助手的consultid*/
  public static final int MSI_FILE_ASSISTANT = 19999;//文件助手
  public static final int MSI_USER_FEEDBACK = 10000;//用户反馈助手
  public static final int MSI_ASSISTANT = 10001;//客服助手
  public static final int MSI_SYSTEM = 12000;//系统通知,比如微群改名群名 比电控的自定义通知
  public static final int MSI_SYSTEM2 = 20000;//系统通知,紧急通知使用
  public static final int MSI_CLIENT_NOTIFY = 11100;//客户端内部通知
  //微群协助消息类型
  public static final int MST_NORMAL_TEXT = 1;
  /**
   * In declaration order these hex values are 101, 90, 91, 100 and 102, so MST_MOBILE_BENEFIT at
   * 103 continues that run.
   */
  public static final int MST_GET_REDPACKET = 0x65;
  public static final int MST_NEW_FRIEND_REQ = 0x5a;//收到新的好友请求
  public static final int MST_ADD_NEW_FRIEND = 0x5b;//添加新的好友
  public static final int MST_WEB_LOGIN_REQ = 0x64;//web端请求登录客户端验证
  public static final int MST_DIDI_STATUS = 0x66;//滴滴状态改变
  public static final int MST_MOBILE_BENEFIT = 103;//电信福利推送消息
  //正文类型
  public static final int MT_NORMAL = 1;
  /**
   * MT_NORMAL and MT_NORMAL_TEXT are both 1, so either name matches the same content type; no MT_
   * constant uses 13 or 19.
   */
  public static final int MT_NORMAL_TEXT = 1;
  public static final int MT_FEEDBACK = 2;
  public static final int MT_GROUPMSG = 3;
  public static final int MT_YOUBAN = 4;
  public static final int MT_YOUCUN = 5;
  public static final int MT_REVOKE = 6;
  public static final int MT_SECURITY = 7;
  public static final int MT_ROLODEX = 8;
  public static final int MT_VOTE = 9;
  public static final int MT_HONGBAO = 10;
  public static final int MT_EMAIL = 11;
  public static final int MT_VOICE_CALL = 12;
  public static final int MT_APPROVAL = 14;
  public static final int MT_SIGN_IN = 15;
  public static final int MT_SERVICE = 16;
  public static final int MT_JUMP = 17;
  public static final int MT_PUBLIC_SERVICE = 18;
  public static final int MT_SELF = 20;
  public static final int MT_ENCRYPT = 21;
  public static final int MT_CLEAR = 22;
  public static final int MT_BOMB_SCREEN = 23;
  public static final int MT_SELF_OPT = 24;//群成员通知，业务类型
  public static final int MT_NOTIFY_ONLY_CLIENT = 25;//群成员通知，展示类型
  public static final int MT_SECRET = 26; //绝密聊天类型

  /**
   * 微群协助消息类型
   */
  public static final int MST_AUDIO = 3;
  public static final int MST_ASSISTANT = 8;
  public static final int MST_APP = 18;
  public static final int MST_SERVER = 19;
  public static final int MST_COLOR_BORDER = 25;

  //服务中心限制
  public static final int MST_SERVICE_PAGE_NUM = 103;//限制业务数量(同事可查看的业务数量限制)
}
