/*
 * Represents a frequently used contact that can be copied to and from a Frequent database row and
 * a UserVo. It is ordered newest first by modifyTime and offered for selection with type "user".
 * equals uses only uid, and getPinyin converts the name on each call.
 */
package com.belrebex.qoffice.biz.contacts.model;

import com.belrebex.base.core.db.generator.Frequent;
import com.belrebex.base.qoffice.biz.orderroom.model.PinyinMemberAble;
import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.router.model.Selectable;

public class FrequentUserVo implements PinyinMemberAble, Selectable, Comparable<FrequentUserVo> {
    public String uid;
    public String name;
    public String title;
    public long modifyTime;
    public String mobile;
    public boolean isLogin = true;
    /**
     * Loaded from and written to the database, but left unchanged by setFromUserVo.
     */
    public int clickSize = 0;//点击量

    public FrequentUserVo() {
    }

    public FrequentUserVo(String uid) {
        this.uid = uid;
    }

    /**
     * isLogin is not read from the row, so it keeps its current value, true on a new object.
     */
    public void setGroupFromDb(Frequent obj) {
        uid = obj.getUid();
        name = obj.getName();
        title = obj.getTitle();
        modifyTime = obj.getModifytime();
        mobile = obj.getMobile();
        clickSize = obj.getClickSize();
    }

    /**
     * Unlike setGroupFromDb, this also writes isLogin.
     */
    public Frequent getGroupFromDb() {
        Frequent obj = new Frequent();
        obj.setModifytime(modifyTime);
        obj.setName(name);
        obj.setTitle(title);
        obj.setUid(uid);
        obj.setMobile(mobile);
        obj.setIsLogin(isLogin);
        obj.setClickSize(clickSize);
        return obj;
    }

    /**
     * Turns the numeric user id into the String uid; modifyTime and clickSize are not touched.
     */
    public void setFromUserVo(UserVo user) {
        uid = String.valueOf(user.uid);
        name = user.name;
        title = user.title;
        mobile = user.mobile;
        isLogin = user.isLogin;
    }

    /**
     * Long.valueOf throws NumberFormatException when uid is not a decimal number; a null uid also
     * throws.
     */
    public UserVo getUserVo() {
        UserVo user = new UserVo();
        user.uid = Long.valueOf(uid);
        user.name = name;
        user.title = title;
        user.mobile = mobile;
        user.isLogin = isLogin;
        return user;
    }

    /**
     * Returns false for a different class, and a null uid
     * throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof FrequentUserVo) {
            FrequentUserVo tmp = (FrequentUserVo) o;
            return uid.equals(tmp.uid);
        }
        return false;
    }


    /**
     * Sorts by modifyTime descending, so a later change comes first; e.g. 200 against 100 gives
     * -1. Equal times give 0.
     */
    @Override
    public int compareTo(FrequentUserVo another) {
        if (modifyTime > another.modifyTime) {
            return -1;
        }
        if (modifyTime < another.modifyTime) {
            return 1;
        }
        return 0;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Computes the pinyin from name on every call; nothing is cached.
     */
    @Override
    public String getPinyin() {
        return PinyinUtils.toPinyinKeepingOthers(name);
    }

    @Override
    public String getSelectId() {
        return uid;
    }

    @Override
    public String getSelectType() {
        return "user";
    }
}
