/*
 * Shows the splash screen with an underlined privacy link, then leaves for MainActivity along one
 * of two paths. Online non-subscribers load an interstitial, and onAdLoaded and onAdClosed decide
 * where to go next. Everyone else waits three seconds. privacyAccepted is state shared between the
 * link's click handler and onAdClosed, and it changes the screen that closing the ad opens.
 */
package pro.ultimate.cleaner.boost

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import pro.ultimate.cleaner.boost.d.SubscriptionManager

class SplashActivity : AppCompatActivity(), AdHelper.AdHelperListener {
    /**
     * Created only for users without a subscription, so getAdHelper returns null for subscribers.
     */
    private var adHelper: AdHelper? = null
    private lateinit var privacyView: TextView
    /**
     * Set once the privacy link is tapped and never cleared. After that, onAdClosed opens
     * PrivacyPoliceActivity instead of MainActivity.
     */
    var privacyAccepted = false
    private fun initAdHelper() {
        if (!SubscriptionManager.INSTANCE.hasSubscription()) {
            if (adHelper == null) {
                adHelper = AdHelper(this, this)
            } else {
                adHelper!!.reload()
            }
        }
    }

    private fun getAdHelper(): AdHelper? {
        if (adHelper == null && !SubscriptionManager.INSTANCE.hasSubscription()) {
            initAdHelper()
        }
        return adHelper
    }

    /**
     * Returns false when there is no active network or it is neither connected nor connecting.
     */
    fun isOnline2(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        return if (netInfo != null && netInfo.isConnectedOrConnecting) {
            true
        } else false
    }

    /**
     * Subscribers get no action here. Before the privacy link is tapped, MainActivity opens only
     * while the helper still reports a loaded ad; otherwise the method returns and the splash
     * stays.
     */
    override fun onAdClosed() {
        if (!SubscriptionManager.INSTANCE.hasSubscription()) {

            if (!privacyAccepted) {
                if (getAdHelper()!!.isLoaded()) {
                    startActivity(Intent(this, MainActivity::class.java))
                } else {
                    return
                }
            } else {
                startActivity(Intent(this, PrivacyPoliceActivity::class.java))
            }
        }
    }

    /**
     * A loaded ad is shown, and its closing continues in onAdClosed. If the helper reports no ad,
     * MainActivity opens at once.
     */
    override fun onAdLoaded() {
        if (!SubscriptionManager.INSTANCE.hasSubscription()) {
            if (getAdHelper()!!.isLoaded()) {
                getAdHelper()!!.showAd()
            } else {
                startActivity(Intent(this, MainActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_screen)

        FirebaseAnalytics.getInstance(this)

        privacyView = findViewById<View>(R.id.privacyPoliceBtn) as TextView
        val content = "<u>" + getString(R.string.privacy_police) + "</u>"
        val res = Html.fromHtml(content)
        privacyView.text = res

        privacyView.setOnClickListener {
            privacyAccepted = true
            startActivity(Intent(this@SplashActivity, PrivacyPoliceActivity::class.java))
        }

        // Online non-subscribers return right after starting the ad load, so the delayed start
        // below runs only for subscribers. Offline users always take the three-second path.
        if (isOnline2()) {
            Log.i("LogSplash","isOnline() - true")
            if (!SubscriptionManager.INSTANCE.hasSubscription()) {
                getAdHelper()!!.loadAd()
                Log.i("LogSplash","isOnline() - ads")
                return
            }
            Handler().postDelayed({
                Log.i("LogSplash","isOnline() - noAds")
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            }, 3000)
        } else {
            Handler().postDelayed({
                Log.i("LogSplash","isOnline() - false")
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            }, 3000)
        }
    }
}
