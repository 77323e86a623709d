// Stand-in for Matisse's preview listener (com.zhihu.matisse.listener, the maker's variant): taps on a preview image.
package com.zhihu.matisse.listener;

public interface OnFragmentInteractionListener {
    void onClick();

    void onClick(int position);
}
