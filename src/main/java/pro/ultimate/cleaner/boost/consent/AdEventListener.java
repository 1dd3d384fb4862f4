/*
 * Receives interstitial ad callbacks and relays them to the delegate held in AdManager, reading
 * and writing AdManager's shared static fields. Opening the ad clears the pending-show flag, and a
 * finished load shows the ad only while that flag is set. A failed load reloads with the shared
 * request until the retries run out. After that it closes the delegate, sets the failure flag and
 * reports the error code.
 */
package pro.ultimate.cleaner.boost.consent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.yandex.metrica.YandexMetrica;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class AdEventListener extends AdListener {
    AdEventListener() {
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AdsDelegate delegate = AdManager.access$getAdsDelegate$p(AdManager.INSTANCE);
        if (delegate != null) {
            delegate.onAdClosed();
        }

    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AdsDelegate delegate = AdManager.access$getAdsDelegate$p(AdManager.INSTANCE);
        if (delegate != null) {
            delegate.onAdOpened();
        }

        YandexMetrica.reportEvent("admob_opened");
        AdManager.access$setPendingInterstitial$p(AdManager.INSTANCE, false);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        YandexMetrica.reportEvent("admob_loaded");
        AdsDelegate delegate = AdManager.access$getAdsDelegate$p(AdManager.INSTANCE);
        if (delegate != null) {
            delegate.onAdLoaded();
        }

        // showInterstitial sets this flag only when the caller chose to wait for the load. In any
        // other case a finished load stays loaded until showInterstitial is called again.
        if (AdManager.access$isPendingInterstitial$p(AdManager.INSTANCE)) {
            InterstitialAd interstitialAd = AdManager.access$getInterstitial$p(AdManager.INSTANCE);
            if (interstitialAd != null) {
                interstitialAd.show();
            }
        }

    }

    // Retries loading up to three times before giving up.
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // With the counter at 2, it becomes 3 and one more load runs. The next failure reads 3 and
        // gives up.
        if (AdManager.access$getReTry$p(AdManager.INSTANCE) < 3) {
            AdManager.access$setReTry$p(AdManager.INSTANCE, AdManager.access$getReTry$p(AdManager.INSTANCE) + 1);
            InterstitialAd interstitialAd = AdManager.access$getInterstitial$p(AdManager.INSTANCE);
            if (interstitialAd != null) {
                interstitialAd.loadAd(AdManager.access$getAdRequest$p(AdManager.INSTANCE));
            }
        } else {
            AdsDelegate delegate = AdManager.access$getAdsDelegate$p(AdManager.INSTANCE);
            if (delegate != null) {
                delegate.onAdClosed();
            }

            // attachDelegate and showInterstitial with alwaysAttach read this flag and answer
            // onAdClosed at once. reset() clears it.
            AdManager.access$setAdLoadFailed$p(AdManager.INSTANCE, true);
            YandexMetrica.reportEvent("admob_failed", MapsKt.mapOf(TuplesKt.to("code", Integer.valueOf(errorCode))));
        }

    }
}
