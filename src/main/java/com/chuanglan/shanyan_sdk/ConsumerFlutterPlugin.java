package com.chuanglan.shanyan_sdk;

import android.view.Gravity;

import com.dortania.consumer.controller.home.TabHomeActivity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/**
 * The app's Flutter plugin: the channel carries the app's calls to the Flutter pages, and the
 * home page's call openDrawer, which opens the home screen's drawer as the native sell tab did.
 */
public class ConsumerFlutterPlugin implements FlutterPlugin {
    public MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), "consumer_channel");
        channel.setMethodCallHandler((call, result) -> {
            if ("openDrawer".equals(call.method) && TabHomeActivity.instance != null) {
                TabHomeActivity.instance.getDrawerLayout().openDrawer(Gravity.LEFT);
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }
}
