/*
 * Immutable row: the title, content and time are set once in the constructor and have no setters,
 * and the time is kept as text, not parsed.
 */
package com.dortania.consumer.bean;

/** One row of the message centre list. */
public class PersonInfoBean {

    private final String title;
    private final String content;
    private final String time;

    public PersonInfoBean(String title, String content, String time) {
        this.title = title;
        this.content = content;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
