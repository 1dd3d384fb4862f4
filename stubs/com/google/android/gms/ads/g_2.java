// Stand-in for Google Mobile Ads' AdSize: a() is getCurrentOrientationAnchoredAdaptiveBannerAdSize.
package com.google.android.gms.ads;

import android.content.Context;

public final class g_2 {
    private final int width;

    private g_2(int width) {
        this.width = width;
    }

    public static g_2 a(Context context, int width) {
        return new g_2(width);
    }
}
