/*
 * Shows a paged list of groups fetched from the server. Each row shows either the member count or
 * the distance, plus name, intro and image, and a tap opens either a join screen or a group chat.
 * initView wires the RecyclerView, the adapter and a load-more helper, then requests page 1. Each
 * load-more event bumps the shared offset and requests the next page. Responses are appended to
 * the adapter's own data list, and a failed request rolls offset back so the same page is fetched
 * again.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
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
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dreamwork.bm.loadmorelib.LoadMoreAdapter;
import com.dreamwork.bm.loadmorelib.LoadMoreHelper;
import com.dreamwork.bm.loadmorelib.OnLoadMoreListener;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.SearchGroupModel;
import com.midelin.healthcontrol.utils.SharedPreferencesUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllGroupActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rv_allgroup)
    RecyclerView rvAllgroup;

    /**
     * Page number sent as "page"; it starts at 1 and is shared by the load-more listener and both
     * response callbacks.
     */
    private int offset = 1;
    private int pagesize = 10;
    private List<SearchGroupModel.Data.GroupInfo> list = new ArrayList<>();
    private MyAdapter myAdapter;
    private LoadMoreHelper loadMoreHelpe;

    @Override
    protected void initView() {
        tvTitle.setText("全部小组");
        llBack.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvAllgroup.setLayoutManager(layoutManager);
        myAdapter = new MyAdapter();
        rvAllgroup.setAdapter(myAdapter);

        // The helper is created only here, so onResume and onDestroy rely on initView having run
        // first.
        loadMoreHelpe = new LoadMoreHelper(rvAllgroup);
        requestGroup("", offset, pagesize);

        loadMoreHelpe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View view) {
                // The page is advanced before the request; onError undoes this when a later page
                // fails.
                offset++;
                requestGroup("", offset, pagesize);
            }
        });
    }

    /**
     * @param searchShop 关键词
     */
    private void requestGroup(String searchShop, int page, int pagesize) {
        // The keyword is always "" from this screen. Coordinates come from stored "lng"/"lat"
        // values but are sent as "lon"/"lat".
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyword", searchShop);
        params.put("page", page);
        params.put("page_size", pagesize);
        params.put("lon", SharedPreferencesUtils.getInstance().getString("lng"));
        params.put("lat", SharedPreferencesUtils.getInstance().getString("lat"));
        HttpImpl.get().url(UrlConstant.ALL_GROUP).request(new OkHttpBaseRequest(params)).
                load(null).build().enqueue(new OkRequestCallback<SearchGroupModel>() {
            @Override
            public void onResponse(SearchGroupModel t) {
                // The list is changed only on a zero error_code with data present. loadFinish
                // below still runs for a nonzero code, so the helper is released either way.
                if (t.error_code == 0 && t.data != null) {
                    // offset starts at 1 and only grows here, or drops back no lower than 1, so
                    // every successful page goes to the append branch.
                    if (offset == 0) {
                        myAdapter.getDataList().clear();
                        myAdapter.addAll(t.data.list);
                    } else {
                        myAdapter.getDataList().addAll(t.data.list);
                    }
                    myAdapter.notifyDataSetChanged();
                }
                // Passes whether the current page number is still below data.total; a null data
                // passes false.
                loadMoreHelpe.loadFinish(t.data != null && offset < t.data.total);
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(AllGroupActivity.this, "请检查网络连接");
                // The floor of 1 keeps page 1 from being retried as page 0. For example, if page 3
                // fails, offset goes back to 2, and the next load-more requests page 3 again.
                if (offset > 1) {
                    offset--;
                }
                loadMoreHelpe.loadFinish(true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allgroup;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_search:
                // 跳转到查询页面
                startActivity(new Intent(AllGroupActivity.this, SearchGroupActivity.class));
                break;
        }
    }

    /**
     * Adapter over the load-more library; rows come from getDataList(), which the request callback
     * fills directly.
     */
    class MyAdapter extends LoadMoreAdapter<SearchGroupModel.Data.GroupInfo> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSuper(ViewGroup viewGroup, int viewType) {
            // Each row uses the item_findgroup layout. Inflating without attaching lets
            // RecyclerView add the view itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_findgroup, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolderSuper(RecyclerView.ViewHolder viewHolder, final int posi) {
            // The library's own binding runs first, and rows are filled only when the holder is
            // this class's ViewHolder, so any other holder type the library creates is left as is.
            super.onBindViewHolderSuper(viewHolder, posi);
            if (viewHolder instanceof ViewHolder) {
                // "".contains(x) is true only when x is empty, so an empty distance shows the
                // member count instead of a distance.
                if ("".contains(getDataList().get(posi).distance)) {
                    // 人数
                    ((ViewHolder) viewHolder).groupSpace.setVisibility(View.VISIBLE);
                    ((ViewHolder) viewHolder).groupSpace.setText(getDataList().get(posi).count + "人加入");
                } else {
                    // 距离
                    ((ViewHolder) viewHolder).groupSpace.setVisibility(View.VISIBLE);
                    // Distances below 1 are shown in metres. "0.5" gives 0.5 * 1000 = 500.0, shown
                    // as "500.0米"; "2.3" is shown unchanged as "2.3公里". A distance that is not
                    // numeric makes the parse throw.
                    if (Double.parseDouble(getDataList().get(posi).distance) < 1) {
                        float v = Float.parseFloat(getDataList().get(posi).distance) * 1000;
                        ((ViewHolder) viewHolder).groupSpace.setText(v + "米");
                    } else {
                        ((ViewHolder) viewHolder).groupSpace.setText(getDataList().get(posi).distance + "公里");
                    }
                }

                ((ViewHolder) viewHolder).groupTitle.setText(getDataList().get(posi).name);
                ((ViewHolder) viewHolder).groupMsg.setText(getDataList().get(posi).introduce);
                // Loads the group image from img_url into the row's icon through Glide, bound to
                // this activity.
                Glide.with(AllGroupActivity.this).load(getDataList().get(posi).img_url).into(((ViewHolder) viewHolder).img_group);

                ((ViewHolder) viewHolder).rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // posi is fixed when the row is bound, so the click reads whatever item
                        // sits at that index when tapped. An is_joined containing "0" leads to the
                        // join screen.
                        if (getDataList().get(posi).is_joined.contains("0")) {
                            // 跳转到加入小组的页面
                            Intent intent = new Intent(AllGroupActivity.this, JoinGroupActivity.class);
                            // Every field the join screen may need is passed as an extra, since
                            // only the list item holds it.
                            intent.putExtra("flag", 1);
                            intent.putExtra("groupName", getDataList().get(posi).name);
                            intent.putExtra("groupFaceUrl", getDataList().get(posi).img_url);
                            intent.putExtra("intro", getDataList().get(posi).introduce);
                            intent.putExtra("isJoined", getDataList().get(posi).is_joined);
                            intent.putExtra("is_approval", getDataList().get(posi).join_option);
                            intent.putExtra("groupId", getDataList().get(posi).im_group_id);
                            intent.putExtra("is_diabetes", getDataList().get(posi).flag_info.is_diabetes);
                            intent.putExtra("place_poi", getDataList().get(posi).place_poi);
                            intent.putExtra("count", getDataList().get(posi).count);
                            intent.putExtra("distance", getDataList().get(posi).distance);
                            startActivity(intent);
                        } else {
                            // 跳转到群聊页面
                            ChatInfo chatInfo = new ChatInfo();
                            // 2: group conversation
                            chatInfo.setType(2);
                            // The chat is keyed by the IM group id from the list item, not by any
                            // other id.
                            chatInfo.setId(getDataList().get(posi).im_group_id);
                            chatInfo.setChatName(getDataList().get(posi).name);
                            Intent intent = new Intent(AllGroupActivity.this, ChatActivity.class);
                            intent.putExtra("chatInfo", chatInfo);
                            // Starts the chat in a new task; "health" is passed as the string "2".
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("health", "2");
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }


    /**
     * Holds the row views looked up once per created holder, so binding does not search the layout
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_group;
        TextView groupTitle;
        TextView groupMsg;
        TextView groupSpace;
        RelativeLayout rlItem;

        public ViewHolder(View view) {
            super(view);
            img_group = (ImageView) view.findViewById(R.id.group_icon);
            groupTitle = (TextView) view.findViewById(R.id.group_title);
            groupMsg = (TextView) view.findViewById(R.id.group_msg);
            groupSpace = (TextView) view.findViewById(R.id.group_space);
            rlItem = (RelativeLayout) view.findViewById(R.id.rl_item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the load-more helper.
        loadMoreHelpe.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the load-more helper along with the activity.
        loadMoreHelpe.destroy();
    }
}
