/*
 * Runs a timed junk-scan screen. On creation it shows a banner ad, marks cleaning as done in
 * AppPrefs and starts a ten-second spin of the front image. While the image spins, a Timer ticks
 * every 80 ms and writes the next installed app's sourceDir into the files text, and each repeat
 * of the spin steps the six loading indicators through a pattern. When the spin ends, the ticker
 * stops and showScanResult shows a random megabyte total, flips the image, opens
 * OptimizationCompletedActivity and finishes. Back presses are ignored the whole time.
 */
package pro.ultimate.cleaner.boost.ui.junk

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.wang.avi.AVLoadingIndicatorView

import pro.ultimate.cleaner.boost.R
import pro.ultimate.cleaner.boost.ResourceIds
import pro.ultimate.cleaner.boost.consent.AdManager
import pro.ultimate.cleaner.boost.consent.AdsDelegate
import pro.ultimate.cleaner.boost.d.AppPrefs
import pro.ultimate.cleaner.boost.ui.OptimizationCompletedActivity

import java.util.Random
import java.util.Timer
import java.util.TimerTask

class JunkActivity : AppCompatActivity(R.layout.scanning_junk), AdsDelegate {
    /**
     * Counts rotation repeats from 1 to 4; each new value is passed to updateScanIndicators.
     */
    var repeatCount = 0
    /**
     * Next index into installedApps for the ticker; it is read and advanced only on the UI thread.
     */
    var scanIndex = 0
    var installedApps: List<ApplicationInfo> = emptyList()
    /**
     * Created in startScan, which onCreate always calls, so onDestroy can cancel it without a null
     * check.
     */
    lateinit var timer: Timer

