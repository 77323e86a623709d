// Stand-in for the SuperPlayer module (com.tencent.liteav.demo.play): a VOD file id.
package com.tencent.liteav.demo.play.v3;

public class SuperPlayerVideoId {
    public String fileId = "";
}
