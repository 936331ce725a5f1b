/*
 * Lists the user's devices in a RecyclerView, one row per UserInfoBean, showing the product name,
 * a detail line, an action label and a type icon. setData replaces the adapter's own copy of the
 * list and redraws every row. Each bind reads the bean at its position, picks the detail text,
 * label and icon from that bean's fields, and attaches a click handler to the row layout that
 * passes the bean to the listener set through setOnItemOclickListeren. The listener type is the
 * one declared by DeviceListAdapter.
 */
package com.brivofen.tuleyou.function.setting.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.data.bean.UserInfoBean;
import com.brivofen.tuleyou.function.maintable.adapter.DeviceListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的设备适配器
 * **/
public class DeviceInforListdapter extends RecyclerView.Adapter<DeviceInforListdapter.MyViewHodel> {

    private final List<UserInfoBean> dataList = new ArrayList<>();
    private final Context mContext;
    /**
     * Optional; while it is null, taps on a row do nothing.
     */
    private DeviceListAdapter.OnItemOclickListeren mOnItemOclickListeren;

    public DeviceInforListdapter(Context context) {
        this.mContext = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<UserInfoBean> data) {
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_device_type_item, parent, false);
        return new MyViewHodel(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHodel myHodel, int position) {
        myHodel.mTypeName.setText(dataList.get(position).getProductName());

        //有CPU字段则显示配置详情, 否则显示套餐名
        if (dataList.get(position).getCpu() == null) {
            myHodel.mDetails.setText(dataList.get(position).getComboName());
        } else {
            // The detail line joins CPU, memory and disk with their unit labels and two spaces
            // after each, e.g. 4, 8G and 100G give "4CPU  8G内存  100G硬盘  ".
            myHodel.mDetails.setText(dataList.get(position).getCpu() + "CPU" + "  "+dataList.get(position).getMemory() + "内存" + "  "+dataList.get(position).getHardPan() + "硬盘" + "  ");
        }

        // Purchased devices get the boot-up label (开机), all others the buy label (购买).
        if (dataList.get(position).isPurchase()){
            myHodel.mIsOpen.setText("开机");
        }else {
            myHodel.mIsOpen.setText("购买");
        }

        // Types 1 to 4 each map to their own icon, not in matching numeric order; any other type
        // leaves the image view as it is.
        if (dataList.get(position).getType() == 1) {
            myHodel.mIcon.setImageResource(R.mipmap.img_device_type_two);
        } else if (dataList.get(position).getType() == 2) {
            myHodel.mIcon.setImageResource(R.mipmap.img_device_type_one);
        } else if (dataList.get(position).getType() == 3) {
            myHodel.mIcon.setImageResource(R.mipmap.img_device_type_four);
        } else if (dataList.get(position).getType() == 4) {
            myHodel.mIcon.setImageResource(R.mipmap.img_device_type_three);
        }

        // A new click listener is set on every bind, replacing the one from the row's previous
        // binding.
        myHodel.mDevice.setOnClickListener(view -> {
            if (mOnItemOclickListeren != null) {
                mOnItemOclickListeren.itemOclick(dataList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Can be set before or after binding, because the field is read at tap time rather than at
     * bind time.
     */
    public void setOnItemOclickListeren(DeviceListAdapter.OnItemOclickListeren onItemOclickListeren) {
        mOnItemOclickListeren = onItemOclickListeren;
    }

    public static class MyViewHodel extends RecyclerView.ViewHolder {

        private final TextView mTypeName;
        private final TextView  mIsOpen;
        private final ImageView  mIcon;
        private final LinearLayout mDevice;
        private final TextView mDetails;

        public MyViewHodel(@NonNull View itemView) {
            super(itemView);

            mTypeName = (itemView.findViewById(R.id.tv_type_name));
            mIsOpen =itemView.findViewById(R.id.tv_isOpen);
            mIcon = itemView.findViewById(R.id.iv_type_icon);
            mDevice = itemView.findViewById(R.id.ll_open_device);
            mDetails = itemView.findViewById(R.id.tv_device_details);
        }
    }
}
