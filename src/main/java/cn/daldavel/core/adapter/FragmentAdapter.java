/*
 * Feeds a FragmentStatePagerAdapter from a caller-supplied fragment list, with page titles taken
 * from a parallel title list. The page count comes from the fragment list alone, so the title list
 * must have at least as many entries as there are fragments.
 */
package cn.daldavel.core.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.Arrays;
import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {

    public List<String> titles;
    public List<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm,
                           String[] titles,
                           List<Fragment> fragments) {
        super(fm);
        // Arrays.asList returns a fixed-size list backed by the array, so titles built by this
        // constructor cannot later have entries added or removed.
        this.titles = Arrays.asList(titles);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public FragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }
}
