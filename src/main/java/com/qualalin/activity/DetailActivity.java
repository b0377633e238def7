/*
 * Shows one listing's detail screen. onCreate reads the screen width, binds the views, reads the
 * house type id from the intent and starts a LoadDetailTask, then attaches the click listeners.
 * Loaded data sits in detail and detailMore. showDetail renders them as price, countdown, image
 * and a project-info table whose empty rows are hidden. buildShareInfo turns them into share text
 * and a link, and openMap passes their coordinates to DetailMapActivity. The detailLoaded flag and
 * the stored member id decide whether onResume starts another load, and the back key closes a
 * visible map menu before it finishes the screen.
 */
package com.qualalin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.qualalin.R;
import com.qualalin.api.HouseApi;
import com.qualalin.bean.DetailBean;
import com.qualalin.bean.DetailMoreBean;
import com.qualalin.share.ShareHelper;
import com.qualalin.util.DateUtil;
import com.qualalin.util.PreferenceUtil;
import com.qualalin.util.StringUtils;
import com.qualalin.view.TimeTextView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DetailActivity extends Activity implements View.OnClickListener {

	private Button backButton;
	private Button shareButton;
	private Button compareButton;
	Button collectButton;

	private TimeTextView countdownView;
	private TextView titleView;
	private TextView discountView;
	private TextView priceView;
	private TextView priceUnitView;
	private TextView originalPriceView;
	private TextView soldView;
	private TextView remainView;
	private TextView countView;
	private TextView areaView;
	private TextView recommendView;
	private TextView addressView;
	private ImageView houseImageView;
	private RelativeLayout recommendLayout;
	private RelativeLayout imageLayout;
	private LinearLayout consultLayout;

	private LinearLayout projectInfoLayout;
	private TextView businessCircleView;
	private TextView areaInfoView;
	private TextView developerView;
	private TextView featureView;
	private TextView buildingTypeView;
	private TextView propertyTypeView;
	private TextView salesLicenseView;
	private TextView liveTimeView;
	private TextView propertyYearsView;
	private TextView grossAreaView;
	private TextView landAreaView;
	private TextView volumeRateView;
	private TextView carportView;
	private LinearLayout businessCircleRow;
	private LinearLayout areaRow;
	private LinearLayout developerRow;
	private LinearLayout featureRow;
	private LinearLayout buildingTypeRow;
	private LinearLayout propertyTypeRow;
	private LinearLayout salesLicenseRow;
	private LinearLayout liveTimeRow;
	private LinearLayout propertyYearsRow;
	private LinearLayout grossAreaRow;
	private LinearLayout landAreaRow;
	private LinearLayout volumeRateRow;
	private LinearLayout carportRow;

	private RelativeLayout mapTypeLayout1;
	private RelativeLayout mapTypeLayout2;
	private RelativeLayout mapTypeLayout3;
	private RelativeLayout mapTypeLayout4;
	private RelativeLayout mapTypeLayout5;
	private RelativeLayout mapTypeLayout6;

	private LinearLayout callLayout;
	private LinearLayout moreLayout;

	RelativeLayout mapMenu;

	private View maskView;
	LinearLayout inputLayout;
	private LinearLayout bottomLayout;
	EditText phoneEdit;
	EditText codeEdit;

	private RadioButton firstRadio;
	RadioButton secondRadio;
	TextView getCodeButton;
	private Button submitButton;

	private int selectedPosition = -1;
	boolean isCountingDown = false;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Set to true in initData when a member id is already stored. While it is false, each onResume
	 * that finds a stored member id starts another LoadDetailTask.
	 */
	boolean detailLoaded = false;
	ArrayList imageUrls = new ArrayList();

	String projectName = "";
	String shareTitle = "";
	String shareUrl = "";
	String imageUrl = "";

	HouseApi api;
	ProgressDialog progressDialog;
	protected DisplayImageOptions displayOptions;

	String houseTypeId;
	String projectArea;
	/**
	 * Pixel width of the default display, read in onCreate before initData uses it to size the
	 * image area.
	 */
	int screenWidth;

	/**
	 * Either bean may be null before a load fills it; showDetail and openMap check for null before
	 * reading them.
	 */
	DetailBean detail;
	DetailMoreBean detailMore;
	DetailCache countDownTimer;

	ShareHelper shareHelper;

	/**
	 * Show detail.
	 */
	final void showDetail() {
		if (detail != null) {
			// Built on every call. Empty or failed URIs show the default item drawable, images are
			// cached on disc and in memory, and RGB_565 uses 2 bytes per pixel instead of 4.
			// Images fade in over 300 ms.
			displayOptions = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.item_default)
					.showImageOnFail(R.drawable.item_default)
					.resetViewBeforeLoading()
					.cacheOnDisc()
					.cacheInMemory()
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(300)).build();
			// The fixed ended text is used only when EndTime is non-empty and
			// DateUtil.isWithinDelay returns true for it with no second time and a zero delay.
			// Every other case, including an empty EndTime, starts the countdown.
			if (!StringUtils.isEmpty(detail.EndTime)
					&& DateUtil.isWithinDelay(detail.EndTime, null, 0L)) {
				countdownView.setText("已经结束");
			} else {
				// The current time is formatted in the same yyyy/MM/dd HH:mm:ss pattern and passed
				// as the second argument, with EndTime first, so the view counts down the
				// difference.
				DateFormat df2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String currentDate = df2.format(new Date());
				countdownView.setTimes(DateUtil.getTimeDifference(detail.EndTime,
						currentDate));
				countdownView.run();
			}
			// Removes the discount character so only the number shows, e.g. "8.5折" becomes "8.5".
			discountView.setText(detail.Discount.replace("折", ""));
			imageLoader.displayImage(detail.Image, houseImageView,
					displayOptions);
			priceView.setText(detail.CurrentPrice);
			priceUnitView.setText(detail.CurrentPriceUnit);
			originalPriceView.setText(detail.OriginalPrice);
			soldView.setText(detail.Sold);
			remainView.setText(detail.Remain);
			countView.setText(detail.Count);

			// Appends "/<floor>F" unless Floor is empty or "0"; for example, Area "89㎡" and Floor
			// "12" give "89㎡/12F".
			String tempAreaView = detail.Area;
			if (!StringUtils.isEmpty(detail.Floor)
					&& !"0".equals(detail.Floor)) {
				tempAreaView += "/" + detail.Floor + "F";
			}
			areaView.setText(tempAreaView);
			// RecommendReason is parsed as HTML so its markup shows as styled text.
			recommendView.setText(Html.fromHtml(detail.RecommendReason));
			// Only "1" switches the button to the collected background; any other value leaves the
			// current background unchanged.
			if ("1".equals(detail.IsCollected)) {
				collectButton.setBackgroundResource(R.drawable.detail_collected);
			}
		}
		if (detailMore != null) {
			addressView.setText(detailMore.ProjectAddress);
			// Each project field follows the same rule: a non-empty value fills its text view, and
			// an empty one hides the whole row with GONE so no bare label remains. This method
			// never makes a hidden row visible again.
			if (!StringUtils.isEmpty(detailMore.BusinessCircleName)) {
				businessCircleView.setText(detailMore.BusinessCircleName);
			} else {
				businessCircleRow.setVisibility(View.GONE);
			}
			if (!StringUtils.isEmpty(detailMore.Area)) {
				areaInfoView.setText(detailMore.Area);
			} else {
				areaRow.setVisibility(View.GONE);
			}
			if (!StringUtils.isEmpty(detailMore.DeveloperName)) {
				developerView.setText(detailMore.DeveloperName);
			} else {
				developerRow.setVisibility(View.GONE);
			}
			if (!StringUtils.isEmpty(detailMore.ProjectFeature)) {
				featureView.setText(detailMore.ProjectFeature);
			} else {
				featureRow.setVisibility(View.GONE);
			}
			if (!StringUtils.isEmpty(detailMore.BuildingType)) {
				buildingTypeView.setText(detailMore.BuildingType);
			} else {
				buildingTypeRow.setVisibility(View.GONE);
			}
			if (!StringUtils.isEmpty(detailMore.PropertyType)) {
				propertyTypeView.setText(detailMore.PropertyType);
			} else {
				propertyTypeRow.setVisibility(View.GONE);
			}
			if (!StringUtils.isEmpty(detailMore.SalesLicense)) {
				salesLicenseView.setText(detailMore.SalesLicense);
			} else {
				salesLicenseRow.setVisibility(View.GONE);
			}
			if (!StringUtils.isEmpty(detailMore.LiveTime)) {
				liveTimeView.setText(detailMore.LiveTime);
			} else {
				liveTimeRow.setVisibility(View.GONE);
			}
			if (!StringUtils.isEmpty(detailMore.PropertyRightYears)) {
				propertyYearsView.setText(detailMore.PropertyRightYears);
			} else {
				propertyYearsRow.setVisibility(View.GONE);
			}
			if (!StringUtils.isEmpty(detailMore.GrossArea)) {
				grossAreaView.setText(detailMore.GrossArea);
			} else {
				grossAreaRow.setVisibility(View.GONE);
			}
			if (!StringUtils.isEmpty(detailMore.LandArea)) {
				landAreaView.setText(detailMore.LandArea);
			} else {
				landAreaRow.setVisibility(View.GONE);
			}
			if (!StringUtils.isEmpty(detailMore.VolumeRate)) {
				volumeRateView.setText(detailMore.VolumeRate);
			} else {
				volumeRateRow.setVisibility(View.GONE);
			}
			if (!StringUtils.isEmpty(detailMore.ProjectCarportInfo)) {
				carportView.setText(detailMore.ProjectCarportInfo);
			} else {
				carportRow.setVisibility(View.GONE);
			}
		} else {
			// With no detailMore, the entire project-info block is hidden rather than its rows one
			// by one.
			projectInfoLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Build share info.
	 */
	final void buildShareInfo() {
		// Reads detail and detailMore without null checks, so both must be loaded before this is
		// called. The title joins the project name, discount and current price with its unit. The
		// link carries detail.ID and the area with the square-metre sign removed, e.g. "89㎡"
		// becomes "89".
		projectName = detailMore.ProjectName;
		shareTitle = detailMore.ProjectName + "," + detail.Discount + ",现在只售"
				+ detail.CurrentPrice + detail.CurrentPriceUnit + "。";
		imageUrl = detail.Image;
		String areaTrimed = detail.Area.replace("㎡", "");
		shareUrl = "http://m.listing.example/hft/detail.html?d=" + detail.ID
				+ "&aread=" + areaTrimed;
	}

	/**
	 * Find cached image.
	 * 
	 * @return the cached image file, or null if there is none
	 */
	final File findCachedImage() {
		// Returns null when imageUrl is empty or the disc cache has no file for it. imageUrl
		// starts as "" and is set in buildShareInfo.
		File picFile = null;
		if (!StringUtils.isEmpty(imageUrl)) {
			picFile = DiscCacheUtil.findInCache(imageUrl,
					imageLoader.getDiscCache());
			if (picFile == null) {
				picFile = DiscCacheUtil.findInCache(imageUrl,
						imageLoader.getDiscCache());
			}
		}
		return picFile;
	}

	/**
	 * Bind views.
	 */
	public void bindViews() {
		titleView = (TextView) findViewById(R.id.window_title);
		backButton = (Button) findViewById(R.id.window_back);
		shareButton = (Button) findViewById(R.id.detail_share);

		compareButton = (Button) findViewById(R.id.detail_compare);
		collectButton = (Button) findViewById(R.id.detail_collect);
		countdownView = (TimeTextView) findViewById(R.id.detail_countdown);
		discountView = (TextView) findViewById(R.id.detail_discount);
		priceView = (TextView) findViewById(R.id.detail_price);
		priceUnitView = (TextView) findViewById(R.id.detail_price_unit);
		originalPriceView = (TextView) findViewById(R.id.detail_original_price);
		soldView = (TextView) findViewById(R.id.detail_sold);
		remainView = (TextView) findViewById(R.id.detail_remain);
		countView = (TextView) findViewById(R.id.detail_count);
		areaView = (TextView) findViewById(R.id.detail_area);
		recommendView = (TextView) findViewById(R.id.detail_recommend);
		addressView = (TextView) findViewById(R.id.detail_address);
		houseImageView = (ImageView) findViewById(R.id.detail_image);
		imageLayout = (RelativeLayout) findViewById(R.id.detail_image_layout);
		recommendLayout = (RelativeLayout) findViewById(R.id.detail_recommend_layout);
		consultLayout = (LinearLayout) findViewById(R.id.detail_consult_layout);

		projectInfoLayout = (LinearLayout) findViewById(R.id.project_info_layout);
		businessCircleView = (TextView) findViewById(R.id.project_business_circle);
		areaInfoView = (TextView) findViewById(R.id.project_area);
		developerView = (TextView) findViewById(R.id.project_developer);
		featureView = (TextView) findViewById(R.id.project_feature);
		buildingTypeView = (TextView) findViewById(R.id.project_building_type);
		propertyTypeView = (TextView) findViewById(R.id.project_property_type);
		salesLicenseView = (TextView) findViewById(R.id.project_sales_license);
		liveTimeView = (TextView) findViewById(R.id.project_live_time);
		propertyYearsView = (TextView) findViewById(R.id.project_property_years);
		grossAreaView = (TextView) findViewById(R.id.project_gross_area);
		landAreaView = (TextView) findViewById(R.id.project_land_area);
		volumeRateView = (TextView) findViewById(R.id.project_volume_rate);
		carportView = (TextView) findViewById(R.id.project_carport);

		businessCircleRow = (LinearLayout) findViewById(R.id.project_business_circle_row);
		areaRow = (LinearLayout) findViewById(R.id.project_area_row);
		developerRow = (LinearLayout) findViewById(R.id.project_developer_row);
		featureRow = (LinearLayout) findViewById(R.id.project_feature_row);
		buildingTypeRow = (LinearLayout) findViewById(R.id.project_building_type_row);
		propertyTypeRow = (LinearLayout) findViewById(R.id.project_property_type_row);
		salesLicenseRow = (LinearLayout) findViewById(R.id.project_sales_license_row);
		liveTimeRow = (LinearLayout) findViewById(R.id.project_live_time_row);
		propertyYearsRow = (LinearLayout) findViewById(R.id.project_property_years_row);
		grossAreaRow = (LinearLayout) findViewById(R.id.project_gross_area_row);
		landAreaRow = (LinearLayout) findViewById(R.id.project_land_area_row);
		volumeRateRow = (LinearLayout) findViewById(R.id.project_volume_rate_row);
		carportRow = (LinearLayout) findViewById(R.id.project_carport_row);

		mapTypeLayout1 = (RelativeLayout) findViewById(R.id.detail_map_type1);
		mapTypeLayout2 = (RelativeLayout) findViewById(R.id.detail_map_type2);
		mapTypeLayout3 = (RelativeLayout) findViewById(R.id.detail_map_type3);
		mapTypeLayout4 = (RelativeLayout) findViewById(R.id.detail_map_type4);
		mapTypeLayout5 = (RelativeLayout) findViewById(R.id.detail_map_type5);
		mapTypeLayout6 = (RelativeLayout) findViewById(R.id.detail_map_type6);

		callLayout = (LinearLayout) findViewById(R.id.call_layout);
		moreLayout = (LinearLayout) findViewById(R.id.more_layout);
		mapMenu = (RelativeLayout) findViewById(R.id.detail_map_menu);

		maskView = findViewById(R.id.detail_mask);
		inputLayout = (LinearLayout) findViewById(R.id.detail_input_layout);

		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		// The bottom bar is forced visible as soon as the views are bound.
		bottomLayout.setVisibility(View.VISIBLE);

		phoneEdit = (EditText) findViewById(R.id.detail_edit_name);
		codeEdit = (EditText) findViewById(R.id.detail_edit_phone);
		firstRadio = (RadioButton) findViewById(R.id.detail_first_radio);
		secondRadio = (RadioButton) findViewById(R.id.detail_second_radio);
		getCodeButton = (TextView) findViewById(R.id.detail_code_hint);
		submitButton = (Button) findViewById(R.id.detail_submit);
	}

	/**
	 * Open map.
	 * 
	 * @param mapType
	 *            map index
	 */
	public void openMap(int mapType) {
		if (detail != null) {
			if (detailMore == null
					|| StringUtils.isEmpty(detailMore.Latitude)
					|| StringUtils.isEmpty(detailMore.Longitude)) {
				Toast.makeText(this, "当前楼盘暂时无法查看周边配套信息",
						Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent();
				intent.putExtra("detail_map_lat", detailMore.Latitude);
				intent.putExtra("detail_map_lng", detailMore.Longitude);
				intent.putExtra("detail_map_type", mapType);
				intent.setClass(this, DetailMapActivity.class);
				this.startActivity(intent);
			}
		} else {
			Toast.makeText(this, "请稍等楼盘详情获取完成", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Init data.
	 */
	public void initData() {
		houseTypeId = this.getIntent().getStringExtra("house_type_id");
		projectArea = this.getIntent().getStringExtra("project_area");
		titleView.setText("详情");
		// The share button shows the refresh drawable, and bindListeners gives it a
		// DetailRefreshClickListener.
		shareButton.setBackgroundResource(R.drawable.detail_refresh);

		// Setup image size.
		ViewGroup.LayoutParams layoutParams = imageLayout.getLayoutParams();
		// Full width at a 4:3 ratio: a width of 1080 gives a height of 810. The int cast drops
		// fractions, so 721 × 0.75 = 540.75 becomes 540.
		layoutParams.width = screenWidth;
		layoutParams.height = (int) (screenWidth * 0.75);
		imageLayout.setLayoutParams(layoutParams);

		// A member is already signed in, so onResume need not reload.
		if (!StringUtils.isEmpty(PreferenceUtil.getMemberId(this))) {
			// Because initData runs before the first onResume, a member id present at start keeps
			// that onResume from starting a second load. With no member id the flag stays false,
			// so a later onResume loads once an id has been stored.
			detailLoaded = true;
		}

		// Load data if house type id is available.
		if (!StringUtils.isEmpty(houseTypeId)) {
			// With no house type id nothing is loaded here, and detail stays null until some later
			// load fills it.
			new LoadDetailTask(this).execute();
		}
	}

	/**
	 * Bind listeners.
	 */
	public void bindListeners() {
		// Each control gets its own listener object holding this activity. The six map tiles
		// instead share this activity's onClick.
		backButton.setOnClickListener(new DetailBackClickListener(this));
		shareButton.setOnClickListener(new DetailRefreshClickListener(this));

		imageLayout.setOnClickListener(new DetailImageClickListener(this));

		collectButton.setOnClickListener(new DetailCollectClickListener(this));
		compareButton.setOnClickListener(new DetailCompareClickListener(this));
		consultLayout
				.setOnClickListener(new DetailHouseTypeClickListener(this));
		recommendLayout.setOnClickListener(new DetailLayoutListener(this));
		callLayout.setOnClickListener(new DetailPhoneListener(this));
		moreLayout.setOnClickListener(new DetailMoreListener(this));
		maskView.setOnClickListener(new DetailHideClickListener(this));
		getCodeButton.setOnClickListener(new DetailSendCodeClickListener(this));
		submitButton.setOnClickListener(new DetailSubmitClickListener(this));

		mapTypeLayout1.setOnClickListener(this);
		mapTypeLayout2.setOnClickListener(this);
		mapTypeLayout3.setOnClickListener(this);
		mapTypeLayout4.setOnClickListener(this);
		mapTypeLayout5.setOnClickListener(this);
		mapTypeLayout6.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Maps each map tile's id to map type 1 to 6; clicks from any other view are ignored.
		switch (v.getId()) {
		case R.id.detail_map_type1:
			openMap(1);
			break;
		case R.id.detail_map_type2:
			openMap(2);
			break;
		case R.id.detail_map_type3:
			openMap(3);
			break;
		case R.id.detail_map_type4:
			openMap(4);
			break;
		case R.id.detail_map_type5:
			openMap(5);
			break;
		case R.id.detail_map_type6:
			openMap(6);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);

		api = new HouseApi(this);
		Display display = this.getWindowManager().getDefaultDisplay();
		// Read before bindViews and initData because initData sizes the image area from it.
		screenWidth = display.getWidth();
		shareHelper = new ShareHelper(this, 0);

		// Order matters: initData writes to views found by bindViews, and bindListeners attaches
		// to those same views.
		bindViews();
		initData();
		bindListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// isShown is true only when the menu and all its ancestors are visible. A back press
			// in that state only hides the menu and leaves the activity open.
			if (mapMenu.isShown()) {
				mapMenu.setVisibility(View.GONE);
			} else {
				finish();
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	protected void onResume() {
		super.onResume();
		// Reloads only when initData did not mark the detail loaded and a member id is now stored.
		// StatService.onResume here is paired with StatService.onPause in onPause.
		if (!detailLoaded) {
			if (!StringUtils.isEmpty(PreferenceUtil.getMemberId(this))) {
				new LoadDetailTask(this).execute();
			}
		}
		StatService.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
