/*
 * Shows a bottom sheet with a close icon and a vertical RecyclerView for recommended posts. On
 * creation it requests recommendations for the given id from UrlConstant.POST_RECOMMEND. The
 * request runs asynchronously; the response handler reads error_code only for a non-null model,
 * and errors are ignored. The sheet peeks at the full display height and dismisses itself when
 * dragged to hidden. show() pins the window to the bottom at full width.
 */
package com.midelin.healthcontrol.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.PostRecomendAdapter;
import com.midelin.healthcontrol.model.HomeRecommendModel;

import java.util.HashMap;

public class VideoRecommendDialog extends BottomSheetDialog {
    private View view;
    private Context context;
    private ImageView img_close;
    private RecyclerView rvRecommend;
    private BottomSheetBehavior mDialogBehavior;
    private PostRecomendAdapter postRecomendAdapter;
    /**
     * Sent as the "id" request parameter.
     */
    private String id;
    public VideoRecommendDialog(Context context, int theme, String id) {
        super(context, theme);
        this.context = context;
        this.id=id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated into a field so its parent can be used for BottomSheetBehavior below.
        view = View.inflate(context, R.layout.dialog_videorecomend, null);
        setContentView(view);
        img_close = findViewById(R.id.img_close);
        rvRecommend = findViewById(R.id.rv_recommend);
        // Sets up the layout manager and close icon before the request starts.
        initData();
        // Only queues the request; onCreate returns before any response arrives.
        requestRecommend(id);
        // Valid only after setContentView, once the view sits inside the sheet container.
        mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        // Peek height is the display height in pixels, so the collapsed sheet opens as tall as the
        // screen allows.
        mDialogBehavior.setPeekHeight(getWindowHeight());
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED://折叠
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        dismiss();//如果是隐藏状态,就执行对话框的dismiss方法,需要说明的是,如果仅仅实现该方法,整个逻辑只会执行一次,因为状态变成隐藏后就不能再拖动出来了,很容易理解
                        mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);//从新设置一下当前状态为下拉折叠状态（否个整和逻辑又要重新执行一次）
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Reads heightPixels from the context's display metrics.
     */
    private int getWindowHeight() {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.heightPixels;
    }

    private void initData() {
        // The default LinearLayoutManager lays items out vertically.
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        rvRecommend.setLayoutManager(layoutManager);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void  requestRecommend(String id){
        // A null id is put into the map as a null value without any check.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        // The builder sets the URL, wraps the parameters in an OkHttpBaseRequest, passes null to
        // load, and enqueues with a callback typed to HomeRecommendModel.
        HttpImpl.get()
                .url(UrlConstant.POST_RECOMMEND)
                .request(new OkHttpBaseRequest(paramsMap))
                .load(null)  //加载动画  可以不加载
                .build()
                .enqueue(new OkRequestCallback<HomeRecommendModel>() {
                    @Override
                    public void onResponse(HomeRecommendModel model) {
                        // A null model is skipped.
                        if (model!=null){
                            int code=model.error_code;
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    @Override
    public void show() {
        // The bottom gravity and full width are applied only after the base show.
        super.show();
        //设置宽度为屏幕的宽度
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);

    }
}
