/*
 * SQLite key-value store with one table mapping an integer id to a text blob, used here to cache
 * the ad catalogue under CustomAdID. Callers choose between insert and update themselves by
 * passing isUpdate, normally after getResponse shows whether a row exists. Every read and write
 * opens the database and closes it before returning.
 */
package com.elsalor.nvibanvo.database;

import static com.elsalor.nvibanvo.database.Helper.DATABASE_NAME;
import static com.elsalor.nvibanvo.database.Helper.DATABASE_VERSION;
import static com.elsalor.nvibanvo.database.Helper.ID;
import static com.elsalor.nvibanvo.database.Helper.RESPONSE;
import static com.elsalor.nvibanvo.database.Helper.TABLE_RESPONSE;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DatabaseRoyal extends SQLiteOpenHelper {

    public DatabaseRoyal(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static final String CREATE_TABLE_RESPONSE = "CREATE TABLE " + TABLE_RESPONSE + "("
            + ID + " INTEGER  PRIMARY KEY NOT NULL, "
            + RESPONSE + " TEXT"
            + ")";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_RESPONSE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A schema version change drops the cache instead of migrating it, so the catalogue must
        // be fetched again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RESPONSE);
        onCreate(db);
    }

    public void setResponse(@NonNull final String id, @NonNull final String response, @NonNull final String isUpdate) throws SQLiteException {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(Helper.ID, id);
        contentValues.put(Helper.RESPONSE, response);
        // Only the exact string "true" updates; any other value inserts. Android's insert returns
        // -1 rather than throwing when the id already exists, and an update of a missing id
        // changes nothing, so the flag must match whether the row exists or the write has no
        // effect.
        if (isUpdate.equals("true")) {
            database.update(TABLE_RESPONSE, contentValues, ID + "= ?", new String[]{id});
        } else {
            database.insert(TABLE_RESPONSE, null, contentValues);
        }
        database.close();
    }

    public @Nullable String getResponse(@NonNull final String id) {
        SQLiteDatabase database = this.getReadableDatabase();
        String strResponse = null;
        Cursor cursor = database.rawQuery("SELECT " + RESPONSE + " FROM " + TABLE_RESPONSE + " WHERE " + ID + " = ?", new String[]{id});
        // The id is the primary key, so at most one row matches; the loop keeps the last value,
        // and null means no row.
        if (cursor.moveToFirst()) {
            do {
                strResponse = cursor.getString(cursor.getColumnIndex(RESPONSE));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return strResponse;
    }
}
