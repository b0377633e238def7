/*
 * Shows a property's position on an AMap map and, for a chosen category, the matching points of
 * interest within 3000 metres of it. onCreate must run mapView.onCreate and initMap before
 * initData. initData clears the map, drops the centre marker from the intent's coordinates and
 * then, when detail_map_type is 1 to 6, starts an asynchronous keyword search through
 * searchByType. The answer arrives in onPoiSearched, which closes the progress dialog, replaces
 * the earlier POI markers and fills three index-aligned lists. Each POI marker icon is a small
 * inflated view turned into a bitmap, and the map's lifecycle calls are forwarded from the
 * activity's own.
 */
package com.qualalin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.baidu.mobstat.StatService;
import com.qualalin.R;
import com.qualalin.bean.PeripheralMapBean;
import com.qualalin.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailMapActivity extends Activity implements OnPoiSearchListener {

	private TextView titleView;
	private Button backButton;
	private MapView mapView;
	
	private AMap map;
	
	LatLng center;
	Marker centerMarker;
	
	/**
	 * Holds the positions of the current POI markers; poiBeans and poiMarkers are filled in the
	 * same loop, so entry i of all three lists describes the same result.
	 */
	List poiLatLngs = new ArrayList();
	
	private PoiResult poiResult; // poi返回的结果
	private PoiSearch.Query poiQuery;// Poi查询条件类
	private PoiSearch poiSearch;
	
	private String defaultKeyword = "超市";
	
	private int pageNum = 0;// 第一页从序号0开始
	
	int mapType = 1; // 周边配套类型
	
	private List poiBeans = new ArrayList();
	
	/**
	 * Kept so the previous search's markers can be removed from the map before new ones are added.
	 */
	List poiMarkers = new ArrayList();
	
	int selectedIndex = 0;
	
	private RelativeLayout typeLayout1;
	private RelativeLayout typeLayout2;
	private RelativeLayout typeLayout3;
	private RelativeLayout typeLayout4;
	private RelativeLayout typeLayout5;
	private RelativeLayout typeLayout6;
	
	// 进度条
	ProgressDialog progressDialog = null;
	
	// 高亮显示周边配套的某个分类
	private void highlightCategory(int currentIndex) {
		// All six tabs are reset to the normal colour before one is marked, so only one tab is
		// highlighted at a time; values outside 1 to 6 leave every background as it is. Needs
		// bindViews to have run first.
		switch (currentIndex) {
		case 1:
			resetCategoryBackgrounds();
			typeLayout1.setBackgroundResource(R.color.corner_button_select_bg);
			break;
		case 2:
			resetCategoryBackgrounds();
			typeLayout2.setBackgroundResource(R.color.corner_button_select_bg);
			break;
		case 3:
			resetCategoryBackgrounds();
			typeLayout3.setBackgroundResource(R.color.corner_button_select_bg);
			break;
		case 4:
			resetCategoryBackgrounds();
			typeLayout4.setBackgroundResource(R.color.corner_button_select_bg);
			break;
		case 5:
			resetCategoryBackgrounds();
			typeLayout5.setBackgroundResource(R.color.corner_button_select_bg);
			break;
		case 6:
			resetCategoryBackgrounds();
			typeLayout6.setBackgroundResource(R.color.corner_button_select_bg);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 开始进行poi搜索
	 */
	private void searchPoi(String keyword) {
		// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
		pageNum = 0;
		// Each call builds a fresh query and PoiSearch, and onPoiSearched compares the returned
		// query with this field, so only the latest search's answer is shown.
		poiQuery = new Query("", keyword, "");
		poiQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
		poiQuery.setPageNum(pageNum);// 设置查第一页
		poiSearch = new PoiSearch(this, poiQuery);
		// The circular bound is only set once showDetailLocation has filled center; without it the
		// empty area argument leaves the search nationwide.
		if(center != null) {
			poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(center.latitude, center.longitude), 3000)); // 设置搜索区域(以房源位置为圆心,参数2:点的经纬度, 参数3:搜索范围,单位:米)
		}
		poiSearch.setOnPoiSearchListener(DetailMapActivity.this);
		poiSearch.searchPOIAsyn();// 异步搜索
	}
	
	/**
	 * 初始化Map对象，用于显示地图等操作
	 */
	private void initMap() {
		// Fetches the map only once; later calls keep the same AMap instance.
		if(map == null) {
			map = mapView.getMap();
		}
	}

	/**
	 * 定位房源位置
	 */
	private void showDetailLocation() {
		// Clearing first removes every overlay before the centre marker is placed.
		map.clear();
		Intent intent = getIntent();
		// Both coordinates arrive as strings; a missing extra makes parseDouble throw
		// NullPointerException and a non-numeric one NumberFormatException, so the caller must
		// supply both.
		Double lat = Double.parseDouble(intent.getStringExtra("detail_map_lat"));
		Double lng = Double.parseDouble(intent.getStringExtra("detail_map_lng"));
		center = new LatLng(lat, lng);
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(center); // 设置标记的经纬度
		markerOptions.perspective(true);
		markerOptions.draggable(true); // 设置标记可拖动
		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.getBitmapFromResource(this, R.drawable.center_icon)));
		centerMarker = map.addMarker(markerOptions); 
		// The centre marker carries 0 as its object, while POI markers carry their list index.
		centerMarker.setObject(0);
		
		// Starts at zoom 13; a finished search zooms to 14 around the same centre.
		CameraPosition cameraPosition = new CameraPosition.Builder().target(center).zoom(13).bearing(0).tilt(0).build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition)); // 设置地图状态
	}
	
	/**
     * 显示进度条对话框
     */
    private void showProgressDialog() {
    	// One dialog is created lazily and reused for every later search; its message is set again
    	// on each show.
    	if(progressDialog == null) {
    		progressDialog = new ProgressDialog(this);
    	}
        progressDialog.setMessage(getResources().getString(R.string.progressTip));
        progressDialog.show();
    }
    
    /**
     * 重置周边配套的6个tab的背景
     */
    private void resetCategoryBackgrounds() {
    	typeLayout1.setBackgroundResource(R.color.corner_button_bg);
		typeLayout2.setBackgroundResource(R.color.corner_button_bg);
		typeLayout3.setBackgroundResource(R.color.corner_button_bg);
		typeLayout4.setBackgroundResource(R.color.corner_button_bg);
		typeLayout5.setBackgroundResource(R.color.corner_button_bg);
		typeLayout6.setBackgroundResource(R.color.corner_button_bg);
    }
    
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// 设置页面布局
    	setContentView(R.layout.r_detail_map);
    	// 显示地图
		mapView = (MapView) findViewById(R.id.mapView);
		// The MapView needs its own onCreate with the saved state before getMap is used in
		// initMap.
		mapView.onCreate(savedInstanceState);
		initMap();
    	
    	bindViews();
    	initData();
    	bindListeners();
    }

	/**
	 * Inflates the marker layout without a parent, sets the place name and picks the icon by
	 * category, so the view is sized only by the measure call in viewToBitmap.
	 */
	public View createMarkerView(String name, int type){
		// 渲染自定义的标记View
		View view = getLayoutInflater().inflate(R.layout.customer_map_marker, null);
		ImageView markerIcon = (ImageView)view.findViewById(R.id.markerIcon);
		TextView textView = (TextView)view.findViewById(R.id.markerText);
		textView.setText(name);
		// Types 1 to 6 match mapType; other values keep whatever image the layout gives the icon.
		switch (type) {
		case 1:
			markerIcon.setImageResource(R.drawable.my_fund_marker_icon);
			break;
		case 2:
			markerIcon.setImageResource(R.drawable.my_coupon_marker_icon);
			break;
		case 3:
			markerIcon.setImageResource(R.drawable.my_gift_marker_icon);
			break;
		case 4:
			markerIcon.setImageResource(R.drawable.my_order_marker_icon);
			break;
		case 5:
			markerIcon.setImageResource(R.drawable.my_rent_marker_icon);
			break;
		case 6:
			markerIcon.setImageResource(R.drawable.my_fav_marker_icon);
			break;
		default:
			break;
		}
		return view;
	}
	
	Bitmap drawingCache;
	public Bitmap viewToBitmap(View view) {
		// Only the newest bitmap is kept in the field; the previous one is recycled before the
		// next marker view is drawn.
		if(drawingCache != null) {
			drawingCache.recycle();
			drawingCache = null;
		}
	    // Measuring with UNSPECIFIED lets the detached view take its content size, and layout must
	    // follow so the drawing cache is built at that size.
	    view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
	    view.buildDrawingCache();
	    drawingCache = view.getDrawingCache();
	    return drawingCache;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// A search still running closes its dialog with the screen; its late answer finds it closed.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		StatService.onResume(this); //统计分析
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		StatService.onPause(this); //统计分析
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Forwarding the bundle lets the map restore its own state when mapView.onCreate later
		// receives it.
		mapView.onSaveInstanceState(outState);
	}
	
	@Override
	public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {
		
	}
	
	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// Dismissed before any check so every outcome, success or failure, closes the dialog
		// opened by searchByType.
		progressDialog.dismiss();
		// Only rCode 0 is handled as success; any other code just shows the no-result toast.
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				// Drops answers to an older query that a newer searchPoi call has replaced, so a
				// slow earlier search cannot overwrite the current category.
				if (result.getQuery().equals(poiQuery)) {// 是否是同一条
					poiResult = result;
					List poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					List suggestionCities = poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

					// Old markers are removed while poiMarkers still holds them; clearing the list
					// first would leave them on the map.
					for(int i=0; i<poiMarkers.size(); i++) {
						((Marker)poiMarkers.get(i)).remove();
					}
					// 地址定位
		    		// 设置地图状态
					// The camera re-centres even when no POI is found.
					CameraPosition cameraPosition = new CameraPosition.Builder().target(center).zoom(14).bearing(0).tilt(0).build();
		            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
		            
		            poiBeans.clear();
		            poiLatLngs.clear();
		            poiMarkers.clear();
					// Example: 3 results give markers tagged 0, 1 and 2, each index also pointing
					// at the matching entry of poiBeans and poiLatLngs.
					if (poiItems != null && poiItems.size() > 0) {
						for (int i=0; i<poiItems.size(); i++) {
							LatLonPoint latLonPoint = ((PoiItem)poiItems.get(i)).getLatLonPoint();
							LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
							poiLatLngs.add(latLng);  
							// 获取住宅配套数据列表
							PeripheralMapBean poiBean = new PeripheralMapBean();
							poiBean.setInfoName(((PoiItem)poiItems.get(i)).getTitle());
							poiBean.setInfoDescription(((PoiItem)poiItems.get(i)).getSnippet());
							poiBeans.add(poiBean);
							MarkerOptions markerOption = new MarkerOptions();
							markerOption.position(latLng); // 设置标记的经纬度
							markerOption.perspective(true);
							markerOption.draggable(true); // 设置标记可拖动
							// The icon follows mapType as it stands when the answer arrives; for
							// values outside 1 to 6 no icon is set.
							switch (mapType) {
							case 1:
								markerOption.icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(createMarkerView(poiBean.getInfoName(), 1))));	
								break;
							case 2:
								markerOption.icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(createMarkerView(poiBean.getInfoName(), 2))));
								break;
							case 3:
								markerOption.icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(createMarkerView(poiBean.getInfoName(), 3))));
								break;
							case 4:
								markerOption.icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(createMarkerView(poiBean.getInfoName(), 4))));
								break;
							case 5:
								markerOption.icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(createMarkerView(poiBean.getInfoName(), 5))));
								break;
							case 6:
								markerOption.icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(createMarkerView(poiBean.getInfoName(), 6))));
								break;
							default:
								break;
							}
							markerOption.title(((PoiItem)poiItems.get(i)).getTitle());
							markerOption.snippet(((PoiItem)poiItems.get(i)).getSnippet());
							Marker marker = map.addMarker(markerOption); 
							marker.setObject(i);
							poiMarkers.add(marker);
						}
						// Brings the property marker above the POI markers drawn after it.
						centerMarker.setToTop();
					} else if (suggestionCities != null && suggestionCities.size() > 0) {
						// 有建议城市时不提示
					} else {
						// Shown only when the search returned neither POIs nor suggestion cities.
						Toast.makeText(DetailMapActivity.this, R.string.no_gpstip, Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				Toast.makeText(DetailMapActivity.this, R.string.no_gpstip, Toast.LENGTH_SHORT).show();
			}
		} else{
			Toast.makeText(DetailMapActivity.this, R.string.no_gpstip, Toast.LENGTH_SHORT).show();
		}
	}
    
	public void bindViews() {
		backButton = (Button)findViewById(R.id.top_back);
		titleView = (TextView)findViewById(R.id.top_title);
		typeLayout1 = (RelativeLayout)findViewById(R.id.typeItem1);
		typeLayout2 = (RelativeLayout)findViewById(R.id.typeItem2);
		typeLayout3 = (RelativeLayout)findViewById(R.id.typeItem3);
		typeLayout4 = (RelativeLayout)findViewById(R.id.typeItem4);
		typeLayout5 = (RelativeLayout)findViewById(R.id.typeItem5);
		typeLayout6 = (RelativeLayout)findViewById(R.id.typeItem6);
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		titleView.setText("周边配套");
		// 0 is the default when the extra is absent and means the map shows only the property.
		mapType = getIntent().getIntExtra("detail_map_type", 0);
		// Runs before searchByType because the search bound uses the center it sets.
		showDetailLocation(); // 展示地址
		if(mapType != 0) { // 若有周边配套，则展示出来
			searchByType();
		}
	}

	/**
	 * 配置事件监听器
	 */
	public void bindListeners() {
		backButton.setOnClickListener(new DetailMapBackClickListener(this));
		typeLayout1.setOnClickListener(new DetailMapTab1ClickListener(this));
		typeLayout2.setOnClickListener(new DetailMapTab2ClickListener(this));
		typeLayout3.setOnClickListener(new DetailMapTab3ClickListener(this));
		typeLayout4.setOnClickListener(new DetailMapTab4ClickListener(this));
		typeLayout5.setOnClickListener(new DetailMapTab5ClickListener(this));
		typeLayout6.setOnClickListener(new DetailMapTab6ClickListener(this));
	}

	/**
	 * 根据周边的配套类型，搜索对应数据
	 */
	public void searchByType() {
		// Each case starts the search, then shows the dialog that onPoiSearched closes, then
		// highlights the tab; mapType outside 1 to 6 does nothing.
		switch (mapType) {
		case 1:
			searchPoi("学校");
			showProgressDialog();
			highlightCategory(1);
			break;
		case 2:
			searchPoi("公交车站");
			showProgressDialog();
			highlightCategory(2);
			break;
		case 3:
			searchPoi("地铁");
			showProgressDialog();
			highlightCategory(3);
			break;
		case 4:
			searchPoi("医疗");
			showProgressDialog();
			highlightCategory(4);
			break;
		case 5:
			searchPoi("超市");
			showProgressDialog();
			highlightCategory(5);
			break;
		case 6:
			searchPoi("银行");
			showProgressDialog();
			highlightCategory(6);
			break;
		default:
			break;
		}
	}
}
