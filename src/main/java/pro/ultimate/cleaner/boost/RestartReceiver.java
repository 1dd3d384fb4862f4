/*
 * Handles the boot-completed broadcast: it stores "junk" as "1" in shared preferences, then starts
 * SplashActivity. Broadcasts with any other action are ignored.
 */
package pro.ultimate.cleaner.boost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import pro.ultimate.cleaner.boost.prefs.PrefsHolder;

public final class RestartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent ends with a NullPointerException thrown through Intrinsics.throwNpe.
        if (intent == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (StringsKt.equals(intent.getAction(), "android.intent.action.BOOT_COMPLETED", false)) {
            PrefsHolder.PrefsManager.getPrefs().edit().putString("junk", "1").apply();
            Intent startIntent = new Intent(context, SplashActivity.class);
            startIntent.addFlags(268435456);
            // The context is null-checked only after the preference write and the intent are
            // built, so a null context fails after "junk" is already saved.
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                context.startActivity(startIntent);
            }
        }
    }
}
