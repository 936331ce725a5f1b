/*
 * Lists zone choices from UserInfoBean entries and marks the selected one. The selection is held
 * as a type value in currentType rather than as a position, so every row whose type matches is
 * drawn highlighted. setData replaces the contents and, while nothing is selected yet (currentType
 * 0), takes the first entry's type as the default. selectItem moves the selection. A tap on a
 * row's check_view only reports its position through onUpdataCallBack and leaves currentType
 * unchanged. Rows of type 2, 6 and 9 get fixed zone names and two feature lines.
 */
package com.brivofen.tuleyou.function.maintable.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.data.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceCoverAdapter extends RecyclerView.Adapter<DeviceCoverAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Text color for the selected row's name and details; noSelectColor is used for every other
     * row.
     */
    private int selectColor = Color.parseColor("#420001");
    private int noSelectColor = Color.parseColor("#FFFFFF");
    private List<UserInfoBean> dataList = new ArrayList<>();
    /**
     * Type of the selected entry. 0 means nothing is chosen yet, which is what lets setData pick a
     * default.
     */
    private int currentType;

    public DeviceCoverAdapter(Context mContext, List<UserInfoBean> mList,onUpdataCallBack onUpdataCallBack) {
        this.mContext = mContext;
        this.dataList = mList;
        this.onUpdataCallBack = onUpdataCallBack;
    }

    public UserInfoBean getDataList(int position) {
        return dataList.get(position);
    }

    /**
     * A null list is ignored and the current rows stay. Example: with currentType 0 and types [6,
     * 2, 9], currentType becomes 6. A later call with [2, 9] keeps 6, because a default is only
     * chosen while currentType is 0.
     */
    public void setData(List<UserInfoBean> mList) {
        if(mList != null){
            dataList.clear();
            dataList.addAll(mList);
            if(mList.size()>0 && currentType==0){
                //默认是第一个
                currentType = mList.get(0).getType();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * position must index dataList. The row's type becomes the selection, then all rows are
     * rebound to redraw the highlight.
     */
    public void selectItem(int position){
        //刷新界面
        currentType = dataList.get(position).getType();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_device_type_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  int position) {

        UserInfoBean userInfoBean = dataList.get(position);

        // Slots 2, 4 and 6 are hidden for every row, and slot 5 is hidden in each listed case,
        // leaving slots 1 and 3 as the visible feature lines.
        holder.txt_item2.setVisibility(View.GONE);
        holder.txt_item4.setVisibility(View.GONE);
        holder.txt_item6.setVisibility(View.GONE);

        //处理游戏区
        switch (userInfoBean.getType()){
            // Types other than 2, 6 and 9 match no case, so their name, details and feature texts
            // are not set here.
            case 2:
                holder.tv_type_name.setText("高速B区");
                holder.tv_device_details.setText("");
                holder.txt_item1.setText("· 单机游戏");
                holder.txt_item3.setText("· 网络游戏");
                holder.txt_item5.setVisibility(View.GONE);
                break;
            case 6:
                holder.tv_type_name.setText("高速A区");
                holder.tv_device_details.setText("");
                holder.txt_item1.setText("· 单机游戏");
                holder.txt_item3.setText("· 网络游戏");
                holder.txt_item5.setVisibility(View.GONE);
                break;
            case 9:
                holder.tv_type_name.setText("免费专区");
                holder.tv_device_details.setText("");
                holder.txt_item1.setText("· 智能办公");
                holder.txt_item3.setText("· 休闲娱乐");
                holder.txt_item5.setVisibility(View.GONE);
                break;
        }

        // Matching rows get the checked background and the select color, and their divider line is
        // hidden. Other rows revert all three, which recycled holders need.
        if(currentType == userInfoBean.getType()){
            holder.check_view.setBackgroundResource(R.mipmap.item_check_bg);
            holder.tv_type_name.setTextColor(selectColor);
            holder.tv_device_details.setTextColor(selectColor);
            holder.view_line.setVisibility(View.INVISIBLE);
        }else {
            holder.check_view.setBackgroundResource(R.mipmap.item_normal_bg);
            holder.tv_type_name.setTextColor(noSelectColor);
            holder.tv_device_details.setTextColor(noSelectColor);
            holder.view_line.setVisibility(View.VISIBLE);
        }

        // Passes the position from bind time to the callback if one was given; with a null
        // callback, taps do nothing.
        holder.check_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onUpdataCallBack!=null){
                    onUpdataCallBack.afterUpdata(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() { return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_type_name;
        TextView tv_device_details;
        TextView txt_item1,txt_item2,txt_item3,txt_item4,txt_item5,txt_item6;
        RelativeLayout item_out_bg;
        LinearLayout check_view;
        View view_line;
        public ViewHolder(View itemView) {
            super(itemView);
            item_out_bg = itemView.findViewById(R.id.item_out_bg);
            check_view = itemView.findViewById(R.id.check_view);
            tv_type_name = itemView.findViewById(R.id.tv_type_name);
            tv_device_details = itemView.findViewById(R.id.tv_device_details);
            view_line = itemView.findViewById(R.id.view_line);
            txt_item1 = itemView.findViewById(R.id.txt_item1);
            txt_item2 = itemView.findViewById(R.id.txt_item2);
            txt_item3 = itemView.findViewById(R.id.txt_item3);
            txt_item4 = itemView.findViewById(R.id.txt_item4);
            txt_item5 = itemView.findViewById(R.id.txt_item5);
            txt_item6 = itemView.findViewById(R.id.txt_item6);

        }
    }

    /**
     * Receives the position of the row whose check_view was tapped.
     */
    public interface onUpdataCallBack{
        void afterUpdata(int position);
    }

    private DeviceCoverAdapter.onUpdataCallBack onUpdataCallBack;

}
