/*
 * Drives activities in tests: click presses the view whose whole text equals a word, run advances
 * the main looper clock by the given milliseconds and runs what falls due, shown reads the time
 * display, and next takes the next started intent and checks which activity it targets.
 */
package com.torlerel.stopwatch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

/** Test helpers: press a button by its word, let the clock run, and read the next screen. */
final class Screens {
    private Screens() {
    }

    static void click(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        // The search matches any text that contains the word, ignoring case, so the exact check
        // below keeps a click on "Stop" from landing on "Stopwatch".
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(word)) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + word);
    }

    static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String shown(Activity activity) {
        return ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
    }

    static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + intent);
        }
        return intent;
    }
}
