/*
 * Runs a full-screen battery and shortcut screen. A receiver for the sticky battery-changed
 * broadcast redraws a wave gauge and a percent label, and shows a fixed estimated-time text picked
 * from the level band and the stored "mode" preference. Fixed cards open the dialer, browser,
 * settings and messaging. Four configurable slots keep a code from "0" to "6" in the preferences
 * "button1" to "button4": "0" means empty, and the other codes stand for store, calculator, alarm,
 * contacts, map and camera. A slot tap records its number in "button", then opens the picker for
 * an empty slot or launches the stored target. updateButtonIcons turns the stored codes back into
 * icons on create and on each resume.
 */
package pro.ultimate.cleaner.boost.BoostScannerJunk

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.AlarmClock
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import java.util.Locale

import me.itangqi.waveloadingview.WaveLoadingView

import pro.ultimate.cleaner.boost.NormalModeLoading
import pro.ultimate.cleaner.boost.R
import pro.ultimate.cleaner.boost.ViewIds
import pro.ultimate.cleaner.boost.d.SubscriptionManager
import pro.ultimate.cleaner.boost.prefs.PrefsHolder
import pro.ultimate.cleaner.boost.prefs.PrefsHolder.PrefsManager

/**
 * The battery receiver is registered in onCreate and unregistered in onDestroy, so it stays live
 * for the whole created lifetime and not only while the screen is visible. Activity results and
 * permission results are handled only for request code 1.
 */
