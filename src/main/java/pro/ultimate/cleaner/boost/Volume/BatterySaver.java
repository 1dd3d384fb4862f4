/*
 * Shows the battery level from ACTION_BATTERY_CHANGED broadcasts as a wave view and percent text,
 * and uses the level and the stored "mode" preference to pick a color set and a fixed
 * remaining-time string. The receiver is registered on the host activity in onResume and
 * unregistered in onPause, and every view is reached through getCachedView, whose map is emptied
 * in onDestroyView. Three cards each start a different activity. Without a subscription, a tap
 * first raises the stored "counter", writes "firstStart" and "batteryAlert", and calls
 * callback.onPrice("battery"). The callback is set in onAttach and set back to null in onDetach.
 */
package pro.ultimate.cleaner.boost.Volume;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import me.itangqi.waveloadingview.WaveLoadingView;

import pro.ultimate.cleaner.boost.BoostScannerJunk.ExtremeModeActivity;
import pro.ultimate.cleaner.boost.MainActivity;
import pro.ultimate.cleaner.boost.NormalModeLoading;
import pro.ultimate.cleaner.boost.PowerModes.UltraModeLoading;
import pro.ultimate.cleaner.boost.R;
import pro.ultimate.cleaner.boost.ViewIds;
import pro.ultimate.cleaner.boost.c.StringCallback;
import pro.ultimate.cleaner.boost.d.SubscriptionManager;
import pro.ultimate.cleaner.boost.prefs.PrefsHolder;

/**
 * Screen showing the current battery level and choices of power mode. It receives battery updates
 * only while resumed and needs a host that implements StringCallback.
 */
