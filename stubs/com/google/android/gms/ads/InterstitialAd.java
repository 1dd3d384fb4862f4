// Stand-in for Google Mobile Ads' InterstitialAd. It loads and shows nothing but reports, on the
// main looper, what the service would: loaded (or failed with a code, when a test asked for it),
// then opened and closed when shown, after which it is no longer loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private static int failCode;
    private static int failTimes;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private Runnable pendingLoad;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Test only: the next {@code times} loads fail with {@code code}. */
    public static void failNextLoads(int code, int times) {
        failCode = code;
        failTimes = times;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // A load still on its way is not started again.
        if (pendingLoad != null && handler.hasCallbacks(pendingLoad)) {
            return;
        }
        pendingLoad = () -> {
            if (failTimes > 0) {
                failTimes--;
                if (listener != null) {
                    listener.onAdFailedToLoad(failCode);
                }
            } else {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        };
        handler.post(pendingLoad);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }
}
