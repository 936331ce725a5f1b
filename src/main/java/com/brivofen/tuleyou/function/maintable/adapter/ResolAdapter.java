/*
 * Lists resolution options from ResolutionInfo objects and marks the row at checkIndex with a
 * check image. It uses the same row layout as the plain-string resolution list.
 */
package com.brivofen.tuleyou.function.maintable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privilin.hmcp.beans.ResolutionInfo;
import com.brivofen.tuleyou.R;

import java.util.List;

public class ResolAdapter extends BaseAdapter {
    private Context context;
    private List<ResolutionInfo> titleList;
    /**
     * The index of the marked row, fixed when the adapter is built. A value outside the list range
     * marks no row.
     */
    private int checkIndex = 0;
    public ResolAdapter(Context context,int checkIndex, List<ResolutionInfo> list) {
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

        // The label joins the two fields with a single space. For example, resolution "A" and name
        // "B" display as "A B".
        tv.setText(titleList.get(position).resolution + " " + titleList.get(position).name);
        // The mark uses INVISIBLE rather than GONE, so text alignment does not shift between
        // marked and unmarked rows.
        if (position == checkIndex) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
