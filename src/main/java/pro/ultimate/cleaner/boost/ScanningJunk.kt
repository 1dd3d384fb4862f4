/*
 * Moves a scan screen through a chain of messages. startScan plays a ten-second rotation and a
 * path ticker, and its end posts MSG_CLEAN to the main-thread handler. MSG_DONE leads to
 * showResult, which writes the cleared amount and flips the front image. The flip's end either
 * loads an interstitial through AdHelper or, for subscribers, opens MainActivity after a second,
 * and the ad callbacks finish that navigation. extras is the shared source of the "junk" amount
 * for the handler, showResult and state saving.
 */
package pro.ultimate.cleaner.boost

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.Animation.RELATIVE_TO_SELF
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.wang.avi.AVLoadingIndicatorView
import pro.ultimate.cleaner.boost.d.SubscriptionManager
import pro.ultimate.cleaner.boost.service.CleanService
import pro.ultimate.cleaner.boost.prefs.PrefsHolder
import java.util.Timer
import java.util.TimerTask

/**
 * Shows a timed scan animation, then shows the result. Up to API 25 it first starts CleanService.
 * It expects a "junk" string extra, which is shown as an MB amount, unless "isScanned" is set or
 * the state is restored; a missing amount shows as 0.
 */
class ScanningJunk : Activity(), AdHelper.AdHelperListener {

	/**
	 * Created on first need. Its onAdLoaded and onAdClosed callbacks come back to this activity.
	 */
	private var adHelper: AdHelper? = null
	private lateinit var handler: Handler
	/**
	 * Starts as the intent extras and is replaced by the saved bundle on restore. showResult, the
	 * MSG_CLEAN branch and onSaveInstanceState dereference it with !!.
	 */
	private var extras: Bundle? = null
	private val appfiles = ArrayList<String>()
	private var apps = emptyList<ApplicationInfo>()
	/**
	 * Raised once per rotation repeat, so it takes the values 1 to 4 that updateIndicators
	 * switches on.
	 */
	private var animStep: Int = 0
	/**
	 * Position of the next installed app whose path the ticker shows. It only grows.
	 */
	private var fileIndex: Int = 0
	/**
	 * Created only in startScan. When "isScanned" skips the scan, it stays uninitialized, which is
	 * why onDestroy checks it.
	 */
	lateinit var scanTimer: Timer

	/**
	 * A second call reuses the existing helper and only reloads it.
	 */
	private fun initAdHelper() {
		if (adHelper == null) {
			adHelper = AdHelper(this, this)
		} else {
			adHelper!!.reload()
		}
	}

	private fun ensureAdHelper(): AdHelper {
		if (adHelper == null) {
			initAdHelper()
		}
		return adHelper!!
	}

