package pro.ultimate.cleaner.boost.LanguageFiles

import android.app.Activity

/**
 * Result codes of the language choice.
 */
class LanguageResultCodes {
    companion object {
        /** The result that asks MainActivity to start itself again. */
        val restartCode = Activity.RESULT_FIRST_USER
    }
}
