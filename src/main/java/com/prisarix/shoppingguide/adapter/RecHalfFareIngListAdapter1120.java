/*
 * Binds goods beans to rows of a recycler list. onCreateViewHolder inflates one row layout, whose
 * four views GoodsHolder looks up once, and onBindViewHolder fills them from goodsList for each
 * position. The count-down view shows either the bean's rush round tag or its remaining seconds
 * through formatCountTime, and countTag decides which. Taps go to the listener from
 * setOnItemClickListener, which is read at tap time, so it can be set after rows are bound.
 */
package com.prisarix.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;
import java.util.Locale;

/**
 * The goods of a list: picture, title, price and, for goods whose count down runs, the time left.
 * Goods without a count down show their rush round tag, if any.
 */
public class RecHalfFareIngListAdapter1120 extends RecyclerView.Adapter<RecHalfFareIngListAdapter1120.GoodsHolder> {
    /**
     * Glide loads the pictures tied to this fragment, so the loads follow the fragment's
     * lifecycle.
     */
    private final Fragment fragment;
    private final LayoutInflater inflater;
    private List<EveryRushGoodsBean> goodsList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecHalfFareIngListAdapter1120(Fragment fragment, Context context, List<EveryRushGoodsBean> goodsList) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        this.goodsList = goodsList;
    }

    /**
     * Replaces the list reference and redraws every row; the list must not be null, since
     * getItemCount reads its size.
     */
    public void setGoodsList(List<EveryRushGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public EveryRushGoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(inflater.inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsHolder holder, int position) {
        EveryRushGoodsBean bean = goodsList.get(position);
        Glide.with(fragment).load(bean.getPic()).into(holder.pic);
        holder.title.setText(bean.getTitle());
        holder.price.setText(bean.getPrice());
        // A countTag of 0 shows the round tag; any other value shows the count down, so countTime
        // 3725 shows 01:02:05.
        holder.countDown.setText(bean.getCountTag() == 0 ? bean.getRushRoundTag() : formatCountTime(bean.getCountTime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time instead of using the bound position, so the
                    // index stays right after rows shift without a rebind.
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }

    /** Seconds left as "HH:mm:ss"; a count down that has run out shows 00:00:00. */
    public static String formatCountTime(long seconds) {
        long left = Math.max(seconds, 0);
        // Hours are not wrapped at 24, so 90000 seconds gives 25:00:00. Locale.US keeps the digits
        // ASCII whatever the device language.
        return String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60);
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;
        final TextView countDown;

        GoodsHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.image_goods_pic);
            title = itemView.findViewById(R.id.tv_goods_title);
            price = itemView.findViewById(R.id.tv_goods_price);
            countDown = itemView.findViewById(R.id.tv_goods_count_down);
        }
    }
}