	/**
	 * Runs from MSG_DONE on the main thread. It writes "<junk>" plus the cleared-files text first,
	 * and the flip's start listener replaces that with "cleared" plus "<junk>" plus "MB". For
	 * example, junk "12.5" ends as the cleared string, then 12.5, then the MB string.
	 */
	private fun showResult() {
		(findViewById<AVLoadingIndicatorView>(R.id.scan1)).hide()
		(findViewById<AVLoadingIndicatorView>(R.id.scan2)).hide()
		(findViewById<AVLoadingIndicatorView>(R.id.scan3)).hide()
		(findViewById<AVLoadingIndicatorView>(R.id.scan4)).hide()
		(findViewById<AVLoadingIndicatorView>(R.id.scan5)).hide()
		(findViewById<AVLoadingIndicatorView>(R.id.scan6)).hide()
		(findViewById<TextView>(R.id.scanning)).setPadding(20, 0, 0, 0)
		// The one-argument setTextAppearance exists only from API 23, so older devices use the
		// form that takes a Context.
		if (Build.VERSION.SDK_INT < 23) {
			(findViewById<TextView>(R.id.scanning)).setTextAppearance(applicationContext, android.R.style.TextAppearance_Medium)
			(findViewById<TextView>(R.id.scanning)).text = extras!!.getString("junk", "0") + getString(R.string.MB_of_junk_files_are_cleared)
		} else {
			(findViewById<TextView>(R.id.scanning)).setTextAppearance(android.R.style.TextAppearance_Medium)
			(findViewById<TextView>(R.id.scanning)).text = extras!!.getString("junk", "0") + getString(R.string.MB_of_junk_files_are_cleared)
		}

		val animator = AnimatorInflater.loadAnimator(applicationContext, R.animator.flipping) as ObjectAnimator
		animator.target = findViewById<ImageView>(R.id.front)
		// A zero duration makes the flip jump straight to its end, so onAnimationEnd follows
		// almost at once.
		animator.setDuration(0)
			animator.addListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator) {
					(findViewById<TextView>(R.id.scanning)).text = getString(R.string.cleared) + extras!!.getString("junk", "0") + getString(R.string.MB)
					(findViewById<TextView>(R.id.scanning)).setTextColor(Color.parseColor("#FFFFFF"))
				}
				override fun onAnimationRepeat(animation: Animator) {
				}
				override fun onAnimationEnd(animation: Animator) {
					// Non-subscribers leave through the ad callbacks, where onAdLoaded shows the
					// ad and onAdClosed navigates. Subscribers are sent on here after one second.
					if (!SubscriptionManager.INSTANCE.hasSubscription()) {
						ensureAdHelper().loadAd()
					} else {
						Handler().postDelayed(object: Runnable {
							override fun run() {
								// Records the clean time under "cleanAlert" before leaving.
								PrefsHolder.PrefsManager.getPrefs().edit().putLong("cleanAlert", System.currentTimeMillis()).apply()
								val i = Intent(this@ScanningJunk, MainActivity::class.java)
								i.putExtra("frag", 3)
								// NEW_TASK plus CLEAR_TASK drops this screen and the rest of the
								// task, so back cannot return to the scan.
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK)
								startActivity(i)
							}
						}, 1000)
					}
				}
				override fun onAnimationCancel(animation: Animator) {
				}
			})
		// Started once the listener is in place, so it also hears the start.
		animator.start()
		(findViewById<TextView>(R.id.files)).text = ""
	}

	/**
	 * Must run on the main thread, since it starts a view animation and creates scanTimer, which
	 * onAnimationEnd later cancels.
	 */
	private fun startScan() {
		if (!SubscriptionManager.INSTANCE.hasSubscription()) {
			var adRequest = AdRequest.Builder().build()
			(findViewById<AdView>(R.id.adView)).loadAd(adRequest)
		}
		val i = ArrayList<ActivityManager.RunningAppProcessInfo>()
		val rotate = RotateAnimation(0F, 360F, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f)
		rotate.duration = 2000

		// Four repeats give five 2000 ms passes, about ten seconds in all. onAnimationRepeat fires
		// four times, driving the indicator steps 1 to 4.
		rotate.repeatCount = 4
		rotate.interpolator = LinearInterpolator()
		rotate.setAnimationListener(object : Animation.AnimationListener {
			override fun onAnimationRepeat(animation: Animation) {
				updateIndicators(++animStep)
			}

			// The scan stops here: the ticker is cancelled whether or not it reached the end of
			// the list, and MSG_CLEAN moves on to cleaning.
			override fun onAnimationEnd(animation: Animation) {
				scanTimer.cancel()
				scanTimer.purge()
				(findViewById<AVLoadingIndicatorView>(R.id.scan1)).hide()
				(findViewById<AVLoadingIndicatorView>(R.id.scan2)).hide()
				(findViewById<AVLoadingIndicatorView>(R.id.scan3)).hide()
				(findViewById<AVLoadingIndicatorView>(R.id.scan4)).hide()
				(findViewById<AVLoadingIndicatorView>(R.id.scan5)).hide()
				(findViewById<AVLoadingIndicatorView>(R.id.scan6)).hide()
				handler.sendEmptyMessage(MSG_CLEAN)
			}

			override fun onAnimationStart(animation: Animation) {}
		})
		(findViewById<ImageView>(R.id.front)).startAnimation(rotate)
		// Flag 0 fetches basic ApplicationInfo; only sourceDir is shown.
		apps = packageManager.getInstalledApplications(0)
		val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
		scanTimer = (Timer())
		// Shows the installed apps' paths one by one while the scan animation runs
		scanTimer.scheduleAtFixedRate(object : TimerTask() {
			override fun run() {
				runOnUiThread(object : Runnable {
					override fun run() {
						// The timer thread only schedules the work, and the TextView is touched on
						// the UI thread. At one tick per 80 ms, about 125 paths appear in ten
						// seconds. A shorter list makes the ticker cancel itself early.
						if (fileIndex < apps.size) {
							(findViewById<TextView>(R.id.files)).text =  apps[fileIndex++].sourceDir.toString()
						} else {
							scanTimer.cancel()
							scanTimer.purge()
						}
					}
				})
			}
		}, 80, 80)
	}

	/**
	 * Steps 1 and 2 alternate the odd and even indicators, while 3 and 4 light most or all of
	 * them. Any other step leaves the views unchanged.
	 */
	private fun updateIndicators(step: Int) {
		when (step) {
			1 -> {
				(findViewById<AVLoadingIndicatorView>(R.id.scan1)).show()
				(findViewById<AVLoadingIndicatorView>(R.id.scan3)).show()
				(findViewById<AVLoadingIndicatorView>(R.id.scan5)).show()
				(findViewById<AVLoadingIndicatorView>(R.id.scan2)).hide()
				(findViewById<AVLoadingIndicatorView>(R.id.scan4)).hide()
				(findViewById<AVLoadingIndicatorView>(R.id.scan6)).hide()
			}
			2 -> {
				(findViewById<AVLoadingIndicatorView>(R.id.scan2)).show()
				(findViewById<AVLoadingIndicatorView>(R.id.scan4)).show()
				(findViewById<AVLoadingIndicatorView>(R.id.scan6)).show()
				(findViewById<AVLoadingIndicatorView>(R.id.scan1)).hide()
				(findViewById<AVLoadingIndicatorView>(R.id.scan3)).hide()
				(findViewById<AVLoadingIndicatorView>(R.id.scan5)).hide()
			}
			3 -> {
				(findViewById<AVLoadingIndicatorView>(R.id.scan2)).show()
				(findViewById<AVLoadingIndicatorView>(R.id.scan4)).show()
				(findViewById<AVLoadingIndicatorView>(R.id.scan6)).show()
				(findViewById<AVLoadingIndicatorView>(R.id.scan1)).show()
				(findViewById<AVLoadingIndicatorView>(R.id.scan3)).show()
				(findViewById<AVLoadingIndicatorView>(R.id.scan5)).show()
			}
			4 -> {
				(findViewById<AVLoadingIndicatorView>(R.id.scan2)).show()
				(findViewById<AVLoadingIndicatorView>(R.id.scan3)).show()
				(findViewById<AVLoadingIndicatorView>(R.id.scan5)).show()
				(findViewById<AVLoadingIndicatorView>(R.id.scan1)).show()
				(findViewById<AVLoadingIndicatorView>(R.id.scan2)).show()
				(findViewById<AVLoadingIndicatorView>(R.id.scan6)).show()
			}
		}
	}

	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		val intent = intent
		extras = intent.extras
		setContentView(R.layout.scanning_junk)

		// Asks that the layout never extend into a display cutout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			var attributes = window.attributes
			attributes?.layoutInDisplayCutoutMode =
				WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
		}

		// Built in onCreate on the main thread, so messages and the showResult call run on the UI
		// thread.
		handler = object : Handler() {
			override fun handleMessage(msg: Message) {
				super.handleMessage(msg)
				if (msg.what == MSG_CLEAN) {
					// Through API 25 (N_MR1) the "junk" amount is passed to CleanService. Newer
					// versions skip the service and post MSG_DONE directly.
					if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
						Intent(this@ScanningJunk, CleanService::class.java).let {
							it.putExtra("junk", extras!!.getString("junk"))
							startService(it)
						}
					} else {
						handler.sendEmptyMessage(MSG_DONE)
					}
				} else if (msg.what == MSG_DONE) {
					showResult()
				}
			}
		}

		// Start the scan
		if (intent.getBooleanExtra("isScanned",false)){
			// A finished scan goes straight to the result, with no animation, ticker or service.
			handler.sendEmptyMessage(MSG_DONE)
		} else {
			startScan()
		}
	}

	/**
	 * Runs after onCreate, so the scan-or-result choice has already been made from the intent.
	 * From here on, showResult and saving read the restored bundle.
	 */
	override fun onRestoreInstanceState(savedInstanceState: Bundle) {
		super.onRestoreInstanceState(savedInstanceState)
		extras = savedInstanceState
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// Only "junk" survives recreation; showResult reads it, as "0" when absent.
		outState.putString("junk", extras!!.getString("junk"))
		super.onSaveInstanceState(outState)
	}

	/**
	 * The 100 ms delay lets the ad close before MainActivity opens. "popup" false is passed along,
	 * and overridePendingTransition(0, 0) removes the switch animation.
	 */
	override fun onAdClosed() {
		// Navigates whether the ad was shown or could not be loaded.
		Handler().postDelayed({
			PrefsHolder.PrefsManager.getPrefs().edit().putLong("cleanAlert", System.currentTimeMillis()).apply()
			var i = Intent(
				this@ScanningJunk,
				MainActivity::class.java
			)
			i.putExtra("frag", 3)
			i.putExtra("popup", false)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK)
			startActivity(i)
			overridePendingTransition(0, 0)
		}, 100)
	}

	/**
	 * Shows the ad only if AdHelper reports it ready. Otherwise nothing happens here.
	 */
	override fun onAdLoaded() {
		val a = ensureAdHelper()
		if (a.isLoaded()) {
			ensureAdHelper().showAd()
		}
	}

	/**
	 * Back does nothing, so the scan and ad flow cannot be left by the back key.
	 */
	override fun onBackPressed() {}

	// The path ticker runs on its own thread; it stops with the screen.
	override fun onDestroy() {
		super.onDestroy()
		// The isInitialized check covers the "isScanned" path, where startScan never created the
		// timer.
		if (::scanTimer.isInitialized) scanTimer.cancel()
	}

	companion object {
		// Scan finished: start cleaning
		private const val MSG_CLEAN = 1
		// Cleaning finished: show the result
		private const val MSG_DONE = 3
	}
}
