package pro.ultimate.cleaner.boost.consent;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import kotlin.jvm.internal.Intrinsics;

import pro.ultimate.cleaner.boost.Analytics;
import pro.ultimate.cleaner.boost.R;
import pro.ultimate.cleaner.boost.d.SubscriptionManager;

/**
 * Process-wide holder for the banner, the interstitial and its state; all fields are static, so
 * every screen shares one interstitial and one delegate.
 */
public final class AdManager {
    public static final AdManager INSTANCE;
    private static AdView adView;
    private static InterstitialAd interstitial;
    private static AdsDelegate adsDelegate;
    private static boolean pendingInterstitial;
    private static boolean adLoadFailed;
    /**
     * Counts load retries made by AdEventListener.onAdFailedToLoad. Nothing shown resets it, so
     * the three retries are used up once per process, not once per reset().
     */
    private static int reTry;
    private static final AdRequest adRequest;

    private AdManager() {
    }

    // Adaptive banner width: the container's width, or the screen width if not laid out yet.
    private final AdSize buildAdSize(Activity activity, FrameLayout container) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density = metrics.density;
        float containerWidth = container.getWidth();
        float widthPixels;
        // A container that has not been laid out yet reports width 0.
        if (containerWidth == (float) 0) {
            widthPixels = (float) metrics.widthPixels;
        } else {
            widthPixels = containerWidth;
        }

        // Pixels to density-independent width; for example, 1080 px at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        Intrinsics.checkNotNullExpressionValue(adSize, "AdSize.getCurrentOrienta…AdSize(activity, adWidth)");
        return adSize;
    }

    /**
     * Only creates the interstitial and attaches the listener; loadAd(adRequest) is called on it
     * later by reset() and by the retry in AdEventListener.onAdFailedToLoad.
     */
    private final void loadInterstitial(Context context) {
        interstitial = new InterstitialAd(context);
        InterstitialAd interstitialAd = interstitial;
        if (interstitialAd != null) {
            interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
            interstitialAd = interstitial;
            if (interstitialAd != null) {
                interstitialAd.setAdListener(new AdEventListener());
            }
        }

    }

    private final void initAds(Context context) {
        MobileAds.initialize(context, context.getString(R.string.ADMOB_APP_KEY));
        loadInterstitial(context);
    }

    /**
     * Does nothing for subscribers. Otherwise each call makes a new AdView, adds it to the
     * container and replaces the static adView.
     */
    public final void showBanner(Activity activity, FrameLayout adViewContainer) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(adViewContainer, "adViewContainer");
        if (!SubscriptionManager.INSTANCE.hasSubscription()) {
            adView = new AdView(activity);
            AdView banner = adView;
            if (banner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }

            adViewContainer.addView(banner);
            banner = adView;
            if (banner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }

            banner.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
            banner = adView;
            if (banner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }

            // The size is computed after addView, but the container may still have width 0 here,
            // which falls back to the screen width.
            banner.setAdSize(this.buildAdSize(activity, adViewContainer));
            banner = adView;
            if (banner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }

            banner.loadAd(adRequest);
        }

    }

    public final void loadBanner(AdView adView) {
        Intrinsics.checkNotNullParameter(adView, "adView");
        if (!SubscriptionManager.INSTANCE.hasSubscription()) {
            adView.loadAd(adRequest);
        }

    }

    /**
     * Clears the delegate and both flags, then calls loadAd(adRequest) only while isLoaded() is false. reTry
     * is left as it is.
     */
    public final void reset() {
        adsDelegate = null;
        pendingInterstitial = false;
        adLoadFailed = false;
        InterstitialAd interstitialAd = interstitial;
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            interstitialAd = interstitial;
            if (interstitialAd != null) {
                interstitialAd.loadAd(adRequest);
            }
        }

    }

    /**
     * Replays state to a delegate that attaches late. If isLoaded() is true and adLoadFailed is set, it
     * gets both onAdLoaded and onAdClosed.
     */
    public final void attachDelegate(AdsDelegate delegate) {
        Intrinsics.checkNotNullParameter(delegate, "adsDelegate");
        adsDelegate = delegate;
        InterstitialAd interstitialAd = interstitial;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            delegate.onAdLoaded();
        }

        if (adLoadFailed) {
            delegate.onAdClosed();
        }

    }

    /**
     * Bit 2 in mask forces alwaysAttach to false. For example, mask 2 with true passed still runs
     * showInterstitial(delegate, false).
     */
    public static void showInterstitialDefault(AdManager adManager, AdsDelegate adsDelegate, boolean alwaysAttach, int mask, Object obj) {
        if ((mask & 2) != 0) {
            alwaysAttach = false;
        }
        adManager.showInterstitial(adsDelegate, alwaysAttach);
    }

    // Shows the interstitial if it is loaded; otherwise the delegate is told the ad is closed,
    // right away or, with alwaysAttach, only once loading has failed.
    public final void showInterstitial(AdsDelegate adsDelegate, boolean alwaysAttach) {
        if (SubscriptionManager.INSTANCE.hasSubscription()) {
            if (adsDelegate != null) {
                adsDelegate.onAdClosed();
            }

        } else {
            // pendingInterstitial is set only while the delegate waits for the load (alwaysAttach
            // before loading failed), so a later load in AdEventListener.onAdLoaded shows the
            // ad only then. AdEventListener.onAdOpened clears it.
            AdManager.adsDelegate = adsDelegate;
            pendingInterstitial = alwaysAttach && !adLoadFailed;
            InterstitialAd interstitialAd = interstitial;
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd = interstitial;
                if (interstitialAd != null) {
                    interstitialAd.show();
                } else if (adsDelegate != null) {
                    adsDelegate.onAdClosed();
                }
            } else if (alwaysAttach) {
                if (adLoadFailed) {
                    if (adsDelegate != null) {
                        adsDelegate.onAdClosed();
                    }

                }
            } else if (adsDelegate != null) {
                adsDelegate.onAdClosed();
            }

        }
    }

    public static final int access$getReTry$p(AdManager $this) {
        return reTry;
    }

    public static final void access$setReTry$p(AdManager $this, int value) {
        reTry = value;
    }

    public static final InterstitialAd access$getInterstitial$p(AdManager $this) {
        return interstitial;
    }

    public static final boolean access$isPendingInterstitial$p(AdManager $this) {
        return pendingInterstitial;
    }

    public static final void access$setPendingInterstitial$p(AdManager $this, boolean value) {
        pendingInterstitial = value;
    }

    public static final void access$setAdLoadFailed$p(AdManager $this, boolean value) {
        adLoadFailed = value;
    }

    public static final AdsDelegate access$getAdsDelegate$p(AdManager $this) {
        return adsDelegate;
    }

    public static final AdRequest access$getAdRequest$p(AdManager $this) {
        return adRequest;
    }

    static {
        // INSTANCE and adRequest are set before initAds, because listener callbacks read both. The
        // first reference to AdManager starts the ads with the Analytics context, so that context
        // must exist by then.
        AdManager manager = new AdManager();
        INSTANCE = manager;
        adRequest = new AdRequest.Builder().build();
        manager.initAds(Analytics.Companion.getInstance());
    }
}
