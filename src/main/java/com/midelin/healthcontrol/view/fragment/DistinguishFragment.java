/*
 * Shows the district list of a region picker and reports the chosen district over EventBus. The
 * fragment registers in onCreate and unregisters in onDestroy, so it receives ChangeViewPagerEvent
 * posts only while it exists. An event with itemPosition 2 carries the districts, which are copied
 * into list, matched against the saved district code and shown through MyAdapter. Tapping a row
 * makes it the only selected entry and posts an event with itemPosition 3, the same step number
 * used when a saved district is matched automatically.
 */
package com.midelin.healthcontrol.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.ChangeViewPagerEvent;
import com.midelin.healthcontrol.model.CityListModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DistinguishFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyAdapter myAdapter;
    Unbinder unbinder;
    /**
     * Rows backing MyAdapter; it stays null until the first event with itemPosition 2 arrives, and
     * the adapter is created only after it has been filled.
     */
    private List<CityListModel.Data.Regions.City.District> list;


    @Override
    protected int initLayout() {
        return R.layout.fragment_province;}

    @Override
    protected void initView() {}

    @Override
    protected void initData() {}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; EventBus delivers ChangeViewPagerEvent posts to
        // setCurrentItem on the main thread, so the handler can touch the RecyclerView directly.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles only events whose itemPosition is 2 and ignores every other step. Each matching
     * event rebuilds list from districtList and installs a new adapter, so earlier taps are
     * discarded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCurrentItem(ChangeViewPagerEvent event) {
        if (event.itemPosition == 2) {
            list = new ArrayList<>();
            list.addAll(event.districtList);
            // Marks the row whose code equals the saved district code as selected and reposts the
            // same event object as step 3 with that code. Because itemPosition is set to 3 before
            // the post, this handler skips the reposted event instead of processing it again. With
            // an empty saved code nothing is marked and nothing is posted.
            for (int i = 0; i < list.size(); i++) {//判断默认区县
                if (!TextUtils.isEmpty(BizSharedPreferencesUtils.getDistinguishCode())) {
                    if (list.get(i).code.equals(BizSharedPreferencesUtils.getDistinguishCode())) {
                        list.get(i).selectde = true;
                        event.itemPosition = 3;
                        event.distinguishCode = list.get(i).code;
                        EventBus.getDefault().post(event);
                    }
                }
            }
            // A new layout manager and adapter are attached each time a district list arrives;
            // list must already be set, because getItemCount reads its size.
            myAdapter = new MyAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(myAdapter);
        }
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
            // Each bind first hides the arrow, the selected label and the check mark. Only the
            // check mark and the tinted background are then restored for the selected district, so
            // a recycled row never keeps the state of another district.
            viewHolder.tv_cityname.setText(list.get(position).name);
            viewHolder.img_right.setVisibility(View.GONE);
            viewHolder.tv_selected.setVisibility(View.GONE);
            viewHolder.img_duihao.setVisibility(View.GONE);

            if (list.get(position).selectde) {
                viewHolder.rl_item.setBackgroundColor(getActivity().getResources().getColor(R.color.color_f5f6f9));
                viewHolder.img_duihao.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rl_item.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                viewHolder.img_duihao.setVisibility(View.GONE);
            }
            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag before setting the tapped one leaves exactly one
                    // district selected, and notifyDataSetChanged redraws all rows. The posted
                    // event is a fresh object carrying step 3 plus the district's code and name,
                    // whereas the automatic match reposts the incoming event.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).selectde = false;
                    }
                    list.get(position).selectde = true;
                    notifyDataSetChanged();
                    ChangeViewPagerEvent event = new ChangeViewPagerEvent();
                    event.itemPosition = 3;
                    event.distinguishCode = list.get(position).code;
                    event.districtName = list.get(position).name;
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
         * Views of one item_selectcity row; each lookup assumes the layout contains that ID.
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
