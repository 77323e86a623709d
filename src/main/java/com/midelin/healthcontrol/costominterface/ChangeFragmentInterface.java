/*
 * Lets a caller ask its host to switch the view pager to a page index.
 */
package com.midelin.healthcontrol.costominterface;

public interface ChangeFragmentInterface {
    void setChangeViewPager(int index);

}
