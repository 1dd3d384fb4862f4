/*
 * On any broadcast, it clears the cooled preference and posts true to a static LiveData that the
 * companion exposes to observers.
 */
package pro.ultimate.cleaner.boost.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import pro.ultimate.cleaner.boost.d.AppPrefs;

public final class AlarmCooling extends BroadcastReceiver {
    public static final AlarmCooling.AlarmCoolingCompanion companion = new AlarmCooling.AlarmCoolingCompanion((DefaultConstructorMarker) null);
    /**
     * This LiveData is separate from the other alarm receivers' LiveData and is shared by every
     * instance of this receiver. It stays empty until the first broadcast, and this receiver only
     * ever posts true to it.
     */
    private static MutableLiveData<Boolean> alarmState = new MutableLiveData<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        AppPrefs.INSTANCE.setCooled(false);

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

    public static final class AlarmCoolingCompanion {
        public final MutableLiveData<Boolean> getAlarmState() {
            return AlarmCooling.getAlarmState();
        }

        private AlarmCoolingCompanion() {
        }

        public AlarmCoolingCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
