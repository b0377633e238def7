/*
 * Paged list of the user's brokers with pull-to-refresh and load-more, where paging is driven by
 * pageToken rather than an offset. The activity registers itself as the list's load listener.
 * Refresh clears the brokers and starts a fresh load task, and load-more starts a follow-up task
 * only while a page token is present. The three finish helpers each put the list's refresh and
 * load bars into a different end state.
 */
package com.qualalin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.qualalin.R;
import com.qualalin.adapter.BrokerAdapter;
import com.qualalin.api.HouseApi;
import com.qualalin.util.NetworkUtil;
import com.qualalin.util.StringUtils;
import com.qualalin.view.RefreshListView;
import com.qualalin.view.RefreshLoadListener;

import java.util.ArrayList;

/**
 * 我的房小二页面
 * 
 */
public class MineBrokerActivity extends Activity implements RefreshLoadListener {

	TextView emptyView; // 空提示View

	// 数据交换类
	HouseApi api;

	// 进度条
	ProgressDialog progressDialog = null;

	private Button backButton;
	private TextView titleView;

	RefreshListView listView; // 经纪人列表
	BrokerAdapter brokerAdapter; // 经纪人适配器

	int pageSize = 10; // 分页尺寸
	/**
	 * Empty until a load supplies one; an empty token is taken to mean no further page exists.
	 */
	String pageToken = "";

	// 经纪人数组
	ArrayList brokers = new ArrayList();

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
		titleView = (TextView) findViewById(R.id.top_title);
		emptyView = (TextView) findViewById(R.id.no_info_tip);
		listView = (RefreshListView) findViewById(R.id.activityListView);
	}

	/**
	 * 继续加载房小二列表
	 */
	@Override
	public void onLoadMore(int startPosition) {
		if (NetworkUtil.isNetworkAvailable(MineBrokerActivity.this)) {
			// With no token left, the list is told there is no more data instead of starting
			// another request.
			if (!StringUtils.isEmpty(pageToken)) {
				new MineBrokerLoadMoreTask(MineBrokerActivity.this)
						.execute(new Void[0]);
			} else {
				finishLoadMoreEnd();
			}
		} else {
			// Without a network nothing is requested and the list's load state is left as it is.
			Toast.makeText(MineBrokerActivity.this,
					R.string.network_unavailable, Toast.LENGTH_SHORT).show();
		}
	}

	public void initData() {
		titleView.setText("我的房小二");
		new MineBrokerLoadTask(this).execute(new Void[0]);
		listView.setPullLoadEnable(true); // 设置支持上拉加载
		listView.showLoadingBar(); // 显示颜色渐变的加载条
		listView.setLoadListener(this, 1); // 设置加载监听
	}

	public void bindListeners() {
		backButton.setOnClickListener(new MineBrokerBackClickListener(this));
	}

	/**
	 * 刷新房小二列表
	 */
	@Override
	public void onRefresh() {
		if (NetworkUtil.isNetworkAvailable(MineBrokerActivity.this)) {
			// Cleared before the new load so the first page replaces, rather than adds to, the old
			// entries.
			brokers.clear();
			listView.resetLoadMore(); // 重置加载更多标志，准备开始加载
			new MineBrokerLoadTask(this).execute(new Void[0]); // 开始加载数据
			// Called right after the load task is started here, not from the task itself.
			finishRefresh();
		} else {
			Toast.makeText(MineBrokerActivity.this,
					R.string.network_unavailable, Toast.LENGTH_SHORT).show();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.r_mine_broker);
		api = new HouseApi(this);
		bindViews();
		initData();
		bindListeners();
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
