package pro.ultimate.cleaner.boost;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public final class LocaleHelper {
    private LocaleHelper() {
    }

    /**
     * A context like the given one whose configuration has the locale of the given language.
     */
    public static Context setLocale(Context context, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }
}
