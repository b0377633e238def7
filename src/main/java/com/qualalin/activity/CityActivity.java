/*
 * Lists the cities stored in local SQLite and highlights the city id saved in preferences.
 * onCreate binds the views, reads the intent and starts a CityInfoTask, then attaches the back and
 * item listeners. setupList fills the adapter from the database and marks the saved city. When
 * opened with the select_city extra the screen hides its back button and needs two back presses
 * within two seconds to exit.
 */
package com.qualalin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.qualalin.R;
import com.qualalin.adapter.CityAdapter;
import com.qualalin.api.HouseApi;
import com.qualalin.bean.SQLiteCityBean;
import com.qualalin.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends Activity {

	private Button backButton;
	private TextView titleView;
	private ListView cityListView;

	HouseApi api;
	ProgressDialog progressDialog;
	CityAdapter adapter;

	/**
	 * Holds SQLiteCityBean entries; setupList passes this same list to CityAdapter and appends the
	 * database rows to it instead of replacing its contents.
	 */
	List cities = new ArrayList();
	/**
	 * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
	 * always count as more than 2000 ms later.
	 */
	long lastBackPressTime = 0;
	boolean selectMode = false;

	/**
	 * Bind views.
	 */
	public void bindViews() {
		backButton = (Button) findViewById(R.id.window_back);
		titleView = (TextView) findViewById(R.id.window_title);
		cityListView = (ListView) findViewById(R.id.city_list);
	}

	/**
	 * Setup list view.
	 */
	public void setupList() {
		List dbCities = SQLiteCityBean.qureyCityInfo(this);
		cities.addAll(dbCities);

		adapter = new CityAdapter(this, cities);
		cityListView.setAdapter(adapter);
		// findCityIndex returns -1 when the saved id matches no entry, as with an empty table, and
		// then no row is marked.
		int selectedIndex = findCityIndex(PreferenceUtil.getCityId(this));
		if (selectedIndex != -1) {
			adapter.setSelectedPosition(selectedIndex);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Init data.
	 */
	public void initData() {
		titleView.setText("选择城市");
		Intent intent = this.getIntent();
		// Without the extra, selectMode is false and the back key finishes on the first press.
		selectMode = intent.getBooleanExtra("select_city", false);
		new CityInfoTask(this).execute();
		
		if(selectMode) {
			backButton.setVisibility(View.GONE);
		} else {
			backButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Bind listeners.
	 */
	public void bindListeners() {
		backButton.setOnClickListener(new CityBackClickListener(CityActivity.this));
		cityListView.setOnItemClickListener(new CityItemClickListener(CityActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);

		api = new HouseApi(this);

		bindViews();
		initData();
		bindListeners();
	}

	/**
	 * Linear search that returns the index of the first entry with the given city id, or -1 if
	 * none matches.
	 */
	public int findCityIndex(int cityId) {
		for (int i = 0; i < cities.size(); i++) {
			if (((SQLiteCityBean) cities.get(i)).getCityID() == cityId) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (selectMode) {
				long curTime = System.currentTimeMillis();
				// Example: with lastBackPressTime 0, a press at 10000 shows the toast and records
				// 10000. A press at 11500 is 1500 ms later and finishes. A press at 12500 would be
				// 2500 ms later, so it shows the toast again and resets the time.
				if (curTime - lastBackPressTime > 2000) {
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
							.show();
					lastBackPressTime = curTime;
					return true;
				} else {
					this.finish();
				}
			} else {
				this.finish();
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
