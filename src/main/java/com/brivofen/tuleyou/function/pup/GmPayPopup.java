/*
 * Shows a payment popup with up to four product items and two QR code slots, WX and ZFB. Focusing
 * an item selects it: its id and price are stored, both QR images are blurred, and a debounced
 * subject asks callBack for new codes after 2 seconds. The new codes come back through
 * setQcodeUrlWX and setQcodeUrlZFB. startMyTimer runs the payment countdown, which polls
 * payStatusCallback and, when it ends, blurs the codes and closes both orders. startTimerSy runs a
 * separate countdown that dismisses the popup, and orderid, unitPrice and isBlur are shared by the
 * focus handler, the timers and the callbacks.
 */
package com.brivofen.tuleyou.function.pup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.data.bean.ProductBean;
import com.brivofen.tuleyou.utils.QrCodeGenerator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GmPayPopup extends PopupWindow implements View.OnClickListener,View.OnFocusChangeListener{

    private final PayCallBack callBack;
    private EditText editText;
    private final View contentView;
    private ImageView ivWxQcode,ivZfbQcode,ivWxQcodeBlur,ivZfbQcodeBlur;
    private TextView tv_time;
    private TextView sy_sch_tv;
    private LinearLayout ll_djs;
    private TextView tv_money;
    private CountDownTimer countDownTimer;
    private CountDownTimer timer_sy;
    private Context context;
    /**
     * True while the blurred placeholders replace the QR images. A focus change or the countdown's
     * end sets it, and only startMyTimer clears it; a delivered code does not.
     */
    private boolean isBlur;//二维码是否模糊
    private PayStatusCallback payStatusCallback;    //用户点击状态回调
    private ProgressBar progressBar;

    /**
     * Gets one event per item focus change; setDelayClickEven turns a burst of these into a single
     * callBack request.
     */
    private PublishSubject<Object> clickSubject = PublishSubject.create();
    private Disposable disposable;
    private long sy_time;
    private boolean is_show_sy_sch;
    private TextView tv_num;
    /**
     * Only the constructor's first callBack call passes this; later requests pass a literal 1.
     */
    private int num=1;
    private String unitPrice="";
    private List<ProductBean> list;
    private String orderid;
    /**
     * list and callBack must be non-null, because both are used before any check.
     * setFocusable(true) lets the popup's views take focus, and focus is what drives product
     * selection. The width is fixed to dp_422 and the height wraps the content.
     */
    public GmPayPopup(Context context, PayCallBack callBack, List<ProductBean> list, PayStatusCallback payStatusCallback, long sy_time, boolean is_show_sy_sch) {
        super(context);
        this.callBack = callBack;
        this.context = context;
        this.list = list;
        this.payStatusCallback = payStatusCallback;
        this.sy_time = sy_time;
        this.is_show_sy_sch = is_show_sy_sch;
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_gm_paypop, null);
        setContentView(contentView);
        setFocusable(true);
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.dp_422));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The second product is preselected. With fewer than two entries the exception is caught,
        // so orderid stays null and unitPrice stays empty.
        try {
            orderid=list.get(1).getId();
            unitPrice=list.get(1).getPayAmount();
        }catch (Exception e) {
            e.printStackTrace();
        }
        initFindID();
        setDelayClickEven();
        // Requests codes for the preselected item straight away, without waiting for the debounce.
        callBack.call(num,unitPrice,orderid);
    }
    /**
     * switchMap drops the pending delayed event whenever a new one arrives, so callBack fires only
     * after 2 quiet seconds. For example, focus changes at 0 s and 1.5 s give one call at 3.5 s.
     * unitPrice and orderid are read when it fires, so they hold the latest selection. Without a
     * scheduler argument, delay emits on RxJava's computation scheduler, so callBack runs off the
     * main thread.
     */
    private void setDelayClickEven(){
        disposable=clickSubject
                .switchMap(new io.reactivex.functions.Function<Object, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(Object o) throws Exception {
                        return Observable.just(o).delay(2, TimeUnit.SECONDS);
                    }
                })
        .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                callBack.call(1,unitPrice,orderid);
            }
        });
    }
    /**
     * Stops the debounce and the payment countdown; timer_sy is stopped separately through
     * stopSyTimer. After this, focus changes still emit, but nothing reaches callBack.
     */
    public void onDestroy(){
        if (null!=disposable&&!disposable.isDisposed()){
            disposable.dispose();
        }
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    /**
     * Binds each product to its included item view in list order, so the list may hold at most
     * four entries. Containers ll1 to ll4 share the focus handler, which maps them to indexes 0 to
     * 3.
     */
    private void initFindID() {
        LinearLayout iv_close = contentView.findViewById(R.id.iv_close_buypop);
        sy_sch_tv = contentView.findViewById(R.id.sy_sch);

        tv_money = contentView.findViewById(R.id.tv_money);
        tv_time = contentView.findViewById(R.id.tv_time);
        ll_djs=contentView.findViewById(R.id.ll_djs);

        progressBar = contentView.findViewById(R.id.progress);
        ivWxQcode = contentView.findViewById(R.id.iv_wx_qcode);
        ivZfbQcode = contentView.findViewById(R.id.iv_zfb_qcode);
        ivWxQcodeBlur = contentView.findViewById(R.id.iv_wx_qcode_blur);
        ivZfbQcodeBlur = contentView.findViewById(R.id.iv_zfb_qcode_blur);
        LinearLayout ll1=contentView.findViewById(R.id.ll1);
        LinearLayout ll2=contentView.findViewById(R.id.ll2);
        LinearLayout ll3=contentView.findViewById(R.id.ll3);
        LinearLayout ll4=contentView.findViewById(R.id.ll4);

        View item_one=contentView.findViewById(R.id.item1);
        View item_two=contentView.findViewById(R.id.item2);
        View item_three=contentView.findViewById(R.id.item3);
        View item_four=contentView.findViewById(R.id.item4);
        List<View> views=new ArrayList<>();
        views.add(item_one);
        views.add(item_two);
        views.add(item_three);
        views.add(item_four);

        for (int i = 0; i < list.size(); i++) {
            setIncludeView(views.get(i),list.get(i));
        }

        tv_money.setText(String.valueOf(unitPrice));
        // INVISIBLE keeps the countdown row's space, so the layout does not shift when it is
        // hidden.
        if (is_show_sy_sch) {
            ll_djs.setVisibility(View.VISIBLE);
        } else {
            ll_djs.setVisibility(View.INVISIBLE);
        }
        iv_close.setOnClickListener(this);
        tv_time.setOnClickListener(this);


        iv_close.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocused) {
                if (hasFocused) {
                    view.setBackgroundResource(R.drawable.sl_tr_bg);
                } else {
                    view.setBackground(null);
                }
            }
        });

        tv_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocused) {
                animateView(hasFocused, view);
            }
        });

        ll1.setOnFocusChangeListener(this);
        ll2.setOnFocusChangeListener(this);
        ll3.setOnFocusChangeListener(this);
        ll4.setOnFocusChangeListener(this);

        // Focusing the second item matches the constructor's default of list.get(1).
        ll2.requestFocus();

    }

    /**
     * time is in seconds and is multiplied by 1000 here, unlike startMyTimer. The timer is built
     * only on the first call, and later calls restart it with that first duration unless
     * stopSyTimer cleared it. Reaching zero dismisses the popup.
     */
    public synchronized void startTimerSy(long time) {
        if (null == timer_sy) {
            long millisInFuture = time * 1000;
            long countDownInterval = 1000;
            timer_sy = new CountDownTimer(millisInFuture, countDownInterval) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, 125000 ms remaining gives 125 seconds, shown as 02分05秒.
                    int my_minute_ys = (int) millisUntilFinished / 1000;
                    sy_sch_tv.setText(secondsToMinutesSeconds(my_minute_ys));
                }

                @Override
                public void onFinish() {
                    dismiss();

                }
            };
        }
        timer_sy.cancel();
        timer_sy.start();
    }

    /**
     * Minutes are not capped at 59: 3700 seconds gives 61 and 40, formatted with two-digit padding
     * as 61分40秒.
     */
    public static String secondsToMinutesSeconds(int seconds) {
        int minutes = seconds / 60;
        int remainingSeconds = seconds % 60;
        return String.format("%02d分%02d秒", minutes, remainingSeconds);
    }

    /**
     * Fills one item's tm, pr and describe views with the product's hours, pay amount and
     * description.
     */
    private void setIncludeView(View view4,ProductBean bean){

        TextView time=view4.findViewById(R.id.tm);
        TextView money=view4.findViewById(R.id.pr);
        TextView describe=view4.findViewById(R.id.describe);

        time.setText("时长·"+bean.getHour()+"小时");
        money.setText(bean.getPayAmount());
        describe.setText(bean.getGoodsDescribe());
    }

    /**
     * The tv_time click re-requests codes only while it shows the re-fetch label set by the
     * countdown's onFinish. While the countdown shows (Ns), the click does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close_buypop) {
            dismiss();
        } else if (view.getId() == R.id.tv_time) {
            if (tv_time.getText().toString().equals("重新获取二维码")){
                callBack.call(1,unitPrice,orderid);
            }

        }
    }

    /**
     * Queues a debounced code request. If the codes are not already blurred, both QR images are
     * swapped for their placeholders, so codes for the previous product stay hidden until new ones
     * arrive.
     */
    private void mathematical() {
        clickSubject.onNext(new Object());
        if (!isBlur) {
            isBlur = true;
            ivWxQcodeBlur.setVisibility(View.VISIBLE);
            ivZfbQcodeBlur.setVisibility(View.VISIBLE);

            ivWxQcode.setVisibility(View.GONE);
            ivZfbQcode.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the bitmap on the calling thread and posts only the view changes to the UI thread, so
     * context must be an Activity. An empty url or a failed generation leaves the placeholder and
     * progress bar as they are. The shared progress bar is hidden as soon as either code arrives.
     */
    public void setQcodeUrlWX(String url) {
        Bitmap bitmap;
        if (TextUtils.isEmpty(url)) {
            bitmap = null;
        } else {
            bitmap = creatQcode(url);
        }
        if (null != bitmap){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivWxQcodeBlur.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    ivWxQcode.setVisibility(View.VISIBLE);
                    ivWxQcode.setImageBitmap(bitmap);
                }
            });
        }

    }

    /**
     * Follows the same flow as setQcodeUrlWX, but for the ZFB image.
     */
    public void setQcodeUrlZFB(String url) {
        Bitmap bitmap;
        if (TextUtils.isEmpty(url)) {
            bitmap = null;
        } else {
            bitmap = creatQcode(url);
        }
        if (null != bitmap){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivZfbQcodeBlur.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    ivZfbQcode.setVisibility(View.VISIBLE);
                    ivZfbQcode.setImageBitmap(bitmap);
                }
            });
        }

    }

    /**
     * Nulling the timer lets the next startMyTimer build one with a new duration; otherwise the
     * old duration is reused.
     */
    public void stopTimer() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Nulling the timer lets the next startTimerSy pick up a new duration.
     */
    public void stopSyTimer() {
        if (null != timer_sy) {
            timer_sy.cancel();
            timer_sy = null;
        }
    }

    /**
     * time is in milliseconds. Clears isBlur and the underline, then starts or restarts the
     * countdown; a timer that is already built keeps its first duration.
     */
    public synchronized void startMyTimer(long time) {
        isBlur = false;
        tv_time.setPaintFlags(tv_time.getPaintFlags() &~ Paint.UNDERLINE_TEXT_FLAG);
        if (null == countDownTimer) {
            long millisInFuture = time;
            long countDownInterval = 1000;
            countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

                public void onTick(long millisUntilFinished) {
                    long my_minute_ = (long) (millisUntilFinished / 1000);
                    tv_time.setText("(" + my_minute_ + "s)");
                    // Polls both payment statuses when the remaining whole seconds divide by 4,
                    // for example at 56, 52 and 48 seconds, so roughly every four seconds.
                    if (my_minute_%4==0) {
                        payStatusCallback.updataStatusWX();
                        payStatusCallback.updataStatusZFB();
                    }
                }


                // On expiry, tv_time becomes an underlined re-fetch label that onClick reacts to,
                // the codes are blurred, and both orders are closed through payStatusCallback.
                public void onFinish() {
                    tv_time.setText("重新获取二维码");
                    isBlur = true;
                    // 执行结束逻辑操作
                    ivWxQcodeBlur.setVisibility(View.VISIBLE);
                    ivZfbQcodeBlur.setVisibility(View.VISIBLE);

                    ivWxQcode.setVisibility(View.GONE);
                    ivZfbQcode.setVisibility(View.GONE);
                    tv_time.setPaintFlags(tv_time.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    payStatusCallback.closeOrderWX();
                    payStatusCallback.closeOrderZFB();
                }
            };

        }
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /**
     * 生成二维码
     */
    private Bitmap creatQcode(String url) {

        // The size is dp_74 in pixels, truncated to int. Any generation error is printed and
        // returns null, which the callers treat like an empty url.
        try {
            int qRCodeSize = (int) context.getResources().getDimension(R.dimen.dp_74);
            return QrCodeGenerator.generateBitmap(url,qRCodeSize,qRCodeSize,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Gaining focus highlights the item, shows the progress bar and selects the product at the
     * item's index, with 0 for an unknown id. If the index is past the end of the list, the
     * exception is caught: orderid, unitPrice and the blur state stay as before, but the progress
     * bar stays visible. Losing focus only restores the default background.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            view.setBackgroundResource(R.mipmap.gm_p_item_bg);
            progressBar.setVisibility(View.VISIBLE);
            int index=0;
            switch (view.getId()){
                case R.id.ll1:
                    index=0;
                    break;
                case R.id.ll2:
                    index=1;
                    break;
                case R.id.ll3:
                    index=2;
                    break;
                case R.id.ll4:
                    index=3;
                    break;
            }
            try {
                orderid=list.get(index).getId();
                unitPrice=list.get(index).getPayAmount();
                tv_money.setText(String.valueOf(unitPrice));
                mathematical();
            }catch (Exception e){e.printStackTrace();}
        } else {
            view.setBackgroundResource(R.mipmap.gm_p_item_bg_df);
        }
    }
    /**
     * Scales the view to 1.15 on focus and back to 1.0 on blur over 200 ms, and each call animates
     * from the current scale.
     */
    private void animateView(boolean b, View view) {
        float scale = 1.15f;
        if (!b) {
            scale = 1.0f;
        }
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", scale);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", scale);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(200);
        animatorSet.start();
    }
    /**
     * The payment countdown drives these hooks: the update methods on polling ticks, and the close
     * methods once when it ends.
     */
    public interface PayStatusCallback {
        void updataStatusWX();

        void updataStatusZFB();

        void closeOrderWX();

        void closeOrderZFB();
    }
}
