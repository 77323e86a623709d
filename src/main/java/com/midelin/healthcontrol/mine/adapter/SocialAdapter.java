/*
 * Shows a list of social groups in a RecyclerView and lets the user leave one. setList supplies
 * the rows. Each bound row shows a circle-cropped cover image, a title and member/content counts,
 * and its more button calls showMenu. Touching the popup menu closes it and opens a confirmation
 * dialog. Confirming sends a request carrying that row's social_id. On a success response the row
 * is removed from the shared list, every row is rebound, a RefreshBoundCommunityModel event is
 * posted, and listEmpty fires if a listener is set and no rows remain.
 */
package com.midelin.healthcontrol.mine.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.MyDoctorInfoModel;
import com.midelin.healthcontrol.model.RefreshBoundCommunityModel;
import com.midelin.healthcontrol.model.UserJoinSocialModel;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SocialAdapter extends RecyclerView.Adapter<SocialAdapter.SocialHolder> {

    /**
     * Held by reference, not copied: a successful exit removes the row from the same List object
     * the caller passed to setList. getItemCount treats null the same as empty.
     */
    private List<UserJoinSocialModel.DataBean.ListBean> mList;
    private Context mContext;
    /**
     * Optional; a row click does nothing while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        /**
         * Receives the adapter position the row had when it was last bound.
         */
        void itemClick(int position);
    }

    /**
     * mContext must be an Activity: showMenu, bgAlpha and the exit request all cast it, so any
     * other Context throws ClassCastException as soon as the menu opens.
     */
    public SocialAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the rows and rebinds every visible row; passing null shows no rows.
     */
    public void setList(List<UserJoinSocialModel.DataBean.ListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SocialHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_social_item, null, false);
        return new SocialHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SocialHolder holder, @SuppressLint("RecyclerView") int position) {
        // Both branches set visibility because holders are recycled and would otherwise keep a
        // previous row's state. With three rows, row 0 shows topView and the divider, row 1 only
        // the divider, and row 2 bottomView without the divider. A single row shows both top and
        // bottom views and no divider.
        if (position == 0) {
            holder.topView.setVisibility(View.VISIBLE);
        } else {
            holder.topView.setVisibility(View.GONE);
        }
        if (position == (mList.size() - 1)) {
            holder.line.setVisibility(View.GONE);
            holder.bottomView.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
            holder.bottomView.setVisibility(View.GONE);
        }
        UserJoinSocialModel.DataBean.ListBean data = mList.get(position);

        if (data != null) {
            // Glide shows the default icon while loading, on a load error and when the URL is null
            // (fallback), and crops the bitmap to a circle.
            Glide.with(mContext).load(data.getSocialcircle_info().getCover_img_url())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .error(R.mipmap.social_default_icon)
                            .placeholder(R.mipmap.social_default_icon)
                            .fallback(R.mipmap.social_default_icon))
                    .into(holder.userIcon);
            holder.userName.setText(data.getSocialcircle_info().getTitle());

            // Example: mem_num 12 and content_num 30 display as "成员: 12   内容: 30".
            holder.userInfo.setText("成员: " + data.getSocialcircle_info().getMem_num() + "   内容: " + data.getSocialcircle_info().getContent_num());
        }

        // Listeners are set on every bind so a recycled holder acts on its current row. The
        // captured position and social id stay fixed until the next bind, which is why a removal
        // rebinds the whole list.
        holder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchors the popup to the more icon rather than to the larger clickable area.
                showMenu(holder.moreIcon, data.getSocial_id(), position);
            }
        });

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise its size.
        return (mList != null && mList.size() > 0) ? mList.size() : 0;
    }

    class SocialHolder extends RecyclerView.ViewHolder {

        ImageView userIcon;
        TextView userName;
        TextView userInfo;
        RelativeLayout moreImage;
        View topView;
        View line;
        View bottomView;
        ImageView moreIcon;
        RelativeLayout rlItem;

        public SocialHolder(@NonNull View itemView) {
            super(itemView);
            this.userIcon = itemView.findViewById(R.id.user_icon);
            this.userName = itemView.findViewById(R.id.user_name);
            this.userInfo = itemView.findViewById(R.id.user_info);
            this.moreImage = itemView.findViewById(R.id.more_image);
            this.topView = itemView.findViewById(R.id.top_view);
            this.line = itemView.findViewById(R.id.social_line);
            this.bottomView = itemView.findViewById(R.id.bottom_view);
            this.moreIcon = itemView.findViewById(R.id.more_icon);
            this.rlItem = itemView.findViewById(R.id.rl_item);
        }
    }

    /**
     * Only the most recently opened popup and dialog are tracked; closePopup and
     * dismissBreakDialog null them when closing.
     */
    private PopupWindow popupWindow;
    private Dialog breakDialog;

    @SuppressLint("ClickableViewAccessibility")
    public void showMenu(View view, String socialId, int position) {

        View contentView = ((Activity) mContext).getLayoutInflater().inflate(
                R.layout.logout_social_menu_item, null, false);
        // The last argument makes the popup focusable, so it takes input focus while shown.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Shown below the anchor, shifted 4 pixels down.
        popupWindow.showAsDropDown(view, 0, 4);

        // Restores full window alpha however the popup is dismissed.
        popupWindow.setOnDismissListener(() -> {
            bgAlpha(1f);
            popupWindow.dismiss();
        });
        // Dims the whole activity window to 70% while the menu is open.
        bgAlpha(0.7f);
        // Any touch event on the menu content, not only a click, starts the exit flow.
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击任意处关闭菜单
                closePopup();
                // A new dialog is built each time. Its layout must contain tv_title, tv_cancel and
                // tv_ok, or the findViewById results are null.
                breakDialog = new Dialog(mContext, R.style.MyDialog);
                breakDialog.setContentView(R.layout.dialog_delcomment);
                Window window = breakDialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView tv_title, tv_cancel, tv_ok;
                tv_title = breakDialog.findViewById(R.id.tv_title);
                tv_cancel = breakDialog.findViewById(R.id.tv_cancel);
                tv_ok = breakDialog.findViewById(R.id.tv_ok);
                tv_title.setText("确定要退出该社群吗？");
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissBreakDialog();
                    }
                });
                // Closes the dialog first, then sends the request for the socialId and position
                // captured when the menu was opened.
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissBreakDialog();
                        requestUnBindNewDoctor(socialId, position);
                    }
                });
                breakDialog.show();
                // Returning false leaves the touch event unconsumed.
                return false;
            }
        });
    }

    //申请退出社群
    private void requestUnBindNewDoctor(String socialId,int position){
        HashMap<String, Object> map = new HashMap<>();
        // socialId must parse as a decimal int; otherwise Integer.valueOf throws
        // NumberFormatException before any request is made.
        map.put("social_id",Integer.valueOf(socialId));

        HttpImpl.get(UrlConstant.UNBIND_NEW_DOCTOR)
                .bind((Activity) mContext)
                .load(DefLoad.use((Activity) mContext))
                .request(new OkHttpBaseRequest(map))
                .enqueue(new OkRequestCallback<MyDoctorInfoModel>() {
                    @Override
                    public void onResponse(MyDoctorInfoModel result) {
                        // error_code 0 means success; any other value shows the server's error_msg
                        // in a toast.
                        if (result.error_code == 0){
                            ToastUtils.showShort(mContext,"退出成功");
                            // Removes by the position captured at bind time, then rebinds all
                            // rows. This gives the new first and last rows their top and bottom
                            // views and lets every listener capture its new position. Example:
                            // removing the last of three rows makes the middle row last, so it now
                            // hides its divider and shows bottomView.
                            mList.remove(position);
                            notifyDataSetChanged();
                            // listEmpty is reported only after a successful exit empties the list,
                            // not when setList supplies an empty list.
                            if (mList.size() == 0){
                                if (dataChangeListener != null){
                                    dataChangeListener.listEmpty();
                                }
                            }
                            // Posted after every successful exit to the EventBus subscribers of
                            // RefreshBoundCommunityModel, with arguments 0 and an empty string.
                            EventBus.getDefault().post(new RefreshBoundCommunityModel(0,""));
                        }else{
                            ToastUtil.toastShortMessage(result.error_msg);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * Optional; while null, an emptied list is not reported.
     */
    private onDataChangeListener dataChangeListener;

    public void setOnDataChangeListener(onDataChangeListener dataChangeListener){
        this.dataChangeListener = dataChangeListener;
    }

    public interface onDataChangeListener{
        void listEmpty();
    }

    private void dismissBreakDialog() {
        // Guarded so calling it with no dialog, or twice, does nothing. Nulling the field leaves
        // the next showMenu to build a fresh dialog.
        if (breakDialog != null && breakDialog.isShowing()) {
            breakDialog.cancel();
            breakDialog.dismiss();
            breakDialog = null;
        }
    }

    private void closePopup() {
        // Same guard as dismissBreakDialog, so a second call only resets the alpha.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        // Restores full alpha even when the popup was already gone.
        bgAlpha(1f);
    }

    /**
     * Sets the alpha of the whole activity window: 1 is opaque, and 0.7 is the dimmed menu state.
     * It reads the current attributes and writes them back, so other window settings are kept.
     */
    private void bgAlpha(float f) {//设置屏幕背景透明效果
        WindowManager.LayoutParams params = ((Activity)mContext).getWindow().getAttributes();
        params.alpha = f;//0.0-1.0
        ((Activity)mContext).getWindow().setAttributes(params);
    }
}
