/*
 * Shows a three-column grid of top-up products in three tabs, the signed-in user's profile read
 * from local storage, and the user's remaining paid and free duration. Tapping a product opens a
 * FamilyPayPopup. Confirming in it asks the view model to place both a WeChat and an Alipay order.
 * The order-created observers pass the returned QR code strings into that popup and start its
 * timer, and the payment-success observers stop the timer, dismiss the popup and request order
 * info again. The shared payPopup field and the last values of the place-order events link these
 * steps to the public query and close methods.
 */
package com.brivofen.tuleyou.function.details.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.AppBaseActivity;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.data.bean.DPageBase;
import com.brivofen.tuleyou.data.bean.GameClientInfo;
import com.brivofen.tuleyou.data.bean.ProductListBean;
import com.brivofen.tuleyou.databinding.ActivityTopupCenterBinding;
import com.brivofen.tuleyou.function.details.adapter.ProductAdapter;
import com.brivofen.tuleyou.function.details.model.TopupCenterViewModel;
import com.brivofen.tuleyou.function.pup.FamilyPayPopup;
import com.brivofen.tuleyou.function.pup.ServicePopup;
import com.brivofen.tuleyou.utils.SpUtil;

import java.util.List;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class TopupCenterActivity extends AppBaseActivity<ActivityTopupCenterBinding, TopupCenterViewModel> {
    /**
     * Replaced by a new popup on every product tap, so the observers, query callbacks and
     * onDestroy always act on the most recent one.
     */
    FamilyPayPopup payPopup;
    private ProductAdapter adapter;
    private DPageBase userInfo;
    /**
     * The index order matches tabs 1 to 3 and viewModel.list1 to list3; each title is sent as the
     * category to getProductList and to the adapter.
     */
    String[] titles = {"时长卡", "周期卡", "时段卡"};


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_topup_center;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public TopupCenterViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this)).get(TopupCenterViewModel.class);
    }

    @Override
    public void initData() {
        // initVp creates the adapter that the tab observers fill, so it runs before the first
        // product request; only the first tab is loaded here, the others on their first click.
        initVp(titles);
        initUserInfo();
        viewModel.getProductList(titles[0]);
        viewModel.getOrderInfo();
    }

    private void initVp(String[] titles) {
        // Span count 3 puts three products in each row.
        GridLayoutManager layoutManager =
                new GridLayoutManager(TopupCenterActivity.this, 3);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The click callback hands over the product bean and a string s, and both go unchanged
        // into a new popup.
        adapter = new ProductAdapter(this, (bean, s) -> {
            payPopup = new FamilyPayPopup(this, (product) -> {
                // One confirmation requests both payment orders for the same product id, quantity
                // 1 and pay amount as a string; each order's QR code arrives later through its own
                // place-order observer.
                viewModel.placeOrderWX(product.getId(), 1, String.valueOf(product.getPayAmount()));
                viewModel.placeOrderZFB(product.getId(), 1, String.valueOf(product.getPayAmount()));
            }, bean, s);
            // Centered on the window's root view with no offset; the dismiss listener is set but
            // does nothing.
            payPopup.showAtLocation(binding.getRoot().getRootView(), Gravity.CENTER, 0, 0);
            payPopup.setOnDismissListener(() -> {
            });
        });
        binding.recyclerView.setAdapter(adapter);

        // The activity itself receives focus changes for the header and the three tab views.
        binding.cvUserPhoto.setOnFocusChangeListener(this);
        binding.ivService.setOnFocusChangeListener(this);
        binding.txtPersionCenter.setOnFocusChangeListener(this);
        binding.llTopupTab1.setOnFocusChangeListener(this);
        binding.llTopupTab2.setOnFocusChangeListener(this);
        binding.llTopupTab3.setOnFocusChangeListener(this);

        binding.llTopupTab1.setOnClickListener(view -> {
            // With no cached list the tab fetches its products; otherwise calling sc_Event re-runs
            // the tab's observer, which redisplays list1 without a new request.
            if (viewModel.list1 == null || viewModel.list1.isEmpty()) {
                viewModel.getProductList(titles[0]);
            } else {
                viewModel.sc_Event.call();
            }
        });


        binding.llTopupTab2.setOnClickListener(view -> {
            if (viewModel.list2 == null || viewModel.list2.isEmpty()) {
                viewModel.getProductList(titles[1]);
            } else {
                viewModel.zq_Event.call();
            }
        });

        binding.llTopupTab3.setOnClickListener(view -> {
            if (viewModel.list3 == null || viewModel.list3.isEmpty()) {
                viewModel.getProductList(titles[2]);
            } else {
                viewModel.sd_Event.call();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    public void initViewObservable() {
        //支付宝支付成功
        viewModel.ZFBpaySuccessEvent.observe(this, v -> {
            // The timer is stopped before the popup closes; order info is then requested again
            // after the payment.
            payPopup.stopTimer();
            payPopup.dismiss();
            ToastUtils.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
            ToastUtils.showLong("支付成功");
            viewModel.getOrderInfo();
        });
        //微信支付成功
        viewModel.WXpaySuccessEvent.observe(this, v -> {
            payPopup.stopTimer();
            payPopup.dismiss();
            ToastUtils.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
            ToastUtils.showLong("支付成功");
            viewModel.getOrderInfo();
        });

        // 支付宝生成订单
        viewModel.placeOrderZFBEvent.observe(this, payGoodListBeanThrRes -> {
            // A null order result is ignored, and the popup gets a QR code and starts its timer
            // only when the code string is non-empty.
            if (payGoodListBeanThrRes == null) return;
            if (!TextUtils.isEmpty(payGoodListBeanThrRes.getCodeUrl().getAlipay_trade_precreate_response().getQrCode())) {
                payPopup.setQcodeUrlZFB(payGoodListBeanThrRes.getCodeUrl().getAlipay_trade_precreate_response().getQrCode());
                payPopup.startMyTimer();
            }
        });
        //微信生成订单成功
        viewModel.placeOrderWXEvent.observe(this, wxPayBeanThrRes -> {
            // Same rule as the Alipay observer: nothing happens for a null result or an empty code
            // URL.
            if (wxPayBeanThrRes == null) return;
            if (!TextUtils.isEmpty(wxPayBeanThrRes.getCodeUrl())) {
                payPopup.setQcodeUrlWX(wxPayBeanThrRes.getCodeUrl());
                payPopup.startMyTimer();
            }
        });

        viewModel.gameClientInfo.observe(this, gameClientInfo -> {
            // Both labels are reset to zero first, so null info or a missing entry shows zero
            // rather than a previous value.
            binding.tollSC.setText("尊享时长 " + "0天0时0分");
            binding.freeSC.setText("免费时长 " + "0天0时0分");
            if (gameClientInfo != null && gameClientInfo.getTotalTimeCardVos() != null) {
                for (GameClientInfo.TotalTimeCardVos cardVos : gameClientInfo.getTotalTimeCardVos()) {
                    // Entries are matched by exact name; other names are skipped, and if a name
                    // repeats, the last entry's duration stays on screen.
                    if (TextUtils.equals(cardVos.name, "付费时长")) {
                        binding.tollSC.setText("尊享时长 " + cardVos.getRemainingDuration());
                    } else if (TextUtils.equals(cardVos.name, "免费时长")) {
                        binding.freeSC.setText("免费时长 " + cardVos.getRemainingDuration());
                    }
                }

            }
        });

        //客服弹框
        viewModel.clickFeedbackEvent.observe(this, v -> {
            // Opens the service popup over a shadow background, without moving it up for the
            // keyboard.
            new XPopup.Builder(TopupCenterActivity.this)
                    .hasShadowBg(true)
                    .moveUpToKeyboard(false)
                    .asCustom(new ServicePopup(TopupCenterActivity.this)).show();
        });


        viewModel.sc_Event.observe(this, new Observer<List<ProductListBean>>() {
            @Override
            public void onChanged(List<ProductListBean> productListBeans) {
                // The observer ignores its argument and reads list1 directly; it then greys out
                // and hides the indicators of tabs 2 and 3 and marks tab 1 with white text and a
                // visible #FF5F17 indicator. The other two observers do the same for their own
                // tab.
                TopupCenterActivity.this.adapter.setData(viewModel.list1, titles[0]);
                binding.llTopupTab2Text.setTextColor(Color.parseColor("#A2A2A2"));
                binding.llTopupTab2Rect.setVisibility(View.INVISIBLE);

                binding.llTopupTab3Text.setTextColor(Color.parseColor("#A2A2A2"));
                binding.llTopupTab3Rect.setVisibility(View.INVISIBLE);

                binding.llTopupTab1Text.setTextColor(Color.parseColor("#FFFFFF"));
                binding.llTopupTab1Rect.setVisibility(View.VISIBLE);
                binding.llTopupTab1Rect.setBackgroundColor(Color.parseColor("#FF5F17"));
            }
        });

        viewModel.zq_Event.observe(this, new Observer<List<ProductListBean>>() {
            @Override
            public void onChanged(List<ProductListBean> productListBeans) {
                TopupCenterActivity.this.adapter.setData(viewModel.list2, titles[1]);
                binding.llTopupTab1Text.setTextColor(Color.parseColor("#A2A2A2"));
                binding.llTopupTab1Rect.setVisibility(View.INVISIBLE);

                binding.llTopupTab3Text.setTextColor(Color.parseColor("#A2A2A2"));
                binding.llTopupTab3Rect.setVisibility(View.INVISIBLE);

                binding.llTopupTab2Text.setTextColor(Color.parseColor("#FFFFFF"));
                binding.llTopupTab2Rect.setVisibility(View.VISIBLE);
                binding.llTopupTab2Rect.setBackgroundColor(Color.parseColor("#FF5F17"));
            }
        });

        viewModel.sd_Event.observe(this, new Observer<List<ProductListBean>>() {
            @Override
            public void onChanged(List<ProductListBean> productListBeans) {
                TopupCenterActivity.this.adapter.setData(viewModel.list3, titles[2]);
                binding.llTopupTab1Text.setTextColor(Color.parseColor("#A2A2A2"));
                binding.llTopupTab1Rect.setVisibility(View.INVISIBLE);

                binding.llTopupTab2Text.setTextColor(Color.parseColor("#A2A2A2"));
                binding.llTopupTab2Rect.setVisibility(View.INVISIBLE);

                binding.llTopupTab3Text.setTextColor(Color.parseColor("#FFFFFF"));
                binding.llTopupTab3Rect.setVisibility(View.VISIBLE);
                binding.llTopupTab3Rect.setBackgroundColor(Color.parseColor("#FF5F17"));
            }
        });
    }


    private void initUserInfo() {
        // The stored object is read with the key "userInfo" and cast; when it is null the header
        // keeps its layout defaults.
        userInfo =
                (DPageBase) SpUtil.readObject("userInfo", "");
        if (userInfo != null) {
            String avatar = userInfo.getAvatar();
            String nickName = userInfo.getNickName();
            String mobile =
                    userInfo.getMobile();
            if (TextUtils.isEmpty(avatar)) {
                // An empty avatar uses the local image, while a set avatar is loaded by Glide with
                // that same image as its placeholder.
                binding.cvUserPhoto.setImageResource(R.mipmap.icon_person_bg);
            } else {
                Glide.with(this)
                        .load(avatar)
                        .placeholder(R.mipmap.icon_person_bg)
                        .into(binding.cvUserPhoto);
            }
            if (TextUtils.isEmpty(nickName)) {
                binding.tvUserName.setText("暂未设置");
            } else {
                binding.tvUserName.setText(nickName);
            }
            // The phone number is set as stored, with no empty check.
            binding.tvPhone.setText(mobile);

        }
    }


    public void updataStatusWX() {
        // Reads the order number from the last value of placeOrderWXEvent and queries it only when
        // an order exists and its number is non-empty.
        if (viewModel.placeOrderWXEvent.getValue() != null && !TextUtils.isEmpty(viewModel.placeOrderWXEvent.getValue().getOrderNo())) {
            viewModel.queryOrdersWX(viewModel.placeOrderWXEvent.getValue().getOrderNo());
        }
    }

    public void updataStatusZFB() {
        // Same as the WeChat query, using the last Alipay order.
        if (viewModel.placeOrderZFBEvent.getValue() != null && !TextUtils.isEmpty(viewModel.placeOrderZFBEvent.getValue().getOrderNo())) {
            viewModel.queryOrdersZFB(viewModel.placeOrderZFBEvent.getValue().getOrderNo());
        }
    }

    public void closeOrderWX() {
        // Requires that a WeChat order has been placed, since it reads the last order value
        // without a null check.
        viewModel.closeOrdersWX(viewModel.placeOrderWXEvent.getValue().getOrderNo());
    }

    public void closeOrderZFB() {
        // Requires that an Alipay order has been placed, as in closeOrderWX.
        viewModel.closeOrdersZFB(viewModel.placeOrderZFBEvent.getValue().getOrderNo());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // payPopup stays null until a product is tapped, so the popup's own cleanup runs only when
        // one was created.
        if (payPopup != null) {
            payPopup.onDestroy();
        }
    }
}
