/*
 * Drives the SubscriptionManager singleton through Robolectric: subscribed writes has_subscription
 * straight into its preferences, c_2.addPurchase adds an owned product, and idle drains the main
 * looper so posted callbacks run before the checks. The first test follows the stored flag and the
 * subscription callback across purchase flows and owned products; the second checks where prices
 * are delivered and that a subscriber's screen leaves its texts alone.
 */
package pro.ultimate.cleaner.boost.d;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import com.android.billingclient.api.c_2;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import pro.ultimate.cleaner.boost.R;
import pro.ultimate.cleaner.boost.c.PriceCallback;
import pro.ultimate.cleaner.boost.ui.NoAdsActivity;

/** SubscriptionManager: purchases into has_subscription, prices into callbacks, unpaid flows. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionRulesTest {
    private static final SubscriptionManager SM = SubscriptionManager.INSTANCE;

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private static void subscribed(boolean on) {
        SubscriptionManager.getPreferences(SM).edit().putBoolean("has_subscription", on).commit();
    }

    @Test
    public void purchasesDecideHasSubscriptionAndUnpaidFlowsKeepIt() {
        List<Boolean> answers = new ArrayList<>();
        // Every answer given to the subscription callback is collected, so later checks can tell
        // that none came for the foreign product and exactly one true came afterwards.
        SM.setSubscriptionCallback(answers::add);
        subscribed(true);
        // A plain Activity taken only through create(), enough to launch the flows from.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // Flows answered unpaid leave the stored state alone; an unknown id starts no flow.
        SM.launchPurchaseFlow(activity, "month_sub");
        SM.launchPurchaseFlow(activity, "year_sub");
        SM.launchPurchaseFlow(activity, "week_sub");
        idle();
        assertTrue(SM.hasSubscription());
        // Three launches are expected to leave two entries under ArtLogSub, as many as there are
        // known ids among them.
        assertEquals(2, ShadowLog.getLogsForTag("ArtLogSub").size());

        // Owning only a product that is none of the app's: not subscribed, nothing acknowledged.
        c_2.addPurchase("00000000", "other-token");
        // Checked without idling: right after the foreign purchase is added, the earlier stored
        // true must already read false.
        assertFalse(SM.hasSubscription());
        assertEquals(List.of(), answers);

        // The year product: acknowledged, subscribed.
        c_2.addPurchase("01021123", "year-token");
        // The looper is drained so the acknowledgement and the callback have run before both
        // checks.
        idle();
        assertTrue(SM.hasSubscription());
        assertEquals(List.of(true), answers);
    }

    @Test
    public void pricesGoToTheirOwnCallbackAndSubscribersAskNone() {
        List<String> month = new ArrayList<>();
        List<String> year = new ArrayList<>();
        // Each callback implements both methods and tags what it receives, so a price sent to the
        // wrong method shows up as a wrong prefix or in the wrong list.
        SM.queryMonthPrice(new PriceCallback() {
            public void onMonthPrice(String p) { month.add("month " + p); }
            public void onYearPrice(String p) { month.add("year " + p); }
        });
        SM.queryYearPrice(new PriceCallback() {
            public void onMonthPrice(String p) { year.add("month " + p); }
            public void onYearPrice(String p) { year.add("year " + p); }
        });
        // Still empty before the looper runs, so prices must not be delivered synchronously from
        // the query call.
        assertEquals(List.of(), month);
        idle();
        // Each list holds exactly one entry, from the method matching its query: month $1.99 and
        // year $9.99.
        assertEquals(List.of("month $1.99"), month);
        assertEquals(List.of("year $9.99"), year);

        // A subscriber's screen asks for no price: its texts stay as laid out.
        subscribed(true);
        NoAdsActivity a = Robolectric.buildActivity(NoAdsActivity.class).setup().get();
        idle();
        // Equal to the layout's own strings after the looper has run, which shows that no price
        // was filled in for a subscriber.
        assertEquals(a.getString(R.string.second_subscribe_text), ((TextView) a.findViewById(R.id.middle_txt)).getText().toString());
        assertEquals(a.getString(R.string.year_btn_subscribe_text), ((TextView) a.findViewById(R.id.yearSubscribeBtn)).getText().toString());
    }
}
