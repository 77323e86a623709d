package com.midelin.healthcontrol;

import com.midelin.healthcontrol.activity.AboutActivity;
import com.solvefen.upgrade.UpgradeDialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About → 检查更新: the server's answer when it has no newer version; the upgrade dialog when it has one. */
public class AboutJobsTest extends AppTest {

    /**
     * The server says there is nothing newer, so the app shows its message as a toast and opens no
     * dialog.
     */
    @Test
    public void checkWithNoNewerVersionShowsServersMessage() throws Exception {
        startLoggedIn();
        openAbout();
        assertEquals("版本 v1.0.0", text("tv_version"));
        tap("检查更新");
        assertEquals("已是最新版本", host.latestToast());
        // The request carries the installed versionName. With Robolectric's default package info
        // that is 1.0.0, the same as the About screen shows.
        assertTrue(server.requests().toString(), called("GET /v1/common/upgrade {type=1, version=1.0.0}"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    @Test
    public void olderAppGetsUpgradeDialog() throws Exception {
        // Set before launch, so the version check sends 0.9.0, as the request asserted below
        // shows.
        shadowOf(host.app().getPackageManager()).getInternalMutablePackageInfo(host.app().getPackageName())
                .versionName = "0.9.0"; // the server's latest is 1.0.0
        startLoggedIn();
        openAbout();
        tap("检查更新");
        assertTrue(host.screenText(), host.dialog() instanceof UpgradeDialog);
        assertEquals("发现新版本  v1.0.0  大小：  38.6M", text("tv_version")); // the dialog's, shown first
        assertEquals("1. 优化血糖记录\n2. 修复已知问题", text("tv_update_content"));
        assertTrue(server.requests().toString(), called("GET /v1/common/upgrade {type=1, version=0.9.0}"));
        assertTrue(host.errors().toString(), host.errors().isEmpty());
    }

    /**
     * Drawer, then settings, then about. The final assert makes a wrong turn fail here and not at
     * the next tap.
     */
    private void openAbout() {
        tap("my_icon");
        tap("设置");
        tap("rl_about");
        assertTrue(host.screenText(), host.current() instanceof AboutActivity);
    }
}
