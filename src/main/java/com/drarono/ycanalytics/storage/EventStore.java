/*
 * Contract for persisting UserEvent records: saving one, counting them, loading a batch and
 * deleting given events.
 */
package com.drarono.ycanalytics.storage;

import com.drarono.ycanalytics.bean.UserEvent;

import java.util.ArrayList;

public interface EventStore {
    ArrayList<UserEvent> loadEvents();

    void deleteEvents(ArrayList<UserEvent> events);

    boolean save(UserEvent event);

    int getCount();
}
