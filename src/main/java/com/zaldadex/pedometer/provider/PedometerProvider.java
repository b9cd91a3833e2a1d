package com.zaldadex.pedometer.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The pedometer's day records: one row per day, columns _id, date (yyyyMMdd as a number) and
 * info (the day's hour records as a JSON array). CommonUtils saves and loads through it;
 * MySyncWorker and TestDataGenerator query and clear it.
 */
public class PedometerProvider extends ContentProvider {
    private static final String TABLE = "steps";
    private SQLiteOpenHelper helper;

    public static Uri getUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".pedometer/" + TABLE);
    }

    public static Uri getContentUri(Context context) {
        return getUri(context);
    }

    @Override
    public boolean onCreate() {
        // SQLiteOpenHelper opens or creates the database only on the first getReadableDatabase or
        // getWritableDatabase call, so onCreate does no disk work.
        helper = new SQLiteOpenHelper(getContext(), "pedometer.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Because date is UNIQUE, inserting a day that already has a row fails rather than
                // adding a second row for it.
                db.execSQL("CREATE TABLE " + TABLE
                        + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER UNIQUE, info TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        // SQLiteDatabase.insert returns -1 on failure, such as a duplicate date, and then null is
        // returned. Otherwise the row id is appended, for example row 5 gives .../steps/5.
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row. The result is the number of rows removed.
        return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Returns the number of rows changed, which is 0 when no row matches the selection.
        return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }
}
