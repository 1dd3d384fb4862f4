/*
 * Shows a CPU cooling screen driven by battery temperature broadcasts. onCreateView registers
 * batteryReceiver on the host activity. Each broadcast shows the temperature. A reading of 26 or
 * above switches the screen to its overheated state, builds a horizontal RecyclerView and calls
 * loadInstalledApps, which fills the shared companion list apps with up to six non-system apps.
 * The cool button reports "cooler" to the host's StringCallback, marks AppPrefs as cooled and
 * opens CpuScannerLoading. updateUi runs on onResume and when AlarmCooling's alarm state turns
 * true, and picks the overheated or normal display from AppPrefs.isCooledRecently().
 */
package pro.ultimate.cleaner.boost.ui.cpu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import java.io.File

import pro.ultimate.cleaner.boost.R
import pro.ultimate.cleaner.boost.b.AppInfo
import pro.ultimate.cleaner.boost.c.StringCallback
import pro.ultimate.cleaner.boost.d.AppPrefs
import pro.ultimate.cleaner.boost.receivers.AlarmCooling

/**
 * View state lives in fields set by onCreateView and the receiver; coolButton must be assigned in
 * onCreateView before the receiver or updateUi use it.
 */
class CPUCoolerFragment : Fragment() {
    /**
     * Counts the non-system apps added since the last hot reading; loadInstalledApps reads and
     * bumps it.
     */
    private var appCount = 0
    /**
     * Set when the pulse loop starts and cleared only when a scheduled run finds
     * isCooledRecently() true.
     */
    private var pulsing = false
    /**
     * Set in onAttach and cleared in onDetach; the cool click dereferences it with !!, so it must
     * be attached when clicked.
     */
    private var callback: StringCallback? = null
    lateinit var coolButton: Button
    /**
     * Last reading in degrees Celsius, written by the receiver.
     */
    var temperature = 0f

    /**
     * Assigned only in the receiver's hot branch; loadInstalledApps calls notifyDataSetChanged on
     * it, so that branch must run first.
     */
    lateinit var appsAdapter: AppListAdapter

    var appList: List<AppInfo> = emptyList()

