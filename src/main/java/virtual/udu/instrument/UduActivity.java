/*
 * Runs a 24-pad screen where each pad button plays one sample from a shared SoundPool. onCreate
 * builds the pool and posts a task that, 100 ms later, loads 24 samples and fills padSoundIds,
 * mapping pad numbers 1 to 24 to the ids load returns. Meanwhile onCreate binds the buttons, and
 * each listener hands its fixed pad number to onPadTouch, which plays the mapped sample on a
 * press. A touch before the loader runs finds no map entry and stays silent. The pool is released
 * in onBackPressed or onDestroy, whichever runs first, and the loader and onDestroy both test the
 * field for null.
 */
package virtual.udu.instrument;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity having drum pad interface.
 */

public class UduActivity extends BaseActivity {

    /**
     * Sample ids from load, written by the delayed loader and 0 until it runs; fingerSound0 to
     * fingerSound3 serve pads 1 to 4.
     */
    int fingerSound0;
    int fingerSound1;
    int fingerSound2;
    int fingerSound3;
    /**
     * hitSound1 to hitSound17 serve pads 5 to 21, so pad n gets the hit sample numbered n minus 4;
     * for example pad 9 plays hitSound5.
     */
    int hitSound1;
    int hitSound2;
    int hitSound3;
    int hitSound4;
    int hitSound5;
    int hitSound6;
    int hitSound7;
    int hitSound8;
    int hitSound9;
    int hitSound10;

    int hitSound11;
    int hitSound12;
    int hitSound13;
    int hitSound14;
    int hitSound15;
    int hitSound16;
    int hitSound17;

    /**
     * Pads 22, 23 and 24 play popSound1, popSound2 and popSound3.
     */
    int popSound1;
    int popSound2;
    int popSound3;



    /**
     * Bound in onCreate to btn_1 to btn_24 of udu_pad; padButtonN sends pad number N to
     * onPadTouch.
     */
    private Button padButton1;
    private Button padButton2;
    private Button padButton3;
    private Button padButton4;
    private Button padButton5;
    private Button padButton6;
    private Button padButton7;
    private Button padButton8;
    private Button padButton9;
    private Button padButton10;
    private Button padButton11;
    private Button padButton12;
    private Button padButton13;
    private Button padButton14;
    private Button padButton15;
    private Button padButton16;
    private Button padButton17;
    private Button padButton18;
    private Button padButton19;
    private Button padButton20;
    private Button padButton21;
    private Button padButton22;
    private Button padButton23;
    private Button padButton24;



    /**
     * Created in onCreate and set to null on release; the delayed loader and onDestroy both test
     * for null before using it.
     */
    private SoundPool soundPool;

    /**
     * Pad number to sample id, created with the activity so containsKey never meets a null map. It
     * stays empty until the loader runs, which makes containsKey in onPadTouch the readiness test;
     * the loader, the touch listeners and onPadTouch all run on the main thread, so map writes and
     * reads never interleave.
     */
    private Map<Integer, Integer> padSoundIds = new HashMap<>();

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which look the pad buttons
        // up in it.
        setContentView(R.layout.udu_pad);

        initScreen();

        // At most 5 samples overlap, and a sixth simultaneous tap stops a playing stream for room.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        // Kept for the Runnable, where this would name the Runnable, not the activity that load
        // needs as its Context.
        final Context uduActivity = this;
        // The no-argument Handler uses the looper of the thread running onCreate, the main thread,
        // so the loader runs there 100 ms later, after onCreate has returned and every button
        // below is wired.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Back or destroy may have released the pool already, and then nothing loads.
                if (soundPool == null) {
                    return;
                }
                // Each load returns its id at once and decodes in the background, so a pad may be
                // mapped to a sample still decoding; play on it then makes no sound.
                fingerSound0 = soundPool.load(uduActivity, R.raw.udu_finger_0, 1);
                fingerSound1 = soundPool.load(uduActivity, R.raw.udu_finger_1, 1);
                fingerSound2 = soundPool.load(uduActivity, R.raw.udu_finger_2, 1);
                fingerSound3 = soundPool.load(uduActivity, R.raw.udu_finger_3, 1);