class ExtremeModeActivity : Activity() {
    /**
     * Runs on the main thread for every battery-changed broadcast and looks up its views each
     * time. It depends on setContentView having run, which onCreate does before registering it.
     * The ten level bands do not overlap, so at most one branch runs for a given level.
     */
    private val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            // A missing extra yields 0, which falls into the lowest band below.
            val level = intent.getIntExtra("level", 0) //extra string for battery level
            findViewById<WaveLoadingView>(ViewIds.waveView).progressValue = level //supposing the that the battery level goes from 0 to 100
            // The percent label is updated for every level, even one that matches no band below.
            findViewById<TextView>(ViewIds.percent).text = level.toString()
            // Lowest band: any level up to 5, including 0 and negative values. Levels above 100
            // match no band, so the colour, border and time text keep whatever they showed before.
            if (level <= 5) {
                findViewById<WaveLoadingView>(ViewIds.waveView).waveColor = Color.parseColor("#EA4124")
                findViewById<TextView>(ViewIds.hourmain).setTextColor(Color.parseColor("#EA4124"))
                findViewById<ImageView>(ViewIds.battery_border).setImageResource(
                    R.drawable.battery_border_red
                )
                // The estimate is a fixed string per band and mode, not a calculation. A missing
                // "mode" key counts as "0". Any mode value other than "0" or "1" leaves the time
                // text unchanged while the colours and border still switch.
                if (PrefsHolder.PrefsManager.getPrefs().getString("mode", "0") == "0") {
                    findViewById<TextView>(ViewIds.hourmain).text = "0h 15m"
                }
                if (PrefsHolder.PrefsManager.getPrefs().getString("mode", "0") == "1") {
                    findViewById<TextView>(ViewIds.hourmain).text = "2h 25m"
                }
            }
            // Each band is open on the left and closed on the right, so a level of exactly 10
            // lands here and 11 lands in the next band.
            if (level > 5 && level <= 10) {
                findViewById<WaveLoadingView>(ViewIds.waveView).waveColor = Color.parseColor("#EA4124")
                findViewById<TextView>(ViewIds.hourmain).setTextColor(Color.parseColor("#EA4124"))
                findViewById<ImageView>(ViewIds.battery_border).setImageResource(
                    R.drawable.battery_border_red
                )
                if (PrefsHolder.PrefsManager.getPrefs().getString("mode", "0") == "0") {
                    findViewById<TextView>(ViewIds.hourmain).text = "0h 30m"
                }
                if (PrefsHolder.PrefsManager.getPrefs().getString("mode", "0") == "1") {
                    findViewById<TextView>(ViewIds.hourmain).text = "3h 5m"
                }
            }
            // Levels 11 to 15 keep the same colour and border as the two bands below; only the
            // time text differs.
            if (level > 10 && level <= 15) {
                findViewById<WaveLoadingView>(ViewIds.waveView).waveColor = Color.parseColor("#EA4124")
                findViewById<TextView>(ViewIds.hourmain).setTextColor(Color.parseColor("#EA4124"))
                findViewById<ImageView>(ViewIds.battery_border).setImageResource(
                    R.drawable.battery_border_red
                )
                if (PrefsHolder.PrefsManager.getPrefs().getString("mode", "0") == "0") {
                    findViewById<TextView>(ViewIds.hourmain).text = "0h 45m"
                }
                if (PrefsHolder.PrefsManager.getPrefs().getString("mode", "0") == "1") {
                    findViewById<TextView>(ViewIds.hourmain).text = "3h 50m"
                }
            }
            // Levels 16 to 25 form a ten-point band, wider than the three five-point bands below
            // it.
            if (level > 15 && level <= 25) {
                findViewById<WaveLoadingView>(ViewIds.waveView).waveColor = Color.parseColor("#EA4124")
                findViewById<TextView>(ViewIds.hourmain).setTextColor(Color.parseColor("#EA4124"))
                findViewById<ImageView>(ViewIds.battery_border).setImageResource(
                    R.drawable.battery_border_red
                )
                if (PrefsHolder.PrefsManager.getPrefs().getString("mode", "0") == "0") {
                    findViewById<TextView>(ViewIds.hourmain).text = "1h 30m"
                }
                if (PrefsHolder.PrefsManager.getPrefs().getString("mode", "0") == "1") {
                    findViewById<TextView>(ViewIds.hourmain).text = "4h 45m"
                }
            }
            // This is the last band that uses the border drawable shared by levels 0 to 35.
            if (level > 25 && level <= 35) {
                findViewById<WaveLoadingView>(ViewIds.waveView).waveColor = Color.parseColor("#EA4124")
                findViewById<TextView>(ViewIds.hourmain).setTextColor(Color.parseColor("#EA4124"))
                findViewById<ImageView>(ViewIds.battery_border).setImageResource(
                    R.drawable.battery_border_red
                )
                if (PrefsHolder.PrefsManager.getPrefs().getString("mode", "0") == "0") {
                    findViewById<TextView>(ViewIds.hourmain).text = "2h 20m"
                }
                if (PrefsHolder.PrefsManager.getPrefs().getString("mode", "0") == "1") {
                    findViewById<TextView>(ViewIds.hourmain).text = "6h 20m"
                }
            }
            // Worked example: level 40 lands here. It gives the yellow border, "5h 20m" in mode
            // "0" and "9h 20m" in mode "1".
            if (level > 35 && level <= 50) {
                // From this band up to 75, the wave and the time text take a second colour, paired
                // with the yellow border drawable.
                findViewById<WaveLoadingView>(ViewIds.waveView).waveColor = Color.parseColor("#FFE55F")
                findViewById<TextView>(ViewIds.hourmain).setTextColor(Color.parseColor("#FFE55F"))
                findViewById<ImageView>(ViewIds.battery_border).setImageResource(
                    R.drawable.battery_border_yellow
                )
                if (PrefsHolder.PrefsManager.getPrefs().getString("mode", "0") == "0") {
                    findViewById<TextView>(ViewIds.hourmain).text = "5h 20m"
                }
                if (PrefsHolder.PrefsManager.getPrefs().getString("mode", "0") == "1") {
                    findViewById<TextView>(ViewIds.hourmain).text = "9h 20m"
                }
            }
            // Levels 51 to 65. A level of 50 stays in the band above, and 51 starts here.
            if (level > 50 && level <= 65) {
                findViewById<WaveLoadingView>(ViewIds.waveView).waveColor = Color.parseColor("#FFE55F")
                findViewById<TextView>(ViewIds.hourmain).setTextColor(Color.parseColor("#FFE55F"))
                findViewById<ImageView>(ViewIds.battery_border).setImageResource(
                    R.drawable.battery_border_yellow
                )
                if (PrefsHolder.PrefsManager.getPrefs().getString("mode", "0") == "0") {
                    findViewById<TextView>(ViewIds.hourmain).text = "7h 30m"
                }
                if (PrefsHolder.PrefsManager.getPrefs().getString("mode", "0") == "1") {
                    findViewById<TextView>(ViewIds.hourmain).text = "11h 10m"
                }
            }
            // Levels 66 to 75 are the last band drawn with the yellow border.
            if (level > 65 && level <= 75) {
                findViewById<WaveLoadingView>(ViewIds.waveView).waveColor = Color.parseColor("#FFE55F")
                findViewById<TextView>(ViewIds.hourmain).setTextColor(Color.parseColor("#FFE55F"))
                findViewById<ImageView>(ViewIds.battery_border).setImageResource(
                    R.drawable.battery_border_yellow
                )
                if (PrefsHolder.PrefsManager.getPrefs().getString("mode", "0") == "0") {
                    findViewById<TextView>(ViewIds.hourmain).text = "9h 10m"
                }
                if (PrefsHolder.PrefsManager.getPrefs().getString("mode", "0") == "1") {
                    findViewById<TextView>(ViewIds.hourmain).text = "14h 25m"
                }
            }
            // Levels 76 to 100 share the green border and a third colour. They are split into two
            // bands only so the time text can differ.
            if (level > 75 && level <= 85) {
                findViewById<WaveLoadingView>(ViewIds.waveView).waveColor = Color.parseColor("#A2E1C5")
                findViewById<TextView>(ViewIds.hourmain).setTextColor(Color.parseColor("#A2E1C5"))
                findViewById<ImageView>(ViewIds.battery_border).setImageResource(
                    R.drawable.battery_border_green
                )
                if (PrefsHolder.PrefsManager.getPrefs().getString("mode", "0") == "0") {
                    findViewById<TextView>(ViewIds.hourmain).text = "14h 15m"
                }
                if (PrefsHolder.PrefsManager.getPrefs().getString("mode", "0") == "1") {
                    findViewById<TextView>(ViewIds.hourmain).text = "17h 10m"
                }
            }
            // The top band includes exactly 100. Anything higher falls through every branch.
            if (level > 85 && level <= 100) {
                findViewById<WaveLoadingView>(ViewIds.waveView).waveColor = Color.parseColor("#A2E1C5")
                findViewById<TextView>(ViewIds.hourmain).setTextColor(Color.parseColor("#A2E1C5"))
                findViewById<ImageView>(ViewIds.battery_border).setImageResource(
                    R.drawable.battery_border_green
                )
                if (PrefsHolder.PrefsManager.getPrefs().getString("mode", "0") == "0") {
                    findViewById<TextView>(ViewIds.hourmain).text = "20h 45m"
                }
                if (PrefsHolder.PrefsManager.getPrefs().getString("mode", "0") == "1") {
                    findViewById<TextView>(ViewIds.hourmain).text = "30h 0m"
                }
            }
        }
    }

    /**
     * Sends the platform set-alarm action with no extras, so the clock app that handles it shows
     * its own alarm form. No exception is caught here, so a device with no handler throws from the
     * slot tap.
     */
    fun openAlarm() {
        val i = Intent(AlarmClock.ACTION_SET_ALARM)
        startActivity(i)
    }

    /**
     * Any exception from the first launch, not only a missing activity, sends control to the
     * second component. When neither calculator is installed, the tap does nothing.
     */
    fun openCalculator() {
        // Try the Samsung calculator first, then fall back to the stock one
        try {
            val mCalc = Intent()
            mCalc.action = Intent.ACTION_MAIN
            mCalc.addCategory(Intent.CATEGORY_LAUNCHER)
            mCalc.component = ComponentName("com.sec.android.app.popupcalculator", "com.sec.android.app.popupcalculator.Calculator")
            startActivity(mCalc)
        } catch (e: Exception) {
            // The fallback intent matches the first one in action and category and differs only in
            // its target component.
            val mCalc = Intent()
            mCalc.action = Intent.ACTION_MAIN
            mCalc.addCategory(Intent.CATEGORY_LAUNCHER)
            mCalc.component = ComponentName("com.android.calculator2", "com.android.calculator2.Calculator")
            try {
                startActivity(mCalc)
            } catch (notFound: ActivityNotFoundException) {
            }
        }
    }

    /**
     * Before Android M, permissions are granted at install, so the capture intent starts at once.
     * From M on, a missing grant triggers a request with code 1, and onRequestPermissionsResult
     * starts the capture once it is granted, so the user does not tap again. The capture uses
     * request code 0, which onActivityResult does not handle, so no photo result is read back.
     */
    fun openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    1
                )
            } else {
                startActivityForResult(
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                    0
                )
            }
        } else {
            startActivityForResult(
                Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                0
            )
        }
    }

    /**
     * Maps each slot's stored code to its icon. "0" or a missing key gives the plus icon, and "1"
     * to "6" give store, calculator, alarm, contacts, map and camera. Any other value matches no
     * branch and leaves the icon as the layout or an earlier call set it. The same code table is
     * used by the slot click handlers in onCreate and by showAppPicker, so a new target needs a
     * branch in all three places.
     */
    fun updateButtonIcons() {
        if (PrefsHolder.PrefsManager.getPrefs().getString("button1", "0") == "0") {
            findViewById<ImageView>(ViewIds.plus_1).setImageResource(R.drawable.plus)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button1", "0") == "1") {
            findViewById<ImageView>(ViewIds.plus_1).setImageResource(R.drawable.store)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button1", "0") == "2") {
            findViewById<ImageView>(ViewIds.plus_1).setImageResource(R.drawable.calculator)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button1", "0") == "3") {
            findViewById<ImageView>(ViewIds.plus_1).setImageResource(R.drawable.alarm)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button1", "0") == "4") {
            findViewById<ImageView>(ViewIds.plus_1).setImageResource(R.drawable.contacts)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button1", "0") == "5") {
            findViewById<ImageView>(ViewIds.plus_1).setImageResource(R.drawable.map)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button1", "0") == "6") {
            findViewById<ImageView>(ViewIds.plus_1).setImageResource(R.drawable.camera)
        }
        if (PrefsHolder.PrefsManager.getPrefs().getString("button2", "0") == "0") {
            findViewById<ImageView>(ViewIds.plus_2).setImageResource(R.drawable.plus)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button2", "0") == "1") {
            findViewById<ImageView>(ViewIds.plus_2).setImageResource(R.drawable.store)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button2", "0") == "2") {
            findViewById<ImageView>(ViewIds.plus_2).setImageResource(R.drawable.calculator)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button2", "0") == "3") {
            findViewById<ImageView>(ViewIds.plus_2).setImageResource(R.drawable.alarm)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button2", "0") == "4") {
            findViewById<ImageView>(ViewIds.plus_2).setImageResource(R.drawable.contacts)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button2", "0") == "5") {
            findViewById<ImageView>(ViewIds.plus_2).setImageResource(R.drawable.map)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button2", "0") == "6") {
            findViewById<ImageView>(ViewIds.plus_2).setImageResource(R.drawable.camera)
        }
        if (PrefsHolder.PrefsManager.getPrefs().getString("button3", "0") == "0") {
            findViewById<ImageView>(ViewIds.plus_3).setImageResource(R.drawable.plus)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button3", "0") == "1") {
            findViewById<ImageView>(ViewIds.plus_3).setImageResource(R.drawable.store)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button3", "0") == "2") {
            findViewById<ImageView>(ViewIds.plus_3).setImageResource(R.drawable.calculator)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button3", "0") == "3") {
            findViewById<ImageView>(ViewIds.plus_3).setImageResource(R.drawable.alarm)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button3", "0") == "4") {
            findViewById<ImageView>(ViewIds.plus_3).setImageResource(R.drawable.contacts)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button3", "0") == "5") {
            findViewById<ImageView>(ViewIds.plus_3).setImageResource(R.drawable.map)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button3", "0") == "6") {
            findViewById<ImageView>(ViewIds.plus_3).setImageResource(R.drawable.camera)
        }
        if (PrefsHolder.PrefsManager.getPrefs().getString("button4", "0") == "0") {
            findViewById<ImageView>(ViewIds.plus_4).setImageResource(R.drawable.plus)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button4", "0") == "1") {
            findViewById<ImageView>(ViewIds.plus_4).setImageResource(R.drawable.store)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button4", "0") == "2") {
            findViewById<ImageView>(ViewIds.plus_4).setImageResource(R.drawable.calculator)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button4", "0") == "3") {
            findViewById<ImageView>(ViewIds.plus_4).setImageResource(R.drawable.alarm)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button4", "0") == "4") {
            findViewById<ImageView>(ViewIds.plus_4).setImageResource(R.drawable.contacts)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button4", "0") == "5") {
            findViewById<ImageView>(ViewIds.plus_4).setImageResource(R.drawable.map)
        } else if (PrefsHolder.PrefsManager.getPrefs().getString("button4", "0") == "6") {
            findViewById<ImageView>(ViewIds.plus_4).setImageResource(R.drawable.camera)
        }
    }

    /**
     * Intent.setType clears any data URI, so the content URI passed to the constructor is dropped
     * and the picker is chosen by the phone-item MIME type alone. Request code 1 sends the picked
     * row to onActivityResult, which opens the dialer with its number.
     */
    fun pickContact() {
        val intent = Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"))
        intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        startActivityForResult(intent, 1)
    }

    /**
     * Shows the picker dialog for the slot number last written to "button" by a slot tap in
     * onCreate. Every tile follows the same steps. If any of the four slots already holds the
     * tile's code, a custom toast appears and the dialog stays open. Otherwise the code is written
     * to that slot's key, the slot icon is set at once and the dialog closes. Duplicate checks use
     * "l" as the default, so a missing key never matches a code.
     */
    fun showAppPicker() {
        val dialogAddApp = LayoutInflater.from(this).inflate(R.layout.pick_apps, null)
        val addapps = AlertDialog.Builder(this)
        addapps.setView(dialogAddApp)
        val b = addapps.show()
        // One editor is shared by all six tile listeners, and each listener puts one key and
        // applies it itself.
        val editor = PrefsManager.getPrefs().edit()
        val contacts = dialogAddApp.findViewById<ImageView>(ViewIds.contacts)
        contacts.setOnClickListener {
            // The contacts tile uses code "4". The duplicate check spans all four slots, not only
            // the slot being filled, so each target can sit in one slot at most.
            if (PrefsManager.getPrefs().getString("button1", "l") == "4" || PrefsManager.getPrefs().getString("button2", "l") == "4" || PrefsManager.getPrefs().getString("button3", "l") == "4" || PrefsManager.getPrefs().getString("button4", "l") == "4") {
                val inflater = layoutInflater
                val layout = inflater.inflate(R.layout.my_toast, null)
                val txtView = layout.findViewById<TextView>(R.id.textView1)
                txtView.setText(R.string.this_app_is_already_added)
                val toast = Toast(this@ExtremeModeActivity)
                // The toast is centred vertically and shifted 70 pixels down from the centre. It
                // uses the custom my_toast layout instead of the default toast view.
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 70)
                toast.duration = Toast.LENGTH_LONG
                toast.view = layout
                toast.show()
            } else {
                // A "button" value outside "1" to "4" writes nothing, yet the dialog is still
                // dismissed below.
                if (PrefsManager.getPrefs().getString("button", "1") == "1") {
                    findViewById<ImageView>(ViewIds.plus_1)
                        .setImageResource(R.drawable.contacts)
                    editor.putString("button1", "4")
                    editor.apply()
                } else if (PrefsManager.getPrefs().getString("button", "1") == "2") {
                    findViewById<ImageView>(ViewIds.plus_2)
                        .setImageResource(R.drawable.contacts)
                    editor.putString("button2", "4")
                    editor.apply()
                } else if (PrefsManager.getPrefs().getString("button", "1") == "3") {
                    findViewById<ImageView>(ViewIds.plus_3)
                        .setImageResource(R.drawable.contacts)
                    editor.putString("button3", "4")
                    editor.apply()
                } else if (PrefsManager.getPrefs().getString("button", "1") == "4") {
                    findViewById<ImageView>(ViewIds.plus_4)
                        .setImageResource(R.drawable.contacts)
                    editor.putString("button4", "4")
                    editor.apply()
                }
                // Dismissal happens only on success, so after a duplicate tap the dialog stays up
                // for another choice.
                b.dismiss()
            }
        }
        val store = dialogAddApp.findViewById<ImageView>(ViewIds.store)
        store.setOnClickListener {
            // Store tile, code "1". The same duplicate-then-assign steps as the contacts tile
            // apply.
            if (PrefsManager.getPrefs().getString("button1", "l") == "1" || PrefsManager.getPrefs().getString("button2", "l") == "1" || PrefsManager.getPrefs().getString("button3", "l") == "1" || PrefsManager.getPrefs().getString("button4", "l") == "1") {
                val inflater = layoutInflater
                val layout = inflater.inflate(R.layout.my_toast, null)
                val txtView = layout.findViewById<TextView>(R.id.textView1)
                txtView.setText(R.string.this_app_is_already_added)
                val toast = Toast(this@ExtremeModeActivity)
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 70)
                toast.duration = Toast.LENGTH_LONG
                toast.view = layout
                toast.show()
            } else {
                if (PrefsManager.getPrefs().getString("button", "1") == "1") {
                    findViewById<ImageView>(ViewIds.plus_1)
                        .setImageResource(R.drawable.store)
                    editor.putString("button1", "1")
                    editor.apply()
                } else if (PrefsManager.getPrefs().getString("button", "1") == "2") {
                    findViewById<ImageView>(ViewIds.plus_2)
                        .setImageResource(R.drawable.store)
                    editor.putString("button2", "1")
                    editor.apply()
                } else if (PrefsManager.getPrefs().getString("button", "1") == "3") {
                    findViewById<ImageView>(ViewIds.plus_3)
                        .setImageResource(R.drawable.store)
                    editor.putString("button3", "1")
                    editor.apply()
                } else if (PrefsManager.getPrefs().getString("button", "1") == "4") {
                    findViewById<ImageView>(ViewIds.plus_4)
                        .setImageResource(R.drawable.store)
                    editor.putString("button4", "1")
                    editor.apply()
                }
                b.dismiss()
            }

        }
        val calculator = dialogAddApp.findViewById<ImageView>(ViewIds.calculator)
        calculator.setOnClickListener {
            // Calculator tile, code "2".
            if (PrefsManager.getPrefs().getString("button1", "l") == "2" || PrefsManager.getPrefs().getString("button2", "l") == "2" || PrefsManager.getPrefs().getString("button3", "l") == "2" || PrefsManager.getPrefs().getString("button4", "l") == "2") {
                val inflater = layoutInflater
                val layout = inflater.inflate(R.layout.my_toast, null)
                val txtView = layout.findViewById<TextView>(R.id.textView1)
                txtView.setText(R.string.this_app_is_already_added)
                val toast = Toast(this@ExtremeModeActivity)
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 70)
                toast.duration = Toast.LENGTH_LONG
                toast.view = layout
                toast.show()
            } else {
                if (PrefsManager.getPrefs().getString("button", "1") == "1") {
                    findViewById<ImageView>(ViewIds.plus_1)
                        .setImageResource(R.drawable.calculator)
                    editor.putString("button1", "2")
                    editor.apply()
                } else if (PrefsManager.getPrefs().getString("button", "1") == "2") {
                    findViewById<ImageView>(ViewIds.plus_2)
                        .setImageResource(R.drawable.calculator)
                    editor.putString("button2", "2")
                    editor.apply()
                } else if (PrefsManager.getPrefs().getString("button", "1") == "3") {
                    findViewById<ImageView>(ViewIds.plus_3)
                        .setImageResource(R.drawable.calculator)
                    editor.putString("button3", "2")
                    editor.apply()
                } else if (PrefsManager.getPrefs().getString("button", "1") == "4") {
                    findViewById<ImageView>(ViewIds.plus_4)
                        .setImageResource(R.drawable.calculator)
                    editor.putString("button4", "2")
                    editor.apply()
                }
                b.dismiss()
            }
        }
        val alaram = dialogAddApp.findViewById<ImageView>(ViewIds.alaram)
        alaram.setOnClickListener {
            // Alarm tile, code "3".
            if (PrefsManager.getPrefs().getString("button1", "l") == "3" || PrefsManager.getPrefs().getString("button2", "l") == "3" || PrefsManager.getPrefs().getString("button3", "l") == "3" || PrefsManager.getPrefs().getString("button4", "l") == "3") {
                val inflater = layoutInflater
                val layout = inflater.inflate(R.layout.my_toast, null)
                val txtView = layout.findViewById<TextView>(R.id.textView1)
                // This tile sets the toast message from a literal string, while the store,
                // contacts, calculator and map tiles use the string resource.
                txtView.setText("This App Is Already Added")
                val toast = Toast(this@ExtremeModeActivity)
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 70)
                toast.duration = Toast.LENGTH_LONG
                toast.view = layout
                toast.show()
            } else {
                if (PrefsManager.getPrefs().getString("button", "1") == "1") {
                    findViewById<ImageView>(ViewIds.plus_1)
                        .setImageResource(R.drawable.alarm)
                    editor.putString("button1", "3")
                    editor.apply()
                } else if (PrefsManager.getPrefs().getString("button", "1") == "2") {
                    findViewById<ImageView>(ViewIds.plus_2)
                        .setImageResource(R.drawable.alarm)
                    editor.putString("button2", "3")
                    editor.apply()
                } else if (PrefsManager.getPrefs().getString("button", "1") == "3") {
                    findViewById<ImageView>(ViewIds.plus_3)
                        .setImageResource(R.drawable.alarm)
                    editor.putString("button3", "3")
                    editor.apply()
                } else if (PrefsManager.getPrefs().getString("button", "1") == "4") {
                    findViewById<ImageView>(ViewIds.plus_4)
                        .setImageResource(R.drawable.alarm)
                    editor.putString("button4", "3")
                    editor.apply()
                }
                b.dismiss()
            }
        }
        val map = dialogAddApp.findViewById<ImageView>(ViewIds.map)
        map.setOnClickListener {
            // Map tile, code "5".
            if (PrefsManager.getPrefs().getString("button1", "l") == "5" || PrefsManager.getPrefs().getString("button2", "l") == "5" || PrefsManager.getPrefs().getString("button3", "l") == "5" || PrefsManager.getPrefs().getString("button4", "l") == "5") {
                val inflater = layoutInflater
                val layout = inflater.inflate(R.layout.my_toast, null)
                val txtView = layout.findViewById<TextView>(R.id.textView1)
                txtView.setText(R.string.this_app_is_already_added)
                val toast = Toast(this@ExtremeModeActivity)
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 70)
                toast.duration = Toast.LENGTH_LONG
                toast.view = layout
                toast.show()
            } else {
                if (PrefsManager.getPrefs().getString("button", "1") == "1") {
                    findViewById<ImageView>(ViewIds.plus_1)
                        .setImageResource(R.drawable.map)
                    editor.putString("button1", "5")
                    editor.apply()
                } else if (PrefsManager.getPrefs().getString("button", "1") == "2") {
                    findViewById<ImageView>(ViewIds.plus_2)
                        .setImageResource(R.drawable.map)
                    editor.putString("button2", "5")
                    editor.apply()
                } else if (PrefsManager.getPrefs().getString("button", "1") == "3") {
                    findViewById<ImageView>(ViewIds.plus_3)
                        .setImageResource(R.drawable.map)
                    editor.putString("button3", "5")
                    editor.apply()
                } else if (PrefsManager.getPrefs().getString("button", "1") == "4") {
                    findViewById<ImageView>(ViewIds.plus_4)
                        .setImageResource(R.drawable.map)
                    editor.putString("button4", "5")
                    editor.apply()
                }
                b.dismiss()
            }
        }
        val camera = dialogAddApp.findViewById<ImageView>(ViewIds.camera)
        camera.setOnClickListener {
            // Camera tile, code "6". Its toast also uses a literal string instead of the string
            // resource.
            if (PrefsManager.getPrefs().getString("button1", "l") == "6" || PrefsManager.getPrefs().getString("button2", "l") == "6" || PrefsManager.getPrefs().getString("button3", "l") == "6" || PrefsManager.getPrefs().getString("button4", "l") == "6") {
                val inflater = layoutInflater
                val layout = inflater.inflate(R.layout.my_toast, null)
                val txtView = layout.findViewById<TextView>(R.id.textView1)
                txtView.setText("This App Is Already Added")
                val toast = Toast(this@ExtremeModeActivity)
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 70)
                toast.duration = Toast.LENGTH_LONG
                toast.view = layout
                toast.show()
            } else {
                if (PrefsManager.getPrefs().getString("button", "1") == "1") {
                    findViewById<ImageView>(ViewIds.plus_1)
                        .setImageResource(R.drawable.camera)
                    editor.putString("button1", "6")
                    editor.apply()
                } else if (PrefsManager.getPrefs().getString("button", "1") == "2") {
                    findViewById<ImageView>(ViewIds.plus_2)
                        .setImageResource(R.drawable.camera)
                    editor.putString("button2", "6")
                    editor.apply()
                } else if (PrefsManager.getPrefs().getString("button", "1") == "3") {
                    findViewById<ImageView>(ViewIds.plus_3)
                        .setImageResource(R.drawable.camera)
                    editor.putString("button3", "6")
                    editor.apply()
                } else if (PrefsManager.getPrefs().getString("button", "1") == "4") {
                    findViewById<ImageView>(ViewIds.plus_4)
                        .setImageResource(R.drawable.camera)
                    editor.putString("button4", "6")
                    editor.apply()
                }
                b.dismiss()
            }
        }
        // This runs as soon as the dialog opens, before any tile is tapped, so it commits nothing
        // that a listener adds later.
        editor.apply()
    }

    /**
     * Builds a navigation URL with Locale.ENGLISH, so the numbers always use a dot as the decimal
     * separator whatever the device locale is. %f prints six decimals, so a value such as 1.5f
     * becomes "1.500000". The empty label leaves empty parentheses after the coordinates.
     */
    fun openMaps() {
        val locMexDF = String.format(
            Locale.ENGLISH,
            "http://maps.google.com/maps?&daddr=%f,%f (%s)",
            12.0000f,
            2.0000f,
            ""
        )
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(locMexDF)
        )
        // The first attempt is pinned to one maps activity by class name. If that activity is
        // missing, the catch retries the same URL with no target so that any app handling the link
        // can take it. A toast appears only when neither launch finds a handler.
        intent.setClassName(
            "com.google.android.apps.maps",
            "com.google.android.maps.MapsActivity"
        )
        try {
            startActivity(intent)
        } catch (e2: ActivityNotFoundException) {
            try {
                val unrestrictedIntent =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(locMexDF)
                    )
                startActivity(unrestrictedIntent)
            } catch (innerEx: ActivityNotFoundException) {
                Toast.makeText(this, "Please install a maps application", Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * Tries the market: scheme first and falls back to the web URL when no app handles it. The
     * fallback launch has no catch of its own, so the exception leaves the click handler if
     * nothing can open a web link either.
     */
    fun openPlayStore() {
        val appPackageName = packageName // getPackageName() from Context or Activity object
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/")
                )
            )
        }
    }

    /**
     * Handles only request code 1, the contact pick; the camera capture and settings launches use
     * code 0 and fall through. A cancelled pick returns a result other than RESULT_OK and does
     * nothing. On success the picked URI is queried for the number and display name, the first row
     * is read, and the dialer opens with the number filled in. ACTION_DIAL does not place the
     * call, so no call permission is needed.
     */
    override fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
        if (reqCode == 1) {
            if (resultCode == RESULT_OK) {
                val contactData = data?.data
                val projection = arrayOf(
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                )
                // Needs a non-null result URI and a non-null cursor; the !! operators throw
                // otherwise.
                val cursor = contentResolver.query(contactData!!, projection, null, null, null)
                // Only the first row is read. If the query returned no rows, moveToFirst returns
                // false and the getString calls below throw.
                cursor!!.moveToFirst()
                val num =
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                val name =
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                Log.d(TAG_DEBUG, "ZZZ number : $num , name : $name")
                cursor.close()
                val callIntent = Intent(Intent.ACTION_DIAL)
                // The number is used exactly as stored, with no formatting or encoding, after the
                // tel: scheme.
                callIntent.data = Uri.parse("tel:$num")
                startActivity(callIntent)
            }
        }
    }

    /**
     * super.onBackPressed already finishes this activity. The explicit start sends the user to
     * NormalModeLoading instead of the screen below, the same as the back image set up in
     * onCreate.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, NormalModeLoading::class.java)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come before the receiver is registered, because onReceive looks up
        // views in this layout.
        setContentView(R.layout.extreme_mode)
        // From Android P on, the window is set never to draw into a display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            if (lp != null) {
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
            }
        }
        // The banner ad is requested only for users without a subscription. For subscribers the ad
        // view stays in the layout but never loads.
        if (!SubscriptionManager.INSTANCE.hasSubscription() ) {
            val adRequest = AdRequest.Builder().build()
            val adView = findViewById<AdView>(ViewIds.adView)
            adView.loadAd(adRequest)
        }

        // Icons are set before the click handlers below, so each slot shows its stored target from
        // the start.
        updateButtonIcons()
        // Battery-changed is a sticky broadcast, so the receiver gets the current level soon after
        // registering instead of waiting for the next change.
        registerReceiver(
            batteryReceiver,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        findViewById<ImageView>(ViewIds.back)
            .setOnClickListener {
                // Starts NormalModeLoading and finishes this screen, the same path the hardware
                // back key takes.
                val intent = Intent(this@ExtremeModeActivity, NormalModeLoading::class.java)
                startActivity(intent)
                finish()
            }
        findViewById<CardView>(ViewIds.add_1)
            .setOnClickListener {
                // The slot number is stored before dispatch because showAppPicker reads "button"
                // to know which slot to fill. apply updates the in-memory preferences at once, so
                // that read already sees the new value.
                PrefsManager.getPrefs().edit().putString("button", "1").apply()
                // Dispatches on the slot's code: "0" opens the picker, and "1" to "6" launch the
                // store, calculator, alarm, contact picker, maps and camera. Example: button1 =
                // "2" opens the calculator and never shows the picker, so a filled slot cannot be
                // re-chosen from this tap. An unknown code does nothing.
                if (PrefsManager.getPrefs().getString("button1", "0") == "0") showAppPicker() else if (PrefsManager.getPrefs().getString("button1", "0") == "1") openPlayStore() else if (PrefsManager.getPrefs().getString("button1", "0") == "2") openCalculator() else if (PrefsManager.getPrefs().getString("button1", "0") == "3") openAlarm() else if (PrefsManager.getPrefs().getString("button1", "0") == "4") pickContact() else if (PrefsManager.getPrefs().getString("button1", "0") == "5") openMaps() else if (PrefsManager.getPrefs().getString("button1", "0") == "6") openCamera()
            }
        findViewById<CardView>(ViewIds.add_2)
            .setOnClickListener {
                // Same steps as slot 1, with "button" set to "2" before the dispatch.
                PrefsManager.getPrefs().edit().putString("button", "2").apply()
                // Same dispatch table as slot 1, read from "button2".
                if (PrefsManager.getPrefs().getString("button2", "0") == "0") showAppPicker() else if (PrefsManager.getPrefs().getString("button2", "0") == "1") openPlayStore() else if (PrefsManager.getPrefs().getString("button2", "0") == "2") openCalculator() else if (PrefsManager.getPrefs().getString("button2", "0") == "3") openAlarm() else if (PrefsManager.getPrefs().getString("button2", "0") == "4") pickContact() else if (PrefsManager.getPrefs().getString("button2", "0") == "5") openMaps() else if (PrefsManager.getPrefs().getString("button2", "0") == "6") openCamera()
            }
        //Phone button
        findViewById<CardView>(ViewIds.calls_btn)
            .setOnClickListener {
                // ACTION_DIAL with no data opens an empty dialer and needs no call permission.
                val intent = Intent(Intent.ACTION_DIAL)
                startActivity(intent)
            }
        //chrome button
        findViewById<CardView>(ViewIds.browser_btn)
            .setOnClickListener {
                // The first attempt is pinned to one browser package. The catch below clears the
                // package so that the default handler opens the same URL.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setPackage("com.android.chrome")
                try {
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    // Chrome is probably not installed
                    // Try with the default browser
                    intent.setPackage(null)
                    startActivity(intent)
                }
            }
        //Setting button
        findViewById<CardView>(ViewIds.settings_btn)
            .setOnClickListener { startActivityForResult(Intent(Settings.ACTION_SETTINGS), 0) }

        //Message button
        findViewById<CardView>(ViewIds.message_btn)
            .setOnClickListener {
                // A bare "sms:" opens the messaging app with no recipient, and an empty sms_body
                // leaves the message text blank.
                val sendIntent = Intent(Intent.ACTION_VIEW)
                // The sms: scheme routes the intent to a messaging app.
                sendIntent.data = Uri.parse("sms:")
                sendIntent.putExtra("sms_body", "")
                startActivity(sendIntent)
            }
        findViewById<CardView>(ViewIds.add_3)
            .setOnClickListener {
                // Same steps as slot 1, with "button" set to "3" before the dispatch.
                PrefsManager.getPrefs().edit().putString("button", "3").apply()
                // Same dispatch table as slot 1, read from "button3".
                if (PrefsManager.getPrefs().getString("button3", "0") == "0") showAppPicker() else if (PrefsManager.getPrefs().getString("button3", "0") == "1") openPlayStore() else if (PrefsManager.getPrefs().getString("button3", "0") == "2") openCalculator() else if (PrefsManager.getPrefs().getString("button3", "0") == "3") openAlarm() else if (PrefsManager.getPrefs().getString("button3", "0") == "4") pickContact() else if (PrefsManager.getPrefs().getString("button3", "0") == "5") openMaps() else if (PrefsManager.getPrefs().getString("button3", "0") == "6") openCamera()
            }
        findViewById<CardView>(ViewIds.add_4)
            .setOnClickListener {
                // Same steps as slot 1, with "button" set to "4" before the dispatch.
                PrefsManager.getPrefs().edit().putString("button", "4").apply()
                // Same dispatch table as slot 1, read from "button4".
                if (PrefsManager.getPrefs().getString("button4", "0") == "0") showAppPicker() else if (PrefsManager.getPrefs().getString("button4", "0") == "1") openPlayStore() else if (PrefsManager.getPrefs().getString("button4", "0") == "2") openCalculator() else if (PrefsManager.getPrefs().getString("button4", "0") == "3") openAlarm() else if (PrefsManager.getPrefs().getString("button4", "0") == "4") pickContact() else if (PrefsManager.getPrefs().getString("button4", "0") == "5") openMaps() else if (PrefsManager.getPrefs().getString("button4", "0") == "6") openCamera()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in onCreate, so the receiver does not outlive this
        // activity.
        unregisterReceiver(batteryReceiver)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 1, from openCamera, is handled. On a grant the capture starts right
        // away with request code 0; on a denial a short toast explains that the camera needs the
        // permission. Any other code falls through and does nothing.
        if (requestCode == 1) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                    0
                )
            } else {
                Toast.makeText(this, "Allow Permission To Use Camera App.", Toast.LENGTH_SHORT)
                    .show()
            }
            return
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the slot icons when returning from another screen. On first start this runs
        // right after the same call in onCreate.
        updateButtonIcons()
    }

    companion object {
        /**
         * Log tag for the contact-pick debug line in onActivityResult.
         */
        private const val TAG_DEBUG = "ContentValues"
    }
}
