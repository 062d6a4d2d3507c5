/*
 * Runs a countdown timer. The user sets a millisecond count with up and down buttons, each redrawn
 * through onResume and refresh. Start hands the count to LoopEngine, a Handler that ticks every
 * 100 ms on the main thread, lowers timer_cnt, and plays looping bgm once the count reaches zero.
 * Save writes the current count and a date string into test2, and the data button opens
 * TimerdataActivity, which can send a saved count back in the time_cnt extra. A wake lock and the
 * keep-screen-on flag are held from onCreate until onDestroy.
 */
package com.torlerel.stopwatch;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;

public class TimerActivity extends Activity {
    private TextView textView1;
    private TextView timer;
    private long startTime;
    private long stopTime;
    private AdView mAdView;
    private CountDownTimer countDownTimer;
    AudioManager am;
    int mediaMaxVol;
    SeekBar sb;
    private SimpleDatabaseHelper helper = null;
    MediaPlayer bgm;
    String time = "";
    int data_count = 0;
    int max_count = 200;
    String where;
    int advertising_display = 99;
    String[] where_params;
    /**
     * Remaining time in milliseconds; LoopEngine, the buttons and save all read and change this
     * one field.
     */
    private long timer_cnt = 0;
    private LoopEngine loopEngine = new LoopEngine();
    PowerManager.WakeLock lock;
    int mediaMinVol = 0;
    int data_id = 0;
    String where_language;
    String[] where_params_language;
    /**
     * Read from stopwatch_language row 1 in setLanguage; 1 picks the Y/M/D date form in
     * save_button_onClick.
     */
    int language_id= 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //screen always on
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager pwManager;
        pwManager = (PowerManager)getSystemService(POWER_SERVICE);
        lock = pwManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My tag");
        // A partial wake lock keeps the CPU running so handler ticks continue; onDestroy releases
        // it, giving each create one matching release.
        lock.acquire();

        //DB
        //advertising_display
        helper = new SimpleDatabaseHelper(this);
        SQLiteDatabase db2 = helper.getReadableDatabase();
        String[] SELECT_COLUMNS2 = new String[] {"id", "advertising_display"};
        where = "id = ?";
        where_params = new String[1];
        where_params[0] = String.valueOf(1);
        Cursor c2 = db2.query("advertising_display", SELECT_COLUMNS2, where, where_params, null, null, null, null);
        for (boolean hasRow = c2.moveToFirst(); hasRow; hasRow = c2.moveToNext()) {
            advertising_display = c2.getInt(1);
        }
        c2.close();

        Intent intent=this.getIntent();
        // Count chosen from a saved row in TimerdataActivity; when the screen is opened without
        // the extra, the timer starts at 0.
        timer_cnt = intent.getIntExtra("time_cnt", 0);
        refresh();

