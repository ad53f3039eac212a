/*
 * Supplies a pager with five tab fragments, built once in the constructor in a fixed order, and
 * records the tag under which each page's fragment is stored so the live fragment at a position
 * can be found again. instantiateItem saves the tag before handing off to the superclass, and
 * getFragmentByTag reads it back. A lookup therefore only finds a fragment for a position the
 * pager has already instantiated.
 */
package com.velreza.card.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velreza.card.fragments.CardListFragment;
import com.velreza.card.fragments.HomeFragment;
import com.velreza.card.fragments.InvitaFragment;
import com.velreza.card.fragments.MineFragment;
import com.velreza.card.fragments.OrderFragment;

import java.util.ArrayList;

public class MyViewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * Maps page position to fragment tag; entries are added in instantiateItem and never removed.
     */
    private SparseArray<String> tags = new SparseArray<>();

    public MyViewPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new InvitaFragment());
        fragments.add(new CardListFragment());
        fragments.add(new OrderFragment());
        fragments.add(new MineFragment());

    }

    /**
     * For a position never instantiated, tags.get returns null, so nothing is found by that tag.
     */
    public Fragment getFragmentByTag(int position) {
        return fragmentManager.findFragmentByTag(tags.get(position));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Builds "android:switcher:<containerId>:<position>", e.g. container id 100 and position 2
        // give "android:switcher:100:2"; the later lookup only succeeds if this matches the tag
        // the superclass gives the fragment.
        String fragmentName = makeFragmentName(container.getId(), position);
        tags.put(position,fragmentName);
        return super.instantiateItem(container, position);
    }

    private static String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }
}
