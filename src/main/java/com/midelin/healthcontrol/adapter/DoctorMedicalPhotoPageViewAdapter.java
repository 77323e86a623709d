/*
 * Pages through medical-record photos, one zoomable PhotoView per page, each loaded from its
 * image_url. Every page is built in instantiateItem and removed in destroyItem. The inflated view
 * is also the page key, which isViewFromObject compares by identity. A tap on any photo only
 * forwards to the optional listener, which the caller sets and uses to show or hide its own bars.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.DoctorMedicalPhotoMessageModel;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoView;

import java.util.List;

/**
 * 病历图片翻页查看，点击图片切换标题栏/说明栏的显示
 */
public class DoctorMedicalPhotoPageViewAdapter extends PagerAdapter {

    private List<DoctorMedicalPhotoMessageModel> imageList;
    private Context context;
    /**
     * Optional; while it is null, taps on a photo do nothing.
     */
    private ImageViewTouchClickListener imageViewTouchClickListener;

    public DoctorMedicalPhotoPageViewAdapter(List<DoctorMedicalPhotoMessageModel> imageList, Context context) {
        this.imageList = imageList;
        this.context = context;
    }

    public void setImageViewTouchClickListener(ImageViewTouchClickListener imageViewTouchClickListener) {
        this.imageViewTouchClickListener = imageViewTouchClickListener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, then added to the container once below, so the view is added
        // exactly once and can be removed as the page object.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_photo_screen, container, false);
        PhotoView photoView = view.findViewById(R.id.photo_img);
        GlideUtils.showImg(context, photoView, imageList.get(position).getImage_url());
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageViewTouchClickListener != null) {
                    imageViewTouchClickListener.imageViewTouchListener();
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem returned, so nothing is left in the pager.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the ViewPager rebuild all pages on
        // notifyDataSetChanged, so list edits show up; the cost is reloading each image.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface ImageViewTouchClickListener {
        void imageViewTouchListener();
    }
}
