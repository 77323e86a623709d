/*
 * Does the same full-screen image paging as the card image adapter, but reads each page's image
 * URL from the photo_url of a case entry. A tap always calls the host's no-argument onClick. The
 * context must implement OnFragmentInteractionListener, and that cast is made while each page is
 * created.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.CreateCaseModel;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoView;
import com.zhihu.matisse.listener.OnFragmentInteractionListener;

import java.util.List;

public class ViewMedicalPagerAdapter extends PagerAdapter {

    public static final String TAG = ViewMedicalPagerAdapter.class.getSimpleName();

    private Context mContext;
    private List<CreateCaseModel> imageUrls;
    private OnFragmentInteractionListener mListener;

    public ViewMedicalPagerAdapter(List<CreateCaseModel> imageUrls, Context mContext) {
        this.imageUrls = imageUrls;
        this.mContext = mContext;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only the photo URL of each case is used here; the model's other fields are not read.
        String imageUrl = imageUrls.get(position).getPhoto_url();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_photo_screen, null);
        PhotoView photoView = view.findViewById(R.id.photo_img);
        GlideUtils.showImg(mContext, photoView, imageUrl);

        // ViewPager expects instantiateItem to attach the view it returns, so the page is added to
        // the container here.
        container.addView(view);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });
        // Assigned again on every page creation. A host that does not implement the listener makes
        // this throw after the page has already been added.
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
        // A null list yields zero pages rather than an exception.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be rebuilt after notifyDataSetChanged instead of reusing existing
        // views.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page views serve as their own keys, matching what instantiateItem returns.
        return view == object;
    }
}
