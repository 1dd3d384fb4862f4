/*
 * A one-method callback that hands a single boolean result to its listener.
 */
package pro.ultimate.cleaner.boost.c;

public interface BooleanCallback {
    void onResult(boolean z);
}
