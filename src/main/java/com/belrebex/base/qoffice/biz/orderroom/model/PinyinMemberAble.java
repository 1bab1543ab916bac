package com.belrebex.base.qoffice.biz.orderroom.model;

import com.belrebex.router.model.MemberAble;

/**
 * 可获取拼音\/人员id\/name的接口
 */
public interface PinyinMemberAble extends PinyinAble, MemberAble {
}
