/*
 * Declares an abstract class holding only a nested listener whose callback receives the
 * controller.
 */
package com.chuanglan.shanyan_sdk;

public abstract class VolumeController {
    public abstract static class VolumeListener {
        public abstract void onVolumeChanged(VolumeController volumeController);
    }
}
