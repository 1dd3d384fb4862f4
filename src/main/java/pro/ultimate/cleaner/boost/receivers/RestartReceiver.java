package pro.ultimate.cleaner.boost.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import d.r.d.i;
import d.v.c_2;

import pro.ultimate.cleaner.boost.d.AppPrefs;
import pro.ultimate.cleaner.boost.ui.MainActivity;

public final class RestartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent ends in a throw instead of being ignored.
        if (intent == null) {
            i.k();
            throw null;
        }
        // Only the BOOT_COMPLETED check leads on to clearing the flag and opening MainActivity.
        if (c_2.c(intent.getAction(), "android.intent.action.BOOT_COMPLETED", false, 2, (Object) null)) {
            AppPrefs.INSTANCE.setCleaned(false);
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.addFlags(268435456);
            // The context is checked only after the pref write, so a null context throws with the
            // cleaned flag already cleared.
            if (context == null) {
                i.k();
                throw null;
            }
            context.startActivity(mainIntent);
        }

    }
}
