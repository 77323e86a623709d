/*
 * Renders each reply under a post comment as one line of coloured HTML in a RecyclerView row. The
 * line is built from the reply author's nickname and the content, plus, for replies, the nickname
 * being answered, with the layout picked by comment_type. The list passed in is used directly, so
 * its size and entries at bind time decide what shows.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.CommentListModel;

import java.util.List;

//评论回复adapter
public class PostDetailsCommentReplyAdapter extends RecyclerView.Adapter<PostDetailsCommentReplyAdapter.ViewHolder> {

    private Context context;
    private List<CommentListModel.Data.CommentList.ReplyList> list;

    public PostDetailsCommentReplyAdapter(Context context, List<CommentListModel.Data.CommentList.ReplyList> list){
        this.context = context;
        this.list = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(parent.getContext(), R.layout.item_postdetails_comment_reply,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // user-supplied text is escaped before being embedded in the HTML markup
        String nameString = "<font color='#999999'>" + TextUtils.htmlEncode(String.valueOf(list.get(position).comment_user_info.nick_name)) + ": </font>";

        // Used only by the reply layout; it holds the target user's nickname followed by a colon.
        String replyString = "<font color='#999999'>" + TextUtils.htmlEncode(String.valueOf(list.get(position).reply_to_user_info.nick_name)) + ": </font>";

        String contentString = "<font color='#333333'>" + TextUtils.htmlEncode(String.valueOf(list.get(position).content)) + "</font>";
        // is_comment is tested first, so a type containing both markers renders as a plain
        // comment, e.g. "A: hi"; if neither marker matches, the TextView's text is not set here.
        if(list.get(position).comment_type.contains("is_comment")){
            holder.tv_content.setText(Html.fromHtml(nameString + contentString));
        }else if(list.get(position).comment_type.contains("is_reply")){
            // Reply layout: the author's nickname without a colon, a mid-grey 回复 label, then the
            // target and the content, e.g. author A, target B and content hi give "A 回复 B: hi".
            holder.tv_content.setText(Html.fromHtml("<font color='#999999'>" + TextUtils.htmlEncode(String.valueOf(list.get(position).comment_user_info.nick_name)) + " </font>" + "<font color='#666666'> 回复 </font>" + replyString + contentString));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout rl_item;
        TextView tv_content;

        public ViewHolder(View view){
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
            rl_item = view.findViewById(R.id.rl_item);
        }
    }
}
