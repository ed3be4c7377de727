/*
 * Process-wide Observable singleton, created lazily under a class lock. doBroadcast switches the
 * current tab to 2 before notifying observers, so a tab listener must already be registered with
 * CurrentTabManager.
 */
package consumer.ttpc.com.consumer.utils;

import java.util.Observable;

public class ConsumerObserver extends Observable {
    private static ConsumerObserver instance = null;

    public static ConsumerObserver getInstance() {
        synchronized (ConsumerObserver.class) {
            if (instance == null) {
                instance = new ConsumerObserver();
            }
        }
        return instance;
    }

    public void doBroadcast() {
        // Without setChanged, notifyObservers would skip every observer.
        super.setChanged();
        CurrentTabManager.setTab(2);
        notifyObservers();
    }
}
