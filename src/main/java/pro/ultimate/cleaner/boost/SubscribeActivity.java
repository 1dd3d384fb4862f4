/*
 * Runs the subscription paywall. In onCreate, non-subscribers get month and year price queries,
 * and the activity registers as SubscriptionManager's callback before wiring up the policy link,
 * the close icon and the two purchase buttons. The price callbacks put each price into text read
 * from string resources. Each purchase button starts the purchase flow with "month_sub" or
 * "year_sub". A successful check restarts into MainActivity and ends the process; a failed one
 * shows a toast.
 */
package pro.ultimate.cleaner.boost;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

import pro.ultimate.cleaner.boost.c.PriceCallback;
import pro.ultimate.cleaner.boost.d.SubscriptionManager;

public final class SubscribeActivity extends androidx.appcompat.app.AppCompatActivity implements SubscriptionManager.SubscriptionCallback, PriceCallback {
    /**
     * The three text fields start empty and are filled from string resources in onCreate, after
     * the price queries have been sent.
     */
    private String policyText = "";
    /**
     * Template whose price slot sits between two '#' marks; onMonthPrice replaces everything from
     * the first '#' to the second.
     */
    private String secondText = "";
    private String yearText = "";
    /**
     * Found with plain findViewById rather than the cache, and null-checked before use.
     */
    private TextView hrefText;
    private HashMap viewCache;

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * On success, starts MainActivity, finishes this activity and then calls Runtime.exit(0),
     * which ends the process. On failure, only an "Error" toast is shown.
     */
    @Override
    public void onSubscriptionChecked(boolean success) {
        if (success) {
            Log.i("LogSub", "restart");
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(268435456);
            this.startActivity(intent);
            this.finish();
            Runtime.getRuntime().exit(0);
        } else {
            Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Left empty so the back button cannot dismiss the paywall; the close icon is the way out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_subscribe);
        // Prices are fetched only for non-subscribers, but the callback is registered either way
        // so purchase results still arrive.
        if (!SubscriptionManager.INSTANCE.hasSubscription()) {
            SubscriptionManager.INSTANCE.queryMonthPrice(this);
            SubscriptionManager.INSTANCE.queryYearPrice(this);
        }

        SubscriptionManager.INSTANCE.setSubscriptionCallback(this);
        String text = this.getString(R.string.policy_subscribe_text);
        Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.policy_subscribe_text)");
        this.policyText = text;
        text = this.getString(R.string.second_subscribe_text);
        Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.second_subscribe_text)");
        this.secondText = text;
        text = this.getString(R.string.year_btn_subscribe_text);
        Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.year_btn_subscribe_text)");
        this.yearText = text;
        this.hrefText = (TextView)this.findViewById(R.id.href_txt);
        // The policy text is wrapped in <u> so Html.fromHtml shows it underlined, like a link.
        Spanned txt = Html.fromHtml("<u>" + this.policyText + "</u>");
        TextView href = this.hrefText;
        if (href == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            href.setText(txt);
            href = this.hrefText;
            if (href == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                href.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Intent intent = new Intent(SubscribeActivity.this, PrivacyPoliceActivity.class);
                        SubscribeActivity.this.startActivity(intent);
                    }
                });
                // The close icon opens MainActivity without finishing this activity.
                ImageView closeView = (ImageView)this.findCachedView(ViewIds.close);
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Intent intent1 = new Intent(SubscribeActivity.this, MainActivity.class);
                        SubscribeActivity.this.startActivity(intent1);
                    }
                });

                // The purchase buttons pass only a product id string; results come back through
                // onSubscriptionChecked.
                Button subscribeButton = (Button)this.findCachedView(ViewIds.monthSubscribeBtn);
                subscribeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        SubscriptionManager.INSTANCE.launchPurchaseFlow(SubscribeActivity.this, "month_sub");
                    }
                });

                subscribeButton = (Button)this.findCachedView(ViewIds.yearSubscribeBtn);
                subscribeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        SubscriptionManager.INSTANCE.launchPurchaseFlow(SubscribeActivity.this, "year_sub");
                    }
                });

            }
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onMonthPrice(String price) {
        Intrinsics.checkNotNullParameter(price, "price");
        TextView textView = (TextView)this.findCachedView(ViewIds.textView);
        Intrinsics.checkNotNullExpressionValue(textView, "textView");
        textView.setText(StringsKt.substringBefore(this.secondText, "#", this.secondText) + price + StringsKt.substringAfter(StringsKt.substringAfter(this.secondText, "#", this.secondText), "#", StringsKt.substringAfter(this.secondText, "#", this.secondText)));
        Log.i("ArtLogSub", StringsKt.substringBefore(this.secondText, "#", this.secondText) + price + StringsKt.substringAfter(StringsKt.substringAfter(this.secondText, "#", this.secondText), "#", StringsKt.substringAfter(this.secondText, "#", this.secondText)));
        Log.i("ArtLogSub", price + " Month");
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onYearPrice(String price) {
        Intrinsics.checkNotNullParameter(price, "price");
        Button yearButton = (Button)this.findCachedView(ViewIds.yearSubscribeBtn);
        Intrinsics.checkNotNullExpressionValue(yearButton, "yearSubscribeBtn");
        yearButton.setText(this.yearText + " " + price);
        Log.i("ArtLogSub", price + " Year");
    }
}
