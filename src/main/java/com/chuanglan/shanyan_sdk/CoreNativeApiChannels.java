/*
 * Connects Dart calls to a CoreNativeApi implementation over Flutter BasicMessageChannels, with
 * one channel per operation. setUp builds each channel on the given BinaryMessenger with a fresh
 * StandardMessageCodec. When api is non-null, it installs a handler that unpacks the argument
 * list, calls the matching api method and replies with a list; when api is null, it removes the
 * handler from every channel. A reply holds the result at index 0, or whatever
 * CoreNativeApiMessages.wrapError returns for a thrown Throwable. Only isNotificationEnabled
 * replies later through a Result callback instead of a return value.
 */
package com.chuanglan.shanyan_sdk;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.Map;

/**
 * Every block in setUp has the same shape: a channel named "dev.flutter.pigeon.CoreNativeApi."
 * plus an operation name, and a handler or null. The Dart side links to a handler only by that
 * exact name, so renaming a channel here or there alone breaks the call.
 */
public final class CoreNativeApiChannels {

    /** The codec used by CoreNativeApi. */
    public static MessageCodec<Object> getMessageCodec() {
        // A new codec is made on each call, so every channel gets its own instance.
        // StandardMessageCodec only encodes the standard types (null, booleans, numbers, strings,
        // byte arrays, lists and maps), so every argument and result passed below must be one of
        // these.
        return new StandardMessageCodec();
    }

