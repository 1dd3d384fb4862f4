/*
 * Runs a loading screen whose arc fills from 0 to 100 percent. When the fill ends, a
 * non-subscriber is shown an ad, and a subscriber is asked for write-settings access. Once write
 * access is confirmed, applySystemSettings runs and the activity finishes. Access can be confirmed
 * in four ways: it is already granted, the settings screen returns, the permission result arrives,
 * or onResume sees pendingSettingsWrite set to 1. The AdHelper is created lazily through
 * ensureLoader. Its callbacks come back here: onAdLoaded shows the ad at once, and onAdClosed
 * leads into the same write-settings request. View lookups go through findCachedView, and the back
 * button is ignored.
 */
package pro.ultimate.cleaner.boost;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import pro.ultimate.cleaner.boost.PowerModes.UltraModeLoading;
import pro.ultimate.cleaner.boost.d.SubscriptionManager;
import pro.ultimate.cleaner.boost.prefs.PrefsHolder;

public final class NormalModeLoading extends Activity implements AdHelper.AdHelperListener {

    /**
     * Set to 1 just before write access is requested. When it is 1, onResume applies the settings
     * and finishes on return, for example from the system settings screen. It stays 0 on the first
     * resume, so nothing happens then.
     */
    private int pendingSettingsWrite;
    /**
     * Stays null until ensureLoader first runs; after that every caller shares this one instance.
     */
    private AdHelper loader;
    /**
     * Maps view ids, boxed as Integer keys, to views already found by findCachedView.
     */
    private HashMap viewCache;

    /**
     * Lets the anonymous arc listener in onCreate reach the lazily built helper.
     */
    public static final AdHelper loaderOf(NormalModeLoading loading) {
        return loading.ensureLoader();
    }

    /**
     * On first use, builds the helper and stores it in loader, where ensureLoader reads it
     * straight back.
     */
    private final void initLoader() {
        AdHelper current = loader;
        if (current == null) {
            // Passes the activity twice, the second time as the AdHelperListener it implements, so
            // onAdLoaded and onAdClosed below get the helper's callbacks.
            loader = new AdHelper(this, this);
        } else {
            current = loader;
            if (current != null) {
                current.reload();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }

    }

    /**
     * Creates the helper on the first call and returns the stored one on later calls, so every
     * call site shares one instance.
     */
    private final AdHelper ensureLoader() {
        AdHelper result;
        if (loader == null) {
            initLoader();
            result = loader;
        } else {
            result = loader;
        }

        return result;
    }

    /**
     * Reads the cache first and falls back to findViewById, storing what it finds. A null result
     * is stored too, but a later get still returns null, so the lookup is repeated.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Calls the UltraModeLoading helper with the application context and true, sets system
     * brightness to 255 and turns master sync on. Settings.System.putInt needs write-settings
     * access; without it Android throws a SecurityException.
     */
    public final void applySystemSettings() {
        UltraModeLoading.Helper helper = UltraModeLoading.instance;
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        helper.apply(applicationContext, true);
        Settings.System.putInt(this.getContentResolver(), "screen_brightness", 255);
        ContentResolver.setMasterSyncAutomatically(true);
    }

    public final void setPendingSettingsWrite(int value) {
        this.pendingSettingsWrite = value;
    }

    /**
     * Acts only if the helper reports it is loaded. It marks the write as pending before the
     * request, so onResume can finish the job, and stores mode "0".
     */
    @Override
    public void onAdClosed() {
        AdHelper helper = this.ensureLoader();
        if (helper == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            if (helper.isLoaded()) {
                this.pendingSettingsWrite = 1;
                this.requestWriteSettings(this);
                PrefsHolder.PrefsManager.getPrefs().edit().putString("mode", "0").apply();
            }

        }
    }

    /**
     * Shows the ad as soon as the helper reports it is loaded, with no further user step.
     */
    @Override
    public void onAdLoaded() {
        AdHelper helper = this.ensureLoader();
        if (helper == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            if (helper.isLoaded()) {
                helper = this.ensureLoader();
                if (helper == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                helper.showAd();
            }

        }
    }

    /**
     * Request code 1 matches the startActivityForResult call in requestWriteSettings. resultCode
     * is ignored and the grant is checked with canWrite; if access is still missing, the activity
     * stays open.
     */
    @Override
    @SuppressLint({"NewApi"})
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && Settings.System.canWrite(this)) {
            Log.d("TAG", "CODE_WRITE_SETTINGS_PERMISSION success");
            this.applySystemSettings();
            this.finish();
        }

    }

