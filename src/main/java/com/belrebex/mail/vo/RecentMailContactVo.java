/*
 * Value object for a recent mail contact that copies address, display name and modification time
 * to and from the RecentMailContact database entity. Equality and hashing use only the address, so
 * hash-based collections and list lookups treat contacts with the same address as one, whatever
 * their name or time. Natural ordering puts the most recently modified contact first.
 */
package com.belrebex.mail.vo;

import com.belrebex.base.core.db.generator.RecentMailContact;

public class RecentMailContactVo implements Comparable<RecentMailContactVo> {

    private String          address;

    private String          personal;

    private Long            modifytime;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPersonal() {
        return personal;
    }

    public void setPersonal(String personal) {
        this.personal = personal;
    }

    public Long getModifytime() {
        return modifytime;
    }

    public void setModifytime(Long modifytime) {
        this.modifytime = modifytime;
    }

    /**
     * 数据库数据转Vo
     * 
     * @param recentMailContact
     */
    public void setRecentMailContactFromDb(RecentMailContact recentMailContact) {
        this.address = recentMailContact.getAddress();
        this.personal = recentMailContact.getPersonal();
        this.modifytime = recentMailContact.getModifytime();
    }

    /**
     * Vo转 数据库数据
     * 
     * @return recentMailContact
     */
    public RecentMailContact getRecentMailContactFromDb() {
        RecentMailContact recentMailContact = new RecentMailContact();
        recentMailContact.setAddress(this.address);
        recentMailContact.setPersonal(this.personal);
        recentMailContact.setModifytime(this.modifytime);
        return recentMailContact;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            RecentMailContactVo recentMailContactsVo = (RecentMailContactVo) obj;
            return this.address.equals(recentMailContactsVo.address);
        }
    }

    /**
     * Kept consistent with equals, which also compares only the address.
     */
    @Override
    public int hashCode() {
        return this.address.hashCode();
    }

    /**
     * Orders by descending modifytime. With times 200 and 100, the 200 contact compares as -1 and
     * sorts first; equal times return 0.
     */
    @Override
    public int compareTo(RecentMailContactVo anotherRecentMailContactVo) {
        if (modifytime > anotherRecentMailContactVo.modifytime) {
            return -1;
        } else if (modifytime < anotherRecentMailContactVo.modifytime) {
            return 1;
        }
        return 0;
    }
}
