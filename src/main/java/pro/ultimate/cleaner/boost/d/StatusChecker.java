/*
 * Counts how many of the four AppPrefs recently-done checks are true right now, giving 0 to 4. For
 * example, a boost and a clean within the last 15 minutes give 2.
 */
package pro.ultimate.cleaner.boost.d;

public final class StatusChecker {
    public static final StatusChecker INSTANCE = new StatusChecker();

    private StatusChecker() {
    }

    public final int countActiveFlags() {
        int i = 0;
        int i2 = AppPrefs.INSTANCE.isBoostedRecently() ? 1 : 0;
        if (AppPrefs.INSTANCE.isCooledRecently()) {
            i2++;
        }
        if (AppPrefs.INSTANCE.isCleanedRecently()) {
            i2++;
        }
        if (AppPrefs.INSTANCE.isBatteryOptimizedRecently()) {
            i++;
        }
        return i2 + i;
    }
}
