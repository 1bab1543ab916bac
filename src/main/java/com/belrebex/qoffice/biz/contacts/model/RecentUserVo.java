/*
 * A recently contacted user, built from a database entity, a UserVo or a bare uid, and selectable
 * as type "user" keyed by its uid as text. getDbEntity writes back only uid, name, modifyTime and
 * clickSize, so title and deptNmae are display-only and are lost on a database round trip.
 */
package com.belrebex.qoffice.biz.contacts.model;

import com.belrebex.base.core.db.entity.RecentUserEntity;
import com.belrebex.router.model.Selectable;

import java.io.Serializable;

/**
 * 最近联系人
 */

public class RecentUserVo implements Selectable,Serializable {

    public long uid;
    public String name;
    public String title;
    public String deptNmae;
    public long modifyTime;
    public int clickSize=0;

    public RecentUserVo(long uid) {
        this.uid = uid;
    }

    /**
     * title and deptNmae stay null because the entity does not supply them.
     */
    public RecentUserVo(RecentUserEntity recentUserEntity){
        this.uid = recentUserEntity.getUid();
        this.name = recentUserEntity.getName();
        this.modifyTime = recentUserEntity.getModifyTime();
        this.clickSize = recentUserEntity.getClickSize();
    }

    /**
     * modifyTime and clickSize start at 0 when built from a UserVo.
     */
    public RecentUserVo(UserVo userVo) {
        this.uid = userVo.uid;
        this.name = userVo.name;
        this.title = userVo.title;
    }
    public RecentUserEntity getDbEntity(){
        RecentUserEntity recentUserEntity = new RecentUserEntity();
        recentUserEntity.setModifyTime(modifyTime);
        recentUserEntity.setClickSize(clickSize);
        recentUserEntity.setName(name);
        recentUserEntity.setUid(uid);
        return recentUserEntity;
    }




    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDeptNmae() {
        return deptNmae;
    }

    public void setDeptNmae(String deptNmae) {
        this.deptNmae = deptNmae;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getClickSize() {
        return clickSize;
    }

    public void setClickSize(int clickSize) {
        this.clickSize = clickSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RecentUserVo) {
            RecentUserVo userVo = (RecentUserVo) obj;
            // uids are compared only when at least one is positive. For example, 5 and 5 are equal
            // and 5 and -5 are not, while 0 and 0 are unequal, even when an object with uid 0 is
            // compared with itself.
            if (userVo.uid > 0 || uid > 0) {
                return userVo.uid == uid;
            }
        }
        return false;
    }


    @Override
    public String getSelectId() {
        return String.valueOf(uid);
    }

    @Override
    public String getSelectType() {
        return "user";
    }
}