    private val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            var deg: Float
            var handler1: Handler
            // A fresh animation is loaded on every broadcast, but only the one from the broadcast
            // that starts the pulse loop gets the listener that repeats it.
            val anim = AnimationUtils.loadAnimation(activity, R.anim.a_rotate)
            // The pulsing button is scheduled only while isCooledRecently() is false and no earlier
            // broadcast has started it. After that, each run of the animation queues the next one
            // 5 s later.
            if (!AppPrefs.INSTANCE.isCooledRecently() && !pulsing) {
                pulsing = true
                handler1 = Handler()
                // First pulse runs 3 s after the broadcast that starts the loop.
                handler1.postDelayed(object : Runnable {
                    override fun run() {
                        coolButton.startAnimation(anim)
                    }
                }, 3000)
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(anors: Animation){}
                    override fun onAnimationRepeat(anors: Animation) {

                    }

                    override fun onAnimationEnd(anors: Animation) {
                        handler1 = Handler()
                        handler1.postDelayed(object : Runnable {
                            override fun run() {
                                if (!AppPrefs.INSTANCE.isCooledRecently()) {
                                    coolButton.startAnimation(anim)
                                } else {
                                    // Ends the loop; with pulsing false, a later broadcast can
                                    // start it again.
                                    anim.cancel()
                                    pulsing = false
                                }
                            }
                        }, 5000)
                    }
                })
            }

            try {
                // EXTRA_TEMPERATURE is in tenths of a degree Celsius. A missing extra gives 0,
                // which stays under the hot threshold.
                val i = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)

                deg = i.toFloat()
                // For example, 312 becomes 31.2, and that is shown as "31.2".
                deg /= 10
                temperature = deg

                val temtext: TextView = requireView().findViewById(R.id.temptext)
                temtext.setText("" + deg)
                val showmain: TextView = requireView().findViewById(R.id.showmain)

                // At 26.0 or more the overheated state is built. Below it only the number changes,
                // so 25.9 leaves the rest of the screen as it was.
                if (deg >= 26) {
                    val temimg: ImageView = requireView().findViewById(R.id.cooling_img)
                    temimg.setImageResource(R.drawable.ic_cooler_hot_svg)
                    // Starts the shared list and its count fresh on each hot reading, so repeated
                    // broadcasts don't stack entries.
                    apps = ArrayList()
                    appList = ArrayList()
                    appCount = 0

                    showmain.setText(R.string.overheated)
                    showmain.setTextColor(Color.parseColor("#F22938"))
                    val showsec: TextView = requireView().findViewById(R.id.showsec)
                    showsec.setText(R.string.application_class_problem)

                    coolButton.setText(R.string.cool_down)
                    coolButton.setBackgroundResource(R.drawable.oval_btn_gradient)

                    // The first click does the cooling and then swaps in a listener that only
                    // shows a toast. The next hot broadcast installs this cooling listener again.
                    coolButton.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            anim.cancel()
                            callback!!.onPrice("cooler")
                            // Records the cooling in AppPrefs, which the pulse loop and updateUi
                            // read through isCooledRecently().
                            AppPrefs.INSTANCE.setCooled(true)
                            val coolI = Intent(activity, CpuScannerLoading::class.java)
                            this@CPUCoolerFragment.startActivity(coolI)
                            coolButton.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    val li = layoutInflater
                                    val layout = li.inflate(R.layout.my_toast, null)
                                    val text = layout.findViewById<View>(R.id.textView1) as TextView
                                    text.setText(R.string.cpu_temperature_is_already_normal)
                                    val toast = Toast(activity)
                                    // Custom toast layout, centred vertically and shifted 70 px
                                    // down.
                                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 70)
                                    toast.setDuration(Toast.LENGTH_LONG)
                                    toast.setView(layout)
                                    toast.show()
                                }
                            })
                        }
                    })

                    // setTextAppearance(int) exists only from API 23, so older devices use the
                    // overload that takes a Context.
                    if (Build.VERSION.SDK_INT < 23) {
                        showsec.setTextAppearance(context, android.R.style.TextAppearance_Small)
                    } else {
                        showsec.setTextAppearance(android.R.style.TextAppearance_Small)
                    }
                    showsec.setTextColor(Color.parseColor("#222222"))

                    val rv_inst_apps: RecyclerView = requireView().findViewById(R.id.recycler_view) as RecyclerView
                    rv_inst_apps.setItemAnimator(SlideInLeftAnimator())
                    val itemAnimator = rv_inst_apps.getItemAnimator()

                    itemAnimator!!.setAddDuration(10000)
                    appsAdapter = AppListAdapter(apps)
                    var context1: Context
                    context1 = activity!!.getApplicationContext()

                    // Horizontal, non-reversed row of app entries.
                    val layoutManager = LinearLayoutManager(
                        context1,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    rv_inst_apps.setLayoutManager(layoutManager)

                    rv_inst_apps.setItemAnimator(
                        SlideInUpAnimator(
                            OvershootInterpolator(1f)
                        ))

                    rv_inst_apps.computeHorizontalScrollExtent()

                    // The adapter is attached before loadInstalledApps so that its
                    // notifyDataSetChanged calls inside the loop reach the visible list.
                    rv_inst_apps.setAdapter(appsAdapter)
                    loadInstalledApps()
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    /**
     * updateUi runs before super.onResume and needs both the view and coolButton to exist.
     */
    override fun onResume() {
        updateUi()
        super.onResume()
    }

    /**
     * With no recent cooling, shows the overheated text and empties the shared apps list.
     * Otherwise it shows the normal state: a fixed "25.3" reading, the cold image, the blue
     * button, and a RecyclerView with its adapter removed so no apps are listed.
     */
    private fun updateUi() {
        if (!AppPrefs.INSTANCE.isCooledRecently()) {
            coolButton.setBackgroundResource(R.drawable.oval_btn_gradient)
            apps = ArrayList()
            val list: List<AppInfo> = ArrayList<AppInfo>()
            val showmain: TextView = requireView().findViewById(R.id.showmain)

            showmain.setText(R.string.overheated)
            showmain.setTextColor(Color.parseColor("#F22938"))
            val showsec = requireView().findViewById(R.id.showsec) as TextView
            showsec.setText(R.string.application_class_problem)
        } else {
            val showmain: TextView = requireView().findViewById(R.id.showmain)
            showmain.setText(R.string.normal)
            showmain.setTextColor(Color.parseColor("#24D149"))

            val showsec: TextView = requireView().findViewById(R.id.showsec)
            showsec.setText(R.string.cpu_temperature_is_good)
            showsec.setTextColor(Color.parseColor("#222222"))
            coolButton.setText(R.string.cooled)

            val temtext: TextView = requireView().findViewById(R.id.temptext)
            temtext.setText("25.3")
            val temimg: ImageView = requireView().findViewById(R.id.cooling_img)
            temimg.setImageResource(R.drawable.ic_cooler_cold_svg)

            coolButton.setBackgroundResource(R.drawable.oval_btn_blue)
            val rv_inst_apps: RecyclerView = requireView().findViewById(R.id.recycler_view) as RecyclerView
            rv_inst_apps.setAdapter(null)
        }
    }

    /**
     * Walks the installed applications in PackageManager order, skipping this app. For each one it
     * reads the label, the APK size and the icon and builds an AppInfo. Non-system apps are
     * appended to apps until the count limit is reached, and then the battery receiver is
     * unregistered.
     */
    fun loadInstalledApps() {
        val pm: PackageManager = this.requireActivity().getPackageManager()
        val packages = pm.getInstalledApplications(PackageManager.GET_META_DATA)
        if (packages != null) {

            for (i in 0 until packages.size) {
                val packageName: String = packages[i].packageName
                Log.e("packageName-->", "" + packageName)

                try {
                    // This app's own package is left out of the list.
                    if (packageName != requireContext().packageName) {
                        val appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                        val applicationName: String = pm.getApplicationLabel(appInfo).toString()
                        val filePath =
                            pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA).publicSourceDir
                        val file = File(filePath)
                        val size: Long = (file.length())
                        Log.e("SIZE", "" + java.lang.Long.toString((size / (1000 * 1000))) + "")

                        val ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                        val drawable = requireActivity().getPackageManager()
                            .getApplicationIcon(packages[i].packageName)

                        val app = AppInfo(
                            java.lang.Long.toString(((size / (1000 * 1000)) + 20)) + "MB",
                            drawable)

                        val intent = requireActivity().getPackageManager()

                        Log.e("ico-->", "" + drawable!!)

                        // A zero FLAG_SYSTEM bit marks a non-system app; system apps are built
                        // here but never added.
                        if (ai.flags and ApplicationInfo.FLAG_SYSTEM == 0) {

                            // appCount runs from 0 to 5, so six apps are added. The seventh
                            // unregisters the receiver and ends the loop. Each hot reading resets
                            // appCount.
                            if (appCount <= 5) {

                                appCount++

                                apps.add(app)
                            } else {
                                // Enough apps listed: stop listening for battery updates
                                requireActivity().unregisterReceiver(batteryReceiver)
                                break
                            }
                        }

                        // Runs for every package that isn't this app, even when nothing was added.
                        appsAdapter.notifyDataSetChanged();
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.e("ERROR", "Unable to find icon for package '" + packageName + "': " + e.message)


                }


            }
        }
        // With two or more apps collected, the appsAdapter field is replaced by a new adapter over
        // apps; with one or none it keeps the adapter built in the receiver.
        if (apps.size > 1) {
            appsAdapter = AppListAdapter(apps)

            appsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Observing with viewLifecycleOwner ties the observer to the view's lifetime; only a true
     * alarm state refreshes the screen.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AlarmCooling.getAlarmState().observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(aBoolean: Boolean) {
                if (aBoolean == true) {
                    updateUi()
                }
            }
        })
    }

    /**
     * Fails fast if the host activity can't take the "cooler" report.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StringCallback) {
            callback = context

        } else {
            throw RuntimeException(context.toString() + " must implement StringCallback");
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view: View = inflater.inflate(R.layout.cpu_cooler, container, false)
        coolButton = view.findViewById(R.id.coolbutton)
        try {
            // The receiver is registered on the activity, so it outlives the view until onDestroy.
            // ACTION_BATTERY_CHANGED is sticky, so the current battery state arrives right after
            // registration.
            requireActivity().registerReceiver(
                batteryReceiver,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
        } catch (e: java.lang.Exception) {
        }

        return view
    }

    /**
     * The catch covers the case where loadInstalledApps has already unregistered the receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            requireActivity().unregisterReceiver(batteryReceiver)
        } catch (e: java.lang.Exception) {

        }

    }

    /**
     * apps belongs to the class, not to one fragment, so every instance in the process shares it.
     * Both the hot reading and updateUi's overheated branch replace it.
     */
    companion object AppListStore {
        var apps : MutableList<AppInfo> = ArrayList<AppInfo>()
    }
}
