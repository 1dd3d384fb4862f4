/*
 * Shows a splash screen with an underlined privacy-policy button, registers itself with the
 * AdManager singleton as its ad delegate, and moves on to MainActivity once readyState receives
 * TRUE. TRUE comes either from onAdClosed or from an 8-second timeout on the main looper,
 * whichever runs first. The adFinished flag stops the later of the two from posting again. The
 * observer registered in onCreate is what actually starts MainActivity and finishes this activity.
 */
package pro.ultimate.cleaner.boost.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;

import pro.ultimate.cleaner.boost.R;
import pro.ultimate.cleaner.boost.ResourceIds;
import pro.ultimate.cleaner.boost.consent.AdManager;
import pro.ultimate.cleaner.boost.consent.AdsDelegate;

public final class SplashActivity extends AppCompatActivity implements AdsDelegate {
    private boolean privacyPolicyOpened;
    private boolean adFinished;
    /**
     * Created lazily in findCachedViewById; maps boxed view ids to the views found for them.
     */
    private HashMap viewCache;
    /**
     * Observed with this activity as lifecycle owner, so a posted TRUE is only delivered while the
     * activity is at least started, for example once the user returns from the privacy policy
     * screen.
     */
    private final MutableLiveData<Boolean> readyState = new MutableLiveData<>();

    public SplashActivity() {
        super(R.layout.activity_splash);
    }

    /**
     * These static accessors let the anonymous listener, timeout and observer classes below read
     * and change private state.
     */
    public static final boolean access$getAdFinished$p(SplashActivity activity) {
        return activity.adFinished;
    }

    public static final MutableLiveData access$getReadyState$p(SplashActivity activity) {
        return activity.readyState;
    }

    public static final void access$proceedToMain(SplashActivity activity) {
        activity.proceedToMain();
    }

    public static final void access$setPrivacyPolicyOpened$p(SplashActivity activity, boolean value) {
        activity.privacyPolicyOpened = value;
    }

    /**
     * finish removes the splash from the back stack, so pressing Back in MainActivity does not
     * return here.
     */
    private final void proceedToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public View findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(viewId);
        // A null result from findViewById is stored as well, but get still returns null for it, so
        // a missing id is looked up again on every call.
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onAdOpened() {
        AdsDelegate.super.onAdOpened();
    }

    @Override
    public void onAdClosed() {
        // adFinished tells the timeout below and this method that TRUE was already handed to
        // readyState, so neither sends it again.
        if (!adFinished) {
            adFinished = true;
            readyState.postValue(Boolean.TRUE);
        }
    }

    @Override
    public void onAdLoaded() {}

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Wrapping the localized label in u tags makes the button text render underlined.
        Spanned spanned = Html.fromHtml("<u>" + getString(R.string.privacy_police) + "</u>");
        Button button = (Button) findCachedViewById(ResourceIds.privacyPoliceBtn);
        button.setText(spanned);
        ((Button) findCachedViewById(ResourceIds.privacyPoliceBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SplashActivity.access$setPrivacyPolicyOpened$p(SplashActivity.this, true);
                Intent intent = new Intent(SplashActivity.this, PrivacyPoliceActivity.class);
                SplashActivity.this.startActivity(intent);
            }
        });
        AdManager.INSTANCE.reset();
        AdManager.INSTANCE.attachDelegate(this);
        // Fall back to the main screen if the ad has not finished in time.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (!SplashActivity.access$getAdFinished$p(SplashActivity.this)) {
                    adFinished = true;
                    // postValue hands TRUE to the main thread, where the observer below calls
                    // proceedToMain.
                    SplashActivity.access$getReadyState$p(SplashActivity.this).postValue(Boolean.TRUE);
                }
            }
        }, 8000L);
        readyState.observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean ready) {
                // Only TRUE is ever posted in this class, so this branch is taken on each
                // delivered change.
                if (ready) {
                    SplashActivity.access$proceedToMain(SplashActivity.this);
                }
            }
        });
    }
}