    /**
     * Left empty so the back button cannot leave the loading screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.normal_mode_loading);
        // On API 28 and above, sets the window's layoutInDisplayCutoutMode field to 2.
        if (Build.VERSION.SDK_INT >= 28) {
            Window window = this.getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.layoutInDisplayCutoutMode = 2;
            }
        }

        // The banner ad is requested only for users without a subscription.
        if (!SubscriptionManager.INSTANCE.hasSubscription()) {
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            AdView adView = (AdView)this.findCachedView(ViewIds.adView);
            if (adView == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                adView.loadAd(adRequest);
            }
        }

        // The flag is reset first when it is enabled, and then setEnabled flips whatever value
        // isEnabled reports after that.
        if (ToggleState.instance.isEnabled()) {
            ToggleState.instance.reset();
        }

        ToggleState.instance.setEnabled(!ToggleState.instance.isEnabled());
        DecoView arc = (DecoView)this.findCachedView(ViewIds.dynamicArc);
        // Background track: range 0 to 100, starting at 100 and hidden until the show event below
        // makes it visible; the line is 25 wide.
        SeriesItem.Builder seriesBuilder = new SeriesItem.Builder(Color.parseColor("#FFF6F3"));
        seriesBuilder.setRange(0.0F, 100.0F, 100.0F);
        seriesBuilder.setInitialVisibility(false);
        seriesBuilder.setLineWidth(25.0F);
        SeriesItem background = seriesBuilder.build();
        arc.addSeries(background);
        // Progress series: same 0 to 100 range and width, starting at 0; the event built further
        // down animates it.
        seriesBuilder = new SeriesItem.Builder(Color.parseColor("#68AAE4"));
        seriesBuilder.setRange(0.0F, 100.0F, 0.0F);
        seriesBuilder.setLineWidth(25.0F);
        SeriesItem series = seriesBuilder.build();
        // The index of the progress series; the second event below targets it through
        // setIndex(seriesIndex).
        int seriesIndex = ((DecoView)this.findCachedView(ViewIds.dynamicArc)).addSeries(series);
        // During the animation, the completion label shows the value cut down to an integer, so
        // 57.8 shows as "57%".
        series.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
            @Override
            public void onSeriesItemDisplayProgress(float progress) {
            }

            @Override
            public void onSeriesItemAnimationProgress(float progress, float value) {
                TextView completion = (TextView)NormalModeLoading.this.findCachedView(ViewIds.completion);
                Intrinsics.checkNotNullExpressionValue(completion, "completion");
                completion.setText((int)value + "%");
            }
        });

        arc = (DecoView)this.findCachedView(ViewIds.dynamicArc);
        // A show event with zero delay and zero duration reveals the arc at once; its listener
        // does nothing.
        DecoEvent.Builder eventBuilder = new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true);
        eventBuilder.setDelay(0L);
        eventBuilder.setDuration(0L);
        eventBuilder.setListener(new EmptyEventListener());
        arc.addEvent(eventBuilder.build());
        arc = (DecoView)this.findCachedView(ViewIds.dynamicArc);
        // Animates the progress series to 100. Its listener either shows the ad, whose close goes
        // on in onAdClosed (non-pro), or requests write-settings and stores mode "0" (pro).
        eventBuilder = new DecoEvent.Builder(100.0F);
        eventBuilder.setIndex(seriesIndex);
        // Starts the fill 100 ms after the show event.
        eventBuilder.setDelay(100L);
        eventBuilder.setListener(new DecoEvent.ExecuteEventListener() {
            @Override
            public void onEventStart(DecoEvent decoEvent) {
                Intrinsics.checkNotNullParameter(decoEvent, "decoEvent");
            }

            @Override
            public void onEventEnd(DecoEvent decoEvent) {
                Intrinsics.checkNotNullParameter(decoEvent, "decoEvent");
                if(!SubscriptionManager.INSTANCE.hasSubscription()) {
                    AdHelper helper = NormalModeLoading.loaderOf(NormalModeLoading.this);
                    if (helper == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    helper.showAd();
                }
                else {
                    NormalModeLoading.this.setPendingSettingsWrite(1);
                    NormalModeLoading.this.requestWriteSettings(NormalModeLoading.this);
                    PrefsHolder.PrefsManager.getPrefs().edit().putString("mode", "0").apply();
                }
            }
        });
        arc.addEvent(eventBuilder.build());
    }

    /**
     * Used on the pre-23 path. A grantResults[0] of 0 is PackageManager.PERMISSION_GRANTED, so
     * only a granted request code 1 applies the settings and finishes; a denial keeps the activity
     * open.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == 0) {
            this.applySystemSettings();
            this.finish();
        }

    }

    /**
     * If applySystemSettings throws, for example because access was never granted, the exception
     * is swallowed and the activity still finishes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.pendingSettingsWrite == 1) {
            try {
                this.applySystemSettings();
            } catch (Exception e) {
                this.finish();
            }

            this.finish();
        }

    }

    /**
     * On API 23 and above, access is checked with canWrite. If granted, the settings are applied
     * and the activity finishes. If not, the MANAGE_WRITE_SETTINGS screen opens for this package
     * with request code 1, and the result goes on in onActivityResult or onResume. Below API 23,
     * the runtime permission check is used, and a request code 1 result goes on in
     * onRequestPermissionsResult.
     */
    public final void requestWriteSettings(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.System.canWrite(context)) {
                this.applySystemSettings();
                this.finish();
                return;
            }

            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivityForResult(intent, 1);
        } else if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.WRITE_SETTINGS") == 0) {
            this.applySystemSettings();
            this.finish();
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(context, new String[]{"android.permission.WRITE_SETTINGS"}, 1);
        }

    }
}
