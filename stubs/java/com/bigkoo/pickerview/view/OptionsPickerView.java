// Stand-in for Android-PickerView (com.bigkoo.pickerview) OptionsPickerView: a one-level wheel
// (NumberPicker) in a Dialog.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker picker;
    private final OnOptionsSelectListener listener;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int submitColor, int cancelColor) {
        this(context, listener, title, submitColor, cancelColor, new NumberPicker(context));
    }

    private OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int submitColor, int cancelColor, NumberPicker picker) {
        super(context, title, submitColor, cancelColor, picker);
        this.picker = picker;
        this.listener = listener;
    }

    /**
     * Each label is String.valueOf(item), whereas the library shows getPickerViewText() for items
     * implementing IPickerViewData.
     */
    public void setPicker(List<T> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, labels.length - 1));
        if (labels.length > 0) picker.setDisplayedValues(labels);
        picker.setValue(0);
    }

    public void setSelectOptions(int option1) {
        picker.setValue(option1);
    }

    @Override
    public void returnData() {
        if (listener != null) listener.onOptionsSelect(picker.getValue(), 0, 0, btnSubmit);
    }
}
