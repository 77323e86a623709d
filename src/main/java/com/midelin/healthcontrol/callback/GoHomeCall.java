/*
 * Callback contract with one method for asking the host to show the home page.
 */
package com.midelin.healthcontrol.callback;

public interface GoHomeCall {
    public void goHomePage();
}
