/*
 * Shows a swipeable full-screen pager of case photos, taken from the "img_list" intent extra and
 * opened at the "position" extra, and lets the user delete photos locally. A confirm dialog
 * removes the page being shown from url_list and adds its photo id to deleteImageIdList. The back
 * arrow, the hardware back key and deleting the last photo each finish with result code 33,
 * carrying the remaining list and the collected ids. Taps reported through the fragment listener
 * slide the top toolbar out and back. deletePhotoData instead asks the server to delete photos by
 * id and changes the same list only when the server reports success.
 */
package com.midelin.healthcontrol.activity.medicalrecords;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.ViewMedicalPagerAdapter;
import com.midelin.healthcontrol.model.CommonModel;
import com.midelin.healthcontrol.model.CreateCaseModel;
import com.midelin.healthcontrol.utils.StatusBarUtils;
import com.midelin.healthcontrol.view.dialog.DelCommentDialog;
import com.zhihu.matisse.listener.OnFragmentInteractionListener;

import java.util.ArrayList;
import java.util.HashMap;

public class MedicalPhotoFixActivity extends AppCompatActivity implements View.OnClickListener, OnFragmentInteractionListener {
    @BindView(R.id.viewpager)
    ViewPager              viewpager;
    @BindView(R.id.img_close)
    ImageView              imgClose;
    @BindView(R.id.ll_back)
    LinearLayout           llBack;
    @BindView(R.id.tv_num)
    TextView               tvNum;
    @BindView(R.id.tv_del)
    TextView               tvDel;
    @BindView(R.id.layout_title)
    RelativeLayout         layoutTitle;
    @BindView(R.id.top_toolbar)
    FrameLayout            topToolbar;
    /**
     * Replaced in initView by the intent's list; the pager adapter and the dialog listener then
     * work on that same instance, so a removal here is what the adapter sees.
     */
    private ArrayList<CreateCaseModel> url_list = new ArrayList<>();
    private int                        showPosition;
    private                ViewMedicalPagerAdapter viewCardImagePagerAdapter;
    /**
     * True while the toolbar is slid up out of view; flipped on every toolbar toggle.
     */
    private boolean                mIsToolbarHide = false;
    private DelCommentDialog delCommentDialog;//删除照片
    private String medicalID;
    /**
     * Photo ids removed on this screen, returned to the caller under "deleteImageIdList".
     */
    private ArrayList<String> deleteImageIdList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since window features must be set before content is
        // added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_medical_photo_fix);
        // Binding must follow setContentView so the views exist; initView reads the bound fields.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarTranslucent(this, true);
        initView();
    }

    private void initView() {
        deleteImageIdList = new ArrayList<>();
        llBack.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        delCommentDialog = new DelCommentDialog(this, R.style.MyDialog, 3);
        delCommentDialog.setOnButtonClickListener(new DelCommentDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick() {
                Log.e("TAG", "okButtonClick: " + url_list.size());
                // The photo deleted is whichever page is showing when the user confirms, and its
                // id is recorded before it leaves the list.
                int aPage = viewpager.getCurrentItem();
                deleteImageIdList.add(url_list.get(aPage).getPhoto_id());
                // With several photos the screen stays open; for example three photos with page
                // index 0 deleted leaves two, and the counter reads 1/2.
                if (url_list.size() > 1) {
                    url_list.remove(aPage);
                    tvNum.setText((aPage + 1) + "/" + url_list.size());

                    viewCardImagePagerAdapter.notifyDataSetChanged();
                    delCommentDialog.dismiss();
                } else if (url_list.size() == 1) {
                    url_list.remove(aPage);
                    delCommentDialog.dismiss();
                    Intent i = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("image_list", url_list);
                    mBundle.putSerializable("deleteImageIdList", deleteImageIdList);
                    i.putExtras(mBundle);
                    setResult(33, i);
                    finish();
                }
            }
        });
        // The dialog listener above is registered first but reads url_list only on click, so it
        // sees the list assigned here.
        Intent i = getIntent();
        url_list = (ArrayList<CreateCaseModel>) i.getSerializableExtra("img_list");
        showPosition = i.getIntExtra("position", 0);
        // The counter is one-based: position 0 of 4 photos shows 1/4.
        tvNum.setText((showPosition + 1) + "/" + url_list.size());
        viewCardImagePagerAdapter = new ViewMedicalPagerAdapter(url_list, this);
        viewpager.setAdapter(viewCardImagePagerAdapter);
        viewpager.setCurrentItem(showPosition, false);
        // Keeps the counter in step with swipes; the size is read on each change, so it reflects
        // deletions.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tvNum.setText((position + 1) + "/" + url_list.size());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the dialog reference when the activity is destroyed.
        if (delCommentDialog != null) {
            delCommentDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            // Returns the current list and the deleted ids under result code 33 before closing,
            // the same bundle the back key sends.
            case R.id.ll_back:
                Intent i = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("image_list", url_list);
                mBundle.putSerializable("deleteImageIdList", deleteImageIdList);
                i.putExtras(mBundle);
                setResult(33, i);
                finish();
                break;
            case R.id.tv_del:
                //删除
                delCommentDialog.show();
                break;
        }
    }

    @Override
    public void onClick(int position) {

    }

    @Override
    public void onClick() {
        // translationYBy is relative, so alternating up and down moves the toolbar between 0 and
        // minus its measured height; the flag flips at once, not when the animation ends.
        if (mIsToolbarHide) {
            topToolbar.animate().setInterpolator(new FastOutSlowInInterpolator())
                    .translationYBy(topToolbar.getMeasuredHeight()).start();
        } else {
            topToolbar.animate().setInterpolator(new FastOutSlowInInterpolator())
                    .translationYBy(-topToolbar.getMeasuredHeight()).start();
        }
        mIsToolbarHide = !mIsToolbarHide;
    }

    /****************************
     * 调用删除碎片照片接口
     **************************/
    public void deletePhotoData(String imgIds, final int position) {
        // imgIds is sent as a single form value alongside medical_id; the list changes only when
        // the response has error_code 0, and errors are ignored.
        HashMap<String, Object> map = new HashMap<>();
        map.put("medical_id", medicalID);
        map.put("img_list", imgIds);
        HttpImpl.postForm().url(UrlConstant.DELETE_MEDICAL_PHOTO_RECORDS).request(new OkHttpBaseRequest(map))
                .load(DefLoad.use(this)).build().enqueue(new OkRequestCallback<CommonModel>() {
            @Override
            public void onResponse(CommonModel model) {
                if (model.error_code == 0) {
                    // Unlike the local delete path, this result bundle carries only "image_list"
                    // and not the deleted ids.
                    if (url_list.size() == 1) {
                        url_list.remove(position);
                        delCommentDialog.dismiss();
                        Intent i = new Intent();
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("image_list", url_list);
                        i.putExtras(mBundle);
                        setResult(33, i);
                        finish();
                    } else {
                        url_list.remove(position);
                        viewCardImagePagerAdapter.notifyDataSetChanged();
                        tvNum.setText((position + 1) + "/" + url_list.size());
                        delCommentDialog.dismiss();
                    }

                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same result bundle and code as the back arrow.
            Intent i = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("image_list", url_list);
            mBundle.putSerializable("deleteImageIdList", deleteImageIdList);
            i.putExtras(mBundle);
            setResult(33, i);
            finish();
            // Returning true marks the key as handled, so the default back handling does not also
            // run.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
