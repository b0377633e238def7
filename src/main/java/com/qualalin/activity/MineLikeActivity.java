/*
 * Paged list of the user's favourites with pull-to-refresh and load-more, paged by offset in steps
 * of pageSize and stopped by comparing loadedCount with totalCount. Refresh resets the offset to 0
 * and starts a fresh load task; load-more advances the offset first and then starts a follow-up
 * task. An edit mode, kept in a static flag and toggled from the title bar's edit button, is left
 * by the back key before the back key can close the screen.
 */
package com.qualalin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.qualalin.R;
import com.qualalin.adapter.OrderAdapter;
import com.qualalin.api.HouseApi;
import com.qualalin.util.NetworkUtil;
import com.qualalin.view.RefreshListView;
import com.qualalin.view.RefreshLoadListener;

import java.util.ArrayList;

/**
 * 我的收藏页面
 * 
 */
public class MineLikeActivity extends Activity implements RefreshLoadListener {

	TextView emptyView; // 空提示View

	// 数据交换类
	HouseApi api;

	// 进度条
	ProgressDialog progressDialog = null;

	private Button backButton;
	/**
	 * Static, so the value is shared by every instance and outlives this activity unless something
	 * sets it back to false.
	 */
	public static boolean editMode = false; // 编辑模式状态
	Button editButton; // 编辑按钮
	private TextView titleView;

	RefreshListView listView; // 收藏列表
	OrderAdapter likeAdapter; // 收藏适配器

	/**
	 * Start of the next page: 0 for the first, then 10, 20 and so on with the default pageSize.
	 */
	int offset = 0; // 偏移量
	int pageSize = 10; // 分页尺寸
	int totalCount = 0;
	int loadedCount = 0;

	// 收藏数组
	ArrayList likes = new ArrayList();

	/**
	 * 控制下拉刷新完毕后，恢复正常
	 */
	final void finishRefresh() {
		listView.stopRefresh();
		listView.finishRefresh();
		listView.showLoadingBar();
	}

	/**
	 * 控制加载完毕后，回滚到起始位置
	 */
	final void finishLoadMoreEnd() {
		listView.stopRefresh();
		listView.showNoMoreData();
		listView.showLoadingBar();
	}

	/**
	 * 控制数据加载完毕，刷新适配器
	 */
	final void finishLoadMore() {
		listView.stopRefresh();
		listView.finishLoad();
		listView.showLoadingBar();
	}

	public void bindViews() {
		backButton = (Button) findViewById(R.id.top_back);
		editButton = (Button) findViewById(R.id.top_edit);
		titleView = (TextView) findViewById(R.id.top_title);
		emptyView = (TextView) findViewById(R.id.tv_mine_like_null);
		listView = (RefreshListView) findViewById(R.id.lv_like);
	}

	/**
	 * 继续加载收藏列表
	 */
	@Override
	public void onLoadMore(int startPosition) {
		// Example: with totalCount 25 and loadedCount 20, the offset moves on by 10 and another
		// page is requested; once loadedCount reaches 25 the list shows no more data.
		if (loadedCount < totalCount) { // 若已加载条目小于总数，则继续加载
			if (NetworkUtil.isNetworkAvailable(MineLikeActivity.this)) {
				// Advanced only when a request is actually made, so an offline attempt does not
				// skip a page.
				offset += pageSize;
				new MineLikeLoadMoreTask(MineLikeActivity.this)
						.execute(new Void[0]);
			} else {
				Toast.makeText(MineLikeActivity.this,
						R.string.network_unavailable, Toast.LENGTH_SHORT)
						.show();
			}
		} else { // 终止加载
			finishLoadMoreEnd();
		}
	}

	public void initData() {
		titleView.setText("我的收藏");
		editButton.setText("编辑");
		editButton.setTextSize(16);
		editButton.setTextColor(getResources().getColor(R.color.name_text_color));
		new MineLikeLoadTask(this).execute(new Void[0]);
		listView.setPullLoadEnable(true); // 设置支持上拉加载
		listView.showLoadingBar(); // 显示颜色渐变的加载条
		listView.setLoadListener(this, 1); // 设置加载监听
	}

	public void bindListeners() {
		backButton.setOnClickListener(new MineLikeBackClickListener(this));
		editButton.setOnClickListener(new MineLikeEditClickListener(this));
		listView.setOnItemClickListener(new MineLikeItemClickListener(this));
	}

	/**
	 * 刷新收藏列表
	 */
	@Override
	public void onRefresh() {
		if (NetworkUtil.isNetworkAvailable(MineLikeActivity.this)) {
			likes.clear();
			// Reset along with the list so the reload starts from the first page.
			offset = 0;
			listView.resetLoadMore(); // 重置加载更多标志，准备开始加载
			new MineLikeLoadTask(this).execute(new Void[0]); // 开始加载数据
			finishRefresh();
		} else {
			Toast.makeText(MineLikeActivity.this,
					R.string.network_unavailable, Toast.LENGTH_SHORT).show();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.r_mine_like);
		api = new HouseApi(this);
		bindViews();
		initData();
		bindListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// In edit mode the first back press only leaves it, restores the button label and
			// redraws the list; a later press finishes the activity.
			if(editMode) {
				editMode = false;
				editButton.setText("编辑");
				likeAdapter.notifyDataSetChanged();
				return true;
			} else {
				finish();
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
