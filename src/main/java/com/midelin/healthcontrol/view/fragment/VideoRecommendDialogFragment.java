/*
 * Opens a bottom-sheet dialog at 92% of screen height with a vertical RecyclerView and, while it
 * is created, sends a request to the post-recommend endpoint with the id given to newInstance.
 * onCreateDialog reads the id from the arguments, inflates and sizes the layout, sets the list's
 * layout manager and starts the request, then hooks a BottomSheetBehavior callback that dismisses
 * the fragment when the sheet is hidden. onStart expands the sheet, using the behavior stored in
 * onCreateDialog.
 */
package com.midelin.healthcontrol.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.PostRecomendAdapter;
import com.midelin.healthcontrol.model.HomeRecommendModel;

import java.util.HashMap;

public class VideoRecommendDialogFragment extends BottomSheetDialogFragment {
    private ImageView img_close;
    private Context context;
    private ViewGroup view;
    private RecyclerView rvRecommend;
    private PostRecomendAdapter postRecomendAdapter;
    private String id;
    private BottomSheetBehavior mDialogBehavior;

    /**
     * The id travels through the arguments Bundle under the key "id", which onCreateDialog reads
     * back.
     */
    public static VideoRecommendDialogFragment newInstance(String id) {
        VideoRecommendDialogFragment fragment = new VideoRecommendDialogFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        Bundle args = getArguments();
        context = getContext();
        id = args.getString("id");

        view = (ViewGroup) View.inflate(this.getContext(), R.layout.dialog_videorecomend, null);
        // setContentView has to come first: setDialogHeight reads the root's layout params and
        // BottomSheetBehavior.from needs the root's parent, both set only once the view is inside
        // the dialog.
        dialog.setContentView(view);//自定义布局
        setDialogHeight(dialog, 0.92);//rootview:被滑动的view
        img_close = view.findViewById(R.id.img_close);
        rvRecommend = view.findViewById(R.id.rv_recommend);

        // The layout manager is set before the request goes out, so the list can lay out as soon
        // as an adapter is attached.
        initData();
        requestRecommend(id);

        img_close = view.findViewById(R.id.img_close);

        img_close.setOnClickListener(v -> dismiss());

        // Drags are not overridden here, so the user can pull the sheet down; reaching the hidden
        // state dismisses the fragment.
        mDialogBehavior = BottomSheetBehavior.from((View) (view.getParent()));
        //当dialog被拖动时，监听状态变化
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // Resetting to collapsed after dismissing keeps the behavior from staying in the
                // hidden state.
                if (i == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }             }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });
        return dialog;
    }

    private void initData() {
        // A LinearLayoutManager built from only a context lays its items out vertically.
        LinearLayoutManager lm = new LinearLayoutManager(context);//将以垂直方式排列的项目
        rvRecommend.setLayoutManager(lm);
    }

    private void requestRecommend(String id) {
        // The request carries a single "id" parameter; the callback receives the reply as a
        // HomeRecommendModel, or an exception in onError.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpImpl.get().url(UrlConstant.POST_RECOMMEND).
                request(new OkHttpBaseRequest(params))
                .load( null)
                .build()
                .enqueue(new OkRequestCallback<HomeRecommendModel>() {
                    @Override
                    public void onResponse(HomeRecommendModel recommendModel) {
                        if (null != recommendModel) {
                            int list = recommendModel.error_code;
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });

    }

    /**
     * 设置Dialog最大高度
     */
    private void setDialogHeight(BottomSheetDialog dialog, double i) {
        // The sheet height is the screen height times i, truncated: 1920 × 0.92 = 1766.4 becomes
        // 1766 pixels.
        final View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);

        //获取root布局 ==> layoutParams
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        //设置高度
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * i);
        //重新设置布局属性
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onStart() {
        // onCreateDialog runs before onStart, so mDialogBehavior is already set when the sheet is
        // expanded here.
        super.onStart();
        //first open state expanded
        mDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

}
