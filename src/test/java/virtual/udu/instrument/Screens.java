/*
 * Builds screens through Robolectric the way the app opens them: clickOnHome sets up HomeActivity,
 * clicks a button and returns the started intent, which open then hands to the instrument
 * activity. pool reads the screen's private soundPool field by reflection, so that field must keep
 * this exact name. touch and assertBackLeaves then act on the same screen.
 */
package virtual.udu.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** What the screen tests share: a screen opened from home as the app opens it, touches, Back. */
final class Screens {

    private Screens() {
    }

    /** Clicks a button of the home screen and returns the intent that it sent. */
    static Intent clickOnHome(int buttonId) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(buttonId).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Opens an instrument screen from the home button that leads to it; it must be full screen. */
    static <T extends Activity> T open(Class<T> type, int homeButtonId) {
        T screen = Robolectric.buildActivity(type, clickOnHome(homeButtonId)).setup().get();
        // Advances the main looper 100 ms so callbacks posted during setup run before a test
        // touches anything; UduActivityTest skips this to test the early state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The masked value is non-zero only if initScreen set the flag.
        assertNotEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return screen;
    }

    static ShadowSoundPool pool(Activity screen) {
        return shadowOf((SoundPool) ReflectionHelpers.getField(screen, "soundPool"));
    }

    static void touch(Activity screen, int viewId, int action) {
        // Sends one event at (0,0) with down and event time 0 and no meta state, straight to the
        // view rather than through the window.
        screen.findViewById(viewId).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** Back releases the sounds, sets RESULT_OK and finishes with the leave transition. */
    static void assertBackLeaves(Activity screen) {
        screen.onBackPressed();
        assertNull(ReflectionHelpers.getField(screen, "soundPool"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertEquals(android.R.anim.slide_in_left, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
    }
}
