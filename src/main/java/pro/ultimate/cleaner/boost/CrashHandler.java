/*
 * Chains an uncaught-exception handler onto whichever default handler was installed before it:
 * each crash goes to that handler, or the process exits with status 2 when there was none.
 */
package pro.ultimate.cleaner.boost;

final class CrashHandler implements Thread.UncaughtExceptionHandler {
    final Thread.UncaughtExceptionHandler previousHandler;

    CrashHandler(Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        Thread.UncaughtExceptionHandler handler = this.previousHandler;
        if (handler != null) {
            handler.uncaughtException(t, e);
        } else {
            System.exit(2);
        }

    }
}
