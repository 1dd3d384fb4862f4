package pro.ultimate.cleaner.boost.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import pro.ultimate.cleaner.boost.ScanningJunk

/**
 * Started by ScanningJunk once its scan is done (up to API 25): clears this app's cache, then
 * reopens ScanningJunk with the same "junk" amount and "isScanned", so it shows the result.
 */
class CleanService : Service() {

	override fun onBind(intent: Intent): IBinder? = null

	override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
		cacheDir.deleteRecursively()
		startActivity(Intent(this, ScanningJunk::class.java)
			.putExtra("junk", intent.getStringExtra("junk"))
			.putExtra("isScanned", true)
			.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
		stopSelf(startId)
		return START_NOT_STICKY
	}
}
