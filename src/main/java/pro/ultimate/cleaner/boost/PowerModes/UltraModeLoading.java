package pro.ultimate.cleaner.boost.PowerModes;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Bundle;

import pro.ultimate.cleaner.boost.prefs.PrefsHolder;

/**
 * The power-saving screen: turns Bluetooth off, stores mode "1" (the mode ExtremeModeActivity
 * reads for its longer time estimates) and closes.
 */
public final class UltraModeLoading extends Activity {
    public static final Helper instance = new Helper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance.apply(this, false);
        PrefsHolder.PrefsManager.getPrefs().edit().putString("mode", "1").apply();
        finish();
    }

    /**
     * Switches Bluetooth on (normal mode) or off (ultra mode); a device without Bluetooth is left
     * as it is.
     */
    public static final class Helper {
        private Helper() {
        }

        public void apply(Context context, boolean on) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = manager.getAdapter();
            if (adapter == null) {
                return;
            }
            if (on) {
                adapter.enable();
            } else {
                adapter.disable();
            }
        }
    }
}
