/*
 * One object with two unrelated uses, chosen by the interface it is called through. As a database
 * function, it adds count to the log_event_dropped row for a log source and reason, inserting the
 * row if none exists. As a critical section, it treats source as a TransportContext and reason as
 * an EventChannel, and schedules that channel's next call count units after the clock's current
 * time.
 */
package app.adapters;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.config.InitDependency;

import guard.SyncGuard;

import store.SqlEventStore;

import transport.EventChannel;

public final class LogEventDropWriter implements SyncGuard.CriticalSection, SqlEventStore.DbFunction {
    public final Object source;
    public final Object reason;
    public final long count;

    public LogEventDropWriter(long count, Object source, Object reason) {
        this.source = source;
        this.reason = reason;
        this.count = count;
    }

    @Override
    public Object apply(Object sqLiteDatabase) {
        SQLiteDatabase db = (SQLiteDatabase) sqLiteDatabase;
        int reason = ((InitDependency.EventProducer) this.reason).code;
        String logSource = (String) this.source;

        // The existence check comes first because an existing row is incremented rather than
        // replaced.
        Cursor cursor = db.rawQuery(
                "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
                new String[]{logSource, Integer.toString(reason)}
        );
        boolean exists;
        try {
            exists = cursor.getCount() > 0;
        } finally {
            // The cursor is closed in finally, so a failing getCount does not leak it.
            cursor.close();
        }

        long count = this.count;
        if (!exists) {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", Integer.valueOf(reason));
            values.put("events_dropped_count", Long.valueOf(count));
            db.insert("log_event_dropped", null, values);
            return null;
        }

        // count is a long concatenated into the statement; for example, a stored 5 with a count of
        // 3 becomes 8.
        db.execSQL(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + "
                        + count
                        + " WHERE log_source = ? AND reason = ?",
                new String[]{logSource, Integer.toString(reason)}
        );
        return null;
    }

    @Override
    public Object execute() {
        TransportContext transportContext = (TransportContext) this.source;
        // For example, a clock at 1000 and a count of 500 give a next call time of 1500.
        long nextCallTime = transportContext.clock.getTime() + this.count;
        transportContext.eventStore.recordNextCallTime(nextCallTime, (EventChannel) this.reason);
        return null;
    }
}
