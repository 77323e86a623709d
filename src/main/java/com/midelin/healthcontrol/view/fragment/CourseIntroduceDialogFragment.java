/*
 * Shows one HTML string in a WebView inside a bottom sheet dialog that fills 92% of the display
 * height and is kept expanded. newInstance stores the string in the fragment arguments, and
 * onCreateDialog reads it back, inflates the layout, sizes the sheet, sets up and loads the
 * WebView, and attaches a sheet callback. onStart then asks the behavior for the expanded state.
 * The close button runs destroyWebView before dismissing, so the WebView is released while the
 * dialog still exists.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.midelin.healthcontrol.R;

public class CourseIntroduceDialogFragment extends BottomSheetDialogFragment {
    private BottomSheetBehavior mDialogBehavior;
    private ViewGroup view;
    private WebView webView;
    private ImageView img_close;
    private String content;
    private Context context;
    private TextView tvTitle;

    /**
     * Use this factory rather than the constructor: onCreateDialog calls getArguments() without a
     * null check, and the string under "content" survives fragment recreation through the
     * arguments Bundle.
     */
    public static CourseIntroduceDialogFragment newInstance(String content) {
        CourseIntroduceDialogFragment f = new CourseIntroduceDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        content = getArguments().getString("content");
        context = getContext();

        view = (ViewGroup) View.inflate(getContext(), R.layout.dialog_course_introduce_bottom, null);
        // setContentView must run before setDialogHeight, because the inflated view has no layout
        // params until the sheet container adopts it.
        dialog.setContentView(view);

        // For example, on a display 2000 pixels tall the content height becomes (int)(2000 * 0.92)
        // = 1840 pixels.
        setDialogHeight(dialog,0.92);
        img_close = view.findViewById(R.id.img_close);
        webView = view.findViewById(R.id.webview);
        tvTitle = view.findViewById(R.id.tv_title);
        webView.setVisibility(View.VISIBLE);
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);//可以与JS交互
        setting.setSupportZoom(false);
        setting.setBuiltInZoomControls(false);
        setting.setDisplayZoomControls(false);
        // With a null base URL and a null history URL, the content is rendered as an inline UTF-8
        // HTML document.
        webView.loadDataWithBaseURL(null,content,  "text/html" , "utf-8", null);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
          destroyWebView();
                dismiss();
            }
        });
        //获取dialog的behavior，默认是从底部上来，然后滚动到中间停止
        mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                //监听状态变化，当用户滑动dialog时，dialog状态会变为dragging,
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // As soon as a drag starts, the expanded state is requested again.
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    // The behavior is put back to collapsed after the dismiss call.
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        return dialog;
    }

    /**
     * Makes the container's default background transparent so only the layout's own background
     * shows, then fixes the content height to the given fraction of the display height.
     */
    private void setDialogHeight(BottomSheetDialog dialog,double height) {
        //设置dialog背景透明
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) (getResources().getDisplayMetrics().heightPixels * height);
        view.setLayoutParams(params);
    }


    @Override
    public void onStart() {
        // mDialogBehavior is assigned in onCreateDialog, which a DialogFragment runs before
        // onStart, so it is set by this point.
        super.onStart();
        //设置Dialog始终完全展开
        mDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    }

    /**
     * 摧毁webview
     */
    public void destroyWebView() {
        // Removing all children first takes the WebView out of the hierarchy. Nulling webView
        // afterwards makes any second call skip the release steps.
        view.removeAllViews();
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.freeMemory();
            webView.destroy();
            webView = null;
        }
    }
}
