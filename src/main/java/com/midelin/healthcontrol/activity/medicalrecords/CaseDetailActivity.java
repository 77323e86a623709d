/*
 * Shows one medical record passed in through the launching intent, and switches the header, the
 * status block and the title text depending on whether the record's status is "0". Every image
 * from every category of the record is flattened into one list, and the recycler view's tag
 * adapter gets that list together with the grouped categories. Scrolling past a fixed offset swaps
 * the status bar colour and shows a top title bar. A popup menu leads either to an edit screen,
 * which receives the images of one category, or to a confirm dialog whose OK button posts a
 * deletion request. On success a refresh event is posted and the page closes, as it also does when
 * a FinishCaseDetaiActivity event arrives.
 */
package com.midelin.healthcontrol.activity.medicalrecords;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.CaseDetailTagAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.event.FinishCaseDetaiActivity;
import com.midelin.healthcontrol.event.RefreshMedicalRecordsEvent;
import com.midelin.healthcontrol.model.CommonModel;
import com.midelin.healthcontrol.model.CreateCaseModel;
import com.midelin.healthcontrol.model.DoctorMedicalPhotoMessageModel;
import com.midelin.healthcontrol.model.MedicalRecordsListModel;
import com.tencent.qcloud.tim.uikit.utils.MediumBoldTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CaseDetailActivity extends BaseActivity {

    @BindView(R.id.case_detail_status_tv)
    MediumBoldTextView caseDetailStatusTv;
    @BindView(R.id.case_tag_recycle_view)
    RecyclerView caseTagRecycleView;
    @BindView(R.id.update_image_icon)
    ImageView updateGifIcon;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.img_top_close)
    ImageView imgTopClose;
    @BindView(R.id.ll_top_back)
    LinearLayout llTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.top_title)
    RelativeLayout topTitle;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.update_layout)
    RelativeLayout updateLayout;
    @BindView(R.id.status_layout)
    RelativeLayout statusLayout;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.place_tv)
    TextView placeTv;
    @BindView(R.id.date_tv)
    TextView caseDateTv;

    private CaseDetailTagAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Record taken from the intent extra "data"; showMenu reads it again to decide which menu
     * entries to show.
     */
    private MedicalRecordsListModel.DataBean.ListBean data;
    /**
     * Id of the record, sent both as the edit screen's "medical_id" extra and as the "id" form
     * field of the delete request.
     */
    private String medical_id;
    private Dialog breakDialog;
    /**
     * Cleared and rebuilt on each edit click, so repeated clicks never pile up duplicate entries.
     */
    private ArrayList<CreateCaseModel> caseEditList;
    /**
     * Flat list of all images across categories, built once in initView and filtered later by
     * category id for editing.
     */
    private ArrayList<DoctorMedicalPhotoMessageModel> allImageList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_detail;
    }

    @Override
    protected void initView() {
        // 初始化EventBus
        EventBus.getDefault().register(this);

        caseEditList = new ArrayList<>();

        // 获取病历详情
        data = (MedicalRecordsListModel.DataBean.ListBean) getIntent().getSerializableExtra("data");

        // Status "0" shows the animated icon and the clickable ll_img area and hides the status,
        // place and date block; any other status does the reverse and fills that block.
        if (TextUtils.equals(data.getStatus(), "0")) {
            Glide.with(this).load(R.drawable.in_the_finishing).into(updateGifIcon);
            updateLayout.setVisibility(View.VISIBLE);
            ll_img.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);

            tvTopTitle.setText("病历整理中");
            caseDetailStatusTv.setText("病历整理中");
        } else {
            updateLayout.setVisibility(View.GONE);
            ll_img.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);

            // Each of the three detail lines is hidden when its text is empty, rather than shown
            // blank.
            if (data.getType_title().length() <= 0) {
                statusTv.setVisibility(View.GONE);
            } else {
                statusTv.setVisibility(View.VISIBLE);
                statusTv.setText(data.getType_title());
            }

            // Mechanism and department are tested as one joined string, so the place line shows
            // when either one is non-empty; e.g. mechanism "X" with an empty department gives
            // "就诊于: X ".
            if ((data.getMechanism() + data.getDepartment()).length() <= 0) {
                placeTv.setVisibility(View.GONE);
            } else {
                placeTv.setVisibility(View.VISIBLE);
                placeTv.setText("就诊于: " + data.getMechanism() + " " + data.getDepartment());
            }

            if (data.getCdate().length() <= 0) {
                caseDateTv.setVisibility(View.GONE);
            } else {
                caseDateTv.setVisibility(View.VISIBLE);
                caseDateTv.setText(data.getCdate());
            }

            tvTopTitle.setText("病历详情");
            caseDetailStatusTv.setText("病历详情");
        }

        // 所有的图片数据集合
        allImageList = new ArrayList<>();

        List<MedicalRecordsListModel.DataBean.ListBean.CateMedicalBean> cate_medical = data.getCate_medical();

        medical_id = data.getId();

        // position and index both start at 0 and advance together, so the suffix stored on each
        // source image equals the one on its flat-list entry.
        int position = 0;
        int index = 0;
        for (int i = 0; i < cate_medical.size(); i++) {
            for (int j = 0; j < cate_medical.get(i).getImage_src_list().size(); j++) {
                // Each flat entry copies the image's fields and adds the parent category's cate_id
                // and the record-level date; the sixth argument is the image URL with the running
                // counter appended.
                allImageList.add(
                        new DoctorMedicalPhotoMessageModel(
                                cate_medical.get(i).getImage_src_list().get(j).getImage_src(),
                                cate_medical.get(i).getImage_src_list().get(j).getCate_name(),
                                cate_medical.get(i).getImage_src_list().get(j).getCdate(),
                                cate_medical.get(i).getImage_src_list().get(j).getName(),
                                cate_medical.get(i).getImage_src_list().get(j).getMechanism(),
                                cate_medical.get(i).getImage_src_list().get(j).getImage_src() + position,
                                cate_medical.get(i).getImage_src_list().get(j).getImg_id(),
                                cate_medical.get(i).getCate_id(),
                                data.getCdate()
                        )
                );

                // 图片地址加上序号，作为图片的位置标识
                cate_medical.get(i).getImage_src_list().get(j).setImage_src_position(
                        cate_medical.get(i).getImage_src_list().get(j).getImage_src() + index);

                // The counter keeps running across categories instead of restarting; with two
                // images in the first category, the first image of the second category gets suffix
                // 2.
                position++;
                index++;
            }
        }

        // 构建适配器需要数组对象，进行赋值
        adapter = new CaseDetailTagAdapter(this, data.getCate_medical(), allImageList, data.getStatus());
        // The adapter is handed the grouped categories, the flat list built above and the record
        // status.
        caseTagRecycleView.setLayoutManager(new LinearLayoutManager(this));
        caseTagRecycleView.setAdapter(adapter);

        // 初始化监听
        initListener();
    }

    private void initListener() {
        // i1 is the new vertical scroll offset: at 160 or more the top title bar appears over a
        // white status bar, below it the bar hides again; e.g. an offset of 159 keeps it hidden.
        // The colour is re-applied on every scroll event, not only when the threshold is crossed.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                if (i1 >= 160) {
                    {
                        immersionBar.statusBarColor(R.color.white_color).init();
                        topTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    immersionBar.statusBarColor(R.color.color_02b5ac).init();
                    topTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    // 关闭当前页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(FinishCaseDetaiActivity event){
        // Lets another screen close this page by posting the event, as long as the subscription
        // made in initView is still active.
        finish();
    }

    // 设置状态栏颜色
    @Override
    protected void styleBar() {
        super.styleBar();
        // The starting colour matches the one used below the scroll threshold, so the first scroll
        // update causes no visible jump.
        immersionBar.statusBarColor(R.color.color_02b5ac).init();
    }

    @OnClick({R.id.ll_back, R.id.ll_more, R.id.ll_img, R.id.ll_top_back})
    public void onViewClicked(View view) {
        // Both back buttons finish the page; ll_img, visible only for status "0", opens the same
        // menu as ll_more.
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.ll_top_back:
                finish();
                break;
            case R.id.ll_more:
            case R.id.ll_img:
                showMenu();
                break;
        }
    }

    public void showMenu() {
        View popupView;
        popupView = getLayoutInflater().inflate(R.layout.case_detail_menu_item_layout, null, false);
        // 设置PopupWindow的View
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The popup fills the screen and is focusable; gravity and offsets are fixed at 0, so the
        // anchor view only provides the window to attach to.
        popupWindow.showAtLocation((View) findViewById(R.id.img_more), Gravity.NO_GRAVITY, 0, 0);
        // Any dismissal, including a back press, restores the full window opacity that the 0.7 dim
        // below takes away.
        popupWindow.setOnDismissListener(() -> {
            bgAlpha(1f);
            popupWindow.dismiss();
        });
        // 设置背景颜色变暗
        bgAlpha(0.7f);

        TextView update_tv = popupView.findViewById(R.id.update_tv);
        TextView delete_tv = popupView.findViewById(R.id.delete_tv);
        View update_line= popupView.findViewById(R.id.update_line);

        // The edit entry and its divider show only for status "0"; the other branch leaves
        // delete_tv's visibility as the layout sets it.
        if (data.getStatus().equals("0")) {
            //未处理
            update_tv.setVisibility(View.VISIBLE);
            delete_tv.setVisibility(View.VISIBLE);
            update_line.setVisibility(View.VISIBLE);
        } else {
            update_tv.setVisibility(View.GONE);
            update_line.setVisibility(View.GONE);
        }

        update_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects only images whose category id equals "8", as id and URL pairs, and
                // passes them with the record id to the edit screen.
                caseEditList.clear();
                for (int index = 0; index < allImageList.size(); index++) {
                    if (allImageList.get(index).getCate_id().equals("8")) {
                        caseEditList.add(new CreateCaseModel(allImageList.get(index).getImage_id(), allImageList.get(index).getImage_url()));
                    }
                }

                Intent intent = new Intent(CaseDetailActivity.this, CreateCaseFileEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("caseEditList", caseEditList);
                bundle.putString("medical_id", medical_id + "");
                intent.putExtras(bundle);
                startActivity(intent);
                // The popup is closed after the edit screen starts, which also restores window
                // opacity.
                closePopup();
            }
        });

        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu and its dim are removed before the confirm dialog is built and shown.
                closePopup();

                breakDialog = new Dialog(CaseDetailActivity.this, R.style.MyDialog);
                breakDialog.setContentView(R.layout.dialog_delcomment);
                Window window = breakDialog.getWindow();
                //设置窗口显示位置
                window.setGravity(Gravity.CENTER);
                //设置窗口宽高为包裹内容
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                TextView title = breakDialog.findViewById(R.id.tv_title);
                TextView cancel = breakDialog.findViewById(R.id.tv_cancel);
                TextView ok = breakDialog.findViewById(R.id.tv_ok);

                title.setText("确定要删除病历？");

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissBreakDialog();
                    }
                });

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is not dismissed here; the result is handled in deleteCase's
                        // callback.
                        deleteCase();
                    }
                });

                breakDialog.show();
            }
        });

        // A touch that reaches the popup's root view rather than one of its items closes the menu;
        // returning false leaves the event unconsumed.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                closePopup();
                return false;
            }
        });
    }

    // 关闭弹窗
    private void closePopup() {
        // The null and showing checks make repeated calls harmless, and clearing the field means a
        // later call never acts on an old popup.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        // Opacity is reset even when no popup was showing.
        bgAlpha(1f);
    }

    // 关闭删除确认弹窗
    private void dismissBreakDialog() {
        // The field is cleared after dismissal, so a second call does nothing.
        if (null != breakDialog && breakDialog.isShowing()) {
            breakDialog.cancel();
            breakDialog.dismiss();
            breakDialog = null;
        }
    }

    /*****
     * 设置窗口背景的透明度，用于popUpWindow打开后使背景变暗。
     * @param bgAlpha 透明度
     ****/
    private void bgAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.7 while the menu is up, 1 afterwards.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 删除病历接口
     */
    public void deleteCase() {
        // Deletion posts to the save endpoint with the record id and status "9" as form fields.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", medical_id);
        params.put("status", "9");

        HttpImpl
                .postForm()
                .url(UrlConstant.SAVE_MEDICAL_RECORDS)
                .request(new OkHttpBaseRequest(params))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<CommonModel>() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onResponse(CommonModel data) {
                        // error_code 0 means success: a RefreshMedicalRecordsEvent lets list
                        // screens reload, then this page closes. Any other code is only logged,
                        // and the page stays open.
                        if (data.error_code == 0) {
                            //通知刷新病历列表数据
                            EventBus.getDefault().post(new RefreshMedicalRecordsEvent());
                            finish();
                        } else {
                            Log.e(TAG, "onResponse:删除病例失败 " + data.error_msg);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销EventBus
        EventBus.getDefault().unregister(this);

        if (null != breakDialog) {
            breakDialog = null;
        }
    }
}
