/*
 * Opens MainActivity the way home does and keeps the shadow of its soundPool and both drum views.
 * Tests then send single touch events to the hit buttons and check which samples played and which
 * drum got an animation. Back goes through the shared Screens check.
 */
package virtual.udu.instrument;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/** The two-drum screen: its touch zones, and Back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity drums;
    private ShadowSoundPool pool;
    private View udu1;
    private View udu2;

    @Before
    public void open() {
        drums = Screens.open(MainActivity.class, R.id.btn_next);
        pool = Screens.pool(drums);
        udu1 = drums.findViewById(R.id.udu1);
        udu2 = drums.findViewById(R.id.udu2);
    }

    @Test
    public void touchDownBouncesItsDrumAndPlaysItsSample() {
        // btn1 belongs to the first drum, so it plays udu_hit_11 and animates udu1 alone.
        Screens.touch(drums, R.id.btn1, MotionEvent.ACTION_DOWN);
        assertTrue(pool.wasResourcePlayed(R.raw.udu_hit_11));
        assertNotNull(udu1.getAnimation());
        assertNull(udu2.getAnimation());

        // btn4 belongs to the second drum, so udu2 now carries an animation.
        Screens.touch(drums, R.id.btn4, MotionEvent.ACTION_DOWN);
        assertTrue(pool.wasResourcePlayed(R.raw.udu_hit_16));
        assertNotNull(udu2.getAnimation());
    }

    @Test
    public void liftDoesNothing() {
        // Only a down event triggers, so ACTION_UP must neither play a sample nor start an
        // animation.
        Screens.touch(drums, R.id.btn2, MotionEvent.ACTION_UP);
        assertFalse(pool.wasResourcePlayed(R.raw.udu_hit_1));
        assertNull(udu1.getAnimation());
    }

    @Test
    public void backLeaves() {
        Screens.assertBackLeaves(drums);
    }
}
