/*
 * Shows activation-code records in a RecyclerView, one row per ActivationFrontBean, with status,
 * day count, product name and the creation, activation and end times. The adapter owns its own
 * list: setData replaces it and redraws every row, addAll appends and announces only the inserted
 * range, and clear empties it. Each bind reads the bean at the given position from that list and
 * fills the six text views that the holder looked up once when it was created.
 */
package com.brivofen.tuleyou.function.setting.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.data.bean.ActivationFrontBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 激活码列表
 * */

public class ActiCodeAdapter extends RecyclerView.Adapter<ActiCodeAdapter.MyViewHodel> {

    /**
     * Backing list owned by the adapter; callers' lists are copied in, so later adding to or
     * removing from the caller's list does not change the rows.
     */
    private final List<ActivationFrontBean> dataList = new ArrayList<>();
    private final Context mContext;

    public ActiCodeAdapter(Context context) {
        this.mContext = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<ActivationFrontBean> data) {
        // A null list is ignored and keeps the current rows; an empty list clears them.
        if (data != null) {
            dataList.clear();
            dataList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public MyViewHodel onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_acticode_list_item, parent, false);
        return new MyViewHodel(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHodel myHodel, int position) {
        //0-未使用  1-已使用 2-已过期
        if (dataList.get(position).getStatus() == 0) {
            myHodel.mCodeState.setText("未使用");
        } else if (dataList.get(position).getStatus() == 1) {
            myHodel.mCodeState.setText("已使用");
        } else if (dataList.get(position).getStatus() == 2) {
            myHodel.mCodeState.setText("已过期");
        } else {
            // Any status other than 0, 1 or 2 falls back to the same expired label as status 2.
            myHodel.mCodeState.setText("已过期");
        }

        // The time limit is a day count with the day unit appended, so 30 becomes "30天".
        myHodel.mIsTime.setText(dataList.get(position).getTimeLimit()+"天");
        myHodel.mDeviceName.setText(dataList.get(position).getGoodsName());
        myHodel.mCreatTime.setText(dataList.get(position).getCreateTime());

        // With no activation time, a not-yet-activated placeholder is shown instead of an empty
        // cell.
        if (dataList.get(position).getActivateTime()==null){
            myHodel.mStartTime.setText("暂未激活");
        }else {
            myHodel.mStartTime.setText(dataList.get(position).getActivateTime());
        }
        myHodel.mEndTime.setText(dataList.get(position).getActivateEndTime());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void addAll(List<ActivationFrontBean> newBeans) {
        // Size is taken before appending so the inserted range starts right after the old last
        // row: with 10 rows and 5 new ones, positions 10 to 14 are announced.
        int preSize = dataList.size();
        // An empty list leaves the rows as they are, addAll returns false and no notification is
        // sent.
        if (dataList.addAll(newBeans)) {
            notifyItemRangeInserted(preSize, newBeans.size());
        }
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public static class MyViewHodel extends RecyclerView.ViewHolder {

        private final TextView mCodeState;
        private final TextView  mIsTime;
        private final TextView mDeviceName;
        private final TextView mCreatTime;
        private final TextView mStartTime;
        private final TextView mEndTime;

        public MyViewHodel(@NonNull View itemView) {
            super(itemView);

            mCodeState = itemView.findViewById(R.id.tv_code_state);
            mIsTime = itemView.findViewById(R.id.tv_is_time);
            mDeviceName = itemView.findViewById(R.id.tv_device_name);
            mCreatTime = itemView.findViewById(R.id.tv_creat_time);
            mStartTime = itemView.findViewById(R.id.tv_start_time);
            mEndTime = itemView.findViewById(R.id.tv_end_time);
        }
    }
}
