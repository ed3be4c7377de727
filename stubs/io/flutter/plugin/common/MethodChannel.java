// Stand-in for Flutter's method channel (not served): a call goes through the engine's messenger
// to the handler that the other end of the same channel name set.
package io.flutter.plugin.common;

public class MethodChannel {
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, this, handler == null ? null
                : (message, callback) -> handler.onMethodCall((MethodCall) message, callback != null
                        ? (Result) callback : new Result() {
                            @Override public void success(Object result) { }
                            @Override public void error(String code, String message1, Object details) { }
                            @Override public void notImplemented() { }
                        }));
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        // The other end's handler runs here on the caller's thread before invokeMethod returns,
        // where Flutter delivers the call and its reply later, not on the caller's stack.
        if (!messenger.send(name, this, new MethodCall(method, arguments), callback) && callback != null) {
            callback.notImplemented();
        }
    }
}
