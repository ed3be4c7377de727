package com.chuanglan.shanyan_sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tracker's page stack: shown pages in order (push, remove by page id, top, pageBelow the page
 * shown before the given one) and the event id of each page's show point (setEventId, read by getEventId).
 */
public final class PageStack {
    private static final PageStack INSTANCE = new PageStack();

    private final List<PageEntry> pages = new ArrayList<>();
    private final Map<String, String> eventIds = new HashMap<>();

    public static PageStack getInstance() {
        return INSTANCE;
    }

    public synchronized String getEventId(String pageId) {
        return pageId == null ? null : eventIds.get(pageId);
    }

    public synchronized PageEntry top() {
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    /**
     * The page below the last entry of pageId, or the top page when pageId is not on the stack.
     */
    public synchronized PageEntry pageBelow(String pageId) {
        int index = indexOf(pageId);
        if (index < 0) {
            return top();
        }
        return index == 0 ? null : pages.get(index - 1);
    }

    public synchronized void remove(String pageId) {
        int index = indexOf(pageId);
        if (index >= 0) {
            pages.remove(index);
        }
    }

    public synchronized void push(PageEntry page) {
        pages.add(page);
    }

    public synchronized void setEventId(String pageId, String eventId) {
        eventIds.put(pageId, eventId);
    }

    private int indexOf(String pageId) {
        for (int i = pages.size() - 1; i >= 0; i--) {
            String id = pages.get(i).pageId;
            if (id == null ? pageId == null : id.equals(pageId)) {
                return i;
            }
        }
        return -1;
    }
}
