/*
 * Sets a YSXIMMessageEvent handler and removes it; the remove call takes no argument.
 */
package com.chinamobile.ysx.im;

public interface YSXIMMessageService {
     void SetIMMessageEvent(YSXIMMessageEvent messageEvent);
     void RemoveIMMessageEvent();
}
