/*
 * Carries a reply's status and invite code. @SerializedName maps the JSON key invite_code onto
 * inviteCode, so the Java name can differ from the key.
 */
package com.meltetec.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralCode {

    @SerializedName("status") @Expose
    private String status;

    @SerializedName("invite_code") @Expose
    private String inviteCode;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
