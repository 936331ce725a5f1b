/*
 * Shows a product purchase window with two payment QR codes and a 90-second expiry countdown,
 * working together with the TopupCenterActivity that opens it. The constructor fills in the card
 * details and the stored user profile, then hands the product to the callback. The public setters
 * turn QR content into images, and startMyTimer begins the countdown. While it runs, every fourth
 * second asks the activity to refresh both payment statuses. On finish, both codes go behind blur
 * views, both orders are closed, and the countdown label becomes a link that calls the callback
 * again.
 */
package com.brivofen.tuleyou.function.pup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.data.bean.DPageBase;
import com.brivofen.tuleyou.data.bean.ProductListBean;
import com.brivofen.tuleyou.function.details.view.TopupCenterActivity;
import com.brivofen.tuleyou.function.widget.CircleImageView;
import com.brivofen.tuleyou.utils.SpUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class FamilyPayPopup extends PopupWindow implements View.OnClickListener, View.OnFocusChangeListener {
    private final View contentView;
    private ImageView ivWxQcode;
    private ImageView ivZfbQcode;
    private ImageView ivWxQcodeBlur;
    private ImageView ivZfbQcodeBlur;
    private CircleImageView cvUserPhoto;
    private TextView tvUserName;
    private TextView tvPhone;
    private TextView tv_money;
    /**
     * Countdown label that doubles as the refresh link; onClick compares its exact text with the
     * string written in onFinish, so the two must change together.
     */
    private TextView tv_time;
    private boolean isBlur;
    /**
     * Created lazily by startMyTimer and reused across restarts; stopTimer and onDestroy cancel it
     * and set it to null, so the next start builds a fresh one.
     */
    private CountDownTimer countDownTimer;
    private final FamilyPayCallBack callBack;
    private TopupCenterActivity context;
    /**
     * Card-type label used by the switch in initFindID; it must not be null, since a switch on a
     * null String throws NullPointerException.
     */
    private String type;
    private PublishSubject<Object> clickSubject = PublishSubject.create();

    ProductListBean productListBean;

    public FamilyPayPopup(TopupCenterActivity context, FamilyPayCallBack callBack, ProductListBean productListBean, String type) {
        super(context);
        this.callBack = callBack;
        this.context = context;
        this.type = type;
        this.productListBean = productListBean;
        // Inflated without a parent, so the root's layout size attributes are ignored and the
        // width and height set below apply.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_family_shop_buy, null);
        setContentView(contentView);
        // 设置窗口的大小
        setFocusable(true);
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.dp_422));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        // Order matters: productListBean and type must already be assigned, and initFindID binds
        // the views that initUserInfo writes into.
        initFindID();
        initUserInfo();
        setDelayClickEven();
        // The product goes to the callback as soon as the window is built, so callBack must be
        // non-null; onClick repeats this call after the codes expire.
        callBack.call(productListBean);
    }

    // The resulting stream is never subscribed, so this has no effect
    private void setDelayClickEven() {
        clickSubject.switchMap(new Function<Object, ObservableSource<Object>>() {
            @Override
            public ObservableSource<Object> apply(Object value) {
                return Observable.just(value).delay(2, TimeUnit.SECONDS);
            }
        });
    }

    /**
     * Cancels any running countdown so no further ticks poll the activity or close its orders;
     * same effect as stopTimer.
     */
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void initFindID() {
        ImageView ivCloseBuypop = (ImageView) contentView.findViewById(R.id.iv_close_buypop);
        cvUserPhoto = (CircleImageView) contentView.findViewById(R.id.cv_user_photo);
        tvUserName = (TextView) contentView.findViewById(R.id.tv_user_name);
        tvPhone = (TextView) contentView.findViewById(R.id.tv_phone);

        tv_money = (TextView) contentView.findViewById(R.id.tv_money);
        TextView tv_card_price = (TextView) contentView.findViewById(R.id.tv_card_price);
        TextView tv_card_price_old = (TextView) contentView.findViewById(R.id.tv_card_price_old);
        TextView tv_card_name = (TextView) contentView.findViewById(R.id.tv_card_name);
        TextView tv_card_type = (TextView) contentView.findViewById(R.id.tv_card_type);

        tv_card_name.setText(productListBean.getGoodsName());
        tv_card_type.setText(productListBean.getGoodsDescribe());
        tv_card_price_old.setText(productListBean.getOriginalPrice());
        // OR-ing in the strike-through flag keeps the view's existing paint flags while crossing
        // out the original price.
        tv_card_price_old.setPaintFlags(tv_card_price_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_card_price.setText(String.valueOf(productListBean.getPayAmount()));
        // Concatenated with a currency prefix, e.g. a payAmount of 39.9 renders as ￥39.9, while
        // tv_card_price shows the bare value.
        tv_money.setText("￥" + productListBean.getPayAmount());

        tv_time = (TextView) contentView.findViewById(R.id.tv_time);

        ivWxQcode = (ImageView) contentView.findViewById(R.id.iv_wx_qcode);
        ivZfbQcode = (ImageView) contentView.findViewById(R.id.iv_zfb_qcode);
        ivWxQcodeBlur = (ImageView) contentView.findViewById(R.id.iv_wx_qcode_blur);
        ivZfbQcodeBlur = (ImageView) contentView.findViewById(R.id.iv_zfb_qcode_blur);

        ivCloseBuypop.setOnClickListener(this);
        tv_time.setOnClickListener(this);

        ivCloseBuypop.setOnFocusChangeListener(this);
        tv_time.setOnFocusChangeListener(this);
        LinearLayout cardBg = contentView.findViewById(R.id.card_bg);
        // Each of the three known card-type labels picks its own background drawable; any other
        // value keeps the layout's default.
        switch (type) {
            case "周期卡":
                cardBg.setBackgroundResource(R.drawable.bg_topup_zhouqi);
                break;
            case "时段卡":
                cardBg.setBackgroundResource(R.drawable.bg_topup_shiduan);
                break;
            case "时长卡":
                cardBg.setBackgroundResource(R.drawable.bg_topup_shichang);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close_buypop) {
            dismiss();
        } else if (id == R.id.tv_time) {
            String text = tv_time.getText().toString();
            // During the countdown the text reads like (45s), so clicks are ignored; only after
            // onFinish writes this exact string does a click ask the callback again.
            if (text.equals("重新获取二维码")) {
                callBack.call(productListBean);
            }
        }
    }

    private void initUserInfo() {
        // 读取并显示用户信息
        DPageBase userInfo = (DPageBase) SpUtil.readObject("userInfo", "");
        if (userInfo != null) {
            String photoUrl = userInfo.getAvatar();
            String userName = userInfo.getNickName();
            String phone = userInfo.getMobile();

            // A null or empty URL skips Glide and sets the placeholder avatar directly; otherwise
            // Glide shows the placeholder until the image loads.
            if (photoUrl != null && !photoUrl.isEmpty()) {
                Glide.with(context)
                        .load(photoUrl)
                        .placeholder(R.mipmap.icon_person_bg)
                        .into(cvUserPhoto);
            } else {
                cvUserPhoto.setImageResource(R.mipmap.icon_person_bg);
            }
            // A missing nickname falls back to a fixed label, while the phone is set as stored.
            tvUserName.setText(Objects.requireNonNullElse(userName, "暂未设置"));
            tvPhone.setText(phone);
        }
    }

    /**
     * Null or empty content leaves the WX code hidden behind its blur view. The bitmap is built on
     * the calling thread, and only the view swap is posted through runOnUiThread.
     */
    public void setQcodeUrlWX(String content) {
        Bitmap qrCode;
        if (TextUtils.isEmpty(content)) {
            qrCode = null;
        } else {
            qrCode = creatQcode(content);
        }
        if (qrCode != null) {
            // Copied into a final local because qrCode is assigned in two branches and the
            // anonymous Runnable can only capture an effectively final variable.
            Bitmap finalQrCode = qrCode;
            context.runOnUiThread(new Runnable() {
                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    ivWxQcodeBlur.setVisibility(View.GONE);
                    ivWxQcode.setVisibility(View.VISIBLE);
                    ivWxQcode.setImageBitmap(finalQrCode);
                }
            });
        }
    }

    /**
     * Mirror of setQcodeUrlWX for the ZFB views, kept in step because onFinish blurs both.
     */
    public void setQcodeUrlZFB(String content) {
        Bitmap qrCode;
        if (TextUtils.isEmpty(content)) {
            qrCode = null;
        } else {
            qrCode = creatQcode(content);
        }
        if (qrCode != null) {
            Bitmap finalQrCode = qrCode;
            context.runOnUiThread(new Runnable() {
                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    ivZfbQcodeBlur.setVisibility(View.GONE);
                    ivZfbQcode.setVisibility(View.VISIBLE);
                    ivZfbQcode.setImageBitmap(finalQrCode);
                }
            });
        }
    }

    /**
     * Encodes content as a QR matrix requested at 200 by 200 and paints each pixel black for a set
     * module and white otherwise. The bitmap size is taken from the matrix rather than assumed.
     * Returns null when encoding fails, which callers treat as leaving the view unchanged.
     */
    private Bitmap creatQcode(String content) {

        Bitmap mBitmap = null;

        // 生成二维码矩阵
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        BitMatrix bitMatrix = null;

        try {
            bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, 200, 200);
            // 将二维码转换为Bitmap
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    mBitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        return mBitmap;
    }

    public void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Restarts the 90-second countdown from full. The timer is created once, then cancelled and
     * started again, so calling this while it runs resets it instead of adding a second timer.
     * Also removes the link underline left by onFinish.
     */
    public synchronized void startMyTimer() {
        isBlur = false;
        tv_time.setPaintFlags(tv_time.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(90 * 1000, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, e.g. 86,700 ms left shows (86s).
                    long second = millisUntilFinished / 1000;
                    tv_time.setText("(" + second + "s)");
                    // Polls both statuses on ticks whose second is a multiple of four, e.g. at 88,
                    // 84 and 80 seconds left.
                    if (second % 4 == 0) {
                        context.updataStatusWX();
                        context.updataStatusZFB();
                    }
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onFinish() {
                    tv_time.setText("重新获取二维码");
                    isBlur = true;
                    ivWxQcodeBlur.setVisibility(View.VISIBLE);
                    ivZfbQcodeBlur.setVisibility(View.VISIBLE);
                    ivWxQcode.setVisibility(View.GONE);
                    ivZfbQcode.setVisibility(View.GONE);
                    // Underlines the label so it reads as a link; startMyTimer removes the
                    // underline again.
                    tv_time.setPaintFlags(tv_time.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    context.closeOrderWX();
                    context.closeOrderZFB();
                }
            };
        }

        countDownTimer.cancel();
        countDownTimer.start();
    }

    /**
     * 放大缩小动画
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            animateView(true, view);
        } else {
            animateView(false, view);
        }
    }

    /**
     * Scales both axes together over 200 ms, to 1.3 on focus or back to 1 on loss. ObjectAnimator
     * is given only an end value, so each animation starts from the view's current scale; a focus
     * change mid-animation continues from where the view is.
     */
    private void animateView(boolean b, View view) {
        float v = b ? 1.3f : 1f;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", v);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", v);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(200); // 设置动画持续时间
        animatorSet.start();
    }
}
