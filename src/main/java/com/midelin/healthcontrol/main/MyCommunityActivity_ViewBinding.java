/*
 * Binds 15 views of MyCommunityActivity to its fields and clears them again, in the ButterKnife
 * Unbinder pattern. The constructor looks up each view by id under a root view and assigns it to
 * the matching field. unbind then nulls those same fields and may be called only once.
 */
package com.midelin.healthcontrol.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.SlideViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The constructor and unbind must list the same fields, so adding a view means editing both.
 */
public class MyCommunityActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which doubles as the marker that the bindings are already cleared.
     */
    private MyCommunityActivity target;

    /**
     * Uses the window's decor view as the search root, so lookups cover the whole window; the
     * activity's content must already be set, or the required lookups fail.
     */
    public MyCommunityActivity_ViewBinding(MyCommunityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType fails with an exception naming the field (for example "field
     * 'magicIndicator'") when the id is missing or the view has the wrong type. Binding therefore
     * stops at the first bad view.
     */
    public MyCommunityActivity_ViewBinding(MyCommunityActivity target, View source) {
        this.target = target;

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicindicator, "field 'magicIndicator'", MagicIndicator.class);
        target.imgPointRight = Utils.findRequiredViewAsType(source, R.id.magic_point_right, "field 'imgPointRight'", ImageView.class);
        target.imgPointLeft = Utils.findRequiredViewAsType(source, R.id.magic_point_left, "field 'imgPointLeft'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.magic_vp, "field 'viewPager'", SlideViewPager.class);

        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.group_title_bar = Utils.findRequiredViewAsType(source, R.id.group_title_bar, "field 'group_title_bar'", LinearLayout.class);
        target.rl_title_bar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rl_title_bar'", RelativeLayout.class);
        target.my_icon = Utils.findRequiredViewAsType(source, R.id.my_icon, "field 'my_icon'", ImageView.class);
        target.my_group_icon = Utils.findRequiredViewAsType(source, R.id.my_group_icon, "field 'my_group_icon'", ImageView.class);
        target.scan_image_icon = Utils.findRequiredViewAsType(source, R.id.scan_image_icon, "field 'scan_image_icon'", ImageView.class);
        // The field communityName is filled from the view with id group_mem_num; renaming either
        // side must keep this pairing.
        target.communityName = Utils.findRequiredViewAsType(source, R.id.group_mem_num, "field 'communityName'", TextView.class);
        target.rlScan = Utils.findRequiredViewAsType(source, R.id.rl_scan, "field 'rlScan'", RelativeLayout.class);
        target.mDebugPreReleaseLayout = Utils.findRequiredViewAsType(source, R.id.debug_pre_release_layout, "field 'mDebugPreReleaseLayout'", RelativeLayout.class);
        target.mDebugPreReleaseTips = Utils.findRequiredViewAsType(source, R.id.debug_pre_release_tips, "field 'mDebugPreReleaseTips'", ImageView.class);

    }

    @Override
    public void unbind() {
        MyCommunityActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the reference before nulling the fields; the local copy keeps the target
        // reachable for the lines below.
        this.target = null;

        // Nulls each bound field so the activity keeps no view references after unbinding.
        target.magicIndicator = null;
        target.imgPointRight = null;
        target.imgPointLeft = null;
        target.viewPager = null;

        target.navigationView = null;
        target.drawerLayout = null;
        target.group_title_bar = null;
        target.rl_title_bar = null;
        target.my_icon = null;
        target.my_group_icon = null;
        target.scan_image_icon = null;
        target.communityName = null;
        target.rlScan = null;
        target.mDebugPreReleaseLayout = null;
        target.mDebugPreReleaseTips = null;
    }
}
