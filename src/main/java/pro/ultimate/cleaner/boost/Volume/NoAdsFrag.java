/*
 * Shows a subscription screen: an activity that hosts one fragment, and the fragment that links
 * the month and year purchase buttons to the shared SubscriptionManager instance. In onCreateView
 * the fragment registers itself as the subscription callback, asks for prices only when no
 * subscription exists, and loads the texts those price callbacks later combine with the prices.
 * onActivityCreated then attaches listeners to views fetched through an id-to-view cache, which
 * onDestroyView empties. A positive subscription check restarts MainActivity and ends the process,
 * while a negative one shows a toast.
 */
package pro.ultimate.cleaner.boost.Volume;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;

import kotlin.text.StringsKt;

import pro.ultimate.cleaner.boost.MainActivity;
import pro.ultimate.cleaner.boost.PrivacyPoliceActivity;
import pro.ultimate.cleaner.boost.R;
import pro.ultimate.cleaner.boost.ViewIds;
import pro.ultimate.cleaner.boost.c.PriceCallback;
import pro.ultimate.cleaner.boost.d.SubscriptionManager;

public final class NoAdsFrag extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragment);
        // The bundle is null only on first creation; on recreation the fragment manager restores
        // the fragment itself, so adding it again would stack a second copy.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            beginTransaction.add(R.id.fragment, new SubscribeFragment());
            beginTransaction.commit();
        }
    }

    /**
     * Acts as both the purchase-result callback and the price callback, so SubscriptionManager
     * reports back to this instance.
     */
    public static final class SubscribeFragment extends Fragment implements SubscriptionManager.SubscriptionCallback, PriceCallback {
        private TextView hrefText;
        /**
         * These texts start empty and are filled from resources in onCreateView; the price
         * callbacks splice them with prices.
         */
        private String policyText = "";
        private String secondText = "";
        private final MutableLiveData<Boolean> subscriptionState = new MutableLiveData<>();
        private String yearButtonText = "";

        @Override
        public void onHiddenChanged(boolean z) {
            super.onHiddenChanged(z);
            // A false flag means the fragment became visible again, so MainActivity's remove-ads
            // tab is re-selected to match.
            if (!z) {
                MainActivity.Companion.selectTab(R.string.remove_ads);
            }
        }

        @Override
        public void onActivityCreated(Bundle bundle) {
            super.onActivityCreated(bundle);
            // The fragment is the lifecycle owner, so the month button's enabled state follows
            // each posted value only while the fragment is active.
            this.subscriptionState.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean bool) {
                    Button button = (Button) findCachedViewById(ViewIds.monthSubscribeBtn);
                    button.setEnabled(bool);
                }
            });
            ((Button) findCachedViewById(ViewIds.monthSubscribeBtn)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SubscriptionManager adConfig = SubscriptionManager.INSTANCE;
                    FragmentActivity activity = getActivity();
                    // The product id string passed here picks which subscription the purchase flow
                    // sells; the year button below passes "year_sub".
                    adConfig.launchPurchaseFlow(activity, "month_sub");
                }
            });
            ((Button) findCachedViewById(ViewIds.yearSubscribeBtn)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SubscriptionManager adConfig = SubscriptionManager.INSTANCE;
                    FragmentActivity activity = getActivity();
                    adConfig.launchPurchaseFlow(activity, "year_sub");
                }
            });
        }

        @Override
        public void onActivityResult(int i, int i2, Intent intent) {
            super.onActivityResult(i, i2, intent);
            // Only logs the request and result codes; no result is acted on here.
            String str = "onActivityResult";
            StringBuilder sb = new StringBuilder();
            sb.append("Request CODE: ");
            sb.append(i);
            Log.i(str, sb.toString());
            String str2 = "onActivityResult";
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Result Code: ");
            sb2.append(i2);
            Log.i(str2, sb2.toString());
        }

        /** Inserts the price between the first and second '#' of the subscription text. */
        @Override
        @SuppressLint({"SetTextI18n"})
        public void onMonthPrice(String str) {
            TextView textView = (TextView) findCachedViewById(ViewIds.textView);
            // With secondText "Only # a month#, cancel anytime" and price "$2", the result is
            // "Only " + "$2" + ", cancel anytime". Each substring call falls back to the whole
            // string when '#' is missing, so a text without '#' comes out as secondText + price +
            // secondText.
            textView.setText(StringsKt.substringBefore(this.secondText, "#", this.secondText) + str + StringsKt.substringAfter(StringsKt.substringAfter(this.secondText, "#", this.secondText), "#", StringsKt.substringAfter(this.secondText, "#", this.secondText)));
            Log.i("ArtLogSub", StringsKt.substringBefore(this.secondText, "#", this.secondText) + str + StringsKt.substringAfter(StringsKt.substringAfter(this.secondText, "#", this.secondText), "#", StringsKt.substringAfter(this.secondText, "#", this.secondText)));
            String str2 = "ArtLogSub";
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append(" Month");
            Log.i(str2, sb.toString());
        }

        @Override
        @SuppressLint({"SetTextI18n"})
        public void onYearPrice(String str) {
            // The year button label becomes the resource text, a space, then the price, e.g.
            // "Yearly" and "$10" give "Yearly $10".
            Button button = (Button) findCachedViewById(ViewIds.yearSubscribeBtn);
            StringBuilder sb = new StringBuilder();
            sb.append(this.yearButtonText);
            sb.append(" ");
            sb.append(str);
            button.setText(sb.toString());
            String str2 = "ArtLogSub";
            StringBuilder sb2 = new StringBuilder();
            sb2.append(str);
            sb2.append(" Year");
            Log.i(str2, sb2.toString());
        }

        @Override
        public void onSubscriptionChecked(boolean z) {
            Context applicationContext;
            // On success, MainActivity is started from the application context, this activity is
            // finished, and Runtime.exit(0) ends the process after the start request.
            if (z) {
                FragmentActivity activity = getActivity();
                applicationContext = activity.getApplicationContext();
                Intent intent = new Intent(applicationContext, MainActivity.class);
                intent.addFlags(268435456);
                startActivity(intent);
                FragmentActivity activity2 = getActivity();
                activity2.finish();
                Runtime.getRuntime().exit(0);
            } else {
                FragmentActivity activity3 = getActivity();
                applicationContext = activity3.getApplicationContext();
                Toast.makeText(applicationContext, "Error, please restart your App", 1).show();
            }
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            SubscriptionManager adConfig = SubscriptionManager.INSTANCE;
            adConfig.setSubscriptionCallback(this);
            // Prices are requested only when no subscription exists; otherwise onMonthPrice and
            // onYearPrice are not triggered from here and the texts keep their layout defaults.
            if (!adConfig.hasSubscription()) {
                adConfig.queryMonthPrice(this);
                adConfig.queryYearPrice(this);
            }
            View inflate = layoutInflater.inflate(R.layout.trial_subscribe_frag, viewGroup, false);
            // These strings are read after the price queries are sent; a price callback that
            // arrived before this point would still see the empty defaults.
            this.policyText = getString(R.string.policy_subscribe_text);
            this.secondText = getString(R.string.second_subscribe_text);
            this.yearButtonText = getString(R.string.year_btn_subscribe_text);
            this.hrefText = (TextView) inflate.findViewById(R.id.href_txt);
            // Wrapping the policy text in a u tag underlines it so it reads as a link; a click on
            // it opens PrivacyPoliceActivity.
            Spanned fromHtml = Html.fromHtml("<u>" + this.policyText + "</u>");
            TextView textView = this.hrefText;
            textView.setText(fromHtml);
            TextView textView2 = this.hrefText;
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Fragment fragment = SubscribeFragment.this;
                    FragmentActivity activity = fragment.getActivity();
                    Intent intent = new Intent(activity.getApplicationContext(), PrivacyPoliceActivity.class);
                    fragment.startActivity(intent);
                }
            });
            return inflate;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Cached views belong to the destroyed hierarchy, so the cache is emptied; otherwise a
            // later view would be served stale views for the same ids.
            clearViewCache();
        }

        /**
         * Maps a view id, as an Integer, to the View found for it; created lazily by
         * findCachedViewById.
         */
        private HashMap viewCache;

        public void clearViewCache() {
            HashMap hashMap = this.viewCache;
            if (hashMap != null) {
                hashMap.clear();
            }
        }

        /**
         * Returns the cached view, or null while the fragment has no view, or else looks the id up
         * in the fragment's view and caches it; a null lookup result is stored too but is looked
         * up again next time.
         */
        public View findCachedViewById(int i) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(i));
            if (view != null) {
                return view;
            }
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            View findViewById = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
    }
}
