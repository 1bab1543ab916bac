/*
 * Three plain public fields with no constructor; all start as false or null.
 */
package com.belrebex.core.eventbus;

public class EventPerson {

    public boolean isShowPhone; //是否显示电话号码
    public String key;    //分享二维码是否为空的key
    public String mail; //发送邮件地址

}
