/*
 * Opens the app's SQLite file and keeps four tables in place: the test and test2 history tables,
 * and the single-row advertising_display and stopwatch_language settings tables. SQLiteOpenHelper
 * calls onCreate for a new file and onUpgrade when the stored version is below VERSION, so every
 * table a screen reads has to be built in both paths.
 */
package com.torlerel.stopwatch;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

public class SimpleDatabaseHelper extends SQLiteOpenHelper {
    private static final String DBNAME = "sample.sqlite";
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on existing files; the steps there
     * are keyed on oldVersion 1 and 2.
     */
    private static final int VERSION = 4;

    public SimpleDatabaseHelper(Context context) {
        super(context, DBNAME, null, VERSION);
    }


    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE test ("
                + "id INTEGER PRIMARY KEY, "
                + "time TEXT, "
                + "date TEXT"
                + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS test2 ("
                + "id INTEGER PRIMARY KEY, "
                + "time TEXT, "
                + "date TEXT, "
                + "time_cnt INTEGER "
                + ")");
        db.execSQL("CREATE TABLE advertising_display "
                +"(id INTEGER PRIMARY KEY, "
                + "advertising_display      INTEGER)");
        // Seeds row 1, the only row the activities query (id = ? with 1).
        db.execSQL("INSERT INTO advertising_display (id, advertising_display) VALUES(1, 1)");
        db.execSQL("CREATE TABLE IF NOT EXISTS stopwatch_language "
                +"(id          INTEGER PRIMARY KEY, "
                +"language_id  TEXT)");
        // Only a default locale whose text is exactly ja_JP gets language_id 1; ja alone or any
        // other locale gives 2. TimerActivity then writes save dates as Y/M/D for 1 and D/M/Y
        // otherwise.
        if(Locale.getDefault().toString().equals("ja_JP")) {
            db.execSQL("INSERT INTO stopwatch_language (id, language_id) VALUES(1, 1)");
        }else{
            db.execSQL("INSERT INTO stopwatch_language (id, language_id) VALUES(1, 2)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(oldVersion==1){
            db.execSQL("CREATE TABLE IF NOT EXISTS advertising_display "
                    + "(id INTEGER PRIMARY KEY, "
                    + "advertising_display      INTEGER)");
            db.execSQL("INSERT INTO advertising_display (id, advertising_display) VALUES(1, 1)");
        }
        // Files at version 1 or 2 both get the language table and its row 1; a version 3 file goes
        // straight to the test2 step below.
        if(oldVersion==1 || oldVersion==2) {
            db.execSQL("CREATE TABLE IF NOT EXISTS stopwatch_language "
                    + "(id          INTEGER PRIMARY KEY, "
                    + "language_id  TEXT)");
            if (Locale.getDefault().toString().equals("ja_JP")) {
                db.execSQL("INSERT INTO stopwatch_language (id, language_id) VALUES(1, 1)");
            } else {
                db.execSQL("INSERT INTO stopwatch_language (id, language_id) VALUES(1, 2)");
            }
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS test2 ("
                + "id INTEGER PRIMARY KEY, "
                + "time TEXT, "
                + "date TEXT, "
                + "time_cnt INTEGER "
                + ")");
    }
}
