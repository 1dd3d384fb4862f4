/*
 * Drives MainActivity under Robolectric to check two dialogs: the review prompt, shown at start
 * only once the package's first install time is over a day old and the prompt has not yet been
 * asked, and the exit dialog raised by back. The exit dialog names the first optimization whose
 * flag is unset, in tab order, and back exits at once when all four are set. installedAgo rewinds
 * the install time and clears the stored review mark, done sets the four flags, and main and
 * latest start an activity and fetch the newest dialog, so each check sets its state before
 * calling main.
 */
package pro.ultimate.cleaner.boost.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import pro.ultimate.cleaner.boost.R;
import pro.ultimate.cleaner.boost.d.AppPrefs;
import pro.ultimate.cleaner.boost.ui.battery.NormalModeLoading;
import pro.ultimate.cleaner.boost.ui.cpu.CpuScannerLoading;
import pro.ultimate.cleaner.boost.ui.junk.JunkActivity;

/** The review prompt and the exit dialog, with the exit dialog's choice of offer. */
@RunWith(RobolectricTestRunner.class)
public class ReviewExitTest {
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000); the tests sit one minute either side of it.
     */
    private static final long DAY = 86_400_000L;
    /**
     * Path and query shared by the store-scheme link and the web link that the review button may
     * open.
     */
    private static final String STORE = "details?id=pro.ultimate.cleaner.boost";

    /** Installed that long ago; with no review asked yet (AppPrefs can only set that flag). */
    private static void installedAgo(long ms) throws Exception {
        // Moves the package's first install time back by ms, then removes review_start from the
        // very SharedPreferences object AppPrefs holds, so the next main() sees a prompt not yet
        // asked.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - ms;
        // The store lives in AppPrefs' static prefs field, so it is read by reflection with a null
        // receiver.
        Field f = AppPrefs.class.getDeclaredField("prefs");
        f.setAccessible(true);
        ((SharedPreferences) f.get(null)).edit().remove("review_start").commit();
    }

    /**
     * Arguments follow tab order (boost, battery, cool, clean); passing true marks that
     * optimization as done recently.
     */
    private static void done(boolean boosted, boolean battery, boolean cooled, boolean cleaned) {
        AppPrefs.INSTANCE.setBoosted(boosted);
        AppPrefs.INSTANCE.setBatteryOptimized(battery);
        AppPrefs.INSTANCE.setCooled(cooled);
        AppPrefs.INSTANCE.setCleaned(cleaned);
    }

    private static MainActivity main() {
        // setup() runs the activity through create, start and resume, so a dialog shown during
        // start-up already exists when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Newest dialog created so far, or null when none has been shown in this test.
     */
    private static Dialog latest() { return ShadowDialog.getLatestDialog(); }

    @Test
    public void reviewAskedOnceADayAfterInstallButtonOpensStore() throws Exception {
        // A minute past one day, so the prompt opens during start-up.
        installedAgo(DAY + 60_000);
        MainActivity m = main();
        Dialog review = latest();
        assertTrue(review.isShowing());
        review.findViewById(R.id.review_btn).performClick();
        // Without activity checking every intent counts as resolved, so the store-scheme link is
        // the one recorded.
        assertEquals("market://" + STORE, shadowOf(m).getNextStartedActivity().getDataString());
        assertFalse(review.isShowing());

        // A second start leaves the same dialog as the latest, which shows the prompt is not asked
        // again once answered.
        main();
        assertSame(review, latest());
    }

    @Test
    public void reviewNotBeforeADayWebPageWithoutStoreAppCloseIconOpensNothing() throws Exception {
        // A minute short of one day: no dialog at all.
        installedAgo(DAY - 60_000);
        main();
        assertNull(latest());

        installedAgo(DAY + 60_000);
        Application app = RuntimeEnvironment.getApplication();
        // With checking on, only intents that something resolves can start; a browser is
        // registered for the web link only, and the click ends up starting that link.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + STORE)), browser);
        MainActivity m = main();
        latest().findViewById(R.id.review_btn).performClick();
        assertEquals("https://play.google.com/store/apps/" + STORE, shadowOf(m).getNextStartedActivity().getDataString());

        // Resets install time and review mark so a fresh prompt appears for the close-icon check.
        installedAgo(DAY + 60_000);
        m = main();
        latest().findViewById(R.id.close).performClick();
        assertFalse(latest().isShowing());
        assertNull(shadowOf(m).getNextStartedActivity());
        assertFalse(m.isFinishing());
    }

    @Test
    public void backOffersFirstPendingOptimizationWhichRunsAndCloseExits() throws Exception {
        // Just installed, so no review prompt competes and latest() after back is the exit dialog.
        installedAgo(0);
        // Only boosting is pending, so the offer must be Phone Booster.
        done(false, true, true, true);
        MainActivity m = main();
        m.onBackPressed();
        Dialog exit = latest();
        assertEquals("Phone Booster", ((TextView) exit.findViewById(R.id.exit_text)).getText().toString());
        exit.findViewById(R.id.exit_popup_opt).performClick();
        assertFalse(exit.isShowing());
        // Ten seconds lets the booster's timed work finish, after which its flag is set and the
        // completion screen has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(AppPrefs.INSTANCE.isBoostedRecently());
        assertEquals(OptimizationCompletedActivity.class.getName(),
                shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        assertFalse(m.isFinishing());

        // Only cleaning pending; the close button exits by finishing the activity.
        done(true, true, true, false);
        m = main();
        m.onBackPressed();
        latest().findViewById(R.id.exit_popup_close).performClick();
        assertFalse(latest().isShowing());
        assertTrue(m.isFinishing());
    }

    @Test
    public void exitOfferIsFirstNotDoneInTabOrderAndAllDoneExitsAtOnce() throws Exception {
        installedAgo(0);
        done(false, false, false, false);
        MainActivity m = main();
        // Each row: the flags, the expected offer text, the expected image, and the activity its
        // button opens; the booster row has null because its button is checked in the previous
        // test.
        Object[][] cases = {
            {new boolean[] {false, false, false, false}, R.string.charge_booster, R.drawable.ic_booster_exit_svg, null},
            {new boolean[] {true, false, false, false}, R.string.battery_saver, R.drawable.ic_battery_exit_svg, NormalModeLoading.class},
            {new boolean[] {true, true, false, false}, R.string.cpu_cooler, R.drawable.ic_cpucooler_exit_svg, CpuScannerLoading.class},
            {new boolean[] {true, true, true, false}, R.string.junk_cleaner, R.drawable.ic_trash_exit_svg, JunkActivity.class},
        };
        for (Object[] c : cases) {
            boolean[] f = (boolean[]) c[0];
            done(f[0], f[1], f[2], f[3]);
            m.onBackPressed();
            Dialog exit = latest();
            assertTrue(exit.isShowing());
            assertEquals(m.getString((int) c[1]), ((TextView) exit.findViewById(R.id.exit_text)).getText().toString());
            // Compares the resource id the image's drawable was created from.
            assertEquals((int) c[2], shadowOf(((ImageView) exit.findViewById(R.id.exit_image)).getDrawable()).getCreatedFromResId());
            if (c[3] != null) {
                exit.findViewById(R.id.exit_popup_opt).performClick();
                assertEquals(((Class<?>) c[3]).getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
            }
            // Dismissing lets the next back raise a fresh dialog, and the activity must still be
            // open.
            exit.dismiss();
            assertFalse(m.isFinishing());
        }

        done(true, true, true, true);
        // Counting shown dialogs before and after back proves none is shown when everything is
        // done.
        int shown = ShadowDialog.getShownDialogs().size();
        m.onBackPressed();
        assertTrue(m.isFinishing());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
