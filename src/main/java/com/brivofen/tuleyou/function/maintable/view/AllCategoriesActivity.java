/*
 * Shows every game category as one page of a ViewPager with a matching row of menu tabs, and
 * starts a cloud game when a tile is picked. The view model loads the categories, and once they
 * arrive initVp builds one CategoriesFragment per category and gives each the same
 * StartGameHelper. Picking a tile records the game in currentStartGameBean and asks the view model
 * for the user's open info. The resulting hmOpenEvent runs startGame, which checks the remaining
 * time and the game's fields, requests the phone-state permission and then opens
 * HmCloudMainActivity. Other view-model events drive the login screen and the redemption-code
 * popup.
 */
package com.brivofen.tuleyou.function.maintable.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.AppBaseActivity;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.data.bean.HmOpenGameBean;
import com.brivofen.tuleyou.data.bean.HomeCategoryInfo;
import com.brivofen.tuleyou.data.bean.TVHomePageBean;
import com.brivofen.tuleyou.databinding.LayoutAllCategBinding;
import com.brivofen.tuleyou.function.hmcloud.HmCloudMainActivity;
import com.brivofen.tuleyou.function.login.view.LoginActivity;
import com.brivofen.tuleyou.function.maintable.StartGameHelper;
import com.brivofen.tuleyou.function.maintable.adapter.AllCategoriesAdapter;
import com.brivofen.tuleyou.function.maintable.adapter.CategoriesMenuAdapter;
import com.brivofen.tuleyou.function.maintable.model.AllCategoriesModle;
import com.brivofen.tuleyou.function.pup.RedemptionCodePup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 全部游戏分类列表
 */
public class AllCategoriesActivity extends AppBaseActivity<LayoutAllCategBinding, AllCategoriesModle> implements RedemptionCodePup.RmCallback {

    private AllCategoriesAdapter adapter;
    private CategoriesMenuAdapter categoriesMenuAdapter;
    private RedemptionCodePup redemptionCodePup;
    private List<CategoriesFragment> fragmentList;

    private int currentIndex = 0;
    private TVHomePageBean currentStartGameBean;
    //开启游戏的权限订阅
    private Disposable disposable;


    private RxPermissions rxPermissions;//动态授权框架


