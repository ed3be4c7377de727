// Stand-in for Flutter's engine (not served): no Dart runs; it holds the app's plugins and the
// messenger their channels talk through.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.systemchannels.SystemChannel;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A null context leaves the engine and every plugin binding here with a null context, where
 * Flutter's engine throws on a null context.
 */
public class FlutterEngine {
    private final Context context;
    private final BinaryMessenger messenger = new BinaryMessenger();
    private final SystemChannel systemChannel = new SystemChannel(messenger);
    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final PluginRegistry registry = new PluginRegistry() {
        @Override
        public void add(FlutterPlugin plugin) {
            if (plugins.containsKey(plugin.getClass())) {
                return; // a plugin class is added once
            }
            plugins.put(plugin.getClass(), plugin);
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, messenger));
        }

        @Override
        public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
            return plugins.get(pluginClass);
        }

        @Override
        public boolean has(Class<? extends FlutterPlugin> pluginClass) {
            return plugins.containsKey(pluginClass);
        }
    };

    public FlutterEngine(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public PluginRegistry getPlugins() {
        return registry;
    }

    public BinaryMessenger getDartExecutor() {
        return messenger;
    }

    public SystemChannel getSystemChannel() {
        return systemChannel;
    }
}
