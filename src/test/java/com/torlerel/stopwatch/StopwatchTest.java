/*
 * Checks the stopwatch screen, the saved-times list and the database helper under Robolectric,
 * using the Screens helpers to click buttons by label, advance the main looper and read the
 * display. The private helpers open the app's database through SimpleDatabaseHelper, read single
 * values with one, and seed the test or test2 tables with numbered rows, so list tests need not go
 * through the save flow. The upgrade test writes database files of older versions before opening
 * them through the helper.
 */
package com.torlerel.stopwatch;

import static com.torlerel.stopwatch.Screens.click;
import static com.torlerel.stopwatch.Screens.next;
import static com.torlerel.stopwatch.Screens.run;
import static com.torlerel.stopwatch.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;


import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StopwatchTest {
    /**
     * Each call opens through the helper, which the upgrade test relies on to bring an older file
     * up to version 4.
     */
    private static SQLiteDatabase database() {
        return new SimpleDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /**
     * Returns the first column of the first row as text, or null when the query yields no rows;
     * counts come back as strings such as "0".
     */
    private static String one(String sql) {
        try (Cursor c = database().rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Writes rows with ids 1 to rows, time "row i" and date "date i", so a list's order can be
     * read back from the text.
     */
    private static void insertTimes(String table, int rows) {
        SQLiteDatabase db = database();
        for (int i = 1; i <= rows; i++) {
            ContentValues values = new ContentValues();
            values.put("id", i);
            values.put("time", "row " + i);
            values.put("date", "date " + i);
            db.insert(table, null, values);
        }
    }

    /**
     * List rows are maps, and the time text sits under the key "title".
     */
    private static String title(ListAdapter adapter, int position) {
        return ((Map<?, ?>) adapter.getItem(position)).get("title").toString();
    }

    @Test
    public void startShowsStopwatchAndCreatesDatabase() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = screen.get();
        assertEquals("00:00.0", shown(activity));
        // The screen must stay on and a wake lock be held while the stopwatch is open; the destroy
        // below must release it.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // A new database is seeded with language 2, ads shown as 1, and an empty test2 table.
        assertEquals("2", one("SELECT language_id FROM stopwatch_language WHERE id = 1"));
        assertEquals("1", one("SELECT advertising_display FROM advertising_display WHERE id = 1"));
        assertEquals("0", one("SELECT count(*) FROM test2"));
        screen.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void startStopAndResetDriveTheStopwatch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        click(activity, "Start");
        run(1000);
        assertEquals("00:01.0", shown(activity));
        click(activity, "Start");
        run(1000);
        assertEquals("a second Start must not add a second loop", "00:02.1", shown(activity));
        click(activity, "Stop");
        // Once stopped, a further second of looper time leaves the display unchanged.
        run(1000);
        assertEquals("00:02.1", shown(activity));
        click(activity, "Reset");
        assertEquals("00:00.0", shown(activity));
    }

    @Test
    public void saveStoresTheShownTimeWithADayFirstDate() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        click(activity, "Start");
        run(1500);
        click(activity, "Stop");
        click(activity, "Save");
        assertEquals("Save successful.", ShadowToast.getTextOfLatestToast());
        assertEquals(shown(activity), one("SELECT time FROM test WHERE id = 1"));
        Calendar now = Calendar.getInstance();
        // Calendar months count from zero, hence the +1; parts are not zero-padded, so day 5 of
        // the third month begins "5/3/" then the year and a space.
        String dayFirst = now.get(Calendar.DAY_OF_MONTH) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR) + " ";
        assertTrue(one("SELECT date FROM test WHERE id = 1").startsWith(dayFirst));
    }

    @Test
    public void saveWritesTheYearFirstOnlyWhereTheDatabaseWasMadeInJapanese() {
        Locale locale = Locale.getDefault();
        // The locale must be set before setup, since the database is created with the activity,
        // and restored in finally so later tests are unaffected.
        Locale.setDefault(Locale.JAPAN);
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            click(activity, "Save");
        } finally {
            Locale.setDefault(locale);
        }
        // A Save with no run still stores the zero time, under id 1.
        assertEquals("00:00.0", one("SELECT time FROM test WHERE id = 1"));
        assertTrue(one("SELECT date FROM test WHERE id = 1").startsWith(Calendar.getInstance().get(Calendar.YEAR) + "/"));
    }

    @Test
    public void dataListsSavedTimesLastFirstAndBackCloses() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        click(activity, "Data");
        assertEquals("No data.", ShadowToast.getTextOfLatestToast());
        // With no rows there is a toast and no intent, so no list opens.
        assertNull(shadowOf(activity).getNextStartedActivity());

        insertTimes("test", 2);
        click(activity, "Data");
        // The intent fired by Data is fed to a new SubActivity, as the system would.
        SubActivity list = Robolectric.buildActivity(SubActivity.class, next(activity, SubActivity.class)).setup().get();
        ListView listView = list.findViewById(R.id.list);
        assertEquals(2, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(0, null, listView);
        // Newest first: position 0 shows the row with id 2.
        assertEquals("row 2", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("date 2", ((TextView) row.findViewById(R.id.desc)).getText().toString());
        click(list, "Back");
        assertTrue(list.isFinishing());
    }

    @Test
    public void bothListsShowOnlyTheNewest200() {
        insertTimes("test", 250);
        insertTimes("test2", 250);
        // Both tables get 250 rows; each list keeps the 200 newest, so position 0 is row 250 and
        // position 199 is 250 - 199 = row 51.
        ListAdapter times = ((ListView) Robolectric.setupActivity(SubActivity.class).findViewById(R.id.list)).getAdapter();
        ListAdapter timers = ((ListView) Robolectric.setupActivity(TimerdataActivity.class).findViewById(R.id.list)).getAdapter();
        for (ListAdapter adapter : new ListAdapter[] {times, timers}) {
            assertEquals(200, adapter.getCount());
            assertEquals("row 250", title(adapter, 0));
            assertEquals("row 51", title(adapter, 199));
        }
    }

    @Test
    public void menuOpensThePrivacyPolicy() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The menu hangs on the support toolbar; performIdentifierAction returns true when the
        // item was handled.
        Menu menu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        assertTrue(menu.performIdentifierAction(R.id.item1, 0));
        PrivacypolicyActivity policy = Robolectric.buildActivity(PrivacypolicyActivity.class,
                next(activity, PrivacypolicyActivity.class)).setup().get();
        assertTrue(((TextView) policy.findViewById(R.id.privacy)).getText().toString().contains("Privacy Policy"));
    }

    @Test
    public void formatTimePadsAndWrapsAtAnHour() {
        MainActivity stopwatch = Robolectric.setupActivity(MainActivity.class);
        // Worked values: 75300 ms is 1 min 15.3 s; 3661000 ms is 1 h 1 min 1 s, and the hour is
        // dropped, giving 01:01.0.
        assertEquals("01:15.3", stopwatch.formatTime(75300));
        assertEquals("01:01.0", stopwatch.formatTime(3661000));
        assertEquals("12:34.5", stopwatch.formatTime(754500));
        TimerActivity timer = Robolectric.setupActivity(TimerActivity.class);
        // 83456 ms gives 01:23.4, so tenths are cut, not rounded; exactly one hour wraps to
        // 00:00.0.
        assertEquals("01:23.4", timer.formatTime(83456));
        assertEquals("00:00.0", timer.formatTime(3600000));
        assertEquals("12:34.5", timer.formatTime(754500));
    }

    @Test
    public void upgradeFromEachOlderVersionAddsWhatItLacks() {
        // The old file is written at the path the helper is expected to open, then database()
        // upgrades it.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("sample.sqlite");
        file.getParentFile().mkdirs();
        String[] tables = {
            "CREATE TABLE test (id INTEGER PRIMARY KEY, time TEXT, date TEXT)",
            "CREATE TABLE advertising_display (id INTEGER PRIMARY KEY, advertising_display INTEGER)",
            "CREATE TABLE stopwatch_language (id INTEGER PRIMARY KEY, language_id TEXT)",
        };
        // Version n has the first n tables: 1 only test, 2 adds advertising_display, 3 adds
        // stopwatch_language; each must reach version 4 with test2 added.
        for (int version = 1; version <= 3; version++) {
            // Each round starts from an empty file, not the one the previous round upgraded.
            SQLiteDatabase.deleteDatabase(file);
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
            for (int i = 0; i < version; i++) {
                old.execSQL(tables[i]);
            }
            // A saved row that the upgrade must keep untouched.
            old.execSQL("INSERT INTO test (id, time, date) VALUES (1, '00:01.0', 'kept')");
            old.setVersion(version);
            old.close();

            SQLiteDatabase db = database();
            assertEquals(4, db.getVersion());
            assertEquals("kept", one("SELECT date FROM test WHERE id = 1"));
            assertEquals("0", one("SELECT count(*) FROM test2"));
            if (version == 1) {
                assertEquals("1", one("SELECT advertising_display FROM advertising_display WHERE id = 1"));
            }
            if (version <= 2) {
                assertEquals("2", one("SELECT language_id FROM stopwatch_language WHERE id = 1"));
            } else {
                assertEquals("0", one("SELECT count(*) FROM stopwatch_language"));
            }
            db.close();
        }
    }
}
