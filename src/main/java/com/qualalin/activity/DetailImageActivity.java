/*
 * Shows a project's images in a swipeable pager with an "n/total" index and a caption. initData
 * reads the project and house type ids and starts LoadImagesTask only when the project id is
 * non-empty, passing the house type id or an empty string. showImage builds the adapter over
 * images, moves the pager to the requested index and fills the index and caption; later page
 * changes go to DetailPageChangeListener.
 */
package com.qualalin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.qualalin.R;
import com.qualalin.adapter.DetailImageAdapter;
import com.qualalin.api.HouseApi;
import com.qualalin.bean.DetailImageBean;
import com.qualalin.util.StringUtils;
import com.qualalin.view.imagezoomviewpager.HackyViewPager;

import java.util.ArrayList;

public class DetailImageActivity extends Activity {

	private Button backButton;

	TextView indexView;
	TextView descriptionView;

	HouseApi api;
	ProgressDialog progressDialog;
	DetailImageAdapter adapter;

	ArrayList images = new ArrayList();

	/**
	 * Zero-based index of the image on screen; the index label shows it plus one.
	 */
	int position;
	String houseTypeId = "";
	String projectId;

	private HackyViewPager pager;

	/**
	 * Bind views.
	 */
	public void bindViews() {
		backButton = (Button) findViewById(R.id.detail_image_back);
		indexView = (TextView) findViewById(R.id.detail_image_index);
		descriptionView = (TextView) findViewById(R.id.detail_image_description);
		pager = (HackyViewPager) findViewById(R.id.detail_image_pager);
	}

	/**
	 * Show image.
	 * 
	 * @param start
	 *            index of the image shown first
	 */
	public void showImage(int start) {
		// images must hold DetailImageBean entries and start must be a valid index, or images.get
		// throws. For example, start 2 with 5 images shows "3/5" and the third image's
		// description.
		adapter = new DetailImageAdapter(this, images);
		pager.setAdapter(adapter);
		pager.setCurrentItem(start);
		position = start;
		indexView.setText(String.valueOf(position + 1) + "/" + images.size());
		descriptionView
				.setText(((DetailImageBean) images.get(position)).Description);
	}

	/**
	 * Init data.
	 */
	public void initData() {
		projectId = this.getIntent().getStringExtra("project_id");
		houseTypeId = this.getIntent().getStringExtra("house_type_id");
		if (!StringUtils.isEmpty(projectId)) {
			if (!StringUtils.isEmpty(houseTypeId)) {
				new LoadImagesTask(this).execute(houseTypeId);
			} else {
				// An empty string is passed when the house type id is missing or empty, so the
				// task always receives one argument.
				new LoadImagesTask(this).execute("");
			}
		}
	}

	/**
	 * Bind listeners.
	 */
	public void bindListeners() {
		backButton.setOnClickListener(new DetailImageBackListener(
				DetailImageActivity.this));
		pager.setOnPageChangeListener(new DetailPageChangeListener(
				DetailImageActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_image);

		api = new HouseApi(this);

		bindViews();
		initData();
		bindListeners();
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
