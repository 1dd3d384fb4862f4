/*
 * Runs a scripted battery optimization screen: on create it records the optimized flag, shows a
 * banner ad, then animates a DecoView arc from 0 to 100 while a percent label follows the animated
 * value. When the arc event ends, the percent gives way to an image and end text, and a flip
 * animator runs for 2 seconds. When the flip ends, the battery mode is set to normal,
 * OptimizationCompletedActivity opens with "batterySaver", and this activity finishes. Progress
 * comes from the arc animation itself, and back presses are ignored throughout.
 */
package pro.ultimate.cleaner.boost.ui.battery

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.hookedonplay.decoviewlib.DecoView
import com.hookedonplay.decoviewlib.charts.SeriesItem
import com.hookedonplay.decoviewlib.events.DecoEvent

import pro.ultimate.cleaner.boost.R
import pro.ultimate.cleaner.boost.b.BatteryMode
import pro.ultimate.cleaner.boost.consent.AdManager
import pro.ultimate.cleaner.boost.consent.AdsDelegate
import pro.ultimate.cleaner.boost.d.AppPrefs
import pro.ultimate.cleaner.boost.ui.OptimizationCompletedActivity

class NormalModeLoading : Activity(), AdsDelegate {

    override fun onAdOpened() {
        super.onAdOpened()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()

    }

    override fun onAdClosed() {
    }

    override fun onBackPressed() {
        // Back is ignored while the optimization is running
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.normal_mode_loading)
        // The flag is written before any animation runs, so it is set even if the screen closes
        // before the sequence finishes.
        AppPrefs.INSTANCE.setBatteryOptimized(true)

        AdManager.INSTANCE.showBanner(this, findViewById<FrameLayout>(R.id.ad_view_container))
        AdManager.INSTANCE.reset()

        val decoView = findViewById<DecoView>(R.id.dynamicArc)

        //& Create dynamicArc - full background arc
        val seriesItem0 = SeriesItem.Builder(Color.parseColor("#FFF6F3"))
            .apply {
                // The background arc spans 0..100 and starts full at 100, hidden until the
                // EVENT_SHOW below reveals it.
                setRange(0f, 100f, 100f)
                setInitialVisibility(false)
                setLineWidth(25f)
            }
            .build()
        decoView.addSeries(seriesItem0)
        //& Create dynamicArc - arc that represents the x/100 progress value
        val seriesItem = SeriesItem.Builder(Color.parseColor("#68AAE4"))
            .apply {
                // The progress arc starts at 0; the event below moves it to 100.
                setRange(0f, 100f, 0f)
                setLineWidth(25f)
            }
            .build()
        // addSeries returns the series index, which setIndex needs so the animation targets this
        // arc rather than the background.
        val series = findViewById<DecoView>(R.id.dynamicArc).addSeries(seriesItem)
        //& Implementation of text that indicates x/100 value in percents
        seriesItem.addArcSeriesItemListener(object : SeriesItem.SeriesItemListener {
            override fun onSeriesItemDisplayProgress(progress: Float) {

            }

            override fun onSeriesItemAnimationProgress(fraction: Float, value: Float) {
                // The animated value is truncated, so 89.9 shows as 89% and does not yet trigger
                // the completed state.
                val t: Int = value.toInt()
                val txt = findViewById<TextView>(R.id.completion)
                txt.setText(t.toString() + "%")

                // From 90 up, the first step's text turns black and its icon shows as complete;
                // this repeats on every update in that range.
                if (t in 90..100) {
                    findViewById<TextView>(R.id.fst_text_u).setTextColor(Color.parseColor("#000000"))
                    findViewById<ImageView>(R.id.fst_img_u).setImageResource(R.drawable.okey_complete)
                }
            }
        })


        // Zero delay and duration make the hidden series appear at once, before the progress event
        // starts.
        findViewById<DecoView>(R.id.dynamicArc)
            .addEvent(
                DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                    .apply {
                        setDelay(0L)
                        setDuration(0L)
                    }
                    .build()
            )

        // Moves the progress series to 100 after a 100 ms delay; the arc's own animation length
        // decides how long the percent counts up.
        findViewById<DecoView>(R.id.dynamicArc).addEvent(
            DecoEvent.Builder(100f)
                .apply {
                    setIndex(series)
                    setDelay(100L)
                    setListener(object : DecoEvent.ExecuteEventListener {
                        override fun onEventStart(decoEvent: DecoEvent) {
                        }

                        // At the end of the arc, the flipping image replaces the percent text and
                        // the step text changes to the end message.
                        override fun onEventEnd(decoEvent: DecoEvent) {
                            val anim_v: ImageView = findViewById(R.id.normal_load_anim)
                            anim_v.visibility = View.VISIBLE


                            val percent: TextView = findViewById(R.id.completion)
                            percent.visibility = View.GONE
                            val txt = findViewById<TextView>(R.id.fst_text_u)
                            txt.setText(R.string.battery_load_end)


                            val anim = AnimatorInflater
                                .loadAnimator(applicationContext, R.animator.flipping) as ObjectAnimator
                            anim.target = findViewById<ImageView>(R.id.normal_load_anim)
                            // Sets the flip to 2000 ms, replacing any duration from the flipping
                            // resource.
                            anim.duration = 2000
                            anim.start()
                            anim.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                }

                                // Only the end of the flip leads onward; finish removes this
                                // screen, so Back from the completed screen does not return here.
                                override fun onAnimationEnd(animation: Animator) {
                                    AppPrefs.INSTANCE.setBatteryMode(BatteryMode.normal)
                                    val intent = Intent(
                                        this@NormalModeLoading,
                                        OptimizationCompletedActivity::class.java
                                    )
                                    intent.putExtra("optimizationName", "batterySaver")
                                    startActivity(intent)
                                    finish()
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }
                            })
                        }
                    })
                }
                .build()

        )
    }
}
