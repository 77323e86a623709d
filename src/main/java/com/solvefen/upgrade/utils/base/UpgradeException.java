/*
 * Checked exception that carries an int code next to its message, read back by getCode(); the two
 * constants give the codes 1 and 2.
 */
package com.solvefen.upgrade.utils.base;

public class UpgradeException extends Exception {

    public static final int ERROR_CODE_DOWNLOAD = 1;
    public static final int ERROR_CODE_INSTALL = 2;

    private final int code;

    public UpgradeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