    /** Sets up an instance of `CoreNativeApi` to handle messages through the `binaryMessenger`. */
    public static void setUp(BinaryMessenger binaryMessenger, CoreNativeApiMessages.CoreNativeApi api) {
        {
            // Channel "getUUID" is served by api.userId(), not by a method of the same name.
            final BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                    binaryMessenger, "dev.flutter.pigeon.CoreNativeApi.getUUID", getMessageCodec());
            // Calling setUp again with the same messenger replaces the handler on each channel;
            // calling it with null detaches the api.
            if (api != null) {
                channel.setMessageHandler(
                    (message, reply) -> {
                        // Success reply envelope: a one-element list whose index 0 holds the
                        // returned value.
                        ArrayList<Object> wrapped = new ArrayList<>();
                        try {
                            
                            java.lang.String output = api.userId();
                            // The result goes in at index 0 of the empty list, so a null from
                            // userId still yields a one-element list [null].
                            wrapped.add(0, output);
                        } catch (Throwable exception) {
                            // Any Throwable from the api call replaces the whole list, so Dart
                            // receives the error form instead of a value.
                            wrapped = CoreNativeApiMessages.wrapError(exception);
                        }
                        // The reply is sent once per message, on both the success path and the
                        // error path.
                        reply.reply(wrapped);
                    });
            } else {
                // With no handler, messages sent on this channel from Dart reach no code here.
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                    binaryMessenger, "dev.flutter.pigeon.CoreNativeApi.reportError", getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                    (message, reply) -> {
                        ArrayList<Object> wrapped = new ArrayList<>();
                        // The message is the encoded argument list; its element 0 must be a Map.
                        // This unpacking runs before the try block, so only exceptions thrown by
                        // the api call are turned into an error reply.
                        Map input = (Map) ((ArrayList<Object>) message).get(0);
                        try {
                            
                            // Channel "reportError" is served by api.recordCrashLog with the raw
                            // map.
                            api.recordCrashLog(input);
                            // A void call still puts null at index 0, so Dart sees the same
                            // one-element shape as for a value.
                            wrapped.add(0, null);
                        } catch (Throwable exception) {
                            wrapped = CoreNativeApiMessages.wrapError(exception);
                        }
                        reply.reply(wrapped);
                    });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                    binaryMessenger, "dev.flutter.pigeon.CoreNativeApi.mobClickAgent", getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                    (message, reply) -> {
                        ArrayList<Object> wrapped = new ArrayList<>();
                        // Same argument shape as reportError: element 0 of the list, cast to a raw
                        // Map.
                        Map input = (Map) ((ArrayList<Object>) message).get(0);
                        try {
                            
                            // Channel "mobClickAgent" is served by api.recordEvent.
                            api.recordEvent(input);
                            wrapped.add(0, null);
                        } catch (Throwable exception) {
                            wrapped = CoreNativeApiMessages.wrapError(exception);
                        }
                        reply.reply(wrapped);
                    });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                    binaryMessenger, "dev.flutter.pigeon.CoreNativeApi.getStatusBarHeight", getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                    (message, reply) -> {
                        ArrayList<Object> wrapped = new ArrayList<>();
                        try {
                            
                            // A Long result is carried by StandardMessageCodec as a 64-bit integer
                            // and arrives in Dart as an int.
                            Long output = api.statusBarHeight();
                            wrapped.add(0, output);
                        } catch (Throwable exception) {
                            wrapped = CoreNativeApiMessages.wrapError(exception);
                        }
                        reply.reply(wrapped);
                    });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                    binaryMessenger, "dev.flutter.pigeon.CoreNativeApi.setParam", getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                    (message, reply) -> {
                        ArrayList<Object> wrapped = new ArrayList<>();
                        // setParam, getParam and removeParam all take the same single Map argument
                        // at element 0.
                        Map input = (Map) ((ArrayList<Object>) message).get(0);
                        try {
                            
                            api.setParam(input);
                            wrapped.add(0, null);
                        } catch (Throwable exception) {
                            wrapped = CoreNativeApiMessages.wrapError(exception);
                        }
                        reply.reply(wrapped);
                    });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                    binaryMessenger, "dev.flutter.pigeon.CoreNativeApi.getParam", getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                    (message, reply) -> {
                        ArrayList<Object> wrapped = new ArrayList<>();
                        Map input = (Map) ((ArrayList<Object>) message).get(0);
                        try {
                            
                            // getParam returns an untyped Object, which is encoded as is; it must
                            // be a codec-supported type for the reply to be written.
                            Object output = api.getParam(input);
                            wrapped.add(0, output);
                        } catch (Throwable exception) {
                            wrapped = CoreNativeApiMessages.wrapError(exception);
                        }
                        reply.reply(wrapped);
                    });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                    binaryMessenger, "dev.flutter.pigeon.CoreNativeApi.removeParam", getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                    (message, reply) -> {
                        ArrayList<Object> wrapped = new ArrayList<>();
                        Map input = (Map) ((ArrayList<Object>) message).get(0);
                        try {
                            
                            // Like setParam, removal replies with [null] on success.
                            api.removeParam(input);
                            wrapped.add(0, null);
                        } catch (Throwable exception) {
                            wrapped = CoreNativeApiMessages.wrapError(exception);
                        }
                        reply.reply(wrapped);
                    });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                    binaryMessenger, "dev.flutter.pigeon.CoreNativeApi.isNotificationEnabled", getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                    (message, reply) -> {
                        // The list is created before the callback and captured by it, so success()
                        // fills and sends this same list.
                        ArrayList<Object> wrapped = new ArrayList<>();
                        // The reply is sent only when success() is called, and no error path
                        // exists. An exception from notificationEnabled escapes without a reply.
                        // If success() is never called, the Dart call never completes.
                        CoreNativeApiMessages.Result<Boolean> resultCallback =
                            new CoreNativeApiMessages.Result<Boolean>() {
                                @Override
                                public void success(Boolean result) {
                                    wrapped.add(0, result);
                                    reply.reply(wrapped);
                                }
                            };
                        // The handler returns at once; the reply goes out only when the api
                        // invokes success() on the callback it was given.
                        api.notificationEnabled(resultCallback);
                    });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                    binaryMessenger, "dev.flutter.pigeon.CoreNativeApi.requestNotifySetting", getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                    (message, reply) -> {
                        ArrayList<Object> wrapped = new ArrayList<>();
                        try {
                            
                            // Channel "requestNotifySetting" is served by
                            // api.showNotificationSettings; the reply is sent as soon as that call
                            // returns.
                            api.showNotificationSettings();
                            wrapped.add(0, null);
                        } catch (Throwable exception) {
                            wrapped = CoreNativeApiMessages.wrapError(exception);
                        }
                        reply.reply(wrapped);
                    });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                    binaryMessenger, "dev.flutter.pigeon.CoreNativeApi.dns1", getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                    (message, reply) -> {
                        ArrayList<Object> wrapped = new ArrayList<>();
                        try {
                            
                            // Channel "dns1" is served by api.dnsAddress().
                            java.lang.String output = api.dnsAddress();
                            wrapped.add(0, output);
                        } catch (Throwable exception) {
                            wrapped = CoreNativeApiMessages.wrapError(exception);
                        }
                        reply.reply(wrapped);
                    });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                    binaryMessenger, "dev.flutter.pigeon.CoreNativeApi.androidId", getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                    (message, reply) -> {
                        ArrayList<Object> wrapped = new ArrayList<>();
                        try {
                            
                            // A null androidId is still sent as [null], not as an error.
                            java.lang.String output = api.androidId();
                            wrapped.add(0, output);
                        } catch (Throwable exception) {
                            wrapped = CoreNativeApiMessages.wrapError(exception);
                        }
                        reply.reply(wrapped);
                    });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                    binaryMessenger, "dev.flutter.pigeon.CoreNativeApi.getNativeExtMapping", getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                    (message, reply) -> {
                        ArrayList<Object> wrapped = new ArrayList<>();
                        try {
                            
                            // The mapping travels as its text.
                            java.lang.String output = api.readExtFieldMapping();
                            // Channel "getNativeExtMapping" is served by
                            // api.readExtFieldMapping().
                            wrapped.add(0, output);
                        } catch (Throwable exception) {
                            wrapped = CoreNativeApiMessages.wrapError(exception);
                        }
                        reply.reply(wrapped);
                    });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                    binaryMessenger, "dev.flutter.pigeon.CoreNativeApi.getRefreshRate", getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                    (message, reply) -> {
                        ArrayList<Object> wrapped = new ArrayList<>();
                        try {
                            
                            // A Double result arrives in Dart as a double.
                            Double output = api.refreshRate();
                            wrapped.add(0, output);
                        } catch (Throwable exception) {
                            wrapped = CoreNativeApiMessages.wrapError(exception);
                        }
                        reply.reply(wrapped);
                    });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                    binaryMessenger, "dev.flutter.pigeon.CoreNativeApi.openLocationSettings", getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                    (message, reply) -> {
                        ArrayList<Object> wrapped = new ArrayList<>();
                        try {
                            
                            // Channel "openLocationSettings" is served by
                            // api.openLocationSettingsAction(), whose Boolean is passed straight
                            // back.
                            Boolean output = api.openLocationSettingsAction();
                            wrapped.add(0, output);
                        } catch (Throwable exception) {
                            wrapped = CoreNativeApiMessages.wrapError(exception);
                        }
                        reply.reply(wrapped);
                    });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            final BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                    binaryMessenger, "dev.flutter.pigeon.CoreNativeApi.isLocationServiceEnabled", getMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                    (message, reply) -> {
                        ArrayList<Object> wrapped = new ArrayList<>();
                        try {
                            
                            // Channel "isLocationServiceEnabled" is served by
                            // api.locationEnabled().
                            Boolean output = api.locationEnabled();
                            wrapped.add(0, output);
                        } catch (Throwable exception) {
                            wrapped = CoreNativeApiMessages.wrapError(exception);
                        }
                        reply.reply(wrapped);
                    });
            } else {
                channel.setMessageHandler(null);
            }
        }
    }
}
