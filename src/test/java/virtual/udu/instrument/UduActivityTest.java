/*
 * Opens UduActivity from home's btn_rating with the looper idled and keeps its pool shadow. It
 * checks the pads with single touch events: down plays a sample, move and up do not, and a screen
 * that was never idled survives a tap and Back.
 */
package virtual.udu.instrument;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/** The pad screen: its pads, and Back. */
@RunWith(RobolectricTestRunner.class)
public class UduActivityTest {
    private UduActivity pads;
    private ShadowSoundPool pool;

    @Before
    public void open() {
        pads = Screens.open(UduActivity.class, R.id.btn_rating);
        pool = Screens.pool(pads);
    }

    @Test
    public void touchDownOnAPadPlaysItsSample() {
        // Pads 1, 15 and 22 reach three different samples; the test only checks that all three
        // played, not which pad played which.
        Screens.touch(pads, R.id.btn_1, MotionEvent.ACTION_DOWN);
        Screens.touch(pads, R.id.btn_15, MotionEvent.ACTION_DOWN);
        Screens.touch(pads, R.id.btn_22, MotionEvent.ACTION_DOWN);
        assertTrue(pool.wasResourcePlayed(R.raw.udu_finger_0));
        assertTrue(pool.wasResourcePlayed(R.raw.udu_hit_11));
        assertTrue(pool.wasResourcePlayed(R.raw.udu_pop_1));
    }

    @Test
    public void moveAndLiftPlayNothing() {
        Screens.touch(pads, R.id.btn_5, MotionEvent.ACTION_MOVE);
        Screens.touch(pads, R.id.btn_5, MotionEvent.ACTION_UP);
        assertFalse(pool.wasResourcePlayed(R.raw.udu_hit_1));
    }

    @Test
    public void aTapAndBackBeforeTheSamplesLoadDoNotCrash() {
        // Built directly rather than through Screens.open, so the looper is not advanced and
        // samples may still be loading when the tap and Back arrive.
        UduActivity early = Robolectric.buildActivity(UduActivity.class, Screens.clickOnHome(R.id.btn_rating)).setup().get();
        Screens.touch(early, R.id.btn_1, MotionEvent.ACTION_DOWN);
        early.onBackPressed();
        // Idling after Back lets pending callbacks run against the already finished screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(early.isFinishing());
    }

    @Test
    public void backLeaves() {
        Screens.assertBackLeaves(pads);
    }
}
