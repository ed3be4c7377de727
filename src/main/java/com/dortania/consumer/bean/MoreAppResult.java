/*
 * Mutable, serializable holder for one recommended app, with a getter and setter per field and no
 * validation, so any field may be null.
 */
package com.dortania.consumer.bean;

import java.io.Serializable;

/** One recommended app (1003). */
public class MoreAppResult implements Serializable {

    /**
     * The int id defaults to 0 when never set, so 0 cannot tell an unset id from a real one.
     */
    private int id;
    private String name;
    private String desc;
    private String imageUrl;
    private String downloadUrl;
    /**
     * Stored as given; nothing here checks it against installed apps.
     */
    private String packageName;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
