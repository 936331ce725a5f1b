/*
 * Shows usage records, with login time, logout time and duration, through BaseQuickAdapter, which
 * inflates the given row layout and calls convert for each UsageBean. createBaseViewHolder makes
 * the library build this file's holder, so convert can set text on views looked up once per row
 * instead of searching on each bind.
 */
package com.brivofen.tuleyou.function.setting.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.data.bean.UsageBean;

import org.jetbrains.annotations.NotNull;

/**
 * 使用记录适配器
 * **/
public class UsageRecordAdapter extends BaseQuickAdapter<UsageBean, UsageRecordAdapter.MyViewHodel>{

    public UsageRecordAdapter() {
        super(R.layout.adapter_usage_item);
    }

    @Override
    protected void convert(@NotNull UsageRecordAdapter.MyViewHodel holder, UsageBean item) {
        holder.mLoginTime.setText(item.getLoginTime());
        holder.mOutTime.setText(item.getLogoutTime());
        holder.mAllTime.setText(item.getDuration());
    }

    @NotNull
    @Override
    protected UsageRecordAdapter.MyViewHodel createBaseViewHolder(@NonNull View view) {
        // Overridden so the library hands convert this holder type and not its plain
        // BaseViewHolder.
        return new UsageRecordAdapter.MyViewHodel(view);
    }

    public static class MyViewHodel extends BaseViewHolder{
        private final TextView mLoginTime;
        private final TextView mOutTime;
        private final TextView mAllTime;
        public MyViewHodel(@NonNull View itemView) {
            super(itemView);

            mLoginTime = (itemView.findViewById(R.id.tv_login_time));
            mOutTime = (itemView.findViewById(R.id.tv_out_time));
            mAllTime = itemView.findViewById(R.id.tv_all_time);
        }
    }

}