                hitSound1 = soundPool.load(uduActivity, R.raw.udu_hit_1, 1);
                hitSound2 = soundPool.load(uduActivity, R.raw.udu_hit_2, 1);
                hitSound3 = soundPool.load(uduActivity, R.raw.udu_hit_3, 1);
                hitSound4 = soundPool.load(uduActivity, R.raw.udu_hit_4, 1);
                hitSound5 = soundPool.load(uduActivity, R.raw.udu_hit_5, 1);
                hitSound6 = soundPool.load(uduActivity, R.raw.udu_hit_6, 1);
                hitSound7 = soundPool.load(uduActivity, R.raw.udu_hit_7, 1);
                hitSound8 = soundPool.load(uduActivity, R.raw.udu_hit_8, 1);
                hitSound9 = soundPool.load(uduActivity, R.raw.udu_hit_9, 1);
                hitSound10 = soundPool.load(uduActivity, R.raw.udu_hit_10, 1);
                hitSound11 = soundPool.load(uduActivity, R.raw.udu_hit_11, 1);
                hitSound12 = soundPool.load(uduActivity, R.raw.udu_hit_12, 1);
                hitSound13 = soundPool.load(uduActivity, R.raw.udu_hit_13, 1);
                hitSound14 = soundPool.load(uduActivity, R.raw.udu_hit_14, 1);

                hitSound15 = soundPool.load(uduActivity, R.raw.udu_hit_15, 1);
                hitSound16 = soundPool.load(uduActivity, R.raw.udu_hit_16, 1);
                hitSound17 = soundPool.load(uduActivity, R.raw.udu_hit_17, 1);


                popSound1 = soundPool.load(uduActivity, R.raw.udu_pop_1, 1);
                popSound2 = soundPool.load(uduActivity, R.raw.udu_pop_2, 1);
                popSound3 = soundPool.load(uduActivity, R.raw.udu_pop_3, 1);

