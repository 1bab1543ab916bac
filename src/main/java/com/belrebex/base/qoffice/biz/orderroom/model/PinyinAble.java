/*
 * Contract for objects that supply a pinyin string.
 */
package com.belrebex.base.qoffice.biz.orderroom.model;

/**
 * 可获取拼音的接口<br/>
 * 这里必须返回拼音
 */
public interface PinyinAble {
    String getPinyin();
}
