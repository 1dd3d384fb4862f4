/*
 * Drives the subscription screen, the main screen and AdManager under Robolectric, with billing,
 * ads and metrics replaced by test doubles; billing and ad answers arrive on the main looper, so
 * each step is followed by idle() before its effects are checked. SubscriptionManager's
 * preferences, AdManager's interstitial and flags, and the metrics event list outlive each test,
 * so the cases set the subscription flag and interstitial state they depend on. The billing
 * double's fixed prices and addPurchase, and the interstitial's failNextLoads, let the tests
 * script purchases and load failures.
 */
package pro.ultimate.cleaner.boost.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.android.billingclient.api.c_2;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.yandex.metrica.YandexMetrica;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import pro.ultimate.cleaner.boost.R;
import pro.ultimate.cleaner.boost.consent.AdManager;
import pro.ultimate.cleaner.boost.consent.AdsDelegate;
import pro.ultimate.cleaner.boost.d.SubscriptionManager;

/** Subscribing and the ads, with AdManager.showInterstitial and AdEventListener's retries. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeAdsTest {
    /**
     * Delegate callbacks in arrival order; the cases compare its toString with expected sequences
     * and clear it between steps.
     */
    private final List<String> seen = new ArrayList<>();
    private final AdsDelegate delegate = new AdsDelegate() {
        public void onAdLoaded() { seen.add("loaded"); }
        public void onAdOpened() { seen.add("opened"); }
        public void onAdClosed() { seen.add("closed"); }
    };

    /**
     * Runs the tasks already due on the paused main looper, where the doubles deliver prices,
     * acknowledgements and ad events.
     */
    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private static void subscribed(boolean on) {
        // commit() writes at once, so the flag is in place before the next screen or AdManager
        // call reads it.
        SubscriptionManager.getPreferences(SubscriptionManager.INSTANCE).edit().putBoolean("has_subscription", on).commit();
    }

    private static InterstitialAd interstitial() { return AdManager.access$getInterstitial$p(AdManager.INSTANCE); }

    /** AdManager's interstitial lives for the whole JVM: set its state. */
    private static void interstitial(boolean loaded) throws Exception {
        // Sets the double's private loaded flag directly, since the double only turns it on
        // through a posted load.
        Field f = InterstitialAd.class.getDeclaredField("loaded");
        f.setAccessible(true);
        f.setBoolean(interstitial(), loaded);
        // Clears AdManager's pending, failed and retry state so one case's failures do not carry
        // into the next.
        AdManager.access$setPendingInterstitial$p(AdManager.INSTANCE, false);
        AdManager.access$setAdLoadFailed$p(AdManager.INSTANCE, false);
        AdManager.access$setReTry$p(AdManager.INSTANCE, 0);
        // Cancels any failures a previous case queued in the double.
        InterstitialAd.failNextLoads(0, 0);
    }

    private static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        // ShadowLog keeps the Log calls made during the test; only the messages are compared.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) out.add(item.msg);
        return out;
    }

    @Test
    public void subscribeScreenShowsPricesAndUnpaidPurchaseChangesNothing() {
        subscribed(false);
        // The prices are posted by the billing double, so the texts are only filled in after
        // idle().
        NoAdsActivity a = Robolectric.buildActivity(NoAdsActivity.class).setup().get();
        idle();
        // $1.99 and $9.99 are the billing double's prices for products 01021341 and 01021123.
        assertEquals("Then $1.99 per month, cancel any time", ((TextView) a.findViewById(R.id.middle_txt)).getText().toString());
        assertEquals("Subscribe for a year $9.99", ((TextView) a.findViewById(R.id.yearSubscribeBtn)).getText().toString());

        // The billing double answers each flow with code 1 and no purchases, as if the user left
        // without buying.
        a.findViewById(R.id.monthSubscribeBtn).performClick();
        a.findViewById(R.id.yearSubscribeBtn).performClick();
        idle();
        // One log line per click, in click order, naming the product chosen.
        assertEquals(List.of("month_sub", "year_sub"), logs("ArtLogSub"));
        assertFalse(SubscriptionManager.INSTANCE.hasSubscription());
        assertFalse(a.isFinishing());
        // A cancelled flow neither closes the screen nor starts another.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void confirmedSubscriptionIsAcknowledgedStoredAndDropsAds() {
        subscribed(false);
        // Building the screen makes its billing client the latest one, which is where addPurchase
        // delivers.
        Robolectric.buildActivity(NoAdsActivity.class).setup();
        idle();
        // The screen's own callback restarts the process (Runtime.exit): record the answer instead.
        List<Boolean> answers = new ArrayList<>();
        SubscriptionManager.INSTANCE.setSubscriptionCallback(answers::add);
        // 01021341 is the month product; the double marks it owned and tells the purchases
        // listener with code 0.
        c_2.addPurchase("01021341", "month-token");
        // The acknowledgement answer is posted; the double gives 0 because the token is owned.
        idle();
        // Exactly one answer, true: the subscription was confirmed once.
        assertEquals(List.of(true), answers);
        assertTrue(SubscriptionManager.INSTANCE.hasSubscription());
        assertTrue(SubscriptionManager.getPreferences(SubscriptionManager.INSTANCE).getBoolean("is_approved", false));

        // What the restart opens: the main screen without the "no ads" tab and without a banner.
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Four tabs is the count this test expects with the no-ads tab gone.
        assertEquals(4, ((TabLayout) m.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals(0, ((FrameLayout) m.findViewById(R.id.ad_view_container)).getChildCount());
    }

    @Test
    public void adsShownToUnsubscribedNoneToSubscribers() throws Exception {
        // The test clears this list and reads it later, so it depends on getting the very list
        // events are added to.
        List<String> events = YandexMetrica.reportedEvents();
        events.clear();
        subscribed(false);
        // A loaded interstitial lets the main screen show it straight away, which yields
        // admob_opened.
        interstitial(true);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(((FrameLayout) m.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
        assertTrue(events.toString(), events.contains("admob_opened"));

        events.clear();
        subscribed(true);
        // Set loaded again: showing the ad in the first half cleared the double's flag.
        interstitial(true);
        m = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(0, ((FrameLayout) m.findViewById(R.id.ad_view_container)).getChildCount());
        assertFalse(events.contains("admob_opened"));
        // Still loaded proves show() was never called for a subscriber.
        assertTrue(interstitial().isLoaded());
    }

    @Test
    public void showInterstitialBranches() throws Exception {
        AdManager ads = AdManager.INSTANCE;
        // Subscriber: closed at once, the loaded ad is not shown.
        subscribed(true);
        interstitial(true);
        // alwaysAttach is true, yet a subscriber gets closed synchronously.
        ads.showInterstitial(delegate, true);
        assertEquals("[closed]", seen.toString());
        idle();
        assertEquals("[closed]", seen.toString());
        // The ad stays loaded because it was not shown.
        assertTrue(interstitial().isLoaded());

        // Loaded: shown; the delegate hears of it when the ad opens and closes.
        subscribed(false);
        seen.clear();
        // Still loaded from the case above; show() posts opened and closed, so nothing arrives
        // before idle().
        ads.showInterstitial(delegate, false);
        assertEquals("[]", seen.toString());
        idle();
        assertEquals("[opened, closed]", seen.toString());

        // Not loaded, without alwaysAttach: closed at once, and a load that ends later shows nothing.
        interstitial(false);
        ads.reset();
        seen.clear();
        ads.showInterstitial(delegate, false);
        assertEquals("[closed]", seen.toString());
        idle();
        // The load completes after idle() and reaches the delegate as loaded, but no opened
        // follows.
        assertEquals("[closed, loaded]", seen.toString());
        assertTrue(interstitial().isLoaded());

        // Not loaded, with alwaysAttach: waits for the load under way, then shows the ad.
        interstitial(false);
        ads.reset();
        seen.clear();
        ads.showInterstitial(delegate, true);
        // Nothing yet: the delegate is held until the load finishes.
        assertEquals("[]", seen.toString());
        idle();
        assertEquals("[loaded, opened, closed]", seen.toString());

        // Not loaded, with alwaysAttach, loading already given up: closed at once.
        interstitial(false);
        // Marks loading as given up without running the failing loads.
        AdManager.access$setAdLoadFailed$p(ads, true);
        seen.clear();
        ads.showInterstitial(delegate, true);
        assertEquals("[closed]", seen.toString());
    }

    @Test
    public void failedLoadsRetryThreeTimesThenCloseAndReport() throws Exception {
        List<String> events = YandexMetrica.reportedEvents();
        events.clear();
        // Three failures: the third retry loads.
        interstitial(false);
        // Code 2, three failures: the first load and two retries fail and the third retry
        // succeeds.
        InterstitialAd.failNextLoads(2, 3);
        AdManager.INSTANCE.reset();
        AdManager.INSTANCE.attachDelegate(delegate);
        idle();
        assertEquals("[loaded]", seen.toString());
        // Only the final success is reported; the failures before it report nothing.
        assertEquals(List.of("admob_loaded"), events);

        // Four failures: the delegate is told the ad closed and the failure is reported.
        interstitial(false);
        // One failure more than the retries allow, so loading is given up.
        InterstitialAd.failNextLoads(2, 4);
        events.clear();
        seen.clear();
        AdManager.INSTANCE.reset();
        AdManager.INSTANCE.attachDelegate(delegate);
        idle();
        assertEquals("[closed]", seen.toString());
        // The reported event carries the double's failure code 2.
        assertEquals(List.of("admob_failed {code=2}"), events);
        assertFalse(interstitial().isLoaded());
        // A delegate that attaches afterwards is told at once.
        seen.clear();
        // AdManager remembers the failure, so a late delegate is answered synchronously.
        AdManager.INSTANCE.attachDelegate(delegate);
        assertEquals("[closed]", seen.toString());
    }
}
