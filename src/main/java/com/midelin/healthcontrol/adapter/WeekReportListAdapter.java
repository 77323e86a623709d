/*
 * Shows one row per camp batch, with its name and start–end dates. Tapping a row sends a GET with
 * the batch id through HttpImpl. When the response's error_code is 0, it opens
 * WeekReportDetailActivity with a Bundle that mixes team fields from the response with the tapped
 * row's own batch fields. Any other error_code shows error_msg in a toast. Rows appear only after
 * setList supplies data; until then getItemCount reports 0.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.WeekReportDetailActivity;
import com.midelin.healthcontrol.model.UserCampDetailModel;
import com.midelin.healthcontrol.model.UserCampResultModel;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeekReportListAdapter extends RecyclerView.Adapter<WeekReportListAdapter.WeekHolder> {

    /**
     * Replaced as a whole by setList and null until then; each row's click uses the entry bound at
     * that moment.
     */
    private List<UserCampResultModel.Data.CampList> list;
    /**
     * Used for inflating rows, building the Intent, starting the activity and showing toasts.
     */
    private Context mContext;

    public WeekReportListAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Swaps the reference and redraws every row; passing null or an empty list leaves the adapter
     * with no rows.
     */
    public void setList(List<UserCampResultModel.Data.CampList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public WeekHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the item root's layout attributes are not resolved against
        // the RecyclerView parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_prescription_item, null,false);
        return new WeekHolder(view);
    }

    @Override
    public void onBindViewHolder(WeekHolder holder, int position) {
        UserCampResultModel.Data.CampList data = list.get(position);
        if(data!=null){
            // Both timestamps go through TimeUtil.getDayInfo and are joined with " 至 ", giving
            // text of the form "start 至 end".
            String startTime = TimeUtil.getDayInfo(data.start_time);
            String endTime = TimeUtil.getDayInfo(data.end_time);
            holder.time.setText(startTime + " 至 " + endTime);
            holder.name.setText(data.batch_name);
        }

        // A new listener is set on every bind, replacing the one a recycled holder had, so the
        // click always acts on the currently bound entry.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's status, name and times are not sent to the server; they are carried
                // through so they can be forwarded to the detail screen.
                requestUserWeek(data.id,data.status,data.batch_name,data.start_time,data.end_time);
            }
        });

    }

    /**
     * Only batch_id goes into the request parameters. The other arguments are captured by the
     * callback and copied into the Intent extras after a successful response.
     */
    private void requestUserWeek(String id, String status, String name, String startTime, String endTime) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("batch_id", id);
        HttpImpl.get()
                .url(UrlConstant.DISSMIS_HEALTH_TEAM_DAYS)
                .request(new OkHttpBaseRequest(paramsMap))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<UserCampDetailModel>() {
                    @Override
                    public void onResponse(UserCampDetailModel model) {
                        // Zero is the success code; any other value leads to the toast branch
                        // below.
                        if(model.error_code==0){
                            Intent intent = new Intent(mContext, WeekReportDetailActivity.class);
                            Bundle bundle = new Bundle();
                            if (model.error_code == 0 && model.data != null) {
                                // teamStatus is stored whenever data is present. Team name and IM
                                // group id are added only when that status equals "1";
                                // TextUtils.equals returns false for a null status.
                                bundle.putString("teamStatus", model.data.team_info.status);
                                if (TextUtils.equals("1", model.data.team_info.status)) {
                                    bundle.putString("teamName", model.data.team_info.name);
                                    bundle.putString("teamGroupId", model.data.team_info.im_group_id);
                                }
                            }
                            // These extras come from the tapped row, not from the response, so the
                            // detail screen gets them even when data is null.
                            bundle.putString("batchId", id);
                            bundle.putString("batchName",name);
                            bundle.putString("startTime",startTime);
                            bundle.putString("endTime",endTime);
                            bundle.putString("status",status);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }else{
                            ToastUtils.showShort(mContext,model.error_msg);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    @Override
    public int getItemCount() {
        if(list!=null&&list.size()>0){
            return list.size();
        }else{
            return 0;
        }
    }

    /**
     * Looks up the row's container, name and time views once, so binding only sets text and the
     * click listener.
     */
    class WeekHolder extends RecyclerView.ViewHolder{
        private RelativeLayout itemLayout ;
        private TextView name;
        private TextView time;

        public WeekHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
            name = (TextView) itemView.findViewById(R.id.prescription_name);
            time = (TextView) itemView.findViewById(R.id.prescription_time);
        }
    }
}