    @Override
    public AllCategoriesModle initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this)).get(AllCategoriesModle.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the category load with the "tvLower" argument, and the result comes back through
        // homeCategoryList, which initViewObservable observes.
        viewModel.tvHomePageCategory("tvLower");
        redemptionCodePup = new RedemptionCodePup(this, this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A null or empty category list is ignored, so the pager and tabs are built only when
        // there is at least one category.
        viewModel.homeCategoryList.observe(this, articleBeans -> {
            if (articleBeans != null && !articleBeans.isEmpty())
                initVp(articleBeans);
        });

        viewModel.hmOpenEvent.observe(this, this::startGame);

        // A result of "0" closes the redemption popup, and any other value shows it centred over
        // the root view.
        viewModel.dhmEvent.observe(this, result -> {
            if (result.equals("0")) {
                redemptionCodePup.dismiss();

            } else {
                redemptionCodePup.showAtLocation(binding.getRoot().getRootView(), Gravity.CENTER, 0, 0);
            }
        });

        viewModel.needLogin.observe(this, aVoid -> {
            Intent intent = new Intent(this, LoginActivity.class);
            // onActivityResult checks for request code 123, so the user info is reloaded only
            // after a successful login.
            startActivityForResult(intent, 123);
        });

        viewModel.getUserInfoEvent.observe(this, aVoid -> {
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //登陆结果
        if (resultCode == RESULT_OK && requestCode == 123) {
            viewModel.userInfo();
        }
    }


    private void initVp(List<HomeCategoryInfo> tvHomePageBeans) {

        // Every fragment shares this helper, which saves the picked game because startGame later
        // reads its package, channel and type from currentStartGameBean instead of from the server
        // reply.
        StartGameHelper startGameHelper = bean -> {
            currentStartGameBean = bean;
            viewModel.getUserOpenInfo(bean.getGameName(), bean.getPackageName());
        };

        fragmentList = new ArrayList<>();

        for (int i = 0; i < tvHomePageBeans.size(); i++) {
            // Each fragment gets its category id, and only the first one is flagged with true.
            fragmentList.add(new CategoriesFragment(startGameHelper, tvHomePageBeans.get(i).getId(),i==0));
        }
        adapter = new AllCategoriesAdapter(getSupportFragmentManager(), fragmentList, tvHomePageBeans);

        binding.vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //当前所在页面下标
            @Override
            public void onPageSelected(int position) {
                Log.d("select position", "" + position);
                currentIndex = position;
                //刷新页面数据并让对应菜单获取焦点
                //防止空指针在try-catch里面
                try {
                    // tryGetData reuses the page's cached list or fetches it, and the tab at the
                    // same index takes focus so the menu follows swipes. A missing fragment or tab
                    // is only logged.
                    CategoriesFragment fragment = adapter.getCurrentFragment(position);
                    fragment.tryGetData();
                    binding.tabLayout.getChildAt(currentIndex).requestFocus();
                } catch (Exception err) {
                    Log.d("err", err.toString());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
        binding.vp.setAdapter(adapter);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tvHomePageBeans.size(); i++) {
            titles.add(tvHomePageBeans.get(i).getFurnishName());
        }

        //设置菜单的长度
        final int itemWidth = ((int) getResources().getDimension(R.dimen.dp_60));
        final int itemHeight = ((int) getResources().getDimension(R.dimen.dp_30));

        // The tab strip is one dp_60 cell wide per title, so 5 titles give a width of 5 × dp_60.
        // The grid also gets one column per title, which keeps all tabs in a single row.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth * titles.size(), itemHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        binding.tabLl.setLayoutParams(layoutParams);

        categoriesMenuAdapter = new CategoriesMenuAdapter(this, binding.vp, titles, binding.getRoot().getRootView());
        binding.tabLayout.setNumColumns(titles.size());
        binding.tabLayout.setAdapter(categoriesMenuAdapter);
    }

    private void startGame(HmOpenGameBean hmOpenGameBean) {
        Log.d("游戏时长", "" + hmOpenGameBean.getRemainingDuration());
        // A launch needs more than 10 units of remaining duration: 11 passes, while 10 or less
        // shows the out-of-time toast.
        if (hmOpenGameBean.getRemainingDuration() > 10) {
            // The picked game must have both a package name and a channel, or the unsupported-game
            // toast is shown.
            if (!TextUtils.isEmpty(currentStartGameBean.getPackageName()) && !TextUtils.isEmpty(currentStartGameBean.getGameChannel())) {
                //动态申请权限
                rxPermissions = new RxPermissions(this);
                // The subscription is kept so that onDestroy can dispose it, and the game opens
                // only if READ_PHONE_STATE is granted.
                disposable = rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                        .subscribe(granted -> {
                            if (granted) {
                                intoGameActivity(hmOpenGameBean);
                            } else {
                                // 未获取权限
                                ToastUtils.showShort("权限被拒绝");
                            }
                        });
            } else {
                ToastUtils.showShort("暂不支持该游戏");
            }
        } else {
            ToastUtils.showShort("当前套餐时长不足");
        }
    }

    private void intoGameActivity(HmOpenGameBean hmOpenGameBean) {
        // Combines the picked tile's type, package and channel with the server's remaining time,
        // user id and token, and adds the app's channel code.
        HmOpenGameBean hmOpenGameBean2 = new HmOpenGameBean(currentStartGameBean.getPriviLinGameType(),
                currentStartGameBean.getPackageName(), hmOpenGameBean.getRemainingDuration(), false,
                currentStartGameBean.getGameChannel(), hmOpenGameBean.getUserID(),
                AppConstant.DeviceType.CHANNEL_CODE, hmOpenGameBean.getCtoken());
        HmCloudMainActivity.jumpActivity(this, hmOpenGameBean2);
    }


    @Override
    public void exchange(String rmCode) {
        // RedemptionCodePup calls this when the user submits a code, and the result returns
        // through dhmEvent.
        viewModel.redemptionCode(rmCode, AppConstant.DeviceType.CHANNEL_CODE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //开启游戏的rx
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.layout_all_categ;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}
