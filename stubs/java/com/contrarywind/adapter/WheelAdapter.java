// Stand-in for WheelView (com.contrarywind): the items a wheel shows.
package com.contrarywind.adapter;

public interface WheelAdapter {
    int getItemsCount();

    Object getItem(int index);

    int indexOf(Object o);
}
