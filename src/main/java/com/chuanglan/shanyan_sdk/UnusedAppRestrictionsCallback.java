/*
 * Wraps a Binder for a callback under a fixed AndroidX descriptor, returning a local
 * implementation when one exists in the same process and a proxy around the remote binder
 * otherwise.
 */
package com.chuanglan.shanyan_sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UnusedAppRestrictionsCallback extends IInterface {
    abstract class Stub extends Binder implements UnusedAppRestrictionsCallback {
        public static UnusedAppRestrictionsCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
            // A local object that does not implement this interface is also wrapped in a Proxy,
            // whose asBinder returns the binder it was given.
            return (iInterface == null || !(iInterface instanceof UnusedAppRestrictionsCallback)) ? new Proxy(binder) : (UnusedAppRestrictionsCallback) iInterface;
        }

        private static class Proxy implements UnusedAppRestrictionsCallback {
            private IBinder remote;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
