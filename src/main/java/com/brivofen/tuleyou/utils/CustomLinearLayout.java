/*
 * Turns a LinearLayout into a pressable row: the touch listener set in init swaps the layout's own
 * background and restyles its children between a pressed and a normal look, then fires a click on
 * release. The integer read from the styled attributes at construction is the only state shared
 * between the listener and the two child-styling methods, and it picks which of eight icon pairs
 * each ImageView child gets. Text children switch between white and a grey color resource.
 * Children are only restyled on touch, so they keep their layout-file look until the first press.
 */
package com.brivofen.tuleyou.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivofen.tuleyou.R;

public class CustomLinearLayout extends LinearLayout {

    /**
     * Icon set selector read from index 0 of the styleable; 0, the default when no attributes are
     * given, or any value outside 1 to 8 leaves ImageView children untouched.
     */
    private int customBackground = 0;

    public CustomLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Called by every constructor after super, so the attribute is read before the listener can
     * fire; the one-argument constructor passes null and keeps the default 0.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // 获取自定义属性
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomLinearLayout);
            customBackground = typedArray.getInteger(0, 0);
            typedArray.recycle(); // 释放资源
        }

        // Returning true for ACTION_DOWN claims the gesture; without that the listener would not
        // receive the UP or CANCEL that restores the normal look.
        setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // LinearLayout处于按下状态
                    setBackgroundPressed();
                    setChildViewsPressed();
                    return true; // 表示事件已处理
                case MotionEvent.ACTION_UP:
                    // LinearLayout已释放
                    setBackgroundNormal();
                    setChildViewsNormal();
                    // The click fires on any ACTION_UP, even if the finger has moved off the view,
                    // because moves fall to the default branch and are not tracked.
                    performClick();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // LinearLayout已取消按下状态
                    setBackgroundNormal();
                    setChildViewsNormal();
                    // Cancel restores the normal look but does not click.
                    return false;
                default:
                    return false; // 表示事件未处理
            }
        });
    }

    private void setBackgroundPressed() {
        setBackgroundResource(R.mipmap.icon_persioncenter_item_bg_sel); // 设置按下时的背景
    }

    private void setBackgroundNormal() {
        setBackgroundResource(R.mipmap.icon_persioncenter_item_bg); // 设置正常时的背景
    }

    private void setChildViewsPressed() {
        // 遍历所有子View并改变其状态
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // The TextView and ImageView checks are separate ifs, so each child is tested against
            // both types.
            if (childView instanceof TextView) {
                // 改变TextView的字体颜色
                ((TextView) childView).setTextColor(getResources().getColor(R.color.white));
            } 
            if (childView instanceof ImageView) {
                // Example: with a value of 3, every ImageView child gets the item3_sel drawable as
                // its background; only the background changes, not the image content.
                if (customBackground == 1) {
                    ((ImageView) childView).setBackgroundResource(R.mipmap.icon_persioncenter_item1_sel);
                } else if (customBackground == 2) {
                    ((ImageView) childView).setBackgroundResource(R.mipmap.icon_persioncenter_item2_sel);
                } else if (customBackground == 3) {
                    ((ImageView) childView).setBackgroundResource(R.mipmap.icon_persioncenter_item3_sel);
                } else if (customBackground == 4) {
                    ((ImageView) childView).setBackgroundResource(R.mipmap.icon_persioncenter_item4_sel);
                } else if (customBackground == 5) {
                    ((ImageView) childView).setBackgroundResource(R.mipmap.icon_persioncenter_item5_sel);
                } else if (customBackground == 6) {
                    ((ImageView) childView).setBackgroundResource(R.mipmap.icon_persioncenter_item6_sel);
                } else if (customBackground == 7) {
                    ((ImageView) childView).setBackgroundResource(R.mipmap.icon_persioncenter_item7_sel);
                } else if (customBackground == 8) {
                    ((ImageView) childView).setBackgroundResource(R.mipmap.icon_persioncenter_item8_sel);
                }
            }
        }
    }

    private void setChildViewsNormal() {
        // 恢复所有子View的状态
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof TextView) {
                // 恢复TextView的字体颜色
                ((TextView) childView).setTextColor(getResources().getColor(R.color.color_CDCDCB));
            }
            if (childView instanceof ImageView) {
                // Mirrors the pressed mapping value for value, so for 1 to 8 a press followed by a
                // release or cancel returns each icon to its unselected drawable.
                if (customBackground == 1) {
                    ((ImageView) childView).setBackgroundResource(R.mipmap.icon_persioncenter_item1); 
                } else if (customBackground == 2) {
                    ((ImageView) childView).setBackgroundResource(R.mipmap.icon_persioncenter_item2);
                } else if (customBackground == 3) {
                    ((ImageView) childView).setBackgroundResource(R.mipmap.icon_persioncenter_item3);
                } else if (customBackground == 4) {
                    ((ImageView) childView).setBackgroundResource(R.mipmap.icon_persioncenter_item4);
                } else if (customBackground == 5) {
                    ((ImageView) childView).setBackgroundResource(R.mipmap.icon_persioncenter_item5);
                } else if (customBackground == 6) {
                    ((ImageView) childView).setBackgroundResource(R.mipmap.icon_persioncenter_item6);
                } else if (customBackground == 7) {
                    ((ImageView) childView).setBackgroundResource(R.mipmap.icon_persioncenter_item7);
                } else if (customBackground == 8) {
                    ((ImageView) childView).setBackgroundResource(R.mipmap.icon_persioncenter_item8);
                }
            }
        }
    }

    /**
     * Overridden so the click from the touch listener goes through the base class's click
     * handling, including any registered click listener; it reports true whatever super returns.
     */
    @Override
    public boolean performClick() {
        super.performClick(); // 调用父类的performClick方法
        return true; // 表示事件已处理
    }

}
