/*
 * A bottom-sheet dialog with four actions: share a web page to a WeChat chat, share it to WeChat
 * Moments, share it to an in-app group, or cancel. The constructors fill the shared fields, and
 * onCreate binds the views, creates two WeChat API instances and wires the buttons. Both WeChat
 * buttons call share, which runs on a background thread: it downloads imgUrl, compresses it into a
 * thumbnail and sends the request through api. The group button turns flag into a "type" code plus
 * extras and starts ShareContentToGroupActivity.
 */
package com.midelin.healthcontrol.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.ShareContentToGroupActivity;
import com.midelin.healthcontrol.model.VideoShareToGroupModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 分享dialog
 */
public class ShareDialog extends Dialog {

    /**
     * These views stay null until onCreate binds them from R.layout.dialog_share.
     */
    LinearLayout llWeixin;
    LinearLayout llPyq;
    RelativeLayout rlCancel;
    LinearLayout llGroup;

    private String videoTimeDuration; // 视频时长
    private String authNickName; // 视频-视频作者昵称
    private String authAvatar; // 视频-视频作者头像
    private String nickName; // 视频-分享者昵称
    private String videoId; // 视频-视频id
    /**
     * This is sent only as the "imageUrl" extra for flag "2" group shares; the WeChat thumbnail
     * and the "img_url" extra come from imgUrl instead.
     */
    private String imageUrl; // 封面图片

    private Context context;
    private String title;
    private String desc;
    /**
     * It is rewritten in place with a default address when null or empty, so later shares from the
     * same dialog reuse that default.
     */
    private String imgUrl;
    private String weburl;
    /**
     * It must be non-null before onCreate runs, because onCreate calls flag.equals directly;
     * values "1" to "7" pick the group payload.
     */
    private String flag; // 1--文章分享，2--视频分享
    private boolean isUseGuideMain;

    /**
     * api has signature checking on and is used only for sendReq, while iwxapi is used only for
     * the install check.
     */
    private IWXAPI api;
    private IWXAPI iwxapi;

    private String videoImageWidth; // 视频图片宽度
    private String videoImageHeight; // 视频图片高度
    /**
     * This is forwarded as the "id" extra for flags "1" and "6".
     */
    private String id;

    private VideoShareToGroupModel videoShareToGroupModel;

    /**
     * 构造
     *
     * @param context  上下文
     * @param imgUrl   分享图片的url
     * @param title    分享页面的title
     * @param desc     分享页面的描述
     * @param weburl   url
     * @param themeRes 样式
     */
    public ShareDialog(Context context, int themeRes, String imgUrl, String title, String desc, String weburl, String flag, String id, boolean isUseGuideMain, VideoShareToGroupModel videoShareToGroupModel) {
        // Fields not passed here keep their defaults: authNickName, nickName, videoId and the
        // others stay null unless a model is given.
        super(context, themeRes);

        this.context = context;
        this.imgUrl = imgUrl;
        this.title = title;
        this.desc = desc;
        this.weburl = weburl;
        this.flag = flag;
        this.id = id;
        this.isUseGuideMain=isUseGuideMain;

        // When a model is present, its shareTitle overrides the title argument, but imgUrl still
        // comes from the parameter rather than from the model's videoImage.
        if(videoShareToGroupModel!=null){
            this.videoShareToGroupModel=videoShareToGroupModel;
            videoTimeDuration =videoShareToGroupModel.videoTimeDuration;
            authNickName =videoShareToGroupModel.authorNickName;
            authAvatar =videoShareToGroupModel.avatar;
            this.title = videoShareToGroupModel.shareTitle;
            nickName =videoShareToGroupModel.nickName;
            this.flag = flag;
            imageUrl =videoShareToGroupModel.videoImage;
            videoImageWidth = videoShareToGroupModel.videoImageWidth;
            videoImageHeight = videoShareToGroupModel.videoImageHeight;
            videoId = videoShareToGroupModel.id;
        }
    }

