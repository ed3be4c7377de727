package com.dortania.consumer.bean;

import com.dortania.consumer.widget.indexList.bean.WquickIndexBean;

/** One letter of the side index of an index list (the label of a group). */
public class IndexBean extends WquickIndexBean {

    private String index;

    public void setIndex(String index) {
        this.index = index;
    }

    @Override
    public String getValue() {
        return index;
    }
}
