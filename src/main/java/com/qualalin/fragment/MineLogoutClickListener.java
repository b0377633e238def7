/*
 * Logs the user out: it clears the stored user info, shows a new MainFragment, moves the side menu
 * highlight back to row 0 and broadcasts the user-info action with login_type 4, the action
 * LeftFragment's receiver is registered for.
 */
package com.qualalin.fragment;

import android.content.Intent;
import android.view.View;

import com.qualalin.activity.MainActivity;
import com.qualalin.util.PreferenceUtil;

class MineLogoutClickListener implements View.OnClickListener {
    final MineFragment fragment;
    
    MineLogoutClickListener(final MineFragment aFragment){
        this.fragment = aFragment;
    }

    @Override
    public void onClick(View v) {
        PreferenceUtil.clearUserInfo(fragment.getActivity());
        ((MainActivity) fragment.getActivity()).switchFragment(new MainFragment());
        // The adapter is static and null until LeftFragment has set up its content, so this check
        // lets logout go on without it.
        if (LeftFragment.menuAdapter != null){
            LeftFragment.menuAdapter.setSelectedPosition(0);
            LeftFragment.menuAdapter.notifyDataSetChanged();
        }
        Intent broadCastIntent = new Intent("android.intent.action.USERINFO_BROADCAST");
        broadCastIntent.putExtra("login_type", 4);
        fragment.getActivity().sendBroadcast(broadCastIntent);
    }
}
