/*
 * Binds one order's goods as rows of cover image, name, unit price and quantity. OrderListAdapter
 * also uses it outside any RecyclerView, calling create and bind itself for each index below
 * getItemCount.
 */
package com.midelin.healthcontrol.adapter.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.order.OrderListShowModel;
import com.midelin.healthcontrol.utils.AppStringUtils;
import com.midelin.healthcontrol.utils.GlideUtils;

import java.util.List;

/**
 * 订单中的商品：封面、名称、单价、数量
 */
public class OrderListGoodsAdapter extends RecyclerView.Adapter<OrderListGoodsAdapter.GoodsHolder> {
    private final List<OrderListShowModel.GoodsInfo> goodsInfos;

    public OrderListGoodsAdapter(List<OrderListShowModel.GoodsInfo> goodsInfos) {
        this.goodsInfos = goodsInfos;
    }

    @NonNull
    @Override
    public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's own context, so it works when the parent is a plain
        // LinearLayout passed in by OrderListAdapter.
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsHolder holder, int position) {
        OrderListShowModel.GoodsInfo goods = goodsInfos.get(position);
        // The cover is loaded with a corner-radius argument of 4 through GlideUtils.showRadiusImg.
        GlideUtils.showRadiusImg(holder.itemView.getContext(), holder.ivCover, goods.coverImg, 4);
        holder.tvName.setText(goods.name);
        holder.tvPrice.setText(AppStringUtils.getMoneyText(goods.price));
        // Quantity is shown after an "x", so a num of 2 shows "x2".
        holder.tvNum.setText("x" + goods.num);
    }

    @Override
    public int getItemCount() {
        // A null goods list gives zero rows, so the order shows no goods lines.
        return goodsInfos == null ? 0 : goodsInfos.size();
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvName, tvPrice, tvNum;

        GoodsHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_goods_cover);
            tvName = itemView.findViewById(R.id.tv_goods_name);
            tvPrice = itemView.findViewById(R.id.tv_goods_price);
            tvNum = itemView.findViewById(R.id.tv_goods_num);
        }
    }
}
