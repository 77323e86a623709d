// Stand-in for Huami OAuth (com.huami.android.oauth): receives the outcome of an authorisation.
package com.huami.android.oauth;

public interface Callback<T> {
    void onResults(T results);
}
