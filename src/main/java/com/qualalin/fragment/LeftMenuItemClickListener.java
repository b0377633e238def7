/*
 * Handles taps on the left menu list. The tapped row is highlighted first. Then position 0 shows
 * the main page, 1 the orders page, 2 opens a web page through the system, and 3 the personal
 * page. Rows 1 and 3 need a member id, so without one they start LoginActivity with a login_type
 * that LeftLoginReceiver maps back to the same page.
 */
package com.qualalin.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.qualalin.activity.LoginActivity;
import com.qualalin.activity.MainActivity;
import com.qualalin.util.PreferenceUtil;

class LeftMenuItemClickListener implements AdapterView.OnItemClickListener {
	final LeftFragment fragment;

	LeftMenuItemClickListener(LeftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The highlight is set before the switch, so row 2, which leaves the app, and positions
		// past 3 also change the selected row.
		LeftFragment.menuAdapter.setSelectedPosition(pos);
		LeftFragment.menuAdapter.notifyDataSetChanged();
		switch (pos) {
		case 0:
			((MainActivity)(fragment.getActivity())).switchFragment(new MainFragment());
			((MainActivity)(fragment.getActivity())).toggleMenu();
			break;
		case 1:
			if("".equals(PreferenceUtil.getMemberId(fragment.getActivity()))){
				Intent intent = new Intent();
				intent.putExtra("login_type", 2);
				intent.setClass(fragment.getActivity(), LoginActivity.class);
				fragment.startActivity(intent);
			}else{
				((MainActivity)(fragment.getActivity())).switchFragment(new OrderFragment());
				((MainActivity)(fragment.getActivity())).toggleMenu();
			}
			break;
		case 2:
			Intent  intent = new Intent()  ;
			// ACTION_VIEW with an http Uri goes to whatever app the system resolves for it. Unlike
			// rows 0, 1 and 3, toggleMenu is not called here.
			intent.setAction( "android.intent.action.VIEW" );
			Uri content_url = Uri.parse("http://m.property-portal.example/hhmfactivity/toindexurl.html" );
			intent.setData(content_url) ;
			fragment.startActivity(intent);
			break;
		case 3:
			if("".equals(PreferenceUtil.getMemberId(fragment.getActivity()))){
				Intent intent2 = new Intent();
				intent2.putExtra("login_type", 1);
				intent2.setClass(fragment.getActivity(), LoginActivity.class);
				fragment.startActivity(intent2);
			}else{
				((MainActivity)(fragment.getActivity())).switchFragment(new MineFragment());
				((MainActivity)(fragment.getActivity())).toggleMenu();
			}
			break;
		default:
			break;
		}
	}
}
