package com.chuanglan.shanyan_sdk;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plugins with an engine: the app's channel plugin (ConsumerFlutterPlugin) and the core
 * plugin (FlutterCorePlugin). The engine adds each plugin class once, so a page that calls this
 * again on resume finds them in place.
 */
public final class FlutterPluginRegistrant {
    public static void registerWith(FlutterEngine engine) {
        engine.getPlugins().add(new ConsumerFlutterPlugin());
        engine.getPlugins().add(new FlutterCorePlugin());
    }
}
