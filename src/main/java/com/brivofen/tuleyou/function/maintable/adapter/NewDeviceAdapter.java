/*
 * Shows selectable device tiers in a RecyclerView on top of BaseSingleSelectAdapter. Each item's
 * numeric type picks a tier label, a queue-size line and up to three feature lines. setData
 * replaces the contents and pre-selects the first item. A tap on an item's checkable layout
 * selects it through selectOne and then notifies the optional item listener. Every checkable view
 * in the item mirrors the bean's isSelected flag, and the divider is hidden for the selected item.
 */
package com.brivofen.tuleyou.function.maintable.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.data.bean.UserInfoBean;
import com.brivofen.tuleyou.function.widget.BaseSingleSelectAdapter;
import com.brivofen.tuleyou.function.widget.CheckableLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NewDeviceAdapter extends BaseSingleSelectAdapter<UserInfoBean> {
    /**
     * Starts as the same list instance that is passed to the super constructor, and getItemCount
     * reads its size.
     */
    private List<UserInfoBean> dataList = new ArrayList<>();
    public NewDeviceAdapter(List<UserInfoBean> data) {
        super(R.layout.adapter_device_type_item,data);
        dataList = data;
    }
    private Context mContext;
    public void setData(List<UserInfoBean> data){
        if (data != null){
            // The new items are copied before clear() because callers may pass back this same list
            // instance. Clearing first would then empty the source before addAll.
            List<UserInfoBean> copy = new ArrayList<>(data);
            dataList.clear();
            dataList.addAll(copy);
            if (data.size() > 0){
                // The first bean is flagged directly and through selectOne(0), so a fresh list
                // always shows item 0 as selected.
                data.get(0).isSelected = true;
                selectOne(0);
            }
            notifyDataSetChanged();
        }
    }
    public void selectItem(int position){
        selectOne(position);
        notifyDataSetChanged();
    }


    public class MyViewHodel extends RecyclerView.ViewHolder {
        private final TextView mTypeName;
        private final TextView mIsOpen;
        private final ImageView mIcon;
        private final LinearLayout mDevice;
        private final TextView mDetails;

        public MyViewHodel(View itemView) {
            super(itemView);
            mTypeName = itemView.findViewById(R.id.tv_type_name);
            mIsOpen = itemView.findViewById(R.id.tv_isOpen);
            mIcon = itemView.findViewById(R.id.iv_type_icon);
            mDevice = itemView.findViewById(R.id.ll_open_device);
            mDetails = itemView.findViewById(R.id.tv_device_details);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, UserInfoBean userInfoBean) {
        super.convert(holder, userInfoBean);
        CheckableLinearLayout checkleLayout = holder.findView(R.id.check_view);
        CheckedTextView typeName = holder.findView(R.id.tv_type_name);
        CheckedTextView details = holder.findView(R.id.tv_device_details);
        CheckedTextView tvItem1 = holder.findView(R.id.txt_item1);
        CheckedTextView tvItem2 = holder.findView(R.id.txt_item2);
        CheckedTextView tvItem3 = holder.findView(R.id.txt_item3);
        CheckedTextView tvItem4 = holder.findView(R.id.txt_item4);
        CheckedTextView tvItem5 = holder.findView(R.id.txt_item5);
        CheckedTextView tvItem6 = holder.findView(R.id.txt_item6);
        View viewLine = holder.findView(R.id.view_line);


        // Feature slots 2, 4 and 6 are always hidden, so only slots 1, 3 and 5 carry text.
        tvItem2.setVisibility(View.GONE);
        tvItem4.setVisibility(View.GONE);
        tvItem6.setVisibility(View.GONE);


        // Type 2 shows the high-spec label, type 6 the enhanced label, and type 9 the standard
        // label. Types 2 and 6 show the queue count, for example "排队人数 3人" when getLineUpNum() is
        // 3. Type 9 clears the details line and hides slot 5.
        switch (userInfoBean.getType()){
            case 2:
                typeName.setText("高配型");
                details.setText("排队人数 " + userInfoBean.getLineUpNum() + "人");

                tvItem1.setText("· AI办公");
                tvItem3.setText("· 单机游戏B区");
                tvItem5.setVisibility(View.VISIBLE);
                tvItem5.setText("· 网络游戏B区");
                break;
            case 6:
                typeName.setText("增强型");
                details.setText("排队人数 " + userInfoBean.getLineUpNum() + "人");


                tvItem1.setText("· AI办公");
                tvItem3.setText("· 单机游戏A区");
                tvItem5.setVisibility(View.VISIBLE);
                tvItem5.setText("· 网络游戏A区");
                break;
            case 9:
                typeName.setText("普通型");
                details.setText("");

                tvItem1.setText("· AI办公");
                tvItem3.setText("· 休闲娱乐");
                tvItem5.setVisibility(View.GONE);
                break;
        }
        checkleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is found from the bean's current position in the data, not from
                // the position captured at bind time, and the listener then receives the bean
                // itself.
                selectOne(getItemPosition(userInfoBean));
                if (mOnItemOclickListeren != null) {
                    mOnItemOclickListeren.itemOclick(userInfoBean);
                }
            }
        });
        // CheckableLinearLayout and each CheckedTextView take their checked state from isSelected,
        // so the selected style depends on that flag being correct on every bean.
        checkleLayout.setChecked(userInfoBean.isSelected);
        typeName.setChecked(userInfoBean.isSelected);
        details.setChecked(userInfoBean.isSelected);
        if (userInfoBean.isSelected) {
            viewLine.setVisibility(View.INVISIBLE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
        tvItem1.setChecked(userInfoBean.isSelected);
        tvItem2.setChecked(userInfoBean.isSelected);
        tvItem3.setChecked(userInfoBean.isSelected);
        tvItem4.setChecked(userInfoBean.isSelected);
        tvItem5.setChecked(userInfoBean.isSelected);
        tvItem6.setChecked(userInfoBean.isSelected);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * This listener is optional. When it is null, a click only changes the selection.
     */
    private DeviceListAdapter.OnItemOclickListeren mOnItemOclickListeren;

    public void setOnItemOclickListeren(DeviceListAdapter.OnItemOclickListeren mOnItemOclickListeren) {
        this.mOnItemOclickListeren = mOnItemOclickListeren;
    }

    public interface OnItemOclickListeren {
        void itemOclick(UserInfoBean userInfoBean);
    }
}
