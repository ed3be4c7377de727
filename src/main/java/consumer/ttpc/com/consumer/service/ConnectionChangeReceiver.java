/*
 * Broadcast receiver that checks current connectivity through Tools.isNetworkConnected on each
 * broadcast and tells one registered listener whether the device is connected or disconnected. The
 * listener is set through the setter, and while none is set, broadcasts are ignored.
 */
package consumer.ttpc.com.consumer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import consumer.ttpc.com.consumer.utils.Tools;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    private static final String TAG = ConnectionChangeReceiver.class.getSimpleName();

    public interface OnConnectionChangedListener{
        void onConnected(Context context);
        void onDisConnected(Context context);
    }

    private OnConnectionChangedListener onConnectionChangedListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (onConnectionChangedListener != null) {
            // The intent's contents are not read and the state is queried fresh, so two broadcasts
            // in a row can report the same state twice.
            if (Tools.isNetworkConnected(context)) {
                onConnectionChangedListener.onConnected(context);
            }else {
                onConnectionChangedListener.onDisConnected(context);
            }
        }
    }

    public OnConnectionChangedListener getOnConnectionChangedListener() {
        return onConnectionChangedListener;
    }

    public void setOnConnectionChangedListener(OnConnectionChangedListener onConnectionChangedListener) {
        this.onConnectionChangedListener = onConnectionChangedListener;
    }
}
