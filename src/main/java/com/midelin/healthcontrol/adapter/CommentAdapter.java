/*
 * Shows a paged list of comments, each with avatar, name, text, time, like state and an optional
 * nested list of replies, in a load-more RecyclerView. onBindViewHolderSuper fills each row from
 * getDataList() and sets its click handlers. A tap on the comment text opens
 * CommentDetailsActivity when the comment is the viewer's own, and otherwise goes to
 * OnContentClickListener. Taps on the reply area open the same details screen, the avatar opens a
 * personal page, and the like icon calls clickLike. clickLike posts the like or unlike to the
 * server and, on success, edits the same list entry and redraws every row; delList, addList and
 * setList let the host edit that list the same way.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dreamwork.bm.loadmorelib.LoadMoreAdapter;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.CommentDetailsActivity;
import com.midelin.healthcontrol.activity.PersonalPageActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.model.CommentListModel;
import com.midelin.healthcontrol.model.CommonModel;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.ToastUtils;

import java.util.HashMap;

public class CommentAdapter extends LoadMoreAdapter<CommentListModel.Data.CommentList> {

    /**
     * 列表页点击评论之后，跳转的Activity事件
     */
    public OnContentClickListener onContentClickListener;

    /**
     * Set by the host screen; while it is null, taps on another user's comment text do nothing.
     */
    public void setOnContentClickListener(OnContentClickListener onContentClickListener) {
        this.onContentClickListener = onContentClickListener;
    }

    public interface OnContentClickListener {
        /**
         * Receives the row position, the comment id and the commenter's nick name, all read from
         * the tapped entry.
         */
        void setOnClickListener(int position,String comment_id,String nick_name);
    }

    private Context context;
    /**
     * Replaced on every bind of a row that has replies, so it holds only the most recently created
     * reply adapter; each row's nested RecyclerView keeps its own.
     */
    private PostDetailsCommentReplyAdapter postDetailsCommentReplyAdapter;


    public CommentAdapter(Context context) {
        this.context = context;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolderSuper(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout parameters are not resolved against
        // the list.
        View view = View.inflate(parent.getContext(), R.layout.item_postcomment, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolderSuper(final RecyclerView.ViewHolder holder, final int position) {

        // Holders not created by onCreateViewHolderSuper are left as the base class bound them,
        // which the instanceof check below enforces.
        super.onBindViewHolderSuper(holder, position);
        if (!(holder instanceof ViewHolder)) {
            return;
        }

        //头像
        GlideUtils.showHeadImg(context, ((ViewHolder) holder).img_head, getDataList().get(position).comment_user_info.avatar);

        //名字
        ((ViewHolder) holder).tvname.setText(getDataList().get(position).comment_user_info.nick_name);
        //评论内容
        ((ViewHolder) holder).tvcontent.setText(getDataList().get(position).content);
        //时间
        ((ViewHolder) holder).tvtime.setText(getDataList().get(position).created_at);


        //user_id  当前用户id
        //comment_user_id  评论用户id
        //like_status  点赞状态(0未赞、1点赞)
        //like_count  点赞数
        //按钮状态（--》点赞：1     取消点赞：-1）
        if (getDataList().get(position).like_status.contains("0") && "0".equals(getDataList().get(position).like_count)) {
            ((ViewHolder) holder).img_like.setImageResource(R.mipmap.icon_praise);
            ((ViewHolder) holder).tvlike_num.setVisibility(View.GONE);
        } else if (getDataList().get(position).like_status.contains("0") && !"0".equals(getDataList().get(position).like_count)) {
            ((ViewHolder) holder).img_like.setImageResource(R.mipmap.icon_praise);
            ((ViewHolder) holder).tvlike_num.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).tvlike_num.setText(getDataList().get(position).like_count);
            //未赞颜色
            ((ViewHolder) holder).tvlike_num.setTextColor(Color.parseColor("#4e4c56"));
        } else if (getDataList().get(position).like_status.contains("1")) {
            ((ViewHolder) holder).img_like.setImageResource(R.mipmap.icon_praised);
            ((ViewHolder) holder).tvlike_num.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).tvlike_num.setText(getDataList().get(position).like_count);
            //赞后颜色
            ((ViewHolder) holder).tvlike_num.setTextColor(Color.parseColor("#fa5050"));
        }

        //回复
        if (getDataList().get(position).reply_list != null&&getDataList().get(position).reply_list.size()!=0) {
            ((ViewHolder) holder).rl_reply.setVisibility(View.VISIBLE);
            // A new layout manager is made on each bind because a layout manager can be attached
            // to only one RecyclerView, and recycled holders are bound again.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            ((ViewHolder) holder).rv_reply.setLayoutManager(layoutManager);

            // The nested adapter gets this comment's reply_list, so the preview shows exactly the
            // replies the server sent with the comment; total, not the list size, decides the link
            // below.
            postDetailsCommentReplyAdapter = new PostDetailsCommentReplyAdapter(context, getDataList().get(position).reply_list);

            ((ViewHolder) holder).rv_reply.setAdapter(postDetailsCommentReplyAdapter);
            ((ViewHolder) holder).img_sanjiao.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).ll_allreply.setVisibility(View.VISIBLE);


            // total is the reply count: at 5, for example, the link reads 查看全部5条回复; at 3 or fewer
            // the link is hidden.
            if (getDataList().get(position).total > 3) {

                ((ViewHolder) holder).ll_allreply.setVisibility(View.VISIBLE);

                ((ViewHolder) holder).tv_replynum.setText("查看全部" + getDataList().get(position).total + "条回复");

            } else if (getDataList().get(position).total <= 3) {

                ((ViewHolder) holder).ll_allreply.setVisibility(View.GONE);
                ((ViewHolder) holder).ll_allreply.setVisibility(View.GONE);
            }

        } else {
            ((ViewHolder) holder).img_sanjiao.setVisibility(View.GONE);
            ((ViewHolder) holder).rl_reply.setVisibility(View.GONE);
        }

        //评论的文本点击事件
        ((ViewHolder) holder).tvcontent.setOnClickListener(new View.OnClickListener() {
            // Uses the position captured at bind time and compares the commenter with the
            // logged-in user kept in shared preferences.
            @Override
            public void onClick(View v) {
                //评论的是本人，
                if (BizSharedPreferencesUtils.getUserInfo().user_id.equals(getDataList().get(position).comment_user_id)) {
                    // For the viewer's own comment, the details screen opens directly with the
                    // comment id and row position as extras.
                    Intent intent = new Intent(context, CommentDetailsActivity.class);
                    intent.putExtra("id", getDataList().get(position).id);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
                else {
                    // Comments by other users are handed to the host, which decides what a tap
                    // means for them.
                    if (onContentClickListener != null) {
                        onContentClickListener.setOnClickListener(position,getDataList().get(position).id,getDataList().get(position).comment_user_info.nick_name);
                    }
                }
            }
        });


        //回复条目点击事件
        ((ViewHolder) holder).rl_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the reply area opens the details screen for any commenter, not only the
                // viewer.
                Intent intent = new Intent(context, CommentDetailsActivity.class);
                intent.putExtra("id", getDataList().get(position).id);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });

        //给回复列表设置触摸监听器
        ((ViewHolder) holder).rv_reply.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP forwards the tap to rl_reply, so a tap on the nested list opens
                // the details screen. Because the listener does not consume the event, the nested
                // RecyclerView still handles scrolling.
                if (event.getAction() == MotionEvent.ACTION_UP) {//手指抬起时触发，表示点击
                    ((ViewHolder) holder).rl_reply.performClick();
                }
                return false;//返回false，不消费触摸事件
            }
        });

        ((ViewHolder) holder).img_like.setOnClickListener(new View.OnClickListener() {
            // Status "0" sends action "1" with flag 1, and status "1" sends "-1" with flag 2; any
            // other status sends nothing. The bind shows icon_praise when the status contains "0",
            // hiding the count if it is "0" and showing it grey otherwise, and icon_praised with a
            // red count when the status contains "1".
            @Override
            public void onClick(View v) {
                //--》点赞
                if ("0".contains(getDataList().get(position).like_status)) {
                    //点赞：id是当前评论的id
                    clickLike(getDataList().get(position).id, "7", "1", position, 1);

                }
                //取消点赞
                else if ("1".contains(getDataList().get(position).like_status)) {
                    clickLike(getDataList().get(position).id, "7", "-1", position, 2);
                }

            }
        });

        ((ViewHolder) holder).img_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the commenter's personal page, passing comment_user_id under the extra
                // "uid".
                Intent intent = new Intent(context, PersonalPageActivity.class);
                intent.putExtra("uid", getDataList().get(position).comment_user_id);
                context.startActivity(intent);
            }
        });


    }


    /**
     * 点赞和取消点赞
     *
     * @param id      当前评论的id
     * @param type    7  --》7点赞
     * @param action  按钮状态（--》点赞：1     取消点赞：-1）
     * @param flag    1:点赞 2：取消点赞
     */
    private void clickLike(String id, String type, String action, final int position, final int flag) {

        // The request carries res_id, type and action as a parameter map posted to CLICK_EVENT.
        HashMap<String, Object> map = new HashMap<>();
        map.put("res_id", id);
        map.put("type", type);
        map.put("action", action);
        // enqueue sends the request asynchronously, so the list edits in onResponse happen after
        // clickLike has returned.
        HttpImpl.postParams().url(UrlConstant.CLICK_EVENT).request(new OkHttpBaseRequest(map)).build().enqueue(new OkRequestCallback<CommonModel>() {
            @Override
            public void onResponse(CommonModel commonModel) {
                // Only error_code 0 changes local state; any other code shows error_msg in a toast
                // and leaves the row unchanged.
                if (commonModel.error_code == 0) {
                    if (flag == 1) {
                        getDataList().get(position).like_status = "1";
                        // like_count is stored as a string, so it is parsed, incremented and
                        // turned back into text: "4" becomes "5". Setting the status to "1" makes
                        // the next tap unlike.
                        getDataList().get(position).like_count = Integer.parseInt(getDataList().get(position).like_count) + 1 + "";

                        // Redraws every row, which rebinds this one with the new icon and count.
                        notifyDataSetChanged();

                    } else if (flag == 2) {

                        getDataList().get(position).like_status = "0";
                        // Unliking reverses the change: "5" becomes "4" and the status "0". From
                        // "1" the count reaches "0", and the bind then hides the number.
                        getDataList().get(position).like_count = Integer.parseInt(getDataList().get(position).like_count) - 1 + "";

                        notifyDataSetChanged();


                    }
                } else {
                    ToastUtils.showShort(context, commonModel.error_msg);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });


    }


    /**
     * Looks up each row's views once per inflated layout, so later binds reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_head;
        private ImageView img_like;
        private TextView tvname;
        private TextView tvtime;
        private TextView tvcontent;
        private TextView tvlike_num;
        private RecyclerView rv_reply;
        //整条item
        private RelativeLayout rl_item;
        private RelativeLayout rl_reply;
        private ImageView img_sanjiao;
        private LinearLayout ll_allreply;
        private TextView tv_replynum;


        public ViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            img_like = itemView.findViewById(R.id.img_like);
            tvname = itemView.findViewById(R.id.tv_name);
            tvtime = itemView.findViewById(R.id.tv_time);
            tvcontent = itemView.findViewById(R.id.tv_content);
            tvlike_num = itemView.findViewById(R.id.tv_likenum);
            rv_reply = itemView.findViewById(R.id.rv_reply);
            img_sanjiao = itemView.findViewById(R.id.img_sanjiao);
            ll_allreply = itemView.findViewById(R.id.ll_allreply);
            tv_replynum = itemView.findViewById(R.id.tv_replynum);

            rl_item = itemView.findViewById(R.id.rl_comment_item);
            rl_reply = itemView.findViewById(R.id.rl_reply);

        }
    }

    //删除
    public void delList(int position) {
        // Removes the entry by index and redraws all rows. Later rows move up one place, and the
        // full rebind gives their listeners the new positions.
        getDataList().remove(position);
        notifyDataSetChanged();
    }

    //添加
    public void addList(CommentListModel.Data.CommentList list) {
        // New comments go to the top, at index 0, which moves every existing row down by one.
        getDataList().add(0,list);
        notifyDataSetChanged();
    }

    //修改
    public void setList(CommentListModel.Data.CommentList list, int position) {
        // Replaces the entry in place without changing the list size; position must be inside the
        // list, or List.set throws IndexOutOfBoundsException.
        getDataList().set(position,list);
        notifyDataSetChanged();
    }

}
