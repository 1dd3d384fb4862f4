/*
 * Runs a timed CPU-cooling screen. On creation it stops background processes of non-system apps
 * other than itself, animates a circular gauge from 0 to 100 percent, and removes list entries on
 * a series of main-thread timers. The list is backed by the shared CPUCooler.apps list, so each
 * removal changes that list as well as the view. When the gauge animation ends, subscribers get
 * RESULT_OK after one second. Other users go through AdHelper, whose onAdLoaded and onAdClosed
 * callbacks lead to showing the ad and finishing.
 */
package pro.ultimate.cleaner.boost.BoostScannerJunk

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator as InterpolatedItemAnimator

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.hookedonplay.decoviewlib.DecoView
import com.hookedonplay.decoviewlib.charts.SeriesItem
import com.hookedonplay.decoviewlib.events.DecoEvent

import pro.ultimate.cleaner.boost.AdHelper
import pro.ultimate.cleaner.boost.R
import pro.ultimate.cleaner.boost.d.SubscriptionManager
import pro.ultimate.cleaner.boost.prefs.PrefsHolder
import pro.ultimate.cleaner.boost.ui.cpu.AppListAdapter as CpuAppAdapter
import pro.ultimate.cleaner.boost.ui.cpu.CPUCoolerFragment as CPUCooler

class CpuScannerLoading : Activity(), AdHelper.AdHelperListener {

    /**
     * Null until the first getPresenter or createPresenter call; every ad call in this class goes
     * through getPresenter.
     */
    private var presenter: AdHelper? = null
    lateinit var adapter: CpuAppAdapter

    /**
     * The first call builds AdHelper with this activity as both context and listener; any later
     * call asks the existing instance to reload instead of creating a second one.
     */
    private fun createPresenter() {
        if (presenter == null)
            presenter = AdHelper(this, this)
        else
            presenter?.reload()
    }

    /**
     * Lazy accessor: when the field is null, createPresenter has just assigned it before the !! is
     * reached.
     */
    private fun getPresenter(): AdHelper {
        if (presenter == null)
            createPresenter()
        return presenter!!
    }

    /**
     * Only the position reaches the adapter; any exception from notifyItemChanged is swallowed so a
     * timer callback cannot end the activity.
     */
    fun updateAdapterItem(text: String, position: Int) {
        try {
            adapter.notifyItemChanged(position)
        } catch (e: Exception) {
        }
    }

    fun killBackgroundApps() {

        val packageManager = applicationContext.packageManager
        val applicationList = packageManager.getInstalledApplications(0)

        val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        val myPackage = applicationContext.applicationContext.packageName

        for (packageInfo in applicationList) {
            // Keeps only apps whose flags lack the FLAG_SYSTEM bit, whatever other bits are set,
            // and excludes this app's own package so the cleaner does not stop itself.
            if ((packageInfo.flags and ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM && packageInfo.packageName != myPackage) {
                activityManager.killBackgroundProcesses(packageInfo.packageName)
            }
        }
    }

    /**
     * Notifies the adapter first, then removes from the shared CPUCooler.apps list; an
     * out-of-range position makes removeAt throw, which is caught and ignored.
     */
    fun removeCooledItem(position: Int) {

        adapter.notifyItemRemoved(position)

        try {

            CPUCooler.apps.removeAt(position)
        } catch (e: Exception) {
        }

    }

    fun onItemRemoved(position: Int) {}

    /**
     * Finishes with RESULT_OK one second later, whether the ad was shown or could not be loaded.
     */
    override fun onAdClosed() {
        Handler().postDelayed({
            setResult(Activity.RESULT_OK, intent)
            finish()
        }, 1000)
    }

    /**
     * Called back by AdHelper; the ad is shown only if isLoaded reports true, otherwise nothing
     * happens here.
     */
    override fun onAdLoaded() {
        if (getPresenter().isLoaded()) {
            getPresenter().showAd();

        }
    }

    /**
     * Empty override: Back does nothing, so the screen ends only through the finish calls in the
     * timers.
     */
    override fun onBackPressed() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cpu_scanner)

