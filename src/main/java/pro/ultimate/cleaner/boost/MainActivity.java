/*
 * Hosts the tabbed main screen. onCreate writes startup flags to preferences, may show a review
 * prompt, loads a banner ad unless a subscription exists, installs CrashHandler and builds the
 * tabs and pager. Each tab icon switches between a focus and an alert drawable by comparing a
 * stored timestamp against a 30-minute window, both when the tabs are built and whenever the
 * selection changes. An AdHelper is created lazily through ensurePresenter, and its ad callbacks
 * come back here. Views are fetched through a per-instance id cache, so lookups must follow
 * setContentView.
 */
package pro.ultimate.cleaner.boost;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import pro.ultimate.cleaner.boost.LanguageFiles.LanguageDialogFragment;
import pro.ultimate.cleaner.boost.LanguageFiles.LanguageResultCodes;
import pro.ultimate.cleaner.boost.Volume.NoAdsFrag;
import pro.ultimate.cleaner.boost.c.StringCallback;
import pro.ultimate.cleaner.boost.d.SubscriptionManager;
import pro.ultimate.cleaner.boost.d.TimeHelper;
import pro.ultimate.cleaner.boost.prefs.PrefsHolder.PrefsManager;
import pro.ultimate.cleaner.boost.ui.TabPagerAdapter;

/**
 * Implements AdHelperListener so ad load and close events arrive in onAdLoaded and onAdClosed, and
 * StringCallback so onPrice can swap a tab icon by feature name.
 */
public final class MainActivity extends AppCompatActivity implements Preference.OnPreferenceClickListener, AdHelper.AdHelperListener, StringCallback
{
    /**
     * Static entry point for tab requests; its constructor is private, so this field holds the
     * only instance created.
     */
    public static final TabNavigator Companion = new TabNavigator();
    /**
     * Static, so every MainActivity instance shares it; selectTab pushes the requested tab id into
     * it.
     */
    private static final MutableLiveData<Integer> tabLiveData = new MutableLiveData<>();

    /**
     * Stays null until ensurePresenter first needs it, from an ad callback or from the subscribe
     * popup's video button via presenterOf.
     */
    private AdHelper presenter;
    /**
     * Raw map from boxed view ids to views, filled on demand by findViewCached; values need
     * casting on the way out.
     */
    private HashMap viewCache;

    /**
     * Static accessor used by the popup's anonymous listener; it goes through ensurePresenter, so
     * the helper exists before it is returned.
     */
    public static final AdHelper presenterOf(MainActivity activity) {
        return activity.ensurePresenter();
    }

    public static final MutableLiveData getTabLiveData() {
        return tabLiveData;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning false reports every preference click as not handled here.
        return false;
    }

    /**
     * Builds a helper from this activity when none exists; otherwise asks the existing helper to
     * reload.
     */
    private void createPresenter() {
        if (presenter == null) {
            presenter = new AdHelper(this, this);
        } else {
            AdHelper adHelper = presenter;
            adHelper.reload();
        }
    }

    /**
     * Creates the helper on the first call, and every later call returns that same instance.
     */
    private AdHelper ensurePresenter() {
        if (presenter == null) {
            createPresenter();
        }
        return presenter;
    }

