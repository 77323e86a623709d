// Stand-in for Matisse (com.zhihu.matisse): starts the device's own picker for the chosen types.
package com.zhihu.matisse;

import android.content.Intent;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> types;
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> types) {
        this.matisse = matisse;
        this.types = types;
    }

    /** Numbered selection is the system picker's business; kept for the callers. */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** Opens the picker (ACTION_GET_CONTENT); read the answer with Matisse.obtainResult / obtainPathResult. */
    public void forResult(int requestCode) {
        String[] mimeTypes = new String[types.size()];
        String major = null;
        int i = 0;
        for (MimeType type : types) {
            mimeTypes[i++] = type.mimeType;
            String m = type.mimeType.substring(0, type.mimeType.indexOf('/'));
            major = major == null || major.equals(m) ? m : "*";
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType((major == null ? "*" : major) + "/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        matisse.start(intent, requestCode);
    }
}
