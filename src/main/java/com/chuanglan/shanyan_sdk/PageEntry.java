package com.chuanglan.shanyan_sdk;

/**
 * One shown page on the tracker's page stack (PageStack): its label and page id.
 */
public class PageEntry {
    public final String label;
    public final String pageId;

    public PageEntry(String label, String pageId) {
        this.label = label;
        this.pageId = pageId;
    }
}
