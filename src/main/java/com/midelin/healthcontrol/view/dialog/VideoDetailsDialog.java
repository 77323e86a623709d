/*
 * Shows a Material bottom sheet with a video's title, view, comment and like counts, its time, and
 * an HTML body in a WebView. The constructor only stores the strings. onCreate inflates the
 * layout, fills the views, and loads the HTML with no base URL. It also sets the peek height to
 * the display height and dismisses the dialog when the sheet is dragged to hidden. show() then
 * stretches the window to full width at the bottom.
 */
package com.midelin.healthcontrol.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.midelin.healthcontrol.R;

public class VideoDetailsDialog extends BottomSheetDialog {
    private TextView tv_titlt, tv_looknum, tv_commentnum, tv_likenum, tv_time;
    /**
     * Shown as given; content is HTML markup, the rest are plain text.
     */
    private String title, looknum, commentnum, likenum, content, time;
    private View view;
    private Context context;
    private ImageView img_close;
    private WebView webView;
    private BottomSheetBehavior mDialogBehavior;

    public VideoDetailsDialog(Context context, int theme, String title, String looknum, String commentnum, String likenum, String content, String time) {
        super(context, theme);
        this.context = context;
        this.title = title;
        this.looknum = looknum;
        this.commentnum = commentnum;
        this.likenum = likenum;
        this.content = content;
        this.time = time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated into a field because its parent container is needed later for
        // BottomSheetBehavior.
        view = View.inflate(context, R.layout.dialog_videodetails, null);
        setContentView(view);
        tv_titlt = findViewById(R.id.tv_title);
        tv_looknum = findViewById(R.id.tv_looknum);
        tv_commentnum = findViewById(R.id.tv_commentnum);
        tv_likenum = findViewById(R.id.tv_likenum);
        img_close = findViewById(R.id.img_close);
        webView = findViewById(R.id.webview);
        tv_time = findViewById(R.id.tv_time);
        tv_time.setText(time);
        tv_titlt.setText(title);
        tv_looknum.setText(looknum);
        tv_commentnum.setText(commentnum);
        tv_likenum.setText(likenum);

        WebSettings set = webView.getSettings();
        // Scripts in the HTML body run, and all zoom gestures and controls are turned off.
        set.setJavaScriptEnabled(true);
        set.setSupportZoom(false);
        set.setBuiltInZoomControls(false);
        set.setDisplayZoomControls(false);
        // With a null base URL and history URL, the string is read as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The view only has the sheet container as its parent after setContentView, so this must
        // follow it.
        mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        // A peek height equal to the display height in pixels lets the collapsed sheet show as
        // much as fits; on a 2340-pixel-tall display the peek is 2340.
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

    @Override
    public void show() {
        // Window attributes are changed after super.show(), so they apply to the window that is
        // showing.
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
