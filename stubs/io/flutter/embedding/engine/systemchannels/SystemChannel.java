// Stand-in for Flutter's system channel (not served): tells the Dart side of the engine about
// memory pressure on "flutter/system".
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class SystemChannel {
    private final BasicMessageChannel<Object> channel;

    public SystemChannel(BinaryMessenger messenger) {
        channel = new BasicMessageChannel<>(messenger, "flutter/system", StandardMessageCodec.INSTANCE);
    }

    public void sendMemoryPressureWarning() {
        Map<String, Object> message = new HashMap<>();
        message.put("type", "memoryPressure");
        channel.send(message);
    }
}
