/*
 * Opens PwdUpdateActivity from the member page when the change-password row is tapped.
 */
package com.qualalin.fragment;

import android.content.Intent;
import android.view.View;

import com.qualalin.activity.PwdUpdateActivity;

class MinePwdClickListener implements View.OnClickListener {
    final MineFragment fragment;
    
    MinePwdClickListener(final MineFragment aFragment){
        this.fragment = aFragment;
    }

    @Override
    public void onClick(View v) {
        // An explicit intent with no extras, started through the fragment.
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), PwdUpdateActivity.class);
        fragment.startActivity(intent);
    }

}