    /**
     * Final step after the spin: hides all six indicators, shows a total in MB, swaps the back
     * image and plays the flip animator on the hidden front image, whose end moves on to the
     * completion screen.
     */
    @SuppressLint("SetTextI18n")
    private fun showScanResult() {
        // Sum of four random ranges, 5–24, 10–24, 15–44 and 10–34, so the figure shown is between
        // 40 and 126. For example, draws of 3, 4, 10 and 7 give 8 + 14 + 25 + 17 = 64.
        val junkMb = (Random().nextInt(20) + 5 + (Random().nextInt(15) + 10) + (Random().nextInt(
            30
        ) + 15) + (Random().nextInt(25) + 10)).toString()

        findViewById<AVLoadingIndicatorView>(ResourceIds.scan1).hide()
        findViewById<AVLoadingIndicatorView>(ResourceIds.scan2).hide()
        findViewById<AVLoadingIndicatorView>(ResourceIds.scan3).hide()
        findViewById<AVLoadingIndicatorView>(ResourceIds.scan4).hide()
        findViewById<AVLoadingIndicatorView>(ResourceIds.scan5).hide()
        findViewById<AVLoadingIndicatorView>(ResourceIds.scan6).hide()
        findViewById<TextView>(ResourceIds.scanning).setPadding(20, 0, 0, 0)


        findViewById<TextView>(ResourceIds.scanning).apply { text = "$junkMb${getString(R.string.MB)}" }

        findViewById<TextView>(ResourceIds.scanning_cleaned).apply { visibility = View.VISIBLE }
        findViewById<ImageView>(ResourceIds.back).setImageResource(R.drawable.ic_cleaner_load_svg)

        val flip3: Animator =
            AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.flipping)
        findViewById<ImageView>(ResourceIds.front).apply { visibility = View.GONE }
        findViewById<TextView>(ResourceIds.files).apply { text = "" }
        // The flipping animator is cast to ObjectAnimator so its target can be set to the front
        // image, and its duration is forced to 1000 ms.
        val anim = flip3 as ObjectAnimator
        anim.target = findViewById<ImageView>(ResourceIds.front)
        anim.setDuration(1000)
        anim.start()
        // The listener is added after start(), but the end callback arrives on a later main-thread
        // frame, so it is still delivered. It opens the completion screen with optimizationName
        // set to junkCleaner and finishes this activity.
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                val i =
                    Intent(this@JunkActivity, OptimizationCompletedActivity::class.java)
                i.putExtra("optimizationName", "junkCleaner")
                startActivity(i)
                finish()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        findViewById<TextView>(ResourceIds.files).apply { text = "" }
    }

    /**
     * Called once from onCreate. Each turn takes 2000 ms and repeatCount is 4, which gives five
     * turns (10 s in total) and four onAnimationRepeat calls numbered 1 to 4.
     */
    private fun startScan() {
        installedApps = ArrayList()
        val rotate = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.duration = 2000
        rotate.repeatCount = 4
        rotate.interpolator = LinearInterpolator()
        rotate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Stops the path ticker in case it is still running when the spin ends, then hands
                // off to showScanResult through onScanComplete.
                timer.cancel()
                timer.purge()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan1).hide()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan2).hide()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan3).hide()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan4).hide()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan5).hide()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan6).hide()
                onScanComplete(this@JunkActivity)
            }

            override fun onAnimationRepeat(animation: Animation) {
                repeatCount++
                updateScanIndicators(repeatCount)
            }
        })

        findViewById<ImageView>(ResourceIds.front).startAnimation(rotate)

        // Flag 0 requests no extra metadata; the order of this list decides which paths the ticker
        // shows.
        installedApps = packageManager.getInstalledApplications(0)

        timer = Timer()
        // Fixed-rate ticks run every 80 ms, the first after 80 ms. They fire on the Timer's thread
        // and hop to the UI thread before touching views. Over the 10 s spin that is about 125
        // paths; if the list runs out sooner, the timer cancels itself.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                this@JunkActivity.runOnUiThread(object : Runnable {
                    override fun run() {
                        if (scanIndex < installedApps.size) {
                            findViewById<TextView>(ResourceIds.files).apply {
                                text = "" + installedApps.get(scanIndex).sourceDir
                            }
                            scanIndex++
                        } else {
                            timer.cancel()
                            timer.purge()
                        }
                    }
                })
            }
        }, 80, (80).toLong())
    }

    /**
     * Indicator pattern per repeat: 1 shows scan1, scan3 and scan5 and hides the even ones; 2
     * swaps the two groups; 3 shows all six. Step 4 shows five of them again, and scan4 is still
     * visible from step 3, so all six stay shown. Any other value changes nothing.
     */
    fun updateScanIndicators(repeatCount: Int) {
        when (repeatCount) {
            1 -> {
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan1).show()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan3).show()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan5).show()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan2).hide()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan4).hide()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan6).hide()
            }
            2 -> {
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan2).show()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan4).show()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan6).show()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan1).hide()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan3).hide()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan5).hide()
            }
            3 -> {
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan2).show()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan4).show()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan6).show()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan1).show()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan3).show()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan5).show()
            }
            4 -> {
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan2).show()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan3).show()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan5).show()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan1).show()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan2).show()
                findViewById<AVLoadingIndicatorView>(ResourceIds.scan6).show()
            }
        }
    }

    /**
     * Ad callbacks pass through to the AdsDelegate defaults; closing an ad does nothing on this
     * screen.
     */
    override fun onAdOpened() {
        super.onAdOpened()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
    }

    override fun onAdClosed() {}

    // Back navigation is ignored while the scan runs
    override fun onBackPressed() {
    }


    /**
     * Ad state is reset before the banner is placed in ad_view_container. The cleaned flag is set
     * before the scan starts, so CleanerFragment shows its optimized look on its next redraw
     * whether or not the scan runs to the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdManager.INSTANCE.reset()
        val adManager = AdManager.INSTANCE
        val adView = findViewById<FrameLayout>(ResourceIds.ad_view_container)
        adManager.showBanner(this, adView)

        AppPrefs.INSTANCE.setCleaned(true)
        startScan()


    }

    // The path ticker runs on its own thread; it stops with the screen.
    override fun onDestroy() {
        super.onDestroy()
        // This cancel may follow the ones made when the scan ended; cancelling an
        // already-cancelled Timer has no further effect.
        timer.cancel()
    }

    companion object {

        fun onScanComplete(junkActivity: JunkActivity) {
            junkActivity.showScanResult()
        }
    }
}
