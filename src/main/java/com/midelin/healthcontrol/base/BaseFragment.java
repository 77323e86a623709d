/*
 * Base class for fragments that inflates the layout id from initLayout(), binds its annotated
 * views with ButterKnife, and then runs initView() followed by initData() before returning the
 * view. It also provides two inner click-listener bases: one that throttles clicks by time, and
 * one that forwards every click.
 */
package com.midelin.healthcontrol.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/*此基类用于创建Fragment,调用顺序:先initLayout()加载布局--再调用initView()初始化控件--最后调用initData()加载数据
 * 所有Fragment继承自此基类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Holds the runtime subclass's simple name, so each fragment logs under its own class name.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Holds the binding created in onCreateView.
     */
    Unbinder unbinder;

    /**
     * 用于加载布局文件
     * 返回值：要加载的布局文件资源id。
     */
    protected abstract int initLayout();

    /**
     * 用于初始化控件
     * 是在initData()初始化数据前的一个阶段，用于实例化控件、注册事件
     */
    protected abstract void initView();

    /**
     * 用于初始化数据
     */
    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载布局
        View view = inflater.inflate(initLayout(), container, false);
        //绑定注解
        unbinder = ButterKnife.bind(this, view);
        //先初始化控件
        initView();
        //再初始化数据
        initData();

        return view;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 防快速点击
     */

    public abstract class OnSingleClickListener implements View.OnClickListener {

        //两次点击按钮之间的点击间隔不能少于1000ms
        private static final int MIN_CLICK_DELAY_TIME = 1000;
        /**
         * Starts at 0, so the first click always passes, because the current time in milliseconds
         * is far above 1000. It is updated only when a click is accepted, so the gap is measured
         * from the last accepted click and not from the last tap.
         */
        private long lastClickTime;


        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // Example: an accepted click at t=5000 blocks a tap at 5600 (gap 600 < 1000), and the
            // next tap at 6000 passes (gap 1000 >= 1000).
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onSingleClick(v);
            }

        }

        public abstract void onSingleClick(View v);
        // 需要添加防快速点击的控件
    }


    /**
     * Unlike OnSingleClickListener, this applies no time check and passes every click to
     * onMultiClick.
     */
    public abstract class OnMultiClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onMultiClick(v);
        }

        public abstract void onMultiClick(View v);
    }
}
