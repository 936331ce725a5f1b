/*
 * Hosts the main screen. It requests user info, then puts the home page into `flContainer`. A
 * `MainTabListener` maps tab index 1 to the home page, and `replace` swaps pages by hiding the
 * current one and adding or showing the next. Hidden pages stay in the fragment manager, so
 * switching back keeps their state. `baseFragment` records which page is showing.
 */
package com.brivofen.tuleyou.function.maintable.view;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.AppBaseActivity;
import com.brivofen.tuleyou.app.base.AppBaseFragment;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.databinding.ActivityMainBinding;
import com.brivofen.tuleyou.function.maintable.MainTabListener;
import com.brivofen.tuleyou.function.maintable.model.MainViewModel;

public class MainActivity extends AppBaseActivity< ActivityMainBinding,  MainViewModel> {

    private MineActivity mMinePageFragment;
    private HomeActivity mHomePageFragment;


    private MainTabListener mainTabListener;
    /**
     * The page currently shown in `flContainer`, or null before the first `replace`.
     */
    private AppBaseFragment baseFragment;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public MainViewModel initViewModel() {
        MainViewModel mainViewModel = ViewModelProviders.of(this, AppViewModelFactory.getInstance(this)).get( MainViewModel.class);
        return mainViewModel;
    }

    @Override
    public void initData() {
        // Starts the user info request before any page is shown.
        viewModel.userInfo();
        // Only index 1 is handled, and any other index leaves the screen as it is. Inside the
        // lambda, `mainTabListener` is read from the field when the lambda runs, by which time it
        // holds this lambda.
        mainTabListener =i->{
            switch(i){
                case 1:
                    if(mHomePageFragment==null){
                        mHomePageFragment=new HomeActivity(mainTabListener);
                    }
                    replace(mHomePageFragment);
                    break;
            }
        };
        // Created here directly, so the listener's null check finds the home page already built.
        mHomePageFragment=new HomeActivity(mainTabListener);
        replace(mHomePageFragment);
    }

    private void replace(AppBaseFragment baseFragment) {
        // Re-selecting the page already shown opens no transaction.
        if (baseFragment == this.baseFragment) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // First display adds the page. Later new pages are added while the previous one is hidden.
        if (!baseFragment.isAdded()) {
            if (this.baseFragment == null) {
                transaction.add(R.id.flContainer, baseFragment).show(baseFragment);
            } else {
                if (this.baseFragment != baseFragment) {
                    // 隐藏当前的fragment，add下一个到Activity中
                    transaction.add(R.id.flContainer, baseFragment).hide(this.baseFragment).show(baseFragment);
                }
            }
        } else {
            // An already-added page is only made visible again, and the current one is hidden.
            transaction.hide(this.baseFragment).show(baseFragment);
        }
        // Recorded before `commit`, which only schedules the transaction, so the next call
        // compares against the new page.
        this.baseFragment = baseFragment;
        transaction.commit();
    }
}
