/*
 * Robolectric tests of the older activity copies. The @Before method stores has_subscription as
 * false and calls the interstitial's failNextLoads hook with zeros; each test then builds one
 * screen, lets simulated time pass through idle, and checks whether the screen finished, the text
 * it shows or the next activity it started.
 */
package pro.ultimate.cleaner.boost;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pro.ultimate.cleaner.boost.BoostScannerJunk.CpuScannerLoading;
import pro.ultimate.cleaner.boost.BoostScannerJunk.ExtremeModeActivity;
import pro.ultimate.cleaner.boost.d.SubscriptionManager;
import pro.ultimate.cleaner.boost.prefs.PrefsHolder;

/** The older copies of the screens: they finish after the ad, and their buttons and results work. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    @Before
    public void unsubscribedAdsLoading() {
        // commit() returns once the value is written, so the flag is in place before any activity
        // in the test is built.
        SubscriptionManager.getPreferences(SubscriptionManager.INSTANCE).edit().putBoolean("has_subscription", false).commit();
        com.google.android.gms.ads.InterstitialAd.failNextLoads(0, 0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void cpuScannerFinishesOnceTheAdHasClosed() {
        CpuScannerLoading scanner = Robolectric.buildActivity(CpuScannerLoading.class).setup().get();
        // Ten simulated seconds pass before the check; by then the scanner must be finishing with
        // RESULT_OK.
        idle(10_000);
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
    }

    @Test
    public void scannedJunkWithoutAmountShowsZeroAndGoesOn() {
        // No "junk" extra is given, so the screen has no amount to read and must still show zero.
        ScanningJunk junk = Robolectric.buildActivity(ScanningJunk.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanningJunk.class).putExtra("isScanned", true)).setup().get();
        idle(100);
        assertEquals("Cleared 0 MB", ((TextView) junk.findViewById(R.id.scanning)).getText().toString());
        // A further second of looper time lets the screen move on after the result; the next
        // started activity must be MainActivity.
        idle(1000);
        Intent next = shadowOf(junk).getNextStartedActivity();
        assertNotNull("nothing opened after the ad", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void extremeModeCalculatorSlotWithoutCalculatorAndBlankMessage() {
        // With checkActivities(true), startActivity throws when no activity matches the intent, as
        // on a device with no calculator; the slot's click must handle that and start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PrefsHolder.PrefsManager.getPrefs().edit().putString("button1", "2").commit();
        ExtremeModeActivity extreme = Robolectric.buildActivity(ExtremeModeActivity.class).setup().get();
        extreme.findViewById(ViewIds.add_1).performClick();
        assertNull("no calculator to open", shadowOf(extreme).getNextStartedActivity());

        // Switched off again so the SMS intent is recorded even though nothing here handles it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        extreme.findViewById(ViewIds.message_btn).performClick();
        Intent sms = shadowOf(extreme).getNextStartedActivity();
        assertEquals("sms:", sms.getDataString());
        // The body must be an empty string rather than a missing extra.
        assertEquals("", sms.getStringExtra("sms_body"));
    }
}
