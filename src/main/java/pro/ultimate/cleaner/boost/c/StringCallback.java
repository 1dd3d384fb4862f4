/*
 * A one-method callback that hands one price string to its listener.
 */
package pro.ultimate.cleaner.boost.c;

public interface StringCallback {
    void onPrice(String str);
}
