/*
 * Shows the goods of an order in a RecyclerView, one row per OrderGoodsListModel, inflated from
 * adapter_commodity_list_item. Each bind greys out and marks rows as out of stock, loads the goods
 * image with Glide, and fills in the name, specification, maker, formatted price and quantity.
 * Tapping the image reuses one shared list to open ViewMultipleGraphsActivity with that single
 * image. The adapter keeps the caller's list rather than a copy, so the caller must notify the
 * adapter after changing it.
 */
package com.midelin.healthcontrol.consultation.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.ViewMultipleGraphsActivity;
import com.midelin.healthcontrol.consultation.model.OrderGoodsListModel;
import com.midelin.healthcontrol.utils.BizTextUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.view.MediumBoldTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class CommodityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by every row's image click; each click clears it and refills it with only the tapped
     * row's URL before it is put into the intent.
     */
    private ArrayList<String> patientPictureList = new ArrayList<>();
    private Context context;
    private List<OrderGoodsListModel> orderGoodsListModelList;

    public CommodityListAdapter(Context context, List<OrderGoodsListModel> orderGoodsListModelList) {
        this.context = context;
        this.orderGoodsListModelList = orderGoodsListModelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.adapter_commodity_list_item, viewGroup, false);

        return new ReceiveHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // A row counts as unavailable when the sales status is "2" or the status is "0"; both
        // getters must return non-null. Both branches set visibility and colour on every view
        // because holders are recycled and would otherwise keep the previous row's state.
        if (orderGoodsListModelList.get(position).getSalse_status().equals("2") || orderGoodsListModelList.get(position).getStatus().equals("0")) {
            ((ReceiveHolder) viewHolder).stockout_view.setVisibility(View.VISIBLE);
            ((ReceiveHolder) viewHolder).stockout_text.setVisibility(View.VISIBLE);
            ((ReceiveHolder) viewHolder).commodity_name.setTextColor(context.getResources().getColor(R.color.color_8C8C99));
            ((ReceiveHolder) viewHolder).commodity_money.setTextColor(context.getResources().getColor(R.color.color_8C8C99));
            ((ReceiveHolder) viewHolder).commodity_number.setTextColor(context.getResources().getColor(R.color.color_8C8C99));
        } else {
            ((ReceiveHolder) viewHolder).stockout_view.setVisibility(View.GONE);
            ((ReceiveHolder) viewHolder).stockout_text.setVisibility(View.GONE);
            ((ReceiveHolder) viewHolder).commodity_name.setTextColor(context.getResources().getColor(R.color.color_191919));
            ((ReceiveHolder) viewHolder).commodity_money.setTextColor(context.getResources().getColor(R.color.color_191919));
            ((ReceiveHolder) viewHolder).commodity_number.setTextColor(context.getResources().getColor(R.color.color_191919));
        }


        // The same default drawable covers three cases: while loading, when the URL is null
        // (fallback) and when the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.video_image_defalut_icon)
                .fallback(R.drawable.video_image_defalut_icon)
                .error(R.drawable.video_image_defalut_icon);
        Glide.with(context)
                .load(orderGoodsListModelList.get(position).getImage_url())
                .apply(options)
                .into(((ReceiveHolder) viewHolder).commodity_image);

        ((ReceiveHolder) viewHolder).commodity_name.setText(orderGoodsListModelList.get(position).getGoods_name());

        String goods_norm = orderGoodsListModelList.get(position).getGoods_norm();
        String goods_unit = orderGoodsListModelList.get(position).getGoods_unit();
        String goods_factory = orderGoodsListModelList.get(position).getGoods_factory();
        // INVISIBLE rather than GONE keeps the specification row's space, so rows with and without
        // a specification keep the same layout.
        if (TextUtils.isEmpty(goods_norm)) {
            ((ReceiveHolder) viewHolder).commodity_specification_layout.setVisibility(View.INVISIBLE);
        } else {
            ((ReceiveHolder) viewHolder).commodity_specification_layout.setVisibility(View.VISIBLE);
            ((ReceiveHolder) viewHolder).commodity_specification.setText(StringUtils.safeString(goods_norm));

        }
        ((ReceiveHolder) viewHolder).commodity_from.setText(StringUtils.safeString(goods_factory));


        // The price must be a plain integer string such as "1999"; a decimal, empty or null value
        // makes parseInt throw. The parsed number is turned back into a string before BizTextUtils
        // formats it for display.
        String actual_price = orderGoodsListModelList.get(position).getGood_actual_price();
        int priceMoeny = Integer.parseInt(actual_price);
        String money = BizTextUtils.resetMoneyValue(context, priceMoeny + "");
        ((ReceiveHolder) viewHolder).commodity_money.setText(money);

        ((ReceiveHolder) viewHolder).commodity_number.setText("x" + orderGoodsListModelList.get(position).getGood_num());


        ((ReceiveHolder) viewHolder).commodity_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClick: 点击图片，查看大图");
                // The list is cleared first so the viewer gets only this row's image and not
                // images left over from earlier taps.
                patientPictureList.clear();
                patientPictureList.add(orderGoodsListModelList.get(position).getImage_url());
                Intent intent = new Intent(context, ViewMultipleGraphsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("img_list", patientPictureList);
                bundle.putInt("position", position);
                bundle.putString("isDelete", "0");
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so an adapter built without data shows no rows instead of
        // failing.
        return orderGoodsListModelList != null && orderGoodsListModelList.size() > 0 ? orderGoodsListModelList.size() : 0;
    }

    /**
     * Caches the row's child views once per inflated item so that binding does not repeat
     * findViewById.
     */
    class ReceiveHolder extends RecyclerView.ViewHolder {
        RelativeLayout commodity_specification_layout;
        ImageView commodity_image;
        TextView commodity_name, commodity_specification_tv, commodity_specification, commodity_from, commodity_money, commodity_number;
        View stockout_view;
        MediumBoldTextView stockout_text;

        //子Item组件初始化
        public ReceiveHolder(View itemView) {
            super(itemView);

            commodity_image = itemView.findViewById(R.id.commodity_image);
            commodity_name = itemView.findViewById(R.id.commodity_name);
            commodity_specification_tv = itemView.findViewById(R.id.commodity_specification_tv);
            commodity_specification = itemView.findViewById(R.id.commodity_specification);
            commodity_from = itemView.findViewById(R.id.commodity_from);
            commodity_money = itemView.findViewById(R.id.commodity_money);
            commodity_number = itemView.findViewById(R.id.commodity_number);
            stockout_view = itemView.findViewById(R.id.stockout_view);
            stockout_text = itemView.findViewById(R.id.stockout_text);
            commodity_specification_layout = itemView.findViewById(R.id.commodity_specification_layout);
        }
    }

}
