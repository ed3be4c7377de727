/*
 * Forwards lifecycle events to a NewBaseViewModel: ON_CREATE calls onCreate with the owner,
 * ON_DESTROY calls onDestroy, and other events are ignored.
 */
package com.dortania.newcore.binding.base;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NewBaseViewModel_LifecycleAdapter implements GeneratedAdapter {
    final NewBaseViewModel mReceiver;

    NewBaseViewModel_LifecycleAdapter(NewBaseViewModel receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No ON_ANY handler exists, so the any-event pass does nothing.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger, the call runs only if approveCall accepts it, which keeps the same
            // method from being invoked twice for one event.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                mReceiver.onCreate(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
