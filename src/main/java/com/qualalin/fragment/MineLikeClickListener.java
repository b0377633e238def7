/*
 * Opens MineLikeActivity from the member page when its like row is tapped.
 */
package com.qualalin.fragment;

import android.content.Intent;
import android.view.View;

import com.qualalin.activity.MineLikeActivity;

class MineLikeClickListener implements View.OnClickListener {

    final MineFragment fragment;
    
    MineLikeClickListener(final MineFragment aFragment){
        this.fragment = aFragment;
    }

    @Override
    public void onClick(View v) {
        // An explicit intent with no extras, started through the fragment.
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MineLikeActivity.class);
        fragment.startActivity(intent);
    }

}
