/*
 * Shows the home screen, whose two buttons open UduActivity and MainActivity, and caches looked-up
 * views by id in a map made on first use. Back ends the whole process instead of only closing this
 * screen.
 */
package virtual.udu.instrument;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import java.util.HashMap;

public final class HomeActivity extends AppCompatActivity {
    /**
     * Id to view, created lazily by the first findCachedViewById call rather than at construction.
     */
    private HashMap<Integer, View> viewCache;

    private void openUduActivity() {
        Intent i = new Intent(this, UduActivity.class);
        startActivity(i);
    }


    /**
     * A null from findViewById is stored but reads back the same as a missing key, so an id absent
     * from the layout is searched again on every call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After super finishes the screen, the task moves behind other apps and System.exit then
        // ends the process.
        moveTaskToBack(true);
        System.exit(1);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the lookups below, or they return null and the listener
        // calls on them throw.
        setContentView(R.layout.activity_home);
        ((AppCompatButton) findCachedViewById(R.id.btn_rating)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // btn_rating opens the 24-pad screen through the helper.
                HomeActivity.this.openUduActivity();
            }
        });
        ((AppCompatButton) findCachedViewById(R.id.btn_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // btn_next opens MainActivity directly, without a helper.
                HomeActivity.this.startActivity(new Intent(HomeActivity.this, MainActivity.class));
            }
        });
    }

}
