/*
 * Pages through a list of image URLs full screen, loading each into a zoomable PhotoView through
 * GlideUtils. The hosting context must implement OnFragmentInteractionListener. A tap on an image
 * calls back into it, passing the flag when it is 2 and using the no-argument form otherwise.
 * Every page is rebuilt whenever the data set changes.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoView;
import com.zhihu.matisse.listener.OnFragmentInteractionListener;

import java.util.List;

public class ViewCardImagePagerAdapter extends PagerAdapter {

    public static final String TAG = ViewCardImagePagerAdapter.class.getSimpleName();

    private Context mContext;
    private List<String> imageUrls;
    private OnFragmentInteractionListener mListener;
    /**
     * Stays 0 when the two-argument constructor is used, so taps then go to the no-argument
     * callback.
     */
    private int flag;

    public ViewCardImagePagerAdapter(List<String> imageUrls, Context mContext,int flag) {
        this.imageUrls = imageUrls;
        this.mContext = mContext;
        this.flag=flag;
    }

    public ViewCardImagePagerAdapter(List<String> imageUrls, Context mContext) {
        this.imageUrls = imageUrls;
        this.mContext = mContext;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String imageUrl = imageUrls.get(position);
        // Inflated without a parent; the view is attached by hand just below and removed again in
        // destroyItem.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_photo_screen, null);
        PhotoView photoView = view.findViewById(R.id.photo_img);
        GlideUtils.showImg(mContext, photoView, imageUrl);

        container.addView(view);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // By the time a tap arrives, this method has already assigned mListener from the
                // context further down.
                if(flag==2){
                    if (mListener != null) {
                        mListener.onClick(flag);
                    }
                }else{
                    if (mListener != null) {
                        mListener.onClick();
                    }
                }

            }
        });
        // Checked each time a page is created. A context that does not implement the listener
        // causes a RuntimeException after the view has already been added to the container.
        if (mContext instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) mContext;
        } else {
            throw new RuntimeException(mContext.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        return view;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager discard and recreate every page on notifyDataSetChanged,
        // so list edits always show up.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }
}
