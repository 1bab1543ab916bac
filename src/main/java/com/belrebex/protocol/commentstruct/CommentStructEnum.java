/*
 * Integer codes shared by the comment protocol. 501 and 502 are result codes; the others identify
 * what kind of item is being commented on, such as reports, meeting or visit notes, approvals and
 * topics.
 */
package com.belrebex.protocol.commentstruct;

public class CommentStructEnum
{
    /*用户不允许评论*/
    public static final int USER_NOT_ALLOW = 501;
    /*评论不存在*/
    public static final int COMMENT_NOT_EXIST = 502;
    /*会议纪要*/
    public static final int COMMENT_MEET = 5;
    /*拜访纪要*/
    public static final int COMMENT_VISIT = 6;
    /*日报*/
    public static final int COMMENT_DAY = 1;
    /*周报*/
    public static final int COMMENT_WEEK = 2;
    /*月报*/
    public static final int COMMENT_MON = 3;
    /*项目进展*/
    public static final int COMMENT_PRO = 4;
    /*审批*/
    public static final int COMMENT_APPROVE = 11;
    /*报告*/
    public static final int COMMENT_REPORT = 12;
    /*话题*/
    public static final int COMMENT_TOPIC = 13;
}
