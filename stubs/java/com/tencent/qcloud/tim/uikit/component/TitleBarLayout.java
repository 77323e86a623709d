// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.component): the chat title bar, built in code: back, title (with
// mute mark and arrow), doctor header for consultations, "more" and a right button with an unread badge.
package com.tencent.qcloud.tim.uikit.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class TitleBarLayout extends LinearLayout {
    public LinearLayout mTitleLayout;
    public LinearLayout mLayoutTitle;
    public LinearLayout mConsultationTitle;
    public ImageView ivUserHead;
    public TextView tvUserName;
    public ImageView iconArrow;
    public LinearLayout ll_more;
    public TextView tv_unread;
    public View chart_belowView;
    private final TextView titleText;
    private final TextView centerImg;
    private final LinearLayout leftGroup;
    private final LinearLayout rightGroup;
    private final ImageView rightIcon;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int dp8 = ScreenUtil.dp2px(context, 8);
        mTitleLayout = new LinearLayout(context);
        mTitleLayout.setGravity(Gravity.CENTER_VERTICAL);
        mTitleLayout.setPadding(dp8, dp8, dp8, dp8);
        addView(mTitleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context, 48)));

        leftGroup = new LinearLayout(context);
        leftGroup.addView(text(context, "返回"));
        leftGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        mTitleLayout.addView(leftGroup);

        mLayoutTitle = new LinearLayout(context);
        mLayoutTitle.setGravity(Gravity.CENTER);
        titleText = text(context, "");
        centerImg = text(context, "(免打扰)");
        centerImg.setVisibility(GONE);
        iconArrow = new ImageView(context);
        mLayoutTitle.addView(titleText);
        mLayoutTitle.addView(centerImg);
        mLayoutTitle.addView(iconArrow);
        mTitleLayout.addView(mLayoutTitle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        mConsultationTitle = new LinearLayout(context);
        mConsultationTitle.setGravity(Gravity.CENTER_VERTICAL);
        mConsultationTitle.setVisibility(GONE);
        ivUserHead = new CircleImageView(context);
        int avatar = ScreenUtil.dp2px(context, 32);
        mConsultationTitle.addView(ivUserHead, new LayoutParams(avatar, avatar));
        tvUserName = text(context, "");
        mConsultationTitle.addView(tvUserName);
        mTitleLayout.addView(mConsultationTitle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        ll_more = new LinearLayout(context);
        ll_more.addView(text(context, "···"));
        ll_more.setVisibility(GONE);
        mTitleLayout.addView(ll_more);

        rightGroup = new LinearLayout(context);
        rightGroup.setGravity(Gravity.CENTER_VERTICAL);
        rightGroup.setVisibility(GONE);
        rightIcon = new ImageView(context);
        rightGroup.addView(rightIcon, new LayoutParams(avatar, avatar));
        tv_unread = text(context, "");
        tv_unread.setTextColor(Color.WHITE);
        tv_unread.setBackgroundColor(Color.RED);
        tv_unread.setVisibility(GONE);
        rightGroup.addView(tv_unread);
        mTitleLayout.addView(rightGroup);

        chart_belowView = new View(context);
        chart_belowView.setBackgroundColor(Color.LTGRAY);
        addView(chart_belowView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(8, 0, 8, 0);
        return view;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        leftGroup.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        rightGroup.setOnClickListener(listener);
    }

    public LinearLayout getRightGroup() {
        return rightGroup;
    }

    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setContentDescription(getResources().getResourceEntryName(resId));
    }

    /** Shows (true) or hides the mark that the chat's notifications are muted. */
    public void hiddenCenterImg(boolean muted) {
        centerImg.setVisibility(muted ? VISIBLE : GONE);
    }
}