    /**
     * Checks the cache first and falls back to findViewById, then stores the result. A null result
     * is stored too, but null also reads as a miss, so the next call searches again. Lookups
     * search the current content view, so they only work after setContentView.
     */
    public View findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    @SuppressLint("LongLogTag")
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs both codes for every result, before any branching.
        StringBuilder sb = new StringBuilder();
        sb.append("Request code is ");
        sb.append(requestCode);
        sb.append(", result code is ");
        sb.append(resultCode);
        Log.d("MainActivity.onActivityResult", sb.toString());
        // Request code 1000 together with the restart code from LanguageResultCodes starts a fresh
        // MainActivity and finishes this one, so the new instance rebuilds its UI, tabs and ads.
        if (requestCode == 1000 && resultCode == LanguageResultCodes.Companion.getRestartCode()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        // Every result, whatever its request code, is also handed to a newly created
        // SubscribeFragment.
        NoAdsFrag.SubscribeFragment frag = new NoAdsFrag.SubscribeFragment();
        frag.onActivityResult(requestCode, resultCode, data);
        Log.i("FR3", new StringBuilder().append("Fragment: ").append((Object) null).toString());
    }

    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Sets the booster flag to "1" on every creation.
        PrefsManager.getPrefs().edit().putString("booster", "1").apply();
        // Sets the junk flag once the last clean is at least 900000 ms (15 minutes) old. With no
        // stored cleanAlert, the default 0 makes the difference the whole current epoch time, so
        // the flag is set.
        if (System.currentTimeMillis() - PrefsManager.getPrefs().getLong("cleanAlert", 0L) >= (long) 900000) {
            PrefsManager.getPrefs().edit().putString("junk", "1").apply();
        }
        // Shows the review dialog only when the conditions in showReviewIfDue hold.
        showReviewIfDue();
        // The version guard exists because layoutInDisplayCutoutMode is only present from API 28,
        // and the attributes are null-checked before the mode is written.
        if (Build.VERSION.SDK_INT >= 28) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.layoutInDisplayCutoutMode = 2;
            }
        }
        // Called only to initialise analytics for this context; the returned instance is
        // discarded.
        FirebaseAnalytics.getInstance(this);
        // Without a subscription, a fresh AdRequest is loaded into the banner. Subscribers get the
        // banner hidden with visibility 8 (GONE), so it takes no layout space.
        if (!SubscriptionManager.INSTANCE.hasSubscription()) {
            AdRequest build = new AdRequest.Builder().build();
            AdView adView = (AdView) findViewCached(ViewIds.adView);
            adView.loadAd(build);
        } else {
            AdView adView2 = (AdView) findViewCached(ViewIds.adView);
            adView2.setVisibility(8);
        }
        // Wraps whatever default handler is installed at this moment. Each onCreate, including one
        // after a recreation, therefore adds another CrashHandler that forwards to the one before
        // it.
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(defaultUncaughtExceptionHandler));
        // Tabs are built last, and setupTabs reads the subscription state again to decide whether
        // to add the ads tab.
        setupTabs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose settings item is handled in onOptionsItemSelected.
        this.getMenuInflater().inflate(R.menu.menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets button1 through button5 to "0" on every destroy, including configuration changes
        // that recreate the activity.
        PrefsManager.getPrefs().edit().putString("button1", "0").putString("button2", "0").putString("button3", "0").putString("button4", "0").putString("button5", "0").apply();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item opens the language dialog through the framework fragment manager, not
        // the support one. Every item, settings included, still reaches the superclass call.
        switch (item.getItemId())
        {
            case R.id.settings:
                LanguageDialogFragment newFragment = new LanguageDialogFragment();
                newFragment.show(getFragmentManager(), "LanguagesDialogFragment");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAdLoaded() {
        // Shows the ad only when loadAd returns true; both calls go through ensurePresenter and
        // get the same helper.
        AdHelper adHelper = ensurePresenter();
        if (adHelper.loadAd()) {
            AdHelper adHelper2 = ensurePresenter();
            adHelper2.showAd();
        }
    }

    @Override
    public void onAdClosed() {
        AdHelper adHelper = ensurePresenter();
        // After an ad closes, another load starts and its boolean result is ignored.
        adHelper.loadAd();
    }

    public final void openStorePage() {
        // The app's own package name selects its store listing, tried first as a market: URI for
        // an installed store app.
        String packageName = getPackageName();
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app installed: fall back to the browser
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startActivity(intent2);
        }
    }

    @Override
    public void onPrice(String tabFlag) {
        TabLayout.Tab tab;
        switch (tabFlag) {
            case "boost":
                tab = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(0);
                tab.setIcon(R.drawable.phonebooster_focus);
                return;
            case "battery":
                tab = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(1);
                tab.setIcon(R.drawable.batterysaver_focus);
                return;
            case "cooler":
                tab = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(2);
                tab.setIcon(R.drawable.cooler_focus);
                break;
            case "cleaner":
                tab = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(3);
                tab.setIcon(R.drawable.cleaner_focus);
                return;
            default:
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The popup needs all of these: no subscription, firstStart still false, no popup extra on
        // the launching intent, and a nonzero counter divisible by 5. For example, counter 10
        // passes (10 % 5 == 0), while 7 and 0 do not.
        if (!SubscriptionManager.INSTANCE.hasSubscription() && !PrefsManager.getPrefs().getBoolean("firstStart", false) && !getIntent().getBooleanExtra("popup", false) && PrefsManager.getPrefs().getInt("counter", 0) != 0 && PrefsManager.getPrefs().getInt("counter", 0) % 5 == 0) {
            showSubscribePopup();
        }
    }

    /**
     * Tabs are added in a fixed order: boost, battery, cooler, cleaner, then ads for non-premium
     * users. The positions 0–4 used in onPrice and the tab listener depend on this order.
     */
    public final void setupTabs() {
        // Each tab shows its alert icon when its last run is older than 30 minutes
        TabLayout tab_layout = (TabLayout)findViewCached(ViewIds.tab_layout);
        // The boost tab has no zero check: a missing boostAlert reads as 0, so the difference far
        // exceeds 1800000 ms and the alert icon is chosen.
        TabLayout.Tab tabAt = ((TabLayout)findViewCached(ViewIds.tab_layout)).newTab();
        tabAt.setIcon(System.currentTimeMillis() - PrefsManager.getPrefs().getLong("boostAlert", 0L) > 1800000 ? R.drawable.boost_alert_img : R.drawable.phonebooster_focus);
        tab_layout.addTab(tabAt);
        // The focus icon needs a stored time under 1800000 ms old that is not 0. A missing key
        // gives 0, whose string form is "0", so the alert icon is used. For example, a run 600000
        // ms ago gets batterysaver_focus.
        if (System.currentTimeMillis() - PrefsManager.getPrefs().getLong("batteryAlert", 0L) < 1800000 && !String.valueOf(PrefsManager.getPrefs().getLong("batteryAlert", 0L)).equals("0")) {
            tab_layout = (TabLayout)findViewCached(ViewIds.tab_layout);
            tabAt = ((TabLayout)findViewCached(ViewIds.tab_layout)).newTab();
            tabAt.setIcon(R.drawable.batterysaver_focus);
            tab_layout.addTab(tabAt);
        } else {
            tab_layout = (TabLayout)findViewCached(ViewIds.tab_layout);
            tabAt = ((TabLayout)findViewCached(ViewIds.tab_layout)).newTab();
            tabAt.setIcon(R.drawable.battery_alert_img);
            tab_layout.addTab(tabAt);
        }
        // Same rule as the battery tab, read from coolerAlert; the cleaner tab below uses
        // cleanAlert in the same way.
        if (System.currentTimeMillis() - PrefsManager.getPrefs().getLong("coolerAlert", 0L) < 1800000 && !String.valueOf(PrefsManager.getPrefs().getLong("coolerAlert", 0L)).equals("0")) {
            tab_layout = (TabLayout)findViewCached(ViewIds.tab_layout);
            tabAt = ((TabLayout)findViewCached(ViewIds.tab_layout)).newTab();
            tabAt.setIcon(R.drawable.cooler_focus);
            tab_layout.addTab(tabAt);
        } else {
            tab_layout = (TabLayout)findViewCached(ViewIds.tab_layout);
            tabAt = ((TabLayout)findViewCached(ViewIds.tab_layout)).newTab();
            tabAt.setIcon(R.drawable.cooler_alert_img);
            tab_layout.addTab(tabAt);
        }
        if (System.currentTimeMillis() - PrefsManager.getPrefs().getLong("cleanAlert", 0L) < 1800000 && !String.valueOf(PrefsManager.getPrefs().getLong("cleanAlert", 0L)).equals("0")) {
            tab_layout = (TabLayout)findViewCached(ViewIds.tab_layout);
            tabAt = ((TabLayout)findViewCached(ViewIds.tab_layout)).newTab();
            tabAt.setIcon(R.drawable.cleaner_focus);
            tab_layout.addTab(tabAt);
        } else {
            tab_layout = (TabLayout)findViewCached(ViewIds.tab_layout);
            tabAt = ((TabLayout)findViewCached(ViewIds.tab_layout)).newTab();
            tabAt.setIcon(R.drawable.cleaner_alert_img);
            tab_layout.addTab(tabAt);
        }
        // The fifth tab is added only without a subscription, so the tab count, and with it the
        // adapter's page count, is 4 or 5.
        if (!SubscriptionManager.INSTANCE.hasSubscription()) {
            tab_layout = (TabLayout)findViewCached(ViewIds.tab_layout);
            tabAt = ((TabLayout)findViewCached(ViewIds.tab_layout)).newTab();
            tabAt.setIcon(R.drawable.ads);
            tab_layout.addTab(tabAt);
        }
        tab_layout = (TabLayout)findViewCached(ViewIds.tab_layout);
        tab_layout.setTabGravity(0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        tab_layout = (TabLayout)findViewCached(ViewIds.tab_layout);
        int tabCount = tab_layout.getTabCount();
        // The adapter is sized from the tabs already added, so this must follow every addTab call
        // above.
        TabPagerAdapter adapter = new TabPagerAdapter(fragmentManager, tabCount);
        ViewPager pager = (ViewPager)findViewCached(ViewIds.pager);
        pager.setAdapter(adapter);
        pager = (ViewPager)findViewCached(ViewIds.pager);
        // A limit of 4 keeps every other page alive beside the current one, so all of the up to
        // five pages stay loaded.
        pager.setOffscreenPageLimit(4);
        pager = (ViewPager)findViewCached(ViewIds.pager);
        tab_layout = (TabLayout)findViewCached(ViewIds.tab_layout);
        // This listener moves the tab selection when pages are swiped, and the listener below
        // moves the pager when tabs are tapped; together they keep the two in step.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_layout));
        ((TabLayout)findViewCached(ViewIds.tab_layout)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            // Restores a deselected tab by the same 30-minute rule, here with <= and no zero
            // check. A missing timestamp still yields the alert icon, because its difference is
            // far above 1800000 ms. Position 4 returns to the plain ads icon.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    TabLayout.Tab tabAt;
                    if (System.currentTimeMillis() - PrefsManager.getPrefs().getLong("boostAlert", 0L) <= 1800000) {
                        tabAt = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(0);
                        tabAt.setIcon(R.drawable.phonebooster_focus);
                    } else {
                        tabAt = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(0);
                        tabAt.setIcon(R.drawable.boost_alert_img);
                    }
                }

                if (tab.getPosition() == 1) {
                    TabLayout.Tab tabAt;
                    if (System.currentTimeMillis() - PrefsManager.getPrefs().getLong("batteryAlert", 0L) <= 1800000) {
                        tabAt = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(1);
                        tabAt.setIcon(R.drawable.batterysaver_focus);
                    } else {
                        tabAt = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(1);
                        tabAt.setIcon(R.drawable.battery_alert_img);
                    }
                }

                if (tab.getPosition() == 2) {
                    TabLayout.Tab tabAt;
                    if (System.currentTimeMillis() - PrefsManager.getPrefs().getLong("coolerAlert", 0L) <= 1800000) {
                        tabAt = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(2);
                        tabAt.setIcon(R.drawable.cooler_focus);
                    } else {
                        tabAt = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(2);
                        tabAt.setIcon(R.drawable.cooler_alert_img);
                    }
                }

                if (tab.getPosition() == 3) {
                    TabLayout.Tab tabAt;
                    if (System.currentTimeMillis() - PrefsManager.getPrefs().getLong("cleanAlert", 0L) <= 1800000) {
                        tabAt = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(3);
                        tabAt.setIcon(R.drawable.cleaner_focus);
                    } else {
                        tabAt = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(3);
                        tabAt.setIcon(R.drawable.cleaner_alert_img);
                    }
                }

                if (tab.getPosition() == 4) {
                    TabLayout.Tab tabAt = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(4);
                    tabAt.setIcon(R.drawable.ads);
                }
            }

            // Moves the pager first, then refreshes the chosen tab's icon. For every position,
            // when any fragment is present in R.id.frame, the latest back-stack entry is popped.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ViewPager pager = (ViewPager)findViewCached(ViewIds.pager);
                pager.setCurrentItem(tab.getPosition());
                TabLayout.Tab focusTab;
                if (tab.getPosition() == 0) {
                    if (System.currentTimeMillis() - PrefsManager.getPrefs().getLong("boostAlert", 0L) <= 1800000) {
                        focusTab = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(0);
                        focusTab.setIcon(R.drawable.phonebooster_focus);
                    } else {
                        focusTab = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(0);
                        focusTab.setIcon(R.drawable.boost_alert_img);
                    }

                    if (getSupportFragmentManager().findFragmentById(R.id.frame) != null) {
                        getSupportFragmentManager().popBackStack();
                    }
                }

                if (tab.getPosition() == 1) {
                    if (System.currentTimeMillis() - PrefsManager.getPrefs().getLong("batteryAlert", 0L) <= 1800000) {
                        focusTab = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(1);
                        focusTab.setIcon(R.drawable.batterysaver_focus);
                    } else {
                        focusTab = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(1);
                        focusTab.setIcon(R.drawable.battery_alert_img);
                    }

                    if (getSupportFragmentManager().findFragmentById(R.id.frame) != null) {
                        getSupportFragmentManager().popBackStack();
                    }
                }

                if (tab.getPosition() == 2) {
                    if (System.currentTimeMillis() - PrefsManager.getPrefs().getLong("coolerAlert", 0L) <= 1800000) {
                        focusTab = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(2);
                        focusTab.setIcon(R.drawable.cooler_focus);
                    } else {
                        focusTab = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(2);
                        focusTab.setIcon(R.drawable.cooler_alert_img);
                    }

                    if (getSupportFragmentManager().findFragmentById(R.id.frame) != null) {
                        getSupportFragmentManager().popBackStack();
                    }
                }

                if (tab.getPosition() == 3) {
                    if (System.currentTimeMillis() - PrefsManager.getPrefs().getLong("cleanAlert", 0L) <= 1800000) {
                        focusTab = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(3);
                        focusTab.setIcon(R.drawable.cleaner_focus);
                    } else {
                        focusTab = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(3);
                        focusTab.setIcon(R.drawable.cleaner_alert_img);
                    }

                    if (getSupportFragmentManager().findFragmentById(R.id.frame) != null) {
                        getSupportFragmentManager().popBackStack();
                    }
                }

                if (tab.getPosition() == 4) {
                    if (getSupportFragmentManager().findFragmentById(R.id.frame) != null) {
                        getSupportFragmentManager().popBackStack();
                    }

                    // The ads tab has no alert state, so selecting it always shows ads_focus,
                    // which onTabUnselected swaps back to ads.
                    focusTab = ((TabLayout)findViewCached(ViewIds.tab_layout)).getTabAt(4);
                    focusTab.setIcon(R.drawable.ads_focus);
                }
            }
        });
        // A launch carrying fromService jumps to page 3, which is the cleaner page in setupTabs
        // order.
        if (this.getIntent().getBooleanExtra("fromService", false)) {
            pager = (ViewPager)findViewCached(ViewIds.pager);
            pager.setCurrentItem(3);
        }

        // Runs after the fromService jump and selects the page in the frag extra, 0 when the extra
        // is absent, so this call decides the final page.
        pager = (ViewPager)findViewCached(ViewIds.pager);
        pager.setCurrentItem(this.getIntent().getIntExtra("frag", 0));
    }

    public final void showReviewDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        // The content view is passed only so the inflated layout gets layout params; attachToRoot
        // is false and the builder takes the view.
        ViewGroup viewGroup = (ViewGroup)this.findViewById(R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.review_popup_dialog, viewGroup, false);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        ((ImageButton)dialogView.findViewById(ViewIds.review_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The review button opens the store listing and then dismisses the dialog.
                openStorePage();
                dialog.dismiss();
            }
        });
        ((ImageView)dialogView.findViewById(ViewIds.close)).setOnClickListener(new DismissReviewListener(dialog));
        dialog.show();
        // Storing reviewStart right after showing makes showReviewIfDue skip the dialog for as
        // long as the flag stays true.
        PrefsManager.getPrefs().edit().putBoolean("reviewStart", true).apply();
    }

    public final void showReviewIfDue() {
        // The review is due once at least 86400000 ms (24 hours) have passed since TimeHelper's
        // install time and reviewStart is still false. For example, 30 hours after install with no
        // earlier dialog, the dialog shows.
        if (TimeHelper.INSTANCE.getCurrentTime() - TimeHelper.INSTANCE.getInstallTime() >= 86400000 && !PrefsManager.getPrefs().getBoolean("reviewStart", false)) {
            showReviewDialog();
        }
    }

    public final void showSubscribePopup() {
        // Inflated with no parent, so the root layout params from the XML are not applied.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.popup_subscibe_dialog, (ViewGroup)null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // show() creates and displays the dialog in one step, so the listeners below are attached
        // to a dialog that is already visible.
        AlertDialog dialog = builder.show();

        ((Button)dialogView.findViewById(ViewIds.dialogTrialBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The trial button opens SubscribeActivity and then closes the popup.
                Intent intent = new Intent(MainActivity.this, SubscribeActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        ((Button)dialogView.findViewById(ViewIds.dialogVideoBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Checks the subscription again at click time. Without one, the ad is shown
                // through presenterOf, which creates the helper if needed, and the popup is
                // dismissed either way.
                if (!SubscriptionManager.INSTANCE.hasSubscription()) {
                    AdHelper presenter = MainActivity.presenterOf(MainActivity.this);
                    presenter.showAd();
                }
                dialog.dismiss();
            }
        });
        ((ImageView)dialogView.findViewById(ViewIds.close)).setOnClickListener(new DismissDialogListener(dialog));
        // Setting firstStart here makes the onRestart condition fail afterwards, for as long as
        // the flag stays true.
        PrefsManager.getPrefs().edit().putBoolean("firstStart", true).apply();
    }

    public static final class TabNavigator {
        private TabNavigator() {
        }

        /**
         * postValue may be called from any thread, and observers receive the value on the main
         * thread. If several values are posted before that thread runs, only the last one is
         * delivered.
         */
        public final void selectTab(int tabId) {
            getTabLiveData().postValue(tabId);
        }
    }
}
