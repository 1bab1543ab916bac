/*
 * An empty interface that declares no constants and no methods.
 */
package com.chinamobile.ysx;

public interface YSXListMeetingError {
}
