/*
 * Binds a list of medicine orders into RecyclerView rows, and for each order chooses between a
 * single-product layout and a horizontal strip of product cover images. The caller hands over its
 * list with setList, then appends pages with addList or empties it with clearList; every bind
 * reads the order at its position straight from that shared list. onBindViewHolder picks the
 * layout from the size of the order's product list, then fills status, creation time and total
 * price. It also wires three click targets that all go through openDetailPage to
 * OrderDetailsActivity.
 */
package com.midelin.healthcontrol.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.consultation.ui.order_pay.OrderDetailsActivity;
import com.midelin.healthcontrol.main.model.MedicineOrderListModel;
import com.midelin.healthcontrol.utils.BizTextUtils;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyMedicineAdapter extends RecyclerView.Adapter<BuyMedicineAdapter.BuyMedicineHolder> {


    //上下文对象
    private Context mContext;
    //展示的数组
    private List<MedicineOrderListModel.DataBean.ListBean> listBeans;
    //商品图片列表的适配器
    private MedicineImageAdapter adapter;

    /**
     * Only stores the context; the list stays null until setList, and getItemCount reports zero
     * rows until then.
     */
    public BuyMedicineAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later addList and clearList
     * calls change that same object.
     */
    public void setList(List<MedicineOrderListModel.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    /**
     * Appends onto the list given to setList, so setList must have been called first with a
     * mutable list; the whole data set is redrawn rather than just the inserted range.
     */
    public void addList(List<MedicineOrderListModel.DataBean.ListBean> listBeans) {
        this.listBeans.addAll(listBeans);
        notifyDataSetChanged();
    }
    /**
     * Empties the list in place without notifying the RecyclerView, so rows already shown stay
     * until a later setList or addList triggers a redraw.
     */
    public void clearList() {
        if (listBeans != null) {
            listBeans.clear();
        }
    }
    @Override
    public BuyMedicineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent to attach to; the holder then caches each child view
        // once.
        View itemRootView = LayoutInflater.from(mContext).inflate(R.layout.adapter_buy_medicine_item, null, false);
        BuyMedicineHolder holder = new BuyMedicineHolder(itemRootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(BuyMedicineHolder holder, final int position) {
        // More than one product selects the image strip, while one or zero products fall through
        // to the single-product layout, which fills nothing when the list is empty. For example,
        // three products show the strip with a count text, and one product shows name, spec,
        // factory, price and quantity.
        if (listBeans.get(position).getOrder_good_list().size() > 1) {
            //一个订单中有多个商品(展示横向列表)
            showImageListView(position, holder.topBlockView, holder.imageRecycleViewRl, holder.medicineInfoRl, holder.allCountNumTv, holder.imageRecycleView);
        } else {
            //一个订单中仅有一个商品(展示一个商品信息场景)
            showOnlyOneMedicineView(position, holder.topBlockView, holder.imageRecycleViewRl, holder.medicineInfoRl, holder.medicineIcon, holder.medicineName, holder.medicineSpecifications, holder.medicineCompany, holder.medicineSingleMoney, holder.medicineNum);
        }
        // Status code and total price are turned into display text by BizTextUtils; the price
        // passes through resetMoneySpaceValue before resetMoneyTv styles it with sizes 10f, 14f
        // and 10f.
        holder.payStatusTv.setText(BizTextUtils.getMedicinePayStatus(mContext, listBeans.get(position).getStatus()));
        holder.orderTime.setText(listBeans.get(position).getCreated_at());
        String realMoney = BizTextUtils.resetMoneySpaceValue(mContext, listBeans.get(position).getAmount_price());
        //合计金额的文字大小设置
        BizTextUtils.resetMoneyTv(mContext, holder.allMoneyTv, realMoney, 10f, 14f, 10f, R.color.color_text_33);
        // All three listeners capture the bound position and open the same detail page.
        holder.imageRecycleViewRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetailPage(position);
            }
        });
        holder.imageRecycleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetailPage(position);
            }
        });
        holder.allItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetailPage(position);
            }
        });
    }

    /**
     * Drops the tap when NoDoubleClickUtils reports a repeat click; otherwise it starts
     * OrderDetailsActivity with the order id under the extra key "prescriptId".
     */
    private void openDetailPage(int position){
        if (!NoDoubleClickUtils.isDoubleClick()) {
            mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class)
                    .putExtra("prescriptId", listBeans.get(position).getId()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (listBeans != null && listBeans.size() > 0) {
            return listBeans.size();
        }
        return 0;
    }

    private void showOnlyOneMedicineView(int position, View topBlockView,
                                         RelativeLayout imageRecycleViewRl,
                                         RelativeLayout medicineInfoRl,
                                         ImageView medicineIcon,
                                         TextView medicineName,
                                         TextView medicineSpecifications,
                                         TextView medicineCompany,
                                         TextView medicineSingleMoney,
                                         TextView medicineNum) {
        // Hides the top block and image strip and shows the product info block, so a recycled
        // holder that last showed a multi-product order is switched back.
        topBlockView.setVisibility(View.GONE);
        imageRecycleViewRl.setVisibility(View.GONE);
        medicineInfoRl.setVisibility(View.VISIBLE);
        if (listBeans.get(position).getOrder_good_list() != null && listBeans.get(position).getOrder_good_list().size() > 0) {
            // Glide is only called when a cover URL exists; placeholder, fallback and error all
            // use the same default drawable.
            if (!TextUtils.isEmpty(listBeans.get(position).getOrder_good_list().get(0).getCover_img())) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.video_image_defalut_icon)
                        .fallback(R.drawable.video_image_defalut_icon)
                        .error(R.drawable.video_image_defalut_icon);
                Glide.with(mContext).load(listBeans.get(position).getOrder_good_list().get(0).getCover_img()).apply(options).into(medicineIcon);
            }
            medicineName.setText(listBeans.get(position).getOrder_good_list().get(0).getGood_name());
            // safeString is applied before the comparison, so the spec row is hidden when the norm
            // is empty; otherwise the localized specifications label is prefixed to the norm.
            if (StringUtils.safeString(listBeans.get(position).getOrder_good_list().get(0).getGoods_detail_format().getNorm()).equals("")) {
                medicineSpecifications.setVisibility(View.GONE);
            } else {
                medicineSpecifications.setVisibility(View.VISIBLE);
                medicineSpecifications.setText(mContext.getResources().getString(R.string.specifications) + listBeans.get(position).getOrder_good_list().get(0).getGoods_detail_format().getNorm());
            }
            medicineCompany.setText(listBeans.get(position).getOrder_good_list().get(0).getGoods_detail_format().getFactory());
            medicineSingleMoney.setText(BizTextUtils.resetMoneyValue(mContext, listBeans.get(position).getOrder_good_list().get(0).getActual_price()));
            // Quantity is shown with an "x" prefix, so num 2 renders as "x2".
            medicineNum.setText("x" + listBeans.get(position).getOrder_good_list().get(0).getNum());
        }
    }

    private void showImageListView(int position, View topBlockView, RelativeLayout imageRecycleViewRl, RelativeLayout medicineInfoRl, TextView allCountNumTv, RecyclerView imageRecycleView) {
        // Sets the opposite visibility to showOnlyOneMedicineView: top block and strip shown,
        // single-product block hidden.
        topBlockView.setVisibility(View.VISIBLE);
        imageRecycleViewRl.setVisibility(View.VISIBLE);
        medicineInfoRl.setVisibility(View.GONE);
        // The count text joins the "all" string, the product count and the "piece" string, so
        // three products give the all string, then "3", then the piece string.
        allCountNumTv.setText(mContext.getResources().getString(R.string.all) + listBeans.get(position).getOrder_good_list().size() + mContext.getResources().getString(R.string.piece));
        //设置适配器
        List<String> mImageIconList = new ArrayList<>();
        // Collects each product's cover image in list order; null or empty entries are passed on
        // unchanged.
        if (listBeans.get(position).getOrder_good_list()!= null && listBeans.get(position).getOrder_good_list().size() > 0) {
            for (int i = 0; i < listBeans.get(position).getOrder_good_list().size(); i++) {
                mImageIconList.add(listBeans.get(position).getOrder_good_list().get(i).getCover_img());
            }
        }
        // A new MedicineImageAdapter is built on every bind from the product count, cover list and
        // order id, and it replaces the one stored in the field; the layout manager set next is
        // horizontal and not reversed.
        adapter = new MedicineImageAdapter(mContext, listBeans.get(position).getOrder_good_list().size(), mImageIconList,listBeans.get(position).getId());
        imageRecycleView.setAdapter(adapter);
        imageRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Caches the row's child views once per inflated row, so binds avoid repeated findViewById
     * lookups.
     */
    class BuyMedicineHolder extends RecyclerView.ViewHolder {
        //展示药品的listView所在的relativeLayout
        RelativeLayout imageRecycleViewRl;
        //顶部的block（当一个订单中有多个商品时）
        View topBlockView;
        //用于横向展示药品Icon
        RecyclerView imageRecycleView;
        //共xxx件，合计¥x.xx所在textView
        TextView allMoneyTv;
        //订单中只有一个商品时，虚拟完整的一个商品信息的布局
        RelativeLayout medicineInfoRl;
        //商品的Icon
        ImageView medicineIcon;
        //商品的名称
        TextView medicineName;
        //规格信息
        TextView medicineSpecifications;
        //生产
        TextView medicineCompany;
        //显示单价的text
        TextView medicineSingleMoney;
        //显示x几几所在的的text
        TextView medicineNum;
        //药品支付状态
        TextView payStatusTv;

        /**
         * Shows the order's created_at text as given.
         */
        TextView orderTime;
        //一个订单中有多个商品时，下面显示共计几件的textView
        TextView allCountNumTv;

        /**
         * Row root; its click listener opens the order details.
         */
        RelativeLayout allItem;

        public BuyMedicineHolder(View itemView) {
            super(itemView);
            imageRecycleViewRl = (RelativeLayout) itemView.findViewById(R.id.image_recycle_rl);
            medicineInfoRl = (RelativeLayout) itemView.findViewById(R.id.medicine_info_rl);
            topBlockView = itemView.findViewById(R.id.top_block_view);
            imageRecycleView = (RecyclerView) itemView.findViewById(R.id.image_recycle_view);
            allMoneyTv = (TextView) itemView.findViewById(R.id.medicine_all_money_tv);
            medicineIcon = (ImageView) itemView.findViewById(R.id.medicine_icon);
            medicineName = (TextView) itemView.findViewById(R.id.medicine_name);
            medicineSpecifications = (TextView) itemView.findViewById(R.id.medicine_specifications);
            medicineCompany = (TextView) itemView.findViewById(R.id.medicine_company);
            medicineSingleMoney = (TextView) itemView.findViewById(R.id.medicine_money);
            medicineNum = (TextView) itemView.findViewById(R.id.medicine_num);
            payStatusTv = (TextView) itemView.findViewById(R.id.pay_status);
            orderTime = (TextView) itemView.findViewById(R.id.order_time);
            allCountNumTv = (TextView) itemView.findViewById(R.id.all_count);
            allItem = (RelativeLayout) itemView.findViewById(R.id.all_item);
        }
    }
}
