/*
 * Serializable id and name pair for one series; like Brand it defines no equals, so list lookups
 * compare by identity.
 */
package com.dortania.consumer.bean;

import java.io.Serializable;

/** One series of a brand (1014). */
public class BrandFamily implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