                // The map is filled only after all 24 loads have returned ids, in one run on the
                // main thread. Pad n maps to the n-th sample loaded above; for example pad 15 gets
                // hitSound11, the fifteenth load (four finger samples, then hits 1 to 11).
                padSoundIds.put(1, fingerSound0);
                padSoundIds.put(2, fingerSound1);
                padSoundIds.put(3, fingerSound2);
                padSoundIds.put(4, fingerSound3);
                padSoundIds.put(5, hitSound1);
                padSoundIds.put(6, hitSound2);
                padSoundIds.put(7, hitSound3);
                padSoundIds.put(8, hitSound4);
                padSoundIds.put(9, hitSound5);
                padSoundIds.put(10, hitSound6);
                padSoundIds.put(11, hitSound7);
                padSoundIds.put(12, hitSound8);
                padSoundIds.put(13, hitSound9);
                padSoundIds.put(14, hitSound10);
                padSoundIds.put(15, hitSound11);
                padSoundIds.put(16, hitSound12);
                padSoundIds.put(17, hitSound13);
                padSoundIds.put(18, hitSound14);
                padSoundIds.put(19, hitSound15);
                padSoundIds.put(20, hitSound16);
                padSoundIds.put(21, hitSound17);
                padSoundIds.put(22, popSound1);
                padSoundIds.put(23, popSound2);
                padSoundIds.put(24, popSound3);

            }

        }, 100);


        // Each id must name a Button in udu_pad, or the cast throws ClassCastException; a missing
        // id gives null and the setOnTouchListener call below throws.
        padButton1 = (Button) findViewById(R.id.btn_1);
        padButton2 = (Button) findViewById(R.id.btn_2);
        padButton3 = (Button) findViewById(R.id.btn_3);
        padButton4 = (Button) findViewById(R.id.btn_4);
        padButton5 = (Button) findViewById(R.id.btn_5);
        padButton6 = (Button) findViewById(R.id.btn_6);
        padButton7 = (Button) findViewById(R.id.btn_7);
        padButton8 = (Button) findViewById(R.id.btn_8);
        padButton9 = (Button) findViewById(R.id.btn_9);
        padButton10 = (Button) findViewById(R.id.btn_10);
        padButton11 = (Button) findViewById(R.id.btn_11);
        padButton12= (Button) findViewById(R.id.btn_12);
        padButton13= (Button) findViewById(R.id.btn_13);
        padButton14= (Button) findViewById(R.id.btn_14);
        padButton15= (Button) findViewById(R.id.btn_15);
        padButton16= (Button) findViewById(R.id.btn_16);
        padButton17= (Button) findViewById(R.id.btn_17);
        padButton18= (Button) findViewById(R.id.btn_18);
        padButton19= (Button) findViewById(R.id.btn_19);
        padButton20= (Button) findViewById(R.id.btn_20);
        padButton21= (Button) findViewById(R.id.btn_21);
        padButton22= (Button) findViewById(R.id.btn_22);
        padButton23= (Button) findViewById(R.id.btn_23);
        padButton24= (Button) findViewById(R.id.btn_24);


        // The 24 listeners differ only in the number they pass, which becomes the map key; a
        // button given the wrong number would play another pad's sample.
        padButton1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(1, motionEvent, v);
            }
        });

        padButton2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(2, motionEvent, v);
            }
        });

        padButton3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(3, motionEvent, v);
            }
        });

        padButton4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(4, motionEvent, v);
            }
        });

        padButton5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(5, motionEvent, v);
            }
        });

        padButton6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(6, motionEvent, v);
            }
        });

        padButton7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(7, motionEvent, v);
            }
        });

        padButton8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(8, motionEvent, v);
            }
        });

        padButton9.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(9, motionEvent, v);
            }
        });

        padButton10.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(10, motionEvent, v);
            }
        });

        padButton11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(11, motionEvent, v);
            }
        });

        padButton12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(12, motionEvent, v);
            }
        });

        padButton13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(13, motionEvent, v);
            }
        });

        padButton14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(14, motionEvent, v);
            }
        });

        padButton15.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(15, motionEvent, v);
            }
        });

        padButton16.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(16, motionEvent, v);
            }
        });

        padButton17.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(17, motionEvent, v);
            }
        });

        padButton18.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(18, motionEvent, v);
            }
        });

        padButton19.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(19, motionEvent, v);
            }
        });

        padButton20.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(20, motionEvent, v);
            }
        });

        padButton21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(21, motionEvent, v);
            }
        });

        padButton22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(22, motionEvent, v);
            }
        });

        padButton23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(23, motionEvent, v);
            }
        });

        padButton24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return onPadTouch(24, motionEvent, v);
            }
        });

    }

    /**
     * Plays the sample for pad padNumber on ACTION_DOWN, and a null event counts as a press.
     * Moves and lifts are silent, so a held finger never retriggers.
     */
    private boolean onPadTouch(int padNumber, MotionEvent motionEvent, View v) {

        // getAction compares the full action value, so only a plain ACTION_DOWN matches; a second
        // finger landing on the same button reports ACTION_POINTER_DOWN and plays nothing.
        if ((motionEvent == null || motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                && padSoundIds.containsKey(padNumber)) {

            // Plays at volume 1 on both channels with priority 0, no loop and normal rate 1.
            // Until the delayed loader has filled the map, a tap plays nothing.
            soundPool.play(padSoundIds.get(padNumber), 1f, 1.0f, 0, 0, 1f);
        }
        // Returning false passes every event on to the Button's own handling, so its pressed look
        // and click behaviour still work; this listener has already acted on ACTION_DOWN by then.
        return false;
    }

    @Override
    public void onBackPressed() {

        // RESULT_OK is for a caller that started this screen for a result. It is set before
        // super finishes the activity, as finish sends the result.
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();

        leaveScreen();

        // Stopped and released after super has begun finishing, then set to null so onDestroy
        // skips a second release and a loader still pending returns without loading.
        soundPool.stop(1);
        soundPool.release();
        soundPool = null;

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back has released the pool already; any other end of the screen releases it here.
        if (soundPool != null) {
            // Reached only when Back did not release first; release frees every loaded sample, and
            // the null stops a pending loader from using the pool.
            soundPool.release();
            soundPool = null;
        }
    }
}
