/*
 * Runs each BasePool acquire and release inside a synchronized block on one private lock, so calls
 * from different threads run one at a time.
 */
package com.chuanglan.shanyan_sdk;

public class SyncPool<T> extends BasePool<T> {

  private final Object lock = new Object();

  public SyncPool(int size) {
    super(size);
  }

  @Override
  public T acquire() {
    synchronized (lock) {
      return super.acquire();
    }
  }

  @Override
  public boolean release(T instance) {
    synchronized (lock) {
      return super.release(instance);
    }

  }
}
