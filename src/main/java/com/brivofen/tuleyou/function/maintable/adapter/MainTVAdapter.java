/*
 * Feeds a FragmentPagerAdapter from two parallel lists, with page titles taken from the category
 * list and fragments taken from a prebuilt fragment list at the same index.
 */
package com.brivofen.tuleyou.function.maintable.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivofen.tuleyou.data.bean.HomeCategoryInfo;
import com.brivofen.tuleyou.function.maintable.view.HomeFragment_Free;

import java.util.List;

public class MainTVAdapter extends FragmentPagerAdapter {
    private final List<HomeCategoryInfo> categoryList;
    private final List<HomeFragment_Free> fragmentList;


    public MainTVAdapter(FragmentManager fragmentManager, List<HomeFragment_Free> fragmentList, List<HomeCategoryInfo> list) {
        super(fragmentManager);
        this.categoryList = list;
        this.fragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        // The page count comes from the category list alone, so the fragment list must hold at
        // least as many entries, or getItem will throw for the extra pages.
        return categoryList == null ? 0 : categoryList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryList.get(position).getFurnishName();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    /**
     * Returns the same fragment instance that getItem hands to the pager, typed as
     * HomeFragment_Free so callers can use its own methods.
     */
    public HomeFragment_Free getCurrentFragment(int position) {
        return fragmentList.get(position);
    }

}
