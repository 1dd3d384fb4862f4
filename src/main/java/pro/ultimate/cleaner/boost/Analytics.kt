/*
 * Runs once per process start to set up app-wide services. attachBaseContext passes the base
 * context through LocaleHelper with "en" before anything else uses it. onCreate then publishes the
 * instance, gives each non-main process its own WebView data directory, and starts the
 * subscription manager, mobile ads, and AppMetrica with activity auto-tracking.
 */
package pro.ultimate.cleaner.boost

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView
import com.google.android.gms.ads.MobileAds
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import pro.ultimate.cleaner.boost.d.SubscriptionManager

class Analytics : Application() {
	override fun attachBaseContext(base: Context) {
		super.attachBaseContext(LocaleHelper.setLocale(base, "en"))
	}
	override fun onCreate() {
		super.onCreate()
		instance = this

        // WebView data directory has to be separate for each process
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P, processes may not share one WebView data directory. Any process
            // whose name differs from the package name gets a suffix, and the main process keeps
            // the default.
            val processName = findProcessName(this)
            if (packageName != processName) {
                if (processName != null) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        }

		SubscriptionManager.INSTANCE.init(this)
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")

        //YandexMetrika
        val config = YandexMetricaConfig
            .newConfigBuilder("YOUR_APPMETRICA_API_KEY")
        YandexMetrica.activate(
            applicationContext,
            config.build()
        )
        YandexMetrica.enableActivityAutoTracking(this)
    }
    /**
     * Compares each running app process with this process's pid. Returns null for a null context
     * or when no entry matches.
     */
    private fun findProcessName(context: Context?): String? {
        if (context == null) {
            return null
        }

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }

    companion object {
		/**
		 * Set in onCreate, so reading it before the application is created throws
		 * UninitializedPropertyAccessException.
		 */
		lateinit var instance: Analytics
			private set
	}
}
