/*
 * Receives package broadcasts and passes the new package's name to a single listener, which can be
 * set or replaced at any time.
 */
package com.dortania.consumer.service.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Tells its listener the package name of each app installed (PACKAGE_ADDED, "package:" data). */
public class AppInstallReceiver extends BroadcastReceiver {

    public interface OnPackageInstalledListener {
        void onPackageInstalled(String packageName);
    }

    private OnPackageInstalledListener listener;

    public void setOnPackageInstalledListener(OnPackageInstalledListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts arriving before a listener is set, with another action, or without data are
        // dropped; for data package:com.example, getSchemeSpecificPart gives com.example.
        if (listener != null && Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && intent.getData() != null) {
            listener.onPackageInstalled(intent.getData().getSchemeSpecificPart());
        }
    }
}
