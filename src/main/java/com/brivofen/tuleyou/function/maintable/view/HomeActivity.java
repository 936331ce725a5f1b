/*
 * Home screen fragment that lists the user's host plans in a looping carousel and drives starting
 * a host: an open action asks the view model for the queue length, an empty queue triggers
 * turn-on, and a turn-on success starts a reachability check through the bound
 * ComputerManagerService connection while a loading popup is shown. The view model reports results
 * back through observed events, which show popups for queueing, updates, buying, exchange codes
 * and the float ball menu. computerInfoByDeviceList holds the plan chosen by the last open action
 * and is read by the queue and turn-on observers, so an open action must run before those events
 * arrive.
 */
package com.brivofen.tuleyou.function.maintable.view;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.limelight.computers.ComputerManagerService;
import com.limelight.utils.Dialog;
import com.limelight.utils.SpinnerDialog;
import com.limelight.utils.UiHelper;
import com.limelight.utils.VersionUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.App;
import com.brivofen.tuleyou.app.base.AppBaseFragment;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.data.bean.StartConnectBean;
import com.brivofen.tuleyou.data.bean.UserInfoBean;
import com.brivofen.tuleyou.databinding.ActivityHomeLandBinding;
import com.brivofen.tuleyou.function.maintable.MainTabListener;
import com.brivofen.tuleyou.function.maintable.adapter.DeviceCoverAdapter;
import com.brivofen.tuleyou.function.maintable.model.HomeViewModel;
import com.brivofen.tuleyou.function.maintable.service.MLServiceConnection;
import com.brivofen.tuleyou.function.pup.BuyPopup;
import com.brivofen.tuleyou.function.pup.ExchangePopup;
import com.brivofen.tuleyou.function.pup.FloatBallCallBack;
import com.brivofen.tuleyou.function.pup.FloatBallPopup;
import com.brivofen.tuleyou.function.pup.HomeWaitPopup;
import com.brivofen.tuleyou.function.pup.LoadingPopup;
import com.brivofen.tuleyou.function.pup.ResetPopup;
import com.brivofen.tuleyou.function.pup.ServicePopup;
import com.brivofen.tuleyou.pup.ProgressBarPopupView;
import com.brivofen.tuleyou.pup.UpdatePopupView;
import com.brivofen.tuleyou.utils.AddComputerProgressHandler;
import com.brivofen.tuleyou.utils.LogUtil;
import com.brivofen.tuleyou.utils.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeActivity extends AppBaseFragment<ActivityHomeLandBinding, HomeViewModel> implements OnRefreshListener {
    private final String TAG = HomeActivity.class.getSimpleName();
    private BuyPopup buyPopup;
    private ExchangePopup exchangePopup;
    private HomeWaitPopup waitPop;//排队中弹窗
    /**
     * Public flags left for the objects that receive this fragment; inside this file only
     * pairSuccess is touched, and it is only ever cleared.
     */
    public boolean runningPair;
    public boolean runningPolling;
    public boolean pairSuccess;
    public String check;//选择的主机运行模式
    private MLServiceConnection mlServiceConnection;
    /**
     * Set by each open action just before the queue query; the queue and turn-on observers
     * dereference it, so those events rely on it being set.
     */
    private UserInfoBean computerInfoByDeviceList;// 设备详细信息
    /**
     * Zero means no type has been chosen yet; the first open click stores the selected plan's
     * type.
     */
    private int currentType;//当前选择的机型
    public StartConnectBean computerItem;//主机连接信息
    public boolean inForeground;
    public LoadingPopup loadingPopup;
    /**
     * Index into the adapter, updated by the item click callback and whenever carousel scrolling
     * stops.
     */
    int currentPosition;// 当前选中状态位置
    /**
     * Receives message 1 when a turn-on request succeeds; progress_time starts at 1 and
     * recoverLoadingData puts it back to 1.
     */
    public final AddComputerProgressHandler mProgressHandler = new AddComputerProgressHandler(this);
    public int progress_time = 1;
    //调用父组件方法，控制底部导航栏状态
    private final MainTabListener mainTabListener;

    /**
     * The listener is kept so the profile header event can switch the parent's bottom tab to index
     * 3.
     */
    public HomeActivity(MainTabListener mainTabListener) {
        this.mainTabListener = mainTabListener;
    }

    //延时刷新主机运行状态
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 109 is posted only from onResume, two seconds after resuming, and refreshes
            // the run state with false where pull-to-refresh and the float ball pass true.
            if (msg.what == 109) {
                viewModel.getRunMachine(false);
            }
        }
    };

    public StartConnectBean getComputerItem() {
        return computerItem; // 提供 getComputerItem() 方法
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.activity_home_land;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public HomeViewModel initViewModel() {
        // The view model is scoped to this fragment, so it lives as long as the fragment does.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getContext())).get(HomeViewModel.class);
    }

    @Override
    public void initData() {
        inForeground = true;
        //获取app版本信息
        viewModel.getAppVersion();
        //刷新布局
        binding.sfRefresh.setRefreshHeader(new ClassicsHeader(Objects.requireNonNull(getContext())))
                .setRefreshFooter(new ClassicsFooter(getContext()))
                .setOnRefreshListener(this);
        // 不需要上拉加载
        binding.sfRefresh.setEnableLoadMore(false);
        // Looping mode makes the carousel wrap around, which is why the scroll listener reduces
        // positions modulo the item count.
        binding.recyclerView.setLoop();// recyclerview 无限轮播
        binding.recyclerView.setIntervalRatio(0.9f);
        binding.recyclerView.setZoomRatio(0.4f);
        // A tapped item is scrolled to the centre, remembered as currentPosition and highlighted,
        // so the open buttons act on what the user tapped.
        viewModel.adapter = new DeviceCoverAdapter(getContext(), new ArrayList<>(), currentPosition -> {
            binding.recyclerView.smoothScrollToPosition(currentPosition);
            this.currentPosition = currentPosition;
            viewModel.adapter.selectItem(this.currentPosition);
        });
        binding.recyclerView.setAdapter(viewModel.adapter);

        //RecyclerView 滚动停止时记录中间位置
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滚动停止
                    Log.e("wwqq", "滚动停止时");
                    // Java's % keeps the sign of the dividend, so a negative loop position gives a
                    // negative remainder, for example -1 % 3 = -1.
                    int currentpos = binding.recyclerView.getMyLoopCurrentPos() % viewModel.adapter.getItemCount();
                    currentPosition = currentpos;
                    // The two negative remainders are mapped to the matching positive slots; with
                    // three items -1 becomes 2 and -2 becomes 1.
                    if (currentpos == -1) currentPosition = 2;
                    if (currentpos == -2) currentPosition = 1;
                    viewModel.adapter.selectItem(currentPosition);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The exchange popup is built once and reused; a submitted code goes to exchangeCode, and
        // a success event later dismisses it.
        exchangePopup = new ExchangePopup(getContext(), s -> viewModel.exchangeCode(s));
        // Click handlers are wired first; then the service connection is created and bound with
        // auto-create, and autoRefresh runs onRefresh, which loads the plan info and the host run
        // state.
        addBtnClickAction();
        //创建ml服务
        mlServiceConnection = new MLServiceConnection(this, viewModel);
        // 绑定主机管理服务
        requireContext().bindService(new Intent(getContext(), ComputerManagerService.class), mlServiceConnection,
                Service.BIND_AUTO_CREATE);
        //触发下拉刷新，加载用户套餐与主机状态
        binding.sfRefresh.autoRefresh();
    }

    /**
     * Wires every button on the screen to a popup or a view model request; results come back
     * through the observers set up in initViewObservable.
     */
    private void addBtnClickAction() {
        //开机， 预约开机
        binding.txtOpen.setOnClickListener(v -> {
            // A null entry at the selected position means there is no plan to start, so the buy
            // popup is offered instead.
            UserInfoBean dataList = viewModel.adapter.getDataList(currentPosition);
            if (dataList == null) {
                showBuyPopView();
                return;
            }
            Log.e("wwqq", "当前type:" + dataList.getType());
            if (currentType == 0) {
                //第一次打开界面，存储当前机型
                currentType = dataList.getType();
            }
            // When a different type is started, the host currently held by the service connection
            // is removed from the manager first, so the next connection is not made to the
            // previous type's host.
            if (currentType != dataList.getType()) {
                //切换机型时，移除当前主机
                if (mlServiceConnection.getCurrentPC() != null) {
                    mlServiceConnection.getManagerBinder().removeComputer(mlServiceConnection.getCurrentPC());
                }
            }
            currentType = dataList.getType();
            // Only a purchased plan proceeds; the queue count arrives later through
            // refreshWaitPeopleNumEvent, which either starts the host or shows the wait popup.
            if (dataList.isPurchase()) {
                computerInfoByDeviceList = dataList;
                viewModel.getQueueNum(dataList.getType());
            } else {
                showBuyPopView();
            }

        });
        // 免费开机， 预约开机
        binding.txtFreeOpen.setOnClickListener(v -> {
            // Same flow as the main open button but without the type tracking, so no held host is
            // removed here.
            UserInfoBean dataList = viewModel.adapter.getDataList(currentPosition);
            if (dataList == null) {
                showBuyPopView();
                return;
            }
            Log.e("wwqq", "当前type:" + dataList.getType());
            if (dataList.isPurchase()) {
                computerInfoByDeviceList = dataList;
                viewModel.getQueueNum(dataList.getType());
            } else {
                showBuyPopView();
            }
        });
        //刷新套餐
        binding.ivRefresh.setOnClickListener(v -> binding.sfRefresh.autoRefresh());
        //我的-购买
        binding.txtBuy.setOnClickListener(v -> {
            showBuyPopView();
        });
        //我的-兑换
        binding.txtExchange.setOnClickListener(v -> new XPopup.Builder(getContext()).hasShadowBg(true).asCustom(exchangePopup).show());
        //我的-重置机器
        binding.txtReset.setOnClickListener(v -> new XPopup.Builder(getContext()).hasShadowBg(true).asCustom(new ResetPopup(Objects.requireNonNull(getContext()),
                () -> viewModel.reset())).show());

        // 悬浮球
        binding.viewFloatball.setOnFloatBallClickListener(() -> {
            // 当前主机开关机状态
            viewModel.getRunMachine(true);
        });

    }

    /**
     * Reached from the loading popup's close button; the confirmation dialog is shown whether or
     * not the manager binder exists, and confirming calls turnOff.
     */
    private void closeComputer() {
        //检查执行关闭操作的ManagerBinder
        if (mlServiceConnection.getManagerBinder() == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.error_manager_not_running), Toast.LENGTH_LONG).show();
        }
        UiHelper.displayQuitConfirmationDialog(getActivity(), () -> viewModel.turnOff(),
                null);
    }

    /**
     * 老悬浮窗弹出层
     */
    private void showPopupWindow(View v, String time, FloatBallCallBack callBack) {
        // Builds the float ball menu as a plain PopupWindow; only the close icon and the close and
        // open buttons are wired, so the reset callback is never called from this menu.
        View contentView = getLayoutInflater().inflate(R.layout.popup_floatball_menu, null);
        PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        String[] hour_m = getHourMin(time);
        TextView txt_h = contentView.findViewById(R.id.tv_runTime_h);
        TextView txt_m = contentView.findViewById(R.id.tv_runTime_m);
        // When the run time text has no hour and minute part, both fields show 0.
        txt_h.setText(hour_m == null ? "0" : hour_m[0]);
        txt_m.setText(hour_m == null ? "0" : hour_m[1]);
        contentView.findViewById(R.id.iv_close).setOnClickListener(view -> {
            mPopupWindow.dismiss();
        });
        contentView.findViewById(R.id.txt_close).setOnClickListener(view -> {
            if (callBack != null) {
                callBack.closeClickListener();
            }
            mPopupWindow.dismiss();
        });
        contentView.findViewById(R.id.txt_open).setOnClickListener(view -> {
            if (callBack != null) {
                callBack.openClickListener();
            }
            mPopupWindow.dismiss();
        });
        // Outside touches dismiss the window, so the user can leave the menu without choosing.
        mPopupWindow.setOutsideTouchable(true);//点击其他地方消失
        // 计算一个合适的位置,根据屏幕大小或者view的位置等相关信息
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Offsets scale the anchor's screen position; an anchor at (470, 300) gives x = -100 and y
        // = -200, moving the menu up and left of the ball.
        int x = (int) (-location[0] / 4.7);
        int y = (int) (-location[1] / 1.5);
        Log.e("wwqq", "x:" + x + "  y:" + y);
        // 显示popupwindow,第二个参数与第三个是x,y的偏移量
        mPopupWindow.showAsDropDown(v, x, y);
        //刷新状态
        mPopupWindow.update();
    }

    /**
     * Returns the first hour and minute numbers found in the text, e.g. a run time containing
     * 3时25分 yields {"3", "25"}, or null when the pattern never matches.
     */
    private String[] getHourMin(String time) {
        String input = time;
        // 定义正则
        String regex = "(\\d+)时(\\d+)分";
        // 编译正则表达式
        Pattern pattern = Pattern.compile(regex);
        // 创建匹配器
        Matcher matcher = pattern.matcher(input);
        // 查找并输出匹配结果
        if (matcher.find()) {
            String hour = matcher.group(1); // 第一个匹配组，即数字时
            String minute = matcher.group(2); // 第二个匹配组，即数字分
            String[] hour_m = new String[]{hour, minute};
            System.out.println("Hour: " + hour);
            System.out.println("Minute: " + minute);
            return hour_m;
        } else {
            System.out.println("No match found.");
            return null;
        }
    }


    /**
     * Shown with touch-outside and back dismissal both turned off, so the popup closes only
     * through its own buttons; the cached instance from getOrCreateLoadingPopup is reused.
     */
    private void showLoadingPopView() {
        new XPopup.Builder(getContext()).hasShadowBg(true).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(getOrCreateLoadingPopup()).show();
    }

    @Override
    public void initViewObservable() {
        // 悬浮球数据接口通知界面
        viewModel.isShowBall.observe(this, s -> {
            // A null or empty marquee text hides the float ball entirely.
            if (!TextUtils.isEmpty(s)) {
                binding.viewFloatball.setVisibility(View.VISIBLE);
                binding.viewFloatball.setMarqueeText(s);
            } else {
                binding.viewFloatball.setVisibility(View.GONE);
            }
        });

        // 当前主机运行状态，弹出悬浮窗
        viewModel.runMachineEvent.observe(this, v -> {
            if (v != null) {
                showFloatBallPop(v);
            }
        });
        //开机-网络请求成功
        viewModel.turnOnSuccessEvent.observe(this, computerItem -> {
            ProgressDialogUtils.hideProgressDialog();
            // The mode is taken from the plan that started the open flow, so
            // computerInfoByDeviceList must already be set.
            check = computerInfoByDeviceList.getCheck();
            this.computerItem = computerItem;
            //开始检索主机联机状态
            mlServiceConnection.attemptTelnetConnection(this.computerItem.getWip(), this.computerItem.getWtpcport());
            mProgressHandler.sendEmptyMessage(1);
            showLoadingPopView();
        });

        //获取app版本
        viewModel.getAppVersionEvent.observe(this, appVersion -> {
            // Versions without a dot are ignored, which also keeps non-numeric strings away from
            // parseInt.
            if (!appVersion.getNewVersion().contains(".")) {
                return;
            }
            // Dots and V prefixes are stripped and the digits are compared as integers, e.g.
            // V1.2.3 becomes 123, so a server 1.2.4 (124) beats a local 1.2.3 (123).
            int serviceVersion = Integer.parseInt(appVersion.getNewVersion().replace(".", "").replace("V", "").replace("v", ""));
            int cuVersion = Integer.parseInt(VersionUtils.getVersionName(Objects.requireNonNull(getContext())).replace(".", "").replace("V", "").replace("v", ""));
            Log.e(TAG, "========serviceVersion==" + serviceVersion + "=====cuVersion==" + cuVersion);
            // The update prompt appears at most once while the app flag allows it, because the
            // flag is cleared before showing.
            if (serviceVersion > cuVersion && App.getInstance().isFirstUpdata()) {
                App.getInstance().setFirstUpdata(false);
                new XPopup.Builder(getContext()).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(new UpdatePopupView(Objects.requireNonNull(getActivity()), appVersion, () -> {
                    // Accepting the update opens a progress popup that receives the APK URL; it
                    // cannot be dismissed by outside touches.
                    new XPopup.Builder(getContext()).dismissOnTouchOutside(false).asCustom(new ProgressBarPopupView(getActivity(), appVersion.getApkUrl())).show();
                })).show();
            }

        });

        //刷新排队人数
        viewModel.refreshWaitPeopleNumEvent.observe(this, a -> {
            // An empty queue closes an open wait popup (which stops its polling) and starts the
            // host. Otherwise the wait popup is updated in place, or created when none is open.
            if (a == 0) {
                // An empty queue closes any open wait popup and its reference before the turn-on
                // request, so a later queue does not update a dismissed popup.
                if (waitPop != null) {
                    waitPop.dismiss();
                    waitPop = null;
                }
                //直接开机，调用接口开机
                ProgressDialogUtils.showProgressDialog(getActivity(), "开机中");
                viewModel.turnOn(computerInfoByDeviceList);
            } else {
                //提示排队，弹出排队弹窗
                if (waitPop != null) {
                    // A popup that is already open is updated in place rather than stacked.
                    waitPop.updateWaitUnm(a);
                } else {
                    // The dismiss callback clears waitPop, so the next non-zero count creates a
                    // fresh popup.
                    waitPop = new HomeWaitPopup(Objects.requireNonNull(getActivity()), a, viewModel, computerInfoByDeviceList.getType(), () -> {
                        waitPop = null;
                    });
                    new XPopup.Builder(getContext()).hasShadowBg(true).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(waitPop).show();
                }
            }
        });
        //刷新套餐过期时间
        viewModel.refreshHeaderInfoEndTimeEvent.observe(this, endTime -> {
            if (endTime != null) {
                binding.txtTimeRem.setText("套餐时限：" + endTime);
            }
        });
        //无套餐时显示空布局
        viewModel.refreshHeaderInfoSurplusDataEvent.observe(this, surplusData -> {
            // Only the exact string 0 shows the empty layout; any other value, null included,
            // shows the carousel and open button.
            if ("0".equals(surplusData)) {
                binding.llNodata.setVisibility(View.VISIBLE);
                binding.ivRect.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
                binding.txtOpen.setVisibility(View.GONE);
            } else {
                binding.llNodata.setVisibility(View.GONE);
                binding.ivRect.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.txtOpen.setVisibility(View.VISIBLE);
            }
        });
        viewModel.refreshHeaderInfoSurplusTotalEvent.observe(this, surplusTotal -> {
            if (surplusTotal != null) {
                binding.txtLimit.setText("剩余时间：" + surplusTotal);
            }
        });
        //紧急客服
        viewModel.clickFeedbackEvent.observe(this, unused -> new XPopup.Builder(getContext()).hasShadowBg(true)
                .asCustom(new ServicePopup(Objects.requireNonNull(getActivity()))).show());

        //兑换成功，刷新界面
        viewModel.exchangeCodeSuccessEvent.observe(this, unused -> {
            // A success refreshes the plans and closes the code entry popup; the refresh is
            // skipped while the popup has never been built.
            if (exchangePopup != null) {
                binding.sfRefresh.autoRefresh();
                exchangePopup.dismiss();
            }
        });

        // 关机-网络请求成功
        viewModel.turnOffSuccessEvent.observe(this, unused -> {
            LogUtil.e(TAG, "关机-网络请求成功");
            // Clears the pairing flag after a successful shutdown so a later start begins
            // unpaired.
            pairSuccess = false;
        });
        viewModel.pinFiledEvent.observe(this, unused -> {
            LogUtil.e(TAG, "pin 网络请求失败，重新轮询查找匹配主机.方法执行中......");
        });
        viewModel.pinSuccessEvent.observe(this, s -> {
            LogUtil.e(TAG, "pin 网络请求成功，开始和电脑配对......");
        });

        //顶部跳转个人中心
        viewModel.toPersionCenterEvent.observe(this, unused -> mainTabListener.onMainTabListener(3));

    }

    private void showFloatBallPop(UserInfoBean bean) {
        // Above API level 21 the menu is an XPopup anchored to the ball with all three actions;
        // older versions fall back to the PopupWindow menu.
        if (Build.VERSION.SDK_INT > 21) {
            new XPopup.Builder(getContext()).hasShadowBg(false).atView(binding.viewFloatball)
                    .asCustom(new FloatBallPopup(Objects.requireNonNull(getContext()), bean.getRunTime(), new FloatBallCallBack() {
                        @Override
                        public void openClickListener() {
                            // Storing the tapped plan before the queue query lets the queue and
                            // turn-on observers use it, as with the open buttons.
                            computerInfoByDeviceList = bean;
                            viewModel.getQueueNum(bean.getType());//判断排队状态
                        }

                        @Override
                        public void closeClickListener() {
                            viewModel.turnOff();
                        }

                        @Override
                        public void resetClickListener() {
                            viewModel.reset();
                        }
                    })).show();
        } else {
            showPopupWindow(binding.viewFloatball, bean.getRunTime(), new FloatBallCallBack() {
                @Override
                public void openClickListener() {
                    computerInfoByDeviceList = bean;
                    viewModel.getQueueNum(bean.getType());//判断排队状态
                }

                @Override
                public void closeClickListener() {
                    viewModel.turnOff();
                }

                @Override
                public void resetClickListener() {
                    viewModel.reset();
                }
            });
        }
    }

    //配置变化
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh layout is passed to userOrderInfo, and the run state is fetched with the
        // same true flag the float ball click uses.
        viewModel.userOrderInfo(refreshLayout);
        viewModel.getRunMachine(true);
    }

    private void showBuyPopView() {
        // The buy popup is created once and the same instance is shown on every request.
        if (buyPopup == null) {
            buyPopup = new BuyPopup(Objects.requireNonNull(getActivity()));
        }
        new XPopup.Builder(getContext()).hasShadowBg(true).asCustom(buyPopup).show();
    }

    // 恢复初始数据
    public void recoverLoadingData() {
        // Puts the loading state back to its start values; clearing loadingPopup makes the next
        // turn-on build a new popup.
        progress_time = 1;
        loadingPopup = null;
        pairSuccess = false;
    }


    // 创建loadingpopwindow
    public LoadingPopup getOrCreateLoadingPopup() {
        // Built lazily and cached until recoverLoadingData clears it.
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopup(Objects.requireNonNull(getActivity()), new LoadingPopup.OnBtnClick() {
                @Override
                public void onCloseClick() {
                    LogUtil.e(TAG, "点击了关机按钮");
                    // Both buttons reset the loading state first, so the cached popup is dropped
                    // whichever way the user leaves.
                    recoverLoadingData();
                    closeComputer();
                }

                @Override
                public void onEnterClick() {
                    LogUtil.e(TAG, "点击了进入按钮");
                    recoverLoadingData();
                    startAppListUpdates();
                }
            });
        }
        return loadingPopup;
    }

    //开始监听主机多线程更新
    private void startAppListUpdates() {
        showToast("启动资源中...");
        // Tells the bound service connection to start watching the host; onPause stops these
        // updates again.
        mlServiceConnection.startComputerUpdates();
    }

    private void showToast(String toast) {
        // Posting through runOnUiThread lets this be called from threads other than the main
        // thread.
        Objects.requireNonNull(getActivity()).runOnUiThread(
                () -> Toast.makeText(getContext(), toast, Toast.LENGTH_SHORT).show());
    }


    @Override
    public void onStop() {
        super.onStop();
        // Dialogs, spinners and the progress dialog are closed when the screen stops, so none are
        // left showing behind another screen.
        Dialog.closeDialogs();
        SpinnerDialog.closeDialogs(getActivity());
        ProgressDialogUtils.hideProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens only when the manager binder was received.
        if (mlServiceConnection.getManagerBinder() != null) {
            requireContext().unbindService(mlServiceConnection);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UiHelper.showDecoderCrashDialog(Objects.requireNonNull(getActivity()));
        inForeground = true;
        // Marks the connection as not connected on every resume and schedules the delayed run
        // state refresh through message 109.
        mlServiceConnection.isConnected = false;
        // 返回主页
        handler.sendEmptyMessageDelayed(109, 2000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Host updates stop whenever the screen is paused; the false argument is passed straight
        // to the connection.
        mlServiceConnection.stopComputerUpdates(false);
    }
}
