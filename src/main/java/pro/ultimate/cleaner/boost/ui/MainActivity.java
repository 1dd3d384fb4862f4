/*
 * Runs the main screen: a tab strip and pager with one page each for boost, battery, cooler and
 * cleaner, plus an ads page when there is no subscription. The icons of the first four tabs show
 * whether AppPrefs reports that action as done recently. onCreate sets the layout, shows ads and a
 * possible review prompt, and builds the tabs through setupTabs, which then picks the starting
 * page from notification extras or an optimizationName extra. It ends by scheduling reminders. Tab
 * positions 0 to 4 are shared by setupTabs, the tab listener, updateTabIcons and onPrice, so they
 * must stay in the same order. Back presses open an exit dialog for the first action not yet done,
 * and the booster case reports through the BooleanCallback registered with setCallback.
 */
package pro.ultimate.cleaner.boost.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;

import pro.ultimate.cleaner.boost.R;
import pro.ultimate.cleaner.boost.c.BooleanCallback;
import pro.ultimate.cleaner.boost.c.StringCallback;
import pro.ultimate.cleaner.boost.d.AppPrefs;
import pro.ultimate.cleaner.boost.d.ReminderScheduler;
import pro.ultimate.cleaner.boost.d.SubscriptionManager;
import pro.ultimate.cleaner.boost.d.TimeHelper;
import pro.ultimate.cleaner.boost.consent.AdManager;
import pro.ultimate.cleaner.boost.ui.battery.NormalModeLoading;
import pro.ultimate.cleaner.boost.ui.cpu.CpuScannerLoading;
import pro.ultimate.cleaner.boost.ui.junk.JunkActivity;

public final class MainActivity extends AppCompatActivity implements StringCallback {
  /**
   * Created lazily by findViewCached; maps a view id to the view found for it, so repeated lookups
   * skip findViewById.
   */
  private HashMap viewCache;
  /**
   * Set from outside through setCallback and never set in this class; read only when the booster
   * action fires, 500 ms after the exit dialog button or after onCreate with the booster extra.
   */
  private BooleanCallback callback;


  /**
   * Clears every notification this app has posted, then moves the pager to a stored page for each
   * of three notification extras. Each match calls setCurrentItem, so if several extras are
   * present the last one checked wins. It is called from setupTabs after the adapter is set,
   * because setCurrentItem needs the pages to exist.
   */
  private void handleNotificationIntent() {
    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
    notificationManager.cancelAll();
    if (this.getIntent().hasExtra("notification_back_screen")) {
      YandexMetrica.reportEvent("enter_with_notification_morning");
      ViewPager pager = (ViewPager) this.findViewCached(R.id.pager);
      pager.setCurrentItem(AppPrefs.INSTANCE.getScreenNumber());
    }

    if (this.getIntent().hasExtra("notification_back_screen2")) {
      YandexMetrica.reportEvent("enter_with_notification_day");
      ViewPager pager = (ViewPager) this.findViewCached(R.id.pager);
      pager.setCurrentItem(AppPrefs.INSTANCE.getScreenNumber2());
    }

    if (this.getIntent().hasExtra("notification_back_screen3")) {
      YandexMetrica.reportEvent("enter_with_notification_evening");
      ViewPager pager = (ViewPager) this.findViewCached(R.id.pager);
      pager.setCurrentItem(AppPrefs.INSTANCE.getScreenNumber3());
    }

  }

