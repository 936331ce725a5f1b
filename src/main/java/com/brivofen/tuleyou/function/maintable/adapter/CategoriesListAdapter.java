/*
 * Shows TVHomePageBean games as RecyclerView rows, each a data-bound layout_categ_item with a
 * Glide-loaded cover and the game name. A row that gains focus is scaled up to 1.2 and given the
 * focused background; when focus leaves, it scales back and gets the plain background. Both focus
 * changes and clicks first store the current time under USER_CLICK_LAST_TIME through SpUtil.
 * Clicks then hand the row's bean to the OnListItemClickListener given at construction.
 */
package com.brivofen.tuleyou.function.maintable.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.interf.OnListItemClickListener;
import com.brivofen.tuleyou.data.bean.TVHomePageBean;
import com.brivofen.tuleyou.databinding.LayoutCategItemBinding;
import com.brivofen.tuleyou.utils.SpUtil;

import java.util.List;

public class CategoriesListAdapter extends RecyclerView.Adapter<CategoriesListAdapter.MyViewHolder> {
    /**
     * Backing list. It may be null, in which case getItemCount reports no rows.
     */
    private List<TVHomePageBean> mData;
    private final OnListItemClickListener<TVHomePageBean> clickListener;
    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView calls before any bind, and
     * reused for Glide in onBindViewHolder.
     */
    private Context mContext;

    public CategoriesListAdapter(List<TVHomePageBean> mData, OnListItemClickListener<TVHomePageBean> clickListener) {
        this.mData = mData;
        this.clickListener = clickListener;

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setMData(List<TVHomePageBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutCategItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.layout_categ_item, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TVHomePageBean bean = mData.get(position);

        // Shows the loading drawable until the cover arrives and the error drawable if loading
        // fails, then crossfades the result in. The last transform call center-crops the image and
        // rounds its corners with radius 10.
        Glide.with(mContext)
                .load(bean.getGameMainImg())
                .placeholder(R.drawable.icon_game_loading)
                .error(R.drawable.icon_game_error)
                .apply(new RequestOptions().transform(new RoundedCorners(5)))
                .transform(new CenterCrop(), new RoundedCorners(10))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.binding.imageView);

        holder.binding.textView.setText(bean.getGameName());
        holder.itemView.setFocusable(true);

        // The lambda captures the bean bound here, not the position, so a click reports the item
        // this holder was last bound to.
        holder.itemView.setOnClickListener(v -> clickItem(bean));

        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> animateView(hasFocus, holder.itemView, holder.binding.ll));

    }

    private void clickItem(TVHomePageBean category) {
        // The time is stored as the decimal string of System.currentTimeMillis().
        SpUtil.writeString("USER_CLICK_LAST_TIME", System.currentTimeMillis() + "");
        clickListener.onItemClick(category);
    }

    private void animateView(boolean hasFocus, View view, View ll) {
        SpUtil.writeString("USER_CLICK_LAST_TIME", System.currentTimeMillis() + "");

        changeBg(ll, hasFocus);
        // Focus gained targets scale 1.2 and focus lost targets 1, on both axes over 200 ms. With
        // a single target value, each animator starts from the view's current scale, so a quick
        // focus change reverses smoothly mid-animation.
        float scrX = hasFocus ? 1.2f : 1f;
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", scrX);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", scrX);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animatorX, animatorY);
        animSet.setDuration(200);
        animSet.start();
    }

    /**
     * Sets the focused or unfocused background drawable on the inner ll layout, not on the item
     * view that gets scaled.
     */
    public void changeBg(View ll, boolean hasFocus) {
        if (hasFocus) {
            ll.setBackgroundResource(R.drawable.sl_main_or_bg);
        } else {
            ll.setBackgroundResource(R.drawable.sl_main_tr_bg);
        }
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public LayoutCategItemBinding binding;

        public MyViewHolder(LayoutCategItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
