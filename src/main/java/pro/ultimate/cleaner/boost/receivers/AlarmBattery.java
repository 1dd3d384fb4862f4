/*
 * On any broadcast it receives, whatever the action, it clears the battery-optimized preference
 * and then posts true to a static LiveData. Screens observe that LiveData through the companion's
 * getAlarmState.
 */
package pro.ultimate.cleaner.boost.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import pro.ultimate.cleaner.boost.d.AppPrefs;

public final class AlarmBattery extends BroadcastReceiver {
    public static final AlarmBatteryCompanion companion = new AlarmBatteryCompanion((DefaultConstructorMarker) null);
    /**
     * The field is static, so every receiver instance and every observer share one LiveData. It
     * holds no value until the first broadcast. postValue delivers on the main thread later, so
     * several quick posts may reach observers as a single change.
     */
    private static MutableLiveData<Boolean> alarmState = new MutableLiveData<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Clears the battery-optimized flag so the battery saving is offered again.
        AppPrefs.INSTANCE.setBatteryOptimized(false);

        // An exception from alarmState.postValue(true) is swallowed, so the pref change above stands
        // either way.
        try {
            alarmState.postValue(true);
        } catch (Exception e) {
            // ignored
        }

    }

    public static final MutableLiveData<Boolean> getAlarmState() {
        return alarmState;
    }

    public static final class AlarmBatteryCompanion {
        public final MutableLiveData<Boolean> getAlarmState() {
            return AlarmBattery.getAlarmState();
        }

        private AlarmBatteryCompanion() {
        }

        public AlarmBatteryCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
