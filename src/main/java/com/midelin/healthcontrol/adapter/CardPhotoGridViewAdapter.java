/*
 * Shows a grid of image sources loaded with Glide. An entry equal to "" is an add slot: it shows
 * the card_add image and never a delete icon. setDatas and setShowDeleteFlag change what the cells
 * show and refresh the grid. Taps on each cell's re_client layout go to the Callback, with the
 * cell position kept in the view tag.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midelin.healthcontrol.R;

import java.util.List;

/**
 * 描述：gridview上面显示的图片
 */
public class CardPhotoGridViewAdapter extends BaseAdapter implements View.OnClickListener {
    private boolean showDeleteFlag = true;//是否显示删除图标
    private Context context;
    final int position = 0;
    /**
     * Cap on visible cells, set only by the five-argument constructor; the other constructor
     * leaves it 0.
     */
    private int maxNum;
    private RequestOptions optionsbig;
    private Callback mCallback;
    private boolean isMedicineFlag = false;
    private String type;
    /**
     * The same list reference is returned by getDatasList and replaced by setDatas.
     */
    public List<String> datas;


    public interface Callback {
        void click(View v);
    }

    public void setShowDeleteFlag(boolean showDeleteFlag) {
        this.showDeleteFlag = showDeleteFlag;
        notifyDataSetChanged();
    }

    public List<String> getDatasList() {
        return datas;
    }

    public CardPhotoGridViewAdapter(String type, Context context, List<String> datas) {
        this.type = type;
        this.context = context;
        this.datas = datas;

    }

    public CardPhotoGridViewAdapter(int maxNum, String type, Context context, List<String> datas, Callback mCallback) {
        this.maxNum = maxNum;
        this.type = type;
        this.context = context;
        this.datas = datas;
        this.mCallback = mCallback;

    }

    public void setDatas(List<String> datas, boolean showDeleteFlag, boolean isMedicineFlag) {
        this.isMedicineFlag = isMedicineFlag;
        this.showDeleteFlag = showDeleteFlag;
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // The count is capped at maxNum. With maxNum 9, ten entries give 9 cells and five entries
        // give 5; a null or empty list gives 0.
        if (datas != null && datas.size() >= maxNum + 1) {
            return maxNum;
        } else if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.card_gridview_item, null);
            holder = new ViewHolder();
            holder.animalImage = (ImageView) convertView.findViewById(R.id.iv);
            holder.deleteImage = (ImageView) convertView.findViewById(R.id.delete_markView);
            holder.re_client = (RelativeLayout) convertView.findViewById(R.id.re_client);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The options are rebuilt on every call, so a change to isMedicineFlag through setDatas
        // takes effect on the next refresh. Medicine mode uses medicine_empty_icon as the
        // placeholder and error image; both modes use iv_clockin_defult as the fallback.
        if (isMedicineFlag) {
            optionsbig = new RequestOptions()
                    .placeholder(R.mipmap.medicine_empty_icon)
                    .fallback(R.mipmap.iv_clockin_defult)
                    .error(R.mipmap.medicine_empty_icon);
        } else {
            optionsbig = new RequestOptions()
                    .placeholder(R.mipmap.iv_clockin_defult)
                    .fallback(R.mipmap.iv_clockin_defult)
                    .error(R.mipmap.iv_clockin_defult);
        }

        // The empty-string check is what turns an entry into the add button instead of a loaded
        // image.
        if (datas.get(position).equals("")) {
            Glide.with(context).asBitmap()
                    .load(R.mipmap.card_add)
                    .apply(optionsbig)
                    .into(holder.animalImage);
            holder.deleteImage.setVisibility(View.GONE);
        } else {
            Glide.with(context).asBitmap()
                    .load(datas.get(position))
                    .apply(optionsbig)
                    .into(holder.animalImage);
            holder.deleteImage.setVisibility(View.VISIBLE);
        }

        // This overrides the visibility set above; when showDeleteFlag is false, every cell hides
        // its delete icon.
        if (showDeleteFlag) {//空项为添加按钮，不显示删除图标
            if (datas.get(position).equals("")) {
                holder.deleteImage.setVisibility(View.GONE);
            } else {
                holder.deleteImage.setVisibility(View.VISIBLE);
            }
        } else {
            holder.deleteImage.setVisibility(View.GONE);
        }

        // For type "10" the whole clickable layout is hidden. Nothing here makes it visible again
        // for other types.
        if (type.equals("10")){
            holder.re_client.setVisibility(View.GONE);
        }

        holder.re_client.setOnClickListener(this);
        // The position stored in the tag lets the Callback find which entry was tapped through
        // v.getTag().
        holder.re_client.setTag(position);


        return convertView;
    }

    class ViewHolder {
        ImageView deleteImage;
        ImageView animalImage;
        RelativeLayout re_client;
    }

    @Override
    public void onClick(View v) {
        // Every tapped cell ends up here; the adapter itself does nothing with the click besides
        // forwarding it.
        mCallback.click(v);
    }
}
