/*
 * Carries one JS bridge call as an action type and its arguments, both strings, in a serializable
 * bean.
 */
package com.dortania.consumer.bean;

import java.io.Serializable;

public class JsBridgeBean implements Serializable {
    private String actionType;
    /**
     * A single string; any structure inside it is parsed by the reader.
     */
    private String args;

    public String getActionType() {
        return actionType;
    }

    public String getArgs() {
        return args;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setArgs(String args) {
        this.args = args;
    }
}
