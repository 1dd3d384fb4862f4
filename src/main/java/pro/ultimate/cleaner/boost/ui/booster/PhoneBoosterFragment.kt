/*
 * Runs a RAM booster screen. It reads the total memory from /proc/meminfo and the used memory from
 * ActivityManager, and shows them as text, a percentage and a DecoView arc. On a tap, it asks the
 * system to kill the background processes of installed non-system apps while arc and slide
 * animations play, then opens a completion screen. onAttach stores the host's StringCallback and
 * onCreateView binds the button, so both must run before onActivityCreated, refreshUi and
 * startOptimization. AppPrefs' recent-boost flag chooses between the optimize and optimized looks,
 * and statusTextData feeds the large mb_text number through an observer.
 */
package pro.ultimate.cleaner.boost.ui.booster

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.hookedonplay.decoviewlib.DecoView
import com.hookedonplay.decoviewlib.charts.SeriesItem
import com.hookedonplay.decoviewlib.events.DecoEvent

import java.io.RandomAccessFile
import java.text.DecimalFormat
import java.util.Random
import java.util.regex.Pattern

import pro.ultimate.cleaner.boost.R
import pro.ultimate.cleaner.boost.ResourceIds
import pro.ultimate.cleaner.boost.c.BooleanCallback
import pro.ultimate.cleaner.boost.c.StringCallback
import pro.ultimate.cleaner.boost.d.AppPrefs
import pro.ultimate.cleaner.boost.receivers.AlarmBooster
import pro.ultimate.cleaner.boost.consent.AdManager
import pro.ultimate.cleaner.boost.consent.AdsDelegate
import pro.ultimate.cleaner.boost.ui.MainActivity
import pro.ultimate.cleaner.boost.ui.OptimizationCompletedActivity

/**
 * Phone booster screen: shows RAM usage and runs the boost animation.
 */
class PhoneBoosterFragment : Fragment(), BooleanCallback, AdsDelegate {

    /**
     * The host activity's callback, held from onAttach until onDetach. The `!!` uses in onResult
     * and the click listener need the fragment to be attached when they run.
     */
    private var boostCallback: StringCallback? = null
    /**
     * Bound in onCreateView. refreshUi, onResult and every animation listener touch it, so they
     * must run after the view is inflated.
     */
    lateinit var optbutton: Button
    /**
     * Holds the large number shown in mb_text. postValue hands the value to the main thread later,
     * so the observer applies the last posted value after any direct setText made in the same
     * pass.
     */
    private val statusTextData = MutableLiveData<String>()
    /**
     * A random value from -20 to 19 added to the used-MB figure to make the processes label. It is
     * rewritten on each refreshUi and at the end of each optimization.
     */
    var processOffset = 0

    override fun onDetach() {
        super.onDetach()
        boostCallback = null
    }

    // ── Device memory helpers ─────────────────────────────────────────

