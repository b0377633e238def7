/*
 * Opens MineBrokerActivity from the member page when its broker row is tapped.
 */
package com.qualalin.fragment;

import android.content.Intent;
import android.view.View;

import com.qualalin.activity.MineBrokerActivity;

class MineBrokerClickListener implements View.OnClickListener {
    final MineFragment fragment;
    
    MineBrokerClickListener(final MineFragment aFragment){
        this.fragment = aFragment;
    }

    @Override
    public void onClick(View v) {
        // An explicit intent with no extras, started through the fragment.
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MineBrokerActivity.class);
        fragment.startActivity(intent);
    }

}
