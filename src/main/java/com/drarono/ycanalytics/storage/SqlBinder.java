/*
 * Puts Java values into SQLiteStatement parameters by index; the String overload checks for null
 * first because bindString does not accept a null value.
 */
package com.drarono.ycanalytics.storage;

import android.database.sqlite.SQLiteStatement;

/**
 * Binds statement values; a null text is bound as NULL.
 */
final class SqlBinder {
    private SqlBinder() {
    }

    static void bind(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    static void bind(SQLiteStatement statement, int index, long value) {
        statement.bindLong(index, value);
    }
}
