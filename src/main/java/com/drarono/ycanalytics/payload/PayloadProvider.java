/*
 * Lazily creates one shared instance that holds a single PayloadBuilder and a single
 * MessageFactory, so every caller of the static getters reuses the same two objects. getInstance
 * is synchronized on the class, so concurrent first calls still create only one instance.
 */
package com.drarono.ycanalytics.payload;

public class PayloadProvider {
    private PayloadBuilder builder;
    private static PayloadProvider instance;
    private MessageFactory messageFactory;

    private PayloadProvider() {
        builder = null;
        messageFactory = null;
        builder = new PayloadBuilder();
        messageFactory = new MessageFactory();
    }

    public static PayloadBuilder getBuilder() {
        return getInstance().readBuilder();
    }

    public static MessageFactory getMessageFactory() {
        return getInstance().readFactory();
    }

    private synchronized static PayloadProvider getInstance() {
        if (instance == null)
            instance = new PayloadProvider();
        return instance;
    }

    private PayloadBuilder readBuilder() {
        return builder;
    }

    private MessageFactory readFactory() {
        return messageFactory;
    }
}
