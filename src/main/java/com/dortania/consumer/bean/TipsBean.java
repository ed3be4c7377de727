package com.dortania.consumer.bean;

/**
 * Holds two tip strings with plain accessors; both are null until set.
 */
public class TipsBean {
    private String tipsone;
    private String tipstwo;

    public String getTipsone() {
        return tipsone;
    }

    public String getTipstwo() {
        return tipstwo;
    }

    public void setTipsone(String tipsone) {
        this.tipsone = tipsone;
    }

    public void setTipstwo(String tipstwo) {
        this.tipstwo = tipstwo;
    }
}
