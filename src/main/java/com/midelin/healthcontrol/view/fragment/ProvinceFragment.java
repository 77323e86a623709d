/*
 * Shows the province list of the region picker and announces the chosen province over EventBus.
 * initView copies the stored region list from BizSharedPreferencesUtils and marks the province
 * whose code matches the saved province code. initData then attaches the adapter to the
 * RecyclerView bound in onCreateView. Tapping a row makes it the only selected province and posts
 * a ChangeViewPagerEvent with itemPosition 1, the province's code and name, and its child cities
 * when it has any.
 */
package com.midelin.healthcontrol.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.costominterface.ChangeFragmentInterface;
import com.midelin.healthcontrol.event.ChangeViewPagerEvent;
import com.midelin.healthcontrol.model.CityListModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProvinceFragment  extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyAdapter myAdapter;
    public ChangeFragmentInterface changeFragmentInterface;
    /**
     * Provinces shown by MyAdapter; each carries its own selectde flag, so the selection state
     * lives in the model objects.
     */
    private List<CityListModel.Data.Regions> list;

    Unbinder unbinder;
    @Override
    protected int initLayout() {
        return R.layout.fragment_province;
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        // Rows come from the region list cached in shared preferences, not from the arguments or a
        // network request.
        list.addAll(BizSharedPreferencesUtils.getCityList());

        // Marks every province whose code equals the saved code; with an empty saved code nothing
        // is marked.
        for (int i = 0; i < list.size(); i++) {//判断默认省
            if (!TextUtils.isEmpty(BizSharedPreferencesUtils.getProvinceCode())) {
                if (list.get(i).code.equals(BizSharedPreferencesUtils.getProvinceCode())) {
                    list.get(i).selectde = true;
                }
            }
        }
        // The adapter is created here but attached in initData, which also uses recyclerView.
        myAdapter = new MyAdapter();
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initData needs the bound recyclerView; the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    //适配器
    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = View.inflate(getActivity(), R.layout.item_selectcity, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

            // A selected province shows the tv_selected label. Every row shows the arrow and hides
            // the check mark, so recycled rows are reset on each bind.
            if(list.get(position).selectde){
                viewHolder.tv_selected.setVisibility(View.VISIBLE);
            }else{
                viewHolder.tv_selected.setVisibility(View.GONE);
            }
            viewHolder.tv_cityname.setText(list.get(position).name);
            viewHolder.img_duihao.setVisibility(View.GONE);
            viewHolder.img_right.setVisibility(View.VISIBLE);

            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag first leaves exactly one province selected after the
                    // tap.
                    for(int i=0;i<list.size();i++){
                        list.get(i).selectde = false;
                    }
                    list.get(position).selectde =true;
                    notifyDataSetChanged();
                    ChangeViewPagerEvent event = new ChangeViewPagerEvent();
                    event.provinceCode = list.get(position).code;
                    event.itemPosition = 1;
                    event.provinceName = list.get(position).name;
                    // A province whose children are null or empty is posted with isHasTwo false
                    // and no cityList; otherwise its children are sent as cityList. For example, a
                    // province with 12 children posts isHasTwo true and those 12 cities.
                    if (list.get(position).children==null||list.get(position).children.size()==0){
                        event.isHasTwo = false;
                    }else {
                        event.isHasTwo = true;
                        event.cityList = list.get(position).children;
                    }
                    EventBus.getDefault().post(event);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    //容器
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Same row layout and IDs as the district list; this list uses tv_selected and img_right
         * instead of the check mark.
         */
        private TextView tv_cityname, tv_selected;
        private ImageView img_duihao, img_right;
        private RelativeLayout rl_item;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_cityname = (TextView) itemView.findViewById(R.id.tv_citynamme);
            tv_selected = (TextView) itemView.findViewById(R.id.tv_selected);
            img_duihao = (ImageView) itemView.findViewById(R.id.img_duihao);
            img_right = (ImageView) itemView.findViewById(R.id.img_right);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }



}
