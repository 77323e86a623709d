/*
 * Takes a photo with the system camera into a new file in the app's pictures directory and hands
 * the path on according to the flag extra. onCreate creates the target file and starts the
 * capture. onSaveInstanceState keeps the file's path, so a recreated activity waits for that same
 * file rather than starting a second capture. onActivityResult delivers the photo only when the
 * capture succeeded and the file is non-empty, then closes. Flags 1 and 4 open the food check-in
 * and new medical record pages; any other value sets the path as the result and posts a
 * CameraEventModel.
 */
package com.midelin.healthcontrol.customcamera.opencamera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.midelin.healthcontrol.activity.medicalrecords.CreateCaseFileActivity;
import com.midelin.healthcontrol.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 拍照：交给系统相机拍到文件里，再按来源把照片交出去
 * flag 1 饮食打卡（打开饮食打卡页），flag 4 新建病历（打开上传病历页），其余发 CameraEventModel 给打开相机的页面
 */
public class CameraNewActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;
    private static final String KEY_PATH = "photo_path";
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the camera was open: reuse the saved file and skip launching the
            // camera again; the pending result still arrives in onActivityResult.
            photoFile = new File(savedInstanceState.getString(KEY_PATH));
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable, so internal files
        // are used instead.
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        // Named from the current time in milliseconds, so each launch writes a new file.
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        } catch (RuntimeException e) {
            // no FileProvider declared for this authority
            uri = Uri.fromFile(photoFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        //输出地址同时放进 ClipData，写权限随之授予相机
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            // With no app able to capture images, a toast shows and the page closes without
            // delivering anything.
            ToastUtils.showShort(this, "没有可用的相机");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PATH, photoFile.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, another request code, or a missing or empty file (length 0)
        // delivers nothing; the page closes in every case.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && photoFile.length() > 0) {
            deliver(photoFile.getPath());
        }
        finish();
    }

    private void deliver(String path) {
        int flag = getIntent().getIntExtra("flag", 0);
        if (flag == 1) {//饮食打卡：带着照片去添加打卡记录
            Intent intent = new Intent();
            intent.setClassName(getPackageName(), "com.midelin.healthcontrol.activity.FoodClockInActivity");
            // Copies all of this activity's extras, flag included, before adding from_to 1 and the
            // photo path.
            intent.putExtras(getIntent());
            intent.putExtra("from_to", 1);
            intent.putExtra("iv_path", path);
            startActivity(intent);
        } else if (flag == 4) {//新建病历
            ArrayList<String> photoList = new ArrayList<>();
            photoList.add(path);
            Intent intent = new Intent(this, CreateCaseFileActivity.class);
            // The single path goes as a one-item photoList, with FROM_WHERE set to 4.
            intent.putExtra(CreateCaseFileActivity.FROM_WHERE, 4);
            intent.putStringArrayListExtra("photoList", photoList);
            startActivity(intent);
        } else {
            // The result is set before onActivityResult finishes the page, and the same path is
            // also posted on EventBus with no photo list, so callers can take it either way.
            setResult(RESULT_OK, new Intent().putExtra("iv_path", path));
            EventBus.getDefault().post(new CameraEventModel(path, null));
        }
    }
}
