package pro.ultimate.cleaner.boost;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

import pro.ultimate.cleaner.boost.consent.AdManager;
import pro.ultimate.cleaner.boost.consent.AdsDelegate;

/**
 * The older screens' ad helper: hands each call on to AdManager, and AdManager's interstitial
 * events on to its listener.
 */
public final class AdHelper implements AdsDelegate {
    private final AdHelperListener listener;

    public AdHelper(Context context, AdHelperListener listener) {
        this.listener = listener;
        AdManager.INSTANCE.reset();
    }

    /**
     * Starts loading the interstitial again and takes AdManager's events from now on.
     */
    public void reload() {
        AdManager.INSTANCE.reset();
        AdManager.INSTANCE.attachDelegate(this);
    }

    public boolean isLoaded() {
        InterstitialAd interstitial = AdManager.access$getInterstitial$p(AdManager.INSTANCE);
        return interstitial != null && interstitial.isLoaded();
    }

    /**
     * Takes AdManager's events again; true when the interstitial is ready to show.
     */
    public boolean loadAd() {
        AdManager.INSTANCE.attachDelegate(this);
        return isLoaded();
    }

    public void showAd() {
        AdManager.INSTANCE.showInterstitial(this, false);
    }

    @Override
    public void onAdLoaded() {
        listener.onAdLoaded();
    }

    @Override
    public void onAdClosed() {
        listener.onAdClosed();
    }

    @Override
    public void onAdOpened() {
    }

    public interface AdHelperListener {
        default void onAdLoaded() {
        }

        default void onAdClosed() {
        }
    }
}
