/*
 * Keeps one SQLite row per file name, recording whether that download finished and the
 * AnimationItem it belongs to, stored as a Gson JSON string. addDownloadState inserts or
 * overwrites a row, getDownloadState reads the flag for one name, removeDownloadState deletes it,
 * and getRecordsByState rebuilds the items whose flag matches. Each method opens the database
 * through SQLiteOpenHelper and closes it before returning, so no connection is held between calls.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DownloadDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "download_state.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_NAME = "download_table";
    private static final String COLUMN_FILE_NAME = "FILENAME";
    private static final String COLUMN_DOWNLOAD_DONE = "DOWNLOADDONE";
    private static final String COLUMN_ANIMATION_ITEM = "ANIMATION_ITEM";

    /**
     * FILENAME is the primary key, so a file name has at most one row; DOWNLOADDONE holds 0 or 1
     * and ANIMATION_ITEM holds the JSON text.
     */
    private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
            COLUMN_FILE_NAME + " TEXT PRIMARY KEY, " +
            COLUMN_DOWNLOAD_DONE + " INTEGER, " +
            COLUMN_ANIMATION_ITEM + " TEXT)";

    public DownloadDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet, creating the one table every other
        // method uses.
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addDownloadState(String fileName, boolean isDownloadDone, AnimationItem animationItem) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_FILE_NAME, fileName);
        values.put(COLUMN_DOWNLOAD_DONE, isDownloadDone ? 1 : 0); // Store boolean as 1 or 0

        Gson gson = new Gson();
        String jsonAnimationItem = gson.toJson(animationItem); // Convert AnimationItem to JSON string
        values.put(COLUMN_ANIMATION_ITEM, jsonAnimationItem);

        // CONFLICT_REPLACE turns a repeat save of the same file name into an overwrite, e.g.
        // saving done=false and later done=true leaves a single row holding 1.
        db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    public boolean getDownloadState(String fileName) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Selects only the row whose FILENAME equals fileName; the JSON column is fetched but not
        // read here.
        Cursor cursor = db.query(TABLE_NAME, new String[]{COLUMN_DOWNLOAD_DONE, COLUMN_ANIMATION_ITEM},
                COLUMN_FILE_NAME + "=?", new String[]{fileName}, null, null, null);

        boolean isDownloadDone;
        // An unknown file name gives an empty cursor, so moveToFirst fails and the result is
        // false, the same as a row stored with 0.
        if (cursor != null && cursor.moveToFirst()) {
            int downloadDoneIndex = cursor.getInt(cursor.getColumnIndex(COLUMN_DOWNLOAD_DONE));
            isDownloadDone = (downloadDoneIndex == 1);
            cursor.close();
        } else {
            isDownloadDone = false; // Default value if no record found
            if (cursor != null) {
                cursor.close();
            }
        }
        db.close();
        return isDownloadDone;
    }

    public void removeDownloadState(String fileName) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, COLUMN_FILE_NAME + "=?", new String[]{fileName});
        db.close();
    }

    public List<AnimationItem> getRecordsByState(boolean isDownloadDone) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<AnimationItem> animationItemList = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAME, new String[]{COLUMN_FILE_NAME, COLUMN_ANIMATION_ITEM},
                COLUMN_DOWNLOAD_DONE + "=?", new String[]{isDownloadDone ? "1" : "0"}, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String jsonAnimationItem = cursor.getString(cursor.getColumnIndex(COLUMN_ANIMATION_ITEM));
                Gson gson = new Gson();
                // Each row's JSON becomes a new AnimationItem, so the list holds fresh objects
                // rather than those passed to addDownloadState.
                AnimationItem animationItem = gson.fromJson(jsonAnimationItem, AnimationItem.class);
                animationItemList.add(animationItem);
            } while (cursor.moveToNext());
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        db.close();
        // An empty list, not null, comes back when no row matches.
        return animationItemList;
    }

}
