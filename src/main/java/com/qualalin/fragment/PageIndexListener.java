/*
 * Callback that receives the current page index as an int.
 */
package com.qualalin.fragment;

public interface PageIndexListener {

    public void onPageIndexChanged(int curPageIndex);
}
