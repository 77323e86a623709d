/*
 * Pages through a list of image paths with a ViewPager, shows a "current/total" index, and
 * optionally lets the user delete the shown image. images is the adapter's data; delete removes
 * the path from it and the matching upload record from imageIdModels. finish always hands the
 * remaining lists back as RESULT_OK, so closing by the back area, an image tap or deleting the
 * last image all report the final state to the caller.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.UploadImageIdModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图浏览: img_list + position; isDelete "1" 时可删除, 关闭时以 image_list (及 imageIdModels) 返回剩下的图片
 */
public class ViewMultipleGraphsActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private TextView tvIndex;
    /**
     * Current paths in page order, shared by the adapter, showIndex, delete and finish.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Stays null when no "imageIdModels" extra is given, and then no records are returned.
     */
    private ArrayList<UploadImageIdModel> imageIdModels;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_multiple_graphs;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        // Without extras an empty bundle is used, so every lookup below yields null or its
        // default.
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        List<String> list = (List<String>) bundle.getSerializable("img_list");
        if (list != null) {
            images.addAll(list);
        }
        List<UploadImageIdModel> ids = (List<UploadImageIdModel>) bundle.getSerializable("imageIdModels");
        if (ids != null) {
            imageIdModels = new ArrayList<>(ids);
        }
        viewPager = findViewById(R.id.view_pager);
        tvIndex = findViewById(R.id.tv_index);
        View tvDelete = findViewById(R.id.tv_delete);
        tvDelete.setVisibility("1".equals(bundle.getString("isDelete")) ? View.VISIBLE : View.GONE);
        tvDelete.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        // ViewPager clamps a position past the end of the list to the last page.
        viewPager.setCurrentItem(bundle.getInt("position", 0), false);
        // Called directly because onPageSelected does not fire when the requested page is already
        // current, as with position 0.
        showIndex();
    }

    private void showIndex() {
        // Page index 0 of 3 images reads "1/3"; an empty list shows nothing.
        tvIndex.setText(images.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + images.size());
    }

    private void delete() {
        if (images.isEmpty()) {
            return;
        }
        // remove(int) returns the removed path, which is then used to find its upload record.
        String path = images.remove(viewPager.getCurrentItem());
        if (imageIdModels != null) {
            for (int i = 0; i < imageIdModels.size(); i++) {
                // Only the first record with the same src is removed, so duplicate paths lose one
                // record per deletion.
                if (path.equals(imageIdModels.get(i).getSrc())) {
                    imageIdModels.remove(i);
                    break;
                }
            }
        }
        // Deleting the last image closes the screen and returns empty lists.
        if (images.isEmpty()) {
            finish();
            return;
        }
        // Rebuilds the pages; getItemPosition forces every page to be recreated so the deleted
        // image does not stay on screen.
        viewPager.getAdapter().notifyDataSetChanged();
        showIndex();
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        // RESULT_OK is set on every close, even when nothing was deleted.
        data.putStringArrayListExtra("image_list", images);
        if (imageIdModels != null) {
            data.putExtra("imageIdModels", imageIdModels);
        }
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_delete) {
            delete();
        } else {
            // 返回或点图片关闭
            finish();
        }
    }

    class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(ViewMultipleGraphsActivity.this).load(images.get(position)).into(imageView);
            // A tap on an image goes to onClick and, because it is not the delete label, closes
            // the viewer.
            imageView.setOnClickListener(ViewMultipleGraphsActivity.this);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and re-create every page on
            // notifyDataSetChanged; without it, the page of a removed image would keep its old
            // picture.
            return POSITION_NONE;
        }
    }
}
