/*
 * Supplies chat constants through methods, so an implementation decides the values.
 */
package com.belrebex.router.api;

public interface ChatConstants {
    int MAX_GROUP_NUMBER_NUM();

    int MESSAGE_STATUS_FAIL();

    int TYPE_P2P();
}
