/*
 * Runs each screen the way the app reaches it: the splash opens MainActivity, whose tabbed pages
 * start the booster, battery, cooler and junk work, each ending on OptimizationCompletedActivity
 * with an optimizationName extra and showing a toast on a second press while its flag is recent.
 * Time moves only through idle, which advances the main looper clock, so each asserted delay is
 * one the code schedules. next, toastText, iconRes and page read results, and install adds
 * packages backed by real APK files of a chosen size. RulesTest and ReviewExitTest reuse main,
 * page and idle.
 */
package pro.ultimate.cleaner.boost.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.yandex.metrica.YandexMetrica;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import pro.ultimate.cleaner.boost.Analytics;
import pro.ultimate.cleaner.boost.R;
import pro.ultimate.cleaner.boost.ResourceIds;
import pro.ultimate.cleaner.boost.b.AppInfo;
import pro.ultimate.cleaner.boost.consent.AdManager;
import pro.ultimate.cleaner.boost.d.AppPrefs;
import pro.ultimate.cleaner.boost.d.SubscriptionManager;
import pro.ultimate.cleaner.boost.ui.battery.BatterySaverFragment;
import pro.ultimate.cleaner.boost.ui.battery.NormalModeLoading;
import pro.ultimate.cleaner.boost.ui.booster.PhoneBoosterFragment;
import pro.ultimate.cleaner.boost.ui.cpu.CPUCoolerFragment;
import pro.ultimate.cleaner.boost.ui.cpu.CpuScannerLoading;
import pro.ultimate.cleaner.boost.ui.junk.CleanerFragment;
import pro.ultimate.cleaner.boost.ui.junk.JunkActivity;

