// Stand-in for Flutter's basic message channel (not served): a message goes through the engine's
// messenger to the handler that the other end of the same channel name set, and its reply comes
// back to the sender's callback (null when no end answers). Messages pass as objects: no codec runs.
package io.flutter.plugin.common;

public class BasicMessageChannel<T> {
    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public void setMessageHandler(MessageHandler<T> handler) {
        messenger.setMessageHandler(name, this, handler == null ? null
                : (message, callback) -> handler.onMessage((T) message, reply -> {
                    if (callback != null) ((Reply<T>) callback).reply(reply);
                }));
    }

    public void send(T message) {
        send(message, null);
    }

    public void send(T message, Reply<T> callback) {
        if (!messenger.send(name, this, message, callback) && callback != null) {
            callback.reply(null);
        }
    }
}
