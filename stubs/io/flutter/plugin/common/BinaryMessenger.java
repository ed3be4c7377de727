// Stand-in for Flutter's messenger (not served): there is no Dart side, so both ends of a channel
// live in this process. A message sent through a channel object goes to the handler that another
// channel object of the same name set (the other end: the Dart page's or the platform's), the one
// set last; with none, the sender learns that nothing answered.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    /** One end's handler: gets a message and the sender's callback (a Result or a Reply, may be null). */
    public interface Receiver {
        void receive(Object message, Object callback);
    }

    private final Map<String, LinkedHashMap<Object, Receiver>> ends = new HashMap<>();

    public synchronized void setMessageHandler(String channel, Object end, Receiver receiver) {
        LinkedHashMap<Object, Receiver> receivers = ends.computeIfAbsent(channel, k -> new LinkedHashMap<>());
        receivers.remove(end);
        if (receiver != null) {
            receivers.put(end, receiver);
        }
    }

    /** Delivers to the other end's handler; false when no other end has one. */
    public boolean send(String channel, Object from, Object message, Object callback) {
        Receiver target = null;
        synchronized (this) {
            LinkedHashMap<Object, Receiver> receivers = ends.get(channel);
            if (receivers != null) {
                for (Map.Entry<Object, Receiver> entry : new ArrayList<>(receivers.entrySet())) {
                    if (entry.getKey() != from) target = entry.getValue();
                }
            }
        }
        if (target == null) return false;
        target.receive(message, callback);
        return true;
    }
}
