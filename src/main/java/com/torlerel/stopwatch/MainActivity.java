/*
 * Runs a stopwatch screen. A Handler loop redraws the elapsed time every 100 ms while running, and
 * the start, stop and reset buttons drive that loop through a shared flag and the timer_cnt
 * counter. Save records the current reading and a date stamp in the SQLite table "test". The
 * date's field order depends on language_id, which is read once from "stopwatch_language" during
 * onCreate. A partial wake lock is acquired in onCreate and released in onDestroy, and the window
 * flag keeps the screen on while the activity is shown.
 */
package com.torlerel.stopwatch;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity {
    static final String SKU_PREMIUM = "remove_ads6";
    static final String TAG = "StopWatch_bill_top";
    private AdView mAdView;
    PowerManager.WakeLock lock;
    private Button resetbtn;
    private Button savebtn;
    private Button startbtn;
    private Button stopbtn;
    private TextView timer;
    private LoopEngine loopEngine = new LoopEngine();
    /**
     * Elapsed milliseconds, always a multiple of 100. LoopEngine advances it, and save and reset
     * read or clear it.
     */
    long timer_cnt = 0;
    int data_id = 0;
    private SimpleDatabaseHelper helper = null;
    String where = null;
    int advertising_display = 99;
    String where_language = null;
    /**
     * A value of 1 selects a year-first date when saving, and any other value selects day-first.
     * It stays 0 if no row with id 1 exists.
     */
    int language_id = 0;
    String[] where_params_language = null;
    boolean mIsPremium = false;
    String[] where_params = null;
    static final int RC_REQUEST = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        this.mAdView = (AdView) findViewById(R.id.adView);
        this.mAdView.loadAd(new AdRequest.Builder().build());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        this.lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My tag");
        // Acquired without a timeout, so the lock is held until onDestroy releases it.
        this.lock.acquire();
        this.helper = new SimpleDatabaseHelper(this);
        this.timer = (TextView) findViewById(R.id.textView1);
        // setLanguage replaces helper with its own instance. That instance is closed on the next
        // line, and a fresh helper is kept for the save and data handlers.
        setLanguage();
        this.helper.close();
        this.helper = new SimpleDatabaseHelper(this);
    }

    @Override
    protected void onDestroy() {
        this.lock.release();
        super.onDestroy();
    }

    private void setLanguage() {
        this.helper = new SimpleDatabaseHelper(this);
        SQLiteDatabase db = this.helper.getReadableDatabase();
        String[] columns = {"id", "language_id"};
        this.where_language = "id = ?";
        this.where_params_language = new String[]{String.valueOf(1)};
        Cursor c = db.query("stopwatch_language", columns, this.where_language, this.where_params_language, null, null, null, null);
        boolean hasRow = c.moveToFirst();
        // Walks every matching row, so language_id ends up as the value from the last row
        // returned.
        while (hasRow) {
            this.language_id = c.getInt(1);
            hasRow = c.moveToNext();
        }
        c.close();
    }

    public void start_button_onClick(View view) {
        Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vib.vibrate(15L);
        this.loopEngine.start();
    }

    public void stop_button_onClick(View view) {
        Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vib.vibrate(15L);
        this.loopEngine.stop();
    }

    public void reset_button_onClick(View view) {
        Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vib.vibrate(15L);
        this.loopEngine.reset();
    }

    public void save_button_onClick(View view) {
        Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vib.vibrate(15L);
        SQLiteDatabase db = this.helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        String[] columns = {"id", "time", "date"};
        Cursor c = db.query("test", columns, null, null, null, null, null, null);
        // The new id is the row count plus one, so with 3 saved rows the next id is 4.
        this.data_id = c.getCount();
        c.close();
        this.data_id++;
        values.put("id", this.data_id);
        // The counter has already been advanced one tick past the displayed time
        long delay = this.timer_cnt == 0 ? 0L : 100L;
        // For example, if the display shows 1400 ms, timer_cnt is 1500, and 1400 is saved as
        // "00:01.4".
        String time = formatTime(this.timer_cnt - delay);
        values.put("time", time);
        Calendar calendar = Calendar.getInstance();
        String date = calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
        // The fields are not zero-padded, so 9:05:07 is written as 9:5:7.
        if (this.language_id != 1) {
            date = calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR) + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
        }
        values.put("date", date);
        db.insert("test", null, values);
        Toast.makeText(this, "Save successful.", Toast.LENGTH_SHORT).show();
    }

    public void data_button_onClick(View view) {
        Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vib.vibrate(15L);
        SQLiteDatabase db = this.helper.getReadableDatabase();
        String[] columns = {"id", "time", "date"};
        Cursor c = db.query("test", columns, null, null, null, null, null, null);
        // SubActivity is opened only when "test" holds at least one row.
        if (c.moveToFirst()) {
            Intent intent = new Intent(this, SubActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(this, "No data.", Toast.LENGTH_SHORT).show();
        }
        c.close();
    }

    /**
     * Produces mm:ss.t with a single tenths digit. Minutes wrap modulo 60, so whole hours are
     * dropped. For example, 83450 ms gives second=83, minute=1, tenths=4 and second2=23, which
     * yields "01:23.4". msecond2 is always 0-9, so both branches below give the same digit.
     */
    public String formatTime(long time) {
        String msecond;
        long second = time / 1000;
        long minute = second / 60;
        long msecond2 = (time % 1000) / 100;
        long second2 = second % 60;
        long minute2 = minute % 60;
        String ct = String.valueOf(msecond2);
        String cs = String.valueOf(second2);
        String cm = String.valueOf(minute2);
        if (msecond2 < 10) {
            msecond = String.valueOf(msecond2);
        } else {
            msecond = ct;
        }
        if (second2 < 10) {
            cs = "0" + second2;
        }
        if (minute2 < 10) {
            cm = "0" + minute2;
        }
        return (cm + ":") + cs + "." + msecond;
    }

    public void timer_button_onClick(View view) {
        Intent intent = new Intent(this, TimerActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item1:
                Intent intent = new Intent(this, PrivacypolicyActivity.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Created as a field on the activity's thread, so its messages run there. start calls
     * handleMessage directly for the first tick, and each later tick arrives as a delayed message
     * with what=0.
     */
    class LoopEngine extends Handler {
        private boolean isUpdate;

        /**
         * Calling start while the loop is already running does not add a second loop, because
         * handleMessage first removes any pending tick.
         */
        public void start() {
            this.isUpdate = true;
            handleMessage(new Message());
        }

        public void stop() {
            // Clearing the flag is enough. The next pending tick still fires, draws nothing and
            // schedules no further tick.
            this.isUpdate = false;
        }

        public void reset() {
            // The loop is stopped before zeroing, so the display is left at "00:00.0".
            this.isUpdate = false;
            MainActivity.this.timer_cnt = 0L;
            MainActivity.this.timer.setText(MainActivity.this.formatTime(MainActivity.this.timer_cnt));
        }

        @Override
        public void handleMessage(Message msg) {
            // Dropping any queued tick ensures only one delayed message is ever pending, so
            // repeated start presses cannot make the counter run fast.
            removeMessages(0);
            if (this.isUpdate) {
                MainActivity.this.timer.setText(MainActivity.this.formatTime(MainActivity.this.timer_cnt));
                Message m = obtainMessage(0);
                sendMessageDelayed(m, 100L);
                // The counter is advanced after drawing, so timer_cnt runs one 100 ms step ahead
                // of the displayed value.
                MainActivity.this.timer_cnt += 100;
            }
        }
    }
}
