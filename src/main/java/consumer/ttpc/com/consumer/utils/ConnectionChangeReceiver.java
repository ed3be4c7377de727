/*
 * Broadcast receiver that logs each broadcast it gets and, when a listener is set, calls its
 * onConnectionChanged without any details. It reads neither the intent nor the network state, so
 * listeners must query connectivity themselves if they need it.
 */
package consumer.ttpc.com.consumer.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    private static final String TAG = ConnectionChangeReceiver.class.getSimpleName();
    public interface OnConnectionChangedListener{
        void onConnectionChanged();
    }
    private OnConnectionChangedListener onConnectionChangedListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG,"网络状态改变");
        if (onConnectionChangedListener != null) {
            onConnectionChangedListener.onConnectionChanged();
        }

    }
    public OnConnectionChangedListener getOnConnectionChangedListener() {
        return onConnectionChangedListener;
    }

    public void setOnConnectionChangedListener(OnConnectionChangedListener onConnectionChangedListener) {
        this.onConnectionChangedListener = onConnectionChangedListener;
    }
}
