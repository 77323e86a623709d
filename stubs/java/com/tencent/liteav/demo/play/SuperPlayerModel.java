// Stand-in for the SuperPlayer module (com.tencent.liteav.demo.play): what to play (a URL or a VOD file id) and its title.
package com.tencent.liteav.demo.play;

import com.tencent.liteav.demo.play.v3.SuperPlayerVideoId;

public class SuperPlayerModel {
    public int appId;
    public String url = "";
    public String title = "";
    public SuperPlayerVideoId videoId;

    /** The URL, else the VOD file id; empty when there is nothing to play. */
    String source() {
        if (url != null && url.length() > 0) {
            return url;
        }
        return videoId == null || videoId.fileId == null ? "" : videoId.fileId;
    }
}
