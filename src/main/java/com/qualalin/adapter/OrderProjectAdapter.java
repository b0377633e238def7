/*
 * Binds a list of group-buy project entries to dated rows and keeps an outside date label in step
 * with the first entry. getView inflates a row only when none is recycled, sizes its image
 * container from the screen width and keeps its views in a ProjectViewHolder tag. It then refills
 * every view on each call: image, date, ended badge, split price, area with floor, counts and a
 * bracketed title. updateDateLabel writes one entry's reformatted Time into the outside label;
 * getView calls it for position 0, and callers can pass other indexes.
 */
package com.qualalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.qualalin.R;
import com.qualalin.bean.OrderProjectBean;
import com.qualalin.util.DateUtil;
import com.qualalin.util.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class OrderProjectAdapter extends BaseAdapter {
	/**
	 * Static and shared, as in HouseTypeAdapter; each constructor call overwrites it from the
	 * current Activity's display.
	 */
	private static int screenWidth; //手机屏幕宽度
	private ArrayList<OrderProjectBean> items = new ArrayList<OrderProjectBean>();
	private Context context;
	/**
	 * Label outside the list, given by the caller; only updateDateLabel writes to it.
	 */
	private TextView dateLabel;
	int lastIndex = 0;
	
	/**
	 * Parsing and then formatting with this one pattern gives every shown date the same
	 * year/month/day form with two-digit month and day.
	 */
	DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions displayOptions;

	/**
	 * A negative index does nothing. An index past the list end throws from items.get. An
	 * unparsable Time is printed as a stack trace and leaves the label unchanged. Two leading
	 * spaces are written before the date.
	 */
	public void updateDateLabel(int index) {
		if (index >= 0) {
			try {
				java.util.Date date = dateFormat.parse(items.get(index).Time);
				String currentDate = dateFormat.format(date);
				dateLabel.setText("  " + currentDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * The context must be an Activity for the width lookup; items is a raw list that must hold
	 * OrderProjectBean elements, since getView reads each element as one, and a null list keeps
	 * the empty default.
	 */
	public OrderProjectAdapter(Context context, TextView dateLabel, ArrayList items) {
		this.context = context;
		this.dateLabel = dateLabel;
		if (items != null) {
			this.items = items;
		}
		screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();//获取手机屏幕宽度
		
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.product_pic_default) //设置图片Uri为空的时候显示的图片
		.showImageOnFail(R.drawable.product_pic_default) //设置图片加载/解码过程中错误时候显示的图片
		.resetViewBeforeLoading() 
		.cacheOnDisc() //设置下载的图片是否缓存在SD卡中
		.cacheInMemory()
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(300))  //设置图片淡入的动画时间
		.build();////构建完成
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		OrderProjectBean bean = items.get(position);

		ProjectViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ProjectViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_product_order_item, null);
			viewHolder.dateDivider = (ImageView) convertView.findViewById(R.id.date_divider);
			viewHolder.dateLabel = (TextView) convertView.findViewById(R.id.date);
			viewHolder.imageContainer = (RelativeLayout) convertView.findViewById(R.id.image_container);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
			viewHolder.endedBadge = (LinearLayout) convertView.findViewById(R.id.ended_layout);
			viewHolder.endedText = (TextView) convertView.findViewById(R.id.ended_text);
			viewHolder.priceMain = (TextView) convertView.findViewById(R.id.price);//现价属性——主要部分如 "4000"
			viewHolder.priceSecondary = (TextView) convertView.findViewById(R.id.price2);//现价属性——现价属性——第二部分如"元"
			viewHolder.originalPrice = (TextView) convertView.findViewById(R.id.normal_price);//原价属性
			viewHolder.areaFloor = (TextView) convertView.findViewById(R.id.area);//面积楼层属性
			viewHolder.houseType = (TextView) convertView.findViewById(R.id.house_type);//户型属性
			viewHolder.sold = (TextView) convertView.findViewById(R.id.has_sold);//已团属性
			viewHolder.remain = (TextView) convertView.findViewById(R.id.remain_count);//剩余属性
			viewHolder.projectTitle = (TextView) convertView.findViewById(R.id.project_name);//楼盘属性
			
			ViewGroup.LayoutParams lp;
			lp = viewHolder.imageContainer.getLayoutParams();
			// With a 1080-pixel screen the container is 486 wide and 364 high: 1080 × 0.45 = 486,
			// and 486 × 0.75 = 364.5, cut to 364.
			lp.width = (int) (screenWidth * 0.45);//手机屏幕宽度的45%
			lp.height = (int) (screenWidth * 0.45 * 0.75);
			viewHolder.imageContainer.setLayoutParams(lp);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ProjectViewHolder) convertView.getTag();
		}
		
		String imageUrl = bean.Image;
		imageLoader.displayImage(imageUrl, viewHolder.image, displayOptions);//显示团购的图片
		
		//初始化日期相关View
		if (position == 0) {
			viewHolder.dateDivider.setVisibility(View.GONE);
			viewHolder.dateLabel.setVisibility(View.INVISIBLE);
			updateDateLabel(0);
		} else {
			viewHolder.dateDivider.setVisibility(View.VISIBLE);
			viewHolder.dateLabel.setVisibility(View.VISIBLE);
		}
		try {
			// The date is parsed and set even on row 0, where the label is invisible, so the row's
			// text is never left from an earlier item.
			java.util.Date date = dateFormat.parse(bean.Time);
			String currentDate = dateFormat.format(date);
			viewHolder.dateLabel.setText(currentDate);
		} catch (ParseException e) {
			e.printStackTrace();
			// A recycled row keeps no earlier item's date.
			viewHolder.dateLabel.setText("");
		}
		
		//判断当前时间是否已经在团购结束时间之后，若是，则显示已结束标志
		if (!StringUtils.isEmpty(bean.EndTime) 
				&& DateUtil.isWithinDelay(bean.EndTime, null, 0L)) {
			viewHolder.endedBadge.setVisibility(View.VISIBLE);
			viewHolder.endedText.setText("已结束");
		} else {
			// Hiding the badge here matters for recycled rows that showed it for an ended entry.
			viewHolder.endedBadge.setVisibility(View.GONE);
		}
		
		// A price like "4000 元" splits into "4000" and "元"; a value without a space clears the
		// secondary part.
		String[] price = bean.CurrentPrice.split(" ");
		if (price != null) {
			viewHolder.priceMain.setText(price[0]);
			if (price.length >= 2) {
				viewHolder.priceSecondary.setText(price[1]);
			} else {
				viewHolder.priceSecondary.setText("");
			}
		}
		viewHolder.originalPrice.setText(bean.OriginalPrice);
		
		// Same area/floor rule as in HouseTypeAdapter: "120" with Floor "8" gives "120/8F", and an
		// empty or "0" floor leaves just the area.
		String tempText = bean.Area;
		if (!StringUtils.isEmpty(bean.Floor) 
				&& !"0".equals(bean.Floor)) {
			tempText += ("/" + bean.Floor + "F");
		}
		viewHolder.areaFloor.setText(tempText);//房屋面积和房屋楼层
		viewHolder.houseType.setText(bean.HouseType);//房屋户型设置
		viewHolder.sold.setText(bean.Sold);//已销售量设置
		viewHolder.remain.setText(bean.Remain);//剩余量设置
		
		// AreaName "A" and ProjectName "B" give "【A】B"; a null field prints as "null" through
		// string concatenation.
		viewHolder.projectTitle.setText("【" + bean.AreaName + "】" + bean.ProjectName);
		
		return convertView;
	}
}
