/*
 * Obtains a device ID from a vendor system service: isReady reports whether that service's package
 * is installed, and onResult binds to it through ServiceBinder, whose callback converts the binder
 * into IDeviceIdService and reads the ID.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * 三星
 */

class SamsungDeviceIdSupplier implements ResultListener {

    private final Context context;


    public SamsungDeviceIdSupplier(Context context) {
        this.context = context;
    }

    @Override
    public boolean isReady() {
        boolean installed = false;

        try {
            if (context.getPackageManager().getPackageInfo("com.samsung.android.deviceidservice", 0) != null) {
                installed = true;
            }
        } catch (Exception unused) {
        }
        return installed;
    }

    @Override
    public void onResult(final IdSupplierCallback callback) {
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");

        ServiceBinder.bind(context, intent, callback, new ServiceBinder.BinderCallback() {
            @Override
            public String fetchId(IBinder iBinder) throws RemoteException {
                IDeviceIdService service = IDeviceIdService.Stub.asInterface(iBinder);
                if (service != null) {
                    return service.getDeviceId();
                }

                // A null interface is reported as DeviceIdException instead of returning a null
                // ID.
                throw new DeviceIdException("IDeviceIdService is null");

            }
        });
    }
}
