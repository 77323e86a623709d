// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore): the "more" panel fragment
// (this chat input offers text only, so the panel has no actions).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore;

import androidx.fragment.app.Fragment;

public class InputMoreFragment extends Fragment {
}
