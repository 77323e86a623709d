/*
 * Draws a vertical logistics timeline, one row per LogisticsModel with its address and time. The
 * first row gets the "selected" dot and no upper connector, and the last row has no lower
 * connector. After each bind, a posted task measures the laid-out row and resizes the lower
 * connector so it tracks the row's height. That task runs after layout, so a new height only takes
 * effect on the next frame.
 */
package com.midelin.healthcontrol.consultation.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.consultation.model.LogisticsModel;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.List;

/**
 * 物流信息列表
 */
public class LogisticsInformationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<LogisticsModel> logisticsModelList;

    public LogisticsInformationListAdapter(Context context, List<LogisticsModel> logisticsModelList) {
        this.context = context;
        this.logisticsModelList = logisticsModelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.adapter_logistics_information_item, viewGroup, false);

        return new ReceiveHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Both branches set the view state because holders are recycled and would otherwise keep
        // another row's state.
        if (position == 0) {
            ((ReceiveHolder) viewHolder).viewTop.setVisibility(View.INVISIBLE);
            ((ReceiveHolder) viewHolder).radiusImg.setImageResource(R.mipmap.select_radius);
        } else {
            ((ReceiveHolder) viewHolder).viewTop.setVisibility(View.VISIBLE);
            ((ReceiveHolder) viewHolder).radiusImg.setImageResource(R.mipmap.no_select_radius);
        }


        // With a single entry, position 0 is also the last index, so both connectors are hidden.
        if (position == logisticsModelList.size() - 1) {
            ((ReceiveHolder) viewHolder).viewBottom.setVisibility(View.INVISIBLE);
        } else {
            ((ReceiveHolder) viewHolder).viewBottom.setVisibility(View.VISIBLE);
        }


        ((ReceiveHolder) viewHolder).addressText.setText(logisticsModelList.get(position).getAddress());
        ((ReceiveHolder) viewHolder).timeText.setText(logisticsModelList.get(position).getTime());


        ((ReceiveHolder) viewHolder).addressText.post(new Runnable() {
            // Posting defers this until after layout, when getMeasuredHeight() returns the real
            // height rather than 0.
            public void run() {
                int itemHeight = viewHolder.itemView.getMeasuredHeight();

                // Casting to int truncates the dp value.
                int dp = (int) ScreenUtil.px2dp(context, itemHeight);

                Log.e("TAG", "onBindViewHolder: position" + position + "--高度---" + itemHeight + "--dp--->>" + dp);

                // Subtracts a fixed 17 + 8 = 25 dp. If a row measures 100 dp, the connector is set
                // to the pixel equivalent of 75 dp.
                int dp2px = ScreenUtil.dp2px(context, dp - 17 - 8);

                ViewGroup.LayoutParams layoutParams2 = ((ReceiveHolder) viewHolder).viewBottom.getLayoutParams();
                layoutParams2.height = dp2px;
                ((ReceiveHolder) viewHolder).viewBottom.setLayoutParams(layoutParams2);

            }
        });


    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return logisticsModelList != null && logisticsModelList.size() > 0 ? logisticsModelList.size() : 0;
    }

    class ReceiveHolder extends RecyclerView.ViewHolder {
        View viewTop, bottomLayoutView;
        View viewBottom;
        ImageView radiusImg;
        RelativeLayout itemLayout;
        TextView addressText, timeText;

        //子Item组件初始化
        public ReceiveHolder(View itemView) {
            super(itemView);

            viewTop = itemView.findViewById(R.id.view_top);
            bottomLayoutView = itemView.findViewById(R.id.bottom_layout_view);
            viewBottom = itemView.findViewById(R.id.view_bottom);
            radiusImg = itemView.findViewById(R.id.radius_img);
            itemLayout = itemView.findViewById(R.id.item_layout);
            addressText = itemView.findViewById(R.id.address_text);
            timeText = itemView.findViewById(R.id.address_time);
        }
    }

}
