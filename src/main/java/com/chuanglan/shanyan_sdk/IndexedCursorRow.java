/*
 * Immutable holder that pairs a Cursor with a first and last index, all three package-visible and
 * fixed at construction.
 */
package com.chuanglan.shanyan_sdk;

import android.database.Cursor;

public class IndexedCursorRow {
    final int firstIndex;
    final int lastIndex;

    final Cursor cursor;

    public IndexedCursorRow(int firstIndex, int lastIndex, Cursor cursor) {
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
        this.cursor = cursor;
    }
}
