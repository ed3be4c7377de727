/*
 * Holds a login answer as a serializable bean with a getter and a setter per field. Nothing is
 * validated, so any field the answer lacks is null. WeChatLoginResult extends it and adds nothing,
 * so both kinds of login share these fields.
 */
package com.dortania.consumer.bean.response;

import java.io.Serializable;

/** Answer of a login (1007): who is logged in and the token the next requests carry. */
public class LoginResult implements Serializable {

    private String mobile;
    private String token;
    private String wxAppToken;
    private String unionId;
    private String userId;
    /**
     * Set apart from mobile; the two are independent fields, and nothing here keeps them in step.
     */
    private String encryptMobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getWxAppToken() {
        return wxAppToken;
    }

    public void setWxAppToken(String wxAppToken) {
        this.wxAppToken = wxAppToken;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEncryptMobile() {
        return encryptMobile;
    }

    public void setEncryptMobile(String encryptMobile) {
        this.encryptMobile = encryptMobile;
    }
}
