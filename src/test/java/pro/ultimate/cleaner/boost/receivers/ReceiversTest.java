/*
 * Robolectric tests of the broadcast receivers against AppPrefs and a live MainActivity. Each test
 * sets flags through the AppPrefs singleton, sends a broadcast through the application, drains the
 * main looper so onReceive and whatever it posts have run, and then checks the flags, the visible
 * card texts or the next started activity. cards reads four views in a fixed order, so a whole
 * screen's state compares as one list.
 */
package pro.ultimate.cleaner.boost.receivers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pro.ultimate.cleaner.boost.R;
import pro.ultimate.cleaner.boost.d.AppPrefs;
import pro.ultimate.cleaner.boost.ui.MainActivity;

/** Flag resets refresh the cards, the boot restart, and RestartReceiver ignoring other actions. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPrefs prefs = AppPrefs.INSTANCE;

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private static String text(MainActivity m, int id) {
        // Casts to TextView, so every id passed must name a TextView or a subclass such as Button
        // in the built activity.
        return ((TextView) m.findViewById(id)).getText().toString();
    }

    /** Booster button, battery button, cooler status, cleaner button. */
    private static List<String> cards(MainActivity m) {
        return List.of(text(m, R.id.optbutton), text(m, R.id.optimizedButton), text(m, R.id.showmain), text(m, R.id.mainbutton));
    }

    @Test
    public void resetAlarmsClearTheirFlagAndRefreshTheirCard() {
        prefs.setBoosted(true);
        prefs.setBatteryOptimized(true);
        prefs.setCooled(true);
        prefs.setCleaned(true);
        // Built after the flags, so its cards start from the all-done state; the same activity
        // stays open and is checked after each broadcast, which shows the receivers refresh a
        // screen already shown.
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The cooler card reads "Normal" when cooled and "Overheated" when not, unlike the others'
        // "Optimized"/"Optimize" and the cleaner's "Clean".
        assertEquals(List.of("Optimized", "Optimized", "Normal", "Optimized"), cards(m));

        // An explicit intent to the receiver class; only its own flag may clear, and the next flag
        // in turn is checked to be still set.
        app.sendBroadcast(new Intent(app, AlarmBooster.class));
        idle();
        assertFalse(prefs.isBoostedRecently());
        assertTrue(prefs.isBatteryOptimizedRecently());
        assertEquals(List.of("Optimize", "Optimized", "Normal", "Optimized"), cards(m));

        app.sendBroadcast(new Intent(app, AlarmBattery.class));
        idle();
        assertFalse(prefs.isBatteryOptimizedRecently());
        assertTrue(prefs.isCooledRecently());
        assertEquals(List.of("Optimize", "Optimize", "Normal", "Optimized"), cards(m));
        // The battery reset's true is still held when the next main screen builds its card.
        assertEquals("Optimize", text(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.optimizedButton));

        app.sendBroadcast(new Intent(app, AlarmCooling.class));
        idle();
        assertFalse(prefs.isCooledRecently());
        assertTrue(prefs.isCleanedRecently());
        // Each step changes only its own card, so a receiver that refreshed the wrong card would
        // fail the list comparison.
        assertEquals(List.of("Optimize", "Optimize", "Overheated", "Optimized"), cards(m));

        app.sendBroadcast(new Intent(app, AlarmJunk.class));
        idle();
        assertFalse(prefs.isCleanedRecently());
        assertEquals(List.of("Optimize", "Optimize", "Overheated", "Clean"), cards(m));
    }

    @Test
    public void bootClearsCleanedFlagAndOpensMainScreen() {
        prefs.setCleaned(true);
        // An implicit BOOT_COMPLETED limited to this package, so the receiver is found through its
        // manifest filter.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        idle();
        assertFalse(prefs.isCleanedRecently());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // NEW_TASK must be set, as the start comes from a receiver rather than from an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void restartReceiverIgnoresOtherActions() {
        prefs.setCleaned(true);
        // A package update, the boot action in lower case, and no action at all; none of them may
        // clear the flag or start anything.
        String[] actions = {Intent.ACTION_MY_PACKAGE_REPLACED, "android.intent.action.boot_completed", null};
        for (String action : actions) {
            // setClass delivers straight to RestartReceiver regardless of its filter, so its own
            // check of the action is what is tested.
            app.sendBroadcast(new Intent(action).setClass(app, RestartReceiver.class));
            idle();
            assertTrue(action, prefs.isCleanedRecently());
            // Checked after each action, so the failure message names whichever one got through.
            assertNull(action, shadowOf(app).getNextStartedActivity());
        }
    }
}
