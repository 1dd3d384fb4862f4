/*
 * Supplies the tab fragments for a view pager. Positions 0 to 3 map to the booster, battery saver,
 * CPU cooler and cleaner fragments, and any other position gets a subscribe fragment. The page
 * count comes from the constructor, not from the number of mapped positions.
 */
package pro.ultimate.cleaner.boost.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import pro.ultimate.cleaner.boost.ui.battery.BatterySaverFragment;
import pro.ultimate.cleaner.boost.ui.booster.PhoneBoosterFragment;
import pro.ultimate.cleaner.boost.ui.cpu.CPUCoolerFragment;
import pro.ultimate.cleaner.boost.ui.junk.CleanerFragment;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    private int pageCount;

    public TabPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.pageCount = count;
    }

    /**
     * Each call builds a new fragment; FragmentPagerAdapter asks for one only when no fragment for
     * that position is already attached.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new PhoneBoosterFragment();
        }
        if (position == 1) {
            return new BatterySaverFragment();
        }
        if (position == 2) {
            return new CPUCoolerFragment();
        }
        // With a count of 5, position 4 falls through to here and yields
        // NoAdsActivity.SubscribeFragment.
        if (position != 3) {
            return new NoAdsActivity.SubscribeFragment();
        }
        return new CleanerFragment();
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }
}
