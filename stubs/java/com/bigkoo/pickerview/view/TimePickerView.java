// Stand-in for Android-PickerView (com.bigkoo.pickerview) TimePickerView: a date picker in a Dialog.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final DatePicker picker;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, OnTimeSelectListener listener, String title, int submitColor, int cancelColor,
                          Calendar date, Calendar start, Calendar end) {
        this(context, listener, title, submitColor, cancelColor, new DatePicker(context));
        if (start != null) picker.setMinDate(start.getTimeInMillis());
        if (end != null) picker.setMaxDate(end.getTimeInMillis());
        setDate(date != null ? date : Calendar.getInstance());
    }

    private TimePickerView(Context context, OnTimeSelectListener listener, String title, int submitColor, int cancelColor, DatePicker picker) {
        super(context, title, submitColor, cancelColor, picker);
        this.picker = picker;
        this.listener = listener;
    }

    public void setDate(Calendar date) {
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() zeroes the time fields, so the Date is local midnight; the library's wheels can
        // also return a picked hour, minute and second.
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        if (listener != null) listener.onTimeSelect(c.getTime(), btnSubmit);
    }
}
