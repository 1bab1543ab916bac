/*
 * Empty marker class with no fields; only its type carries meaning.
 */
package com.belrebex.core.eventbus;

/**
 * 常用联系人界面处理了自定义短信，去除常用联系人提示框
 */
public class EventFrequentRefresh {

    public EventFrequentRefresh() {

    }

}
