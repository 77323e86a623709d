// Stand-in for the zxing library (com.yzq.zxinglibrary): the result key of a scan.
package com.yzq.zxinglibrary.common;

public final class Constant {
    public static final String CODED_CONTENT = "codedContent";

    private Constant() {
    }
}