    val totalMemoryText: String
        get() {
            // Stays empty if reading or parsing fails. Callers then hit their catch blocks and
            // show the fixed fallback percentage.
            var memoryText = ""
            val nf = DecimalFormat("#.##")
            var reader: RandomAccessFile? = null
            var line: String? = null
            try {
                // Only the first line is read. On Linux this is the MemTotal entry, given in kB.
                reader = RandomAccessFile("/proc/meminfo", "r")
                line = reader.readLine()
            } catch (e: Exception) {
                // line stays null; the parse below then fails and the text stays empty
            }
            try {
                // Keeps the last run of digits, so "MemTotal: 3900000 kB" gives "3900000". A null
                // line makes matcher throw, and the outer catch handles it.
                val m = Pattern.compile("(\\d+)").matcher(line)
                var value = ""
                while (m.find()) value = m.group(1)
                // The close has its own try, so a null reader or a failed close does not skip the
                // formatting.
                try { reader!!.close() } catch (e: Exception) {}
                val totalKb = value.toDouble()
                val mb = totalKb / 1024
                val gb = totalKb / (1024 * 1024)
                val tb = totalKb / (1024 * 1024 * 1024)
                // Takes the largest unit whose value is above 1. For example, 3900000 kB gives mb
                // 3808.6 and gb 3.72, so the text is "3.72 GB". DecimalFormat keeps at most two
                // decimals and may use a comma in some locales.
                memoryText = when {
                    tb > 1 -> "${nf.format(tb)} TB"
                    gb > 1 -> "${nf.format(gb)} GB"
                    mb > 1 -> "${nf.format(mb)} MB"
                    else -> "${nf.format(totalKb)} KB"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return memoryText
        }

    /**
     * Used RAM in MB, computed as totalMem minus availMem in bytes. For example, 4,000,000,000 −
     * 1,500,000,000 = 2,500,000,000 bytes, which gives 2384 MB. Any exception, such as
     * requireActivity with no activity attached, yields 200.
     */
    val usedMemoryMb: Long
        get() = try {
            val mi = ActivityManager.MemoryInfo()
            val am = requireActivity().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.getMemoryInfo(mi)
            (mi.totalMem - mi.availMem) / (1024 * 1024)
        } catch (e: Exception) {
            200
        }

    /**
     * Asks ActivityManager to kill the background processes of each installed package that lacks
     * the system flag, skipping this app's own package. killBackgroundProcesses requires the
     * KILL_BACKGROUND_PROCESSES permission.
     */
    fun killBackgroundApps() {
        val pm: PackageManager = requireActivity().packageManager
        val apps = pm.getInstalledApplications(0)
        val am = requireActivity().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val myPackage = requireActivity().applicationContext.packageName
        for (info in apps) {
            // Kotlin's infix `and` binds tighter than `!=`, so the flags are masked first.
            // FLAG_SYSTEM is 1, so the masked value equals 1 exactly for system apps.
            if (info.flags and ApplicationInfo.FLAG_SYSTEM != 1 && info.packageName != myPackage) {
                am.killBackgroundProcesses(info.packageName)
            }
        }
    }

    // ── Boost animation ───────────────────────────────────────────────

    fun startOptimization() {
        // Runs the boost sequence. The arc shows at once and clears the result labels, and the
        // fill moves to 25 after 2 s over 1 s. Meanwhile the waves image slides 1000 px over 3.5
        // s. The start of the slide kills background apps, and its end fills in the results and
        // chains to the completion screen.
        AdManager.INSTANCE.reset()
        requireView().findViewById<ImageView>(ResourceIds.waves).visibility = View.VISIBLE
        val arcView = requireView().findViewById<DecoView>(ResourceIds.dynamicArcBoost)

        // A full-range background track, hidden until the show event. Each call adds new series to
        // the same DecoView.
        val backArc = SeriesItem.Builder(Color.parseColor("#EAF8F2"))
        backArc.setRange(0f, 100f, 100f)
        backArc.setInitialVisibility(false)
        backArc.setLineWidth(40f)
        arcView.addSeries(backArc.build())

        val fillSeries = SeriesItem.Builder(Color.parseColor("#4AD295"))
        // The fill starts at 0, so the later move event animates it up from empty.
        fillSeries.setRange(0f, 100f, 0f)
        fillSeries.setLineWidth(40f)
        // seriesId lets the move event below target this fill series rather than the background
        // track.
        val seriesId = arcView.addSeries(fillSeries.build())

        var arcShow = DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
        arcShow.setDelay(0)
        arcShow.setDuration(0)
        arcShow.setListener(object : DecoEvent.ExecuteEventListener {
            override fun onEventStart(decoEvent: DecoEvent) {
                // The screen may be gone by the time the arc starts.
                if (view == null) return
                requireView().findViewById<TextView>(ResourceIds.found_text).setText("")
                requireView().findViewById<TextView>(ResourceIds.storage_text).setText("")
                requireView().findViewById<TextView>(ResourceIds.mbtxt).setText("")
                requireView().findViewById<TextView>(ResourceIds.mb_text).textSize = 14f
                // Handler() binds to the calling thread's looper. This shows the scanning label 1
                // s after the arc appears, if the screen is still there.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        view?.findViewById<TextView>(ResourceIds.scanning_text)?.visibility = View.VISIBLE
                    }
                }, 1000)
                // The button is hidden while the run is in progress. The slide's end shows it
                // again with the optimized look.
                optbutton.visibility = View.INVISIBLE
                statusTextData.postValue(getString(R.string.optimiing))
            }

            override fun onEventEnd(decoEvent: DecoEvent) {}
        })
        var finalEvent = arcShow.build()
        arcView.addEvent(finalEvent)

        // A move event that animates the fill series to 25 over 1 s, starting 2 s after it is
        // queued. Its listener clears the same labels as the show event.
        arcShow = DecoEvent.Builder(25f)
        arcShow.setIndex(seriesId)
        arcShow.setDuration(1000)
        arcShow.setDelay(2000)
        arcShow.setListener(object : DecoEvent.ExecuteEventListener {
            override fun onEventStart(decoEvent: DecoEvent) {
                // The screen may be gone by the time the arc starts.
                if (view == null) return
                requireView().findViewById<TextView>(ResourceIds.found_text).setText("")
                requireView().findViewById<TextView>(ResourceIds.storage_text).setText("")
                requireView().findViewById<TextView>(ResourceIds.mbtxt).setText("")
                requireView().findViewById<TextView>(ResourceIds.mb_text).textSize = 14f
                statusTextData.postValue(getString(R.string.optimiing))
            }

            override fun onEventEnd(decoEvent: DecoEvent) {}
        })
        finalEvent = arcShow.build()
        arcView.addEvent(finalEvent)

