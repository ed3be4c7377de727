/*
 * Stores UserEvent rows in the user_events table of the drarono.db SQLite database. Each public
 * method is synchronized and creates a fresh DbHelper through open before opening the database. In
 * finally it closes the cursor and database and drops the helper through close, so no connection
 * outlives a call. Any error becomes a default result: false, zero, an empty or partial list, or
 * deletions that are skipped without notice.
 */
package com.drarono.ycanalytics.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.drarono.ycanalytics.YCPlatformInternal;
import com.drarono.ycanalytics.bean.UserEvent;

import java.util.ArrayList;

public class SqliteEventStore implements EventStore {
    /**
     * Holds a helper only between the open and close of a public method, and the synchronized
     * methods stop two calls from replacing it at once.
     */
    private DbHelper helper = null;

    private synchronized void open() {
        helper = new DbHelper(YCPlatformInternal.getInstance().getSDKContext());
    }

    private synchronized void close() {
        helper = null;
    }

    @Override
    public synchronized boolean save(UserEvent event) {
        SQLiteDatabase db = null;
        boolean result = false;
        try {
            open();
            db = helper.getWritableDatabase();
            // If anything throws before setTransactionSuccessful, endTransaction in finally rolls
            // the insert back and save returns false.
            db.beginTransaction();
            SQLiteStatement statement = db.compileStatement("INSERT INTO user_events (content,eventType,updateTime,time) VALUES (?,?,?,?)");
            SqlBinder.bind(statement, 1, event.getContent());
            SqlBinder.bind(statement, 2, event.getEventType());
            SqlBinder.bind(statement, 3, event.getUpdateTime());
            statement.executeInsert();
            db.setTransactionSuccessful();
            result = true;
        } catch (Throwable e) {
            result = false;
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }

            close();
        }
        return result;
    }

    @Override
    public synchronized int getCount() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int count = 0;
        try {
            open();
            db = helper.getReadableDatabase();
            // Counts by querying every column of every row and taking the cursor's row count.
            cursor = db.query("user_events", null, null, null, null, null, null);
            if (cursor != null)
                count = cursor.getCount();
        } catch (Throwable e) {
            // errors are ignored; the count read so far is returned
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null) {
                db.close();
            }
            close();
        }
        return count;
    }

    @Override
    public synchronized void deleteEvents(ArrayList<UserEvent> events) {
        SQLiteDatabase db = null;
        try {
            open();
            db = helper.getWritableDatabase();
            // Each event is deleted by its id in its own statement, with no transaction. An
            // exception stops the loop, and the deletions already made stay in place.
            for (int i = 0; i < events.size(); i++) {
                String id = events.get(i).getId() + "";
                db.delete("user_events", "_id = '" + id + "'", null);
            }
        } catch (Throwable e) {
            // errors are ignored
        } finally {
            if (db != null)
                db.close();
            close();
        }
    }

    @Override
    public synchronized ArrayList<UserEvent> loadEvents() {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        ArrayList<UserEvent> events = new ArrayList<UserEvent>();
        try {
            open();
            db = helper.getReadableDatabase();
            // Rows are read lowest _id first.
            cursor = db.query("user_events", null, null, null, null, null, "_id ASC");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    UserEvent event = new UserEvent();
                    event.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    event.setEventType(cursor.getString(cursor.getColumnIndex("eventType")));
                    event.setUpdateTime(cursor.getLong(cursor.getColumnIndex("updateTime")));
                    event.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    events.add(event);
                    // The size check runs after each add, so the loop stops once the list holds
                    // 501 events. With 800 rows, for example, the first 501 by _id are returned
                    // and the rest stay for a later call.
                    if (events.size() > 500)
                        break;
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            // errors are ignored; the events read so far are returned
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null) {
                db.close();
            }
            close();
        }
        return events;
    }

    /**
     * Opens drarono.db at schema version 1 and creates user_events on first open. SQLite assigns
     * the INTEGER PRIMARY KEY _id when an insert leaves it out.
     */
    public class DbHelper extends SQLiteOpenHelper {

        public DbHelper(Context context) {
            super(context, "drarono.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table user_events"
                    + "(_id INTEGER PRIMARY KEY,content TEXT,eventType TEXT,updateTime LONG,time TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

    }
}
