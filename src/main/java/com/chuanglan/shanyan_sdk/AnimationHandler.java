package com.chuanglan.shanyan_sdk;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

/**
 * Per-thread handler that drives registered frame callbacks from a shared timing pulse.
 * <p>
 * The handler uses the Choreographer for doing periodic callbacks.
 */
class AnimationHandler {

    /**
     * Holds entries only for callbacks added with a positive delay. A missing entry means the
     * callback is due now.
     */
    private final androidx.collection.SimpleArrayMap<AnimationFrameCallback, Long> callbackDueTimes =
            new androidx.collection.SimpleArrayMap<>();
    /** The active callbacks; removed entries are set to null until the next cleanup. */
    final ArrayList<AnimationFrameCallback> callbacks = new ArrayList<>();

    /**
     * Dispatches each frame to all active callbacks. No matter how many callbacks are active,
     * only one Choreographer callback is posted per frame.
     */
    private final FrameDispatcher callerHolder = new FrameDispatcher();
    private FrameProvider provider;

    /**
     * Uptime of the last dispatched frame.
     */
    long lastFrameTime = 0;

    /**
     * Set by removeCallback. Compaction skips the list scan unless this flag is set.
     */
    private boolean cleanupNeeded = false;

    private void cleanUpCallbacks() {
        if (!cleanupNeeded) {
            return;
        }
        // Iterating backwards keeps indices that are still to be visited stable as entries are
        // removed.
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i) == null) {
                callbacks.remove(i);
            }
        }
        cleanupNeeded = false;
    }

    public static final ThreadLocal<AnimationHandler> THREAD_LOCAL = new ThreadLocal<>();
    /**
     * Internal per thread singleton of AnimationHandler.
     */
    public static AnimationHandler getInstance() {
        // Each thread gets its own handler, and with it its own Choreographer provider.
        if (THREAD_LOCAL.get() == null) {
            THREAD_LOCAL.set(new AnimationHandler());
        }
        return THREAD_LOCAL.get();
    }

    /**
     * Returns if a frame callback is due immediately.
     */
    private boolean isCallbackDue(AnimationFrameCallback callback, long currentTime) {
        Long dueTime = callbackDueTimes.get(callback);
        if (dueTime == null) {
            return true;
        }
        // The comparison is strict: a callback due exactly at currentTime waits one more frame.
        // Once due, the entry is dropped, so the callback runs on every later frame.
        if (dueTime < currentTime) {
            callbackDueTimes.remove(callback);
            return true;
        }
        return false;
    }

    public void addCallback(AnimationFrameCallback callback, long delay) {
        // post frame callback immediately
        if (callbacks.size() == 0) {
            // A frame is posted only when the list is empty, because dispatchFrame reposts while
            // callbacks remain. Posting on every add would queue duplicate frames.
            getProvider().postFrameCallback();
        }
        // Duplicates are ignored. Re-adding with a positive delay still resets the due time; for
        // example, delay 100 at uptime 5000 gives 5100.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }

        if (delay > 0) {
            callbackDueTimes.put(callback, (SystemClock.uptimeMillis() + delay));
        }
    }

    /**
     * Default provider of timing pulse that uses Choreographer for frame callbacks.
     */
    private static class ChoreographerProvider extends FrameProvider {

        private final Choreographer choreographer = Choreographer.getInstance();

        private final Choreographer.FrameCallback frameCallback =
                new Choreographer.FrameCallback() {
                    @Override
                    public void doFrame(long frameTimeNanos) {
                        dispatcher.dispatchFrame();
                    }
                };

        ChoreographerProvider(FrameDispatcher dispatcher) {
            super(dispatcher);
        }

        @Override
        void postFrameCallback() {
            choreographer.postFrameCallback(frameCallback);
        }
    }

    /**
     * The intermediary between the frame callback and the animation handler, this class runs the
     * frame dispatch function, and posts the callback again.
     */
    class FrameDispatcher {
        void dispatchFrame() {
            lastFrameTime = SystemClock.uptimeMillis();
            doAnimationFrame(lastFrameTime);

            // This runs after cleanup, so the frame loop stops once every callback has been
            // removed.
            if (callbacks.size() > 0) {
                getProvider().postFrameCallback();
            }
        }
    }

    /**
     * Abstracted provider to post frame callbacks.
     */
    abstract static class FrameProvider {
        final FrameDispatcher dispatcher;

        FrameProvider(FrameDispatcher dispatcher){
            this.dispatcher = dispatcher;
        }

        abstract void postFrameCallback();
    }

    /**
     * Takes the callbacks list and plays animation frames on the ones that are due.
     */
    void doAnimationFrame(long frameTime) {
        // Due checks use a fresh uptime rather than frameTime.
        long currentTime = SystemClock.uptimeMillis();
        // The size is re-read on each pass, so callbacks added during this frame run in the same
        // pass.
        for (int i = 0; i < callbacks.size(); i++) {
            final AnimationFrameCallback callback = callbacks.get(i);
            if (callback == null) {
                continue;
            }
            if (isCallbackDue(callback, currentTime)) {
                callback.onAnimationFrame(frameTime);
            }
        }
        // Null entries left by removeCallback during the loop are compacted only after the loop
        // ends.
        cleanUpCallbacks();
    }

    /**
     * Returns the FrameProvider, creating a ChoreographerProvider on first use.
     */
    FrameProvider getProvider() {
        if (provider == null) {
            provider = new ChoreographerProvider(callerHolder);
        }
        return provider;
    }

    public void removeCallback(AnimationFrameCallback callback) {
        callbackDueTimes.remove(callback);
        int id = callbacks.indexOf(callback);
        if (id >= 0) {
            // The entry is set to null instead of being removed so that a running loop over
            // the callbacks is not disturbed; null entries are cleaned up after each frame.
            callbacks.set(id, null);
            cleanupNeeded = true;
        }
    }

    /**
     * Callback interface for Animation clients. On each animation frame, the callback is notified of
     * the current frame time in milliseconds.
     */
    interface AnimationFrameCallback {
        /**
         * Run animation based on the frame time.
         *
         * @param frameTime The frame start time, in the {@link SystemClock#uptimeMillis()} time base
         */
        boolean onAnimationFrame(long frameTime);
    }
}
