/*
 * Lists plain text options and shows a check mark only beside the row whose index equals
 * checkIndex, which is fixed when the adapter is built.
 */
package com.brivofen.tuleyou.function.maintable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivofen.tuleyou.R;

import java.util.List;

public class MresolAdapter extends BaseAdapter {
    private Context context;
    private List<String> titleList;
    /**
     * The index of the row that shows the check mark. No setter exists, so changing the selection
     * means building a new adapter. A value outside the list range leaves every mark hidden.
     */
    private int checkIndex = 0;
    public MresolAdapter(Context context,int checkIndex, List<String> list) {
        titleList = list;
        this.context = context;
        this.checkIndex = checkIndex;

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
            convertView = LayoutInflater.from(context).inflate(R.layout.resol_dia_item,null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv);
        ImageView iv = (ImageView) convertView.findViewById(R.id.ck);

        tv.setText(titleList.get(position));
        // INVISIBLE rather than GONE keeps the space for the mark, so all rows stay the same width
        // whether checked or not.
        if (position == checkIndex) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
