/*
 * Runs a timed cooling screen. It shows a banner, sets the cooled flag in AppPrefs, animates a
 * circular gauge from 0 to 100 percent, and asks the system to kill background processes of
 * installed packages. The row list is backed by CPUCoolerFragment.apps, a shared list that
 * removeAppAt shrinks one entry at a time from the end on a Handler schedule. After the last
 * removal a flip animation plays on the result icon. When it ends, the screen opens
 * OptimizationCompletedActivity and finishes. onDestroy clears any callbacks still pending so none
 * fire after the screen is gone.
 */
package pro.ultimate.cleaner.boost.ui.cpu

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import com.hookedonplay.decoviewlib.DecoView
import com.hookedonplay.decoviewlib.charts.SeriesItem
import com.hookedonplay.decoviewlib.events.DecoEvent
import pro.ultimate.cleaner.boost.R
import pro.ultimate.cleaner.boost.ResourceIds
import pro.ultimate.cleaner.boost.d.AppPrefs
import pro.ultimate.cleaner.boost.consent.AdManager
import pro.ultimate.cleaner.boost.consent.AdsDelegate
import pro.ultimate.cleaner.boost.ui.OptimizationCompletedActivity

class CpuScannerLoading : AppCompatActivity(), AdsDelegate {
    lateinit var mAdapterApps: AppListAdapter
    /**
     * Holds every timed removal posted in onCreate, so onDestroy can cancel them all in one call.
     */
    private val handler = android.os.Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cpu_scanner)
        AdManager.INSTANCE.showBanner(this, findViewById<FrameLayout>(ResourceIds.ad_view_container))
        AdManager.INSTANCE.reset()
        AppPrefs.INSTANCE.setCooled(true)
        ArrayList<Any>()


        // Background track: its range is 0 to 100 and it starts at 100, so it draws a full ring,
        // hidden until the EVENT_SHOW event below reveals it.
        val dynamicArcSeries =
            SeriesItem.Builder(Color.parseColor("#FFF6F3"))
        dynamicArcSeries.setRange(0f, 100f, 100f)
        dynamicArcSeries.setInitialVisibility(false)
        dynamicArcSeries.setLineWidth(15f)
        findViewById<DecoView>(ResourceIds.dynamicArcCpu).addSeries(dynamicArcSeries.build())


        // Foreground progress series starts at 0 within 0 to 100; the move event added later
        // animates it up to 100.
        val seriesItem = SeriesItem.Builder(Color.parseColor("#68AAE4"))
        seriesItem.setRange(0f, 100f, 0f)
        seriesItem.setLineWidth(15f)

        val series1Item = seriesItem.build()


        val series1Index = findViewById<DecoView>(ResourceIds.dynamicArcCpu).addSeries(series1Item)
        series1Item.addArcSeriesItemListener(object : SeriesItem.SeriesItemListener {
            override fun onSeriesItemDisplayProgress(v: Float) {

            }

            // The second value is written as the percentage, truncated toward zero, so 57.8 shows
            // as 57%.
            override fun onSeriesItemAnimationProgress(v: Float, v1: Float) {
                findViewById<TextView>(ResourceIds.completion).text =
                    "${v1.toInt()}%"
            }

        })

        // Reveals the series immediately, over one second.
        findViewById<DecoView>(ResourceIds.dynamicArcCpu).addEvent(
            DecoEvent.Builder(
                DecoEvent.EventType.EVENT_SHOW,
                true
            )
                .setDelay(0)
                .setDuration(1000)
                .build()
        )

        // Move the series to 100 and show the result views when it finishes
        val resetEvent = DecoEvent.Builder(100f)
            .setIndex(series1Index)
            .setDelay(0)
            .setListener(object : DecoEvent.ExecuteEventListener {
                override fun onEventStart(decoEvent: DecoEvent) {

                }

                override fun onEventEnd(decoEvent: DecoEvent) {

                    // Once the gauge reaches 100, the percent text is hidden and the result icon
                    // and linearLayout2 are shown.
                    findViewById<TextView>(ResourceIds.completion).visibility = View.INVISIBLE
                    findViewById<ImageView>(ResourceIds.cpu_scanner_end).visibility = View.VISIBLE
                    findViewById<LinearLayout>(ResourceIds.linearLayout2).visibility = View.VISIBLE

                }
            })
            .build()


        findViewById<DecoView>(ResourceIds.dynamicArcCpu).addEvent(resetEvent)
        // The adapter shares the same list object as CPUCoolerFragment.apps, so removals in
        // removeAppAt change what it shows.
        mAdapterApps = AppListAdapter(CPUCoolerFragment.apps)
        findViewById<RecyclerView>(ResourceIds.recycler_view).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val itemAnimator = SlideInUpAnimator(OvershootInterpolator(1f))
        // Each removal slides out over two seconds, longer than the 700 to 1000 ms gaps between
        // scheduled removals, so the animations overlap.
        itemAnimator.setRemoveDuration(2000L)
        itemAnimator.setChangeDuration(100L)
        findViewById<RecyclerView>(ResourceIds.recycler_view).itemAnimator = itemAnimator
        findViewById<RecyclerView>(ResourceIds.recycler_view).computeHorizontalScrollExtent()
        findViewById<RecyclerView>(ResourceIds.recycler_view).adapter = mAdapterApps
        killBackgroundApps()
        // Remove the listed apps one by one, then flip the result icon and finish
        try {
            // Positions go from 6 down to 0 so each lower index still points at an entry while
            // higher ones are removed; with seven entries the list is empty after the last step at
            // 5.5 seconds. If the list is shorter, removeAt throws and the exception is swallowed
            // inside removeAppAt.
            handler.postDelayed({
                removeAppAt(6)
            }, 0)
            handler.postDelayed({
                removeAppAt(5)
            }, 900)
            handler.postDelayed({
                removeAppAt(4)
            }, 1800)
            handler.postDelayed({
                removeAppAt(3)
            }, 2700)
            handler.postDelayed({
                removeAppAt(2)
            }, 3700)
            handler.postDelayed({
                removeAppAt(1)
            }, 4400)
            handler.postDelayed({
                removeAppAt(0)
                // Loads the flipping animator, which the cast requires to be a single
                // ObjectAnimator, and plays it on the result icon for two seconds.
                val set =
                    AnimatorInflater.loadAnimator(
                        applicationContext,
                        R.animator.flipping
                    ) as ObjectAnimator
                set.setTarget(findViewById<ImageView>(ResourceIds.cpu_scanner_end))
                set.duration = 2000
                set.start()
                // The listener is attached just after start; the end callback still arrives
                // because the animation runs for two seconds.
                set.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Launches the completion screen tagged with optimizationName cpuCooler,
                        // then finishes this one so Back does not return here.
                        val i = Intent(
                            this@CpuScannerLoading,
                            OptimizationCompletedActivity::class.java
                        )
                        i.putExtra("optimizationName", "cpuCooler")
                        startActivity(i)
                        this@CpuScannerLoading.finish()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                })
            }, 5500)
        } catch (e: Exception) {
        }
    }

    /**
     * Empty override without a super call, so Back has no effect while the scan runs.
     */
    override fun onBackPressed() {


    }

    // The timed removals belong to this screen; a recreated screen schedules its own.
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Walks every installed application and requests killBackgroundProcesses for each package that
     * passes the flag check, skipping this app's own package.
     */
    fun killBackgroundApps() {
        val packs =
            applicationContext.packageManager.getInstalledApplications(0)
        val am =
            applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (packageInfo in packs) {
            val flags = packageInfo.flags
            if ((flags and android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 1) {
                if (packageInfo.packageName != applicationContext.applicationContext.packageName) {
                    am.killBackgroundProcesses(packageInfo.packageName)
                }
            }
        }
    }

    /**
     * The adapter is notified before the shared list drops the entry; any exception from removeAt,
     * such as a position past the end, is caught and ignored.
     */
    fun removeAppAt(position: Int) {
        mAdapterApps.notifyItemRemoved(position)
        try {
            CPUCoolerFragment.apps.removeAt(position)
        } catch (e: Exception) {
        }
    }

    /**
     * Closing an ad triggers nothing on this screen.
     */
    override fun onAdClosed() {}
}
