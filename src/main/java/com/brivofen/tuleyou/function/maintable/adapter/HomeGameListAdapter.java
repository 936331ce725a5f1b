/*
 * Shows home-screen games (TVHomePageBean) as RecyclerView rows inflated from list_item_home_game
 * through data binding, each with a Glide cover and the game name. Focus scales a row up to 1.2
 * and switches its inner ll background, and losing focus reverses both. Clicks pass the row's bean
 * to the listener given at construction. Both focus changes and clicks first record the current
 * time under USER_CLICK_LAST_TIME via SpUtil, and setMData swaps in a new list and redraws.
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
import com.brivofen.tuleyou.databinding.ListItemHomeGameBinding;
import com.brivofen.tuleyou.utils.SpUtil;

import java.util.List;

public class HomeGameListAdapter extends RecyclerView.Adapter<HomeGameListAdapter.MyViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<TVHomePageBean> mData;
    /**
     * Set from the parent in onCreateViewHolder, which runs before any bind, so Glide has a
     * context by the time onBindViewHolder uses it.
     */
    private Context mContext;
    private final OnListItemClickListener<TVHomePageBean> clickListener;

    public HomeGameListAdapter(List<TVHomePageBean> mData, OnListItemClickListener<TVHomePageBean> clickListener) {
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
        ListItemHomeGameBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.list_item_home_game, parent, false);
        return new MyViewHolder(binding);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TVHomePageBean bean = mData.get(position);

        // The loading and error drawables cover the waiting and failure cases. The last transform
        // call center-crops the image and rounds its corners with radius 10, and the result is
        // crossfaded in.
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


        // Captures the bean bound here rather than the position, so a click reports the item this
        // holder last showed.
        holder.itemView.setOnClickListener(v -> clickItem(bean));

        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            animateView(hasFocus, holder.itemView, holder.binding.ll);
        });

    }

    private void clickItem(TVHomePageBean bean) {
        // The time is stored as the decimal string of System.currentTimeMillis() before the
        // listener runs, so the listener sees the new value.
        SpUtil.writeString("USER_CLICK_LAST_TIME", System.currentTimeMillis() + "");
        clickListener.onItemClick(bean);
    }

    private void animateView(boolean hasFocus, View v, View ll) {
        SpUtil.writeString("USER_CLICK_LAST_TIME", System.currentTimeMillis() + "");
        changeBg(ll, hasFocus);
        // Target scale is 1.2 when focused and 1 when not, on both axes over 200 ms. Each animator
        // starts from the current scale, so rapid focus moves reverse without a jump.
        float scrX = hasFocus ? 1.2f : 1f;
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", scrX);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", scrX);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animatorX, animatorY);
        animSet.setDuration(200);
        animSet.start();
    }

    /**
     * Being static, it can be called without an adapter instance. The background goes on ll, while
     * the scale animation runs on the whole item view.
     */
    public static void changeBg(View ll, boolean hasFocus) {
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

        public ListItemHomeGameBinding binding;

        public MyViewHolder(ListItemHomeGameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
