/*
 * Shows one project's details. onCreate builds the API client, reads the screen width and creates
 * the share helper, then binds views, reads the intent extras and attaches listeners. initData
 * starts a ProjectLoadTask only when both project_id and project_type are present. fillViews
 * renders project when it is non-null: the cover, the facts, an ended label or a countdown to
 * EndTime, and the house type list. Package-private fields are usable by the same-package helpers
 * that receive this activity. prepareShareData needs a loaded project, and findCachedCover uses
 * the coverUrl it sets.
 */
package com.qualalin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.qualalin.R;
import com.qualalin.adapter.HouseTypeAdapter;
import com.qualalin.api.HouseApi;
import com.qualalin.bean.ProjectListBean;
import com.qualalin.share.ShareHelper;
import com.qualalin.util.DateUtil;
import com.qualalin.util.StringUtils;
import com.qualalin.view.ListViewInScrollView;
import com.qualalin.view.TimeTextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ProjectListActivity extends Activity {
	
	private ImageView coverImage;
	private TextView nameText, addressText, moveInDateText, propertyTypeText, freePhoneText;
	private LinearLayout bottomLayout;
	private ListViewInScrollView houseTypeList;
	private RelativeLayout mapLayout;
	private TimeTextView countdownView;
	private Button backButton, actionButton;
	private ScrollView scrollView;
	
	String projectId;
	int projectType;
	HouseApi api;
	ProjectListBean project;	
	ProgressDialog progressDialog;
	/**
	 * Shared ImageLoader singleton; its disc cache is also searched by findCachedCover.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built in fillViews, so it stays null until a project is rendered.
	 */
	protected DisplayImageOptions displayOptions;
	HouseTypeAdapter houseTypeAdapter;
	ShareHelper shareHelper;
	/**
	 * Pixel width read in onCreate before initData uses it to size the cover.
	 */
	int screenWidth;
	
	
	

	/**
	 * find the view by id
	 */
	public void bindViews() {
		scrollView = (ScrollView) findViewById(R.id.project_list_content);
		backButton = (Button) findViewById(R.id.back_button);
		actionButton = (Button) findViewById(R.id.top_action_button);
		// title_text is the screen title, so the project name is shown there.
		nameText = (TextView) findViewById(R.id.title_text);
		addressText = (TextView) findViewById(R.id.project_list_address);
		mapLayout = (RelativeLayout) findViewById(R.id.project_list_map);
		moveInDateText = (TextView) findViewById(R.id.project_list_movein);
		propertyTypeText = (TextView) findViewById(R.id.project_list_property);
		freePhoneText = (TextView) findViewById(R.id.project_list_phone);
		bottomLayout = (LinearLayout) findViewById(R.id.project_list_bottom_bar);
		coverImage = (ImageView) findViewById(R.id.project_list_cover);
		countdownView = (TimeTextView) findViewById(R.id.project_countdown);
		houseTypeList = (ListViewInScrollView) findViewById(R.id.project_house_list);
	}

	/**
	 * initiate the data for activity
	 */
	public void initData() {
		//setting the action button background
		actionButton.setBackgroundResource(R.drawable.top_action_button_bg);
		
		//setting the size of cover image view
		ViewGroup.LayoutParams params = coverImage.getLayoutParams();
		// The cover is 35% of the screen width with a 4:3 ratio; for example, 1080 px gives 378 x
		// 283 after int truncation.
		params.width = (int) (screenWidth * 0.35);
		params.height = (int) (screenWidth * 0.35 * 0.75);
		coverImage.setLayoutParams(params);
		
		//initiate parameters to open activity
		projectId = getIntent().getStringExtra("project_id");
		// -1 marks an absent type and blocks the load below.
		projectType = getIntent().getIntExtra("project_type", -1);
		
		//load the project details
		if (!StringUtils.isEmpty(projectId) && projectType != -1) {
			// Passes the id, null and the type as a string; for example, type 2 is sent as "2".
			new ProjectLoadTask(this).execute(projectId, null, projectType+"");
		}
	}

	/**
	 * fill all the views of whole activity
	 */
	public void fillViews() {
		// Has no effect until project is set.
		if (project != null) {
			// Empty or failing cover URLs fall back to bg_default_cover; images are cached in
			// memory and on disc, decoded as RGB_565 and faded in over 300 ms.
			displayOptions = new DisplayImageOptions.Builder()
		    .showImageForEmptyUri(R.drawable.bg_default_cover)
		    .showImageOnFail(R.drawable.bg_default_cover)
		    .resetViewBeforeLoading()
		    .cacheOnDisc()
		    .cacheInMemory()
		    .imageScaleType(ImageScaleType.EXACTLY)
		    .bitmapConfig(Bitmap.Config.RGB_565)
		    .displayer(new FadeInBitmapDisplayer(300))
		    .build();
			
			//title name and address
			nameText.setText(project.ProjectName);
			addressText.setText(project.ProjectAddress);
			
			//cover image
			imageLoader.displayImage(project.CoverImage, coverImage, displayOptions);
			
			//other messages
			moveInDateText.setText(project.MoveInDate);
			propertyTypeText.setText(project.PropertyType);
			freePhoneText.setText(project.FreePhone);
			
			// When EndTime is set and DateUtil.isWithinDelay(EndTime, null, 0) holds, the ended
			// label is shown; otherwise, including when EndTime is empty, a countdown runs.
			if (!StringUtils.isEmpty(project.EndTime) && DateUtil.isWithinDelay(project.EndTime, null, 0)) {
				countdownView.setText("已经结束");
			} else {
				//setting the count down time
				String nowTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
				countdownView.setTimes(DateUtil.getTimeDifference(project.EndTime, nowTime));
				countdownView.run();
			}
			
			//setting the house type list view
			if (project.houseTypeList != null) {
				houseTypeAdapter = new HouseTypeAdapter(this, project.houseTypeList);
				houseTypeList.setAdapter(houseTypeAdapter);
			}
		}
	}

	/**
	 * bind all the listeners of views in the activity
	 */
	public void bindListeners() {
		// Call only after bindViews; each listener receives this activity and reads its
		// package-private state.
		backButton.setOnClickListener(new ProjectBackClickListener(this));
		actionButton.setOnClickListener(new ProjectActionClickListener(this));
		mapLayout.setOnClickListener(new ProjectMapClickListener(this));
		bottomLayout.setOnClickListener(new ProjectCardClickListener(this));
		houseTypeList.setOnItemClickListener(new ProjectHouseItemClickListener(this));
	}
	
	/////////////////////////////////////////////////
	///////////    Process Preparing Share Data
	/////////////////////////////////////////////////
	
	String shareTitle = "", shareText = "", shareUrl = "", coverUrl = "";
	
	/**
	 * Requires a non-null project; fills the four share strings from it.
	 */
	final void prepareShareData() {
		shareTitle = project.ProjectName;
		// With name N and discount D, the text is the slogan followed by "N,D".
		shareText = "楼盘低价哪家强？好惠买房来帮你忙！" + project.ProjectName + "," + project.Discount;
		// When Discount is empty the text ends with a comma, which turns into "!".
		if (shareText.endsWith(",")) shareText = shareText.substring(0, shareText.length() - 1) + "!";
		coverUrl = project.CoverImage;
		// The link carries the project id, this screen's projectType and the discount as query
		// parameters.
		shareUrl = "http://m.listing.example/hft/list.html?i=" + project.ProjectId + "&m=" + projectType + "&zk=" + project.Discount;
	}
	
	
	/////////////////////////////////////////////////
	//////////   Process Getting Cover Cache
	/////////////////////////////////////////////////
	
	final File findCachedCover() {
		// Returns null while coverUrl is empty, which holds until prepareShareData runs, or when
		// the image is not in the disc cache.
		File coverFile = null;
		if (!StringUtils.isEmpty(coverUrl)) {
			coverFile = DiscCacheUtil.findInCache(coverUrl, imageLoader.getDiscCache());
			if (coverFile == null) {
				coverFile = DiscCacheUtil.findInCache(coverUrl, imageLoader.getDiscCache());
			}
		}
		return coverFile;
	}

	
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_list_activity);
		
		api = new HouseApi(this);
		// Read before bindViews and initData, because initData sizes the cover from it.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		shareHelper = new ShareHelper(this, 0);
		
		// Order matters: views must be bound before initData sizes the cover and before listeners
		// are attached.
		bindViews();
		initData();
		bindListeners();
	}

	@Override
	protected void onResume() {
		// Each return to the screen scrolls the content back to the top.
		scrollView.smoothScrollTo(0, 0);
		super.onResume();
		// Stats tracking spans from here to StatService.onPause.
		StatService.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
}