        val slide = TranslateAnimation(0f, 1000f, 0f, 0f)
        slide.setDuration(3500)
        slide.setRepeatCount(0)
        slide.setInterpolator(LinearInterpolator())
        slide.setFillAfter(true)
        requireView().findViewById<ImageView>(ResourceIds.waves).startAnimation(slide)
        // This listener is set after startAnimation. The animation only begins on the next drawn
        // frame, so onAnimationStart still fires and kills apps as the slide starts.
        slide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(finished: Animation) {
                requireView().findViewById<TextView>(ResourceIds.found_text).setText(R.string.found)
                requireView().findViewById<TextView>(ResourceIds.storage_text).setText(R.string.storage)
                requireView().findViewById<TextView>(ResourceIds.mbtxt).setText("MB")
                // The percentage strips the 3-character unit suffix, swaps a locale comma for a
                // dot and parses the rest; Float parsing accepts the trailing "f". Used MB ÷
                // number × 100 ÷ 1024 treats the number as GB. For example, 2384 MB with "3.72
                // GB": 2384 / 3.72 = 640.9, then × 100 / 1024 = 62.6, which shows "63%". Empty
                // text makes substring throw, and the catch shows 58%.
                try {
                    // Used RAM as a percentage of the total; the total text ends in a unit such as " GB"
                    val total = totalMemoryText
                    val formatted = String.format("%d%%",
                        Math.round(usedMemoryMb.toFloat() /
                            (total.substring(0, total.length - 3).replace(",", ".") + "f").toFloat() * 100 / 1024))
                    requireView().findViewById<TextView>(ResourceIds.ramperct).setText(formatted)
                } catch (t: Exception) {
                    requireView().findViewById<TextView>(ResourceIds.ramperct).setText("58%")
                }
                requireView().findViewById<TextView>(ResourceIds.scanning_text).visibility = View.INVISIBLE
                optbutton.visibility = View.VISIBLE
                optbutton.setText(R.string.optimized)
                optbutton.setBackgroundResource(R.drawable.oval_btn_blue)
                requireView().findViewById<TextView>(ResourceIds.ramperct).setTextColor(Color.parseColor("#4AD295"))
                requireView().findViewById<ImageView>(ResourceIds.cpu_img).setImageResource(R.drawable.ic_cheap_img_clean_svg)
                requireView().findViewById<TextView>(ResourceIds.usedram).setText(usedMemoryMb.toString() + " MB/ ")
                requireView().findViewById<TextView>(ResourceIds.appsfreed).setText(totalMemoryText)
                requireView().findViewById<TextView>(ResourceIds.appsused).setText(Math.round(usedMemoryMb.toFloat()).toString() + " MB/ ")
                // A new random offset is drawn here, so the processes label changes on every
                // completed run.
                processOffset = Random().nextInt(40) - 20
                requireView().findViewById<TextView>(ResourceIds.processes).setText("" + (Math.round(usedMemoryMb.toFloat()) + processOffset))
                // Both the post and the direct setText below leave mb_text showing the used MB.
                // The size of 32 undoes the 14 set when the arc appeared.
                statusTextData.postValue(Math.round(usedMemoryMb.toFloat()).toString())
                AppPrefs.INSTANCE.setMemorySize(usedMemoryMb)
                requireView().findViewById<TextView>(ResourceIds.mb_text).textSize = 32f
                requireView().findViewById<TextView>(ResourceIds.mb_text).setText(usedMemoryMb.toString())
                // Flips the scanning label for 1 s. The listener is added after start(), but only
                // its end callback does any work: it launches OptimizationCompletedActivity with
                // optimizationName set to "phoneBooster".
                val flipper = AnimatorInflater.loadAnimator(activity, R.animator.flipping) as ObjectAnimator
                flipper.setTarget(requireView().findViewById<TextView>(ResourceIds.scanning_text))
                flipper.setDuration(1000).start()
                flipper.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animator: Animator) {
                        startActivity(Intent(requireContext(), OptimizationCompletedActivity::class.java).apply {
                            putExtra("optimizationName", "phoneBooster")
                        })
                    }

