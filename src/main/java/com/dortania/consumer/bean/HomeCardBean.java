/*
 * Mutable holder for one recent-deals card, filled through its setters; unlike the other list
 * beans it is not Serializable.
 */
package com.dortania.consumer.bean;

/** One card of the sell tab's recent-deals row: picture, title, "time|distance|age" content and price. */
public class HomeCardBean {

    private String title;
    private String imageUrl;
    /**
     * Price is text and is kept as supplied, with no number parsing.
     */
    private String price;
    /**
     * Kept as one string: the "time|distance|age" parts are not split here, so whatever shows the
     * card must separate them.
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
