/*
 * Main screen: a sliding menu whose left pane holds the menu fragment and whose centre pane holds
 * the current page, swapped through switchFragment. The left and centre layouts must be inflated
 * into the menu before the fragment transaction, because the fragments are placed into containers
 * inside those views. Back has to be pressed twice within two seconds to leave, and leaving also
 * kills the process.
 */
package com.qualalin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.qualalin.R;
import com.qualalin.api.HouseApi;
import com.qualalin.fragment.LeftFragment;
import com.qualalin.fragment.MainFragment;
import com.qualalin.view.SlidingMenu;

/**
 * APP主界面
 */
public class MainActivity extends FragmentActivity {

	// 侧滑菜单
	SlidingMenu slidingMenu;

	// 主菜单
	LeftFragment leftFragment;

	// 主页面
	MainFragment mainFragment;

	// 数据交换类
	private HouseApi api;

	private Context context;

	// 连点返回键退出
	long lastBackPressTime = 0;

	private void initViews() {

		slidingMenu = (SlidingMenu) findViewById(R.id.slidingMenu);
		slidingMenu.setLeftView(getLayoutInflater().inflate(
				R.layout.activity_left, null));
		View v_center = getLayoutInflater().inflate(R.layout.activity_main,
				null);
		slidingMenu.setCenterView(v_center); // 设置界面

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransation = fragmentManager
				.beginTransaction();
		leftFragment = new LeftFragment();
		// Both fragments go into one transaction, so they are attached together by the single
		// commit.
		fragmentTransation.replace(R.id.id_left_fragment, leftFragment); // 设置侧边栏页面

		mainFragment = new MainFragment();
		fragmentTransation.replace(R.id.id_center_frament, mainFragment); // 设置主页面
		fragmentTransation.commit(); // 提交事务
		// The listener is set on the fragment object directly, so it does not wait for the commit
		// to be carried out.
		mainFragment.setTabListener(new MainPageChangeListener(this)); // 添加页卡切换监听
	}

	private void initExtras() {

	}

	// 切换菜单
	public void toggleMenu() {
		slidingMenu.toggle();
	}

	/**
	 * 切换主区域显示的页面
	 * 
	 * @param fragment 要显示的页面
	 */
	public void switchFragment(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.id_center_frament, fragment);
		// Unlike commit, this does not throw when called after the activity's state has been
		// saved; the switch may then be lost if the activity is restored.
		transaction.commitAllowingStateLoss();
		// Only a MainFragment gets a tab listener; any other fragment is shown without one.
		if (fragment instanceof MainFragment) {
			MainFragment main = (MainFragment) fragment;
			main.setTabListener(new MainFragmentPageChangeListener(this, main)); // 添加页卡切换监听
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		context = this;
		api = new HouseApi(context);
		initViews();
		initExtras();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			// lastBackPressTime starts at 0, so the first press always shows the toast; a second
			// press 1500 ms later exits, while one 2500 ms later only shows the toast again and
			// restarts the window.
			if ((currentTime - lastBackPressTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = currentTime;
				return true;
			} else {
				finish();
				// Ending the process after finish closes the whole app, not just this activity.
				android.os.Process.killProcess(android.os.Process.myPid()); // 退出程序
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this); // 统计分析
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this); // 统计分析
	}
}
