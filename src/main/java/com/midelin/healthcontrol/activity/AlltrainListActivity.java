/*
 * Shows a vertical list of training courses for one batch, fetched from the server when the screen
 * is set up, and opens a player screen when a course is tapped. initView reads the batch id from
 * the launching intent before requestClassInfo sends it, so the id travels in the intent extras
 * under "batchId". The response list is handed to the inner TrainAdapter, which uses the activity
 * as its context and calls back into getPracticeVideoNum on a tap. That method fetches the course
 * details and picks the single-video screen or the multi-course screen by how many videos the
 * course holds.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.mutlicourse.MultiCourseHomeActivity;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.CourseVideoModel;
import com.midelin.healthcontrol.model.VideoMessageModel2;
import com.midelin.healthcontrol.model.multicourse.MultiCourseDetailModel;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class AlltrainListActivity extends BaseActivity {

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_empty_list)
    ImageView emptyImg;

    /**
     * Created in initView and filled only after a successful response; until then it reports zero
     * items.
     */
    private TrainAdapter adapter;
    /**
     * Read from the intent in initView; null if the launcher sent no "batchId" extra, and passed
     * as-is as the batch_id parameter.
     */
    private String batchId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alltrain_list;
    }

    @Override
    protected void initView() {
        tvTitle.setText("全部训练");
        adapter = new TrainAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Read after the adapter is attached but before the request, since requestClassInfo puts
        // it into the query parameters.
        batchId = getIntent().getStringExtra("batchId");

        requestClassInfo();
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fetches the course list for batchId asynchronously, with the default loading indicator tied
     * to this activity.
     */
    private void requestClassInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("batch_id", batchId);
        HttpImpl.get().url(UrlConstant.TRAIN_CAMP_COURSE)
                .request(new OkHttpBaseRequest(params))
                .load(DefLoad.use(AlltrainListActivity.this))
                .build()
                .enqueue(new OkRequestCallback<CourseVideoModel>() {
                    @Override
                    public void onResponse(CourseVideoModel response) {
                        // A zero error code together with a data block counts as success; any
                        // other error code, or a missing data block, shows the empty image.
                        if (response.getError_code() == 0 && response.getData() != null) {
                            // On success the adapter contents are replaced only when the list has
                            // at least one entry; a present but empty list leaves the adapter and
                            // the empty image as they were.
                            if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                                adapter.setList(response.getData().getList());
                                // The adapter keeps the new list reference directly, so a full
                                // refresh is needed for the RecyclerView to redraw.
                                adapter.notifyDataSetChanged();
                                emptyImg.setVisibility(View.GONE);
                            }
                        } else {
                            emptyImg.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed request only shows a network toast; the list and the empty
                        // image are left unchanged.
                        ToastUtils.showShort(AlltrainListActivity.this, "请检查网络连接");
                    }
                });

    }

    /**
     * Looks up the course details for the tapped id without a loading indicator, then opens a
     * screen chosen by the number of videos in the course.
     */
    public void getPracticeVideoNum(String VideoID)
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("course_id", VideoID);
        HttpImpl.get().url(UrlConstant.COURSE_DETAILS)
                .request(new OkHttpBaseRequest(params))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<VideoMessageModel2>() {
                    @Override
                    public void onResponse(VideoMessageModel2 response) {
                        if (response.getError_code() == 0) {
                            // The raw data is wrapped in the multi-course model so its
                            // courseVideoList can be counted.
                            MultiCourseDetailModel courseDetailModel=new MultiCourseDetailModel(response.getData());
                            // Example: zero videos shows a toast, one video opens
                            // HomePracticeVideoActivity with extra "VideoID", and three videos
                            // open MultiCourseHomeActivity with extra "CourseID", each carrying
                            // the same id.
                            int NumPracticeVideo=courseDetailModel.courseVideoList.size();
                            if (NumPracticeVideo<=0)
                            {
                                ToastUtil.toastShortMessage("视频不存在");
                            }else if (NumPracticeVideo==1)
                            {
                                Intent intent = new Intent(AlltrainListActivity.this, HomePracticeVideoActivity.class);
                                intent.putExtra("VideoID", VideoID);
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(AlltrainListActivity.this, MultiCourseHomeActivity.class);
                                intent.putExtra("CourseID", VideoID);
                                startActivity(intent);
                            }

                        }

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * Binds each course entry to a card; the list is set from outside and may be null before the
     * first successful load.
     */
    class TrainAdapter extends RecyclerView.Adapter<TrainAdapter.TrainHolder> {

        private List<CourseVideoModel.DataBean.ListBean> list;

        public void setList(List<CourseVideoModel.DataBean.ListBean> list) {
            this.list = list;
        }

        @Override
        public TrainHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with a null parent, so the XML root's layout parameters are not resolved
            // against the RecyclerView.
            View itemView = LayoutInflater.from(AlltrainListActivity.this).inflate(R.layout.adapter_train_list_item, null, false);
            return new TrainHolder(itemView);
        }

        @Override
        public void onBindViewHolder(TrainHolder holder, final int position) {
            // Covers binding before any list has been set.
            if (list != null) {
                GlideUtils.showImg(AlltrainListActivity.this, holder.backgroundImg, list.get(position).getCover_image());
                holder.name.setText(list.get(position).getTitle());
                holder.des.setText(list.get(position).getBrief_intro());
                String tiredness = "";
                // The feel_tired string is matched against "1" through "10" to pick a text label
                // for the intensity scale; any other value leaves the label empty.
                String stiredness = list.get(position).getFeel_tired();
                if (stiredness.equals("1")) {
                    tiredness = "无感觉";
                } else if (stiredness.equals("2")) {
                    tiredness = "很弱";
                } else if (stiredness.equals("3")) {
                    tiredness = "温和";
                } else if (stiredness.equals("4")) {
                    tiredness = "稍强";
                } else if (stiredness.equals("5")) {
                    tiredness = "强";
                } else if (stiredness.equals("6")) {
                    tiredness = "中强";
                } else if (stiredness.equals("7")) {
                    tiredness = "很强";
                } else if (stiredness.equals("8")) {
                    tiredness = "非常强";
                } else if (stiredness.equals("9")) {
                    tiredness = "超强";
                } else if (stiredness.equals("10")) {
                    tiredness = "极强";
                }
                // Joins author nickname, duration with the minutes suffix, and intensity label
                // with middle dots; e.g. nickname A, duration 30 and feel_tired "3" give "A · 30分钟
                // · 温和".
                String label = new StringBuffer()
                        .append(list.get(position).getAuthor_info().getNick_name())
                        .append(" · ").append(list.get(position).getDuration() + "分钟")
                        .append(" · ").append(tiredness).toString();
                holder.label.setText(label);
            }
            // The click handler captures the position given at bind time and passes that entry's
            // id to getPracticeVideoNum.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPracticeVideoNum(list.get(position).getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero for both a null and an empty list.
            return (list != null && list.size() > 0) ? list.size() : 0;
        }

        /**
         * Looks up the card's child views once per holder so that binding does not repeat the
         * lookups.
         */
        class TrainHolder extends RecyclerView.ViewHolder {

            ImageView backgroundImg;
            TextView name;
            TextView des;
            TextView label;
            RelativeLayout itemLayout;

            public TrainHolder(View view) {
                super(view);
                itemLayout=view.findViewById(R.id.item_layout);
                backgroundImg = view.findViewById(R.id.background_image);
                name = view.findViewById(R.id.train_name);
                des = view.findViewById(R.id.train_des);
                label = view.findViewById(R.id.train_label);
            }
        }
    }
}
