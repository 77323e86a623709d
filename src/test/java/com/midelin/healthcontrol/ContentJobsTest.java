package com.midelin.healthcontrol;

import com.midelin.healthcontrol.activity.VideoPlayerActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Doctors' posts: watch a video from the home screen and comment on it; an empty comment is refused. */
public class ContentJobsTest extends AppTest {

    @Test
    public void commentOnVideo() throws Exception {
        startLoggedIn();
        tapItem("bound_video_recycleview", 0);
        assertTrue(host.screenText(), host.current() instanceof VideoPlayerActivity);
        tap("et_comment");
        tap("tv_ok");
        assertEquals("评论内容不能为空", host.latestToast());
        type("et_content", "餐后散步确实有用，我坚持了两周");
        tap("tv_ok");
        assertEquals("1", text("tv_comment_all_num"));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r ->
                r.startsWith("POST /v1/comments/set-info") && r.contains("餐后散步确实有用，我坚持了两周")));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
