/*
 * Shows the battery charge and a fixed remaining-time estimate, and offers a button that starts
 * the battery optimization screen. A broadcast receiver is registered in onStart and unregistered
 * in onStop. It feeds each battery-changed intent into the wave view, the percent text and the
 * time label, choosing strings by level range and by the AppPrefs optimized flag. The same flag
 * decides the button's label and background, whether the button pulses, and whether a click
 * launches NormalModeLoading or only shows a toast. The host activity must implement
 * StringCallback, because a click that starts optimization reports "battery" to it first.
 */
package pro.ultimate.cleaner.boost.ui.battery

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import me.itangqi.waveloadingview.WaveLoadingView

import pro.ultimate.cleaner.boost.R
import pro.ultimate.cleaner.boost.c.StringCallback
import pro.ultimate.cleaner.boost.d.AppPrefs
import pro.ultimate.cleaner.boost.receivers.AlarmBattery

class BatterySaverFragment : Fragment() {
    /**
     * Host activity as a StringCallback, set in onAttach and cleared in onDetach, so it is
     * non-null only while the fragment is attached.
     */
    private var listener: StringCallback? = null
    /**
     * Assigned in onCreateView; onActivityCreated and onStart both read it, and the fragment
     * lifecycle runs them after onCreateView.
     */
    lateinit var optimizedButton: Button

