/*
 * Hosts a cloud-game streaming session in a full-screen HmcpVideoView and sells extra play time
 * while it runs. jumpActivity packs the launch bean into intent extras, and initParam reads them
 * back. initData then asks the view model for products and the reminder threshold before startPlay
 * hands the user, game and remaining seconds to the SDK. SDK status callbacks drive queueing,
 * reconnection, game-over dialogs and the first resolution choice. A one-second Timer counts
 * playTime down off the main thread and opens the payment popup at the threshold; a confirmed
 * payment pushes the bought hours to the SDK.
 */
package com.brivofen.tuleyou.function.hmcloud;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.enums.ErrorType;
import com.privilin.hmcp.enums.NetWorkState;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.OnUpdataGameUIDListener;
import com.privilin.hmcp.utils.StatusCallbackUtil;
import com.privilin.hmcp.widgets.HmcpVideoView;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.Api;
import com.brivofen.tuleyou.app.base.AppBaseActivity;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.data.bean.GameOverBean;
import com.brivofen.tuleyou.data.bean.PriviLinUserInfo;
import com.brivofen.tuleyou.data.bean.HmOpenGameBean;
import com.brivofen.tuleyou.data.bean.HmWaitBean;
import com.brivofen.tuleyou.data.bean.ProductBean;
import com.brivofen.tuleyou.databinding.ActivityHmmainBinding;
import com.brivofen.tuleyou.function.maintable.adapter.ResolAdapter;
import com.brivofen.tuleyou.function.maintable.adapter.ResolMenuAdapter;
import com.brivofen.tuleyou.function.pup.GmPayPopup;
import com.brivofen.tuleyou.function.pup.PayCallBack;
import com.brivofen.tuleyou.utils.MyCustomDialog;
import com.brivofen.tuleyou.utils.SpUtil;
import com.brivofen.tuleyou.utils.Tools;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import me.goldze.mvvmhabit.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HmCloudMainActivity extends AppBaseActivity<ActivityHmmainBinding, HmMainViewModle>
        implements HmcpPlayerListener, View.OnSystemUiVisibilityChangeListener, PayCallBack, GmPayPopup.PayStatusCallback {


    public Api api;

    public static final String KEY_HM_TYPE = "game_type";
    public static final String KEY_APP_PACKAGE_NAME = "keyAppPackageName";

    public static final String KEY_APP_CHANNEL = "keyAppChannel";
    public static final String KEY_PALY_TIME = "keyPlayTime";
    public static final String KEY_IS_PORTRAIT = "keyIsPortrait";
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_USER_CHANNEL = "key_user_channel";
    public static final String C_TOKEN = "c_token";
    public static final String KEY_STREAM_TYPE = "streamType";
    /**
     * Turns the play-session beans into JSON for the protoData bundle entries and parses
     * status-callback payloads.
     */
    private Gson gson = new Gson();

    /**
     * 接入方的userID
     */
    private String userID;
    private String userChannelCode;
    private String curGamePackageName;
    private String curAppChannel;
    private String virtualDeviceUrl = "";
    private boolean isCreatingQrCode = false;
    /**
     * Remaining play time in seconds. The Timer thread decrements it and an observer overwrites
     * it, both inside synchronized(this), and the main thread reads it when building bundles.
     */
    private volatile long playTime;
    private String cToken;
    private String userToken;
    private int type;
    private boolean isPortrait;
    /**
     * Stream view size sent with play(); the default is a 1080x1920 portrait frame.
     */
    int viewResolutionWidth = 1080;
    int viewResolutionHeight = 1920;
    private HmcpVideoView hmcpVideoView;
    private ProgressBar progressBar;
    private ImageView imgQrCode;
    private long startDownTime = 0;
    private long selectDownTime = 0;
    private android.app.AlertDialog waitPopup;
    private boolean waitPopIsShow = false;
    /**
     * Remaining-seconds mark at which the payment popup opens. It defaults to 120 and is replaced
     * by the down-count response in minutes times 60.
     */
    private int use_time = 120;
    private Timer get_timecard_sy;
    private TimerTask timerTask_sy;
    /**
     * num and money are stored by call() from the popup and are read later by the payment
     * observers, so they hold the most recently ordered package.
     */
    private volatile int num;
    private volatile String money;
    private String originalPrice, id;
    private double orderAmount;
    private GmPayPopup payPopup;
    /**
     * Products shown by the payment popup; replaced only by a non-empty product response.
     */
    private List<ProductBean> orderList = new ArrayList<>();
    private Timer get_timecard_timer;
    private TimerTask timerTask;
    private String sb_url;
    private boolean doubleBackToExitPressedOnce = false;
    private Button tb_xn;
    private TextView gmInfor;
    private LinearLayout gmInforLaout;
    boolean isShowInfor = false;
    /**
     * Main-looper handler that refreshes the stats overlay; it exists only after chooseGmInfor has
     * run, which is why onDestroy touches it only when isCheck is set.
     */
    Handler handler;
    boolean isCheck = false;
    /**
     * Message code the stats handler posts to itself once a second.
     */
    private static final int GM_INFOR_MES = 0x457;
    private AlertDialog dialogXn;
    List<ResolutionInfo> ls_rl_infor;
    /**
     * Index into ls_rl_infor of the resolution in use; seeded from the saved USER_CHECK_RSOL
     * preference and changed by showResl.
     */
    int checkIndex = 0;
    private VideoDelayInfo videoDelayInfo;

    /**
     * Every extra written here is read back under the same key in initParam; the remaining
     * duration is treated as seconds there (decremented once per second, multiplied by 1000 for
     * the SDK).
     */
    public static void jumpActivity(Context context, HmOpenGameBean bean) {
        Intent intent = new Intent(context, HmCloudMainActivity.class);
        intent.putExtra(KEY_HM_TYPE, bean.getType());
        intent.putExtra(KEY_APP_PACKAGE_NAME, bean.getGamePackageName());
        intent.putExtra(KEY_PALY_TIME, bean.getRemainingDuration());
        intent.putExtra(KEY_IS_PORTRAIT, bean.isPortrait());
        intent.putExtra(KEY_APP_CHANNEL, bean.getAppChannel());
        intent.putExtra(KEY_USER_ID, bean.getUserID());
        intent.putExtra(KEY_USER_CHANNEL, bean.getChannelCode());
        intent.putExtra(C_TOKEN, bean.getCtoken());
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_hmmain;
    }

    @Override
    public int initVariableId() {
        return 1;
    }


    @Override
    public HmMainViewModle initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(this);
        return ViewModelProviders.of(this, factory).get(HmMainViewModle.class);
    }

    /**
     * Below Android P it drops the title bar, sets FLAG_FULLSCREEN and hides navigation. From P on
     * it lets content extend into short-edge display cutouts and lays out full screen. Any failure
     * is only logged.
     */
    private void initTitleView() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            } else {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // Whenever system bars reappear (for example after a touch), this listener reapplies
            // the immersive flags so the stream stays full screen; sticky immersive mode is used
            // from KitKat on and low-profile mode before it.
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    int uiFlags;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;// 全屏
                    } else {
                        uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE;// 全屏
                    }
                    // 设置全屏
                    getWindow().getDecorView().setSystemUiVisibility(uiFlags);

                }
            });
        } catch (Exception e) {
            Log.d("window", e.toString());
        }
    }


    @Override
    public void initParam() {
        // When no extras are present, every field keeps its default (0, null or false), and
        // startPlay then sends those defaults to the SDK.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt(KEY_HM_TYPE);
            curGamePackageName = extras.getString(KEY_APP_PACKAGE_NAME);
            curAppChannel = extras.getString(KEY_APP_CHANNEL);
            playTime = extras.getLong(KEY_PALY_TIME);
            isPortrait = extras.getBoolean(KEY_IS_PORTRAIT);
            userID = extras.getString(KEY_USER_ID);
            userChannelCode = extras.getString(KEY_USER_CHANNEL);
            cToken = extras.getString(C_TOKEN);

        }
    }

    @Override
    public void initData() {
        // The token must be read before initView, because initView calls startPlay, which puts
        // userToken into the UserInfo.
        userToken = SpUtil.readString("token", "");
        viewModel.getTVProductList();
        // The countdown is not started here; it starts in the getDownCountEvent observer once this
        // request answers, so use_time is settled before the first tick.
        viewModel.getDownCount();
        initTitleView();
        initView();

        ToastUtils.setView(R.layout.layout_toast);
        ToastUtils.showLong("按遥控器返回键或手柄select,start同时按下退出游戏");
    }

    /**
     * Schedules a tick every 1000 ms starting at once. Each tick takes one second off playTime
     * under the activity lock and opens the payment popup when the count equals use_time exactly.
     * For example, use_time 300 and playTime 305 give the popup on the sixth tick. Scheduling
     * errors are caught and shown as a short toast.
     */
    private void startTimerSy() {
        try {
            if (get_timecard_sy == null) {
                get_timecard_sy = new Timer();
            }
            if (timerTask_sy == null) {
                timerTask_sy = new TimerTask() {
                    @Override
                    public void run() {
                        long left;
                        synchronized (HmCloudMainActivity.this) {
                            playTime -= 1;
                            left = playTime;
                        }
                        if (left == use_time) {
                            showPayPopu();
                        }

                    }
                };
            }

            get_timecard_sy.schedule(timerTask_sy, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("计时器err");
        }

    }

    /**
     * Cancels and nulls each timer and task, so the tick thread stops with the activity and a
     * later start builds fresh objects.
     */
    private void stopTimer() {
        if (get_timecard_timer != null) {
            get_timecard_timer.cancel();
            get_timecard_timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (get_timecard_sy != null) {
            get_timecard_sy.cancel();
            get_timecard_sy = null;
        }
        if (timerTask_sy != null) {
            timerTask_sy.cancel();
            timerTask_sy = null;
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        hmcpVideoView = findViewById(R.id.gameView);
        progressBar = findViewById(R.id.progress);
        imgQrCode = findViewById(R.id.imgQrCode);
        tb_xn = findViewById(R.id.tb_xn);
        gmInfor = findViewById(R.id.gm_infor);
        gmInforLaout = findViewById(R.id.gm_infor_layout);
        startPlay();
    }

    /**
     * 弹出支付窗口
     */
    private void showPayPopu() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (payPopup == null) {
                        payPopup = new GmPayPopup(HmCloudMainActivity.this, HmCloudMainActivity.this, orderList, HmCloudMainActivity.this, playTime, true);
                    }
                    if (!payPopup.isShowing()) {
                        payPopup.showAtLocation(binding.getRoot().getRootView(), Gravity.CENTER, 0, 0);
                        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                Log.d("关闭付费弹窗", "关闭付费弹窗");
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.d("errr", e.toString());
                }
            }
        });

    }


    /**
     * Configures the video view in a fixed order: user info, stream config, listener, then
     * play(bundle), so callbacks are in place before streaming starts. Any exception becomes a
     * toast and no stream starts.
     */
    private void startPlay() {

        try {
            // 1. 配置UserInfo
            UserInfo userInfo = new UserInfo();
            userInfo.userId = userID; // 对应的是海马云用户ID：作为每个用户的标识
            userInfo.userToken = userToken;
            // 设置 userInfo
            hmcpVideoView.setUserInfo(userInfo);

            // 2. 设置通用流播放器配置
            hmcpVideoView.setConfigInfo(AppConstant.HmCloudConstant.config);

            // 3. 设置海马云播放器监听回调
            hmcpVideoView.setHmcpPlayerListener(this);
            // 4. 开启云端游戏流媒体播放
            Bundle bundle = new Bundle();
            bundle.putSerializable("orientation", isPortrait ? ScreenOrientation.PORTRAIT :
                    ScreenOrientation.LANDSCAPE);
            // A type of 1 selects the X86 business id; any other type uses the ARM one.
            bundle.putString(HmcpManager.GAME_BID, type == 1 ? AppConstant.HmCloudConstant.mBid_X86 : AppConstant.HmCloudConstant.mBid_arm);
            bundle.putString(HmcpManager.CHANNEL_ID, AppConstant.HmCloudConstant.mChannelID);
            // The SDK takes milliseconds as an int. The product is computed in long and clamped:
            // 3600 s gives 3,600,000 ms, while anything above 2,147,483 s is capped at
            // Integer.MAX_VALUE.
            bundle.putInt("playTime", playTime * 1000 <= Integer.MAX_VALUE ? (int) (playTime * 1000) : Integer.MAX_VALUE);
            bundle.putInt("priority", AppConstant.HmCloudConstant.PRIORITY);
            bundle.putString("appName", curGamePackageName);
            bundle.putString("appChannel", curAppChannel);
            bundle.putString("cToken", cToken);
            bundle.putString("extraId", AppConstant.HmCloudConstant.mExtraID);
            bundle.putInt("viewResolutionWidth", viewResolutionWidth);
            bundle.putInt("viewResolutionHeight", viewResolutionHeight);
            bundle.putInt(KEY_STREAM_TYPE,  1);
            // protoData is the JSON of PriviLinUserInfo, carrying the remaining time in seconds.
            PriviLinUserInfo priviLinUserInfo = new PriviLinUserInfo(userID, userChannelCode, playTime, SpUtil.readString("hotel_room_number", ""));
            bundle.putString("protoData", gson.toJson(priviLinUserInfo));
            Log.e("LZzz!", "执行开机：" + bundle.toString());
            hmcpVideoView.play(bundle);
        } catch (Exception e) {
            ToastUtils.showShort("hm初始化异常：" + e.toString());
        }

    }

    /**
     * Each lifecycle callback is forwarded to hmcpVideoView so the stream follows the activity
     * state.
     */
    @Override
    protected void onStart() {
        hmcpVideoView.onStart();
        super.onStart();
    }

    @Override
    protected void onRestart() {
        // 当activity涉及前后台切换，得传实时时长
        hmcpVideoView.onRestart(playTime * 1000 <= Integer.MAX_VALUE ? (int) (playTime * 1000) : Integer.MAX_VALUE);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        hmcpVideoView.onResume();
        super.onResume();
    }


    @Override
    protected void onPause() {
        hmcpVideoView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        hmcpVideoView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before super.onDestroy so no window stays attached to a destroyed
        // activity, and pending stats messages are removed so the handler stops touching views.
        hmcpVideoView.onDestroy();
        stopTimer();
        if (payPopup != null) {
            if (payPopup.isShowing()) {
                payPopup.dismiss();
            }
            payPopup = null;
        }
        if (isCheck) {
            isCheck = false;
            isShowInfor = false;
            handler.removeMessages(GM_INFOR_MES);
            gmInforLaout.setVisibility(View.INVISIBLE);
        }
        super.onDestroy();

    }


    @Override
    public void onError(ErrorType errorType, String reason) {
        // Any SDK error shows a dialog whose confirm action closes the activity.
        MyCustomDialog.showAlertDialog(this, "发生错误",
                errorType.name() + " : " + reason, (dialog) -> {
                    finish();
                });

    }

    @Override
    public void onSuccess() {
        log("SDK启动成功并且开始播流的回调");
    }

    @Override
    public void onExitQueue() {
        log("退出排队回调");
    }

    @Override
    public void onMessage(String message) {
        log("退出登录消息回调: " + message);
    }

    @Override
    public void onSceneChanged(String scene) {
        log("状态发⽣变化时通知应⽤: " + scene);
        if (scene == null) return;

        // The QR image is hidden once a scanning device reports it has connected; a disconnect
        // only shows a toast.
        if (scene.contains("virtual_device_connect")) {
            imgQrCode.setVisibility(View.GONE);
        } else if (scene.contains("virtual_device_disconnect")) {
            showToast("扫码设备已断开");
        }

    }

    @Override
    public void onNetworkChanged(NetWorkState netWorkState) {
        log("⽹络变化后通知应⽤: " + netWorkState.name());
    }

    @Override
    public void onPlayStatus(int fps, long bitRate, String codeType) {
        log("帧率fps，带宽Bps上报: " + fps + " ; " + bitRate + " ; " + codeType);
    }

    /**
     * Parses the SDK status JSON and acts on its status code. Only JSONException is caught here,
     * so a failure in the Gson parsing or in the resolution lookup below is not caught.
     */
    @Override
    public void HmcpPlayerStatusCallback(String jsonObject) {
        log("SDK使⽤状态回调：" + jsonObject);
        try {
            JSONObject jsonObject2 = new JSONObject(jsonObject);
            int state = jsonObject2.getInt(StatusCallbackUtil.STATUS);
            switch (state) {
                case 1: {
                    hmcpVideoView.play();
                    break;
                }
                case 5:
                    hmcpVideoView.reconnection();
                    break;
                case 7: {
                    // 需要排队,开始进入队列
                    log("需要排队,开始进入队列");
                    hmcpVideoView.entryQueue();
                    break;
                }
                // 队列消息
                case 13:
                    log("队列消息");
                    HmWaitBean waitBean = gson.fromJson(jsonObject2.getString(StatusCallbackUtil.DATA), HmWaitBean.class);
                    if (waitPopup != null) {
                        waitPopup.dismiss();
                    }
                    // Any earlier wait dialog is dismissed first so only one is on screen.
                    // Cancelling it leaves the queue, clears the field and closes the activity.
                    waitPopup = Tools.showWaitDialog(this, waitBean.getTime(), waitBean.getIndex(), () -> {
                        hmcpVideoView.exitQueue();
                        log("退出队列");
                        waitPopup = null;
                        finish();
                    });
                    break;
                case 42: {
                    showOneDialog("强制下线", (dialog) -> {
                        finish();
                    });
                    break;
                }
                case 11: {
                    showOneDialog("由于您长时间无操作，已为您结束游戏", (dialog) -> {
                        finish();
                    });
                    break;
                }
                case 9:
                case 10:
                case 15:
                case 18:
                case 19:
                case 23:
                case 24:
                case 26:
                case 27:
                case 29:
                    // Each status in this group ends the session: the dialog shows the payload's
                    // error message, or the fallback text when the parsed data is null, and
                    // confirming it closes the activity.
                    GameOverBean data = gson.fromJson(jsonObject2.getString(StatusCallbackUtil.DATA), GameOverBean.class);
                    MyCustomDialog.showAlertDialog(this, "提示", data != null ? data.getErrorMessage() : "游戏结束", (dialog) -> {
                        finish();
                    });
                    break;
                case 102:
                    progressBar.setVisibility(View.GONE);
                    if (waitPopup != null) {
                        waitPopup.dismiss();
                    }
                    // When this status arrives, the loading bar and wait dialog are cleared and
                    // the resolution list is fetched. The saved preference index must lie within
                    // this list, or get throws and the exception escapes the handler.
                    ls_rl_infor = hmcpVideoView.getResolutionList();
                    Log.d("分辨率==", ls_rl_infor.size() + "");
                    checkIndex = SpUtil.readInt("USER_CHECK_RSOL", 0);
                    hmcpVideoView.onSwitchResolution(0, ls_rl_infor.get(checkIndex), 0);
                    Log.d("分辨率选中==", ls_rl_infor.get(checkIndex).name);

                    break;

                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayerError(String code, String msg) {
        log("SDK上报错误信息回调接⼝：" + code + " ; " + msg);
    }

    @Override
    public void onInputMessage(String msg) {
        log("onInputMessage：" + msg);
    }

    @Override
    public void onInputDevice(int peripheralsType, int eventCode) {
        log("onInputDevice：" + peripheralsType + " ; " + eventCode);
    }

    @Override
    public void onPermissionNotGranted(String permission) {
        log("SDK没有敏感权限时回调：" + permission);
    }

    @Override
    public void onMiscResponse(String msg) {
        log("云端misc消息：" + msg);
    }

    /**
     * Reapplies the same immersive flags as the decor-view listener in initTitleView.
     */
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        setHideVirtualKey();
    }

    private void setHideVirtualKey() {
        try {
            int uiFlags;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;// 全屏
            } else {
                uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE;// 全屏
            }
            // 设置全屏
            getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        } catch (Exception e) {
            Log.d("window", e.toString());
        }
    }


    /**
     * Opens a one-entry menu that toggles the stats overlay. Turning it off removes pending
     * refresh messages and hides the layout; turning it on starts polling through chooseGmInfor.
     * The adapter is told the new state so the entry's check mark follows isCheck.
     */
    private void showGmInfor() {
        try {
            ResolMenuAdapter adapter;
            ListView listView;
            List<String> ls = new ArrayList<>();
            ls.add("显示码率");
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            final View v = LayoutInflater.from(this).inflate(R.layout.resol_dia_layout, null);
            dialog.setView(v);
            dialog.create();
            dialog.show();
            listView = v.findViewById(R.id.ls);
            adapter = new ResolMenuAdapter(this, ls, isCheck);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        if (isCheck) {
                            isCheck = false;
                            isShowInfor = false;
                            handler.removeMessages(GM_INFOR_MES);
                            gmInforLaout.setVisibility(View.INVISIBLE);
                        } else {
                            isCheck = true;
                            chooseGmInfor();
                        }
                        adapter.setCheck(isCheck);
                    }
                    if (position == 1) {
                        showResl();


                    }

                }
            });
        } catch (Exception e) {
            Log.d("err", e.toString());
        }

    }

    /**
     * Lists the SDK resolutions with checkIndex marked. Choosing one switches the stream, records
     * the new index in memory and closes the dialog. If the list has not been fetched yet, the
     * resulting exception is caught and logged.
     */
    private void showResl() {
        Log.d("分辨率", "显示分辨率");
        try {
            Log.d("分辨率2", hmcpVideoView.getCurResolution().resolution + "==" + checkIndex);

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            final View v = LayoutInflater.from(this).inflate(R.layout.resol_dia_layout, null);
            dialog.setView(v);
            dialog.create();
            AlertDialog dialog2 = dialog.show();
            ListView listView  = v.findViewById(R.id.ls);
            ResolAdapter adapter = new ResolAdapter(this, checkIndex, ls_rl_infor);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.d("分辨率选择1", ls_rl_infor.get(position).resolution);
                    hmcpVideoView.onSwitchResolution(0, ls_rl_infor.get(position), 0);
                    checkIndex = position;
                    dialog2.dismiss();
                }
            });
        } catch (Exception e) {
            Log.d("err", e.toString());
        }


    }

    /**
     * Builds a new main-looper handler and posts the first refresh after 1000 ms. Each refresh
     * reposts itself every second, including when the SDK has no delay info yet, until onDestroy
     * or the menu toggle removes the message.
     */
    private void chooseGmInfor() {


        isShowInfor = true;
        gmInforLaout.setVisibility(View.VISIBLE);
        if (isShowInfor) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == GM_INFOR_MES) {
                        videoDelayInfo = hmcpVideoView.getReportDelayInfo();
                        if (videoDelayInfo == null) {
                            Log.d("编码信息", "数据空");
                            handler.sendEmptyMessageDelayed(GM_INFOR_MES, 1000);
                            return;
                        }
                        String resol = hmcpVideoView.getCurResolution().resolution + " " + hmcpVideoView.getCurResolution().name;
                        // The overall delay is read as the fifth "|"-separated field of the report
                        // string; with fewer than five fields an empty value is shown.
                        String[] reportParts = videoDelayInfo.toReportString().split("\\|");
                        StringBuilder sb = new StringBuilder();
                        sb.append("\n").append("cid:").append(HmcpManager.getInstance().getCloudId());
                        sb.append("\n").append("分辨率:").append(resol);
                        sb.append("\n").append("输出帧率:").append(videoDelayInfo.getVideoFps());
                        // Bit rate divided by 1024 for the KB figure; for example 2,048,000 shows
                        // as 2000 KB.
                        sb.append("\n").append("码率:").append(videoDelayInfo.getBitRate() / 1024).append(" KB");
                        sb.append("\n").append("编码:").append(videoDelayInfo.getCodecName());
                        sb.append("\n").append("整体延时:").append(reportParts.length > 4 ? reportParts[4] : "").append(" ms");
                        sb.append("\n").append("RTT:").append(videoDelayInfo.getRoundTrip()).append(" ms");
                        sb.append("\n").append("解码时延:").append(videoDelayInfo.getDecodeDelay()).append(" ms");
                        sb.append("\n").append("渲染时延:").append(videoDelayInfo.getVideoRenderDelay()).append(" ms");
                        sb.append("\n").append("丢包率:").append(videoDelayInfo.getPacketsLostRate()).append(" %");
                        Log.d("编码信息", sb.toString());
                        gmInfor.setText(sb.toString());
                        handler.sendEmptyMessageDelayed(GM_INFOR_MES, 1000);
                    }

                }
            };
            handler.sendEmptyMessageDelayed(GM_INFOR_MES, 1000);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("keycode", keyCode + "");

        // Each of the three combo keys is recorded on key-down; the HashSet ignores repeat events
        // from a held key, and onKeyUp removes each one on release.
        if (keyCode == KeyEvent.KEYCODE_BUTTON_SELECT || keyCode == KeyEvent.KEYCODE_BUTTON_L1 || keyCode == KeyEvent.KEYCODE_BUTTON_Y) {
            if (!pressedKeys.contains(KeyEvent.KEYCODE_BUTTON_SELECT)) {
                pressedKeys.add(keyCode);
            }
            if (!pressedKeys.contains(KeyEvent.KEYCODE_BUTTON_L1)) {
                pressedKeys.add(keyCode);
            }
            if (!pressedKeys.contains(KeyEvent.KEYCODE_BUTTON_Y)) {
                pressedKeys.add(keyCode);
            }

        }
        // All three held together opens the stats menu.
        if (pressedKeys.contains(KeyEvent.KEYCODE_BUTTON_SELECT) && pressedKeys.contains(KeyEvent.KEYCODE_BUTTON_L1) && pressedKeys.contains(KeyEvent.KEYCODE_BUTTON_Y)) {
            Log.d("keycode", "同时按下三键");
            showGmInfor();
        }
        // Returning false lets the system handle volume keys; every other key is consumed here.
        if (isSystemKey(keyCode)) {
            return false;
        }
        return true;
    }

    private final Set<Integer> pressedKeys = new HashSet<>();

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (isSystemKey(keyCode)) {
            return false;
        }
        // BACK opens the exit menu on key-up. START and SELECT each stamp their release time, and
        // if the other button was released within 500 ms the menu opens. For example, SELECT up at
        // 10,000 ms and START up at 10,300 ms differ by 300 ms, which opens the menu. The
        // timestamps start at 0, so a first lone press never matches.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showMenu();
        } else if (keyCode == KeyEvent.KEYCODE_BUTTON_START) {
            startDownTime = System.currentTimeMillis();
            if (Math.abs(startDownTime - selectDownTime) < 500) {
                showMenu();
            }
        } else if (keyCode == KeyEvent.KEYCODE_BUTTON_SELECT) {
            pressedKeys.remove(keyCode);
            selectDownTime = System.currentTimeMillis();
            if (Math.abs(startDownTime - selectDownTime) < 500) {
                showMenu();
            }
        } else if (keyCode == KeyEvent.KEYCODE_BUTTON_L1) {
            pressedKeys.remove(keyCode);
        } else if (keyCode == KeyEvent.KEYCODE_BUTTON_Y) {
            pressedKeys.remove(keyCode);
        }
        return true;
    }

    /**
     * 显示菜单
     */
    private void showMenu() {
        // Confirming closes the activity; cancelling only dismisses the dialog and play continues.
        MyCustomDialog.showAlertDialog(this, "退出", "确认是否退出游戏？", new MyCustomDialog.ClickInDialog() {
            @Override
            public void onClickPositive(final DialogInterface dialog) {
                finish();
            }

            @Override
            public void onClickNegative(DialogInterface dialog) {
                dialog.dismiss();
            }
        });


    }

    /**
     * 从内容生成QR码位图。
     *
     * @param contents 要编码到二维码中的内容。
     * @return 包含二维码的位图，如果二维码无法编码，则为null
     */
    private Bitmap createQrBitmap(String contents) {

        String charset = guessAppropriateEncoding(contents);
        EnumMap<EncodeHintType, Object> hint = null;
        // The character-set hint is added only for non-ASCII text; otherwise the writer uses its
        // default encoding.
        if (charset != null) {
            hint = new EnumMap<>(EncodeHintType.class);
            hint.put(EncodeHintType.CHARACTER_SET, charset);
        }
        // 生成二维码。
        BitMatrix matrix = null;
        try {
            matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, 400, 400, hint);
        } catch (IllegalArgumentException iae) {
            // 无法编码，返回null
            return null;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        if (matrix == null) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        int color_black = 0xff000000;
        int color_white = 0xffffffff;
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? color_black : color_white;
            }
        }
        // 创建位图对象，写入颜色
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 返回一个合适的编码，是根据所识别用户输入
     * @param contents 输入内容
     * @return 返回适当的编码格式
     */
    private String guessAppropriateEncoding(CharSequence contents) {
        // Very crude at the moment
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0x7F) {
                return "UTF-8";
            }
        }
        return null;
    }

    /**
     * The default back handling runs only when doubleBackToExitPressedOnce is true; otherwise the
     * press is absorbed here, and BACK still reaches the exit menu through onKeyUp.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        }
    }

    /**
     * 是否是音量的一些按键
     */
    private boolean isSystemKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return true;
        }
        return false;
    }

    private void log(String msg) {
        Log.i("LZzz!", msg);
    }

    private void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private void showOneDialog(String msg, MyCustomDialog.ClickInDialog1 clickInDialog) {
        MyCustomDialog.showAlertDialog(this, "提示", msg, clickInDialog);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Either payment confirmation stops and closes the popup, then adds the purchased hours:
        // num hours become milliseconds, so num 2 sends 7,200,000.
        viewModel.WXpaySuccessEvent.observe(this, value -> {
            payPopup.stopTimer();
            payPopup.dismiss();
            addPlaytime((long) num * 60 * 60 * 1000);
        });
        viewModel.ZFBpaySuccessEvent.observe(this, value -> {
            payPopup.stopTimer();
            payPopup.dismiss();
            addPlaytime((long) num * 60 * 60 * 1000);
        });
        // A non-empty WX code also triggers a ZFB order for the same product, count and price, so
        // both codes can be offered together. Only this path restarts the popup's own countdown
        // from the current playTime.
        viewModel.placeOrderWXEvent.observe(this, bindWxBean -> {
            if (bindWxBean != null) {
                if (!TextUtils.isEmpty(bindWxBean.getCodeUrl())) {
                    viewModel.placeOrderZFB(id, num, money);
                    payPopup.setQcodeUrlWX(bindWxBean.getCodeUrl());
                    // Each payment code gets a 90,000 ms window. Only the WeChat path also restarts
                    // the popup's own countdown from the current playTime.
                    payPopup.startMyTimer(90 * 1000L);
                    payPopup.stopSyTimer();
                    payPopup.startTimerSy(playTime);
                }
            }
        });
        viewModel.placeOrderZFBEvent.observe(this, bindWxBean -> {
            if (bindWxBean != null) {
                // The ZFB code is taken from the nested precreate response; its popup timer uses
                // the same 90-second window.
                if (!TextUtils.isEmpty(bindWxBean.getCodeUrl().getAlipay_trade_precreate_response().getQrCode())) {
                    payPopup.setQcodeUrlZFB(bindWxBean.getCodeUrl().getAlipay_trade_precreate_response().getQrCode());
                    payPopup.startMyTimer(90 * 1000L);

                }
            }
        });
        viewModel.getProductEvent.observe(this, productBeans -> {
            if (productBeans != null && productBeans.size() > 0) {
                orderList = productBeans;
            }


        });
        viewModel.getTimeCardEvent.observe(this, gmTimeCardBean -> {
            if (gmTimeCardBean != null) {
                // The duration string is parsed as seconds and replaces playTime under the same
                // lock the tick uses; a non-numeric value throws NumberFormatException.
                long duration = Long.parseLong(gmTimeCardBean.getDuration());
                synchronized (HmCloudMainActivity.this) {
                    playTime = duration;
                }

            }
        });
        viewModel.getDownCountEvent.observe(this, integer -> {
            Log.d("获取弹窗时长", integer + "");
            // A non-zero answer is taken as minutes, so 3 gives a 180-second threshold; zero keeps
            // the current value. The countdown starts either way.
            if (integer != 0) {
                use_time = integer * 60;
            }
            startTimerSy();
        });
    }

    /**
     * 请求微信支付服务端
     */
    @Override
    public void call(int nums, String money, String id) {
        num = nums;
        this.money = String.valueOf(money);
        this.id = id;
        viewModel.placeOrderWX(this.id, nums, String.valueOf(money));
    }

    @Override
    public void updataStatusWX() {
        try {
            // Polls the status of the last WX order by its number; a missing order makes
            // getValue() null, and the exception is caught and logged.
            viewModel.queryOrdersWX(viewModel.placeOrderWXEvent.getValue().getOrderNo());
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void updataStatusZFB() {
        try {
            // Unlike the WX poll, this checks for a stored order with a non-empty number before
            // querying.
            if (viewModel.placeOrderZFBEvent.getValue() != null && !TextUtils.isEmpty(viewModel.placeOrderZFBEvent.getValue().getOrderNo())) {
                viewModel.queryOrdersZFB(viewModel.placeOrderZFBEvent.getValue().getOrderNo());
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void closeOrderWX() {
        try {
            viewModel.closeOrdersWX(viewModel.placeOrderWXEvent.getValue().getOrderNo());
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void closeOrderZFB() {
        try {
            viewModel.closeOrdersZFB(viewModel.placeOrderZFBEvent.getValue().getOrderNo());
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Sends added time to the running session: the bundle carries milliseconds, while protoData
     * carries the same amount in seconds (nums / 1000), matching the seconds used in startPlay.
     * The listener only logs the result.
     */
    private void addPlaytime(long nums) {
        Log.d("获取时长", nums + "");
        Bundle bundle = new Bundle();
        bundle.putString("userid", userID);
        bundle.putString("cToken", cToken);
        bundle.putString("message", "续费成功");
        bundle.putLong("playTime", nums);

        PriviLinUserInfo priviLinUserInfo = new PriviLinUserInfo(userID, userChannelCode, nums / 1000, SpUtil.readString("hotel_room_number", ""));
        bundle.putString("protoData", gson.toJson(priviLinUserInfo));
        OnUpdataGameUIDListener onUpdataGameUIDListener = new OnUpdataGameUIDListener() {

            @Override
            public void success(boolean b) {
                Log.d("OnUpListener", "success");
            }

            @Override
            public void fail(String s) {
                Log.d("OnUpListener", "fail");
            }
        };

        hmcpVideoView.updateGameUID(bundle, onUpdataGameUIDListener);
    }


}
