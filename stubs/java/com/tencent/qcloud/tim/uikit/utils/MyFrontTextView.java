// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.utils): the kit's number TextView (its font file is not shipped).
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyFrontTextView extends TextView {

    public MyFrontTextView(Context context) {
        super(context);
    }

    public MyFrontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
