// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2): image element; the origin, thumb and large images all
// point at the sent file, and downloadImage copies it (or fetches it, for a URL) to the given path.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    private final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String uuid = UUID.randomUUID().toString();
        for (int type = V2TIM_IMAGE_TYPE_ORIGIN; type <= V2TIM_IMAGE_TYPE_LARGE; type++) {
            // Each of the three entries also shares the sent file's byte size and pixel
            // dimensions, whereas the SDK's thumb and large images are scaled-down copies with
            // their own sizes.
            imageList.add(new V2TIMImage(type, uuid + "_" + type, path, (int) new File(path).length(),
                    options.outWidth, options.outHeight));
        }
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage {
        private final int type;
        private final String uuid;
        private final String url;
        private final int size;
        private final int width;
        private final int height;

        V2TIMImage(int type, String uuid, String url, int size, int width, int height) {
            this.type = type;
            this.uuid = uuid;
            this.url = url;
            this.size = size;
            this.width = width;
            this.height = height;
        }

        public int getType() {
            return type;
        }

        public String getUUID() {
            return uuid;
        }

        public String getUrl() {
            return url;
        }

        public int getSize() {
            return size;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void downloadImage(final String path, final V2TIMDownloadCallback callback) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        File target = new File(path);
                        if (target.getParentFile() != null) {
                            target.getParentFile().mkdirs();
                        }
                        InputStream in = url.startsWith("http") ? new URL(url).openStream() : new FileInputStream(url);
                        long total = 0;
                        try (OutputStream out = new FileOutputStream(target)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                                total += n;
                            }
                        } finally {
                            in.close();
                        }
                        final long done = total;
                        V2TIMManager.post(new Runnable() {
                            @Override
                            public void run() {
                                // Progress is reported only once, after the whole copy, with
                                // current equal to total, whereas the SDK reports progress while
                                // the download runs.
                                callback.onProgress(new V2ProgressInfo(done, done));
                                callback.onSuccess();
                            }
                        });
                    } catch (final Exception e) {
                        V2TIMManager.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(V2TIMManager.ERR_IO_OPERATION_FAILED, String.valueOf(e.getMessage()));
                            }
                        });
                    }
                }
            }).start();
        }
    }
}
