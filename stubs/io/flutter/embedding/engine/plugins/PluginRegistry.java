// Stand-in for Flutter's plugin registry (not served).
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
    void add(FlutterPlugin plugin);

    FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass);

    boolean has(Class<? extends FlutterPlugin> pluginClass);
}
