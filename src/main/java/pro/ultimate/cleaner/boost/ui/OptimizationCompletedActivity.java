/*
 * Screen shown after an optimization finishes. It offers an interstitial, fills two banners,
 * reports how many of the four optimizations are done, and lists the optimizations. Each
 * optimization button opens its flow and closes this screen, and the button of any optimization
 * done recently has its visibility set to 8. Views come through getCachedView, which finds them
 * only after super.onCreate has set the layout.
 */
package pro.ultimate.cleaner.boost.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import pro.ultimate.cleaner.boost.R;
import pro.ultimate.cleaner.boost.ResourceIds;
import pro.ultimate.cleaner.boost.d.AppPrefs;
import pro.ultimate.cleaner.boost.d.StatusChecker;
import pro.ultimate.cleaner.boost.consent.AdManager;
import pro.ultimate.cleaner.boost.consent.AdsDelegate;
import pro.ultimate.cleaner.boost.ui.battery.NormalModeLoading;
import pro.ultimate.cleaner.boost.ui.cpu.CpuScannerLoading;
import pro.ultimate.cleaner.boost.ui.junk.JunkActivity;

public final class OptimizationCompletedActivity extends androidx.appcompat.app.AppCompatActivity {
    private HashMap viewCache;

    public OptimizationCompletedActivity() {
        // Passing the layout here makes super.onCreate set it as the content, so view lookups must
        // come after that call.
        super(R.layout.activity_optimization_completed);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.animate_slide_left_enter, 0);
        this.finish();
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager adManager = AdManager.INSTANCE;
        // Mask 2 forces alwaysAttach to false. With a null delegate, showInterstitial shows the ad
        // only if it is already loaded; otherwise nothing happens. Because the pending flag is set
        // to false, a later load will not show the ad here.
        AdManager.showInterstitialDefault(adManager, (AdsDelegate) null, false, 2, (Object) null);
        adManager = AdManager.INSTANCE;
        FrameLayout adContainer = (FrameLayout) this.getCachedView(ResourceIds.ad_view_container);
        Intrinsics.checkNotNullExpressionValue(adContainer, "ad_view_container");
        // Both banner calls do nothing while there is an active subscription. showBanner adds a
        // new AdView to the container on each call, while the second banner is an AdView already
        // in the layout.
        adManager.showBanner(this, adContainer);

        AdView secondAdView = (AdView) this.getCachedView(ResourceIds.adView_second);
        Intrinsics.checkNotNullExpressionValue(secondAdView, "adView_second");
        adManager.loadBanner(secondAdView);

        ((TextView) this.getCachedView(ResourceIds.notFullyOptimizationCompletedHint)).setText(StatusChecker.INSTANCE.countActiveFlags() + "/4 of optimizations are completed!");
        // The check is >= 4, so any count of 4 or more takes this branch.
        if (StatusChecker.INSTANCE.countActiveFlags() >= 4) {
            TextView optimizationHint = (TextView) this.getCachedView(ResourceIds.optimizationHint);
            Intrinsics.checkNotNullExpressionValue(optimizationHint, "optimizationHint");
            optimizationHint.setVisibility(8);
        }

        // Each of these checks only changes visibility. The click listeners below are attached to
        // all four buttons either way.
        if (AppPrefs.INSTANCE.isBoostedRecently()) {
            Button phoneBoosterButton = (Button) this.getCachedView(ResourceIds.phoneBoosterButton);
            Intrinsics.checkNotNullExpressionValue(phoneBoosterButton, "phoneBoosterButton");
            phoneBoosterButton.setVisibility(8);
        }

        if (AppPrefs.INSTANCE.isCleanedRecently()) {
            Button junkCleanerButton = (Button) this.getCachedView(ResourceIds.junkCleanerButton);
            Intrinsics.checkNotNullExpressionValue(junkCleanerButton, "junkCleanerButton");
            junkCleanerButton.setVisibility(8);
        }

        if (AppPrefs.INSTANCE.isCooledRecently()) {
            Button cpuCoolerButton = (Button) this.getCachedView(ResourceIds.cpuCoolerButton);
            Intrinsics.checkNotNullExpressionValue(cpuCoolerButton, "cpuCoolerButton");
            cpuCoolerButton.setVisibility(8);
        }

        if (AppPrefs.INSTANCE.isBatteryOptimizedRecently()) {
            Button batterySaverButton = (Button) this.getCachedView(ResourceIds.batterySaverButton);
            Intrinsics.checkNotNullExpressionValue(batterySaverButton, "batterySaverButton");
            batterySaverButton.setVisibility(8);
        }

        ((Button) this.getCachedView(ResourceIds.batterySaverButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(OptimizationCompletedActivity.this, NormalModeLoading.class);
                OptimizationCompletedActivity.this.startActivity(intent);
                // Each button finishes this screen after starting the next one, so this screen
                // does not stay behind it.
                OptimizationCompletedActivity.this.finish();
            }
        });
        ((Button) this.getCachedView(ResourceIds.junkCleanerButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(OptimizationCompletedActivity.this, JunkActivity.class);
                OptimizationCompletedActivity.this.startActivity(intent);
                OptimizationCompletedActivity.this.finish();
            }
        });
        ((Button) this.getCachedView(ResourceIds.cpuCoolerButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(OptimizationCompletedActivity.this, CpuScannerLoading.class);
                OptimizationCompletedActivity.this.startActivity(intent);
                OptimizationCompletedActivity.this.finish();
            }
        });
        ((Button) this.getCachedView(ResourceIds.phoneBoosterButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(OptimizationCompletedActivity.this, MainActivity.class);
                // Phone booster is reached through MainActivity, with two extras that name the
                // booster.
                intent.putExtra("booster", true);
                intent.putExtra("optimizationName", "phoneBooster");
                OptimizationCompletedActivity.this.startActivity(intent);
                OptimizationCompletedActivity.this.finish();
            }
        });
    }

    /**
     * Caches lookups by id. An id that is not found is stored as null and searched again on each
     * call.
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
