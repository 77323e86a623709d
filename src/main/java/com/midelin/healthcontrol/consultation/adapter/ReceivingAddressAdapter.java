/*
 * Lists the user's shipping addresses, each row showing the full address, the name with a masked
 * phone number, a default marker and a check mark. The check mark appears only on the row whose id
 * equals the addressID given at construction. Tapping a row is forwarded to an optional
 * OnItemClickLitener, and tapping the edit area opens EditShippingAddressActivity for that
 * address.
 */
package com.midelin.healthcontrol.consultation.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.consultation.model.AddressModel;
import com.midelin.healthcontrol.consultation.ui.address.EditShippingAddressActivity;
import com.midelin.healthcontrol.utils.BizTextUtils;
import com.midelin.healthcontrol.utils.StringUtils;

import java.util.List;

public class ReceivingAddressAdapter extends RecyclerView.Adapter<ReceivingAddressAdapter.ViewHolder> {

    private Context context;
    private List<AddressModel.Data.AddressList> list;
    /**
     * Id of the address to mark with the check mark; it must be non-null, because it is compared
     * with equals() during every bind.
     */
    private String addressID;

    private OnItemClickLitener mOnItemClickLitener;

    public ReceivingAddressAdapter(Context context, List<AddressModel.Data.AddressList> list, String addressID) {
        this.context = context;
        this.list = list;
        this.addressID = addressID;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with no parent, so the layout_* attributes on the item layout's root are not
        // applied when it is inflated.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_receiving_address, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Joins province, city, district and detail with no separators; safeString is applied to
        // each part before joining.
        String address = StringUtils.safeString(list.get(position).province_name)
                + StringUtils.safeString(list.get(position).city_name)
                + StringUtils.safeString(list.get(position).district_name)
                + StringUtils.safeString(list.get(position).detail_address);

        // Only "1" counts as default. When the marker is shown, the text gets twelve leading
        // spaces. Both branches set text and visibility because holders are reused.
        if (StringUtils.safeString(list.get(position).is_default).equals("1")) {
            viewHolder.tvDefult.setVisibility(View.VISIBLE);
            viewHolder.tvAddress.setText("            " + address);
        } else {
            viewHolder.tvDefult.setVisibility(View.GONE);
            viewHolder.tvAddress.setText(address);
        }

        // An empty addressID hides the check mark on every row. Otherwise the check mark appears
        // only where the row's id matches exactly.
        if (!addressID.equals("")) {
            if (addressID.equals(list.get(position).id)) {
                viewHolder.ivDefultselected.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivDefultselected.setVisibility(View.GONE);
            }
        } else {
            viewHolder.ivDefultselected.setVisibility(View.GONE);
        }


        // Shows the name, a middle dot and the phone number as returned by
        // BizTextUtils.phoneNumberProtection.
        viewHolder.tvNameAndPhone.setText(StringUtils.safeString(list.get(position).name)
                + "·" + BizTextUtils.phoneNumberProtection(StringUtils.safeString(list.get(position).phone_num)));

        // The position captured at bind time is reported. Nothing happens if no listener has been
        // set.
        viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            }
        });

        viewHolder.rlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 打开编辑地址界面
                Intent intent = new Intent(context, EditShippingAddressActivity.class);
                // isEdit 1 and the row's id are passed so the editor can tell which address to
                // edit.
                intent.putExtra("isEdit", 1);
                intent.putExtra("id", StringUtils.safeString(list.get(position).id));
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The list must be non-null; there is no null check here.
        return list.size();
    }

    /**
     * Can be set or replaced at any time; each click reads the current value.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Receives the row's item view and its adapter position when a row is tapped.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlItem;
        TextView tvDefult;
        TextView tvAddress;
        TextView tvNameAndPhone;
        RelativeLayout rlEdit;
        View viewLine;
        ImageView ivDefultselected;

        public ViewHolder(View itemView) {
            super(itemView);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            tvDefult = (TextView) itemView.findViewById(R.id.tv_defult);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvNameAndPhone = (TextView) itemView.findViewById(R.id.tv_name_phone);
            rlEdit = (RelativeLayout) itemView.findViewById(R.id.rl_edit);
            viewLine = itemView.findViewById(R.id.view_line);
            ivDefultselected = (ImageView) itemView.findViewById(R.id.iv_defult_selected);


        }
    }
}
