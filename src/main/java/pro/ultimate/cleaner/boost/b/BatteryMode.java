/*
 * Two battery modes, each with the int code that AppPrefs.setBatteryMode stores.
 */
package pro.ultimate.cleaner.boost.b;

public enum BatteryMode {
    normal(0),
    optimized(1);
    
    private final int value;

    private BatteryMode(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
