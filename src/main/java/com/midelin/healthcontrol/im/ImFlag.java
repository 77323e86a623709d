/*
 * Holds package-private long flag constants: zero sets no bits, and eight sets only bit 3.
 */
package com.midelin.healthcontrol.im;

public class ImFlag {
    static final long defaultImFlag = 0;

    static final long myConversationShowFlag = 8;
}
