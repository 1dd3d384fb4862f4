/*
 * Clears the boosted flag in AppPrefs when the broadcast arrives, then posts true to a static
 * LiveData that observers reach through Companion.getEnabled.
 */
package pro.ultimate.cleaner.boost.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import pro.ultimate.cleaner.boost.d.AppPrefs;

public final class AlarmBooster extends BroadcastReceiver {
    public static final Companion companion = new Companion();
    /**
     * Static, so every receiver instance and every caller of getEnabled share one holder.
     */
    private static MutableLiveData<Boolean> enabled = new MutableLiveData<>();

    public static final class Companion {
        private Companion() {
        }

        public final MutableLiveData<Boolean> getEnabled() {
            return AlarmBooster.enabled;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppPrefs.INSTANCE.setBoosted(false);
        try {
            // postValue queues delivery to the main thread, so observers see the update after
            // onReceive returns.
            enabled.postValue(Boolean.TRUE);
        } catch (Exception unused) {
            // observers are optional; a failed update is ignored
        }
    }
}
