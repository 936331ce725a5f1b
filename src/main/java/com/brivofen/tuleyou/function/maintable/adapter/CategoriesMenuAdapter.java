/*
 * Backs a focusable menu of category titles that drives a ViewPager: clicking row i switches the
 * pager to page i. While a row is focused, its lly container is painted with the highlight color;
 * when focus leaves, it is cleared, and lly is passed to Tools.animateView either way. Row 0 takes
 * focus and the highlight each time it is built. A separate path loads the saved user's avatar
 * into im through updateHead.
 */
package com.brivofen.tuleyou.function.maintable.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.data.bean.DPageBase;
import com.brivofen.tuleyou.utils.SpUtil;
import com.brivofen.tuleyou.utils.Tools;

import java.util.List;

public class CategoriesMenuAdapter extends BaseAdapter {

    /**
     * Titles in page order. The list must be non-null, since getCount reads its size directly.
     */
    private List<String> titleList;
    private Context context;
    /**
     * Pager whose current page is set to the index of the clicked row.
     */
    private ViewPager vp;
    private ImageView im;
    private View rootView;

    public CategoriesMenuAdapter(Context context, ViewPager vp, List<String> titleList, View view) {
        this.titleList = titleList;
        this.context = context;
        this.vp = vp;
        this.rootView = view;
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

    public void updateHead() {
        // The categories screen and its rows hold no head image, so im stays null and there is
        // nothing to load into.
        if (im != null) {
            setUserHead(im);
        }
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // 加载一个Item的View
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_categories_item, null);

        }

        final TextView title = (TextView) convertView.findViewById(R.id.ct_title); // 获得视图中的各个控件对象
        LinearLayout lly = convertView.findViewById(R.id.lly);
        title.setText(titleList.get(i)); // 给各个控件空间赋值

        convertView.setFocusable(true);
        convertView.setFocusableInTouchMode(true);
        // Row 0 requests focus and gets the highlight each time it is built or rebuilt. Its title,
        // not lly, is passed to Tools.animateView here, while the focus listener below passes lly.
        if (i == 0) {
            convertView.requestFocus();
            lly.setBackgroundColor(Color.parseColor("#FF7B44"));
            Tools.animateView(true, title);

        }


        // convertView may be a reused row, so the focus and click listeners are reassigned on
        // every call and capture the current i.
        convertView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                Log.d("onfocus", b+"");
                if (b) {
                    lly.setBackgroundColor(Color.parseColor("#FF7B44"));
                } else {
                    lly.setBackgroundColor(Color.TRANSPARENT);
                }
                Tools.animateView(b, lly);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row index is used directly as the page index, so titleList must follow the
                // pager's page order.
                vp.setCurrentItem(i);
            }
        });


        return convertView;
    }

    private void setUserHead(ImageView iconTv){

        // Reads the object stored under "userInfo"; the cast requires it to be a DPageBase
        // whenever one is present.
        DPageBase userInfoBean = (DPageBase) SpUtil.readObject("userInfo","");
        Integer resId = R.mipmap.icon_home_mine;

        if(userInfoBean !=null){
            String avatar = userInfoBean.getAvatar();
            // A non-empty avatar URL is circle-cropped, with the default mine icon as placeholder.
            // A missing bean, or a null or empty avatar, shows the default icon circle-cropped
            // instead.
            if(avatar !=null && !avatar.isEmpty()){
                Glide.with(context).load(avatar)
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(R.mipmap.icon_home_mine)
                        .into(iconTv);
            }else {
                Glide.with(context).load(resId)
                        .apply(RequestOptions.circleCropTransform())
                        .into(iconTv);
            }
        }else {
            Glide.with(context).load(resId)
                    .apply(RequestOptions.circleCropTransform())
                    .into(iconTv);
        }
    }

}