                    override fun onAnimationStart(animator: Animator) {}
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {
                killBackgroundApps()
            }
        })
        // This runs synchronously, before any animation callback. The slide's end later sets the
        // label's text.
        requireView().findViewById<TextView>(ResourceIds.mbtxt).visibility = View.VISIBLE
    }

    /**
     * Redraws the idle state. It adds a fresh arc pair whose fill shows a random 30 to 69 over 600
     * ms, then sets the button, color, icon and labels according to the AppPrefs recent-boost
     * flag.
     */
    fun refreshUi() {
        val random = Random()
        val targetValue = random.nextInt(40) + 30
        val arcView = requireView().findViewById<DecoView>(ResourceIds.dynamicArcBoost)

        val backArc = SeriesItem.Builder(Color.parseColor("#F9EDE9"))
        backArc.setRange(0f, 100f, 100f)
        backArc.setInitialVisibility(false)
        backArc.setLineWidth(40f)
        arcView.addSeries(backArc.build())

        val fillSeries = SeriesItem.Builder(Color.parseColor("#68AAE4"))
        fillSeries.setRange(0f, 100f, targetValue.toFloat())
        fillSeries.setLineWidth(40f)
        arcView.addSeries(fillSeries.build())

        val arcShow = DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
        arcShow.setDelay(0)
        arcShow.setDuration(600)
        val finalShow = arcShow.build()
        arcView.addEvent(finalShow)

        // The context check guards only these posts. The requireView calls below still need a live
        // view.
        if (context != null) {
            statusTextData.postValue(Math.round(usedMemoryMb.toFloat()).toString())
            if (AppPrefs.INSTANCE.isBoostedRecently()) statusTextData.postValue(Math.round(usedMemoryMb.toFloat()).toString())
        }

        // Both branches store usedMemoryMb in AppPrefs and post it. They differ only in the button
        // text and background, the percentage color and the icon.
        if (!AppPrefs.INSTANCE.isBoostedRecently()) {
            optbutton.setText(R.string.optimize)
            optbutton.setBackgroundResource(R.drawable.oval_btn_gradient)
            statusTextData.postValue(Math.round(usedMemoryMb.toFloat()).toString())
            AppPrefs.INSTANCE.setMemorySize(usedMemoryMb)
            requireView().findViewById<TextView>(ResourceIds.mb_text).textSize = 32f
            requireView().findViewById<TextView>(ResourceIds.mb_text).setText(usedMemoryMb.toString())
            requireView().findViewById<TextView>(ResourceIds.ramperct).setTextColor(Color.parseColor("#EA4124"))
            requireView().findViewById<ImageView>(ResourceIds.cpu_img).setImageResource(R.drawable.ic_cheap_img_svg)
        } else {
            optbutton.setText(R.string.optimized)
            optbutton.setBackgroundResource(R.drawable.oval_btn_blue)
            statusTextData.postValue(Math.round(usedMemoryMb.toFloat()).toString())
            AppPrefs.INSTANCE.setMemorySize(usedMemoryMb)
            requireView().findViewById<TextView>(ResourceIds.mb_text).textSize = 32f
            requireView().findViewById<TextView>(ResourceIds.mb_text).setText(usedMemoryMb.toString())
            requireView().findViewById<TextView>(ResourceIds.ramperct).setTextColor(Color.parseColor("#4AD295"))
            requireView().findViewById<ImageView>(ResourceIds.cpu_img).setImageResource(R.drawable.ic_cheap_img_clean_svg)
        }
        // totalram and appsfreed show the formatted total, e.g. "3.72 GB". usedram and appsused
        // show the used MB with a " MB/ " suffix, so each pair reads as used/total.
        requireView().findViewById<TextView>(ResourceIds.totalram).setText(totalMemoryText)
        requireView().findViewById<TextView>(ResourceIds.usedram).setText(usedMemoryMb.toString() + " MB/ ")
        requireView().findViewById<TextView>(ResourceIds.appsfreed).setText(totalMemoryText)
        requireView().findViewById<TextView>(ResourceIds.appsused).setText(Math.round(usedMemoryMb.toFloat()).toString() + " MB/ ")
        processOffset = Random().nextInt(40) - 20
        requireView().findViewById<TextView>(ResourceIds.processes).setText("" + (Math.round(usedMemoryMb.toFloat()) + processOffset))
    }

    /**
     * Takes the same path as a tap. performClick runs the click listener synchronously while the
     * recent-boost flag still holds its old value, so a phone not yet boosted starts optimization.
     * The callback and flag calls below then repeat whatever the flag was.
     */
    override fun onResult(result: Boolean) {
        optbutton.performClick()
        boostCallback!!.onPrice("boost")
        AppPrefs.INSTANCE.setBoosted(true)
    }

    override fun onAdClosed() {}

    /**
     * Wires the screen once the view exists: the idle rotate hint on the button, three LiveData
     * observers tied to viewLifecycleOwner, the first percentage, the button state and the click
     * handler.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        val rotate = AnimationUtils.loadAnimation(activity, R.anim.a_rotate)
        // While no recent boost is recorded, the button rotates 3 s after setup and again 5 s
        // after each run ends. The flag is checked again before every repeat, so the loop stops
        // once a boost is saved.
        if (!AppPrefs.INSTANCE.isBoostedRecently()) {
            rotate.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            if (!AppPrefs.INSTANCE.isBoostedRecently()) optbutton.startAnimation(rotate)
                            else rotate.cancel()
                        }
                    }, 5000)
                }

                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {}
            })

            Handler().postDelayed(object : Runnable {
                override fun run() {
                    optbutton.startAnimation(rotate)
                }
            }, 3000)
        }

        requireView().findViewById<ImageView>(ResourceIds.waves).visibility = View.INVISIBLE
        // buttonTextData lives in the companion, so all instances observe the same LiveData.
        // Observing with viewLifecycleOwner drops each observer when its view is destroyed.
        buttonTextData.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(integer: Int) {
                optbutton.setText(integer)
            }
        })
        statusTextData.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(text: String) {
                requireView().findViewById<TextView>(ResourceIds.mb_text).setText(text)
            }
        })
        // The booster's reset alarm posts true here once the boosted window is over.
        AlarmBooster.companion.getEnabled().observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(enabled: Boolean) {
                if (enabled) refreshUi()
            }
        })
        // Same percentage formula and fallback as at the end of startOptimization.
        try {
            // Used RAM as a percentage of the total; the total text ends in a unit such as " GB"
            val total = totalMemoryText
            requireView().findViewById<TextView>(ResourceIds.ramperct).setText(
                String.format("%d%%", Math.round(
                    usedMemoryMb.toFloat() / (total.substring(0, total.length - 3).replace(",", ".") + "f").toFloat() * 100 / 1024
                ))
            )
        } catch (t: Exception) {
            // If even the fallback text cannot be set, the method returns early, and the button
            // gets no click listener.
            try {
                requireView().findViewById<TextView>(ResourceIds.ramperct).setText("58%")
            } catch (ignored: Exception) {
                return
            }
        }
        try {
            optbutton.setText(R.string.optimize)
            if (AppPrefs.INSTANCE.isBoostedRecently()) {
                optbutton.setText(R.string.optimized)
                statusTextData.postValue(Math.round(usedMemoryMb.toFloat()).toString())
            }
            // refreshUi sets the button text again from the same flag, so it overrides the text
            // chosen just above.
            refreshUi()
            optbutton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // A tap stops the idle rotate hint, whichever branch follows.
                    rotate.cancel()
                    // The flag is saved before startOptimization starts, so a second tap, during
                    // or after the run, takes the toast branch.
                    if (!AppPrefs.INSTANCE.isBoostedRecently()) {
                        boostCallback!!.onPrice("boost")
                        AppPrefs.INSTANCE.setBoosted(true)
                        requireView().findViewById<TextView>(ResourceIds.mbtxt).visibility = View.GONE
                        startOptimization()
                    } else {
                        // A custom toast inflated from my_toast. The gravity and offsets are raw
                        // values passed straight to Toast.setGravity.
                        val toastView = layoutInflater.inflate(R.layout.my_toast, null)
                        (toastView.findViewById<TextView>(R.id.textView1) as TextView)
                            .setText(R.string.phone_is_already_optimized)
                        Toast(activity).run {
                            setGravity(16, 0, 70)
                            setDuration(Toast.LENGTH_LONG)
                            setView(toastView)
                            show()
                        }
                    }
                }
            })
        } catch (t: Exception) {
            return
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement StringCallback. Any other host fails as soon as the fragment
        // attaches.
        if (context !is StringCallback) {
            throw RuntimeException("$context must implement StringCallback")
        }
        boostCallback = context
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val v = inflater.inflate(R.layout.phone_booster, group, false)
        // The lateinit button is bound here, before onActivityCreated uses it. The host receives
        // this fragment as its callback only when it is a MainActivity.
        optbutton = v.findViewById<Button>(R.id.optbutton)
        (activity as? MainActivity)?.setCallback(this)
        return v
    }

    companion object {
        /**
         * Shared by every instance of the fragment. This class only observes it and never posts to
         * it.
         */
        private val buttonTextData = MutableLiveData<Int>()
    }
}
