/*
 * Plain bean carrying an approval reason and an optional sign URL, with the snake_case field names
 * kept in its getter and setter names.
 */
package com.belrebex.qoffice.biz.backlog.model;

public class ButtonBusiness {

    private String approve_reason;

    private String approve_sign_url;

    public ButtonBusiness() {
    }

    /**
     * Leaves approve_sign_url null; use the two-argument constructor when a sign URL exists.
     */
    public ButtonBusiness(String approve_reason) {
        this.approve_reason = approve_reason;
    }

    public ButtonBusiness(String approve_reason, String approve_sign_url) {
        this.approve_reason = approve_reason;
        this.approve_sign_url = approve_sign_url;
    }

    public String getApprove_reason() {
        return approve_reason;
    }

    public void setApprove_reason(String approve_reason) {
        this.approve_reason = approve_reason;
    }

    public String getApprove_sign_url() {
        return approve_sign_url;
    }

    public void setApprove_sign_url(String approve_sign_url) {
        this.approve_sign_url = approve_sign_url;
    }
}
