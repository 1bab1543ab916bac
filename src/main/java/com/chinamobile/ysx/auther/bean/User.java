/*
 * Serializable user record of nine string fields covering tickets, ids, token, name, PMI and
 * email, each with a setter and getter. Every field starts null. The PMI accessors are private, so
 * code outside this class cannot read or write PMI through them, yet toString still prints it.
 */
package com.chinamobile.ysx.auther.bean;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized instances still load after compatible field
     * changes; changing it makes older serialized forms fail to load.
     */
    private static final long serialVersionUID = 1L;
    private String ApiTicket;
    private String EnterpriseId;
    private String ZhumuId;
    private String UserToken;
    private String IMId;
    private String UserName;
    private String PMI;
    private String UserId;
    private String Email;


    public void setApiTicket(String ApiTicket) {
        this.ApiTicket = ApiTicket;
    }

    public String getApiTicket() {
        return this.ApiTicket;
    }

    public void setEnterpriseId(String EnterpriseId) {
        this.EnterpriseId = EnterpriseId;
    }

    public String getEnterpriseId() {
        return this.EnterpriseId;
    }

    public void setZhumuId(String ZhumuId) {
        this.ZhumuId = ZhumuId;
    }

    public String getZhumuId() {
        return this.ZhumuId;
    }

    public void setUserToken(String UserToken) {
        this.UserToken = UserToken;
    }

    public String getUserToken() {
        return this.UserToken;
    }

    public void setIMId(String IMId) {
        this.IMId = IMId;
    }

    public String getIMId() {
        return this.IMId;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserName() {
        return this.UserName;
    }

    /**
     * Private, so only code inside this class can set PMI this way.
     */
    private void setPMI(String PMI) {
        this.PMI = PMI;
    }

    private String getPMI() {
        return this.PMI;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserId() {
        return this.UserId;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getEmail() {
        return this.Email;
    }

    /**
     * Joins every field as name:value pairs, and a null field prints as null. The separator before
     * PMI is the full-width comma '，' rather than ',', which matters to anything that splits this
     * text.
     */
    @Override
    public String toString() {
        return "  ApiTicket:" + this.ApiTicket + ",  EnterpriseId:" + this.EnterpriseId + ",  ZhumuId:" + this.ZhumuId + ",  UserToken:" + this.UserToken + ",  IMId:"
                + this.IMId + ",  UserName:" + this.UserName + "，  PMI:" + this.PMI + ",  UserId:" + this.UserId + ",  Email:" + this.Email;
    }
}