/** One test per screen's work, each started the way the program starts it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Application context used for intents, broadcasts and system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final AppPrefs prefs = AppPrefs.INSTANCE;

    @Before
    public void allPendingAdsLoading() {
        // Runs before each test; clearing all four flags leaves every optimization pending, so
        // each button starts its work instead of toasting.
        com.google.android.gms.ads.InterstitialAd.failNextLoads(0, 0);
        prefs.setBoosted(false);
        prefs.setBatteryOptimized(false);
        prefs.setCooled(false);
        prefs.setCleaned(false);
    }

    static void idle(long ms) {
        // Advances the main looper clock by ms and runs everything due by then, delayed posts
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static MainActivity main(Intent intent) {
        // After setup, one more idle runs work posted during start-up, so pages are attached
        // before callers look them up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static <T extends Fragment> View page(MainActivity activity, Class<T> type) {
        // Only fragments attached to the activity's manager are searched, so a page the pager has
        // not yet created raises the error below.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    static Intent next(Activity activity, Class<?> expected) {
        // Each call takes the next recorded start, so a second call does not see the same intent;
        // null means nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast", toast);
        // The toast carries its own view, so the text is read from R.id.textView1 in that view.
        return ((TextView) toast.getView().findViewById(R.id.textView1)).getText().toString();
    }

    static int iconRes(TabLayout tabs, int position) {
        // Resource id the tab's icon drawable was created from, telling focus, alert and plain
        // icons apart.
        return shadowOf(tabs.getTabAt(position).getIcon()).getCreatedFromResId();
    }

    private String install(String pkg, boolean system, long bytes) throws Exception {
        // setLength gives the file exactly bytes bytes, so any size read from sourceDir is known;
        // deleteOnExit removes it when the JVM ends.
        File apk = File.createTempFile(pkg, ".apk");
        apk.deleteOnExit();
        try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) {
            f.setLength(bytes);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // FLAG_SYSTEM lets a test mark a package as a system app; the cooler test relies on such
        // apps being left off its list.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(0xff00ff00));
        return apk.getPath();
    }

    @Test
    public void start_enLocaleServicesAndSplashOpensMainAfterEightSeconds() throws Exception {
        // Checks application-wide setup done before any activity: the application class, the en
        // locale, the billing client check and the ads SDK's static initialized field, read by
        // reflection.
        assertTrue(app instanceof Analytics);
        assertEquals("en", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(SubscriptionManager.getBillingClient(SubscriptionManager.INSTANCE).b());
        Field ads = com.google.android.gms.ads.MobileAds.class.getDeclaredField("initialized");
        ads.setAccessible(true);
        assertTrue(ads.getBoolean(null));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        CharSequence link = ((Button) splash.findViewById(ResourceIds.privacyPoliceBtn)).getText();
        assertEquals("Privacy Policy", link.toString());
        // Exactly one underline span is attached over the link text.
        assertEquals(1, ((Spanned) link).getSpans(0, link.length(), UnderlineSpan.class).length);
        // Nothing is started at 7.9 s, and MainActivity is started by 8.1 s, with the splash
        // finishing, which pins the delay between the two.
        idle(7900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(200);
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void privacyPolicy_linkOpensItAndOkGoesBack() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The link opens the policy screen, built here from that same intent; its OK button
        // finishes it.
        splash.findViewById(ResourceIds.privacyPoliceBtn).performClick();
        Intent open = next(splash, PrivacyPoliceActivity.class);
        PrivacyPoliceActivity policy = Robolectric.buildActivity(PrivacyPoliceActivity.class, open).setup().get();
        policy.findViewById(ResourceIds.okBtn).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void mainScreen_fiveTabsIconsByFlagsSelectionAndExtrasOpenPages() {
        // Booster and cleaner done, battery and cooler pending: tabs 0 and 3 show focus icons,
        // tabs 1 and 2 alert icons, and stored screen 2 plus the extra selects page 2.
        prefs.setBoosted(true);
        prefs.setCleaned(true);
        prefs.setScreenNumber2(2);
        MainActivity m = main(new Intent(app, MainActivity.class).putExtra("notification_back_screen2", true));
        TabLayout tabs = m.findViewById(R.id.tab_layout);
        ViewPager pager = m.findViewById(R.id.pager);
        assertEquals(5, tabs.getTabCount());
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(R.drawable.ic_phonebooster_focus_svg, iconRes(tabs, 0));
        assertEquals(R.drawable.ic_battery_alert_svg, iconRes(tabs, 1));
        assertEquals(R.drawable.ic_cooler_alert_svg, iconRes(tabs, 2));
        assertEquals(R.drawable.ic_cleaner_focus_svg, iconRes(tabs, 3));
        assertEquals(R.drawable.ic_ads_svg, iconRes(tabs, 4));
        assertEquals("stored screen of the day reminder", 2, pager.getCurrentItem());

        // Selecting the ads tab swaps in its focus icon; leaving it restores the plain one.
        tabs.getTabAt(4).select();
        assertEquals(4, pager.getCurrentItem());
        assertEquals(R.drawable.ic_ads_focus_svg, iconRes(tabs, 4));
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.ic_ads_svg, iconRes(tabs, 4));

        // An optimizationName of junkCleaner opens the pager on page 3, the cleaner.
        MainActivity fromCompleted = main(new Intent(app, MainActivity.class).putExtra("optimizationName", "junkCleaner"));
        assertEquals(3, ((ViewPager) fromCompleted.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void phoneBooster_showsRamOptimizesOnceThenToasts() throws Exception {
        // One non-system package, so the booster has a background package to stop.
        install("com.example.busy", false, 10);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // 4096 MB total with 1024 MB free gives 4096 - 1024 = 3072 MB used, shown as "3072 MB/ ".
        mi.totalMem = 4096L << 20;
        mi.availMem = 1024L << 20;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
        MainActivity m = main(new Intent(app, MainActivity.class));
        View page = page(m, PhoneBoosterFragment.class);
        assertEquals("3072 MB/ ", ((TextView) page.findViewById(ResourceIds.usedram)).getText().toString());
        // Total memory is checked only for its form: a number, a space and a size unit.
        assertTrue(((TextView) page.findViewById(ResourceIds.totalram)).getText().toString().matches("[\\d.]+ [KMGT]B"));
        Button optimize = page.findViewById(R.id.optbutton);
        assertEquals("Optimize", optimize.getText().toString());

        // The flag, the visible waves and the focus icon all change at the click, before any time
        // passes.
        optimize.performClick();
        assertTrue(prefs.isBoostedRecently());
        assertEquals(View.VISIBLE, page.findViewById(ResourceIds.waves).getVisibility());
        assertEquals(R.drawable.ic_phonebooster_focus_svg, iconRes(m.findViewById(R.id.tab_layout), 0));
        // After 8 s the busy package has been passed to the activity manager to stop, the button
        // reads Optimized and the completion screen is started.
        idle(8000);
        assertEquals("com.example.busy", shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        assertEquals("Optimized", optimize.getText().toString());
        assertEquals("phoneBooster", next(m, OptimizationCompletedActivity.class).getStringExtra("optimizationName"));

        // A second press inside 15 minutes only toasts and starts nothing.
        optimize.performClick();
        assertEquals("Phone is already optimized", toastText());
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    @Test
    public void phoneBooster_leavingWithinASecondOfOptimizeDoesNotCrash() {
        // Frames held, as for a window that is gone: only the timed steps run.
        ShadowChoreographer.setPaused(true);
        // setPaused(true) above holds display frames, so only the timed steps run while the page
        // is watched.
        try {
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
            // One second of looper time lets timed start-up work pass before the button is
            // pressed.
            idle(1000);
            View page = page(screen.get(), PhoneBoosterFragment.class);
            page.findViewById(R.id.optbutton).performClick();
            TextView found = page.findViewById(ResourceIds.found_text);
            // Polls up to 20 × 50 ms = 1 s until found_text empties, which marks the start of the
            // arc.
            for (int i = 0; i < 20 && found.length() > 0; i++) {
                idle(50);
            }
            assertEquals("the arc has started", "", found.getText().toString());
            // The activity is destroyed with timed steps still pending; idling 8 s runs them
            // afterwards, and the test passes only if none throws.
            screen.pause().stop().destroy();
            idle(8000);
        } finally {
            // Frames are resumed even on failure so later tests are not left paused.
            ShadowChoreographer.setPaused(false);
        }
        assertTrue(prefs.isBoostedRecently());
    }

    @Test
    public void batterySaver_levelAndEstimateThenNormalModeLoadingCompletes() {
        MainActivity m = main(new Intent(app, MainActivity.class));
        // Level 40 of scale 100 falls in the 36–50 band, and with the battery flag unset the
        // estimate is 5h 20m.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 40).putExtra("scale", 100));
        idle(100);
        View page = page(m, BatterySaverFragment.class);
        assertEquals("40", ((TextView) page.findViewById(R.id.percent)).getText().toString());
        assertEquals("5h 20m", ((TextView) page.findViewById(R.id.hourmain)).getText().toString());
        Button optimize = page.findViewById(R.id.optimizedButton);
        assertEquals("Optimize", optimize.getText().toString());

        optimize.performClick();
        Intent open = next(m, NormalModeLoading.class);
        SharedPreferences store = RulesTest.appPrefs();
        // Removing battery_mode first means the 0 read later (default -1) can only have been
        // written by the loading screen.
        store.edit().remove("battery_mode").commit();
        NormalModeLoading loading = Robolectric.buildActivity(NormalModeLoading.class, open).setup().get();
        assertTrue(prefs.isBatteryOptimizedRecently());
        // Within 5 s the loading screen reaches 100%, stores mode 0, starts the completion screen
        // and finishes.
        idle(5000);
        assertEquals("100%", ((TextView) loading.findViewById(R.id.completion)).getText().toString());
        assertEquals("Battery optimized", ((TextView) loading.findViewById(R.id.fst_text_u)).getText().toString());
        assertEquals(0, store.getInt("battery_mode", -1));
        assertEquals("batterySaver", next(loading, OptimizationCompletedActivity.class).getStringExtra("optimizationName"));
        assertTrue(loading.isFinishing());

        // Back on the main screen, a second press only toasts.
        optimize.performClick();
        assertEquals("Phone is already optimized", toastText());
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    @Test
    public void cpuCooler_overheatedListsSixAppsAndScannerRemovesThem() throws Exception {
        // Eight 5 MB user apps and one 1 MB system app, so the list size and the listed sizes show
        // which apps were picked.
        for (int i = 0; i < 8; i++) {
            install("com.example.app" + i, false, 5_000_000);
        }
        install("com.example.system", true, 1_000_000);
        MainActivity m = main(new Intent(app, MainActivity.class));
        View page = page(m, CPUCoolerFragment.class);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Temperature comes in tenths of a degree: 259 shows 25.9 and lists nothing; 260 shows
        // 26.0, reads Overheated and lists six apps.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 259));
        idle(100);
        assertEquals("25.9", ((TextView) page.findViewById(R.id.temptext)).getText().toString());
        assertNull("below 26 degrees no apps are listed", list.getAdapter());
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 260));
        idle(100);
        assertEquals("26.0", ((TextView) page.findViewById(R.id.temptext)).getText().toString());
        assertEquals("Overheated", ((TextView) page.findViewById(R.id.showmain)).getText().toString());
        assertEquals(6, list.getAdapter().getItemCount());
        for (AppInfo listed : CPUCoolerFragment.AppListStore.getApps()) {
            // Each listed app has 5 MB on disk and is shown as 25MB, as the assertion message
            // describes.
            assertEquals("only the 5 MB non-system apps, size + 20", "25MB", listed.getSize());
        }
        Button cool = page.findViewById(R.id.coolbutton);
        assertEquals("Cool Down", cool.getText().toString());

        cool.performClick();
        assertTrue(prefs.isCooledRecently());
        Intent open = next(m, CpuScannerLoading.class);
        // The scanner starts with the same six apps; one is gone after 1 s, none after 8 s, then
        // its end view shows and the completion screen is started.
        CpuScannerLoading scanner = Robolectric.buildActivity(CpuScannerLoading.class, open).setup().get();
        RecyclerView scanned = scanner.findViewById(ResourceIds.recycler_view);
        assertEquals(6, scanned.getAdapter().getItemCount());
        idle(1000);
        assertEquals("one removed after 900 ms", 5, scanned.getAdapter().getItemCount());
        idle(7000);
        assertEquals(0, scanned.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, scanner.findViewById(ResourceIds.cpu_scanner_end).getVisibility());
        assertEquals("cpuCooler", next(scanner, OptimizationCompletedActivity.class).getStringExtra("optimizationName"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void junkCleaner_scanTicksPathsShowsTotalThenToastsOnceCleaned() throws Exception {
        // The APK path is kept so the scan list can be checked for it.
        String junkApk = install("com.example.junk", false, 10);
        MainActivity m = main(new Intent(app, MainActivity.class));
        View page = page(m, CleanerFragment.class);
        Button clean = page.findViewById(R.id.mainbutton);
        assertEquals("Clean", clean.getText().toString());
        clean.performClick();
        Intent open = next(m, JunkActivity.class);

        // Frames held, so the rotation waits while the path ticker (a java.util.Timer) is watched.
        ShadowChoreographer.setPaused(true);
        // Built while frames are held, so the rotation waits while the path ticker runs.
        JunkActivity junk = Robolectric.buildActivity(JunkActivity.class, open).setup().get();
        assertTrue(prefs.isCleanedRecently());
        TextView files = junk.findViewById(ResourceIds.files);
        // At most 250 rounds of 20 ms real sleep plus 16 ms looper time, until the scan index
        // reaches the app count; the timer thread needs real time, and its updates reach the view
        // only when the looper is idled.
        for (int i = 0; i < 250 && junk.getScanIndex() < junk.getInstalledApps().size(); i++) {
            Thread.sleep(20); // the path ticker is a java.util.Timer on its own thread
            idle(16);
        }
        List<ApplicationInfo> listed = junk.getInstalledApps();
        assertEquals("ticked through every installed app", listed.size(), junk.getScanIndex());
        assertTrue(listed.stream().anyMatch(a -> junkApk.equals(a.sourceDir)));
        // The last path shown is the last app's sourceDir; the "" + also lets a null path match.
        assertEquals("" + listed.get(listed.size() - 1).sourceDir, files.getText().toString());
        ShadowChoreographer.setPaused(false);
        // With frames resumed, 11 s lets the rotation finish; a repeat count of 4 means five
        // passes.
        idle(11000);
        assertEquals("five passes of the rotation", 4, junk.getRepeatCount());
        String total = ((TextView) junk.findViewById(ResourceIds.scanning)).getText().toString();
        assertTrue(total, total.matches("\\d+ MB"));
        int mb = Integer.parseInt(total.split(" ")[0]);
        // The reported total must lie between 40 and 126 MB.
        assertTrue(total, mb >= 40 && mb <= 126);
        assertEquals("junkCleaner", next(junk, OptimizationCompletedActivity.class).getStringExtra("optimizationName"));

        // A second press on the cleaner page only toasts and starts nothing.
        clean.performClick();
        assertEquals("No junk files, already cleaned", toastText());
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    @Test
    public void optimizationCompleted_countsDoneAndOffersOnlyPendingOnes() {
        // Two flags set gives 2/4, and the buttons for those two are hidden.
        prefs.setBoosted(true);
        prefs.setCooled(true);
        AdManager.INSTANCE.reset();
        idle(100);
        // Cleared after the reset and idle, so the event checked below is one recorded later,
        // while the completion screen starts.
        YandexMetrica.reportedEvents().clear();
        OptimizationCompletedActivity done = Robolectric.buildActivity(OptimizationCompletedActivity.class,
                new Intent(app, OptimizationCompletedActivity.class).putExtra("optimizationName", "cpuCooler")).setup().get();
        assertEquals("2/4 of optimizations are completed!",
                ((TextView) done.findViewById(ResourceIds.notFullyOptimizationCompletedHint)).getText().toString());
        assertEquals(View.GONE, done.findViewById(ResourceIds.phoneBoosterButton).getVisibility());
        assertEquals(View.GONE, done.findViewById(ResourceIds.cpuCoolerButton).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(ResourceIds.batterySaverButton).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(ResourceIds.junkCleanerButton).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(ResourceIds.optimizationHint).getVisibility());
        // After 100 ms the admob_opened event is recorded and an AdView is the ad container's
        // first child.
        idle(100);
        assertTrue(YandexMetrica.reportedEvents().contains("admob_opened"));
        assertTrue(((FrameLayout) done.findViewById(ResourceIds.ad_view_container)).getChildAt(0) instanceof AdView);

        // A pending button opens its screen and finishes the completion screen.
        done.findViewById(ResourceIds.junkCleanerButton).performClick();
        next(done, JunkActivity.class);
        assertTrue(done.isFinishing());
    }
}
