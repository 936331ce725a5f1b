/*
 * Shows the account screen: a header with avatar, nickname and phone from the stored "userInfo"
 * object, remaining-duration labels, an eight-entry menu, and login and logout controls. initData
 * loads the header, wires listeners and requests the duration. The view model answers through
 * events observed in initViewObservable, which update labels, open popups or finish the screen. An
 * empty stored "token" is treated as logged out everywhere. For payment, GmPayPopup calls call(),
 * which places a WeChat order; its success then places an Alipay order with the same saved values,
 * and the popup's status and close callbacks use the order numbers held in those events.
 */
package com.brivofen.tuleyou.function.maintable.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.AppBaseActivity;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.data.bean.DPageBase;
import com.brivofen.tuleyou.data.bean.ProductBean;
import com.brivofen.tuleyou.databinding.ActivityMineLandBinding;
import com.brivofen.tuleyou.function.details.view.TopupCenterActivity;
import com.brivofen.tuleyou.function.login.view.LoginActivity;
import com.brivofen.tuleyou.function.maintable.adapter.MineFtAdapter;
import com.brivofen.tuleyou.function.maintable.adapter.MresolAdapter;
import com.brivofen.tuleyou.function.maintable.dialog.UserGroupDialog;
import com.brivofen.tuleyou.function.maintable.model.MineActViewModle;
import com.brivofen.tuleyou.function.pup.GmPayPopup;
import com.brivofen.tuleyou.function.pup.PayCallBack;
import com.brivofen.tuleyou.function.pup.RedemptionCodePup;
import com.brivofen.tuleyou.function.pup.ServicePopup;
import com.brivofen.tuleyou.function.setting.view.UsageRecordActivity;
import com.brivofen.tuleyou.function.user.view.PersonInfoActivity;
import com.brivofen.tuleyou.function.web.view.UrlWebActivity;
import com.brivofen.tuleyou.utils.SpUtil;
import com.brivofen.tuleyou.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class MineActivity extends AppBaseActivity<ActivityMineLandBinding, MineActViewModle> implements PayCallBack, MineFtAdapter.OnMtItemClickListener, GmPayPopup.PayStatusCallback, RedemptionCodePup.RmCallback {
    /**
     * Product id of the pending purchase, written by call() and reused when the Alipay order is
     * placed after the WeChat order succeeds.
     */
    private String id = "";

    /**
     * Created once in initData, then shown or dismissed by dhmEvent; a code the user confirms
     * comes back through exchange().
     */
    private RedemptionCodePup redemptionCodePup;
    /**
     * Copy of the stored "userInfo" object, replaced each time initUserInfo runs.
     */
    private DPageBase userInfo;
    /**
     * Shared by tryLogin and the personal-info event so onActivityResult can recognise a returning
     * login.
     */
    public static final int REQUEST_TO_LOGIN = 123; // 定义登录请求码

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mine_land;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public MineActViewModle initViewModel() {
        // The factory supplies the view model's dependencies; ViewModelProviders returns the same
        // instance for this activity across configuration changes.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(this);
        return ViewModelProviders.of(this, factory).get(MineActViewModle.class);
    }

    // 业务逻辑开始-------------------------------------------------------------------

    List<String> ls_rl_infor;

    @Override
    public void initData() {
        // User info and listeners are set up before the duration request, whose reply arrives
        // later through getTimeCardEvent.
        initUserInfo();
        initListener();
        viewModel.getTimeCard();

        // Entry order is the position contract for onItemClick: 0 is top-up, 1 resolution, and so
        // on up to 7, the user group dialog.
        list.add("充值购买");
        list.add("设置分辨率");
        list.add("微信客服");
        list.add("使用记录");
        list.add("帮助中心");
        list.add("服务协议");
        list.add("隐私政策");
        list.add("用户交流群");

        // The adapter reports clicks to this activity and gets imJt, the indicator that
        // onFocusChange hides when the exit button takes focus.
        binding.gdView.setAdapter(new MineFtAdapter(this, list, this, binding.gdView, binding.imJt));

        // Focus changes on these four views are routed to onFocusChange here.
        binding.cvUserPhoto.setOnFocusChangeListener(this);
        binding.tvUserName.setOnFocusChangeListener(this);
        binding.txtPersionCenter.setOnFocusChangeListener(this);
        binding.txtExit.setOnFocusChangeListener(this);

        // This activity is both the context and the RmCallback, so confirmed codes reach
        // exchange().
        redemptionCodePup = new RedemptionCodePup(this, this);


    }

    /**
     * Starts login for a result only when no token is stored; with a token, tapping the avatar or
     * name does nothing.
     */
    private void tryLogin() {
        Log.i("LZzz!", "tryLogin: " + SpUtil.readString("token", ""));
        if (TextUtils.isEmpty(SpUtil.readString("token", ""))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, REQUEST_TO_LOGIN);
        }

    }


    /**
     * Menu labels are filled in initData, and their indexes match the branches in onItemClick.
     */
    private List<String> list = new ArrayList<>();

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Tests the exit button's own focus rather than v, so the indicator hides whenever txtExit
        // is focused, whichever view fired; nothing here makes it visible again.
        super.onFocusChange(v, hasFocus);
        if (binding.txtExit.hasFocus()) {
            binding.imJt.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Fills the header from the stored object; if nothing is stored it returns early and the
     * layout keeps its defaults.
     */
    private void initUserInfo() {

        userInfo = (DPageBase) SpUtil.readObject("userInfo", "");
        if (userInfo == null) {
            return;
        }
        String avatar = userInfo.getAvatar();

        String nickName = userInfo.getNickName();
        String mobile = userInfo.getMobile();

        // A null or empty avatar shows the bundled image; otherwise Glide loads the URL and shows
        // that image as a placeholder while loading.
        if ((avatar == null) || (avatar.isEmpty())) {
            binding.cvUserPhoto.setImageResource(R.mipmap.icon_person_bg);
        } else {
            Glide.with(this).load(avatar).placeholder(R.mipmap.icon_person_bg).into(binding.cvUserPhoto);

        }
        // A null nickname falls back to the 暂未设置 label.
        binding.tvUserName.setText(Objects.requireNonNullElse(nickName, "暂未设置"));
        binding.tvPhone.setVisibility(View.VISIBLE);
        // The phone row becomes visible even when mobile is null, in which case it shows no text.
        binding.tvPhone.setText(mobile);
    }

    private void initListener() {
        // The avatar and the name both try login, while the personal-center text only closes this
        // screen.
        binding.cvUserPhoto.setOnClickListener(v -> tryLogin());
        binding.tvUserName.setOnClickListener(v -> tryLogin());
        binding.txtPersionCenter.setOnClickListener(v -> finish());
        binding.txtExit.setOnClickListener(v -> {
            // Logout is offered only when a token is stored; otherwise a toast says the user is
            // not logged in.
            if (TextUtils.isEmpty(SpUtil.readString("token", ""))) {
                ToastUtils.showShort("当前尚未登录");
            } else {
                showExitDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 检查请求码是否匹配
        if (requestCode == REQUEST_TO_LOGIN && resultCode == RESULT_OK) {
            // 如果请求码匹配且结果码为RESULT_OK，执行方法
            Tools.initHmCloudSDK(this, AppConstant.HmCloudConstant.mBid_X86);
            // Runs after the SDK init above; userInfo ends in getUserInfoEvent, which reruns
            // initUserInfo, and getTimeCard refreshes the duration labels.
            viewModel.userInfo();
            viewModel.getTimeCard();
        }

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //微信支付成功
        viewModel.WXpaySuccessEvent.observe(this, unused -> {
            // Both payment-success events close the popup, return RESULT_OK to the caller and
            // finish this screen.
            payPopup.dismiss();
            setResult(Activity.RESULT_OK);
            finish();
        });
        //支付宝支付成功
        viewModel.ZFBpaySuccessEvent.observe(this, unused -> {
            payPopup.dismiss();
            setResult(Activity.RESULT_OK);
            finish();
        });

        //微信支付下单成功
        viewModel.placeOrderWXEvent.observe(this, placeOrderResultBean -> {
            // A null result or an empty code URL leaves the popup untouched.
            if (placeOrderResultBean == null || TextUtils.isEmpty(placeOrderResultBean.getCodeUrl())) {

            } else {
                // A successful WeChat order immediately places the Alipay order with the id, num
                // and money saved by call(), so both QR codes land in the same popup; 90000L ms is
                // a 90-second timer.
                viewModel.placeOrderZFB(id, num, money);
                payPopup.setQcodeUrlWX(placeOrderResultBean.getCodeUrl());
                payPopup.startMyTimer(90000L);
            }
        });
        //支付宝支付下单成功
        viewModel.placeOrderZFBEvent.observe(this, aliPayResultBean -> {
            // The QR code is read from the nested precreate response, then the popup gets it and
            // the 90-second timer starts again.
            if (aliPayResultBean == null || TextUtils.isEmpty(aliPayResultBean.getCodeUrl().getAlipay_trade_precreate_response().getQrCode())) {

            } else {
                payPopup.setQcodeUrlZFB(aliPayResultBean.getCodeUrl().getAlipay_trade_precreate_response().getQrCode());
                payPopup.startMyTimer(90000L);
            }
        });

        //获取商品
        viewModel.getProductEvent.observe(this, productBeans -> {
            // A null or empty list keeps the previous orderList.
            if (productBeans != null && productBeans.size() > 0) {
                orderList = productBeans;
            }
            // Special-channel builds show the payment popup with the product list; all other
            // builds open TopupCenterActivity instead.
            if (AppConstant.DeviceType.IS_SPECIAL_CHANNEL) {
                // A new popup is built on every product reply and replaces the one that the
                // payment callbacks and success observers use.
                payPopup = new GmPayPopup(this, this, orderList, this, 0L, false);
                payPopup.showAtLocation(binding.getRoot().getRootView(), Gravity.CENTER, 0, 0);
                payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
            } else {
                startActivity(TopupCenterActivity.class);
            }
        });
        //获取时长
        viewModel.getTimeCardEvent.observe(this, timeCardBean -> {
            // Labels are reset to zero before the reply is applied, so a null bean leaves them
            // showing 0天0时0分.
            binding.llSch.setVisibility(View.VISIBLE);
            if (AppConstant.DeviceType.IS_SPECIAL_CHANNEL) {
                binding.frLl.setVisibility(View.INVISIBLE);
                binding.tollSC.setText("酒店时长 0天0时0分");
            } else {
                binding.tollSC.setText("尊享时长 0天0时0分");
                binding.freeSC.setText("免费时长 0天0时0分");
            }
            if (timeCardBean != null) {
                String time = timeCardBean.getRemainingDuration();
                Log.d("获取时长", time);
                // The remaining duration goes to the hotel label on the special channel and to the
                // free label otherwise; the premium label stays at zero.
                if (AppConstant.DeviceType.IS_SPECIAL_CHANNEL) {
                    binding.tollSC.setText("酒店时长 " + time);
                } else {
                    binding.freeSC.setText("免费时长 " + time);
                }
            }
        });
        //获取个人信息
        viewModel.getUserInfoEvent.observe(this, unused -> initUserInfo());
        //点击个人信息
        viewModel.personInfoEvent.observe(this, v -> {
            // Without a token this opens login. With one it opens the profile with the user's bundle.
            if (TextUtils.isEmpty(SpUtil.readString("token", ""))) {
                // Uses the same request code as tryLogin, so a successful login refreshes user
                // info and duration.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, REQUEST_TO_LOGIN);
            } else {
                Bundle bundle = new Bundle();
                // The stored user object travels as a Serializable inside a Bundle put under the
                // extra key "bundle".
                bundle.putSerializable("userInfo", (DPageBase) SpUtil.readObject("userInfo", ""));
                startActivity(new Intent(this, PersonInfoActivity.class).putExtra("bundle", bundle));
            }

        });
        //点击意见反馈
        viewModel.clickFeedbackEvent.observe(this, v -> new XPopup.Builder(this)
                .hasShadowBg(true)
                .moveUpToKeyboard(false)
                .asCustom(new ServicePopup(this))
                .show());
        //返回
        viewModel.backEvent.observe(this, unused -> finish());
        //登出
        viewModel.loginOutEvent.observe(this, unused -> {
            // Both sign-out events show a toast, call Tools.logout and close this screen; only the
            // toast text differs.
            ToastUtils.showLong("注销成功！");
            Tools.logout();
            finish();
        });
        viewModel.loginOutSuccessEvent.observe(this, unused -> {
            ToastUtils.showLong("已退出登录");
            Tools.logout();
            finish();
        });

        viewModel.dhmEvent.observe(this, s -> {
            // The string "0" closes the redemption popup, and any other value shows it centred on
            // the root view.
            if (s.equals("0")) {
                redemptionCodePup.dismiss();
            } else {
                Log.d("兑换码弹窗", "兑换码弹窗");
                redemptionCodePup.showAtLocation(binding.getRoot().getRootView(), Gravity.CENTER, 0, 0);
            }

        });
    }


    private void showChatDialog() {
        // Backs menu position 7.
        UserGroupDialog dialog = new UserGroupDialog(this);
        Objects.requireNonNull(dialog).show();
    }

    private void showCancelDialog() {
        // Only the positive button calls viewModel.registerOut; the negative button closes the
        // dialog without a call.
        new AlertDialog.Builder(MineActivity.this)
                .setTitle("注销账号？")
                .setMessage("在注销软件账号前，请确保您已备份重要数据以免丢失，并详细阅读隐私政策和条款。确认注销账号后无法恢复数据，再次确认决定。有疑问请查阅帮助中心或联系支持团队获取准确指引")
                .setPositiveButton("确定", (dialog, which) -> {
                    viewModel.registerOut();
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /*退出登录*/
    private void showExitDialog() {
        // Only the positive button calls viewModel.logout; cancelling makes no call.
        new AlertDialog.Builder(MineActivity.this)
                .setTitle("退出登录？")
                .setMessage("确定要退出登录吗?")
                .setPositiveButton("确定", (dialog, which) -> viewModel.logout())
                .setNegativeButton("取消", null)
                .create()
                .show();
    }


    /**
     * Lists four resolution options and passes the saved index to MresolAdapter; a tap stores its
     * position under USER_CHECK_RSOL and closes the dialog.
     */
    private void showResl() {
        Log.d("分辨率", "显示分辨率");
        try {
            ls_rl_infor = new ArrayList<>();
            Log.d("分辨率", "" + ls_rl_infor.size());
            // Defaults to 0, the first option, when nothing has been saved.
            int sl_id = SpUtil.readInt("USER_CHECK_RSOL", 0);
            ls_rl_infor.add("1920x1080 超清");
            ls_rl_infor.add("1920x1080 高清");
            ls_rl_infor.add("1280x720 标清");
            ls_rl_infor.add("1280x720 流畅");
            // The result of b.create() is discarded; b.show() builds and shows the dialog that the
            // item click later dismisses.
            androidx.appcompat.app.AlertDialog.Builder b = new androidx.appcompat.app.AlertDialog.Builder(this);
            View view_rl_inf = LayoutInflater.from(this).inflate(R.layout.resol_dia_layout, null);
            b.setView(view_rl_inf);
            b.create();
            androidx.appcompat.app.AlertDialog ad = b.show();
            ListView ls = view_rl_inf.findViewById(R.id.ls);
            ls.setAdapter(new MresolAdapter(this, sl_id, ls_rl_infor));
            ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.d("分辨率选择", ls_rl_infor.get(position));
                    // Stores the list position, 0 to 3, not the label text; for example, tapping
                    // "1280x720 标清" stores 2.
                    SpUtil.writeInt("USER_CHECK_RSOL", position);
                    ad.dismiss();
                }
            });
        } catch (Exception e) {
            // Any exception is only logged, so the dialog may simply not appear.
            Log.d("err", e.toString());
        }
    }


    /**
     * 支付
     */
    private List<ProductBean> orderList;
    /**
     * Created only on special-channel product replies; the payment observers and callbacks act on
     * the latest instance.
     */
    private GmPayPopup payPopup;
    private String originalPrice;
    private double orderAmount;
    /**
     * num and money are written in call() and read again when the Alipay order is placed from the
     * WeChat order observer.
     */
    private volatile int num;
    private volatile String money;

    @Override
    public void call(int num, String amount, String id) {
        // Saves the purchase for the Alipay order that follows a successful WeChat order;
        // String.valueOf on a String returns the same text, or "null" for null.
        this.num = num;
        this.money = String.valueOf(amount);
        this.id = id;
        viewModel.placeOrderWX(id, num, String.valueOf(amount));
    }

    @Override
    public void updataStatusWX() {
        // Queries using the order number held in the WeChat order event.
        viewModel.queryOrdersWX(viewModel.placeOrderWXEvent.getValue().getOrderNo());
    }

    @Override
    public void updataStatusZFB() {
        // Skips the query while no Alipay order number is held.
        if (viewModel.placeOrderZFBEvent.getValue() == null || TextUtils.isEmpty(viewModel.placeOrderZFBEvent.getValue().getOrderNo())) {
        } else {
            viewModel.queryOrdersZFB(viewModel.placeOrderZFBEvent.getValue().getOrderNo());
        }

    }

    @Override
    public void closeOrderWX() {
        // Close requests use the same held order numbers as the status queries.
        viewModel.closeOrdersWX(viewModel.placeOrderWXEvent.getValue().getOrderNo());
    }

    @Override
    public void closeOrderZFB() {
        viewModel.closeOrdersZFB(viewModel.placeOrderZFBEvent.getValue().getOrderNo());
    }


    @Override
    public void onItemClick(int position) {
        // Top-up needs a token and a stored CDKEY; getTVProductList's reply reaches
        // getProductEvent, which shows the popup or opens the top-up screen.
        if (position == 0) {
            if (TextUtils.isEmpty(SpUtil.readString("token", ""))) {
                ToastUtils.showShort("当前尚未登录");
            } else {
                if (TextUtils.isEmpty(SpUtil.readString("CDKEY", ""))) {
                    ToastUtils.showLong("请先激活！");
                    return;
                }
                viewModel.getTVProductList();
            }
        }
        // Each position check is a separate if, and the positions match the labels added in
        // initData.
        if (position == 1) {
            showResl();
        }
        if (position == 2) {
            new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .moveUpToKeyboard(false)
                    .asCustom(new ServicePopup(this))
                    .show();
        }
        if (position == 3) {
            // Opening the usage record requires a stored token.
            if (TextUtils.isEmpty(SpUtil.readString("token", ""))) {
                ToastUtils.showShort("当前尚未登录");
            } else {
                startActivity(UsageRecordActivity.class);
            }
        }
        if (position == 4) {
            // Positions 4 to 6 open the help, service-agreement and privacy pages in
            // UrlWebActivity.
            UrlWebActivity.startUrlWebAct(this, "https://support.qq.com/product/514046");
        }
        if (position == 5) {
            UrlWebActivity.startUrlWebAct(this, "https://vendor.example/service-agreement.html");
        }
        if (position == 6) {
            UrlWebActivity.startUrlWebAct(this, "https://vendor.example/privacy-policy.html");
        }
        if (position == 7) {
            showChatDialog();
        }
    }

    @Override
    public void exchange(String code) {
        // Redeems the code from RedemptionCodePup together with the channel code.
        viewModel.redemptionCode(code, AppConstant.DeviceType.CHANNEL_CODE);
    }
}
