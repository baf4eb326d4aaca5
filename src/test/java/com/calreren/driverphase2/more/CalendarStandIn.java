/*
 * Backs the calendar content provider with an in-memory SQLite database holding a calendars table
 * and an events table. Each query, insert, update and delete takes its table name from the first
 * path segment of the URI and passes the rest straight to SQLite. The test reads and seeds the
 * same database through the package-visible db field.
 */
package com.calreren.driverphase2.more;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

/**
 * The device's calendar provider for the tests (register with Robolectric.setupContentProvider under
 * CalendarContract.AUTHORITY): the calendars and events tables with the columns the app uses, in SQLite.
 */
public class CalendarStandIn extends ContentProvider {
    /**
     * Package-visible so that the test can insert a calendar and read events directly, without
     * going through a resolver.
     */
    SQLiteDatabase db;

    @Override public boolean onCreate() {
        // Passing null to create opens an in-memory database, so the tables exist only while this
        // provider instance does.
        db = SQLiteDatabase.create(null);
        // Columns without a type accept any value. Access level and the primary flag are INTEGER
        // so that numeric comparisons in selections work.
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, " + Calendars.CALENDAR_DISPLAY_NAME + ", "
                + Calendars.ACCOUNT_NAME + ", " + Calendars.ACCOUNT_TYPE + ", " + Calendars.CALENDAR_ACCESS_LEVEL + " INTEGER, "
                + Calendars.IS_PRIMARY + " INTEGER)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, " + Events.CALENDAR_ID + " INTEGER, " + Events.TITLE + ", "
                + Events.DTSTART + " INTEGER, " + Events.DTEND + " INTEGER, " + Events.DESCRIPTION + ", " + Events.CUSTOM_APP_URI + ", "
                + Events.EVENT_TIMEZONE + ", " + Events.EVENT_LOCATION + ")");
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Group-by and having are always null, so only selection, arguments, projection and sort
        // order reach SQLite.
        return db.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        // The new row id is appended to the request URI. A failed insert returns -1, which is
        // appended as well.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Both update and delete return SQLite's count of affected rows, as the resolver contract
        // expects.
        return db.update(table(uri), values, selection, args);
    }

    @Override public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection, args);
    }

    @Override public String getType(Uri uri) {
        return null;
    }
}
