package com.chuanglan.shanyan_sdk;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/** The app's Flutter plugin: the channel z carries the app's calls to the Flutter pages. */
public class vn implements FlutterPlugin {
    public MethodChannel z;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        z = new MethodChannel(binding.getBinaryMessenger(), "consumer_channel");
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        z.setMethodCallHandler(null);
    }
}
