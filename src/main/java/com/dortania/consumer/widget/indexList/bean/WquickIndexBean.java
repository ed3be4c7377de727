/*
 * Base for index-list items that sort by comparing their getValue strings, which subclasses
 * supply.
 */
package com.dortania.consumer.widget.indexList.bean;

import java.io.Serializable;

public abstract class WquickIndexBean implements Comparable<WquickIndexBean>, Serializable {
    @Override
    public int compareTo(WquickIndexBean another) {
        return this.getValue().compareTo(another.getValue());
    }

    public abstract String getValue();

}
