package pro.ultimate.cleaner.boost.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.q;

import d.r.d.g_2;
import d.r.d.i;

import pro.ultimate.cleaner.boost.d.AppPrefs;

public final class AlarmCooling extends BroadcastReceiver {
    public static final AlarmCooling.AlarmCoolingCompanion companion = new AlarmCooling.AlarmCoolingCompanion((g_2) null);
    private static q<Boolean> alarmState = new q<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        i.f(context, "context");
        i.f(intent, "intent");
        // Clears the cooled flag so the CPU cooling step is offered again.
        AppPrefs.INSTANCE.setCooled(false);

        // An exception from alarmState.i(true) is swallowed, so the pref change above stands
        // either way.
        try {
            alarmState.i(true);
        } catch (Exception e) {
            // ignored
        }

    }

    public static final q<Boolean> getAlarmState() {
        return alarmState;
    }

    public static final class AlarmCoolingCompanion {
        public final q<Boolean> getAlarmState() {
            return AlarmCooling.getAlarmState();
        }

        private AlarmCoolingCompanion() {
        }

        /**
         * Only forwards to the private constructor; the argument is ignored.
         */
        public AlarmCoolingCompanion(g_2 constructorMarker) {
            this();
        }
    }
}
