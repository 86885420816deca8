/*
 * Gives instrument screens two helpers: initScreen turns on the window's fullscreen flag, and
 * leaveScreen swaps the pending transition for the platform slide animations.
 */
package virtual.udu.instrument;

import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the two instrument screens: full screen while playing, and a slide as they leave.
 */
public class BaseActivity extends AppCompatActivity {

    protected void initScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void leaveScreen() {
        // Takes effect only when called right after finish or startActivity.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
