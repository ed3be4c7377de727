/*
 * Plain serializable holder of one brand's id, name, logo string and index letter, read and
 * written only through its getters and setters; it defines no equals or hashCode, so equality is
 * identity.
 */
package com.dortania.consumer.bean;

import java.io.Serializable;

/** One car brand of the brand list (1013); letter is its index letter. */
public class Brand implements Serializable {

    private int id;
    private String brand;
    private String logo;
    private String letter;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
