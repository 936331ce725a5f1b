/*
 * Binds a grid of personal-center entries, each showing a text label and an icon chosen by
 * position, and passes clicks to a callback by index. When there are more than eight entries,
 * focus changes scroll the grid and toggle an arrow image. Row 8 scrolls the grid down and sends
 * down-navigation to the exit control, and any other row scrolls it back up.
 */
package com.brivofen.tuleyou.function.maintable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.utils.Tools;

import java.util.List;

public class MineFtAdapter extends BaseAdapter {

    private Context context;
    /**
     * Labels are shown in order, but icons are tied to fixed positions 0 to 7, so reordering the
     * list changes which icon each label gets.
     */
    private List<String> list;
    private OnMtItemClickListener callback;
    private GridView gv;
    private ImageView im_jt;

    public MineFtAdapter(Context context, List<String> list, OnMtItemClickListener callback,GridView gv,ImageView im_jt) {
        this.list = list;
        this.context = context;
        this.callback = callback;
        this.gv = gv;
        this.im_jt = im_jt;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_ft_item, null);
        }
        TextView txt = (TextView) convertView.findViewById(R.id.txt_item);
        txt.setText(list.get(position));
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_item);
        // Positions 0 to 7 each get a fixed icon, and positions above 7 have their icon cleared so
        // a recycled view cannot show a stale image.
        if (position == 0) {
            iv.setImageResource(R.mipmap.icon_persioncenter_item2);
        }
        if (position == 1) {
            iv.setImageResource(R.mipmap.st_resol);
        }
        if (position == 2) {
            iv.setImageResource(R.mipmap.icon_service);
        }
        if (position == 3) {
            iv.setImageResource(R.mipmap.icon_persioncenter_item3);
        }
        if (position == 4) {
            iv.setImageResource(R.mipmap.icon_persioncenter_item4);
        }
        if (position == 5) {
            iv.setImageResource(R.mipmap.icon_persioncenter_item6);
        }
        if (position == 6) {
            iv.setImageResource(R.mipmap.icon_persioncenter_item7);
        }
        if (position == 7) {
            iv.setImageResource(R.mipmap.icon_persioncenter_item5);
        } else if (position > 7) {
            iv.setImageDrawable(null);
        }

        convertView.setFocusable(true);
        convertView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // This runs on both focus gain and focus loss. With nine entries, focusing row 8
                // scrolls the grid by half its height and hides the arrow, and focusing any other
                // row restores both. With eight or fewer entries, focus only triggers the
                // animation.
                if (list.size() > 8) {
                    if (position == 8) {
                        gv.scrollTo(0, gv.getHeight() / 2);
                        im_jt.setVisibility(View.INVISIBLE);
                        v.setNextFocusDownId(R.id.txt_exit);
                    } else {
                        gv.scrollTo(0,0);
                        im_jt.setVisibility(View.VISIBLE);
                    }

                }
                Tools.animateView(hasFocus,v);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the adapter position is passed back, so the callback must map indices to
                // actions in the same order as the label list. The callback is called without a
                // null check.
                callback.onItemClick(position);
            }
        });


        return convertView;
    }

    public interface OnMtItemClickListener {
        public void onItemClick(int position);
    }
}