public final class BatterySaver extends Fragment {
    /**
     * Host activity cast in onAttach, null again after onDetach; the click handlers throw through
     * Intrinsics.throwNpe if it is null when a card is tapped.
     */
    private StringCallback callback;
    /**
     * Raw map from view id (boxed Integer) to the View found for it, created lazily by
     * getCachedView and emptied by clearViewCache.
     */
    private HashMap viewCache;
    /**
     * Scratch copy of the stored "counter" preference; each click handler reloads it from prefs
     * before incrementing, so its own value between clicks is never used.
     */
    private int counter;
    // Shows the battery level and an estimated remaining time for the selected power mode
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            // A missing extra gives 0, which lands in the first band (level <= 5). The raw value
            // is used directly as a percent; no "scale" extra is read.
            int level = intent.getIntExtra("level", 0);
            WaveLoadingView batterySaverWaveView = (WaveLoadingView) BatterySaver.this.getCachedView(ViewIds.batterySaverWaveView);
            // The wave view and the percent text are updated for every level, even one that
            // matches no band below.
            batterySaverWaveView.setProgressValue(level);
            TextView percent = (TextView) BatterySaver.this.getCachedView(ViewIds.percent);
            percent.setText(String.valueOf(level));
            // The bands are separate ifs with disjoint ranges, so at most one runs per broadcast.
            // A level above 100 or below 0 matches none (apart from <= 5 for negatives), leaving
            // color and hour text from the previous update. Example: level 30 falls in 25 < level
            // <= 35, so with mode "1" the text becomes "6h 20m".
            if (level <= 5) {
                WaveLoadingView batterySaverWaveView2 = (WaveLoadingView) BatterySaver.this.getCachedView(ViewIds.batterySaverWaveView);
                batterySaverWaveView2.setWaveColor(Color.parseColor("#EA4124"));
                ((TextView) BatterySaver.this.getCachedView(ViewIds.hourmain)).setTextColor(Color.parseColor("#EA4124"));
                ((ImageView) BatterySaver.this.getCachedView(ViewIds.battery_border)).setImageResource(R.drawable.battery_border_red);
                // The "mode" preference is read again for each check, defaulting to "0". A value
                // other than "0" or "1" changes only the colors and leaves the hour text as it
                // was. In every band mode "1" shows a longer time than mode "0".
                if (Intrinsics.areEqual(PrefsHolder.PrefsManager.getPrefs().getString("mode", "0"), "0")) {
                    TextView hourmain2 = (TextView) BatterySaver.this.getCachedView(ViewIds.hourmain);
                    hourmain2.setText("0h 15m");
                }
                if (Intrinsics.areEqual(PrefsHolder.PrefsManager.getPrefs().getString("mode", "0"), "1")) {
                    TextView hourmain3 = (TextView) BatterySaver.this.getCachedView(ViewIds.hourmain);
                    hourmain3.setText("2h 25m");
                }
            }
            // Same color and border as the lowest band; only the time strings differ.
            if (level > 5 && level <= 10) {
                WaveLoadingView batterySaverWaveView3 = (WaveLoadingView) BatterySaver.this.getCachedView(ViewIds.batterySaverWaveView);
                batterySaverWaveView3.setWaveColor(Color.parseColor("#EA4124"));
                ((TextView) BatterySaver.this.getCachedView(ViewIds.hourmain)).setTextColor(Color.parseColor("#EA4124"));
                ((ImageView) BatterySaver.this.getCachedView(ViewIds.battery_border)).setImageResource(R.drawable.battery_border_red);
                if (Intrinsics.areEqual(PrefsHolder.PrefsManager.getPrefs().getString("mode", "0"), "0")) {
                    TextView hourmain4 = (TextView) BatterySaver.this.getCachedView(ViewIds.hourmain);
                    hourmain4.setText("0h 30m");
                }
                if (Intrinsics.areEqual(PrefsHolder.PrefsManager.getPrefs().getString("mode", "0"), "1")) {
                    TextView hourmain5 = (TextView) BatterySaver.this.getCachedView(ViewIds.hourmain);
                    hourmain5.setText("3h 5m");
                }
            }
            // Third band, still the battery_border_red drawable.
            if (level > 10 && level <= 15) {
                WaveLoadingView batterySaverWaveView4 = (WaveLoadingView) BatterySaver.this.getCachedView(ViewIds.batterySaverWaveView);
                batterySaverWaveView4.setWaveColor(Color.parseColor("#EA4124"));
                ((TextView) BatterySaver.this.getCachedView(ViewIds.hourmain)).setTextColor(Color.parseColor("#EA4124"));
                ((ImageView) BatterySaver.this.getCachedView(ViewIds.battery_border)).setImageResource(R.drawable.battery_border_red);
                if (Intrinsics.areEqual(PrefsHolder.PrefsManager.getPrefs().getString("mode", "0"), "0")) {
                    TextView hourmain6 = (TextView) BatterySaver.this.getCachedView(ViewIds.hourmain);
                    hourmain6.setText("0h 45m");
                }
                if (Intrinsics.areEqual(PrefsHolder.PrefsManager.getPrefs().getString("mode", "0"), "1")) {
                    TextView hourmain7 = (TextView) BatterySaver.this.getCachedView(ViewIds.hourmain);
                    hourmain7.setText("3h 50m");
                }
            }
            // This band is ten points wide (16 to 25), wider than the three below it.
            if (level > 15 && level <= 25) {
                WaveLoadingView batterySaverWaveView5 = (WaveLoadingView) BatterySaver.this.getCachedView(ViewIds.batterySaverWaveView);
                batterySaverWaveView5.setWaveColor(Color.parseColor("#EA4124"));
                ((TextView) BatterySaver.this.getCachedView(ViewIds.hourmain)).setTextColor(Color.parseColor("#EA4124"));
                ((ImageView) BatterySaver.this.getCachedView(ViewIds.battery_border)).setImageResource(R.drawable.battery_border_red);
                if (Intrinsics.areEqual(PrefsHolder.PrefsManager.getPrefs().getString("mode", "0"), "0")) {
                    TextView hourmain8 = (TextView) BatterySaver.this.getCachedView(ViewIds.hourmain);
                    hourmain8.setText("1h 30m");
                }
                if (Intrinsics.areEqual(PrefsHolder.PrefsManager.getPrefs().getString("mode", "0"), "1")) {
                    TextView hourmain9 = (TextView) BatterySaver.this.getCachedView(ViewIds.hourmain);
                    hourmain9.setText("4h 45m");
                }
            }
            // Last band drawn with the battery_border_red drawable.
            if (level > 25 && level <= 35) {
                WaveLoadingView batterySaverWaveView6 = (WaveLoadingView) BatterySaver.this.getCachedView(ViewIds.batterySaverWaveView);
                batterySaverWaveView6.setWaveColor(Color.parseColor("#EA4124"));
                ((TextView) BatterySaver.this.getCachedView(ViewIds.hourmain)).setTextColor(Color.parseColor("#EA4124"));
                ((ImageView) BatterySaver.this.getCachedView(ViewIds.battery_border)).setImageResource(R.drawable.battery_border_red);
                if (Intrinsics.areEqual(PrefsHolder.PrefsManager.getPrefs().getString("mode", "0"), "0")) {
                    TextView hourmain10 = (TextView) BatterySaver.this.getCachedView(ViewIds.hourmain);
                    hourmain10.setText("2h 20m");
                }
                if (Intrinsics.areEqual(PrefsHolder.PrefsManager.getPrefs().getString("mode", "0"), "1")) {
                    TextView hourmain11 = (TextView) BatterySaver.this.getCachedView(ViewIds.hourmain);
                    hourmain11.setText("6h 20m");
                }
            }
            // From 36 to 50 the wave, the hour text and the border switch to a second color and
            // the battery_border_yellow drawable.
            if (level > 35 && level <= 50) {
                WaveLoadingView batterySaverWaveView7 = (WaveLoadingView) BatterySaver.this.getCachedView(ViewIds.batterySaverWaveView);
                batterySaverWaveView7.setWaveColor(Color.parseColor("#FFE55F"));
                ((TextView) BatterySaver.this.getCachedView(ViewIds.hourmain)).setTextColor(Color.parseColor("#FFE55F"));
                ((ImageView) BatterySaver.this.getCachedView(ViewIds.battery_border)).setImageResource(R.drawable.battery_border_yellow);
                if (Intrinsics.areEqual(PrefsHolder.PrefsManager.getPrefs().getString("mode", "0"), "0")) {
                    TextView hourmain12 = (TextView) BatterySaver.this.getCachedView(ViewIds.hourmain);
                    hourmain12.setText("5h 20m");
                }
                if (Intrinsics.areEqual(PrefsHolder.PrefsManager.getPrefs().getString("mode", "0"), "1")) {
                    TextView hourmain13 = (TextView) BatterySaver.this.getCachedView(ViewIds.hourmain);
                    hourmain13.setText("9h 20m");
                }
            }
            // Same color set as the band below, with longer times.
            if (level > 50 && level <= 65) {
                WaveLoadingView batterySaverWaveView8 = (WaveLoadingView) BatterySaver.this.getCachedView(ViewIds.batterySaverWaveView);
                batterySaverWaveView8.setWaveColor(Color.parseColor("#FFE55F"));
                ((TextView) BatterySaver.this.getCachedView(ViewIds.hourmain)).setTextColor(Color.parseColor("#FFE55F"));
                ((ImageView) BatterySaver.this.getCachedView(ViewIds.battery_border)).setImageResource(R.drawable.battery_border_yellow);
                if (Intrinsics.areEqual(PrefsHolder.PrefsManager.getPrefs().getString("mode", "0"), "0")) {
                    TextView hourmain14 = (TextView) BatterySaver.this.getCachedView(ViewIds.hourmain);
                    hourmain14.setText("7h 30m");
                }
                if (Intrinsics.areEqual(PrefsHolder.PrefsManager.getPrefs().getString("mode", "0"), "1")) {
                    TextView hourmain15 = (TextView) BatterySaver.this.getCachedView(ViewIds.hourmain);
                    hourmain15.setText("11h 10m");
                }
            }
            // Last band using the battery_border_yellow drawable.
            if (level > 65 && level <= 75) {
                WaveLoadingView batterySaverWaveView9 = (WaveLoadingView) BatterySaver.this.getCachedView(ViewIds.batterySaverWaveView);
                batterySaverWaveView9.setWaveColor(Color.parseColor("#FFE55F"));
                ((TextView) BatterySaver.this.getCachedView(ViewIds.hourmain)).setTextColor(Color.parseColor("#FFE55F"));
                ((ImageView) BatterySaver.this.getCachedView(ViewIds.battery_border)).setImageResource(R.drawable.battery_border_yellow);
                if (Intrinsics.areEqual(PrefsHolder.PrefsManager.getPrefs().getString("mode", "0"), "0")) {
                    TextView hourmain16 = (TextView) BatterySaver.this.getCachedView(ViewIds.hourmain);
                    hourmain16.setText("9h 10m");
                }
                if (Intrinsics.areEqual(PrefsHolder.PrefsManager.getPrefs().getString("mode", "0"), "1")) {
                    TextView hourmain17 = (TextView) BatterySaver.this.getCachedView(ViewIds.hourmain);
                    hourmain17.setText("14h 25m");
                }
            }
            // From 76 upward the third color set and the battery_border_green drawable are used.
            if (level > 75 && level <= 85) {
                WaveLoadingView batterySaverWaveView10 = (WaveLoadingView) BatterySaver.this.getCachedView(ViewIds.batterySaverWaveView);
                batterySaverWaveView10.setWaveColor(Color.parseColor("#A2E1C5"));
                ((TextView) BatterySaver.this.getCachedView(ViewIds.hourmain)).setTextColor(Color.parseColor("#A2E1C5"));
                ((ImageView) BatterySaver.this.getCachedView(ViewIds.battery_border)).setImageResource(R.drawable.battery_border_green);
                if (Intrinsics.areEqual(PrefsHolder.PrefsManager.getPrefs().getString("mode", "0"), "0")) {
                    TextView hourmain18 = (TextView) BatterySaver.this.getCachedView(ViewIds.hourmain);
                    hourmain18.setText("14h 15m");
                }
                if (Intrinsics.areEqual(PrefsHolder.PrefsManager.getPrefs().getString("mode", "0"), "1")) {
                    TextView hourmain19 = (TextView) BatterySaver.this.getCachedView(ViewIds.hourmain);
                    hourmain19.setText("17h 10m");
                }
            }
            // The top band includes 100 itself, so a full battery shows "20h 45m" in mode "0" and
            // "30h 0m" in mode "1".
            if (level > 85 && level <= 100) {
                WaveLoadingView batterySaverWaveView11 = (WaveLoadingView) BatterySaver.this.getCachedView(ViewIds.batterySaverWaveView);
                batterySaverWaveView11.setWaveColor(Color.parseColor("#A2E1C5"));
                ((TextView) BatterySaver.this.getCachedView(ViewIds.hourmain)).setTextColor(Color.parseColor("#A2E1C5"));
                ((ImageView) BatterySaver.this.getCachedView(ViewIds.battery_border)).setImageResource(R.drawable.battery_border_green);
                if (Intrinsics.areEqual(PrefsHolder.PrefsManager.getPrefs().getString("mode", "0"), "0")) {
                    TextView hourmain20 = (TextView) BatterySaver.this.getCachedView(ViewIds.hourmain);
                    hourmain20.setText("20h 45m");
                }
                if (Intrinsics.areEqual(PrefsHolder.PrefsManager.getPrefs().getString("mode", "0"), "1")) {
                    TextView hourmain21 = (TextView) BatterySaver.this.getCachedView(ViewIds.hourmain);
                    hourmain21.setText("30h 0m");
                }
            }
        }
    };

    /**
     * When the fragment becomes visible to the user, MainActivity.Companion.selectTab is told to
     * select the tab for the battery_saver string resource; losing visibility does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MainActivity.Companion.selectTab(R.string.battery_saver);
        }
    }

    /**
     * BATTERY_CHANGED is a sticky broadcast, so registering delivers the last known battery state
     * at once and the screen is filled on each resume without waiting for a change. Throws if the
     * fragment has no activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        Activity it = getActivity();
        if (it == null) {
            Intrinsics.throwNpe();
        }
        it.registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
    }

    /**
     * Paired with onResume so updates arrive only while resumed. The catch swallows both the error
     * from unregistering a receiver that is not registered and the exception thrown when there is
     * no activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            Activity it = getActivity();
            if (it == null) {
                Intrinsics.throwNpe();
            }
            it.unregisterReceiver(this.batteryReceiver);
        } catch (Exception ignored) {

        }
    }

    /**
     * Does nothing if getCachedView was never called, since the map is created only there.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for an id, or on a miss looks it up under the fragment's root view
     * and stores the result. With no root view (before onCreateView or after onDestroyView) it
     * returns null and caches nothing. A null from findViewById is stored, but because get then
     * returns null the lookup is repeated on later calls. Callers cast and dereference the result
     * without checking, so they rely on the view existing.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            View findViewById = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * The view hierarchy exists by now, so the three card lookups succeed when the layout has
     * those ids; listeners are attached again each time the activity is created.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If a lookup or cast fails, the trace is printed and the cards after the failing one get
        // no listener.
        try {
            ((CardView) getCachedView(ViewIds.normal)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Subscribers skip the counter, the preference writes and the callback and go
                    // straight to the activity.
                    if (!SubscriptionManager.INSTANCE.hasSubscription()) {
                        // Reloads the stored value before incrementing, so the field does not
                        // drift from prefs: a stored 4 becomes 5 in the field and 5 is written
                        // back.
                        BatterySaver.this.setCounter(PrefsHolder.PrefsManager.getPrefs().getInt("counter", 0));
                        BatterySaver.this.setCounter(BatterySaver.this.getCounter() + 1);
                        // Three separate edits, each applied on its own; "batteryAlert" receives
                        // the current wall-clock time in milliseconds.
                        PrefsHolder.PrefsManager.getPrefs().edit().putInt("counter", BatterySaver.this.getCounter()).apply();
                        PrefsHolder.PrefsManager.getPrefs().edit().putBoolean("firstStart", false).apply();
                        PrefsHolder.PrefsManager.getPrefs().edit().putLong("batteryAlert", System.currentTimeMillis()).apply();
                        // Null after onDetach, in which case throwNpe ends the click before
                        // onPrice and before the activity starts.
                        StringCallback callback = BatterySaver.this.callback;
                        if (callback == null) {
                            Intrinsics.throwNpe();
                        }
                        // Called before startActivity, so for non-subscribers both happen in the
                        // same tap.
                        callback.onPrice("battery");
                    }
                    // apply() updates the in-memory preferences at once, so this reads back the
                    // value just written.
                    Log.i("LogSh", String.valueOf(PrefsHolder.PrefsManager.getPrefs().getInt("counter", 0)) + " BatteryNormal");
                    // Built from getActivity(), so the tap assumes the fragment is still attached.
                    Intent intent = new Intent(BatterySaver.this.getActivity(), NormalModeLoading.class);
                    BatterySaver.this.startActivity(intent);
                }
            });

            ((CardView) getCachedView(ViewIds.powersaving)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Subscription check as in the first handler; only non-subscribers reach the
                    // counter and callback.
                    if (!SubscriptionManager.INSTANCE.hasSubscription()) {
                        BatterySaver.this.setCounter(PrefsHolder.PrefsManager.getPrefs().getInt("counter", 0));
                        BatterySaver.this.setCounter(BatterySaver.this.getCounter() + 1);
                        PrefsHolder.PrefsManager.getPrefs().edit().putInt("counter", BatterySaver.this.getCounter()).apply();
                        PrefsHolder.PrefsManager.getPrefs().edit().putBoolean("firstStart", false).apply();
                        PrefsHolder.PrefsManager.getPrefs().edit().putLong("batteryAlert", System.currentTimeMillis()).apply();
                        StringCallback callback = BatterySaver.this.callback;
                        if (callback == null) {
                            Intrinsics.throwNpe();
                        }
                        callback.onPrice("battery");
                    }
                    // The log text is the same " BatteryNormal" suffix as the first card, so the
                    // two cannot be told apart in the log.
                    Log.i("LogSh", String.valueOf(PrefsHolder.PrefsManager.getPrefs().getInt("counter", 0)) + " BatteryNormal");
                    // This card opens UltraModeLoading.
                    Intent intent = new Intent(BatterySaver.this.getActivity(), UltraModeLoading.class);
                    BatterySaver.this.startActivity(intent);
                }
            });
            ((CardView) getCachedView(ViewIds.ultra)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (!SubscriptionManager.INSTANCE.hasSubscription()) {
                        // Reload-then-increment of the shared "counter" key, so taps on all three
                        // cards add to one count.
                        BatterySaver.this.setCounter(PrefsHolder.PrefsManager.getPrefs().getInt("counter", 0));
                        BatterySaver.this.setCounter(BatterySaver.this.getCounter() + 1);
                        PrefsHolder.PrefsManager.getPrefs().edit().putInt("counter", BatterySaver.this.getCounter()).apply();
                        PrefsHolder.PrefsManager.getPrefs().edit().putBoolean("firstStart", false).apply();
                        PrefsHolder.PrefsManager.getPrefs().edit().putLong("batteryAlert", System.currentTimeMillis()).apply();
                        StringCallback callback = BatterySaver.this.callback;
                        if (callback == null) {
                            Intrinsics.throwNpe();
                        }
                        // Same callback argument "battery" for every card, so the host cannot tell
                        // which card triggered it.
                        callback.onPrice("battery");
                    }
                    Log.i("LogSh", String.valueOf(PrefsHolder.PrefsManager.getPrefs().getInt("counter", 0)) + " BatteryNormal");
                    Intent intent = new Intent(BatterySaver.this.getActivity(), ExtremeModeActivity.class);
                    BatterySaver.this.startActivity(intent);
                }
            });
        } catch (Exception e) {
            // Failures during listener setup are only printed; the fragment still shows with the
            // cards set up before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement StringCallback; any other host makes attaching fail
        // with a RuntimeException naming the context.
        if (context instanceof StringCallback) {
            this.callback = (StringCallback) context;
            return;
        }
        throw new RuntimeException(context + " must implement StringCallback");
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.battery_saver, container, false);
    }

    /**
     * Clearing the map keeps views of the destroyed hierarchy from being returned after the view
     * is created again; the next lookups search the new root.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * After this, a card tap that is not a subscriber throws at the callback check.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    public final StringCallback getCallback() {
        return this.callback;
    }

    public final int getCounter() {
        return this.counter;
    }

    /**
     * Used by the click handlers, which overwrite the value from prefs before each increment.
     */
    public final void setCounter(int i) {
        this.counter = i;
    }
}