    /**
     * This video-only constructor leaves imgUrl, desc, weburl and id null and isUseGuideMain
     * false, so share falls back to the default image and sends a null page URL.
     */
    public ShareDialog(Context context, String videoTimeDuration, String authNickName, String authAvatar, String title, String nickName, String imageUrl, String flag, String videoImageWidth, String videoImageHeight, String videoId, int themeRes) {
        super(context, themeRes);
        this.context = context;
        this.videoTimeDuration = videoTimeDuration;
        this.authNickName = authNickName;
        this.authAvatar = authAvatar;
        this.title = title;
        this.nickName = nickName;
        this.flag = flag;
        this.imageUrl = imageUrl;
        this.videoImageWidth = videoImageWidth;
        this.videoImageHeight = videoImageHeight;
        this.videoId = videoId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Registration must happen before sendReq in share, because share only reads api and never
        // creates it.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        llWeixin = findViewById(R.id.ll_weixin);
        llPyq = findViewById(R.id.ll_pyq);
        rlCancel = findViewById(R.id.rl_cancel);
        llGroup = findViewById(R.id.ll_group);

        iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");

        // For flags "5", "6" and "7" only the group and cancel entries remain visible.
        if(flag.equals("5")||flag.equals("6")||flag.equals("7")){
            llPyq.setVisibility(View.GONE);
            llWeixin.setVisibility(View.GONE);
        }

        llWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否安装微信
                if (!iwxapi.isWXAppInstalled()) {
                    // Without the installed client, nothing is sent and the dialog stays open.
                    Toast.makeText(context, "未安装微信，请先安装", Toast.LENGTH_SHORT).show();
                } else {
                    // Scene 1 maps to WXSceneSession inside share.
                    share(1);
                }

            }
        });

        llPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否安装微信
                if (!iwxapi.isWXAppInstalled()) {
                    Toast.makeText(context, "未安装微信，请先安装", Toast.LENGTH_SHORT).show();
                } else {
                    // Scene 2 maps to WXSceneTimeline inside share.
                    share(2);
                }

            }
        });

        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; it sends nothing and starts nothing.
                dismiss();
            }
        });

        llGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //分享到社群
                Intent intent = new Intent(context, ShareContentToGroupActivity.class);
                // This extra is sent for every flag, before the type-specific extras are added.
                intent.putExtra("isUseGuideMain",isUseGuideMain);
                // Each flag selects a "type" code: "1"→"6", "2"→"7", "3"→"8", "4"→"9", and
                // "5"/"6"/"7"→"16". Any other flag adds no "type" extra at all.
                if ("1".equals(flag)) {
                    intent.putExtra("type", "6");
                    intent.putExtra("id", id);
                } else if ("2".equals(flag)) {
                    intent.putExtra("type", "7");
                    intent.putExtra("videoTimeDuration", videoTimeDuration);
                    intent.putExtra("authNickName", authNickName);
                    intent.putExtra("authAvatar", authAvatar);
                    intent.putExtra("nickName", nickName);
                    intent.putExtra("imageUrl", imageUrl);
                    intent.putExtra("videoImageWidth", videoImageWidth);
                    intent.putExtra("videoImageHeight", videoImageHeight);
                    intent.putExtra("videoId", videoId);
                } else if ("3".equals(flag)) {
                    intent.putExtra("type", "8");
                } else if ("4".equals(flag)) {
                    intent.putExtra("type", "9");
                    intent.putExtra("web_url",weburl);
                }else if (flag.equals("5") || flag.equals("6") || flag.equals("7")) {
                    // The three flags share type "16" and differ only by ctype: "5"→"3" with
                    // videoId, "6"→"2" with id, and "7"→"1" with no id.
                    intent.putExtra("type", "16");
                    if(flag.equals("5")){
                        intent.putExtra("ctype", "3");
                        intent.putExtra("id",videoId);
                    }else if(flag.equals("6")){
                        intent.putExtra("ctype", "2");
                        intent.putExtra("id",id);
                    }else if(flag.equals("7")){
                        intent.putExtra("ctype", "1");
                    }
                }

                // The title and image are added for every flag, whatever branch ran above.
                intent.putExtra("title", title);
                // An empty or null imgUrl gets one default cover for flags 5–7 and another
                // otherwise, and the field itself is overwritten.
                if(imgUrl==null || TextUtils.isEmpty(imgUrl)){
                    if(flag.equals("5") || flag.equals("6") || flag.equals("7")){
                       imgUrl="https://cdn.share-assets.example/assets/ui/help_share_cover.png";
                    }else {
                        imgUrl="https://static.share-assets.example/images/default/wx-share.png";
                    }
                }
                intent.putExtra("img_url", imgUrl);
                context.startActivity(intent);

                // The dialog closes right after the activity starts.
                dismiss();
            }
        });
    }

    /**
     * The parameter is the scene selector (1 chat, 2 Moments), not the class's flag field. The
     * work runs on a new thread because returnBitMap does blocking network I/O.
     */
    private void share(final int flag) {
        //多线程中完成分享
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //初始化WXWebpageObject，设置网页
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = weburl;
                    //以webpage类型 初始化WXMediaMessage
                    WXMediaMessage msg;
                    msg = new WXMediaMessage(webpage);
                    //设置网页标题
                    msg.title = title;
                    // For example, a 45-character desc keeps its first 30 characters. The desc
                    // field is overwritten too, so later shares reuse the cut text.
                    if (desc != null && desc.length() > 30) {
                        desc = desc.substring(0, 30);
                        msg.description = desc;
                    } else {
                        //设置网页描述
                        msg.description = desc;
                    }
                    // A null and an empty imgUrl both end up on the same default image.
                    if (imgUrl == null) {
                        imgUrl = "https://static.share-assets.example/images/default/wx-share.png";
                    } else if (imgUrl.equals("")) {
                        imgUrl="https://static.share-assets.example/images/default/wx-share.png";
                    }

                    //以分享图片初始化bitmap
                    Bitmap bitmap = returnBitMap(imgUrl);
                    //设置缩略图
                    if (bitmap != null) {
                        // If the download or decode fails, the bitmap is null and the message is
                        // sent with no thumbnail.
                        msg.thumbData = bitmapBytes(bitmap, 32);
                    }
                    //初始化SendMessageToWX.Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    //给req初始化唯一标识一个请求
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    //把初始化好的msg赋值给req
                    req.message = msg;
                    //发送目标场景，可以选择发送到会话 (WXSceneSession) 或者朋友圈 (WXSceneTimeline)
                    if (flag == 1) {
                        // For any scene value other than 1 or 2, req.scene keeps the SDK's
                        // default.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                    } else if(flag==2){
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    }
                    //调用api接口发送数据到微信
                    api.sendReq(req);
                    // The dialog closes only after sendReq returns; if any step above throws, the
                    // catch below runs instead and the dialog stays open.
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    @Override
    public void show() {
        // The attributes are set after super.show, once the window is showing, so the dialog sits
        // at the bottom at full width with no decor padding.
        super.show();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(params);
    }

    /**
     * bitmap转byte[] 微信限制32kb
     *
     * @param bmp
     * @param size
     * @return
     */
    public static byte[] bitmapBytes(Bitmap bmp, int size) {
        // The first attempt is a lossless PNG; every retry uses JPEG, lowering quality by 10 each
        // time.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int options = 100;
        bmp.compress(Bitmap.CompressFormat.PNG, options, bos);
        // Trace: PNG at 100; if it is over size, JPEG at 100, 90, down to 20. The loop then stops
        // because options reaches 10, so there are at most nine JPEG passes and the last output is
        // returned even if it is still over size.
        while (bos.toByteArray().length > size && options != 10) {
            bos.reset();//清空bos
            bmp.compress(Bitmap.CompressFormat.JPEG, options, bos);//压缩options%，把压缩后的数据放到output中
            options -= 10;
        }
        return bos.toByteArray();
    }

    /**
     *
     * 根据视频缩略图网路连接{（ｕｒｌ）}获取必要资料
     *
     */
    public Bitmap returnBitMap(String imgUrl) {
        // This fetches the whole response body into memory in 1 KB reads and then decodes it. It
        // returns null on an IOException or when the bytes are not a decodable image.
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(imgUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n = 0;
            // read returns -1 at end of stream; n can be smaller than 1024 on the last chunks, so
            // only n bytes are copied.
            while (-1 != ( n = is.read(buffer))) {
                baos.write(buffer, 0, n );
            }
            baos.close();
            byte[] bytesArray = baos.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(bytesArray, 0, bytesArray.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * This crops the top-left square whose side is the bitmap's shorter edge, draws it into an
     * RGB_565 bitmap, and returns that square as JPEG bytes at quality 100.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        int i;
        int j;
        // For a 300×200 bitmap this gives i = j = 200, so the 200×200 top-left region is copied.
        if (bmp.getHeight() > bmp.getWidth()) {
            i = bmp.getWidth();
            j = bmp.getWidth();
        } else {
            i = bmp.getHeight();
            j = bmp.getHeight();
        }

        Bitmap localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(localBitmap);

        while (true) {
            // Source and destination rectangles are equal, so the pixels are copied without
            // scaling.
            localCanvas.drawBitmap(bmp, new Rect(0, 0, i, j), new Rect(0, 0, i, j), null);
            // The source is recycled only after it has been drawn, so the caller's bitmap is
            // unusable afterwards when needRecycle is true.
            if (needRecycle)
                bmp.recycle();
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                    localByteArrayOutputStream);
            // The square copy is freed once its JPEG bytes are in the stream.
            localBitmap.recycle();
            byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
            try {
                localByteArrayOutputStream.close();
                return arrayOfByte;
            } catch (Exception e) {
            }
            i = bmp.getHeight();
            j = bmp.getHeight();
        }
    }
}
