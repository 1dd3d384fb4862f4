/*
 * Shows the privacy-policy layout and opens MainActivity when the OK button is tapped, looking
 * views up through a cache kept by this activity.
 */
package pro.ultimate.cleaner.boost;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;

public final class PrivacyPoliceActivity extends androidx.appcompat.app.AppCompatActivity {
    private HashMap viewCache;

    /**
     * Caches findViewById results by id; the map is created on first use, and a null result is
     * looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_privacy_police);
        Button okButton = (Button)this.findCachedView(ViewIds.okBtn);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Starts MainActivity without finishing this activity, so the policy screen stays
                // on the back stack.
                PrivacyPoliceActivity.this.startActivity(new Intent(PrivacyPoliceActivity.this, MainActivity.class));
            }
        });

    }
}
