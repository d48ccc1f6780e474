/*
 * Stores one row per notification id in a single table opened through SQLiteOpenHelper. Each
 * method opens the database in try-with-resources, so the handle closes when the method returns.
 * setStatus inserts or overwrites a row, and getStatus falls back to "unread" for unknown ids.
 * countUnread and markAllRead work on the whole table, and removeAllExcept prunes it to a given id
 * set.
 */
package app.notifications;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Read status ("read" or "unread") of each notification id, kept in SQLite on the device. Callers
 * make a new instance for each use, so every call closes the database it opened.
 */
public class ReadStatusDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "read_status";

    public ReadStatusDatabase(Context context) {
        super(context, "read_status.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so the CONFLICT_REPLACE in setStatus overwrites a row instead of
        // adding a second one.
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, status TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int countUnread() {
        try (SQLiteDatabase db = getReadableDatabase()) {
            // Counts only rows stored as "unread". Ids never stored are not counted, even though
            // getStatus reports them as unread.
            return (int) DatabaseUtils.queryNumEntries(db, TABLE, "status = ?", new String[]{"unread"});
        }
    }

    public void markAllRead() {
        ContentValues values = new ContentValues();
        values.put("status", "read");
        try (SQLiteDatabase db = getWritableDatabase()) {
            // A null where clause updates every stored row; ids not yet stored stay absent and
            // still read as "unread".
            db.update(TABLE, values, null, null);
        }
    }

    /** "unread" for an id that is not stored. */
    public String getStatus(String id) {
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE, new String[]{"status"}, "id = ?", new String[]{id}, null, null, null)) {
            // At most one row can match, since id is the key.
            return cursor.moveToFirst() ? cursor.getString(0) : "unread";
        }
    }

    public void setStatus(String id, String status) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("status", status);
        try (SQLiteDatabase db = getWritableDatabase()) {
            // On a clash, the old row with this id is deleted and the new one inserted.
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /** Deletes every stored id that is not in ids. */
    public void removeAllExcept(Set<String> ids) {
        List<String> args = new ArrayList<>(ids);
        // Builds one placeholder per id; for ids {a, b} this gives "?,?" and the clause id NOT IN
        // (?,?), with a and b bound as arguments.
        String marks = String.join(",", Collections.nCopies(args.size(), "?"));
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLE, "id NOT IN (" + marks + ")", args.toArray(new String[0]));
        }
    }
}
