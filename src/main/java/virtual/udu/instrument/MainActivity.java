/*
 * Runs a six-zone instrument screen: each of six touch areas plays one sample from a shared
 * SoundPool and pulses one of two layouts. onCreate builds the pool, loads six samples and wires
 * the listeners, so the pool, sample ids and views are all set before any listener can fire. The
 * pool is released in onBackPressed, or in onDestroy if the screen ends another way; nulling the
 * field keeps the second path from releasing it twice.
 */
package virtual.udu.instrument;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class MainActivity extends BaseActivity {

    /**
     * Sample ids returned by load: btn1, btn2 and btn3 play hitSound11, hitSound1 and hitSound13,
     * while btn4, btn5 and btn6 play hitSound16, popSound3 and popSound1.
     */
    private int hitSound1;
    private int hitSound11;
    private int hitSound13;
    private int hitSound16;
    private int popSound1;
    private int popSound3;
    /**
     * Pulsed on each press, the first by btn1 to btn3 and the second by btn4 to btn6.
     */
    private LinearLayout udu1Layout;
    private LinearLayout udu2Layout;


    /**
     * Created in onCreate and set to null once released.
     */
    private SoundPool soundPool;

    private RelativeLayout btn1;
    private RelativeLayout btn2;
    private RelativeLayout btn3;
    private RelativeLayout btn4;
    private RelativeLayout btn5;
    private RelativeLayout btn6;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        initScreen();

        // At most 5 samples sound at once. On STREAM_MUSIC the media volume keys control loudness.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

        // load returns an id at once while decoding goes on in the background; play on a sample
        // not yet ready makes no sound, so a very early tap can be silent.
        hitSound11 = soundPool.load(this, R.raw.udu_hit_11, 1);
        hitSound1 = soundPool.load(this, R.raw.udu_hit_1, 1);
        hitSound13 = soundPool.load(this, R.raw.udu_hit_13, 1);
        hitSound16 = soundPool.load(this, R.raw.udu_hit_16, 1);

        popSound3 = soundPool.load(this, R.raw.udu_pop_3, 1);
        popSound1 = soundPool.load(this, R.raw.udu_pop_1, 1);

        // If an id is missing from activity_main, findViewById returns null and the
        // setOnTouchListener call below throws.
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        btn5 = findViewById(R.id.btn5);
        btn6 = findViewById(R.id.btn6);

        udu1Layout = findViewById(R.id.udu1);
        udu2Layout = findViewById(R.id.udu2);

        btn1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A sample plays once per touch, on ACTION_DOWN, while moves and lifts are ignored.
                // A null event counts as a press, and returning true consumes the whole gesture.
                if (motionEvent == null || motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // A fresh animation is loaded per press, and startAnimation replaces one still
                    // running, so quick repeated taps restart the pulse from its beginning.
                    Animation anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    udu1Layout.startAnimation(anim);
                    // Full volume on both channels, priority 0 and loop 0, so the sample sounds
                    // once per press.
                    soundPool.play(hitSound11, 1.0f, 1.0f, 0, 0, 0.0f);

                }
                return true;
            }
        });

        btn2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent == null || motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    udu1Layout.startAnimation(anim);
                    soundPool.play(hitSound1, 1.0f, 1.0f, 0, 0, 0.0f);

                }
                return true;
            }
        });

        btn3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent == null || motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    udu1Layout.startAnimation(anim);
                    soundPool.play(hitSound13, 1.0f, 1.0f, 0, 0, 0.0f);

                }
                return true;
            }
        });

        btn4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent == null || motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    // From btn4 on, the pulse moves to the second layout, udu2Layout, while the
                    // touch handling stays the same.
                    udu2Layout.startAnimation(anim);
                    soundPool.play(hitSound16, 1.0f, 1.0f, 0, 0, 0.0f);

                }
                return true;
            }
        });

        btn5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent == null || motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    udu2Layout.startAnimation(anim);
                    soundPool.play(popSound3, 1.0f, 1.0f, 0, 0, 0.0f);

                }
                return true;
            }
        });

        btn6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent == null || motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
                    udu2Layout.startAnimation(anim);
                    soundPool.play(popSound1, 1.0f, 1.0f, 0, 0, 0.0f);

                }
                return true;
            }
        });


    }

    @Override
    public void onBackPressed() {
        // RESULT_OK goes to a caller that started this screen for a result. It is set before super
        // finishes the screen, as finish sends the result.
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();
        soundPool.stop(1);
        // Release frees every loaded sample; setting the field to null then tells onDestroy to
        // skip its own release.
        soundPool.release();
        soundPool = null;
        finish();
        leaveScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back has released the pool already; any other end of the screen releases it here.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
