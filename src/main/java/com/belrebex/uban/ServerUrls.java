/*
 * Holds the client's server addresses as public static fields, along with a fixed locale and a
 * platform type code. Most fields are mutable, with literal defaults. The share URLs are built
 * from shareUrl once, when the class is initialised, so reassigning shareUrl later leaves
 * userShareUrl and groupShareUrl unchanged.
 */
package com.belrebex.uban;

import com.belrebex.base.core.util.RegionCode;

import java.util.Locale;

/**
 * 服务端地址配置
 */

public class ServerUrls {

    /**
     * This value ends with a slash, while shareUrl does not, so anything joined onto either one
     * must allow for that difference.
     */
    public static String baseUrl = "https://oa.union-portal.example:9801/";
    public static String ocrUrl = "https://ocr.api.cloud-office.example/cardserver/";
    public static String messageIconUrl = "https://oa.union-portal.example:9801/statics/cdn/images/message-icon/";
    /**
     * This value and webUrl carry only host, port and path, with no scheme prefix, unlike the full
     * URLs around them.
     */
    public static String adminUrl = "oa.union-portal.example:9801/admin";
    public static String webUrl = "oa.union-portal.example:9801/web";

    /**
     * 分享baseurl
     */
    public static String shareUrl = "https://oa.union-portal.example:9801/d";


    /**
     * 服务端域名
     */
    public static String host = "oa.union-portal.example";

    /**
     * 用户分享的url
     */
    public static String userShareUrl = shareUrl + "?uid=";

    /**
     * 群分享的url
     */
    public static String groupShareUrl = shareUrl + "?groupId=";

    public static String resourcesPageUrl = "https://h5.cloud-office.example/sop/assets/pages/resources/index.html";

    /**
     * This is the only final field here, so it cannot be reassigned the way the URL fields can.
     */
    public final static Locale locale = Locale.CHINA;

    /** 审批 */

    /**
     * 审批详情URL
     * 参数: orgId, 详情id
     */
    public static String approveDetailUrl = "https://oa.union-portal.example:9801/api/approve/1/index.html?orgId=%s#/detail/%s";

    /**
     * 会议室审批URL
     */
    public static String meetingRoomApproveUrl = "https://oa.union-portal.example:9801/api/approve/1/index.html#/create/%E4%BC%9A%E8%AE%AE%E5%AE%A4%E5%AE%A1%E6%89%B9";
    /**
     * 会议请假审批URL
     */
    public static String meetingLeaveApproveUrl = "https://oa.union-portal.example:9801/api/approve/1/index.html#/create/%E4%BC%9A%E8%AE%AE%E8%AF%B7%E5%81%87%E5%AE%A1%E6%89%B9";

    /**
     * 审批详情URL前缀
     */
    public static String approveDetailPrefixUrl = "https://oa.union-portal.example:9801/api/approve/1/index.html#/detail/";

    /**
     * 审批列表URL
     */
    public static String approveListUrl = "https://oa.union-portal.example:9801/api/approve/1/index.html#/list/getFromMe";


    /**
     * 访客申请URL
     */
    public static String visitorCreateUrl = "https://oa.union-portal.example:9801/api/approve/1/index.html#/create/%E8%AE%BF%E5%AE%A2%E7%AE%A1%E7%90%86";

    /**
     * 平台类型
     */
    public static int platformType = RegionCode.CAIYUN.getCode();

}
