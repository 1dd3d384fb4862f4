/*
 * A callback that gets the monthly and the yearly price strings through separate methods.
 */
package pro.ultimate.cleaner.boost.c;

public interface PriceCallback {
    void onMonthPrice(String str);

    void onYearPrice(String str);
}
