/*
 * Provides two static no-op hooks for Flutter texture trim-memory and frame-consumed listeners;
 * neither registers anything or keeps its arguments.
 */
package com.chuanglan.shanyan_sdk;

import io.flutter.view.TextureRegistry;

public final class TextureListeners {
    // Does nothing.
    public static void registerTrimMemoryListener(TextureRegistry.SurfaceTextureEntry textureEntry, TextureRegistry.OnTrimMemoryListener listener) {
    }

    // Does nothing.
    public static void registerFrameListener(TextureRegistry.SurfaceTextureEntry textureEntry, TextureRegistry.OnFrameConsumedListener listener) {
    }
}
