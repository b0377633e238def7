/*
 * Toggles the MainActivity side menu when the member page's back button is tapped; the cast
 * assumes the host activity is a MainActivity.
 */
package com.qualalin.fragment;

import android.view.View;

import com.qualalin.activity.MainActivity;

class MineBackClickListener implements View.OnClickListener {
    final MineFragment fragment;
    
    MineBackClickListener(final MineFragment aFragment){
        this.fragment = aFragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).toggleMenu();
    }

}
