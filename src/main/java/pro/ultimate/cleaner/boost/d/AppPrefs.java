/*
 * Keeps app state in a private SharedPreferences file, opened once from the Analytics application
 * instance. It holds a review-started flag, a memory size, the battery mode code, three screen
 * counters, and timestamps for the last boost, cool, clean and battery optimization. Setting one
 * of those four flags stores the current time, and clearing it stores 0. Each isXRecently check
 * treats its flag as active for 15 minutes (900000 ms) after it was set, and StatusChecker counts
 * how many of the four are true. Writes use apply, so later reads in the process see them before
 * the file is saved.
 */
package pro.ultimate.cleaner.boost.d;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import pro.ultimate.cleaner.boost.Analytics;
import pro.ultimate.cleaner.boost.b.BatteryMode;

public final class AppPrefs {
    public static final AppPrefs INSTANCE = new AppPrefs();
    /**
     * This is assigned in the static initializer, so the Analytics instance must be available when
     * AppPrefs is first touched.
     */
    private static final SharedPreferences prefs;

    static {
        SharedPreferences sharedPreferences = Analytics.Companion.getInstance().getSharedPreferences("jdoe", Context.MODE_PRIVATE);
        prefs = sharedPreferences;
    }

    private AppPrefs() {
    }

    // Default-argument bridges: bit 0 of the mask means the flag was omitted and defaults to true.
    public static void setBatteryOptimized$default(AppPrefs appPrefs, boolean z, int mask, Object marker) {
        // The marker is not read. For example, mask 1 with z false still sets the flag, because
        // bit 0 selects the default of true.
        appPrefs.setBatteryOptimized((mask & 1) != 0 ? true : z);
    }

    public static void setBoosted$default(AppPrefs appPrefs, boolean z, int mask, Object marker) {
        appPrefs.setBoosted((mask & 1) != 0 ? true : z);
    }

    public static void setCleaned$default(AppPrefs appPrefs, boolean z, int mask, Object marker) {
        appPrefs.setCleaned((mask & 1) != 0 ? true : z);
    }

    public static void setCooled$default(AppPrefs appPrefs, boolean z, int mask, Object marker) {
        appPrefs.setCooled((mask & 1) != 0 ? true : z);
    }

    public final boolean isReviewStarted() {
        return prefs.getBoolean("review_start", false);
    }

    public final void setReviewStarted() {
        prefs.edit().putBoolean("review_start", true).apply();
    }

    public final void setMemorySize(long j) {
        prefs.edit().putLong("memory_size", j).apply();
    }

    public final void setBatteryMode(BatteryMode batteryMode) {
        // A null mode throws here before anything is written. The stored int is the enum's value,
        // 0 for normal and 1 for optimized.
        Intrinsics.checkNotNullParameter(batteryMode, "normal");
        prefs.edit().putInt("battery_mode", batteryMode.getValue()).apply();
    }

    /**
     * True stores the current time in ms. False stores 0, which makes isBatteryOptimizedRecently
     * false, since 0 + 900000 is far behind any real clock. setCleaned, setCooled and setBoosted
     * follow the same pattern with their own keys.
     */
    public final void setBatteryOptimized(boolean z) {
        long j;
        if (z) {
            j = System.currentTimeMillis();
        } else {
            j = (long) 0;
        }
        prefs.edit().putLong("battery_optimized_time", j).apply();
    }

    public final void setCleaned(boolean z) {
        long j;
        if (z) {
            j = System.currentTimeMillis();
        } else {
            j = (long) 0;
        }
        prefs.edit().putLong("cleaned_time", j).apply();
    }

    public final void setCooled(boolean z) {
        long j;
        if (z) {
            j = System.currentTimeMillis();
        } else {
            j = (long) 0;
        }
        prefs.edit().putLong("cooled_time", j).apply();
    }

    public final void setBoosted(boolean z) {
        long j;
        if (z) {
            j = System.currentTimeMillis();
        } else {
            j = (long) 0;
        }
        prefs.edit().putLong("boosted_time", j).apply();
    }

    /**
     * The three screen counters use separate keys, and each reads as 0 until it is first set.
     */
    public final void setScreenNumber(int i) {
        prefs.edit().putInt("screen_number", i).apply();
    }

    public final void setScreenNumber2(int i) {
        prefs.edit().putInt("screen_number2", i).apply();
    }

    public final void setScreenNumber3(int i) {
        prefs.edit().putInt("screen_number3", i).apply();
    }

    public final int getScreenNumber() {
        return prefs.getInt("screen_number", 0);
    }

    public final int getScreenNumber2() {
        return prefs.getInt("screen_number2", 0);
    }

    public final int getScreenNumber3() {
        return prefs.getInt("screen_number3", 0);
    }

    // The time a flag was set under the given key, 0 when cleared.
    public final long getFlagTime(String key) {
        return prefs.getLong(key, 0L);
    }

    public final boolean isBoostedRecently() {
        // 900000 ms is 15 minutes. A boost stored at t = 1,000,000 counts as recent until the
        // clock passes 1,900,000. A key that was never set reads as 0, so the result is false.
        if (prefs.getLong("boosted_time", 0) + ((long) 900000) > System.currentTimeMillis()) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same 15-minute window as isBoostedRecently, applied to the cooled, cleaned and
     * battery-optimized timestamps below.
     */
    public final boolean isCooledRecently() {
        return prefs.getLong("cooled_time", 0L) + 900000 > System.currentTimeMillis();
    }

    public final boolean isCleanedRecently() {
        return prefs.getLong("cleaned_time", 0L) + 900000 > System.currentTimeMillis();
    }

    public final boolean isBatteryOptimizedRecently() {
        return prefs.getLong("battery_optimized_time", 0L) + 900000 > System.currentTimeMillis();
    }
}
