package com.belrebex.core.eventbus;

/**
 * 更新群主，管理员详情
 */
public class EventAdminInfo {
}