  /**
   * Adds tabs in a fixed order: booster 0, battery 1, cooler 2, cleaner 3 and ads 4. Each icon is
   * picked by whether AppPrefs reports that action as done recently. Other methods address tabs by
   * these positions, so the order here must not change.
   */
  private void setupTabs() {
    TabLayout boostLayout = (TabLayout) this.findViewCached(R.id.tab_layout);
    TabLayout.Tab boostTab = ((TabLayout) this.findViewCached(R.id.tab_layout)).newTab();
    boostTab.setIcon(AppPrefs.INSTANCE.isBoostedRecently()
        ? R.drawable.ic_phonebooster_focus_svg : R.drawable.ic_phonebooster_alert_svg);
    boostLayout.addTab(boostTab);

    TabLayout batteryLayout = (TabLayout) this.findViewCached(R.id.tab_layout);
    TabLayout.Tab batteryTab = ((TabLayout) this.findViewCached(R.id.tab_layout)).newTab();
    batteryTab.setIcon(AppPrefs.INSTANCE.isBatteryOptimizedRecently()
        ? R.drawable.ic_batterysaver_focus_svg : R.drawable.ic_battery_alert_svg);
    batteryLayout.addTab(batteryTab);

    TabLayout coolerLayout = (TabLayout) this.findViewCached(R.id.tab_layout);
    TabLayout.Tab coolerTab = ((TabLayout) this.findViewCached(R.id.tab_layout)).newTab();
    coolerTab.setIcon(AppPrefs.INSTANCE.isCooledRecently()
        ? R.drawable.ic_cooler_focus_svg : R.drawable.ic_cooler_alert_svg);
    coolerLayout.addTab(coolerTab);

    TabLayout cleanerLayout = (TabLayout) this.findViewCached(R.id.tab_layout);
    TabLayout.Tab cleanerTab = ((TabLayout) this.findViewCached(R.id.tab_layout)).newTab();
    cleanerTab.setIcon(AppPrefs.INSTANCE.isCleanedRecently()
        ? R.drawable.ic_cleaner_focus_svg : R.drawable.ic_clean_alert_svg);
    cleanerLayout.addTab(cleanerTab);

    // The ads tab is only shown without a subscription
    if (!SubscriptionManager.INSTANCE.hasSubscription()) {
      TabLayout adsLayout = (TabLayout) this.findViewCached(R.id.tab_layout);
      TabLayout.Tab adsTab = ((TabLayout) this.findViewCached(R.id.tab_layout)).newTab();
      adsTab.setIcon(R.drawable.ic_ads_svg);
      adsLayout.addTab(adsTab);
    }

    // The adapter is built from the final tab count, so it gets 5 pages without a subscription and
    // 4 with one.
    TabLayout tabLayout = (TabLayout) this.findViewCached(R.id.tab_layout);
    // 0 is TabLayout's fill gravity, which spreads the tabs across the full width.
    tabLayout.setTabGravity(0);
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    int tabCount = ((TabLayout) this.findViewCached(R.id.tab_layout)).getTabCount();
    TabPagerAdapter adapter = new TabPagerAdapter(fragmentManager, tabCount);
    ViewPager pager = (ViewPager) this.findViewCached(R.id.pager);
    // The offscreen limit of 4 set next keeps up to four pages on each side alive, so all pages
    // (at most five) stay created while switching.
    pager.setAdapter(adapter);
    ((ViewPager) this.findViewCached(R.id.pager)).setOffscreenPageLimit(4);
    // This links the two views both ways: this listener moves the tab indicator when the pager is
    // swiped, and the tab listener below moves the pager when a tab is tapped.
    ViewPager pageChangePager = (ViewPager) this.findViewCached(R.id.pager);
    TabLayout pageChangeLayout = (TabLayout) this.findViewCached(R.id.tab_layout);
    pageChangePager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(pageChangeLayout));
    ((TabLayout) this.findViewCached(R.id.tab_layout)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }

