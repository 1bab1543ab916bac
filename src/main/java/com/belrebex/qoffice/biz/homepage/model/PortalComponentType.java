/*
 * Integer codes for home-page component kinds, numbered 1 through 8 without gaps, plus bounds for
 * range checks.
 */
package com.belrebex.qoffice.biz.homepage.model;

/**
 * 首页组件类型定义
 */
public class PortalComponentType {

    /**
     * 顶部的Banner
     */
    public static final int PORTAL_TYPE_BANNER = 1;

    /**
     * 重要通知
     */
    public static final int PORTAL_TYPE_IMPORTANT = 2;

    /**
     * 功能集合
     */
    public static final int PORTAL_TYPE_FUNCTION = 3;

    /**
     * 自定义 Tab
     */
    public static final int PORTAL_TYPE_TABS = 4;

    /**
     * 视频会议
     */
    public static final int PORTAL_TYPE_MEETING = 5;

    /**
     * 新闻
     */
    public static final int PORTAL_TYPE_NEWS = 6;

    /**
     * 公告
     */
    public static final int PORTAL_TYPE_ANNOUNCE = 7;

    /**
     * 列表
     */
    public static final int PORTAL_TYPE_LIST = 8;

    /**
     * MIN and MAX alias the first and last codes, so a new type after LIST must also move MAX, or
     * it falls outside the range.
     */
    public static final int PORTAL_TYPE_MIN = PORTAL_TYPE_BANNER;
    public static final int PORTAL_TYPE_MAX = PORTAL_TYPE_LIST;


}
