/*
 * Wraps a single login token in one public field.
 */
package com.dortania.consumer.bean;

public class LoginTokenBean {
    public String token;
}
