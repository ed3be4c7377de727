// Stand-in for Baidu Location's LocationClient (Baidu Location SDK is not served; location is a
// device): start() hands the device's fix to the registered listeners on the main thread, and again
// every scan span while started. The fix is what setDeviceLocation set (a test, or a caller
// standing for the device); without one no fix arrives.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation deviceLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public static void setDeviceLocation(BDLocation location) {
        deviceLocation = location;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(this::deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    private void deliver() {
        BDLocation location = deviceLocation;
        if (!started || location == null) return;
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof BDAbstractLocationListener) {
                ((BDAbstractLocationListener) listener).onReceiveLocation(location);
            } else {
                ((BDLocationListener) listener).onReceiveLocation(location);
            }
        }
        if (started && option.scanSpan >= 1000) handler.postDelayed(this::deliver, option.scanSpan);
    }
}
