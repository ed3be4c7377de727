package com.dortania.widget.bigPic;

/** One page of WBigPicView: its title and the text shown below the picture. */
public class BigPicItem {

    private String title;
    private String content;
    private boolean showContent;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isShowContent() {
        return showContent;
    }
}
