// Stand-in for TUIKit's PhotoView (com.tencent.qcloud.tim.uikit.component.photoview): a fling over the photo.
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
