/*
 * Checks which activity class each home button targets, by reading the component of the intent
 * that Screens.clickOnHome returns.
 */
package virtual.udu.instrument;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's buttons open the pad screen and the two-drum screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void buttonsOpenPadsAndDrums() {
        // btn_rating must lead to UduActivity and btn_next to MainActivity.
        assertEquals(UduActivity.class.getName(), Screens.clickOnHome(R.id.btn_rating).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), Screens.clickOnHome(R.id.btn_next).getComponent().getClassName());
    }
}