    /**
     * Switches the button between the "optimize" label with the gradient background and the
     * "optimized" label with the blue oval, keeping it in step with the flag each time onStart or
     * the alarm observer calls it.
     */
    private fun applyButtonState() {

        if (!AppPrefs.INSTANCE.isBatteryOptimizedRecently) {
            optimizedButton.setText(R.string.battery_optimize)
            optimizedButton.setBackgroundResource(R.drawable.round_gradient_button)
        } else {
            optimizedButton.setText(R.string.battery_optimized)
            optimizedButton.setBackgroundResource(R.drawable.oval_btn_blue)
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        // Reapplying on every start means a flag change made while the fragment was stopped shows
        // as soon as it is visible again.
        applyButtonState()
        super.onStart()
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state right after registering and the views fill without waiting for a change.
        requireActivity().registerReceiver(this.batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    override fun onStop() {
        super.onStop()
        // Exceptions from unregistering, such as IllegalArgumentException when the receiver is not
        // registered, are caught and ignored so onStop always completes.
        try {
            requireActivity().unregisterReceiver(this.batteryReceiver)
        } catch (localIllegalArgumentException: Exception) {
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // One Animation instance is shared by the delayed start, the repeat loop and the click
        // handler, so cancelling it in the click stops the pulse wherever it was started.
        val buttonanimation = AnimationUtils.loadAnimation(context, R.anim.a_rotate)
        // The pulse loop is set up only when the flag is false at this point; if it is already
        // set, the button never pulses.
        if (!AppPrefs.INSTANCE.isBatteryOptimizedRecently) {
            val h = Handler()
            // The first pulse starts 3000 ms after the activity is created.
            h.postDelayed({ optimizedButton.startAnimation(buttonanimation) }, 3000)
            buttonanimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                // Each end waits 5000 ms and checks the flag again: if it is still false the same
                // animation restarts, and if it is set the animation is cancelled. The result is
                // one pulse about every 5 seconds plus the animation length, until optimization is
                // recorded.
                override fun onAnimationEnd(animation: Animation) {
                    val f = Handler()
                    f.postDelayed({
                        if (!AppPrefs.INSTANCE.isBatteryOptimizedRecently) {

                            optimizedButton.startAnimation(buttonanimation)
                        } else {
                            buttonanimation.cancel()
                        }
                    }, 5000)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        // Observed with the activity as lifecycle owner; only a true value refreshes the button,
        // and a false one leaves it unchanged.
        AlarmBattery.getAlarmState().observe(requireActivity(), {
            if(it){
                applyButtonState()
            } })
        try {
            optimizedButton.setOnClickListener {

                    // Any click stops the pulse before deciding what to do.
                    buttonanimation.cancel()
                if (!AppPrefs.INSTANCE.isBatteryOptimizedRecently) {

                    // The host is told "battery" before NormalModeLoading starts.
                    listener!!.onPrice("battery")
                    val intent = Intent(context, NormalModeLoading::class.java)
                    startActivity(intent)
                } else {
                    // When already optimized, no screen is launched; a custom toast built from
                    // my_toast shows instead, centered vertically and shifted 70 pixels down.
                    val inflater = layoutInflater
                    val layout = inflater.inflate(R.layout.my_toast, null)
                    val txt = layout.findViewById<TextView>(R.id.textView1)
                    txt.setText(R.string.phone_is_already_optimized)
                    val toast = Toast(context)
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 70)
                    toast.duration = Toast.LENGTH_LONG
                    toast.view = layout
                    toast.show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement StringCallback fails at attach time with a
        // RuntimeException, not later on a click.
        if (context is StringCallback) {
            listener = context
        } else {
            // The Activity doesn't implement the interface, throw exception
            throw RuntimeException(context.toString()
                    + " must implement StringCallback")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment manager adds the returned view to the
        // container.
        val view: View = inflater.inflate(R.layout.battery_saver, container, false)


        optimizedButton = view.findViewById(R.id.optimizedButton)

        return view
    }

    /**
     * The receiver looks its views up through requireView on every intent, so it depends on being
     * registered only between onStart and onStop, while the view exists.
     */
    @SuppressLint("SetTextI18n")
    private val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            // A missing "level" extra reads as 0 and so lands in the lowest range; the percent
            // text shows the raw number without a percent sign.
            val level = intent.getIntExtra("level", 0)
            requireView().findViewById<WaveLoadingView>(R.id.batterySaverWaveView)
                    .setProgressValue(level)
            requireView().findViewById<TextView>(R.id.percent)
                    .text = level.toString()

            // Estimated remaining time for each battery level range
            if (level <= 5) {
                // Each range picks one of two fixed strings by the optimized flag. For example,
                // level 40 is in 36..50 and shows "9h 20m" when recently optimized, otherwise
                // "5h 20m". A level above 100 matches no range, so hourmain keeps its previous
                // text.
                if (AppPrefs.INSTANCE.isBatteryOptimizedRecently) {
                    requireView().findViewById<TextView>(R.id.hourmain).text = "2h 25m"

                } else {

                    requireView().findViewById<TextView>(R.id.hourmain).text = "0h 15m"
                }
            }
            // The ranges do not overlap, so at most one block writes hourmain per broadcast, and
            // in every pair the optimized string is the larger time.
            if (level in 6..10) {
                if (AppPrefs.INSTANCE.isBatteryOptimizedRecently) {
                    requireView().findViewById<TextView>(R.id.hourmain).text = "3h 5m"
                } else {
                    requireView().findViewById<TextView>(R.id.hourmain).text = "0h 30m"
                }
            }
            if (level in 11..15) {
                if (AppPrefs.INSTANCE.isBatteryOptimizedRecently) {
                    requireView().findViewById<TextView>(R.id.hourmain).text = "3h 50m"
                } else {
                    requireView().findViewById<TextView>(R.id.hourmain).text = "0h 45m"
                }
            }

            if (level in 16..25) {
                if (AppPrefs.INSTANCE.isBatteryOptimizedRecently) {
                    requireView().findViewById<TextView>(R.id.hourmain).text = "4h 45m"
                } else {
                    requireView().findViewById<TextView>(R.id.hourmain).text = "1h 30m"
                }
            }
            if (level in 26..35) {
                if (AppPrefs.INSTANCE.isBatteryOptimizedRecently) {
                    requireView().findViewById<TextView>(R.id.hourmain).text = "6h 20m"
                } else {
                    requireView().findViewById<TextView>(R.id.hourmain).text = "2h 20m"
                }
            }
            if (level in 36..50) {
                if (AppPrefs.INSTANCE.isBatteryOptimizedRecently) {
                    requireView().findViewById<TextView>(R.id.hourmain).text = "9h 20m"
                } else {
                    requireView().findViewById<TextView>(R.id.hourmain).text = "5h 20m"
                }
            }
            if (level in 51..65) {
                if (AppPrefs.INSTANCE.isBatteryOptimizedRecently) {
                    requireView().findViewById<TextView>(R.id.hourmain).text = "11h 10m"
                } else {
                    requireView().findViewById<TextView>(R.id.hourmain).text = "7h 30m"
                }
            }
            if (level in 66..75) {
                if (AppPrefs.INSTANCE.isBatteryOptimizedRecently) {
                    requireView().findViewById<TextView>(R.id.hourmain).text = "14h 25m"
                } else {
                    requireView().findViewById<TextView>(R.id.hourmain).text = "9h 10m"
                }
            }
            if (level in 76..85) {
                if (AppPrefs.INSTANCE.isBatteryOptimizedRecently) {
                    requireView().findViewById<TextView>(R.id.hourmain).text = "17h 10m"
                } else {
                    requireView().findViewById<TextView>(R.id.hourmain).text = "14h 15m"
                }
            }

            // Level 100 with the flag set gives "30h 0m"; level 90 without it gives "20h 45m".
            if (level in 86..100) {
                if (AppPrefs.INSTANCE.isBatteryOptimizedRecently) {
                    requireView().findViewById<TextView>(R.id.hourmain).text = "30h 0m"
                } else {
                    requireView().findViewById<TextView>(R.id.hourmain).text = "20h 45m"
                }
            }
        }
    }


}
