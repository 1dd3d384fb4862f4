/*
 * Shows the subscription screen. The activity only hosts a fragment that registers itself with
 * SubscriptionManager, fills in prices as they arrive, and starts the month or year purchase flow
 * from its buttons. The fragment reads its text templates in onCreateView just before it queries
 * prices, wires its buttons in onActivityCreated, and reacts to the result of the subscription
 * check.
 */
package pro.ultimate.cleaner.boost.ui;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

import pro.ultimate.cleaner.boost.R;
import pro.ultimate.cleaner.boost.ResourceIds;
import pro.ultimate.cleaner.boost.c.PriceCallback;
import pro.ultimate.cleaner.boost.d.SubscriptionManager;
import pro.ultimate.cleaner.boost.d.SubscriptionManager.SubscriptionCallback;

public final class NoAdsActivity extends androidx.appcompat.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fragment);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment, new NoAdsActivity.SubscribeFragment());
            transaction.commit();
        }

    }

    /**
     * Acts as both the SubscriptionManager callback and the price callback, so the manager calls
     * back into this same instance.
     */
    public static final class SubscribeFragment extends Fragment implements SubscriptionCallback, PriceCallback {
        /**
         * Observed against the view lifecycle. Each value enables or disables the month button,
         * and values are delivered only while that lifecycle is at least started.
         */
        private final MutableLiveData<Boolean> monthEnabledState = new MutableLiveData<>();
        private TextView priceTextView;
        private TextView policyTextView;
        private Button yearButton;
        private String policyText = "";
        private String priceTemplate = "";
        private String yearButtonText = "";
        /**
         * Maps view ids to views for findCachedView. It is created on the first lookup and emptied
         * in onDestroyView.
         */
        private HashMap viewCache;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            Intrinsics.checkNotNullParameter(inflater, "inflater");
            // Registered before the price queries and before any purchase flow starts, so
            // subscription results reach this fragment. It is set again on every view creation.
            SubscriptionManager.INSTANCE.setSubscriptionCallback(this);
            View view = inflater.inflate(R.layout.trial_subscribe_frag, container, false);
            this.priceTextView = (TextView) view.findViewById(R.id.middle_txt);
            this.yearButton = (Button) view.findViewById(R.id.yearSubscribeBtn);
            this.policyTextView = (TextView) view.findViewById(R.id.href_txt);
            String text = this.getString(R.string.policy_subscribe_text);
            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.policy_subscribe_text)");
            this.policyText = text;
            text = this.getString(R.string.second_subscribe_text);
            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.second_subscribe_text)");
            this.priceTemplate = text;
            text = this.getString(R.string.year_btn_subscribe_text);
            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.year_btn_subscribe_text)");
            this.yearButtonText = text;
            // With a subscription no price is queried, so the price text and the year button keep
            // the layout's own text.
            if (!SubscriptionManager.INSTANCE.hasSubscription()) {
                SubscriptionManager.INSTANCE.queryYearPrice(this);
                SubscriptionManager.INSTANCE.queryMonthPrice(this);
            }

            // Underlining is done by wrapping the string in u tags and parsing it as HTML, so any
            // markup inside the policy string resource is parsed as well.
            Spanned underlinedPolicy = Html.fromHtml("<u>" + this.policyText + "</u>");
            TextView policyView = this.policyTextView;
            if (policyView == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            policyView.setText(underlinedPolicy);
            policyView = this.policyTextView;
            if (policyView == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            policyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // requireContext throws if the fragment is no longer attached when the link is
                    // clicked.
                    Intent intent = new Intent(SubscribeFragment.this.requireContext(), PrivacyPoliceActivity.class);
                    SubscribeFragment.this.startActivity(intent);
                }
            });
            return view;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Bound to the view lifecycle owner, so the observer is removed together with the view
            // and a recreated view does not collect duplicates.
            this.monthEnabledState.observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean it) {
                    // The view exists whenever this observer runs, so the lookup finds the button.
                    // A null here would fail the check below.
                    Button monthButton = (Button) SubscribeFragment.this.findCachedView(ResourceIds.monthSubscribeBtn);
                    Intrinsics.checkNotNullExpressionValue(monthButton, "monthSubscribeBtn");
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    boolean enabled = it;
                    monthButton.setEnabled(enabled);
                }
            });
            ((Button) this.findCachedView(ResourceIds.monthSubscribeBtn)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    SubscriptionManager subscriptionManager = SubscriptionManager.INSTANCE;
                    FragmentActivity activity = SubscribeFragment.this.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    // month_sub and year_sub are the product ids passed to the purchase flow.
                    subscriptionManager.launchPurchaseFlow(activity, "month_sub");
                }
            });
            Button yearBtn = this.yearButton;
            if (yearBtn == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            yearBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    SubscriptionManager subscriptionManager = SubscriptionManager.INSTANCE;
                    FragmentActivity activity = SubscribeFragment.this.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    subscriptionManager.launchPurchaseFlow(activity, "year_sub");
                }
            });
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only logs the codes; nothing here acts on the result.
            Log.i("onActivityResult", "Request CODE: " + requestCode);
            Log.i("onActivityResult", "Result Code: " + resultCode);
        }

        // With an active subscription the app restarts so ads are no longer shown.
        @Override
        public void onSubscriptionChecked(boolean hasSubscription) {
            if (hasSubscription) {
                // startActivity comes before finish() and exit(0); nothing after this branch runs.
                Context appContext = this.requireActivity().getApplicationContext();
                Intent intent = new Intent(appContext, MainActivity.class);
                intent.addFlags(268435456);
                this.startActivity(intent);
                this.requireActivity().finish();
                Runtime.getRuntime().exit(0);
            } else {
                Context appContext = this.requireActivity().getApplicationContext();
                // Every false result, whatever its cause, gets this same toast and leaves the
                // screen open.
                Toast.makeText(appContext, "Error, please restart your App", Toast.LENGTH_LONG).show();
            }

        }

        // The template holds the price between two '#' marks.
        @Override
        @SuppressLint({"SetTextI18n"})
        public void onMonthPrice(String price) {
            Intrinsics.checkNotNullParameter(price, "price");
            // priceTemplate must be read in onCreateView first, or the text is built from "".
            TextView priceView = this.priceTextView;
            if (priceView == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // Splices the price between the first two '#' marks. The template "Only #X# a month"
            // with price "$2" gives "Only " + "$2" + " a month". With a single mark, "A#B" gives
            // "A" + price + "B". With no mark, each lookup falls back to the whole template,
            // giving template + price + template.
            priceView.setText(StringsKt.substringBefore(this.priceTemplate, "#", this.priceTemplate) + price + StringsKt.substringAfter(StringsKt.substringAfter(this.priceTemplate, "#", this.priceTemplate), "#", StringsKt.substringAfter(this.priceTemplate, "#", this.priceTemplate)));
        }

        @Override
        @SuppressLint({"SetTextI18n"})
        public void onYearPrice(String price) {
            Intrinsics.checkNotNullParameter(price, "price");
            Button yearBtn = this.yearButton;
            if (yearBtn == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // With yearButtonText "Year" and price "9.99", the button reads "Year 9.99".
            yearBtn.setText(this.yearButtonText + " " + price);
        }

        public void clearViewCache() {
            HashMap cache = this.viewCache;
            if (cache != null) {
                cache.clear();
            }

        }

        /**
         * Lookups are cached by id. Without a view it returns null and caches nothing. An id
         * that is not found is stored as null, so it is looked up again on every call.
         */
        public View findCachedView(int viewId) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }

            // Keys are boxed Integer ids, and a cached null counts as a miss.
            View view = (View) this.viewCache.get(viewId);
            if (view == null) {
                View root = this.getView();
                if (root == null) {
                    return null;
                }

                view = root.findViewById(viewId);
                this.viewCache.put(viewId, view);
            }

            return view;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Emptied together with the view, since cached views belong to the destroyed
            // hierarchy. Without this, a recreated view would get stale buttons from
            // findCachedView.
            this.clearViewCache();
        }
    }
}
