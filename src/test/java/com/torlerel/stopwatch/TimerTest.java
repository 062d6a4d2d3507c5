/*
 * Checks the countdown timer screen under Robolectric: setting the time with the up and down
 * buttons, counting down, the looping alarm, the volume bar, saving to test2, and the saved-timers
 * list that presets a new timer. Each test starts from a timer built through a kept controller, so
 * tests share one timer field and can also drive its lifecycle. Time moves only when run advances
 * the main looper.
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

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    /**
     * Kept so a test can pause, stop and destroy the same activity it clicked.
     */
    private ActivityController<TimerActivity> screen;
    private TimerActivity timer;

    @Before
    public void openTimer() {
        // The host plays no sound: give every file a half-second length, so the alarm can run.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        screen = Robolectric.buildActivity(TimerActivity.class).setup();
        timer = screen.get();
    }

    @Test
    public void timerButtonOpensTheTimerAndItsStopwatchButtonReturns() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        click(activity, "Timer");
        TimerActivity opened = Robolectric.buildActivity(TimerActivity.class, next(activity, TimerActivity.class)).setup().get();
        click(opened, "Stopwatch");
        assertTrue(opened.isFinishing());
    }

    @Test
    public void upAndDownButtonsSetTheTime() {
        // Each up button adds one unit: one minute, one second and one tenth give 01:01.1.
        click(timer, "Min +");
        click(timer, "Sec +");
        click(timer, "0.1 +");
        assertEquals("01:01.1", shown(timer));
        click(timer, "Min -");
        click(timer, "Sec -");
        click(timer, "0.1 -");
        assertEquals("00:00.0", shown(timer));
    }

    @Test
    public void downButtonsNeverGoBelowZero() {
        click(timer, "0.1 -");
        assertEquals("00:00.0", shown(timer));
        // Nine tenths, not a full second, so Sec - and Min - would go below zero and must leave
        // 00:00.9.
        for (int i = 0; i < 9; i++) {
            click(timer, "0.1 +");
        }
        click(timer, "Sec -");
        click(timer, "Min -");
        assertEquals("00:00.9", shown(timer));
    }

    @Test
    public void countdownHoldsOnStopAndResets() {
        click(timer, "Sec +");
        click(timer, "Start");
        // After half of the one second set has run, 00:00.5 remains.
        run(500);
        assertEquals("00:00.5", shown(timer));
        click(timer, "Stop");
        run(1000);
        assertEquals("00:00.5", shown(timer));
        assertFalse(timer.bgm.isPlaying());
        // As on a device, a call in a state that does not allow it sends the player to its error state.
        shadowOf(timer.bgm).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        click(timer, "Start");
        run(500);
        assertTrue("a Start after a Stop must still ring at zero", timer.bgm.isPlaying());
        click(timer, "Reset");
        assertEquals("00:00.0", shown(timer));
    }

    @Test
    public void alarmLoopsAtZeroUntilStop() {
        click(timer, "Sec +");
        click(timer, "Start");
        // At 900 ms 0.1 s is left and nothing plays; the next 100 ms reaches zero and starts the
        // looping alarm.
        run(900);
        assertFalse(timer.bgm.isPlaying());
        run(100);
        assertEquals("00:00.0", shown(timer));
        assertTrue(timer.bgm.isPlaying());
        assertTrue(timer.bgm.isLooping());
        run(3000);
        // Held apart from timer.bgm so the check below still covers the player that was ringing.
        MediaPlayer ringing = timer.bgm;
        assertTrue(ringing.isPlaying());
        click(timer, "Sec +");
        click(timer, "Stop");
        assertFalse("Stop must silence the alarm after a time button", ringing.isPlaying());
        assertFalse(timer.bgm.isPlaying());
        screen.pause().stop().destroy();
        // After destroy the player has been released, which the shadow reports as END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(timer.bgm).getState());
    }

    @Test
    public void seekBarFollowsAndSetsTheMediaVolume() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The volume is set before a new activity is built, so the bar must read it at creation;
        // moving the bar writes back to the music stream.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        timer = Robolectric.setupActivity(TimerActivity.class);
        SeekBar seek = timer.findViewById(R.id.seek);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), seek.getMax());
        assertEquals(5, seek.getProgress());
        seek.setProgress(9);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void saveStoresTimeDateAndCount() {
        click(timer, "Sec +");
        click(timer, "Sec +");
        click(timer, "Save");
        assertEquals("Save successful.", ShadowToast.getTextOfLatestToast());
        Cursor c = new SimpleDatabaseHelper(timer).getReadableDatabase()
                .rawQuery("SELECT id, time, date, time_cnt FROM test2", null);
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(0));
        assertEquals("00:02.0", c.getString(1));
        Calendar now = Calendar.getInstance();
        assertTrue(c.getString(2).startsWith(now.get(Calendar.DAY_OF_MONTH) + "/" + (now.get(Calendar.MONTH) + 1) + "/"));
        // time_cnt holds the set time in milliseconds: two seconds is 2000.
        assertEquals(2000, c.getLong(3));
        c.close();
    }

    @Test
    public void dataListsSavedTimersAndARowPresetsTheTimer() {
        click(timer, "Data");
        assertEquals("No data.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(timer).getNextStartedActivity());
        // With no saves Data leaves the timer open; with saves it finishes the timer and starts
        // the list.
        assertFalse(timer.isFinishing());

        click(timer, "Sec +");
        click(timer, "Save");
        click(timer, "Sec +");
        click(timer, "Save");
        click(timer, "Data");
        assertTrue(timer.isFinishing());
        TimerdataActivity list = Robolectric.buildActivity(TimerdataActivity.class,
                next(timer, TimerdataActivity.class)).setup().get();
        ListView listView = list.findViewById(R.id.list);
        assertEquals(2, listView.getAdapter().getCount());

        // Position 1 is the older save, 00:01.0, since the list puts the newest first; clicking it
        // finishes the list and starts a timer preset to it.
        listView.performItemClick(listView.getAdapter().getView(1, null, listView), 1, 1);
        assertTrue(list.isFinishing());
        TimerActivity preset = Robolectric.buildActivity(TimerActivity.class,
                next(list, TimerActivity.class)).setup().get();
        assertEquals("00:01.0", shown(preset));

        // Back also starts a timer, but one with no preset time.
        click(list, "Back");
        Intent back = next(list, TimerActivity.class);
        assertEquals("00:00.0", shown(Robolectric.buildActivity(TimerActivity.class, back).setup().get()));
    }
}
