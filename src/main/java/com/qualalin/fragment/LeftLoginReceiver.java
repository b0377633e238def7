/*
 * Refreshes the left menu's account area each time its broadcast arrives. With no stored member id
 * it shows the login prompt. Otherwise it shows the stored nickname and phone and may jump to a
 * page. The login_type extra picks that page and is reset to 0 once used; it takes the same
 * numbers LeftMenuItemClickListener passes to LoginActivity, 2 for orders and 1 for the personal
 * page. Both branches end by reloading the avatar.
 */
package com.qualalin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.qualalin.activity.MainActivity;
import com.qualalin.util.PreferenceUtil;
import com.qualalin.util.StringUtils;

class LeftLoginReceiver extends BroadcastReceiver {
	final LeftFragment fragment;

	LeftLoginReceiver(LeftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (StringUtils.isEmpty(PreferenceUtil.getMemberId(fragment.getActivity()))) {
			fragment.loginPromptView.setVisibility(View.VISIBLE);
			fragment.loginLayout.setVisibility(View.GONE);
		} else {
			fragment.loginPromptView.setVisibility(View.GONE);
			fragment.loginLayout.setVisibility(View.VISIBLE);
			fragment.userNameView.setText(PreferenceUtil.getUserNickname(fragment.getActivity()));
			fragment.userPhoneView.setText(PreferenceUtil.getUserPhone(fragment.getActivity()));
			// A missing extra reads as 0. That value, like any value other than 1, 2 and 4,
			// matches no branch below, so the menu highlight and the current page stay as they
			// are.
			fragment.loginType = intent.getIntExtra("login_type", 0);
			if(fragment.loginType==1){
				//跳到个人中心
				LeftFragment.menuAdapter.setSelectedPosition(3);
				LeftFragment.menuAdapter.notifyDataSetChanged();
				//显示对应的界面
				((MainActivity)(fragment.getActivity())).switchFragment(new MineFragment());
				((MainActivity)(fragment.getActivity())).toggleMenu();
				fragment.loginType = 0;
			}else if(fragment.loginType==2){
				//跳到我的客户
				LeftFragment.menuAdapter.setSelectedPosition(1);
				LeftFragment.menuAdapter.notifyDataSetChanged();
				//显示对应的界面
				((MainActivity)(fragment.getActivity())).switchFragment(new OrderFragment());
				((MainActivity)(fragment.getActivity())).toggleMenu();
				fragment.loginType = 0;
			}else if(fragment.loginType==4){
				//跳到首页
				LeftFragment.menuAdapter.setSelectedPosition(0);
				LeftFragment.menuAdapter.notifyDataSetChanged();
				//显示对应的界面
				
				((MainActivity)(fragment.getActivity())).switchFragment(new MainFragment());
				((MainActivity)(fragment.getActivity())).toggleMenu();
				fragment.loginType = 0;
			}
		}
		fragment.loadAvatar();
	}
}
