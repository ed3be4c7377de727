/*
 * Gathers a WeChat user's profile and turns it into a map. Most fields are write-only: only
 * nickname and headimgurl have getters, so the rest leave the object only through toMap. Every
 * field is a String, and any field never set reaches the map as a null value.
 */
package com.dortania.consumer.bean.response;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A WeChat user's profile (WeChat's userinfo answer), handed on to the login. */
public class WxInfoResult implements Serializable {

    private String unionid;
    private String openid;
    private String nickname;
    private String headimgurl;
    private String sex;
    private String province;
    private String city;
    private String country;

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /** The profile as a map of its WeChat names, which the caller may add to. */
    public Map<String, Object> toMap() {
        // A new HashMap on each call, so the caller's additions touch neither this object nor
        // later maps.
        Map<String, Object> map = new HashMap<>();
        // Keys match the field names exactly, and all eight are put on every call, null values
        // included, so a reader of the map always finds each key.
        map.put("unionid", unionid);
        map.put("openid", openid);
        map.put("nickname", nickname);
        map.put("headimgurl", headimgurl);
        map.put("sex", sex);
        map.put("province", province);
        map.put("city", city);
        map.put("country", country);
        return map;
    }
}
