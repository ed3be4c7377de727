// Stand-in for Flutter's texture registry types (not served): nothing renders here.
package io.flutter.view;

public interface TextureRegistry {
    interface SurfaceTextureEntry {
    }

    interface OnTrimMemoryListener {
        void onTrimMemory(int level);
    }

    interface OnFrameConsumedListener {
        void onFrameConsumed();
    }
}
