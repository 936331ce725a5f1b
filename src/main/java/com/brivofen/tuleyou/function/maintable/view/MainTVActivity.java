/*
 * Drives the TV home screen: it plays a looping background video from an app resource, builds one
 * HomeFragment_Free page per home category plus a menu grid with three fixed extra entries, and
 * starts a cloud game after checking remaining play time and the phone-state permission. Data
 * flows from MainTVViewModel LiveData events, observed in initViewObservable, into UI actions,
 * while a main-looper Handler runs delayed work keyed by the integer codes below. A Timer checks
 * every 10 seconds how long ago USER_CLICK_LAST_TIME was written and, past 20 minutes, logs out
 * and exits the process. currentStartGameBean is set by the StartGameHelper handed to each
 * fragment and must be set before startGame or intoGameActivity read it.
 */
package com.brivofen.tuleyou.function.maintable.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.limelight.utils.VersionUtils;
import com.lxj.xpopup.XPopup;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.App;
import com.brivofen.tuleyou.app.base.AppBaseActivity;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.data.bean.HmOpenGameBean;
import com.brivofen.tuleyou.data.bean.HomeCategoryInfo;
import com.brivofen.tuleyou.data.bean.StartConnectBean;
import com.brivofen.tuleyou.data.bean.TVHomePageBean;
import com.brivofen.tuleyou.databinding.ActivityMainTvBinding;
import com.brivofen.tuleyou.function.hmcloud.HmCloudMainActivity;
import com.brivofen.tuleyou.function.login.view.LoginActivity;
import com.brivofen.tuleyou.function.maintable.StartGameHelper;
import com.brivofen.tuleyou.function.maintable.adapter.MainMenuAdapter;
import com.brivofen.tuleyou.function.maintable.adapter.MainTVAdapter;
import com.brivofen.tuleyou.function.maintable.model.MainTVViewModel;
import com.brivofen.tuleyou.function.pup.CallBack1;
import com.brivofen.tuleyou.function.pup.MerchantPopup;
import com.brivofen.tuleyou.function.pup.RedemptionCodePup;
import com.brivofen.tuleyou.pup.ProgressBarPopupView;
import com.brivofen.tuleyou.pup.UpdatePopupView;
import com.brivofen.tuleyou.utils.SpUtil;
import com.brivofen.tuleyou.utils.Tools;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class MainTVActivity extends AppBaseActivity<ActivityMainTvBinding, MainTVViewModel> implements RedemptionCodePup.RmCallback {

    private final String TAG = getClass().getSimpleName();

    /**
     * Request codes checked in onActivityResult. The login screen here is started with the literal
     * 123, which has its own case there.
     */
    public static final int REQUEST_CODE = 108;
    public static final int REQUEST_CODE_TOMINE = 110;
    /**
     * Handler what-codes: RUNMACHINE_CODE refreshes the menu and returns to page 0, MERCHANT_CODE
     * shows the merchant popup, EXOPLAYER_CODE starts the background video, and DATA_CODE retries
     * the category request if no list has arrived.
     */
    public static final int RUNMACHINE_CODE = 109;
    public static final int MERCHANT_CODE = 111;
    public static final int EXOPLAYER_CODE = 1111;
    public static final int DATA_CODE = 2222;
    public static final int FRAGMENT_CODE = 3333;
    /**
     * Shared by initPlayer, the surface callback and the lifecycle methods. Whichever runs first
     * creates it, and surfaceDestroyed or onDestroy release it and set it back to null, so the
     * next surface creation builds a fresh player.
     */
    private MediaPlayer mPlayer;
    private List<HomeFragment_Free> fragmentList;
    private MainTVAdapter adapter;
    /**
     * Page last reported by onPageSelected. It picks the child of binding.tabLayout with the same
     * index, so menu children are expected to line up with pages by position.
     */
    private int currentIndex = 0;

    private RxPermissions rxPermissions;
    private Disposable disposable;

    /**
     * Time of the last accepted onNewIntent rebuild, used to drop repeats within 2000 ms; it
     * starts at 0, so the first intent always passes.
     */
    private long lastInitTime;
    private MainMenuAdapter mainMenuAdapter;
    private MerchantPopup merchantPopup;

    private RedemptionCodePup redemptionCodePup;

    private Timer cTimer;
    private TimerTask cTimerTask;
    /**
     * Idle limit in milliseconds: 20 * 60 * 1000 = 1,200,000, that is 20 minutes since
     * USER_CLICK_LAST_TIME was last written.
     */
    private int USER_TIME_OUT = 20 * 60 * 1000;

    /**
     * Game most recently picked through StartGameHelper; startGame and intoGameActivity read its
     * package name, channel and game type.
     */
    private TVHomePageBean currentStartGameBean;

    /**
     * Intent extra key read in onActivityResult; a non-zero value under it asks to resume the
     * pending game launch.
     */
    public static final String TOLOGINACTIVITYTYPE = "type";

    public boolean inForeground;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main_tv;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public MainTVViewModel initViewModel() {
        // The provider keys the view model to this activity, so the same instance is returned
        // across configuration changes.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this)).get(MainTVViewModel.class);
    }

    @Override
    public void initData() {
        // User info is only requested when a token is stored; the version check and code setup run
        // either way.
        if (!TextUtils.isEmpty(SpUtil.readString("token", ""))) {
            viewModel.userInfo();
        }
        viewModel.getAppVersion();
        initCDKey();
        // The background video starts 300 ms later through the handler, not directly here.
        handler.sendEmptyMessageDelayed(EXOPLAYER_CODE, 300);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleView();
        // The category result reaches initVp through the homeCategoryList observer; the DATA_CODE
        // message posted in onStart retries after 5 s if the list is still null.
        viewModel.tvHomePageCategory("tv");
        startClickTimer();
        // The popup gets this activity as its RmCallback, so a submitted code comes back through
        // exchange.
        redemptionCodePup = new RedemptionCodePup(this, this);
    }

    /**
     * 开启点击事件计时器
     */
    private void startClickTimer() {
        // Timer and task are created lazily. A TimerTask can be scheduled only once, which is why
        // stopClickTimer nulls both so new instances are made.
        if (cTimer == null) {
            cTimer = new Timer();
        }
        if (cTimerTask == null) {
            cTimerTask = new TimerTask() {
                @Override
                public void run() {
                    checkClickTime();
                }
            };
        }
        // First check after 10 s, then every 10 s, on the Timer's own background thread rather
        // than the main thread.
        if (cTimer != null && cTimerTask != null)
            cTimer.schedule(cTimerTask, 10 * 1000, 10 * 1000);
    }

    /**
     * 停止点击事件计时器
     */
    private void stopClickTimer() {
        // Both are cancelled and dropped, and the stored time is refreshed so the next check
        // measures idle time from this moment.
        if (cTimer != null) {
            cTimer.cancel();
            cTimer = null;
        }
        if (cTimerTask != null) {
            cTimerTask.cancel();
            cTimerTask = null;
        }
        SpUtil.writeString("USER_CLICK_LAST_TIME", "" + System.currentTimeMillis());
    }

    private void checkClickTime() {
        // Reads the last-activity time as a string. When nothing is stored it stores now and
        // treats this run as 0, which skips the timeout test. Example: stored 1,000,000 and now
        // 2,200,000 gives 1,200,000, which reaches USER_TIME_OUT, so the user is logged out and
        // the process exits.
        String oneString = SpUtil.readString("USER_CLICK_LAST_TIME", "");
        if (oneString.isEmpty()) {
            SpUtil.writeString("USER_CLICK_LAST_TIME", "" + System.currentTimeMillis());
            oneString = "0";
        }
        long oneTime = Long.valueOf(oneString);
        long towTime = System.currentTimeMillis();
        if (oneTime != 0 && (towTime - oneTime) >= USER_TIME_OUT) {
            Log.d("超时间未操作", "===");
            // Tools.logout runs before System.exit(0), which ends the whole process, not just this
            // activity.
            Tools.logout();
            System.exit(0);
        }
    }


    /**
     * Makes the window full screen. Below API 28 it drops the title bar and hides navigation; from
     * 28 it lets content draw into the display cutout on the short edges. Any exception is logged
     * and ignored.
     */
    private void initTitleView() {
        try {
            if (Build.VERSION.SDK_INT < 28) {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // 允许加载到刘海屏区域
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // Whenever system UI visibility changes, the hiding flags are reapplied so bars that
            // reappear are hidden again; from KITKAT IMMERSIVE_STICKY is used, older versions use
            // LOW_PROFILE instead.
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                    visibility -> {
                        int uiOptions;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
                        } else {
                            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                        }
                        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                    });
        } catch (Exception e) {
            Log.d("window set", e.toString());
        }
    }

    /**
     * Runs from the EXOPLAYER_CODE message. It registers the surface callback, creates a player
     * bound to the holder if none exists, and, when the player is not playing, loads the bundled
     * video, loops it and starts it after a synchronous prepare(). Exceptions are only logged.
     */
    private void initPlayer() {
        try {
            SurfaceHolder holder = binding.exoPlayView.getHolder();
            holder.addCallback(new SurfaceViewCallback()); //为SurfaceView的句柄添加一个回调函数
            //创建MediaPlayer对象
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
                mPlayer.setDisplay(holder);
            }
            if (!mPlayer.isPlaying()) {
                // The raw resource is addressed by its numeric id inside an android.resource URI,
                // not by name.
                mPlayer.setDataSource(this, Uri.parse("android.resource://" + getPackageName() + "/2131755008"));
                mPlayer.setLooping(true);
                mPlayer.prepare();
                mPlayer.start();
            }
        } catch (Exception e) {
            Log.d("player", e.toString());
        }
    }

    /**
     * Ties the player to the surface's life: a new surface gets a new player if the previous one
     * was released, and destroying the surface releases it.
     */
    class SurfaceViewCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // A player is only built when none exists, so if initPlayer already made one this
                // callback does nothing.
                if (mPlayer == null) {
                    mPlayer = new MediaPlayer();
                    mPlayer.setDataSource(getBaseContext(), Uri.parse("android.resource://" + getPackageName() + "/2131755008"));
                    //建议使用 VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                    mPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    mPlayer.setLooping(true);
                    mPlayer.setDisplay(holder);
                    mPlayer.prepare();
                    mPlayer.start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Releasing and nulling here lets surfaceCreated rebuild the player when the surface
            // returns; onPause only pauses.
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
        }
    }


    /**
     * Bound to the main looper, so each delayed action runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == RUNMACHINE_CODE) {
                // mainMenuAdapter stays null until initVp has run, so the refresh is skipped
                // before categories arrive.
                if (mainMenuAdapter != null) {
                    mainMenuAdapter.notifyDataSetChanged();
                    binding.vp.setCurrentItem(0);
                }
            } else if (msg.what == MERCHANT_CODE) {
                // MERCHANT_CODE is posted by initCDKey after it creates merchantPopup, and by the
                // invalid-code observer.
                merchantPopup.showAtLocation(binding.getRoot().getRootView(), Gravity.CENTER, 0, 0);
            } else if (msg.what == EXOPLAYER_CODE) {
                initPlayer();
            } else if (msg.what == DATA_CODE) {
                // 数据加载失败
                if (viewModel.homeCategoryList.getValue() == null) {
                    viewModel.tvHomePageCategory("tv");
                }
            }
        }
    };


    /**
     * 初始化兑换码
     */
    public void initCDKey() {
        // Normal channels get a fixed device type, channel code and priority 0 and need no code.
        // Special channels need a stored code: with none, the merchant popup opens after 800 ms;
        // an existing one is verified, and an invalid result clears it and reopens the popup.
        if (!AppConstant.DeviceType.IS_SPECIAL_CHANNEL) {
            AppConstant.DeviceType.DEVICE_TYPE = "tuleAndroid";
            AppConstant.DeviceType.CHANNEL_CODE = "30101";
            AppConstant.HmCloudConstant.PRIORITY = 0;
            return;
        }
        merchantPopup = new MerchantPopup(this, new CallBack1<String>() {
            @Override
            public void call(String cdKey) {
                initParm(cdKey);
            }
        });
        String cdKey = SpUtil.readString("CDKEY", "");
        if (TextUtils.isEmpty(cdKey)) {
            handler.sendEmptyMessageDelayed(MERCHANT_CODE, 800);
        } else {
            viewModel.verificationCdKey(cdKey);
        }
    }

    /**
     * 游戏目录Tab
     */
    private void initVp(List<HomeCategoryInfo> homeCategoryInfoList) {
        // Each fragment gets this same helper. Picking a game records the bean and requests open
        // info, whose reply arrives as hmOpenEvent and reaches startGame.
        StartGameHelper startGameHelper = tvHomePageBean -> {
            MainTVActivity.this.currentStartGameBean = tvHomePageBean;
            viewModel.getUserOpenInfo(tvHomePageBean.getGameName(), tvHomePageBean.getPackageName());
        };
        /**创建Fragment并且给ViewPager设置Adapter**/
        fragmentList = new ArrayList<>();
        int count = homeCategoryInfoList.size();
        for (int i = 0; i < count; i++) {
            // Only the first fragment gets true as the third argument.
            fragmentList.add(new HomeFragment_Free(startGameHelper, homeCategoryInfoList.get(i).getId(), i == 0));
        }
        adapter = new MainTVAdapter(getSupportFragmentManager(), fragmentList, homeCategoryInfoList);
        // onPageSelected asks the page's fragment for data and highlights and focuses the tab at
        // the same index; any exception, such as a missing child, is logged and ignored.
        binding.vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("select position", position + "");
                currentIndex = position;
                try {
                    adapter.getCurrentFragment(position).tryGetData();
                    View childAt = binding.tabLayout.getChildAt(currentIndex);
                    childAt.requestFocus();
                    childAt.setBackgroundColor(Color.parseColor("#FF7B44"));
                    Tools.animateView(true, childAt);
                } catch (Exception e) {
                    Log.d("err", e.toString());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.vp.setAdapter(adapter);
        /**创建Tab的Title,设置Tablayout与VIewpager关联**/
        List<String> list = new ArrayList<>();
        for (int s = 0; s < homeCategoryInfoList.size(); s++) {
            list.add(homeCategoryInfoList.get(s).getFurnishName());
        }
        // Three fixed entries follow the categories, so the menu has count + 3 columns while
        // binding.vp has count pages.
        list.add("更多游戏");
        list.add("智能客服");
        list.add("个人中心");

        // Menu width is one dp_60 per entry. Example: 4 categories give 7 entries, so the row is 7
        // * dp_60 wide and dp_26 tall, centred in the parent.
        int numColumns = (int) getResources().getDimension(R.dimen.dp_60);
        int tabHeight = (int) getResources().getDimension(R.dimen.dp_26);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(numColumns * list.size(), tabHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        binding.tabLl.setLayoutParams(params);
        mainMenuAdapter = new MainMenuAdapter(this, binding.vp, list, binding.getRoot().getRootView());
        binding.tabLayout.setNumColumns(list.size());
        binding.tabLayout.setAdapter(mainMenuAdapter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //个人中心获取数据
        viewModel.getUserInfoEvent.observe(this, aBoolean -> {
            mainMenuAdapter.notifyDataSetChanged();
            binding.vp.setCurrentItem(0);
        });

        //登录失效事件
        viewModel.loginOutSuccessEvent.observe(this, aBoolean -> {
            ToastUtils.showLong("登录已失效,请再次尝试!");
            Tools.logout();
            SpUtil.removeSp("userOpenTime");
            SpUtil.writeString("userLoginOutTime", String.valueOf(System.currentTimeMillis()));
            handler.sendEmptyMessageDelayed(RUNMACHINE_CODE, 200);
            startActivityForResult(new Intent(this, LoginActivity.class), 123);
        });

        //兑换码失效事件
        viewModel.verificationCdKeyEvent.observe(this, aBoolean -> {
            SpUtil.removeSp("CDKEY");
            handler.sendEmptyMessageDelayed(MERCHANT_CODE, 800);
        });

        /** 激活兑换码使用成功回调处理 */
        viewModel.bindCdKeyEvent.observe(this, aBoolean -> {
            ToastUtils.showShort("激活码绑定成功");
            merchantPopup.dismiss();
        });

        // Versions are compared as integers after removing dots and V or v. Example: server 1.3.0
        // gives 130 and local 1.2.5 gives 125, so 130 > 125 offers the update; a server string
        // with no dot is ignored.
        viewModel.getAppVersionEvent.observe(this, appVersionBean -> {
            if (!appVersionBean.getNewVersion().contains(".")) {
                return;
            }
            String newVersionStr = appVersionBean.getNewVersion().replace(".", "").replace("V", "").replace("v", "");
            int newVersion = Integer.parseInt(newVersionStr);
            String currentVersion = VersionUtils.getVersionName(this).replace(".", "").replace("V", "").replace("v", "");
            int cuVersion = Integer.parseInt(currentVersion);
            Log.e(TAG, "========serviceVersion==" + newVersion + "=====cuVersion==" + cuVersion);
            if (newVersion <= cuVersion) {
                return;
            }
            // forceUpdate 2 shows the popup on every check; other values show it only while App
            // reports a first update, then clear that flag. Neither popup closes on outside touch
            // or back; confirming opens a progress popup for the APK URL.
            if (appVersionBean.getForceUpdate() == 2) {
                new XPopup.Builder(MainTVActivity.this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(new UpdatePopupView(this, appVersionBean,
                        () -> new XPopup.Builder(MainTVActivity.this).dismissOnTouchOutside(false).asCustom(new ProgressBarPopupView(MainTVActivity.this, appVersionBean.getApkUrl())).show()))
                        .show();

            } else {
                if (App.getInstance().isFirstUpdata()) {
                    App.getInstance().setFirstUpdata(false);
                    new XPopup.Builder(MainTVActivity.this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(new UpdatePopupView(this, appVersionBean,
                            () -> new XPopup.Builder(MainTVActivity.this).dismissOnTouchOutside(false).asCustom(new ProgressBarPopupView(MainTVActivity.this, appVersionBean.getApkUrl())).show()))
                            .show();
                }
            }
        });
        viewModel.hmOpenEvent.observe(this, hmOpenGameBean -> startGame(hmOpenGameBean));

        // Null or empty lists are ignored, so pages are only built from at least one category.
        viewModel.homeCategoryList.observe(this, homeCategoryInfoList -> {
            if (homeCategoryInfoList == null || homeCategoryInfoList.isEmpty()) {
                return;
            }
            initVp(homeCategoryInfoList);
        });

        viewModel.needLogin.observe(this, startGameBean -> {
            startActivityForResult(new Intent(MainTVActivity.this, LoginActivity.class), 123);
        });

        // A dhmEvent value of "0" hides the redemption popup; any other value shows it.
        viewModel.dhmEvent.observe(this, dhmStr -> {
            if (dhmStr.equals("0")) {
                redemptionCodePup.dismiss();
            } else {
                redemptionCodePup.showAtLocation(binding.getRoot().getRootView(), Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Continues only with more than 10 units of remaining duration and a selected game that has
     * both package name and channel; then READ_PHONE_STATE is requested and, if granted, the game
     * screen opens. Example: remaining 10 shows the not-enough-time toast, 11 goes on.
     */
    private void startGame(HmOpenGameBean hmOpenGameBean) {
        if (hmOpenGameBean.getRemainingDuration() > 10) {
            if (TextUtils.isEmpty(currentStartGameBean.getPackageName()) || TextUtils.isEmpty(currentStartGameBean.getGameChannel())) {
                ToastUtils.showShort("暂不支持该游戏");
                return;
            }
            rxPermissions = new RxPermissions(MainTVActivity.this);  //适配方式1  Activity.this
            // The subscription is kept so onDestroy can dispose it; each new request replaces the
            // reference.
            disposable = rxPermissions
                    .request(Manifest.permission.READ_PHONE_STATE).
                            subscribe(granted -> {
                                if (granted) {
                                    intoGameActivity(hmOpenGameBean);
                                } else {
                                    ToastUtils.showShort("权限被拒绝");
                                }
                            });
        } else {
            ToastUtils.showShort("当前套餐时长不足");
        }
    }

    private void intoGameActivity(HmOpenGameBean hmOpenGameBean) {
        // Combines the selected game's type, package and channel with the remaining time, user id
        // and token from the server reply and the current CHANNEL_CODE.
        HmCloudMainActivity.jumpActivity(this, new HmOpenGameBean(currentStartGameBean.getPriviLinGameType(),
                currentStartGameBean.getPackageName(),
                hmOpenGameBean.getRemainingDuration(), false, currentStartGameBean.getGameChannel(), hmOpenGameBean.getUserID(), AppConstant.DeviceType.CHANNEL_CODE, hmOpenGameBean.getCtoken()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. REQUEST_CODE refreshes user info and, when the type
        // extra is non-zero and a reply is cached in hmOpenEvent, retries startGame with it; 123,
        // used for the login screen here, only refreshes user info.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE:
                viewModel.userInfo();
                if (data == null || data.getIntExtra(TOLOGINACTIVITYTYPE, 0) == 0) {
                    break;
                }
                HmOpenGameBean hmOpenGameBean = viewModel.hmOpenEvent.getValue();
                if (hmOpenGameBean != null) {
                    startGame(hmOpenGameBean);
                }
                break;
            case REQUEST_CODE_TOMINE:
                showCustomDialog("充值成功");
                break;
            case 123:
                viewModel.userInfo();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resets the idle clock whenever the activity becomes visible and schedules the one-off 5
        // s category retry.
        SpUtil.writeString("USER_CLICK_LAST_TIME", "" + System.currentTimeMillis());
        handler.sendEmptyMessageDelayed(DATA_CODE, 5000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the menu and returns to page 0 two seconds after the activity restarts.
        handler.sendEmptyMessageDelayed(RUNMACHINE_CODE, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("onPause", "onPause");
        if (mPlayer != null) {
            // Only pauses the video; the surface callback or onDestroy releases it.
            mPlayer.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // No idle checks run while the activity is stopped.
        stopClickTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes a pending permission request, releases the player and stops the timer so none
        // of them outlive the activity.
        if (disposable != null) {
            disposable.dispose();
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        stopClickTimer();
    }

    private void showCustomDialog(String text) {
        // One-button dialog showing the given text; the button only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(text);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 在这里处理“确定”按钮的点击事件
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("LZzz!", "MainTVActivity被重建了...");
        long currentTime = System.currentTimeMillis();
        // New intents within 2000 ms of the last accepted one are dropped. Example: intents at
        // 10,000 and 11,500 ms, and the second is ignored since 1,500 < 2,000.
        if (currentTime - lastInitTime < 2000) {
            // 阈值，单位为毫秒
            // 如果重复事件太快，则直接返回
            return;
        }
        lastInitTime = currentTime;
        // 进行初始化操作
        List<HomeCategoryInfo> homeCategoryInfoList = viewModel.homeCategoryList.getValue();
        // With no cached list nothing is rebuilt; the homeCategoryList observer builds the pages
        // once data arrives.
        if (homeCategoryInfoList == null) {
            return;
        }
        initVp(homeCategoryInfoList);
    }

    @Override
    public void exchange(String code) {
        // RmCallback hook: the code typed in the redemption popup is sent with the current
        // CHANNEL_CODE.
        viewModel.redemptionCode(code, AppConstant.DeviceType.CHANNEL_CODE);
    }

    public StartConnectBean getComputerItem() {
        return this.computerItem;
    }
    public String check;
    public boolean runningPair;
    public StartConnectBean computerItem;
    public boolean pairSuccess;
    public boolean runningPolling;

    /**
     * 初始化数据参数，并保存至App
     * @param cDKey
     */
    private void initParm(String cDKey) {
        // Called with the code entered in the merchant popup. It switches the device type to the
        // channel code and the priority to 101 before binding; success arrives as bindCdKeyEvent,
        // which closes the popup.
        AppConstant.DeviceType.DEVICE_TYPE = AppConstant.DeviceType.CHANNEL_CODE;
        AppConstant.HmCloudConstant.PRIORITY = 101;
        viewModel.bindCdKey(cDKey);
    }
}
