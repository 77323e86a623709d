/*
 * Binds service orders from showList and writes each order's goods into a plain LinearLayout, not
 * a nested RecyclerView. OrderListGoodsAdapter is used only as a view factory: its rows are
 * created, bound and added by hand. netList is read at the same position as showList, and only to
 * append a status text. The total line combines a money string and a pay-type string from
 * AppStringUtils.
 */
package com.midelin.healthcontrol.adapter.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.order.OrderListNetModel;
import com.midelin.healthcontrol.model.order.OrderListShowModel;
import com.midelin.healthcontrol.utils.AppStringUtils;

import java.util.List;

/**
 * 服务订单列表：订单号、状态、商品、实付金额（点击由 SwipeRecyclerView 处理）
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderHolder> {
    private final List<OrderListShowModel> showList;
    /**
     * Assumed to line up index by index with showList; it may be shorter, and the bind step checks
     * that before reading it.
     */
    private final List<OrderListNetModel.DataBean.ListBean> netList;

    public OrderListAdapter(List<OrderListShowModel> showList, List<OrderListNetModel.DataBean.ListBean> netList) {
        this.showList = showList;
        this.netList = netList;
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        OrderListShowModel order = showList.get(position);
        holder.tvOrderNo.setText("订单号：" + order.orderNo);
        // "5" maps to 退款成功, "6" maps to 付款成功, and anything else gives "". With status "6" and
        // status_lang "X" the text is "付款成功 X"; with another status it becomes " X", starting with
        // a space.
        String status = "5".equals(order.status) ? "退款成功" : "6".equals(order.status) ? "付款成功" : "";
        if (position < netList.size() && netList.get(position).getOut_pro_info() != null
                && netList.get(position).getOut_pro_info().status_lang != null) {
            status += " " + netList.get(position).getOut_pro_info().status_lang;
        }
        holder.tvStatus.setText(status);
        //商品行不单独接收点击，整条订单可点
        holder.llGoods.removeAllViews();
        // A new goods adapter is made on every bind; it holds no state apart from the goods list.
        OrderListGoodsAdapter goodsAdapter = new OrderListGoodsAdapter(order.goodsInfos);
        for (int i = 0; i < goodsAdapter.getItemCount(); i++) {
            // createViewHolder and bindViewHolder are the public RecyclerView.Adapter wrappers
            // that call onCreateViewHolder and onBindViewHolder, so goods rows render the same as
            // in a list.
            OrderListGoodsAdapter.GoodsHolder goodsHolder = goodsAdapter.createViewHolder(holder.llGoods, 0);
            goodsAdapter.bindViewHolder(goodsHolder, i);
            holder.llGoods.addView(goodsHolder.itemView);
        }
        holder.tvTotal.setText("实付 " + AppStringUtils.getMoneyText(order.totalAmount) + "  " + AppStringUtils.getPayType(order.payMethod));
        holder.tvTime.setText(order.createdAt);
    }

    @Override
    public int getItemCount() {
        // A null showList counts as no orders.
        return showList == null ? 0 : showList.size();
    }

    static class OrderHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNo, tvStatus, tvTotal, tvTime;
        LinearLayout llGoods;

        OrderHolder(View itemView) {
            super(itemView);
            tvOrderNo = itemView.findViewById(R.id.tv_order_no);
            tvStatus = itemView.findViewById(R.id.tv_order_status);
            llGoods = itemView.findViewById(R.id.ll_order_goods);
            tvTotal = itemView.findViewById(R.id.tv_order_total);
            tvTime = itemView.findViewById(R.id.tv_order_time);
        }
    }
}
