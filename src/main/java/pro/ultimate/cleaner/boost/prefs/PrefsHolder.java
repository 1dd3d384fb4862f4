package pro.ultimate.cleaner.boost.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import pro.ultimate.cleaner.boost.Analytics;

/**
 * The older screens' preferences: the app's shared preferences file, the one AppPrefs uses.
 */
public final class PrefsHolder {
    private PrefsHolder() {
    }

    public static final class PrefsManager {
        private PrefsManager() {
        }

        public static SharedPreferences getPrefs() {
            return Analytics.Companion.getInstance().getSharedPreferences("jdoe", Context.MODE_PRIVATE);
        }
    }
}
