/*
 * A RecyclerView adapter for card products. Each ProductListBean fills item_topup_card with its
 * name, pay amount, struck-through original price, description and an optional label badge. One
 * type string applies to the whole list. setData stores that type with the rows, and
 * onBindViewHolder uses it to pick the card background. A card tap passes the type back with the
 * bean to the listener given in the constructor. addAll appends rows without changing the type,
 * and clear empties the list but keeps the type.
 */
package com.brivofen.tuleyou.function.details.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.data.bean.ProductListBean;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHodel> {
    private final Context mContext;
    private final List<ProductListBean> dataList = new ArrayList<>();
    private SetItemClickListeren mSetItemClickListeren;
    /**
     * Card category for the current rows. It is set only by setData and shared by every row.
     */
    private String type;

    public ProductAdapter(Context mContext, SetItemClickListeren mSetItemClickListeren){
        this.mContext = mContext;
        this.mSetItemClickListeren = mSetItemClickListeren;
    }
    /**
     * A null list leaves both the rows and the type unchanged. A non-null list replaces the rows
     * and sets the type together.
     */
    public void setData(List<ProductListBean> list,String type){
        if (list!=null){
            this.type = type;
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }
    public void addAll(List<ProductListBean> list){
        // Insert position equals the old size. For example, 4 rows plus 2 new ones notify an
        // insert at index 4 for 2 items. Nothing is notified when the added list is empty.
        int position = dataList.size();
        boolean addAll = dataList.addAll(list);
        if (addAll){
            notifyItemRangeInserted(position,list.size());
        }
    }
    public void clear(){
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHodel onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_topup_card, parent, false);
        return new MyViewHodel(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHodel holder, int position) {
        // Any non-empty label shows the badge. INVISIBLE hides it while keeping its space in the
        // row.
        if (!TextUtils.isEmpty(dataList.get(position).getLabel())) {
            holder.tv_isNewUser.setVisibility(View.VISIBLE);
        }else {
            holder.tv_isNewUser.setVisibility(View.INVISIBLE);
        }
        holder.tv_time.setText(dataList.get(position).getGoodsName());
        // Concatenating with an empty string turns the amount into text whatever its type; a null
        // shows as the text null.
        holder.tv_price.setText("" + dataList.get(position).getPayAmount());
        // Each of the three known type strings selects its own background drawable. Any other
        // value leaves the card background as it already was.
        switch (this.type){
            case "周期卡":
                holder.ll_card.setBackgroundResource(R.drawable.bg_topup_zhouqi);
                break;
            case "时长卡":
                holder.ll_card.setBackgroundResource(R.drawable.bg_topup_shichang);
                break;
            case "时段卡":
                holder.ll_card.setBackgroundResource(R.drawable.bg_topup_shiduan);
                break;
        }
        // Prefixed with the yuan sign; as with the pay amount, a null value shows as the text
        // null.
        holder.tv_old_price.setText("￥"+dataList.get(position).getOriginalPrice());
        // ORs the strike-through flag into the existing paint flags, so flags already set stay on.
        holder.tv_old_price.setPaintFlags(holder.tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_timeLimit.setText(""+dataList.get(position).getGoodsDescribe());
        // A tap passes the bean at the position used for this bind and the adapter-wide type.
        holder.ll_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSetItemClickListeren!=null){
                    mSetItemClickListeren.itemOnClick(dataList.get(position),type);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the list size in both branches, 0 for an empty list.
        return dataList.size()==0? 0 : dataList.size();
    }

    /**
     * Caches the row's seven views, each found once when the row is inflated.
     */
    public class MyViewHodel extends RecyclerView.ViewHolder {
        private final TextView tv_type;
        private final TextView tv_time;
        private final TextView tv_price;
        private final TextView tv_isNewUser;
        private final LinearLayout ll_card;
        private final TextView tv_old_price;
        private final TextView tv_timeLimit;

        public MyViewHodel(View inflate) {
            super(inflate);
            tv_isNewUser = inflate.findViewById(R.id.tv_isNewUser);
            tv_time  = inflate.findViewById(R.id.tv_time);
            tv_price = inflate.findViewById(R.id.tv_price);
            tv_type = inflate.findViewById(R.id.tv_type);
            ll_card = inflate.findViewById(R.id.ll_card);
            tv_timeLimit = inflate.findViewById(R.id.tv_timeLimit);
            tv_old_price = inflate.findViewById(R.id.tv_old_price);
        }
    }

    /**
     * Receives the tapped card's bean together with the type shared by the current list.
     */
    public interface SetItemClickListeren{
        void itemOnClick(ProductListBean bean, String type);
    }
}
