/*
 * Shows the privacy policy layout, and its OK button leaves the screen the same way the back key
 * does.
 */
package pro.ultimate.cleaner.boost.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;

import pro.ultimate.cleaner.boost.R;
import pro.ultimate.cleaner.boost.ResourceIds;

public final class PrivacyPoliceActivity extends androidx.appcompat.app.AppCompatActivity {
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_privacy_police);
        // The lookup runs after setContentView. Called before it, findViewById would return null
        // and the button would be null.
        Button okButton = (Button) this.getCachedView(ResourceIds.okBtn);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PrivacyPoliceActivity.this.onBackPressed();
            }
        });
    }

    /**
     * A miss stores null under the id, so a missing view is searched for again on every call.
     */
    public View getCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}
