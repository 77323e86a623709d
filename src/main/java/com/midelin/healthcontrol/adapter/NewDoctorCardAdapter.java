/*
 * Pages a ViewPager through a fixed list of ready-made views supplied by the caller.
 * instantiateItem adds the view for a position to the container and returns that same view as the
 * page key, which is why isViewFromObject can compare by identity. destroyItem removes the view
 * again by position. A null list yields zero pages.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class NewDoctorCardAdapter extends PagerAdapter {

    private List<View> viewList;
    private Context context;

    public NewDoctorCardAdapter(Context context, List<View> viewList) {
        this.viewList = viewList;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        Log.e("=====destroyItem", String.valueOf(position));
        container.removeView(viewList.get(position));//删除页卡

    }


    /**
     *    这个方法用来实例化页卡
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Log.e("=====instantiateItem", String.valueOf(position));

        container.addView(viewList.get(position));//添加页卡

        return viewList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public int getCount() {
        if(viewList != null){
            return viewList.size();//返回页卡的数量
        }else{
            return 0;
        }
    }

}
