/*
 * Binds MainProjectBean projects into full-width rows with a 4:3 picture box. A new row is
 * inflated once, its widgets are cached in a ProjectViewHolder tag, and its image box is sized
 * from the screen width. Every bind then loads the picture and fills the price, name, original
 * price, discount, area, up to two property types, area range and an optional slogan.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.qualalin.R;
import com.qualalin.bean.MainProjectBean;
import com.qualalin.util.StringUtils;

import java.util.ArrayList;

/**
 * 主楼盘列表的适配器
 */
public class ProjectAdapter extends BaseAdapter {
	
	/**
	 * Static, so it is shared by all ProjectAdapter instances and overwritten by each constructor.
	 */
	private static int screenWidth;

	private ArrayList projects = new ArrayList();
	private Context context;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	protected DisplayImageOptions displayOptions;

	public ProjectAdapter(Context context, ArrayList projects) {
		this.context = context;
		if (projects != null) {
			this.projects = projects;
		}
		
		// The context must be an Activity for this cast; the width is in pixels.
		screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth(); // 屏幕宽度（像素）

		// The placeholder covers empty or failed URLs. Images are cached on disc and in memory,
		// decoded as RGB_565 and scaled exactly, with a 300 ms fade-in.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.icon_default_pic)
				.showImageOnFail(R.drawable.icon_default_pic)
				.resetViewBeforeLoading().cacheOnDisc().cacheInMemory()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	@Override
	public int getCount() {
		return projects.size();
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

		MainProjectBean project = (MainProjectBean) projects.get(position);

		ProjectViewHolder holder = null;
		if (convertView == null) {
			holder = new ProjectViewHolder(this);

			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_timed_project_item, null);

			holder.imageContainer = (RelativeLayout) convertView
					.findViewById(R.id.item_project_image_container);
			holder.image = (ImageView) convertView.findViewById(R.id.item_project_image);
			holder.priceMain = (TextView) convertView
					.findViewById(R.id.project_price_main);
			holder.priceSecondary = (TextView) convertView
					.findViewById(R.id.project_price_secondary);
			holder.projectName = (TextView) convertView
					.findViewById(R.id.project_name);
			holder.originalPrice = (TextView) convertView
					.findViewById(R.id.project_original_price_view);
			holder.discount = (TextView) convertView
					.findViewById(R.id.project_discount_view);
			holder.slogan = (TextView) convertView
			        .findViewById(R.id.project_slogan);
			holder.areaName = (TextView) convertView
					.findViewById(R.id.project_area_name);
			holder.propertyType = (TextView) convertView
					.findViewById(R.id.project_property_type_view);
			holder.areaRange = (TextView) convertView
					.findViewById(R.id.project_area_range_view);
			
			//修改图片控件的宽高
			ViewGroup.LayoutParams linearParams =  holder.imageContainer.getLayoutParams();  
			// The box spans the full screen width. The height divides by 4 in integer arithmetic
			// before multiplying, so 1080 gives 270*3 = 810, and 1082 also gives 810.
			linearParams.width = screenWidth; 
			linearParams.height = (int) (screenWidth/4*3);
			holder.imageContainer.setLayoutParams(linearParams);

			convertView.setTag(holder);
		} else {
			holder = (ProjectViewHolder) convertView.getTag();
		}
		String url = project.ProjectImage;
		imageLoader.displayImage(url, holder.image, displayOptions);
		
		String priceText = project.CurrentPrice;
		// CurrentPrice must be non-null. A value like "350 万" shows "350" and "万", while a value
		// with no space clears the secondary view left from a recycled row.
		String[] strs = priceText.split(" ");
		if (strs != null) {
			holder.priceMain.setText(strs[0]);
			if (strs.length >= 2) {
				holder.priceSecondary.setText(strs[1]);
			} else {
				holder.priceSecondary.setText("");
			}
		}
		holder.projectName.setText(project.ProjectName);
		holder.originalPrice.setText(project.OriginalPrice);
		
		String discount = project.Discount;
		// Removes every 折 character, so "8.5折" shows as "8.5"; Discount must be non-null.
		discount = discount.replace("折", "");
		holder.discount.setText(discount);
		
		holder.areaName.setText(project.AreaName);
		// 户型类别最多显示前两项
		String propertyType = project.PropertyType;
		// PropertyType must be non-null. At most the first two comma-separated entries are shown:
		// "A,B,C" shows "A,B". A value without commas, including an empty one (split gives one
		// empty part), is shown unchanged.
		String[] strs2 = propertyType.split(",");
		if (strs2 != null) {
			if (strs2.length == 1) {
				holder.propertyType.setText(project.PropertyType);
			} else if (strs2.length >= 2) {
				holder.propertyType.setText(strs2[0] + "," + strs2[1]);
			}
		}
		holder.areaRange.setText(project.AreaRange);
		
		// 如果楼盘slogan为空 则隐藏
        if (!StringUtils.isEmpty(project.ProjectSlogan)) {
            // Both branches set visibility, so a recycled row never keeps another project's slogan
            // state. GONE, rather than INVISIBLE, frees the slogan's space when it is empty.
            holder.slogan.setVisibility(View.VISIBLE);
            holder.slogan.setText(project.ProjectSlogan);
        } else {
            //原来slogan所在的位置如果为空 则不占用空间
            holder.slogan.setVisibility(View.GONE);
        }
		
		return convertView;
	}
}
