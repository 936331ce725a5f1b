/*
 * Binds a short settings menu of text rows in which row 0 carries a checkbox reflecting an
 * external boolean and row 1 hides its checkbox. setCheck updates that boolean and redraws the
 * list, so the checkbox follows the caller's state rather than its own taps.
 */
package com.brivofen.tuleyou.function.maintable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivofen.tuleyou.R;

import java.util.List;

public class ResolMenuAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * The state shown by the row 0 checkbox. It changes only through the constructor or setCheck.
     */
    private boolean isCheck = false;

    public ResolMenuAdapter(Context context, List<String> list,boolean isCheck) {
        this.list = list;
        this.context = context;
        this.isCheck = isCheck;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * notifyDataSetChanged rebinds the visible rows, which is what pushes the new value into the
     * row 0 checkbox.
     */
    public void setCheck(boolean check){
        isCheck = check;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.rsol_menu_item, null);
        }
        TextView txt = (TextView) convertView.findViewById(R.id.tv);
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.ck);
        txt.setText(list.get(position));

        // Only rows 0 and 1 set the checkbox's visibility. Row 0 shows the box and applies
        // isCheck, and row 1 hides it.
        if (position == 1) {
            cb.setVisibility(View.GONE);
        }
        if (position == 0) {
            cb.setVisibility(View.VISIBLE);
            cb.setChecked(isCheck);
        }

        return convertView;
    }
}
