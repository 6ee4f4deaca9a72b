/*
 * Keeps bookmarks in a SQLite file shipped in assets. prepareDatabase copies the asset over the
 * app's database path while the copy marker in SettingsPreferences is at most 1, then sets it to
 * 2, so later launches keep the file and its bookmarks. Insert, query and delete run on the
 * helper's writable connection, and getAllBookmarks maps every row to a Bookmark.
 */
package com.example.lasttensurah;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Access to db_last20surah, which is copied from assets. open() must be called before insert,
 * query or delete, since only it sets database.
 */
@SuppressLint("SimpleDateFormat")
public class BookmarkDatabase
{
    /**
     * Only supplies a connection to the named file at version 1; with onCreate and onUpgrade
     * empty, tbl_bookmarks must already exist in the copied asset.
     */
    private static class BookmarkOpenHelper extends SQLiteOpenHelper
    {
        BookmarkOpenHelper(Context context)
        {
            super(context, "db_last20surah", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {

        }

    }

    private String tableName = "tbl_bookmarks";

    private final Context context;

    private SQLiteDatabase database;

    private BookmarkOpenHelper helper;

    public BookmarkDatabase(Context c)
    {
        this.context = c;
        helper = new BookmarkOpenHelper(context);
    }

    /**
     * Checks if database exists
     *
     * @return true if database exists
     */
    private boolean checkDatabaseExists()
    {
        // A missing or unreadable file throws SQLiteException, which leaves db null and yields
        // false; a probe that succeeds is closed at once.
        SQLiteDatabase db = null;

        try {
            String dbPath = context.getDatabasePath(
                    "db_last20surah").getPath();

            db = SQLiteDatabase
                    .openDatabase(dbPath, null,
                            SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        }

        if (db != null)
            db.close();

        return db == null ? false : true;
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails.
     */
    public long insertBookmark(String surahName, int surahNo, int ayahNo)
    {

        ContentValues values = new ContentValues();

        values.put("surah_name", surahName);
        values.put("surah_no", surahNo);
        values.put("ayah_no", ayahNo);



        return database.insert(tableName, null, values);
    }

    /**
     * Gets all bookmarked ayahs for the surah
     * @param surahNo
     * @return cursor containing all the records
     */
    public Cursor getAyahsForSurah(int surahNo)
    {

        String table = tableName;
        String[] columns = { "ayah_no" };
        // The int is concatenated in with no arguments: surahNo 78 gives "surah_no=78". The caller
        // owns and must close the returned cursor.
        String selection = "surah_no=" + surahNo;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;

        Cursor cur = database.query(table, columns, selection, selectionArgs,
                groupBy, having, orderBy, null);


        return cur;

    }

    public BookmarkDatabase open()
    {
        // Opens or creates the file; returning this lets callers write new
        // BookmarkDatabase(c).open().
        database = helper.getWritableDatabase();

        return this;

    }

    public boolean deleteBookmark(int surahNo, int ayahNo)
    {
        // True when at least one row matched; every row with that surah and ayah pair is removed.
        return database.delete(tableName, "surah_no=" + surahNo + " AND ayah_no=" + ayahNo, null) > 0;
    }

    public void close()
    {
        helper.close();
    }

    /**
     * Copies or upgrades the database if necessary
     */
    public void prepareDatabase() throws IOException
    {
        SettingsPreferences settings = new SettingsPreferences(context);

        boolean dbExist = checkDatabaseExists();

        // The marker defaults to 1, so on first run an existing file is still overwritten by the
        // asset; once it is 2, the file is left alone.
        int copyState = settings.getDatabaseCopyState();

        if (dbExist == true) {

            if (copyState <= 1) {

                copyDatabase();
                settings.setDatabaseCopyState(2);
            } else if (1 > copyState) {
                settings.setDatabaseCopyState(2);
            }
        } else {

            // Creating an empty database first makes the databases directory exist, so the
            // FileOutputStream in copyDatabase has a path to write to.
            helper.getReadableDatabase();

            try {
                copyDatabase();
                settings.setDatabaseCopyState(2);
            } catch (IOException e) {
                // The IOException becomes an Error, so callers that catch only IOException do not
                // see this failure.
                throw new Error("Error copying database");
            }
        }

    }

    /**
     * Copies the database
     */
    public void copyDatabase() throws IOException
    {
        String dbPath = context.getDatabasePath(
                "db_last20surah").getPath();

        InputStream myInput = context.getAssets().open(
                "db_last20surah");

        OutputStream myOutput = null;

        // Both streams are closed in finally, so a failed open, read or write leaks neither.
        try {
            myOutput = new FileOutputStream(dbPath);

            byte[] buffer = new byte[1024];

            int length = -1;

            // Copies in 1024-byte chunks, replacing the whole file; the loop stops when read
            // returns 0 or -1.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        } finally {
            if (myOutput != null)
                myOutput.close();

            myInput.close();
        }
    }

    public ArrayList<Bookmark> getAllBookmarks()
    {
        ArrayList<Bookmark> bookmarks = new ArrayList<Bookmark>();

        String selectQuery = "SELECT * FROM " +tableName;

        // Columns are looked up by name, so their order does not matter; an empty table yields an
        // empty list, and the cursor is closed before returning.
        Cursor cur = database.rawQuery(selectQuery, null);


        if (cur.moveToFirst())
        {
            do
            {
                Bookmark bookmark = new Bookmark();

                bookmark.setId(cur.getInt(cur.getColumnIndex("_id")));
                bookmark.setSurahName(cur.getString(cur.getColumnIndex("surah_name")));
                bookmark.setSurahNo(cur.getString(cur.getColumnIndex("surah_no")));
                bookmark.setAyahNo(cur.getString(cur.getColumnIndex("ayah_no")));

                bookmarks.add(bookmark);

            }
            while (cur.moveToNext());

        }

        cur.close();

        return bookmarks;

    }
}
