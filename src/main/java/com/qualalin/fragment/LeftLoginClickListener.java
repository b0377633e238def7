/*
 * Handles taps on the member area of the side menu: a logged-out user, meaning an empty stored
 * member id, is sent to LoginActivity with login_type 1, and a logged-in user is shown the member
 * page.
 */
package com.qualalin.fragment;

import android.content.Intent;
import android.view.View;

import com.qualalin.activity.LoginActivity;
import com.qualalin.activity.MainActivity;
import com.qualalin.util.PreferenceUtil;
import com.qualalin.util.StringUtils;

class LeftLoginClickListener implements View.OnClickListener {
    
    final LeftFragment fragment;
    
    LeftLoginClickListener(final LeftFragment aFragment){
        fragment = aFragment;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(PreferenceUtil.getMemberId(fragment.getActivity()))){
            Intent intent  = new Intent();
            intent.putExtra("login_type", 1);
            intent.setClass(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(intent);
        } else {
            // Row 3 matches the fourth icon added in LeftFragment.setupContent; the static adapter
            // exists here because that fragment set it up before this listener was attached.
            LeftFragment.menuAdapter.setSelectedPosition(3);
            LeftFragment.menuAdapter.notifyDataSetChanged();
            ((MainActivity) fragment.getActivity()).switchFragment(new MineFragment());
            ((MainActivity) fragment.getActivity()).toggleMenu();
        }
      
    }

}
