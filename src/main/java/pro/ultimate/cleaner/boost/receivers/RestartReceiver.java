/*
 * After boot completes, it clears the cleaned preference and opens MainActivity. Any other action
 * is ignored, and a null intent or context throws.
 */
package pro.ultimate.cleaner.boost.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import pro.ultimate.cleaner.boost.d.AppPrefs;
import pro.ultimate.cleaner.boost.ui.MainActivity;

public final class RestartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The action is compared with ignoreCase false, so only the exact string matches. A null
        // action does not match.
        if (StringsKt.equals(intent.getAction(), "android.intent.action.BOOT_COMPLETED", false)) {
            AppPrefs.INSTANCE.setCleaned(false);
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.addFlags(268435456);
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            context.startActivity(mainIntent);
        }

    }
}
