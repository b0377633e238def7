/*
 * Fills a list of OrderProjectBean bookings using the legacy project row layout. getView builds or
 * reuses a LegacyProjectViewHolder and sizes its image box from the screen width only when the row
 * is new. Every bind then sets the picture, the ended badge, a split price, area with floor, sold
 * and remaining counts, and a bracketed title. The static MineLikeActivity.editMode flag, read at
 * bind time, decides whether each row shows a footer wired to a DeleteClickListener.
 */
package com.qualalin.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.qualalin.activity.MineLikeActivity;
import com.qualalin.api.HouseApi;
import com.qualalin.bean.OrderProjectBean;
import com.qualalin.util.DateUtil;
import com.qualalin.util.StringUtils;

import java.util.ArrayList;

/**
 * 预约列表的适配器
 */
public class OrderAdapter extends BaseAdapter {

	/**
	 * Static, so all OrderAdapter instances share it, and each constructor overwrites it with the
	 * current display width.
	 */
	private static int screenWidth;

	/**
	 * Raw list; each element is cast to OrderProjectBean in getView.
	 */
	ArrayList orders = new ArrayList();
	Context context;
	ProgressDialog progressDialog;
	int selected = 0;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	protected DisplayImageOptions displayOptions;

	HouseApi api;

	public OrderAdapter(Context context, ArrayList orders) {
		this.context = context;
		if (orders != null) {
			this.orders = orders;
		}

		// The context must be an Activity or this cast throws ClassCastException; the value is the
		// default display's width in pixels.
		screenWidth = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth(); // 屏幕宽度（像素）

		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.icon_default_pic)
				.showImageOnFail(R.drawable.icon_default_pic)
				.resetViewBeforeLoading().cacheOnDisc().cacheInMemory()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		api = new HouseApi(context);
	}

	@Override
	public int getCount() {
		return orders.size();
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

		OrderProjectBean item = (OrderProjectBean) orders.get(position);

		LegacyProjectViewHolder holder = null;

		if (convertView == null) {
			holder = new LegacyProjectViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_timed_legacy_project_item, null);

			holder.imageContainer = (RelativeLayout) convertView
					.findViewById(R.id.item_image_container);
			holder.image = (ImageView) convertView.findViewById(R.id.item_image);
			holder.endedBadge = (LinearLayout) convertView
					.findViewById(R.id.item_date_end);
			holder.dateLabel = (TextView) convertView
					.findViewById(R.id.item_date_label);
			holder.priceMain = (TextView) convertView
					.findViewById(R.id.item_price_main);
			holder.priceSecondary = (TextView) convertView
					.findViewById(R.id.item_price_secondary);
			holder.originalPrice = (TextView) convertView
					.findViewById(R.id.item_original_price);
			holder.areaFloor = (TextView) convertView
					.findViewById(R.id.item_area_floor);
			holder.houseType = (TextView) convertView
					.findViewById(R.id.item_house_type);
			holder.sold = (TextView) convertView.findViewById(R.id.item_sold);
			holder.remain = (TextView) convertView.findViewById(R.id.item_remain);
			holder.projectTitle = (TextView) convertView
					.findViewById(R.id.item_project_title);
			holder.footer = (RelativeLayout) convertView
					.findViewById(R.id.item_footer);

			// Sized only when the row is first inflated, because recycled rows keep these params.
			// On a 1080-pixel screen the box becomes 540 wide and 405 high: half the width, then
			// three quarters of that.
			ViewGroup.LayoutParams linearParams = holder.imageContainer
					.getLayoutParams();
			linearParams.width = (int) (screenWidth * 0.5);
			linearParams.height = (int) (screenWidth * 0.5 * 0.75);
			holder.imageContainer.setLayoutParams(linearParams);

			convertView.setTag(holder);
		} else {
			holder = (LegacyProjectViewHolder) convertView.getTag();
		}
		
		// Read on each bind, so a change to editMode shows up the next time the list redraws its
		// rows.
		if (MineLikeActivity.editMode) {
			holder.footer.setVisibility(View.VISIBLE);
			
			// The listener receives this adapter, the row's position and its bean. A new one on
			// each bind keeps a recycled row tied to the item it now shows.
			holder.footer.setOnClickListener(new DeleteClickListener(this, position, item));
		} else {
			holder.footer.setVisibility(View.GONE);
		}
		
		// 设置图片
		String url = item.Image;
		// The load targets this row's ImageView, which resetViewBeforeLoading clears first, so a
		// recycled row does not keep showing the previous picture.
		imageLoader.displayImage(url, holder.image, displayOptions);

		// 如果过期 显示过期标签
		if (!StringUtils.isEmpty(item.EndTime)
				&& DateUtil.isWithinDelay(item.EndTime, null, 0)) {
			// Shown only when EndTime is non-empty and DateUtil.isWithinDelay returns true for it
			// with a null second argument and zero delay. The else branch hides the badge again on
			// recycled rows.
			holder.endedBadge.setVisibility(View.VISIBLE);
			holder.dateLabel.setText("已结束");
		} else {
			holder.endedBadge.setVisibility(View.GONE);
		}

		String priceText = item.CurrentPrice;
		// CurrentPrice must be non-null, and split then returns at least one part, so strs[0]
		// exists. For example "350 万" shows "350" and "万". A value without a space clears the
		// secondary view, so a recycled row drops its old unit.
		String[] strs = priceText.split(" ");
		if (strs != null) {
			holder.priceMain.setText(strs[0]);
			if (strs.length >= 2) {
				holder.priceSecondary.setText(strs[1]);
			} else {
				holder.priceSecondary.setText("");
			}
		}

		holder.originalPrice.setText(item.OriginalPrice);

		// 设置楼层
		String areaFloor = item.Area;
		// The floor is appended only when present and not "0". For example, Area "89" with Floor
		// "12" shows "89/12F", and with Floor "0" it shows just "89".
		if (!StringUtils.isEmpty(item.Floor) && !"0".equals(item.Floor)) {
			areaFloor += "/" + item.Floor + "F";
		}
		holder.areaFloor.setText(areaFloor);

		holder.houseType.setText(item.HouseType);

		holder.sold.setText(item.Sold);
		holder.remain.setText(item.Remain);

		// The area name in full-width brackets goes before the project name, e.g. "【A】B".
		holder.projectTitle.setText("【" + item.AreaName + "】" + item.ProjectName);

		return convertView;
	}

}
