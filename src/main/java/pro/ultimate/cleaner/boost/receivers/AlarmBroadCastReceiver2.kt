/*
 * Posts a feature notification whenever its broadcast arrives, on channel "002" and with
 * notification id 2, so it never replaces the notifications of the other two receivers. onReceive
 * takes its screen number from AppPrefs.INSTANCE.getScreenNumber2(), registers the channel, and
 * then fills the icon, title and text from that number. A tap opens MainActivity with the number
 * attached as an extra. The text, icon and title lookups must keep the same 0 to 3 mapping.
 */
package pro.ultimate.cleaner.boost.receivers

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import pro.ultimate.cleaner.boost.R
import pro.ultimate.cleaner.boost.d.AppPrefs
import pro.ultimate.cleaner.boost.ui.MainActivity

class AlarmBroadCastReceiver2 : BroadcastReceiver() {

    companion object {
        /**
         * The same id goes to both the channel and the builder; changing one without the other
         * leaves the notification without a channel on API 26 and up.
         */
        private const val channelId = "002"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val screenNumber = AppPrefs.INSTANCE.getScreenNumber2()

        val contentIntent: PendingIntent
        val notificationManager: NotificationManagerCompat
        val buider: NotificationCompat.Builder
        val notification: Notification

        // The channel is registered before building the notification, so it already exists by the
        // time notify runs.
        createNotificationChannel3(context)

        // This local shadows the received intent parameter, which is not read here.
        val intent = Intent(context, MainActivity::class.java)
        // This key differs from the ones used by the other receivers, so each receiver's number
        // arrives in MainActivity under its own name.
        intent.putExtra("notification_back_screen2", screenNumber)
        intent.action = Intent.ACTION_MAIN
        // NEW_TASK lets a receiver start an activity, and CLEAR_TASK with it discards any existing
        // task first.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        )

        // Request code 6 stops this PendingIntent from matching those of the other receivers,
        // since extras are ignored when PendingIntents are compared.
        contentIntent =
            PendingIntent.getActivity(context, 6, intent, 0)

        buider = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(getNotificationIcon(screenNumber))
            .setContentTitle(getFeatureTitle(context, screenNumber))
            .setContentText(getNotificationText(context, screenNumber))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)

        notification = buider.build()
        // Id 2 is fixed, so a repeat alarm updates this receiver's notification in place rather
        // than adding a new one.
        notificationManager = NotificationManagerCompat.from(context)
        // notificationId is a unique int for each notification
        notificationManager.notify(2, notification)
    }

    // Screen numbers: 0 charge booster, 1 battery saver, 2 CPU cooler, 3 junk cleaner
    fun getNotificationText(context: Context, screenNumber: Int): String {

        // A number outside 0 to 3 produces empty text rather than an error.
        return when (screenNumber) {
            0 -> context.resources.getString(R.string.notif_booster)
            1 -> context.resources.getString(R.string.notif_battery)
            2 -> context.resources.getString(R.string.notif_cooler)
            3 -> context.resources.getString(R.string.notif_cleaner)
            else -> ""
        }
    }

    fun getNotificationIcon(screenNumber: Int): Int {

        // The else branch keeps a valid small icon for any number; for example, -1 maps to
        // ic_phonebooster_focus_svg.
        return when (screenNumber) {
            0 -> R.drawable.ic_phonebooster_focus_svg
            1 -> R.drawable.ic_batterysaver_focus_svg
            2 -> R.drawable.ic_cooler_focus_svg
            3 -> R.drawable.ic_cleaner_focus_svg
            else -> R.drawable.ic_phonebooster_focus_svg
        }
    }

    fun getFeatureTitle(context: Context, screenNumber: Int): String {
        // An unmatched number gives an empty title.
        return when (screenNumber) {
            0 -> context.resources.getString(R.string.charge_booster)
            1 -> context.resources.getString(R.string.battery_saver)
            2 -> context.resources.getString(R.string.cpu_cooler)
            3 -> context.resources.getString(R.string.junk_cleaner)
            else -> ""
        }
    }

    private fun createNotificationChannel3(context: Context) {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.resources.getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, name, importance)
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Calling this again with an existing id does not add a duplicate channel, so doing it
            // on every broadcast is harmless.
            notificationManager.createNotificationChannel(channel)
        }
    }
}
