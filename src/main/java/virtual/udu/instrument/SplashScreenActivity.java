/*
 * Shows a splash image that fades in and, when the fade-in ends, starts a fade-out and opens
 * HomeActivity. The sequence starts in onResume, so it plays again each time this screen returns
 * to the front.
 */
package virtual.udu.instrument;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_screen);
        getSharedPreferences("permissionStatus", MODE_PRIVATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Run from onResume, not onCreate, so coming back to this screen plays the fade again and
        // reopens the home screen.
        playSplashAnimation();
    }

    private void playSplashAnimation() {
        final ImageView imageView = (ImageView) findViewById(R.id.imageView);
        Animation fadeIn = AnimationUtils.loadAnimation(getBaseContext(), R.anim.alpha);
        final Animation fadeOut = AnimationUtils.loadAnimation(getBaseContext(), R.anim.abc_fade_out);
        imageView.startAnimation(fadeIn);
        // Set after startAnimation, which only schedules the animation for later frames, so
        // onAnimationEnd still arrives.
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.startAnimation(fadeOut);
                // Both branches of the version check build and start the same intent, so every API
                // level opens HomeActivity the same way.
                if (Build.VERSION.SDK_INT < 23) {
                    Intent intent = new Intent(SplashScreenActivity.this, HomeActivity.class);
                    startActivity(intent);
                } else if (Build.VERSION.SDK_INT >= 23) {
                    Intent intent = new Intent(SplashScreenActivity.this, HomeActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


}
