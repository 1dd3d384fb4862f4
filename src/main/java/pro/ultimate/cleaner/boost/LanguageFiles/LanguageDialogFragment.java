/*
 * Shows each of seven language codes by its own name in a list dialog; a tap maps the item index
 * back to the code, stores it, applies a locale-switched configuration to the activity's
 * resources, and recreates the activity.
 */
package pro.ultimate.cleaner.boost.LanguageFiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

import pro.ultimate.cleaner.boost.LocaleHelper;
import pro.ultimate.cleaner.boost.prefs.PrefsHolder;

/**
 * Lists languages; the one picked is stored as "language", applied to the activity's resources,
 * and the activity is recreated so its texts are read again.
 */
public class LanguageDialogFragment extends DialogFragment {
    /**
     * The dialog's item index is used to pick the code at the same index, so names and codes stay
     * aligned only while both are built from this one array.
     */
    private static final String[] LANGUAGES = {"en", "de", "es", "fr", "it", "pt", "ru"};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[LANGUAGES.length];
        for (int i = 0; i < LANGUAGES.length; i++) {
            Locale locale = new Locale(LANGUAGES[i]);
            // Each name is given in its own language, e.g. "de" shows as "Deutsch", so a user can
            // find theirs whatever the current locale is.
            names[i] = locale.getDisplayLanguage(locale);
        }
        return new AlertDialog.Builder(getActivity()).setItems(names, (dialog, which) -> choose(LANGUAGES[which])).create();
    }

    private void choose(String language) {
        Activity activity = getActivity();
        // apply() updates the in-memory preferences at once and writes to disk later, so the new
        // value is already readable when the activity is recreated.
        PrefsHolder.PrefsManager.getPrefs().edit().putString("language", language).apply();
        Resources resources = activity.getResources();
        // Copies the configuration of the context LocaleHelper builds onto the activity's own
        // resources, in place, before recreate() rebuilds the views.
        resources.updateConfiguration(LocaleHelper.setLocale(activity, language).getResources().getConfiguration(), resources.getDisplayMetrics());
        activity.recreate();
    }
}
