/*
 * Binds UserInfoBean devices into adapter_device_type_item rows through BaseQuickAdapter, which
 * inflates the layout and calls convert for each item. Each row shows the product name, the combo
 * name or a blank, an action label chosen by purchase state, and an icon chosen by type.
 */
package com.brivofen.tuleyou.function.maintable.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.data.bean.UserInfoBean;

public class DeviceListAdapter extends BaseQuickAdapter<UserInfoBean, DeviceListAdapter.MyViewHolder> {

    public DeviceListAdapter() {
        super(R.layout.adapter_device_type_item);
    }

    @Override
    protected void convert(@NonNull MyViewHolder holder, UserInfoBean item) {
        holder.mTypeName.setText(item.getProductName());
        // A null combo name is shown as blank, so a recycled row does not keep an earlier item's
        // details.
        if(item.getComboName()==null){
            holder.mDetails.setText("");
        }else {
            holder.mDetails.setText(item.getComboName());
        }
        if(item.isPurchase()){
            holder.mIsOpen.setText("开机");
        }else {
            holder.mIsOpen.setText("购买");
        }

        // Types 1 to 4 map to the icons two, one, four and three, in that order. Any other type
        // leaves the icon the row already shows.
        if(item.getType() == 1){
            holder.mIcon.setImageResource(R.mipmap.img_device_type_two);
        }else if(item.getType() == 2) {
            holder.mIcon.setImageResource(R.mipmap.img_device_type_one);
        }else if(item.getType() == 3) {
            holder.mIcon.setImageResource(R.mipmap.img_device_type_four);
        }else if(item.getType() == 4) {
            holder.mIcon.setImageResource(R.mipmap.img_device_type_three);
        }

    }


    /**
     * Holds the four views that convert writes to; they are looked up once per inflated row.
     */
    public static class MyViewHolder extends BaseViewHolder {
        private final TextView mTypeName;
        private final TextView mIsOpen;
        private final ImageView mIcon;
        private final TextView mDetails;

        public MyViewHolder(View view) {
            super(view);
            mTypeName = view.findViewById(R.id.tv_type_name);
            mIsOpen = view.findViewById(R.id.tv_isOpen);
            mIcon = view.findViewById(R.id.iv_type_icon);
            mDetails = view.findViewById(R.id.tv_device_details);
        }
    }

    /**
     * listener
     */
    public interface OnItemOclickListeren {
        void itemOclick(UserInfoBean userInfoBean);
    }

}
