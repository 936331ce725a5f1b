/*
 * Feeds a ViewPager one CategoriesFragment page per HomeCategoryInfo, pairing the two lists by
 * index. categoryList supplies the page count and titles (from getFurnishName), and fragmentList
 * supplies the page at the same position.
 */
package com.brivofen.tuleyou.function.maintable.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivofen.tuleyou.data.bean.HomeCategoryInfo;
import com.brivofen.tuleyou.function.maintable.view.CategoriesFragment;

import java.util.List;

public class AllCategoriesAdapter extends FragmentPagerAdapter {
    private final List<HomeCategoryInfo> categoryList;
    private final List<CategoriesFragment> fragmentList;

    public AllCategoriesAdapter(@NonNull FragmentManager fm, List<CategoriesFragment> fragmentList, List<HomeCategoryInfo> categoryList) {
        super(fm);
        this.categoryList = categoryList;
        this.fragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        // A null category list yields zero pages. fragmentList must hold at least as many entries
        // as categoryList, or getItem throws an index error.
        return categoryList == null ? 0 : categoryList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryList.get(position).getFurnishName();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    /**
     * Returns the same fragment as getItem, but typed as CategoriesFragment so callers can reach
     * that class's own methods.
     */
    public CategoriesFragment getCurrentFragment(int position){
        return this.fragmentList.get(position);
    }

}
