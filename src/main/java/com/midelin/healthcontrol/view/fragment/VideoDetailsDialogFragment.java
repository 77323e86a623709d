/*
 * Shows the details of one video in a bottom-sheet dialog sized to 92% of the screen height: a
 * title, view, comment and like counts, a time row, and an HTML body rendered in a WebView.
 * newInstance packs seven strings into the fragment arguments, and onCreateDialog reads them back,
 * inflates the layout, fills the views and attaches a BottomSheetBehavior callback. onStart then
 * forces the sheet expanded, which relies on mDialogBehavior having been set in onCreateDialog.
 */
package com.midelin.healthcontrol.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.midelin.healthcontrol.R;

public class VideoDetailsDialogFragment extends BottomSheetDialogFragment {
    private LinearLayout layout_num;
    private RelativeLayout rl_time;
    private TextView tv_commentnum, tv_looknum, tv_likenum, tv_titlt,tv_time;
    private String title, looknum, commentnum, likenum, content,time,where_from;
    private ImageView img_close;
    private Context context;
    private ViewGroup view;
    private WebView webView;
    private BottomSheetBehavior mDialogBehavior;

    /**
     * Each value is stored under a fixed key that onCreateDialog reads back, so the keys here and
     * there must match; arguments survive fragment recreation, unlike constructor parameters.
     */
    public static VideoDetailsDialogFragment newInstance(String title, String looknum, String commentnum, String likenum, String content,String time,String where_from) {
        VideoDetailsDialogFragment fragment = new VideoDetailsDialogFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("title", title);
        args.putString("looknum", looknum);
        args.putString("commentnum", commentnum);
        args.putString("likenum", likenum);
        args.putString("time", time);
        args.putString("where_from", where_from);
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
        title = args.getString("title");
        looknum = args.getString("looknum");
        commentnum = args.getString("commentnum");
        likenum = args.getString("likenum");
        content = args.getString("content");
        time = args.getString("time");
        where_from = args.getString("where_from");

        //设置Dialog高度为屏幕高度的0.92倍
        view = (ViewGroup) View.inflate(getContext(), R.layout.dialog_videodetails, null);
        // The content view must be set before setDialogHeight, which reads the root's layout
        // params and looks up the sheet container; both exist only once the view is attached to
        // the dialog.
        dialog.setContentView(view);
        setDialogHeight(dialog, 0.92);

        tv_titlt = view.findViewById(R.id.tv_title);
        tv_looknum = view.findViewById(R.id.tv_looknum);
        tv_commentnum = view.findViewById(R.id.tv_commentnum);
        tv_likenum = view.findViewById(R.id.tv_likenum);
        img_close = view.findViewById(R.id.img_close);
        webView = view.findViewById(R.id.webview);
        tv_time = view.findViewById(R.id.tv_time);
        rl_time = view.findViewById(R.id.rl_time);

        tv_time.setText(time);
        tv_titlt.setText(title);
        tv_looknum.setText(looknum);
        tv_commentnum.setText(commentnum);
        tv_likenum.setText(likenum);
        // When where_from is "1" the whole time row is hidden; any other value leaves it as the
        // layout defines it.
        if (where_from.equals("1")){
            rl_time.setVisibility(View.GONE);//where_from 为 1 时隐藏时间
        }


        WebSettings webSettings = webView.getSettings();
        //设置WebView属性
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setBuiltInZoomControls(false);//不使用内置缩放控件
        webSettings.setDisplayZoomControls(false);
        // content is loaded as an HTML string in UTF-8 with no base URL, so relative links inside
        // it have no origin to resolve against.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

        img_close.setOnClickListener(v -> dismiss());

        // The inflated root's parent is the sheet container that carries the BottomSheetBehavior,
        // so this lookup only works after setContentView.
        mDialogBehavior = BottomSheetBehavior.from((View) (view.getParent()));
        //当dialog被拖动时，监听状态变化
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // Snapping back to expanded on every drag keeps the user from pulling the sheet
                // down; the close icon or a hidden state ends the dialog.
                if (i == BottomSheetBehavior.STATE_DRAGGING) {
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                // The behavior is reset to collapsed after dismissing so it is not left in the
                // hidden state.
                if (i == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });
        return dialog;
    }

    /**
     * 设置Dialog最大高度
     */
    private void setDialogHeight(BottomSheetDialog dialog, double i) {
        // The height is a fraction i of the screen height in pixels, truncated by the int cast:
        // 2340 × 0.92 = 2152.8 becomes 2152; design_bottom_sheet exists only after setContentView.
        final View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        // Clearing the container background leaves the inflated layout's own background as the
        // only one drawn.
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
        // onCreateDialog has already run here, so mDialogBehavior is set; expanding opens the
        // sheet at full height rather than its peek height.
        super.onStart();
        //first open state expanded
        mDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
