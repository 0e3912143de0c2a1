/*
 * Supplies the main pager's pages: a fixed fragment class for each position and the title at the
 * same index of tabTitles, with tabCount pages in all.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

//a state adapter, so setting it on the pager again builds fresh pages (the refresh action)
public class TabsPagerAdapter extends FragmentStatePagerAdapter
{
    CharSequence[] tabTitles;
    int tabCount;

    public TabsPagerAdapter(FragmentManager fm, CharSequence[] tabTitles, int tabCount)
    {
        super(fm);
        this.tabTitles = tabTitles;
        this.tabCount = tabCount;
    }

    //positions follow tabTitles
    @Override
    public Fragment getItem(int position)
    {
        // Every call builds a new fragment; position 7 and any position past it fall to the
        // default and get a NewsFragment.
        switch (position)
        {
            case 0: return new HomeFragment();
            case 1: return new LiveScoreFragment();
            case 2: return new MatchesFragment();
            case 3: return new ResultsFragment();
            case 4: return new PointsFragment();
            case 5: return new VenueFragment();
            case 6: return new TeamsFragment();
            default: return new NewsFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // tabTitles must hold at least tabCount entries, or asking for a title past its end throws
        // ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }

    @Override
    public int getCount()
    {
        return tabCount;
    }
}