      // Resets the icon of the tab being left. Tabs 0 to 3 get the same done or alert icon that
      // setupTabs picks, so selection never changes them, and only the ads tab switches back to
      // its plain icon.
      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
          TabLayout.Tab target = ((TabLayout) MainActivity.this.findViewCached(R.id.tab_layout)).getTabAt(0);
          target.setIcon(AppPrefs.INSTANCE.isBoostedRecently()
              ? R.drawable.ic_phonebooster_focus_svg : R.drawable.ic_phonebooster_alert_svg);
        }

        if (tab.getPosition() == 1) {
          TabLayout.Tab target = ((TabLayout) MainActivity.this.findViewCached(R.id.tab_layout)).getTabAt(1);
          target.setIcon(AppPrefs.INSTANCE.isBatteryOptimizedRecently()
              ? R.drawable.ic_batterysaver_focus_svg : R.drawable.ic_battery_alert_svg);
        }

        if (tab.getPosition() == 2) {
          TabLayout.Tab target = ((TabLayout) MainActivity.this.findViewCached(R.id.tab_layout)).getTabAt(2);
          target.setIcon(AppPrefs.INSTANCE.isCooledRecently()
              ? R.drawable.ic_cooler_focus_svg : R.drawable.ic_cooler_alert_svg);
        }

        if (tab.getPosition() == 3) {
          TabLayout.Tab target = ((TabLayout) MainActivity.this.findViewCached(R.id.tab_layout)).getTabAt(3);
          target.setIcon(AppPrefs.INSTANCE.isCleanedRecently()
              ? R.drawable.ic_cleaner_focus_svg : R.drawable.ic_clean_alert_svg);
        }

        if (tab.getPosition() == 4) {
          TabLayout.Tab target = ((TabLayout) MainActivity.this.findViewCached(R.id.tab_layout)).getTabAt(4);
          target.setIcon(R.drawable.ic_ads_svg);
        }
      }

      // Moves the pager to the tapped tab and refreshes that tab's icon from the current flags.
      // The ads tab at position 4 is the only one that gets a separate focused icon while
      // selected.
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        ViewPager selectedPager = (ViewPager) MainActivity.this.findViewCached(R.id.pager);
        selectedPager.setCurrentItem(tab.getPosition());
        if (tab.getPosition() == 0) {
          TabLayout.Tab target = ((TabLayout) MainActivity.this.findViewCached(R.id.tab_layout)).getTabAt(0);
          target.setIcon(AppPrefs.INSTANCE.isBoostedRecently()
              ? R.drawable.ic_phonebooster_focus_svg : R.drawable.ic_phonebooster_alert_svg);
        }

        if (tab.getPosition() == 1) {
          TabLayout.Tab target = ((TabLayout) MainActivity.this.findViewCached(R.id.tab_layout)).getTabAt(1);
          target.setIcon(AppPrefs.INSTANCE.isBatteryOptimizedRecently()
              ? R.drawable.ic_batterysaver_focus_svg : R.drawable.ic_battery_alert_svg);
        }

        if (tab.getPosition() == 2) {
          TabLayout.Tab target = ((TabLayout) MainActivity.this.findViewCached(R.id.tab_layout)).getTabAt(2);
          target.setIcon(AppPrefs.INSTANCE.isCooledRecently()
              ? R.drawable.ic_cooler_focus_svg : R.drawable.ic_cooler_alert_svg);
        }

        if (tab.getPosition() == 3) {
          TabLayout.Tab target = ((TabLayout) MainActivity.this.findViewCached(R.id.tab_layout)).getTabAt(3);
          target.setIcon(AppPrefs.INSTANCE.isCleanedRecently()
              ? R.drawable.ic_cleaner_focus_svg : R.drawable.ic_clean_alert_svg);
        }

        if (tab.getPosition() == 4) {
          TabLayout.Tab target = ((TabLayout) MainActivity.this.findViewCached(R.id.tab_layout)).getTabAt(4);
          target.setIcon(R.drawable.ic_ads_focus_svg);
        }
      }
    });
    // This runs after the adapter and listeners exist so notification targets can change the page.
    // The optimizationName extra handled next overrides any page set here.
    this.handleNotificationIntent();
    // A missing extra leaves the page chosen so far. Known names map to pages, for example
    // cpuCooler gives page 2, and an unknown name changes nothing.
    String optimizationName = this.getIntent().getStringExtra("optimizationName");
    if (optimizationName == null) {
      return;
    }

    ViewPager targetPager;
    int page;
    switch (optimizationName) {
    case "batterySaver":
      targetPager = (ViewPager) this.findViewCached(R.id.pager);
      page = 1;
      break;
    case "phoneBooster":
      ViewPager boosterPager = (ViewPager) this.findViewCached(R.id.pager);
      boosterPager.setCurrentItem(0);
      return;
    case "junkCleaner":
      targetPager = (ViewPager) this.findViewCached(R.id.pager);
      page = 3;
      break;
    case "cpuCooler":
      targetPager = (ViewPager) this.findViewCached(R.id.pager);
      page = 2;
      break;
    default:
      return;
    }

    targetPager.setCurrentItem(page);
  }

  /**
   * Opens this app's store page through the market scheme. When no installed app handles that
   * scheme, ActivityNotFoundException is caught and the same page is opened as a web URL instead.
   */
  private void openStoreListing() {
    String packageName = this.getPackageName();
    try {
      this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
    } catch (ActivityNotFoundException e) {
      this.startActivity(new Intent("android.intent.action.VIEW",
          Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
  }

  /**
   * Inflating with the content view as parent, but without attaching, lets the layout resolve its
   * parameters while the dialog owns the view.
   */
  private void showReviewDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
    ViewGroup viewGroup = (ViewGroup) this.findViewById(android.R.id.content);
    View view = LayoutInflater.from(this).inflate(R.layout.review_popup_dialog, viewGroup, false);
    builder.setView(view);
    final AlertDialog dialog = builder.create();
    ((ImageButton) view.findViewById(R.id.review_btn)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View clicked) {
        MainActivity.this.openStoreListing();
        dialog.dismiss();
      }
    });
    ((ImageView) view.findViewById(R.id.close)).setOnClickListener(new DismissPopupListener(dialog));
    dialog.show();
    // The review is marked as started as soon as the dialog is shown, so showReviewPromptIfDue
    // will not offer it again whether the user rates or closes.
    AppPrefs.INSTANCE.setReviewStarted();
  }

  /**
   * type is 0 to 3 from onBackPressed and picks the image, text and action for booster, battery,
   * cooler or cleaner. Any other value keeps the layout's defaults and leaves the option button
   * without a listener. The close text is wired in every case and dismisses the dialog, then
   * finishes the activity.
   */
  @SuppressLint({"SetTextI18n"})
  private void showExitDialog(final int type) {
    AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
    ViewGroup viewGroup = (ViewGroup) this.findViewById(android.R.id.content);
    View exitDialog = LayoutInflater.from(this).inflate(R.layout.exit_popup_dialog, viewGroup, false);
    exitBuilder.setView(exitDialog);
    final AlertDialog dialog = exitBuilder.create();

    Button optionButton;
    switch (type) {
    case 0:
      ((ImageView) exitDialog.findViewById(R.id.exit_image)).setImageResource(R.drawable.ic_booster_exit_svg);
      ((TextView) exitDialog.findViewById(R.id.exit_text)).setText(R.string.charge_booster);
      optionButton = (Button) exitDialog.findViewById(R.id.exit_popup_opt);
      optionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View clicked) {
          dialog.dismiss();
          // The booster action starts no activity. After the dialog closes, the registered
          // callback is told true 500 ms later on this thread's looper, so getCallback must return
          // a non-null callback by then.
          new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
              BooleanCallback booleanCallback = MainActivity.this.getCallback();
              booleanCallback.onResult(true);
            }
          }, 500L);
        }
      });
      break;
    case 1:
      ((ImageView) exitDialog.findViewById(R.id.exit_image)).setImageResource(R.drawable.ic_battery_exit_svg);
      ((TextView) exitDialog.findViewById(R.id.exit_text)).setText(R.string.battery_saver);
      optionButton = (Button) exitDialog.findViewById(R.id.exit_popup_opt);
      optionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View clicked) {
          dialog.dismiss();
          Intent intent = new Intent(MainActivity.this, NormalModeLoading.class);
          MainActivity.this.startActivity(intent);
        }
      });
      break;
    case 2:
      ((ImageView) exitDialog.findViewById(R.id.exit_image)).setImageResource(R.drawable.ic_cpucooler_exit_svg);
      ((TextView) exitDialog.findViewById(R.id.exit_text)).setText(R.string.cpu_cooler);
      optionButton = (Button) exitDialog.findViewById(R.id.exit_popup_opt);
      optionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View clicked) {
          dialog.dismiss();
          Intent intent = new Intent(MainActivity.this, CpuScannerLoading.class);
          MainActivity.this.startActivity(intent);
        }
      });
      break;
    case 3:
      ((ImageView) exitDialog.findViewById(R.id.exit_image)).setImageResource(R.drawable.ic_trash_exit_svg);
      ((TextView) exitDialog.findViewById(R.id.exit_text)).setText(R.string.junk_cleaner);
      optionButton = (Button) exitDialog.findViewById(R.id.exit_popup_opt);
      optionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View clicked) {
          dialog.dismiss();
          Intent intent = new Intent(MainActivity.this, JunkActivity.class);
          MainActivity.this.startActivity(intent);
        }
      });
      break;
    }

    ((TextView) exitDialog.findViewById(R.id.exit_popup_close)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View clicked) {
        // Closing the dialog this way ends the activity instead of returning to it.
        dialog.dismiss();
        MainActivity.this.finish();
      }
    });
    dialog.show();
  }

  /**
   * Resets the icons of tabs 0 to 3 from the current flags and leaves the ads tab alone. onResume
   * calls this so the icons follow flags that changed while another screen, such as an
   * optimization activity started from here, was in front.
   */
  private void updateTabIcons() {
    TabLayout.Tab boostTab = ((TabLayout) this.findViewCached(R.id.tab_layout)).getTabAt(0);
    boostTab.setIcon(AppPrefs.INSTANCE.isBoostedRecently()
        ? R.drawable.ic_phonebooster_focus_svg : R.drawable.ic_phonebooster_alert_svg);

    TabLayout.Tab batteryTab = ((TabLayout) this.findViewCached(R.id.tab_layout)).getTabAt(1);
    batteryTab.setIcon(AppPrefs.INSTANCE.isBatteryOptimizedRecently()
        ? R.drawable.ic_batterysaver_focus_svg : R.drawable.ic_battery_alert_svg);

    TabLayout.Tab coolerTab = ((TabLayout) this.findViewCached(R.id.tab_layout)).getTabAt(2);
    coolerTab.setIcon(AppPrefs.INSTANCE.isCooledRecently()
        ? R.drawable.ic_cooler_focus_svg : R.drawable.ic_cooler_alert_svg);

    TabLayout.Tab cleanerTab = ((TabLayout) this.findViewCached(R.id.tab_layout)).getTabAt(3);
    cleanerTab.setIcon(AppPrefs.INSTANCE.isCleanedRecently()
        ? R.drawable.ic_cleaner_focus_svg : R.drawable.ic_clean_alert_svg);
  }

  /**
   * Returns the view for id, looking it up once and caching it in viewCache. A lookup that returns
   * null is stored as null; because get then returns null again, the next call repeats
   * findViewById rather than keeping the miss. If the content view were set again, cached entries
   * would still point at the old views.
   */
  public View findViewCached(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View cached = (View) this.viewCache.get(id);
    View view;
    if (cached == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    } else {
      view = cached;
    }

    return view;
  }

  // Asks for a review once at least a day has passed, unless it was already asked
  private void showReviewPromptIfDue() {
    // 86400000 ms is 24 × 60 × 60 × 1000, which is one day. For example, an install time
    // 90,000,000 ms before now passes the check, and 80,000,000 ms does not.
    if (TimeHelper.INSTANCE.getCurrentTime() - TimeHelper.INSTANCE.getInstallTime() >= 86400000
        && !AppPrefs.INSTANCE.isReviewStarted()) {
      this.showReviewDialog();
    }
  }

  public final BooleanCallback getCallback() {
    return this.callback;
  }

  /**
   * Checks the four done flags in tab order and shows the exit dialog for the first one still
   * pending. For example, boosted and battery optimized but not cooled gives type 2, the cooler
   * dialog. The normal back handling runs only when all four are done.
   */
  @Override
  public void onBackPressed() {
    int type;
    if (AppPrefs.INSTANCE.isBoostedRecently()) {
      if (AppPrefs.INSTANCE.isBatteryOptimizedRecently()) {
        if (AppPrefs.INSTANCE.isCooledRecently()) {
          if (AppPrefs.INSTANCE.isCleanedRecently()) {
            super.onBackPressed();
            return;
          }

          type = 3;
        } else {
          type = 2;
        }
      } else {
        type = 1;
      }
    } else {
      type = 0;
    }

    this.showExitDialog(type);
  }

  /**
   * StringCallback hook: the flag names a finished action, and its tab gets the done icon right
   * away, using the same positions as setupTabs. For example, battery sets tab 1 to the battery
   * saver focus icon. An unknown flag is ignored.
   */
  @Override
  public void onPrice(String tabFlag) {
    TabLayout.Tab tab;
    int icon;
    switch (tabFlag) {
    case "cooler":
      tab = ((TabLayout) this.findViewCached(R.id.tab_layout)).getTabAt(2);
      icon = R.drawable.ic_cooler_focus_svg;
      break;
    case "battery":
      tab = ((TabLayout) this.findViewCached(R.id.tab_layout)).getTabAt(1);
      icon = R.drawable.ic_batterysaver_focus_svg;
      break;
    case "boost":
      tab = ((TabLayout) this.findViewCached(R.id.tab_layout)).getTabAt(0);
      icon = R.drawable.ic_phonebooster_focus_svg;
      break;
    case "cleaner":
      tab = ((TabLayout) this.findViewCached(R.id.tab_layout)).getTabAt(3);
      icon = R.drawable.ic_cleaner_focus_svg;
      break;
    default:
      return;
    }

    tab.setIcon(icon);
  }

  @Override
  @SuppressLint({"LongLogTag"})
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // After the default handling, the result is passed on to a newly constructed
    // SubscribeFragment.
    new NoAdsActivity.SubscribeFragment().onActivityResult(requestCode, resultCode, data);
    Log.i("FR3", "Fragment: " + null);
  }

  public final void setCallback(BooleanCallback callback) {
    this.callback = callback;
  }

  @Override
  @SuppressLint({"ResourceType"})
  protected void onCreate(Bundle savedInstanceState) {
    // setContentView must come first because every later findViewCached call needs the inflated
    // layout. After that the steps run in this order: analytics, interstitial and banner ads, the
    // review prompt, the optional booster callback, the tabs and pages, then reminder scheduling.
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_main);
    FirebaseAnalytics.getInstance(this);
    AdManager.showInterstitialDefault(AdManager.INSTANCE, null, false, 2, null);
    AdManager adManager = AdManager.INSTANCE;
    FrameLayout adContainer = (FrameLayout) this.findViewCached(R.id.ad_view_container);
    adManager.showBanner(this, adContainer);
    this.showReviewPromptIfDue();
    // With the booster extra, the callback fires 500 ms later, after onCreate has returned, so the
    // callback is read at that time rather than now.
    if (this.getIntent().getBooleanExtra("booster", false)) {
      new Handler().postDelayed(new Runnable() {
        @Override
        public final void run() {
          BooleanCallback booleanCallback = MainActivity.this.getCallback();
          booleanCallback.onResult(true);
        }
      }, 500L);
    }

    this.setupTabs();
    ReminderScheduler.INSTANCE.schedule(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    this.updateTabIcons();
  }
}
