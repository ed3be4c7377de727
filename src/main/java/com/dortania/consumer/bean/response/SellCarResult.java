package com.dortania.consumer.bean.response;

import java.io.Serializable;

/** Answer of a sell-car or valuation request (1002, 1022): the car's id and the codes its result page takes. */
public class SellCarResult implements Serializable {

    private String id;
    private String code;
    private String reminderId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReminderId() {
        return reminderId;
    }

    public void setReminderId(String reminderId) {
        this.reminderId = reminderId;
    }
}
