/*
 * Serializable holder that passes an account, a message uid and a folder name around as one
 * object.
 */
package com.belrebex.mail.vo;

import com.belrebex.mail.Account;

import java.io.Serializable;

public class SwitchBean implements Serializable {
    public Account mAccount;
    public String uid;
    public String folderName;

    public SwitchBean(Account account, String uid, String folderName) {
        this.mAccount = account;
        this.uid = uid;
        this.folderName = folderName;
    }
}
