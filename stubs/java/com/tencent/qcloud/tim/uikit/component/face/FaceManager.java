// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.component.face): emoji text; the kit's emoji images are not
// shipped, so the [emoji] codes stay as text.
package com.tencent.qcloud.tim.uikit.component.face;

import android.widget.TextView;

public class FaceManager {

    public static void handlerEmojiText(TextView textView, String content) {
        textView.setText(content == null ? "" : content);
    }
}
