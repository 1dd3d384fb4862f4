/*
 * Draws the junk-cleaner entry screen in one of two looks, chosen by AppPrefs.isCleanedRecently: a
 * red "clean" look with a pulsing button, or a blue "optimized" look. onCreateView inflates the
 * layout and binds mainButton. onActivityCreated then wires the pulse animation, the AlarmJunk
 * state observer and the button click, and calls updateUi; onResume calls updateUi again on each
 * return. Tapping the button while not cleaned reports "cleaner" to the host's StringCallback and
 * opens JunkActivity; otherwise it shows a custom toast. The host activity must implement
 * StringCallback, which onAttach enforces.
 */
package pro.ultimate.cleaner.boost.ui.junk

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import pro.ultimate.cleaner.boost.R
import pro.ultimate.cleaner.boost.ResourceIds
import pro.ultimate.cleaner.boost.c.StringCallback
import pro.ultimate.cleaner.boost.d.AppPrefs
import pro.ultimate.cleaner.boost.receivers.AlarmJunk

class CleanerFragment : Fragment() {
    /**
     * Holds the host activity, cast in onAttach and cleared in onDetach; the click handler calls
     * it, so clicks are expected only while the fragment is attached.
     */
    private var listener: StringCallback? = null
    /**
     * Bound in onCreateView. updateUi, the pulse callbacks and the click handler all read it, so
     * they must run after the view has been created.
     */
    lateinit var mainButton: Button

    
    /**
     * Redraws the button, the image and five status texts from the single AppPrefs flag. It looks
     * each view up again through requireView(), so it throws if called while no view exists. Not
     * cleaned gives a gradient button with the clean label, a red image, and all five texts set to
     * the hard junk string in red. Cleaned gives a blue button labelled optimized, a blue image
     * and green texts.
     */
    private fun updateUi() {
        if (!AppPrefs.INSTANCE.isCleanedRecently()) {
            mainButton.setBackgroundResource(R.drawable.oval_btn_gradient)
            mainButton.setText(R.string.clean)

            requireView().findViewById<ImageView>(ResourceIds.cleaner_img)
                .setImageResource(R.drawable.ic_cleaner_red_svg)
            requireView().findViewById<TextView>(ResourceIds.ramperct).apply {
                text = getJunkedHardText()
                setTextColor(Color.parseColor("#F22938"))
            }
            requireView().findViewById<TextView>(ResourceIds.cachetext).apply {
                text = getJunkedHardText()
                setTextColor(Color.parseColor("#F22938"))
            }
            requireView().findViewById<TextView>(ResourceIds.temptext).apply {
                text = getJunkedHardText()
                setTextColor(Color.parseColor("#F22938"))
            }
            requireView().findViewById<TextView>(ResourceIds.residuetext).apply {
                text = getJunkedHardText()
                setTextColor(Color.parseColor("#F22938"))
            }
            requireView().findViewById<TextView>(ResourceIds.systemtext).apply {
                text = getJunkedHardText()
                setTextColor(Color.parseColor("#F22938"))
            }
        } else {
            mainButton.setBackgroundResource(R.drawable.oval_btn_blue)
            mainButton.setText(R.string.optimized)


            requireView().findViewById<ImageView>(ResourceIds.cleaner_img)
                .setImageResource(R.drawable.ic_cleaner_blue_svg)
            requireView().findViewById<TextView>(ResourceIds.ramperct).apply {
                // In this branch only ramperct gets crystal_clear; the other four texts get the
                // lite junk string.
                text = getString(R.string.crystal_clear)
                setTextColor(Color.parseColor("#4AD295"))
            }
            requireView().findViewById<TextView>(ResourceIds.cachetext).apply {
                text = getJunkedLiteText()
                setTextColor(Color.parseColor("#4AD295"))
            }
            requireView().findViewById<TextView>(ResourceIds.temptext).apply {
                text = getJunkedLiteText()
                setTextColor(Color.parseColor("#4AD295"))
            }
            requireView().findViewById<TextView>(ResourceIds.residuetext).apply {
                text = getJunkedLiteText()
                setTextColor(Color.parseColor("#4AD295"))
            }
            requireView().findViewById<TextView>(ResourceIds.systemtext).apply {
                text = getJunkedLiteText()
                setTextColor(Color.parseColor("#4AD295"))
            }

        }

    }

    

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Redraws before super.onResume, so coming back from JunkActivity, which has already set the
     * cleaned flag, shows the optimized look at once.
     */
    override fun onResume() {
        updateUi()
        super.onResume()
    }

