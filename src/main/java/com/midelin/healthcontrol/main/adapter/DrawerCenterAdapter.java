/*
 * Fills the profile page's grid of shortcut entries and sends each tap to a screen. Names come
 * from a string-array resource and icons from a list built in the same order. setDirection must be
 * called before anything shows, because the arrays stay null until then and getItemCount reports
 * zero. The value 3 picks a four-entry set without the training camp; any other value picks seven
 * entries. The training camp and prescription entries first make a network request, and the reply
 * decides which screen opens.
 */
package com.midelin.healthcontrol.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.MyPrescriptionDetailActivity;
import com.midelin.healthcontrol.activity.MyPrescriptionListActivity;
import com.midelin.healthcontrol.activity.SugarControlDiaryActivity;
import com.midelin.healthcontrol.activity.TrainingCampActivity;
import com.midelin.healthcontrol.activity.UserMedicineListActivity;
import com.midelin.healthcontrol.activity.WeekReportListActivity;
import com.midelin.healthcontrol.activity.order.MyOrderActivity;
import com.midelin.healthcontrol.main.activity.BuyMedicineActivity;
import com.midelin.healthcontrol.main.activity.ConsultationRecordActivity;
import com.midelin.healthcontrol.model.MyPrescriptionListModel;
import com.midelin.healthcontrol.model.UserCampResultModel;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;

import java.util.HashMap;

/**
 * 我的页面的九宫格图标
 * */
public class DrawerCenterAdapter extends RecyclerView.Adapter<DrawerCenterAdapter.CenterHolder> {

    /**
     * Parallel arrays filled together in setDirection, so index i of itemName must describe index
     * i of itemIcon. The resource string arrays therefore need the same length and order as the
     * icon lists (4 or 7).
     */
    private String[] itemName;
    private Integer[] itemIcon;

    private Context mContext;

    /**
     * Only the value 3 is tested, in setDirection and in the click routing; every other value,
     * including the default 0, behaves the same.
     */
    private int direction = 0;

    public  DrawerCenterAdapter(Context context){
        this.mContext = context;
    }

    public void setDirection(int direction) {
        this.direction = direction;
        // 顺序为 糖尿病日记，用药方案，训练营，处方列表，健康周报，咨询记录，购药记录
        Integer myMedicalIcon = R.mipmap.buy_medical_icon;
        Integer myConsulIcon =R.mipmap.consulation_record_icon;
        Integer weeklyReport = R.mipmap.jiankangzhoubao;
        Integer trainCampImage = R.mipmap.xunlianying;
        Integer prescriptionImage = R.mipmap.jiankangchufang;
        Integer medicineImage= R.mipmap.yongyaofangan;
        Integer diaryImage = R.mipmap.jiankangriji;
        // For example, with direction 3 the icons are diary, medicine plan, prescriptions and
        // weekly report, so the grid has four cells. With direction 1 the training camp icon sits
        // at index 2 and the grid has seven cells.
        if (direction == 3){ //方向为 3 说明此人没有参加过训练营
            itemName = mContext.getResources().getStringArray(R.array.drawer_no_camp_center_name);
            itemIcon = new Integer[]{diaryImage,medicineImage,prescriptionImage,weeklyReport};
        }else{
            itemName = mContext.getResources().getStringArray(R.array.drawer_center_name);
            itemIcon = new Integer[]{diaryImage,medicineImage,trainCampImage,prescriptionImage,weeklyReport,myConsulIcon,myMedicalIcon};
        }
        // Refreshes the whole grid, because both the item count and every cell's contents may
        // change when the set switches.
        notifyDataSetChanged();
    }

