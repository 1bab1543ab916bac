/*
 * Serializable bag of login fields: token, user and enterprise ids, IM id, name, PMI, email, api
 * ticket, a contacts flag kept as text, a trial flag and an int expiry. Each field has a plain
 * setter and getter with no validation, so values pass through unchanged. Unset strings stay null,
 * the trial flag stays false and the expiry stays 0.
 */
package com.chinamobile.ysx.auther.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding or
 * removing fields changes it.
 */
public class YSXUser implements Serializable {
    private String Token;
    private String UserId;
    private String EnterpriseId;
    private String IMId;
    private String UserName;
    private String PMI;
    private String Email;

    private String ApiTicket;
    /**
     * Held as a String, not a boolean, so callers interpret its text themselves.
     */
    private String HaveContacts;
    private String ZhumuId;

    /**
     * Its accessors are isTrial and setTrial, unlike the getX/setX names used for the other
     * fields.
     */
    private boolean IsTrial;
    public boolean isTrial() {
        return IsTrial;
    }

    public void setTrial(boolean trial) {
        IsTrial = trial;
    }

    public String getZhumuId() {
        return ZhumuId;
    }

    public String getApiTicket() {
        return ApiTicket;
    }

    public String getHaveContacts() {
        return HaveContacts;
    }

    public void setZhumuId(String zhumuId) {
        ZhumuId = zhumuId;
    }

    public void setApiTicket(String apiTicket) {
        ApiTicket = apiTicket;
    }

    public void setHaveContacts(String haveContacts) {
        HaveContacts = haveContacts;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getEmail() {
        return Email;
    }

    public void setIMId(String IMId) {
        this.IMId = IMId;
    }

    public String getIMId() {
        return IMId;
    }

    public void setEnterpriseId(String enterpriseId) {
        EnterpriseId = enterpriseId;
    }

    public String getEnterpriseId() {
        return EnterpriseId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setPMI(String PMI) {
        this.PMI = PMI;
    }

    public String getPMI() {
        return PMI;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getToken() {
        return Token;
    }

    /**
     * An int with no unit stated here; it is stored and returned exactly as given.
     */
    private int Expires;

    public void setExpires(int expires) {
        Expires = expires;
    }

    public int getExpires() {
        return Expires;
    }
}
