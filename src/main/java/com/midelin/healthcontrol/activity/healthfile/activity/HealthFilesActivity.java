/*
 * Shows three tab fragments in one container and switches between them by showing one fragment and
 * hiding the others, so each fragment stays attached and keeps its state. initView adds all three
 * fragments hidden in one synchronous commit. It then calls select with the starting tab, taken
 * from the where_from extra. Tapping the tab that is already showing does not switch; it posts a
 * scroll-to-top event instead. The back button finishes the activity with a slide animation.
 */
package com.midelin.healthcontrol.activity.healthfile.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.healthfile.event.ScrollToTopEvent;
import com.midelin.healthcontrol.activity.healthfile.fragment.CaseFragment;
import com.midelin.healthcontrol.activity.healthfile.fragment.PastHistoryFragment;
import com.midelin.healthcontrol.activity.healthfile.fragment.TargetFragment;
import com.midelin.healthcontrol.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 健康档案：指标 / 病例 / 既往史 三个标签；where_from 0 打开指标，1 打开病例
 */
public class HealthFilesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * tabs and fragments are parallel arrays: index i of one belongs to index i of the other, and
     * both select and onClick rely on that pairing.
     */
    private TextView[] tabs;
    private Fragment[] fragments;
    /**
     * -1 means no tab has been shown yet, so the first select call from initView never matches and
     * always performs the switch.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_files;
    }

    @Override
    protected void initView() {
        tabs = new TextView[]{findViewById(R.id.tv_tab_target), findViewById(R.id.tv_tab_case), findViewById(R.id.tv_tab_past)};
        fragments = new Fragment[]{new TargetFragment(), new CaseFragment(), new PastHistoryFragment()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(this);
            transaction.add(R.id.fl_content, fragments[i]).hide(fragments[i]);
        }
        // commitNow attaches the fragments before select builds its show/hide transaction on top
        // of them.
        transaction.commitNow();
        findViewById(R.id.ll_back).setOnClickListener(this);
        // A where_from of 1 opens tab 1; any other value, including a missing extra, opens tab 0.
        select(getIntent().getIntExtra("where_from", 0) == 1 ? 1 : 0);
    }

    private void select(int position) {
        if (position == current) {
            //再次点击当前标签回到顶部：1 指标，2 病例，3 既往史
            EventBus.getDefault().post(new ScrollToTopEvent(position + 1));
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            boolean chosen = i == position;
            tabs[i].setTextColor(ContextCompat.getColor(this, chosen ? R.color.color_text_4e : R.color.color_text_66));
            tabs[i].setTypeface(Typeface.defaultFromStyle(chosen ? Typeface.BOLD : Typeface.NORMAL));
            if (chosen) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        // current is what the repeat-tap check at the top of select compares against, so it must
        // change only after a real switch.
        current = position;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            return;
        }
        // Clicks are matched by view identity against the tabs array; a click from any other view
        // does nothing here.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                select(i);
            }
        }
    }
}
