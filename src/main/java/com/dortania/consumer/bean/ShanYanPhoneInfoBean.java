/*
 * Groups a result message, inner code and description, number, telecom, and protocol name and URL
 * in public fields.
 */
package com.dortania.consumer.bean;

public class ShanYanPhoneInfoBean {
    public String message;
    public int    innerCode;
    public String innerDesc;
    public String number;
    public String telecom;
    public String protocolName;
    public String protocolUrl;

}
