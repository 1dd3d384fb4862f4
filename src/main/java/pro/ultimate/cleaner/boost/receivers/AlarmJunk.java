package pro.ultimate.cleaner.boost.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.q;

import d.r.d.g_2;
import d.r.d.i;

import pro.ultimate.cleaner.boost.d.AppPrefs;

public final class AlarmJunk extends BroadcastReceiver {
    public static final AlarmJunk.AlarmJunkCompanion companion = new AlarmJunk.AlarmJunkCompanion((g_2) null);
    private static q<Boolean> alarmState = new q<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        i.f(context, "context");
        i.f(intent, "intent");
        // Clears the cleaned flag so the junk cleaning step is offered again.
        AppPrefs.INSTANCE.setCleaned(false);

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

    public static final class AlarmJunkCompanion {
        public final q<Boolean> getAlarmState() {
            return AlarmJunk.getAlarmState();
        }

        private AlarmJunkCompanion() {
        }

        /**
         * Only forwards to the private constructor; the argument is ignored.
         */
        public AlarmJunkCompanion(g_2 constructorMarker) {
            this();
        }
    }
}
