/*
 * Checks three rules through app code under Robolectric: each of the four AppPrefs flags reads as
 * recent only while its stored time is under 15 minutes old, with StatusChecker counting the
 * recent ones; the battery page maps level bands to fixed time estimates that depend on the
 * battery flag; and the pager drops the subscribe page for subscribers. Stored times are rewritten
 * through appPrefs, and the battery page is driven by broadcasting levels and idling the main
 * looper through the ScreensTest helpers.
 */
package pro.ultimate.cleaner.boost.ui;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pro.ultimate.cleaner.boost.R;
import pro.ultimate.cleaner.boost.d.AppPrefs;
import pro.ultimate.cleaner.boost.d.StatusChecker;
import pro.ultimate.cleaner.boost.d.SubscriptionManager;
import pro.ultimate.cleaner.boost.ui.battery.BatterySaverFragment;
import pro.ultimate.cleaner.boost.ui.booster.PhoneBoosterFragment;
import pro.ultimate.cleaner.boost.ui.cpu.CPUCoolerFragment;
import pro.ultimate.cleaner.boost.ui.junk.CleanerFragment;

/** The rules the screens rest on: the 15-minute flags, the battery bands, the pager positions. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Same order as the setters and recent(), so index i names one flag in all three.
     */
    private static final String[] KEYS = {"boosted_time", "battery_optimized_time", "cooled_time", "cleaned_time"};
    /**
     * 15 minutes is 900,000 ms.
     */
    private static final long WINDOW = 15 * 60 * 1000L;

    /** The store AppPrefs reads (bound once per JVM, so reached through AppPrefs itself). */
    static SharedPreferences appPrefs() {
        // Reads AppPrefs' static prefs field; any reflection failure becomes an AssertionError so
        // callers need no checked exception.
        try {
            Field f = AppPrefs.class.getDeclaredField("prefs");
            f.setAccessible(true);
            return (SharedPreferences) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Flag states in KEYS order.
     */
    private static boolean[] recent() {
        AppPrefs p = AppPrefs.INSTANCE;
        return new boolean[] {p.isBoostedRecently(), p.isBatteryOptimizedRecently(), p.isCooledRecently(), p.isCleanedRecently()};
    }

    @Test
    public void fifteenMinuteFlagsAndStatusChecker() {
        AppPrefs p = AppPrefs.INSTANCE;
        // All four cleared first, so the count starts at 0.
        p.setBoosted(false);
        p.setBatteryOptimized(false);
        p.setCooled(false);
        p.setCleaned(false);
        assertEquals(0, StatusChecker.INSTANCE.countActiveFlags());
        Runnable[] setters = {() -> p.setBoosted(true), () -> p.setBatteryOptimized(true),
                () -> p.setCooled(true), () -> p.setCleaned(true)};
        // Setting the flags one by one raises the count to i + 1 each time.
        for (int i = 0; i < 4; i++) {
            setters[i].run();
            assertEquals(KEYS[i], i + 1, StatusChecker.INSTANCE.countActiveFlags());
            assertTrue(KEYS[i], recent()[i]);
        }
        SharedPreferences store = appPrefs();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 4; i++) {
            // now - 900,000 + 60,000 is 14 minutes old and still recent; one millisecond past 15
            // minutes it lapses, the count drops to 3 - i, and every later flag stays recent.
            store.edit().putLong(KEYS[i], now - WINDOW + 60_000).commit();
            assertTrue(KEYS[i] + " 14 minutes old", recent()[i]);
            store.edit().putLong(KEYS[i], now - WINDOW - 1).commit();
            assertFalse(KEYS[i] + " 15 minutes old", recent()[i]);
            assertEquals(KEYS[i], 3 - i, StatusChecker.INSTANCE.countActiveFlags());
            for (int j = i + 1; j < 4; j++) {
                assertTrue(KEYS[j] + " untouched", recent()[j]);
            }
        }
        // With all four lapsed, setting one gives a count of 1, and setting it false clears it
        // again.
        p.setCooled(true);
        assertEquals(1, StatusChecker.INSTANCE.countActiveFlags());
        p.setCooled(false);
        assertEquals(0, StatusChecker.INSTANCE.countActiveFlags());
    }

    @Test
    public void batteryBandsGiveEstimatesByOptimizedFlag() {
        MainActivity m = ScreensTest.main(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View page = ScreensTest.page(m, BatterySaverFragment.class);
        TextView hour = page.findViewById(R.id.hourmain);
        // {lowest level, highest level} of each band, estimate when optimized, when not optimized
        Object[][] bands = {
                {0, 5, "2h 25m", "0h 15m"}, {6, 10, "3h 5m", "0h 30m"}, {11, 15, "3h 50m", "0h 45m"},
                {16, 25, "4h 45m", "1h 30m"}, {26, 35, "6h 20m", "2h 20m"}, {36, 50, "9h 20m", "5h 20m"},
                {51, 65, "11h 10m", "7h 30m"}, {66, 75, "14h 25m", "9h 10m"}, {76, 85, "17h 10m", "14h 15m"},
                {86, 100, "30h 0m", "20h 45m"}};
        // Both flag states, and both edge levels of every band, so each band switch (such as 5 to
        // 6) is pinned.
        for (boolean optimized : new boolean[] {false, true}) {
            AppPrefs.INSTANCE.setBatteryOptimized(optimized);
            for (Object[] band : bands) {
                for (int edge = 0; edge < 2; edge++) {
                    int level = (Integer) band[edge];
                    sendLevel(level);
                    assertEquals("level " + level + " optimized " + optimized, band[optimized ? 2 : 3], hour.getText().toString());
                    assertEquals(String.valueOf(level), ((TextView) page.findViewById(R.id.percent)).getText().toString());
                    assertEquals(level, ((WaveLoadingView) page.findViewById(R.id.batterySaverWaveView)).getProgressValue());
                }
            }
        }
        // 101 falls in no band: the estimate stays at the last one, 30h 0m from level 100
        // optimized, while the percent text still shows 101.
        sendLevel(101);
        assertEquals("above 100 keeps the last estimate", "30h 0m", hour.getText().toString());
        assertEquals("101", ((TextView) page.findViewById(R.id.percent)).getText().toString());
    }

    private static void sendLevel(int level) {
        // The broadcast carries only a level; 10 ms of looper time lets the page's receiver run.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level));
        ScreensTest.idle(10);
    }

    @Test
    public void pagerPositionsWithAndWithoutSubscription() {
        Context app = RuntimeEnvironment.getApplication();
        // The subscription flag is set before the activity is built; finally resets it even if
        // building throws, so later tests see no subscription.
        SharedPreferences subscription = SubscriptionManager.getPreferences(SubscriptionManager.INSTANCE);
        subscription.edit().putBoolean("has_subscription", true).commit();
        MainActivity m;
        try {
            m = ScreensTest.main(new Intent(app, MainActivity.class));
        } finally {
            subscription.edit().putBoolean("has_subscription", false).commit();
        }
        assertEquals(4, ((TabLayout) m.findViewById(R.id.tab_layout)).getTabCount());
        ViewPager pager = m.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Asking for position 4 lands on 3, the last of four pages.
        pager.setCurrentItem(4);
        assertEquals("no subscribe page for subscribers", 3, pager.getCurrentItem());

        // Built directly with five pages to check that positions map to the four tool fragments
        // with the subscribe fragment last.
        TabPagerAdapter five = new TabPagerAdapter(m.getSupportFragmentManager(), 5);
        assertEquals(5, five.getCount());
        Class<?>[] expected = {PhoneBoosterFragment.class, BatterySaverFragment.class, CPUCoolerFragment.class,
                CleanerFragment.class, NoAdsActivity.SubscribeFragment.class};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("position " + i, expected[i], five.getItem(i).getClass());
        }
    }
}
