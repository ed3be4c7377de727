/*
 * Defines a Binder interface for reading a body in chunks, possibly across processes. Its Stub
 * resolves an IBinder into either a local implementation or a Proxy that marshals each call into
 * Parcels. isEnd and read are sent as transactions whose replies carry an exception header
 * followed by the result.
 */
package com.chuanglan.shanyan_sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ParcelableBodyHandler extends IInterface {
    boolean isEnd() throws RemoteException;

    int read(byte[] buffer) throws RemoteException;

    public static abstract class Stub extends Binder implements ParcelableBodyHandler {
        /**
         * Null stays null; an object attached in the same process under this descriptor is
         * returned directly, otherwise calls go through a Proxy over the Binder.
         */
        public static ParcelableBodyHandler asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("anetwork.channel.aidl.ParcelableBodyHandler");
            if (localInterface == null || !(localInterface instanceof ParcelableBodyHandler)) {
                return new Proxy(binder);
            }
            return (ParcelableBodyHandler) localInterface;
        }

        private static class Proxy implements ParcelableBodyHandler {
            private IBinder remote;

            @Override
            public boolean isEnd() throws RemoteException {
                boolean z = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token lets the remote side check the descriptor; readException
                    // rethrows a remote failure before the int is read, and any non-zero int means
                    // true.
                    data.writeInterfaceToken("anetwork.channel.aidl.ParcelableBodyHandler");
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    // Both Parcels are recycled in finally, so they return to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public int read(byte[] buffer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("anetwork.channel.aidl.ParcelableBodyHandler");
                    // The whole buffer is written out; after the int result, the reply's array is
                    // copied back into the same buffer, whose length it must match.
                    data.writeByteArray(buffer);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    int readInt = reply.readInt();
                    reply.readByteArray(buffer);
                    return readInt;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
