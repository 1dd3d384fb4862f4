/*
 * Receives interstitial events. Implementers must supply only onAdClosed, because onAdLoaded and
 * onAdOpened default to AdCallbackDefaults methods with empty bodies.
 */
package pro.ultimate.cleaner.boost.consent;

public interface AdsDelegate {
    default void onAdLoaded() {
        AdCallbackDefaults.onAdLoaded(this);
    }

    void onAdClosed();

    default void onAdOpened() {
        AdCallbackDefaults.onAdOpened(this);
    }

    public static final class AdCallbackDefaults {
        public static void onAdOpened(AdsDelegate adsDelegate) {
        }

        public static void onAdLoaded(AdsDelegate adsDelegate) {
        }
    }
}
