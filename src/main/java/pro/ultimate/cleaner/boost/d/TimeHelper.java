/*
 * Supplies the current wall-clock time and the time the app was first installed. The install time
 * is read from PackageManager for the Analytics application instance.
 */
package pro.ultimate.cleaner.boost.d;

import android.app.Application;
import android.content.pm.PackageManager;

import pro.ultimate.cleaner.boost.Analytics;

public final class TimeHelper {
    public static final TimeHelper INSTANCE = new TimeHelper();

    private TimeHelper() {
    }

    public final long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Looks up this app's own package name. If NameNotFoundException is thrown anyway, sneakyThrow
     * rethrows it unchanged and unwrapped. firstInstallTime is in ms since the epoch, so it can be
     * compared with getCurrentTime.
     */
    public final long getInstallTime() {
        Application application = Analytics.Companion.getInstance();
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is what propagates.
        throw (T) thrown;
    }
}