    /**
     * Supplies the not-cleaned wording, used by updateUi for all five status texts;
     * getJunkedLiteText below supplies the cleaned wording for four of them.
     */
    fun getJunkedHardText(): String {
        return getString(R.string.system_junked_hard)
    }

    fun getJunkedLiteText(): String {
        return getString(R.string.system_junked_lite)
    }

    private fun delay(timeToWait: Long, toDo: Runnable) {
        val handler = Handler()
        handler.postDelayed(toDo, timeToWait)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // One Animation object is reused for every pulse; the listener below restarts it, so no
        // repeat count is set.
        val rotateAnimation =
            AnimationUtils.loadAnimation(context, R.anim.a_rotate)
        // Pulse schedule while not cleaned: the first start comes 3000 ms after creation, then
        // each run's end waits 5000 ms before restarting. With an animation of d ms, starts fall
        // at 3000, 8000+d, 13000+2d ms, and so on. Once the flag turns true, the chain stops at
        // the next check.
        if (!AppPrefs.INSTANCE.isCleanedRecently()) {
            delay(3000, Runnable { mainButton.startAnimation(rotateAnimation) })

            rotateAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    delay(5000, Runnable {
                        // Keep pulsing the button only while junk is still reported
                        if (!AppPrefs.INSTANCE.isCleanedRecently()) {
                            mainButton.startAnimation(rotateAnimation)

                        } else {
                            rotateAnimation.cancel()
                        }
                    })
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed; only
        // a true value triggers a redraw, and false is ignored.
        AlarmJunk.getAlarmState().observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(isCleanedRecently: Boolean?) {
                if (isCleanedRecently!!) {
                    onCleanStatusChanged(this@CleanerFragment)
                }
            }
        })
        try {
            mainButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Any tap stops the current pulse, whichever branch follows.
                    rotateAnimation.cancel()
                    if (!AppPrefs.INSTANCE.isCleanedRecently()) {
                        // Reports "cleaner" to the host before opening the scan screen.
                        listener!!.onPrice("cleaner")
                        val i =
                            Intent(
                                context,
                                JunkActivity::class.java
                            )
                        startActivity(i)
                    } else {
                        // Builds a custom toast by inflating my_toast without a parent and putting
                        // the already-cleaned message into its textView1. It is shown for the long
                        // duration, centred vertically and offset 70 px down.
                        val li =
                            getLayoutInflater(arguments)
                        val layout = li.inflate(
                            R.layout.my_toast,
                            null as ViewGroup?
                        )
                        val textView: TextView = layout.findViewById(R.id.textView1) as TextView
                        textView.setText(R.string.no_junk_files_already_cleaned)

                        val toast = Toast(context)
                        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 70)
                        toast.setDuration(Toast.LENGTH_LONG)
                        toast.setView(layout)
                        toast.show()
                    }
                }
            })
        } catch (e: Exception) {
        }

        // First draw, once the listeners are in place; onResume repeats it on every return.
        updateUi()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement StringCallback fails here with a RuntimeException naming
        // the context.
        if (context is StringCallback) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement StringCallback")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with attachToRoot false; the fragment manager adds the returned view to
        // container itself.
        val view: View = inflater.inflate(R.layout.junk_cleaner, container, false)

        mainButton = view.findViewById(R.id.mainbutton) as Button

        return view
    }

    companion object {

        /**
         * Entry point used by the AlarmJunk observer; it only forwards to updateUi on the given
         * fragment.
         */
        fun onCleanStatusChanged(cleanerFragment: CleanerFragment) {
            cleanerFragment.updateUi()
        }
    }
}