    @Override
    public CenterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_drawer_center_item,null,false);
        return new CenterHolder(view);
    }

    @Override
    public void onBindViewHolder(CenterHolder holder,  int position) {
        // The same position indexes both arrays, which only works if they have equal length.
        holder.name.setText(itemName[position]);
        holder.icon.setImageResource(itemIcon[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps flagged by NoDoubleClickUtils.isDoubleClick are dropped before any screen
                // opens or any request starts.
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                // Positions 0 and 1 mean the same in both sets. At positions 2 and 3 the meaning
                // depends on direction, because the four-entry set has no training camp cell and
                // later entries move up one place.
                if (position == 0){
                    Intent intent = new Intent(mContext, SugarControlDiaryActivity.class);
                    mContext.startActivity(intent);
                }else if (position == 1) { //用药方案
                    Intent intent = new Intent(mContext, UserMedicineListActivity.class);
                    mContext.startActivity(intent);
                } else if (position ==2){ //训练营
                    // With direction 3, position 2 is the prescription cell; otherwise it is
                    // training camp. For example, direction 0 at position 2 calls
                    // getTrainCampDetails.
                    if (direction != 3){
                        getTrainCampDetails();
                    }else{
                        requestPrescriptionList();
                    }
                } else if (position ==3){
                    // With direction 3, position 3 is the weekly report; otherwise it is
                    // prescriptions.
                    if (direction != 3){
                        requestPrescriptionList();
                    }else{
                        Intent intent = new Intent( mContext,WeekReportListActivity.class);
                        mContext.startActivity(intent);
                    }
                }else if (position ==4){ //健康周报
                    Intent intent = new Intent( mContext,WeekReportListActivity.class);
                    mContext.startActivity(intent);
                }else if (position ==5){ //咨询记录
                    Intent intent = new Intent(mContext, ConsultationRecordActivity.class);
                    mContext.startActivity(intent);
                }else if (position == 6){ //购药记录
                    Intent intent = new Intent(mContext, BuyMedicineActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }
    //获取处方列表信息
    private void requestPrescriptionList() {
        // An empty map, so the request carries no parameters.
        HashMap<String,Object> map = new HashMap<>();
        HttpImpl.get().url(UrlConstant.PRESCRIPTION_LIST)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<MyPrescriptionListModel>() {
                    @Override
                    public void onResponse(MyPrescriptionListModel model) {
                        // The detail screen opens only when error_code is 0, data is non-null and
                        // the list holds exactly one item. Zero items, several items, a null list,
                        // null data or a non-zero code all open the list screen instead.
                        if (model.error_code == 0 && model.data != null){
                            if (model.data.list!=null && model.data.list.size() == 1){ //处方列表只有一个的时候需要直接查询处方信息
                                Intent intent = new Intent(mContext,MyPrescriptionDetailActivity.class);
                                // The single prescription's id is passed under the extra key "id".
                                intent.putExtra("id",model.data.list.get(0).id);
                                mContext.startActivity(intent);

                            }else{
                               mContext.startActivity(new Intent(mContext, MyPrescriptionListActivity.class));
                            }
                        }else{
                            mContext.startActivity(new Intent(mContext, MyPrescriptionListActivity.class));
                        }

                    }

                    // On failure nothing opens, and the tap has no visible effect.
                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    @Override
    public int getItemCount() {
        // Returns zero until setDirection has loaded the names, so an adapter attached before that
        // call shows an empty grid.
        return itemName!=null?itemName.length:0;
    }

    /**
     * Looks up the icon and label views once per inflated item so that onBindViewHolder can reuse
     * them.
     */
    class CenterHolder extends RecyclerView.ViewHolder{

        ImageView icon;

        TextView name;

        public CenterHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.menu_name_icon);
            name = itemView.findViewById(R.id.menu_name_tv);
        }
    }
    //查询训练营的详情，以此来判断是否参加过训练营
    private void getTrainCampDetails() {
        HashMap<String,Object> map = new HashMap<>();
        HttpImpl.get().url(UrlConstant.CAMP_LIST)
                .request(new OkHttpBaseRequest(map))
                .build()
                .enqueue(new OkRequestCallback<UserCampResultModel>() {
                    @Override
                    public void onResponse(UserCampResultModel userCampResultModel) {
                        // A null reply or a non-zero error_code opens the order screen.
                        if (userCampResultModel != null && userCampResultModel.error_code == 0){
                            // When the code is 0 but the list is empty, neither branch runs and no
                            // screen opens.
                            if (userCampResultModel.data.list.size()>0){
                                // Only the first entry's status is checked. "0", "1" or "2" opens
                                // the training camp screen; any other value, including null, opens
                                // the order screen.
                                if ("1".equals(userCampResultModel.data.list.get(0).status)
                                        || "0".equals(userCampResultModel.data.list.get(0).status)
                                        ||"2".equals(userCampResultModel.data.list.get(0).status)){
                                    Intent intent = new Intent(mContext, TrainingCampActivity.class);
                                    mContext.startActivity(intent);
                                }else{
                                    Intent intent = new Intent(mContext, MyOrderActivity.class);
                                    mContext.startActivity(intent);
                                }
                            }
                        }else{
                            Intent intent = new Intent(mContext, MyOrderActivity.class);
                            mContext.startActivity(intent);
                        }
                    }

                    // As with the prescription request, a failed call opens no screen.
                    @Override
                    public void onError(Exception e) {

                    }
                });
    }
}
