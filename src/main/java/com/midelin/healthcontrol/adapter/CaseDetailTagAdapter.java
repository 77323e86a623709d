/*
 * Lists the image categories of one medical record. Each row has a header, made of an icon and the
 * category name followed by its image count, and a four-column grid of that category's images
 * drawn by TagImageAdapter. Every grid receives the same allImageList and status. setTagLayout
 * turns the cate_id values "1" to "8" into a label and an icon. The last row hides its divider and
 * shows a bottom spacer instead.
 */
package com.midelin.healthcontrol.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.DoctorMedicalPhotoMessageModel;
import com.midelin.healthcontrol.model.MedicalRecordsListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：tag分类adapter
 */
public class CaseDetailTagAdapter extends RecyclerView.Adapter<CaseDetailTagAdapter.TagHolder> {
    private Context mContext;
    private List<MedicalRecordsListModel.DataBean.ListBean.CateMedicalBean> mList;
    /**
     * Reassigned on every bind, so it refers only to the grid adapter of the row bound most
     * recently.
     */
    private TagImageAdapter adapter;
    private ArrayList<DoctorMedicalPhotoMessageModel> allImageList;
    private String status;

    public CaseDetailTagAdapter(Context context,
                                List<MedicalRecordsListModel.DataBean.ListBean.CateMedicalBean> list,
                                ArrayList<DoctorMedicalPhotoMessageModel> allImageList, String status) {
        mList = list;
        mContext = context;
        this.allImageList = allImageList;
        this.status = status;
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root view's layout params from the XML are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_case_tag_item, null, false);
        return new TagHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        setTagLayout(holder.tagIconImg, holder.tagContentTv,
                mList.get(position).getCate_id(), mList.get(position).getImage_count());
        //tag分类图片adapter
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        holder.tagImageRecycleView.setLayoutManager(manager);
        // Each bind builds a new grid adapter from that category's image_src_list, because holders
        // are recycled between categories.
        adapter = new TagImageAdapter(mContext, mList.get(position).getImage_src_list(), allImageList, status);
        holder.tagImageRecycleView.setAdapter(adapter);
        // Only the final row shows the bottom spacer and hides the divider line.
        if (mList.size() - 1 == position) {
            holder.lineView.setVisibility(View.GONE);
            holder.bottomBlockView.setVisibility(View.VISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.bottomBlockView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    /**
     * Each cate_id is checked by its own if, and later checks do not undo earlier ones. For
     * example, cateId "2" with tagCount "5" gives the text "化验单 5" and the huayandan icon. IDs "2"
     * and "3" share that icon. An id outside "1" to "8" leaves the text empty and the resource id
     * at 0.
     */
    private void setTagLayout(ImageView iconImageView, TextView tagTextView, String cateId, String tagCount) {
        String tagText = "";
        int sourceId = 0;
        if (TextUtils.equals(cateId, "1")) {
            tagText = "病历 " + tagCount;
            sourceId = R.mipmap.bingli;
        }
        if (TextUtils.equals(cateId, "2")) {
            tagText = "化验单 " + tagCount;
            sourceId = R.mipmap.huayandan;
        }

        if (TextUtils.equals(cateId, "3")) {
            tagText = "检查报告 " + tagCount;
            sourceId = R.mipmap.huayandan;
        }

        if (TextUtils.equals(cateId, "4")) {
            tagText = "影像胶片 " + tagCount;
            sourceId = R.mipmap.yingxiangjiaopian;
        }
        if (TextUtils.equals(cateId, "5")) {
            tagText = "处方笺 " + tagCount;
            sourceId = R.mipmap.chufangfa;
        }
        if (TextUtils.equals(cateId, "6")) {
            tagText = "体检报告 " + tagCount;
            sourceId = R.mipmap.tijianbaogao;
        }
        if (TextUtils.equals(cateId, "7")) {
            tagText = "其他 " + tagCount;
            sourceId = R.mipmap.qita;
        }
        if (TextUtils.equals(cateId, "8")) {
            tagText = "未分类 " + tagCount;
        }

        tagTextView.setText(tagText);
        // Category "8" has no icon chosen above, so the icon view is hidden instead of being given
        // resource 0.
        if (!TextUtils.equals(cateId, "8")) {
            iconImageView.setVisibility(View.VISIBLE);
            iconImageView.setImageResource(sourceId);
        } else {
            iconImageView.setVisibility(View.GONE);
        }
    }

    class TagHolder extends RecyclerView.ViewHolder {
        ImageView tagIconImg;
        TextView tagContentTv;
        RecyclerView tagImageRecycleView;
        View lineView;
        /**
         * Spacer shown only under the last row.
         */
        View bottomBlockView;//底部占位view

        public TagHolder(View itemView) {
            super(itemView);
            tagImageRecycleView = itemView.findViewById(R.id.tag_image_recycle_view);
            lineView = itemView.findViewById(R.id.bottom_line);
            bottomBlockView = itemView.findViewById(R.id.bottom_block_view); //底部占位view
            tagIconImg = itemView.findViewById(R.id.tag_icon);
            tagContentTv = itemView.findViewById(R.id.tag_tv);
        }
    }
}