        // From API 28 (P) on, the window content is kept out of the display cutout area.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            val attributes = window.attributes
            if (attributes != null) {
                attributes.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
            }
        }


        // Only non-subscribers load the banner in adView; the subscriber branch is empty.
        if (SubscriptionManager.INSTANCE.hasSubscription()) {
        } else {

            val adRequest = AdRequest.Builder().build()
            val mAdView2 = findViewById<AdView>(R.id.adView)
            mAdView2.loadAd(adRequest)
        }

        val listViewItems = ArrayList<Any>()

        var cpuMultiArc = findViewById<DecoView>(R.id.dynamicArcCpu)

        // Background ring: range 0 to 100, starting full at 100 but invisible until the EVENT_SHOW
        // event below reveals it.
        var cpuBackSeriesItem: SeriesItem = SeriesItem.Builder(Color.parseColor("#FFF6F3"))
                .setRange(0f, 100f, 100f)
                .setInitialVisibility(false)
                .setLineWidth(15f)
                .build();



        cpuMultiArc.addSeries(cpuBackSeriesItem);


        // Foreground ring starts at 0 and is later moved to 100 by the event that targets its
        // index.
        var cpuSeriesItem: SeriesItem = SeriesItem.Builder(Color.parseColor("#68AAE4"))
                .setRange(0f, 100f, 0f)
                .setLineWidth(15f)
                .build();

        // addSeries returns the index of this series; the move event uses it so that it drives the
        // foreground ring and not the background one.
        val cpuFirefoxSeriesIndex = findViewById<DecoView>(R.id.dynamicArcCpu).addSeries(cpuSeriesItem)

        cpuSeriesItem.addArcSeriesItemListener(object : SeriesItem.SeriesItemListener {
            override fun onSeriesItemDisplayProgress(percentComplete: Float) {
            }

            // The text follows the animated value truncated toward zero, e.g. a position of 42.7
            // shows "42%".
            override fun onSeriesItemAnimationProgress(percentComplete: Float, currentPosition: Float) {
                val completion = findViewById<TextView>(R.id.completion)
                completion.text = currentPosition.toInt().toString() + "%"
            }
        })

        // Fades in the series over 1000 ms, starting at once.
        findViewById<DecoView>(R.id.dynamicArcCpu).addEvent(DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                .setDelay(0)
                .setDuration(1000)
                .setListener(NoOpDecoEventListener())
                .build())


        // Moves the foreground series to 100; its end callback is where the scan screen hands off
        // to the ad or to finishing.
        findViewById<DecoView>(R.id.dynamicArcCpu)
                .addEvent(DecoEvent.Builder(100f)
                        .setIndex(cpuFirefoxSeriesIndex)

                        .setDelay(0)
                        .setListener(object : DecoEvent.ExecuteEventListener {
                            override fun onEventStart(decoEvent: DecoEvent) {

                            }

                            override fun onEventEnd(decoEvent: DecoEvent) {

                                val completion = findViewById<TextView>(R.id.completion)

                                completion.visibility = View.INVISIBLE

                                val imageView4 = findViewById<ImageView>(R.id.imageView4)
                                imageView4.visibility = View.VISIBLE
                                val linearLayoutImage = findViewById<LinearLayout>(R.id.linearLayout2)
                                linearLayoutImage.visibility = View.VISIBLE
                                // Non-pro users go through the ad request, which ends in
                                // onAdClosed or onAdLoaded. Pro users return RESULT_OK
                                // after one second with "mode" reset to "0".
                                if (!SubscriptionManager.INSTANCE.hasSubscription()) {
                                    getPresenter().loadAd()
                                } else {
                                    Handler().postDelayed({
                                        onItemRemoved(1)
                                        PrefsHolder.PrefsManager.getPrefs().edit()
                                                .putString("mode", "0")
                                                .apply()
                                        setResult(Activity.RESULT_OK, intent)
                                        finish()
                                    }, 1000)
                                }
                            }
                        })
                        .build())



        findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = InterpolatedItemAnimator()


        // The adapter is given the list from CPUCooler.apps, and removeCooledItem removes
        // index 0 from that same list.
        adapter = CpuAppAdapter(CPUCooler.apps)


        // Horizontal and not reversed, so items scroll sideways in list order.
        val mLayoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = mLayoutManager

        // Replaces the plain animator set earlier with one using an overshoot tension of 1.
        findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = InterpolatedItemAnimator(OvershootInterpolator(1f))



        findViewById<RecyclerView>(R.id.recycler_view).computeHorizontalScrollExtent()

        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter


        // Runs synchronously on the main thread before any of the timers below are scheduled.
        killBackgroundApps()


        // Seven callbacks run on the main looper at 0, 900, 1800, 2700, 3700, 4400 and 5500 ms.
        // Six of them call removeCooledItem(0), so the head of the list is dropped six times; if
        // the list has fewer than six entries, the later removeAt calls throw inside
        // removeCooledItem and are ignored there. This try only covers scheduling, not the
        // callbacks, which run later.
        try {
            Handler().postDelayed({
                updateAdapterItem(getString(R.string.cpu_scanner1), 0)
            }, 0)

            Handler().postDelayed({
                removeCooledItem(0)
                updateAdapterItem(getString(R.string.cpu_scanner2), 1)
            }, 900)

            Handler().postDelayed({
                removeCooledItem(0)
                updateAdapterItem(getString(R.string.cpu_scanner3), 2)
            }, 1800)

            Handler().postDelayed({
                removeCooledItem(0)
                updateAdapterItem(getString(R.string.cpu_scanner4), 3)
            }, 2700)

            Handler().postDelayed({
                removeCooledItem(0)
                updateAdapterItem(getString(R.string.cpu_scanner4), 4)
            }, 3700)

            Handler().postDelayed({
                removeCooledItem(0)
                updateAdapterItem(getString(R.string.cpu_scanner4), 5)
            }, 4400)

            // This last step updates before removing, the reverse of the order in the earlier
            // steps.
            Handler().postDelayed({
                updateAdapterItem(getString(R.string.cpu_scanner4), 6)
                removeCooledItem(0)
            }, 5500)

        } catch (e: java.lang.Exception) {

        }

    }

    /**
     * Both callbacks are empty; it is passed to the show event, which takes a listener but needs
     * no reaction here.
     */
    class NoOpDecoEventListener : DecoEvent.ExecuteEventListener {
        override fun onEventStart(decoEvent: DecoEvent) {
        }

        override fun onEventEnd(decoEvent: DecoEvent) {
        }
    }
}
