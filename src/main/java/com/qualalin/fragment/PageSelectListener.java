/*
 * Callback that receives the position of a selected page.
 */
package com.qualalin.fragment;

public interface PageSelectListener {

    void onPageSelected(int position);
}