        //set Volume
        //現在のバリューム取得・設定
        am = (AudioManager) getSystemService(AUDIO_SERVICE);
        int currentVol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Writes back the current volume unchanged before the seek bar is set to match it.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVol, 0);

        //メディアの最大バリューム取得
        mediaMaxVol = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        sb = (SeekBar) findViewById(R.id.seek);
        //最大バリューム設定
        sb.setMax(mediaMaxVol);
        //現在のバリューム設定
        sb.setProgress(currentVol);

        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            //シークバーを操作すると実行される。
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // i runs from 0 to mediaMaxVol because of setMax, so it maps straight onto stream
                // volume steps.
                am.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            //トラッキングをやめると実行される。
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // Reads language_id; the helper is then closed and replaced with a fresh one that the save
        // and data buttons use.
        setLanguage();
        helper.close();
        helper = new SimpleDatabaseHelper(this);
    }
    /**
     * Redraws the remaining time, and creates bgm the first time. It runs on every resume and
     * after every up or down button.
     */
    private void refresh() {
        timer = (TextView) findViewById(R.id.textView1);
        timer.setText(formatTime(timer_cnt));
        if (bgm == null) {
            bgm = MediaPlayer.create(this, R.raw.timer_bgm);
        }
    }
    private void setLanguage() {
        // Closes the helper from onCreate and opens the database again through a new one.
        helper.close();
        helper = new SimpleDatabaseHelper(this);
        SQLiteDatabase db3 = helper.getReadableDatabase();
        String[] SELECT_COLUMNS3 = new String[] {"id", "language_id"};
        where_language = "id = ?";
        where_params_language = new String[1];
        where_params_language[0] = String.valueOf(1);
        Cursor c3 = db3.query("stopwatch_language", SELECT_COLUMNS3, where_language, where_params_language, null, null, null, null);
        for (boolean hasRow = c3.moveToFirst(); hasRow; hasRow = c3.moveToNext()) {
            // The column is TEXT but is read with getInt; id is the primary key, so the loop sets
            // the value at most once, and with no row language_id stays 0 and dates use D/M/Y.
            language_id = c3.getInt(1);
        }
        c3.close();
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onResume() {
        // refresh runs before super.onResume, and the button handlers call onResume directly to
        // reuse it as a redraw.
        this.refresh();
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        //screen always on
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        lock.release();
        loopEngine.stop();
        // loopEngine.stop above pauses and rewinds bgm, so it must come before release because
        // stop calls isPlaying and seekTo on the player.
        bgm.release();
        super.onDestroy();
    }
    public void stopwatch_button_onClick(View v) {
        finish();
    }
    public void sec_up_button_onClick(View v) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);//vibration
        vibrator.vibrate(15);//vibration
        timer_cnt = timer_cnt+1000;
        this.onResume();
    }
    public void minute_up_button_onClick(View v) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);//vibration
        vibrator.vibrate(15);//vibration
        timer_cnt = timer_cnt+60000;
        this.onResume();
    }
    public void millisec_up_button_onClick(View v) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);//vibration
        vibrator.vibrate(15);//vibration
        timer_cnt = timer_cnt+100;
        this.onResume();
    }
    public void sec_down_button_onClick(View v) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);//vibration
        vibrator.vibrate(15);//vibration
        // Lowers the count only when a full step is left, so it never goes below 0; with 500 ms
        // left, this button does nothing.
        if(timer_cnt>=1000) {
            timer_cnt = timer_cnt-1000;
        }
        this.onResume();
    }
    public void minute_down_button_onClick(View v) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);//vibration
        vibrator.vibrate(15);//vibration
        if(timer_cnt>=60000) {
            timer_cnt = timer_cnt-60000;
        }
        this.onResume();
    }
    public void millisec_down_button_onClick(View v) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);//vibration
        vibrator.vibrate(15);//vibration
        if(timer_cnt>=100) {
            timer_cnt = timer_cnt - 100;
        }
        this.onResume();
    }
    public void start_button_onClick(View v) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);//vibration
        vibrator.vibrate(15);//vibration
        // Each press runs handleMessage at once, and that first removes any pending tick, so
        // repeated presses do not stack extra 100 ms loops.
        loopEngine.start();
    }
    public void stop_button_onClick(View v) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);//vibration
        vibrator.vibrate(15);//vibration
        loopEngine.stop();
    }
    public void reset_button_onClick(View v) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);//vibration
        vibrator.vibrate(15);//vibration
        // Sets the count to 0 and redraws; a tick still queued will see isUpdate false and do
        // nothing.
        loopEngine.reset();
    }
    public void save_button_onClick(View v) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);//vibration
        vibrator.vibrate(15);//vibration

        SQLiteDatabase db3 = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();

        String[] SELECT_COLUMNS = new String[] {"id", "time", "date"};
        Cursor c = db3.query("test2", SELECT_COLUMNS, null, null, null, null, null, null);
        // The new id is the row count plus one: with 4 saved rows, the new row gets id 5.
        data_id = c.getCount()+1;
        c.close();
        cv.put("id",data_id);

        cv.put("time",formatTime(timer_cnt));
        // The raw milliseconds go in time_cnt so TimerdataActivity can send them back; time holds
        // only the display text.
        cv.put("time_cnt",timer_cnt);

        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based, hence the +1; fields are not zero-padded, so hour 9, minute 5,
        // second 3 is written as 9:5:3.
        if(language_id==1) {
            //日付処理
            cv.put("date", calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + " "
                    + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND));
        }else{
            //日付処理
            cv.put("date", calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR) + " "
                    + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND));
        }
        db3.insert("test2", null, cv);

        Toast.makeText(this, "Save successful.", Toast.LENGTH_SHORT).show();

    }
    public void data_button_onClick(View v) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);//vibration
        vibrator.vibrate(15);//vibration
        //data
        SQLiteDatabase db3 = helper.getReadableDatabase();
        String[] SELECT_COLUMNS = new String[] {"id", "time", "date"};
        Cursor c = db3.query("test2", SELECT_COLUMNS, null, null, null, null, null, null);

        // On success this screen finishes, so the way back is TimerdataActivity's own button,
        // which starts a fresh TimerActivity.
        if (c.moveToFirst()) {//test2全く中身なければdataActivity行かない
            Intent intent = new Intent(this, TimerdataActivity.class);
            startActivity(intent);
            finish();
        }else {
            Toast.makeText(this, "No data.", Toast.LENGTH_SHORT).show();
        }
        c.close();
    }

    /**
     * Turns milliseconds into mm:ss.t with tenths: 83450 gives msec 4, second 23 and minute 1, so
     * 01:23.4. Minutes wrap at 60, so 3600000 shows 00:00.0.
     */
    public String formatTime(long time){
        long msec = time%1000;
        msec = msec / 100;
        long second = time/1000%60;
        long minute = time/1000/60%60;

        String minute_str = String.valueOf(minute);
        String second_str = String.valueOf(second);
        String msec_str = String.valueOf(msec);
        if(msec<10){
            msec_str = String.valueOf(msec);
        }
        if(second<10){
            second_str = "0"+second;
        }
        if(minute<10){
            minute_str = "0"+minute;
        }
        String result = minute_str + ":"+ second_str + "."+ msec_str;
        return result;
    }
    /**
     * Ticks on the looper of the thread that built it, here the main thread, so its callbacks can
     * touch timer and bgm directly.
     */
    class LoopEngine extends Handler {
        private boolean isUpdate;
        public void start() {
            isUpdate = true;
            // Runs the first tick synchronously instead of sending a message.
            handleMessage(new Message());
        }
        public void stop() {
            isUpdate = false;
            // Pauses and rewinds rather than stops, so the same bgm can start again at the next zero.
            if (bgm.isPlaying()) {
                bgm.pause();
            }
            bgm.seekTo(0);
        }
        public void reset() {
            isUpdate = false;
            timer_cnt = 0;
            timer.setText(formatTime(timer_cnt));
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops any queued tick so only one chain of 100 ms messages exists at a time.
            this.removeMessages(0);
            if (isUpdate) {
                // The text is drawn before the count is lowered. From 200 ms, the ticks show
                // 00:00.2, 00:00.1 and then 00:00.0, and that third tick starts bgm about 200 ms
                // after start.
                timer.setText(formatTime(timer_cnt));
                // The next message is queued even on the zero tick; it finds isUpdate false and
                // ends the chain.
                sendMessageDelayed(obtainMessage(0), 100);
                if(timer_cnt<=0){
                    isUpdate = false;
                    bgm.setLooping(true);
                    bgm.start();
                }else{
                    timer_cnt-=100;
                }
            }
        }
    }
}
