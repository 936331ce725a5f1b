/*
 * Backs a vertical main menu in which the leading entries switch pages of a ViewPager and the last
 * three rows are fixed entries that open other screens or a popup. Each bound row shares one focus
 * look, an orange background plus the Tools.animateView effect, and row 0 requests focus when
 * bound so the menu starts on it. The three fixed rows are picked by offset from the end of the
 * title list, and their titles come from constants, not from the list. The constructor casts the
 * context to Activity, so the adapter must be built with an Activity.
 */
package com.brivofen.tuleyou.function.maintable.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.data.bean.DPageBase;
import com.brivofen.tuleyou.function.maintable.view.AllCategoriesActivity;
import com.brivofen.tuleyou.function.maintable.view.MineActivity;
import com.brivofen.tuleyou.function.pup.IntelligentService;
import com.brivofen.tuleyou.utils.SpUtil;
import com.brivofen.tuleyou.utils.Tools;

import java.util.List;

public class MainMenuAdapter extends BaseAdapter {

    private Context context;
    private List<String> titleList;
    private ViewPager vp;
    private View rootView;
    private IntelligentService intelligentService;
    /**
     * The IntelligentService popup is built once here and reused by every click on the
     * customer-service row, so isShowing() can stop it from being shown twice.
     */
    public MainMenuAdapter(Context context, ViewPager vp, List<String> list ,View rootView) {
        titleList = list;
        this.context = context;
        this.vp = vp;
        this.rootView = rootView;
        intelligentService = new IntelligentService((Activity) context);
    }

    @Override
    public int getCount() {
        return titleList.size();
    }

    @Override
    public Object getItem(int position) {
        return titleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_user_center,null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.ct_title);
        ImageView mImageView = (ImageView) convertView.findViewById(R.id.iv_mine);
        String title = "";
        // Rows are split by distance from the end. With six titles, positions 0 to 2 are pages, 3
        // is the "more games" row, 4 is customer service and 5 is the personal center. The titles
        // at positions 3 to 5 are never shown.
        if (position < titleList.size() - 3 ){
            mImageView.setVisibility(View.GONE);
            title = titleList.get(position);
        } else {
            mImageView.setVisibility(View.VISIBLE);
            if (position == titleList.size() - 1) {
                setUserHead(mImageView);
                title = "个人中心";
            }
            if (position == titleList.size() - 2) {
                mImageView.setImageResource(R.mipmap.zhn_kf_tb);
                title = "智能客服";
            }
            if (position == titleList.size() -3 ) {
                // The "more games" row sits in the icon branch, but it has no icon, so the image
                // is hidden again.
                mImageView.setVisibility(View.GONE);
                title = "更多游戏";
            }
        }
        tv.setText(title);
        convertView.setFocusable(true);
        convertView.setFocusableInTouchMode(true);
        // Position 0 is the first row, so binding it requests focus and paints the focused style
        // straight away, before any focus event arrives.
        if (position == 0) {
            convertView.requestFocus();
            convertView.setBackgroundColor(Color.parseColor("#FF7B44"));
            Tools.animateView(true,tv);
        }
        // A new listener is set on every bind and replaces the old one, so the captured tv always
        // belongs to this view. The background and animation follow focus, so the orange highlight
        // moves with D-pad navigation.
        convertView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                Log.d("onfocus", hasFocus + "");

                if (hasFocus) {
                    v.setBackgroundColor(Color.parseColor("#FF7B44"));
                } else {
                    v.setBackgroundColor(Color.TRANSPARENT);
                }
                Tools.animateView(hasFocus,tv);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A page row's position is used directly as the ViewPager index, so title i must
                // match page i.
                if (position < titleList.size() - 3 ){
                    vp.setCurrentItem(position);
                }else {
                    if (position == titleList.size() - 1) {
                        // Opened with startActivityForResult and request code 110, so the hosting
                        // Activity gets the result in onActivityResult.
                        Intent intent = new Intent(context, MineActivity.class);
                        ((Activity)context).startActivityForResult(intent ,110);
                    }
                    if (position == titleList.size() - 2) {
                        if (!intelligentService.isShowing()) {
                            intelligentService.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                        }
                    }
                    if (position == titleList.size() -3 ) {
                        Intent intent = new Intent(context, AllCategoriesActivity.class);
                        context.startActivity(intent);
                    }
                }
            }
        });
        return convertView;
    }

    public void updateItem(){

    }

    /**
     * 设置个人头像
     * @param mImage
     */
    private void setUserHead(ImageView mImage) {
        // The stored "userInfo" object decides the image. A non-empty avatar URL is loaded with
        // the default icon as a placeholder. A missing user or an empty URL falls back to the
        // default icon. All three paths crop the image to a circle.
        DPageBase userInfo = (DPageBase) SpUtil.readObject("userInfo", "");
        Integer headImage = R.mipmap.icon_home_mine;
        if (userInfo != null) {
            String avatarUrl = userInfo.getAvatar();
            if (avatarUrl == null || avatarUrl.isEmpty()) {
                Glide.with(context).load(headImage).apply(RequestOptions.circleCropTransform()).into(mImage);
            } else {
                Glide.with(context).load(avatarUrl).apply(RequestOptions.circleCropTransform()).placeholder(R.mipmap.icon_home_mine).into(mImage);
            }
        } else {
            Glide.with(context).load(headImage).apply(RequestOptions.circleCropTransform()).into(mImage);
        }
    }
}
