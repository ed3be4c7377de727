package com.dortania.consumer.bean.response;

import java.io.Serializable;
import java.util.List;

/** One page of the message list (1023) and the number of messages in all. */
public class MessageInfoListResult implements Serializable {

    private List<MessageInfoResult> datalist;
    private int total;

    public List<MessageInfoResult> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<MessageInfoResult> datalist) {
        this.datalist = datalist;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
