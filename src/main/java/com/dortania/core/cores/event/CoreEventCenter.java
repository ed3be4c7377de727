package com.dortania.core.cores.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts CoreEventBusMessage events on the default EventBus; subscribers declare
 * {@code @Subscribe onEventBusMessage(CoreEventBusMessage)}.
 */
public class CoreEventCenter {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void postMessage(int messageCode) {
        postMessage(messageCode, null);
    }

    public static void postMessage(int messageCode, Object messageObjects) {
        EventBus.getDefault().post(new CoreEventBusMessage(messageCode, messageObjects));
    }

    /**
     * A failed request: code is the failure kind (999995/999998/999999), requestCode and
     * methodName name the request.
     */
    public static void postMessage(int messageCode, int requestCode, String message, String methodName) {
        EventBus.getDefault().post(new CoreEventBusMessage(messageCode, requestCode, message, methodName));
    }
}
