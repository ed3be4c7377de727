// Stand-in for the FlutterBoost singleton (FlutterBoost and Flutter are not served): f() = instance,
// d() = the shared engine (with the app's plugins, added by the app's registrant zd0), g(options)
// opens a page in the app's page activity ConsumerFlutterBoostActivity (as the app's FlutterBoost
// delegate would), h(name, args) sends an event on the engine's "flutter_boost" channel.
package com.chuanglan.shanyan_sdk;

import android.app.Application;
import android.content.Context;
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

    public static e30 f() {
        return INSTANCE;
    }

    public synchronized FlutterEngine d() {
        if (engine == null) {
            engine = new FlutterEngine(application());
            zd0.a(engine);
        }
        return engine;
    }

    public void g(z30 options) {
        Context context = application();
        Intent intent = new Intent(context, ConsumerFlutterBoostActivity.class)
                .putExtra(a.ARG_URL, options.pageName)
                .putExtra(a.ARG_URL_PARAM, (Serializable) new HashMap<>(options.arguments))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void h(String name, Map<String, Object> arguments) {
        Map<String, Object> event = new HashMap<>();
        event.put("key", name);
        event.put("arguments", arguments);
        new MethodChannel(d().getDartExecutor(), "flutter_boost").invokeMethod("sendEventToFlutter", event);
    }

    // FlutterBoost keeps the application from its setup call; nothing in the app calls setup, so
    // the stand-in asks the framework for it.
    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
