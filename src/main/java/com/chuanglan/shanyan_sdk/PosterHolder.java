package com.chuanglan.shanyan_sdk;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

/**
 *  A thread-safe singleton holder for a Poster instance.
 */
public final class PosterHolder {

  private static final AtomicReference<PosterHolder> INSTANCE = new AtomicReference<>();

  private final Poster poster;

  /**
   * A poster supplied by the plugin hook takes precedence. Otherwise posts go to the main looper.
   */
  private PosterHolder() {
    Poster posterFromPlugin = PosterPlugins.getInstance().getHook().getMainPoster();
    if (posterFromPlugin != null) {
      poster = posterFromPlugin;
    } else {
      poster = new LooperPoster(Looper.getMainLooper());
    }
  }

  private static PosterHolder getInstance() {
    PosterHolder holder;
    // Retry until an instance is stored; a thread losing the race returns the stored one.
    do {
      PosterHolder current = INSTANCE.get();
      if (current != null) {
        return current;
      }
      // Racing threads may each construct a holder; only one is stored and the rest are dropped.
      holder = new PosterHolder();
    } while (!INSTANCE.compareAndSet(null, holder));
    return holder;
  }

  public static Poster getPoster() {
    return getInstance().poster;
  }
}
