/*
 * Shows the current avatar full size and lets the user replace it with a gallery image. A tap on
 * the change label starts a pick intent. onActivityResult copies the chosen image into a cache
 * file, upload posts that file as a form, and on success saveAvatar sends the returned image
 * address to the profile-edit endpoint. Only after that second call succeeds does the code update
 * three things: the stored user info, the shown image and listeners, the last through a
 * RefreshUserInfoEvent on the default EventBus. Tapping the image itself closes the screen.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.RefreshUserInfoEvent;
import com.midelin.healthcontrol.model.UploadImageModel;
import com.midelin.healthcontrol.model.UserInfoModel;
import com.midelin.healthcontrol.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * 查看大头像 (avatar), 可从相册选图更换: 上传图片后修改资料, 以 RefreshUserInfoEvent 通知资料页
 */
public class HeadImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult checks to tell the gallery result apart from any other
     * result delivered here.
     */
    private static final int PICK_IMAGE = 1;
    private ImageView imgHead;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_image;
    }

    @Override
    protected void initView() {
        imgHead = findViewById(R.id.img_head);
        // The avatar extra is loaded as given, and the view keeps this image until a new avatar
        // has been saved.
        Glide.with(this).load(getIntent().getStringExtra("avatar")).into(imgHead);
        imgHead.setOnClickListener(this);
        findViewById(R.id.tv_change).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than the change label closes the screen, so tapping the big image works
        // as a back action.
        if (v.getId() == R.id.tv_change) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns silently on cancel, on another request code, or on a result that has no content
        // URI.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picked image is always written to the same cache file name, so each pick overwrites
        // the previous copy.
        File file = new File(getCacheDir(), "avatar.jpg");
        // Try-with-resources closes both streams even when the copy fails, and any open, read or
        // write error shows a toast and skips the upload.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            ToastUtils.showShort(this, "读取图片失败");
            return;
        }
        upload(file);
    }

    /**
     * Sends the file under the form key "image". A success is error_code 0 with non-null data, and
     * its src is handed on to saveAvatar; any other reply shows the server's message.
     */
    private void upload(File file) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("image", file);
        HttpImpl.postForm(UrlConstant.IMAGE_UPLOAD).request(new OkHttpBaseRequest(params)).bind(this).build()
                .enqueue(new OkRequestCallback<UploadImageModel>() {
            @Override
            public void onResponse(UploadImageModel t) {
                if (t.getError_code() == 0 && t.getData() != null) {
                    saveAvatar(t.getData().getSrc());
                } else {
                    ToastUtils.showShort(HeadImageActivity.this, t.getError_msg());
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(HeadImageActivity.this, "请检查网络连接");
            }
        });
    }

    /**
     * Commits the uploaded image address to the profile. The address is final so the callback can
     * reuse it to reload the image and fill the event.
     */
    private void saveAvatar(final String avatar) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("avatar", avatar);
        HttpImpl.postParams().url(UrlConstant.EDIT_PROFILE).request(new OkHttpBaseRequest(params)).bind(this).build()
                .enqueue(new OkRequestCallback<UserInfoModel>() {
            @Override
            public void onResponse(UserInfoModel t) {
                if (t.error_code == 0 && t.data != null) {
                    // Stores the profile returned by the server rather than patching the old
                    // stored copy locally.
                    BizSharedPreferencesUtils.setUserInfo(t.data);
                    Glide.with(HeadImageActivity.this).load(avatar).into(imgHead);
                    RefreshUserInfoEvent event = new RefreshUserInfoEvent();
                    event.avatar = avatar;
                    EventBus.getDefault().post(event);
                    ToastUtils.showShort(HeadImageActivity.this, "头像已更换");
                } else {
                    ToastUtils.showShort(HeadImageActivity.this, t.error_msg);
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(HeadImageActivity.this, "请检查网络连接");
            }
        });
    }
}
