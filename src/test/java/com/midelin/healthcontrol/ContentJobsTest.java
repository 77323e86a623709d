/*
 * Runs two comment flows on doctors' posts in a logged-in session. One posts on a video opened
 * from the home screen. The other replies to a comment opened from its reply's text. Both are
 * verified by the screen and by a stub-server request found by path prefix and text.
 */
package com.midelin.healthcontrol;

import com.midelin.healthcontrol.activity.CommentDetailsActivity;
import com.midelin.healthcontrol.activity.VideoPlayerActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Doctors' posts: watch a video from the home screen and comment on it (an empty comment is refused), reply to a
 * comment from its replies. */
public class ContentJobsTest extends AppTest {

    @Test
    public void commentOnVideo() throws Exception {
        startLoggedIn();
        tapItem("bound_video_recycleview", 0);
        assertTrue(host.screenText(), host.current() instanceof VideoPlayerActivity);
        tap("et_comment");
        // Confirming before anything is typed checks that an empty comment is refused with a
        // toast.
        tap("tv_ok");
        assertEquals("评论内容不能为空", host.latestToast());
        type("et_content", "餐后散步确实有用，我坚持了两周");
        tap("tv_ok");
        // After posting, the total comment count on the player reads 1.
        assertEquals("1", text("tv_comment_all_num"));
        // Matches by path prefix and the comment's text only, so other form fields may change
        // without failing it.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r ->
                r.startsWith("POST /v1/comments/set-info") && r.contains("餐后散步确实有用，我坚持了两周")));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    @Test
    public void replyToCommentFromItsReplies() throws Exception {
        startLoggedIn();
        tap("bigVideoView");
        // Tapping the reply's text opens the details of the parent comment, whose own content is
        // checked next.
        tap("张医生: 建议连续测几天凌晨3点的血糖，再和医生商量调整方案。"); // the comment's reply, under it
        assertTrue(host.screenText(), host.current() instanceof CommentDetailsActivity);
        assertEquals("我每天早上空腹都在7左右，原来是黎明现象，学到了。", text("tv_content"));
        type("et_reply", "好的，这周测几次凌晨3点的血糖");
        tap("发送");
        assertTrue(host.screenText(), host.screenText().contains("好的，这周测几次凌晨3点的血糖"));
        // commented_id=1801 ties the sent reply to the comment opened, not to the reply that was
        // tapped.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r ->
                r.startsWith("POST /v1/comments/set-info") && r.contains("commented_id=1801")
                        && r.contains("好的，这周测几次凌晨3点的血糖")));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }
}
