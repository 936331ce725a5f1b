/*
 * A RecyclerView adapter that lists StyemTipBean messages. Each row shows a title, a creation time
 * and content in adapter_styem_list_item. The adapter owns a private copy of the list: setData
 * replaces it, addAll appends and reports only the inserted range, and clear empties it. A row tap
 * sends the item's id to the listener stored by getMessageDetails. Until that listener is set,
 * taps do nothing.
 */
package com.brivofen.tuleyou.function.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.data.bean.StyemTipBean;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterAdapter extends RecyclerView.Adapter<com.brivofen.tuleyou.function.details.adapter.MsgCenterAdapter.MyViewHodel> {
    private final Context mContext;
    /**
     * Rows are held in this list; callers' lists are copied in, never kept.
     */
    private final List<StyemTipBean> dataList = new ArrayList<>();
    private SetItemClickListeren mSetItemClickListeren;

    public MsgCenterAdapter(Context context){
        this.mContext = context;
    }
    /**
     * A null list is ignored and the current rows stay. An empty list clears them.
     */
    public void setData(List<StyemTipBean> list){
        if (list!=null){
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }
    public void addAll(List<StyemTipBean> list){
        // Start index of the new rows. For example, 5 existing rows plus 3 new ones give an insert
        // notice at 5 for 3 items. An empty list makes addAll return false, so nothing is
        // notified.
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
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_styem_list_item, parent, false);
        return new MyViewHodel(inflate);
    }

    @Override
    public void onBindViewHolder(com.brivofen.tuleyou.function.details.adapter.MsgCenterAdapter.MyViewHodel holder, int position) {
        holder.tvTitle.setText(dataList.get(position).getTitle());
        holder.creatTime.setText(dataList.get(position).getCreateTime());
        holder.tipText.setText(dataList.get(position).getContent());
        dataList.get(position).setRead(false);
        // The click listener is set again on each bind, replacing the one a recycled row had.
        holder.item.setOnClickListener(view -> {
            if (mSetItemClickListeren!=null){
                mSetItemClickListeren.itemOnClick(dataList.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the four views looked up once per inflated row, so binding needs no further
     * findViewById calls.
     */
    public static class MyViewHodel extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView creatTime;
        private final TextView tipText;
        private final RelativeLayout item;

        public MyViewHodel(View inflate) {
            super(inflate);
            tvTitle  = inflate.findViewById(R.id.tv_title);
            creatTime = inflate.findViewById(R.id.tv_creat_time);
            tipText = inflate.findViewById(R.id.tv_tip_text);
            item = inflate.findViewById(R.id.rl_item);

        }
    }

    public interface SetItemClickListeren{
        void itemOnClick(String itemId);
    }
    /**
     * Only stores the listener used by row taps.
     */
    public void getMessageDetails(SetItemClickListeren itemClickListeren){
        this.mSetItemClickListeren = itemClickListeren;
    }
}
