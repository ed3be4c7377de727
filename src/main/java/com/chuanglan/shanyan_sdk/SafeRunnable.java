/*
 * Runs the subclass's doWork and prints any Throwable, Errors included, instead of rethrowing it.
 */
package com.chuanglan.shanyan_sdk;

/** 免崩：任意异常都 catch，不让 Runnable 带崩整线程 */
public abstract class SafeRunnable implements Runnable {
    @Override public void run() {
        try {
            doWork();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    public abstract void doWork();
}
