/*
 * Opens pickerview dialogs for a date, an age or a sex and passes the user's choice to a caller
 * interface. The age and sex methods refill a list field just before showing, and the picker's
 * selection lambda reads that same list by the chosen index. That list must therefore stay
 * unchanged until the picker closes. The Context given to the constructor hosts each picker and
 * supplies the button colors.
 */
package com.brivofen.tuleyou.utils;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brivofen.tuleyou.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OptionsPickerViewUtil {
    private final List<String> sexItems = new ArrayList<>();
    private final List<String> ageItems = new ArrayList<>();
    private final List<Integer> ageParamItems = new ArrayList<>();
    private final Context mContext;

    public OptionsPickerViewUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 时间选择弹窗
     *
     * @param birthday 默认选中的日期（格式 Y-m-d ）
     * @param listener 回调方法
     */
    public void timePicker(String birthday, TimerPickerListener listener) {
        Calendar startDate = Calendar.getInstance();
        // endDate stays at the current moment, so no date after today can be chosen, and startDate
        // below opens the range at 1 January 1950.
        Calendar endDate = Calendar.getInstance();
        startDate.set(1950, 0, 1);
        Calendar selectedDate = Calendar.getInstance();
        // birthday must hold at least three dash-separated integers. For example, "1990-05-20"
        // sets 1990, 4, 20, because Calendar months start at 0. A null, short or non-numeric value
        // throws here, before any picker appears.
        String[] split = birthday.split("-");
        selectedDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
        //时间选择器
        new TimePickerBuilder(mContext, (date, v) -> {//选中事件回调
            // Formats the picked Date back into the same yyyy-MM-dd form the method accepts, e.g.
            // 20 May 1990 gives "1990-05-20".
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String format = formatter.format(date);
            // A null listener is allowed, and the selection is then dropped.
            if (listener != null) {
                listener.selectTime(format);
            }
        })
                .setTitleText("请选择日期")
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isDialog(true)
                .setSubmitColor(mContext.getResources().getColor(R.color.teal_200))
                .setCancelColor(mContext.getResources().getColor(R.color.teal_200))
                .build()
                .show();
    }

    /**
     * 选择年龄弹窗
     */
    public void openAgeSelect(SelectAgeCallBack back) {
        // Both lists are cleared first, so repeated calls on one instance do not append a second
        // run of ages.
        ageItems.clear();
        ageParamItems.clear();
        // Ages 18 to 100 inclusive give 83 entries. Index 0 is "18岁" with 18, and index 82 is
        // "100岁" with 100.
        for (int i = 18; i <= 100; i++) {
            ageItems.add(i + "岁");
            ageParamItems.add(i);//参数提交的是数字类型
        }
        // ageItems and ageParamItems are filled in step, so options1 selects the display text and
        // its number from the same position.
        OptionsPickerView age = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            back.selectAge(ageItems.get(options1), ageParamItems.get(options1));
        })
                .setTitleText("请选择年龄")
                .setContentTextSize(22)//滚轮文字大小
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(mContext.getResources().getColor(R.color.teal_200))
                .setCancelColor(mContext.getResources().getColor(R.color.grey_999999))
                .build();
        age.setPicker(ageItems);//一级选择器
        age.show();
    }

    /**
     * 选择性别弹窗
     */
    public void openSexSelect(SelectSexCallBack back) {
        sexItems.clear();
        sexItems.add("男");
        sexItems.add("女");
        sexItems.add("保密");
        // Only one list is passed to setPicker, so only options1 matters here: 0, 1 or 2 for 男, 女
        // or 保密.
        OptionsPickerView age = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> { //返回的分别是三个级别的选中位置
            back.selectSex(sexItems.get(options1));
        })
                .setTitleText("请选择性别")
                .setContentTextSize(22)//滚轮文字大小
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(mContext.getResources().getColor(R.color.teal_200))
                .setCancelColor(mContext.getResources().getColor(R.color.grey_999999))
                .build();
        age.setPicker(sexItems);//一级选择器
        age.show();
    }

    public interface TimerPickerListener {
        void selectTime(String time);
    }

    /**
     * age is the display text such as "25岁", and ageId is the bare number 25 used for submission.
     */
    public interface SelectAgeCallBack {
        void selectAge(String age, int ageId);
    }

    public interface SelectSexCallBack {
        void selectSex(String sex);
    }
}
