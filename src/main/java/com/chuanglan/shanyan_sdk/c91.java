package com.chuanglan.shanyan_sdk;

/**
 * One shown page on the tracker's page stack (e91): its label and page id (b).
 */
public class c91 {
    public final String a;
    public final String b;

    public c91(String label, String pageId) {
        this.a = label;
        this.b = pageId;
    }
}
