/*
 * Declares a one-method callback that takes an untyped Object, which implementers must cast
 * themselves.
 */
package com.midelin.healthcontrol.im;

public interface ImWatcher {

    void onRefresh(Object object);
}
