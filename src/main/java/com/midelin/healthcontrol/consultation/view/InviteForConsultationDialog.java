/*
 * Bottom-anchored, full-screen dialog that shows one doctor's invitation for a consultation, built
 * from the ListBean passed to the constructor. onCreate inflates the layout, then setUpView finds
 * the views and wires clicks, then initData fills the doctor name, message, optional end time and
 * avatar. Both buttons go through disMissUpdateData, which records the bean via
 * BizSharedPreferencesUtils and dismisses. Only the confirm button also starts a consultation
 * through InviteConsultationManager. The close button first notifies the optional cancel listener.
 */
package com.midelin.healthcontrol.consultation.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.consultation.common.InviteConsultationManager;
import com.midelin.healthcontrol.main.model.InviteEnquiryModel;
import com.midelin.healthcontrol.utils.DateUtils;

import java.text.ParseException;

/**
 * 邀请问诊弹框
 */
public class InviteForConsultationDialog extends Dialog implements View.OnClickListener {

    Context context;
    private TextView mInviteOkTv, mEndTime, mInviteDoctorInfo;
    private ImageView mInviteClose, mInviteDoctorImg;

    private InviteEnquiryModel.DataBean.ListBean bean;

    /**
     * 监听类
     */
    private OnDialogButtonClickListener buttonClickListener;

    public InviteForConsultationDialog(Context context, InviteEnquiryModel.DataBean.ListBean bean) {
        super(context);
        this.context = context;
        this.bean = bean;
    }

    /**
     * This constructor leaves context and bean unset, so initData binds nothing.
     */
    public InviteForConsultationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_for_consultation);
        setUpView();

    }

    private void setUpView() {
        mInviteOkTv = (TextView) findViewById(R.id.tv_invite_ok);
        mEndTime = (TextView) findViewById(R.id.end_time);
        mInviteDoctorInfo = (TextView) findViewById(R.id.invite_doctor_info);
        mInviteDoctorImg = (ImageView) findViewById(R.id.invite_doctor_img);
        mInviteClose = (ImageView) findViewById(R.id.invite_close);

        mInviteOkTv.setOnClickListener(this);
        mInviteClose.setOnClickListener(this);

        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_invite_ok:

                // State 2 marks the invitation as accepted, which starts the consultation before
                // dismissing.
                disMissUpdateData(2, bean);
                break;
            case R.id.invite_close:

                // The listener runs before the status is recorded and the dialog is dismissed.
                if (buttonClickListener != null) {
                    buttonClickListener.cancelButtonClick();
                }
                disMissUpdateData(1, bean);

                break;


        }
    }

    /**
     * 布局靠底部显示
     */
    @Override
    public void show() {
        super.show();
        // Bottom gravity with MATCH_PARENT in both dimensions, a transparent background and zero
        // decor padding let the layout itself cover the whole screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }


    public void initData() {
        String docname = "";
        if (bean != null) {
            // The nick name is preferred; the real name is used when the nick name is null or
            // empty.
            if (TextUtils.isEmpty(bean.getDoctor_info().getNick_name())) {
                docname = bean.getDoctor_info().getReal_name();
            } else {
                docname = bean.getDoctor_info().getNick_name();
            }
            // Type "1" is a free clinic and shows its end time; every other type is an online
            // consultation and hides the end-time view.
            if (bean.getType().equals("1")) {
                mInviteDoctorInfo.setText(docname + "医生 根据您的最新情况，邀请您进行一次免费义诊。");
                mEndTime.setVisibility(View.VISIBLE);
                try {
                    // end_at is parsed to a timestamp string, then to a long, then reformatted for
                    // display; on a ParseException the end-time view stays visible with its layout
                    // text.
                    long endTime = Long.valueOf(DateUtils.dateToStamp(bean.getEnd_at()));
                    String phone = DateUtils.getCurrentToTime2(endTime);
                    mEndTime.setText("免费有效期至：" + phone);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                mInviteDoctorInfo.setText(docname + "医生 根据您的最新情况，邀请您进行一次在线问诊。");
                mEndTime.setVisibility(View.GONE);

            }
            // The avatar is circle-cropped, and head_defult is shown while loading, on a load
            // error and when the URL is null.
            Glide.with(context).load(bean.getDoctor_info().getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.head_defult).placeholder(R.mipmap.head_defult).fallback(R.mipmap.head_defult)).into(mInviteDoctorImg);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 记录邀请状态并关闭弹框，state 为 2 时发起问诊
     */
    public void disMissUpdateData(int state, InviteEnquiryModel.DataBean.ListBean bean) {

        // The bean is recorded for both states, so a closed invitation is stored just like an
        // accepted one.
        BizSharedPreferencesUtils.addEnquiryStatusList(bean);

        if (state == 2) {
            // The doctor id and invitation id are passed along with the context given to the first
            // constructor.
            InviteConsultationManager.getInstance().initData(context, bean.getDoctor_id(), bean.getId());
        }
        dismiss();
    }

    /**
     * 设置按钮监听
     */
    public void setOnButtonClickListener(OnDialogButtonClickListener listener) {
        buttonClickListener = listener;
    }

    //取消按钮监听类
    public interface OnDialogButtonClickListener {
        void cancelButtonClick();
    }
}
