/*
 * Binds a list of house-type entries to rows that show an image, a split price, the original
 * price, area with floor, the type, sold and remaining counts, and a sold-out badge. The
 * constructor reads the screen width and builds one set of image loader options. getView inflates
 * a row only when none is recycled, sizes its image from the width and keeps its views in a
 * HouseTypeViewHolder tag. It then refills every view on each call, so recycled rows show the
 * current entry.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.qualalin.R;
import com.qualalin.bean.HouseTypeBean;
import com.qualalin.util.StringUtils;

import java.util.ArrayList;

public class HouseTypeAdapter extends BaseAdapter {
	/**
	 * Static, so each new adapter overwrites the width seen by all instances; the constructor sets
	 * it before any row of that instance is sized.
	 */
	private static int screenWidth; //手机屏幕宽度
	private ArrayList<HouseTypeBean> items = new ArrayList<HouseTypeBean>();
	private Context context; 

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions displayOptions;
	
	/**
	 * The context must be an Activity, since the constructor casts it to read the display width; a
	 * null list keeps the empty default, so getCount returns 0.
	 */
	public HouseTypeAdapter(Context context, ArrayList<HouseTypeBean> items) {
		this.context = context;
		if (items != null) {
			this.items = items;
		}
		screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();//获取手机屏幕宽度
		// Missing or failing images show the default product picture, and the view is reset before
		// loading, so a recycled row does not keep the previous entry's image while the new one
		// loads.
		displayOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.product_pic_default) //设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.product_pic_default) //设置图片加载/解码过程中错误时候显示的图片
			.resetViewBeforeLoading() 
			.cacheOnDisc() //设置下载的图片是否缓存在SD卡中
			.cacheInMemory()
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new FadeInBitmapDisplayer(300))  //动画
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
		HouseTypeBean bean = items.get(position);

		HouseTypeViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new HouseTypeViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_model_item, null);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_model_image);
			viewHolder.priceMain = (TextView) convertView.findViewById(R.id.tv_model_price1);
			viewHolder.priceSecondary = (TextView) convertView.findViewById(R.id.tv_model_price2);
			viewHolder.originalPrice = (TextView) convertView.findViewById(R.id.tv_model_price3);
			viewHolder.areaFloor = (TextView) convertView.findViewById(R.id.tv_model_area);
			viewHolder.houseType = (TextView) convertView.findViewById(R.id.tv_model_type);
			viewHolder.sold = (TextView) convertView.findViewById(R.id.tv_model_sold);
			viewHolder.remain = (TextView) convertView.findViewById(R.id.tv_model_remain);
			viewHolder.soldOutBadge = (LinearLayout) convertView.findViewById(R.id.rl_model_soldout);
			
			//设置图片大小为手机屏幕的50%
			ViewGroup.LayoutParams lp = viewHolder.image.getLayoutParams();
			// With a 1080-pixel screen the image is 540 wide and 405 high, a 4:3 shape at half the
			// screen width.
			lp.width = (int) (screenWidth * 0.5);
			lp.height = (int) (screenWidth * 0.5 * 0.75);
			viewHolder.image.setLayoutParams(lp);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HouseTypeViewHolder) convertView.getTag();
		}
		
		String imageUrl = bean.Image;
		imageLoader.displayImage(imageUrl, viewHolder.image, displayOptions);
		
		// "4000 元" splits into "4000" and "元"; with no space, the secondary part is cleared.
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
		
		String tempText = bean.Area;
		// Floor is appended only when it is non-empty and not "0": Area "89㎡" with Floor "12"
		// gives "89㎡/12F", and with Floor "0" just "89㎡".
		if (!StringUtils.isEmpty(bean.Floor)
				&& !"0".equals(bean.Floor)) {
			tempText += ("/" + bean.Floor + "F");
		}
		viewHolder.areaFloor.setText(tempText);
		viewHolder.houseType.setText(bean.HouseType);
		viewHolder.sold.setText(bean.Sold);
		viewHolder.remain.setText(bean.Remain);
		
		//判断楼盘是否销售完了
		if ("0".equals(bean.Remain)) {
			// Shown only when Remain is exactly "0"; the else branch hides it again on recycled
			// rows.
			viewHolder.soldOutBadge.setVisibility(View.VISIBLE);
		} else {
			viewHolder.soldOutBadge.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
