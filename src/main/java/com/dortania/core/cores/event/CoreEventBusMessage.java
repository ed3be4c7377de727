/*
 * Holds an immutable code and payload plus, for failed requests, a request code, message and
 * method name. The int code is stored as its decimal string, so 999999 reads back as "999999".
 */
package com.dortania.core.cores.event;

/**
 * The one event type of the app's EventBus. The code is posted as an int and read as its decimal
 * string (subscribers compare it with "999999", "21876", ...).
 */
public class CoreEventBusMessage {

    private final String messageCode;
    private final Object messageObjects;
    /**
     * These stay 0 and null for events built with the two-argument constructor.
     */
    private int requestCode;
    private String message;
    private String methodName;

    public CoreEventBusMessage(int messageCode, Object messageObjects) {
        this.messageCode = String.valueOf(messageCode);
        this.messageObjects = messageObjects;
    }

    public CoreEventBusMessage(int messageCode, int requestCode, String message, String methodName) {
        // Delegating to the first constructor also stores message as messageObjects, so
        // getMessageObjects returns the same string as getMessage for these events.
        this(messageCode, message);
        this.requestCode = requestCode;
        this.message = message;
        this.methodName = methodName;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public Object getMessageObjects() {
        return messageObjects;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getMessage() {
        return message;
    }

    public String getMethodName() {
        return methodName;
    }

    @Override
    public String toString() {
        return "CoreEventBusMessage{code=" + messageCode + ", requestCode=" + requestCode
                + ", message=" + message + ", method=" + methodName + ", objects=" + messageObjects + "}";
    }
}
