package com.evmedor.full;

/**
 * Where a point's params come from: a view's tag (clicks), a page, or a service response.
 */
public enum BlockType {
    VIEWTAG, PAGE, SERVICECODE;

    /**
     * Event type 1 is a page event, 2 a view event and 3 a service event; other types have none.
     */
    public static BlockType getBlockByEventType(int eventType, int actionType) {
        switch (eventType) {
            case 1:
                return PAGE;
            case 2:
                return VIEWTAG;
            case 3:
                return SERVICECODE;
            default:
                return null;
        }
    }
}
