/*
 * A plain mutable name/value pair with no checks; each field stays null until its setter runs.
 */
package consumer.ttpc.com.httpmodule.bean;

/** One name/value pair of a flattened request. */
public class HttpCoreRequestKVBean {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
