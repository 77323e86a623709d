// Stand-in for TUIKit's PhotoView (com.tencent.qcloud.tim.uikit.component.photoview): a tap, as fractions of the view.
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
