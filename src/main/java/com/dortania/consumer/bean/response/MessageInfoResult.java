/*
 * Holds one message as a serializable bean with a getter and a setter per field;
 * MessageInfoListResult carries a page of these in its datalist.
 */
package com.dortania.consumer.bean.response;

import java.io.Serializable;

/** One message of the message list. */
public class MessageInfoResult implements Serializable {

    private String id;
    private String title;
    private String content;
    /**
     * Kept as the answer's text; nothing here parses it into a time.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
