// Stand-in for the FlutterBoost singleton (FlutterBoost and Flutter are not served): f() = instance,
// setup(application, nativeRoute) keeps the app and its delegate's native route (pushNativeRoute),
// d() = the shared engine (with the app's plugins, added by the app's registrant FlutterPluginRegistrant), g(options)
// opens a page in the app's page activity ConsumerFlutterBoostActivity (as the app's FlutterBoost
// delegate would), h(name, args) sends an event on the engine's "flutter_boost" channel.
// pushNativeRoute(name, args) is a Flutter page's push of a native page (the Dart side's call): it
// hands the route options to the app's native route.
package com.chuanglan.shanyan_sdk;

import android.app.Application;
import android.content.Intent;

import com.dortania.consumer.flutter.ConsumerFlutterBoostActivity;
import com.idlefish.flutterboost.containers.a;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class e30 {
    private static final e30 INSTANCE = new e30();
    private FlutterEngine engine;
    private Application application;
    private Callback2<z30> nativeRoute;

    public static e30 f() {
        return INSTANCE;
    }

    public void setup(Application application, Callback2<z30> nativeRoute) {
        this.application = application;
        this.nativeRoute = nativeRoute;
    }

    public void pushNativeRoute(String pageName, Map<String, Object> arguments) {
        nativeRoute.call(new z30.b().i(pageName).f(arguments).g());
    }

    public synchronized FlutterEngine d() {
        if (engine == null) {
            engine = new FlutterEngine(application);
            FlutterPluginRegistrant.registerWith(engine);
        }
        return engine;
    }

    public void g(z30 options) {
        Intent intent = new Intent(application, ConsumerFlutterBoostActivity.class)
                .putExtra(a.ARG_URL, options.pageName)
                .putExtra(a.ARG_URL_PARAM, (Serializable) new HashMap<>(options.arguments))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    public void h(String name, Map<String, Object> arguments) {
        Map<String, Object> event = new HashMap<>();
        event.put("key", name);
        event.put("arguments", arguments);
        new MethodChannel(d().getDartExecutor(), "flutter_boost").invokeMethod("sendEventToFlutter", event);
    }
}
