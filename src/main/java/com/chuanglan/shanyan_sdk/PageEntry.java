package com.chuanglan.shanyan_sdk;

/**
 * One shown page on the tracker's page stack (PageStack): its label and page id (b).
 */
public class PageEntry {
    public final String a;
    public final String b;

    public PageEntry(String label, String pageId) {
        this.a = label;
        this.b = pageId;
    }
}
