package pro.ultimate.cleaner.boost.consent;

/**
 * onAdClosed is also sent when no ad is shown at all, for subscribers or after failed loading.
 */
public interface AdsDelegate {
    void onAdLoaded();

    void onAdClosed();

    void onAdOpened();

    /**
     * Empty bodies for onAdOpened and onAdLoaded; only onAdClosed has no default here.
     */
    public static final class AdCallbackDefaults {
        public static void onAdOpened(AdsDelegate adsDelegate) {
        }

        public static void onAdLoaded(AdsDelegate adsDelegate) {
        }
    }
}
