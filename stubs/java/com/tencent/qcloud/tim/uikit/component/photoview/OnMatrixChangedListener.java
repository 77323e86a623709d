// Stand-in for TUIKit's PhotoView (com.tencent.qcloud.tim.uikit.component.photoview): told when the display rect changes.
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
