/*
 * Caches one logger per tag in a Hashtable. Only when Constants.DEBUG is true does it write
 * verbose, debug and error lines to Logcat. Every line goes under one shared Logcat tag and starts
 * with the calling thread's name and the logger's own tag.
 */
package com.drarono.ycanalytics.utils;

import android.util.Log;

import java.util.Hashtable;

public class TagLogger {
    private static Hashtable<String, TagLogger> instances = new Hashtable<String, TagLogger>();
    private String tag;

    private TagLogger(String tag) {
        this.tag = tag;
    }

    public static TagLogger getInstance(String tag) {
        // Repeated calls with the same tag return the same object, and a null tag makes the
        // Hashtable throw NullPointerException.
        TagLogger instance = instances.get(tag);
        if (instance == null) {
            instance = new TagLogger(tag);
            instances.put(tag, instance);
        }
        return instance;
    }

    public void verbose(String text) {
        if (Constants.DEBUG) {
            String threadName = Thread.currentThread().getName();
            // With tag "Net" and text "ok" on thread main, this logs "{Thread:main}[Net:] ok".
            Log.v("[ycplatform]", "{Thread:" + threadName + "}[" + tag + ":] " + text);
        }
    }

    public void debug(String text) {
        if (Constants.DEBUG) {
            String threadName = Thread.currentThread().getName();
            Log.d("[ycplatform]", "{Thread:" + threadName + "}[" + tag + ":] " + text);
        }
    }

    public void error(String text) {
        if (Constants.DEBUG) {
            String threadName = Thread.currentThread().getName();
            Log.e("[ycplatform]", "{Thread:" + threadName + "}[" + tag + ":] " + text);
        }
    }
}
