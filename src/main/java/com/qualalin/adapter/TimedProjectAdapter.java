/*
 * Renders the same project row as the plain project list, plus a countdown and a subscribe button.
 * getView reuses a TimedProjectViewHolder, sizes the 4:3 image box when a row is first built and
 * fills the shared fields. It then either writes an ended message into the TimeTextView, or feeds
 * it the difference between the project's Time and the phone clock and starts it. Finally the
 * subscribe button is shown as done, or as active with a SubscribeClickListener that reports the
 * row position to the PageSelectListener.
 */
package com.qualalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.qualalin.R;
import com.qualalin.bean.MainProjectBean;
import com.qualalin.fragment.PageSelectListener;
import com.qualalin.util.DateUtil;
import com.qualalin.util.StringUtils;
import com.qualalin.view.TimeTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 主楼盘列表的适配器
 */
public class TimedProjectAdapter extends BaseAdapter {
	
	/**
	 * Static, so it is shared by all TimedProjectAdapter instances and overwritten by each
	 * constructor.
	 */
	private static int screenWidth;

	private ArrayList projects = new ArrayList();
	private Context context;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	protected DisplayImageOptions displayOptions;
	
	/**
	 * Package-private so SubscribeClickListener can call onPageSelected on it. A null listener
	 * throws only when a subscribe button is tapped.
	 */
	PageSelectListener listener;

	public TimedProjectAdapter(Context context, ArrayList projects, PageSelectListener listener) {
		this.context = context;
		if (projects != null) {
			this.projects = projects;
		}
		this.listener = listener;
		
		// The context must be an Activity or this cast throws ClassCastException.
		screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth(); // 屏幕宽度（像素）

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

        // The row position handed to the subscribe listener.
        final int pos = position;
		MainProjectBean project = (MainProjectBean) projects.get(position);

		TimedProjectViewHolder holder = null;
		if (convertView == null) {
			holder = new TimedProjectViewHolder(this);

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
			holder.timeContainer = (RelativeLayout) convertView
			.findViewById(R.id.project_time_container);
			holder.timeView = (TimeTextView) convertView
			.findViewById(R.id.project_time_view);
			holder.subscribeButton = (Button) convertView
			.findViewById(R.id.project_subscribe);
			
			//修改图片控件的宽高
			ViewGroup.LayoutParams linearParams =  holder.imageContainer.getLayoutParams();  
			// The height divides by 4 in integer arithmetic first: 1080 pixels wide gives 270*3 =
			// 810 high.
			linearParams.width = screenWidth; 
			linearParams.height = (int) (screenWidth/4*3);
			holder.imageContainer.setLayoutParams(linearParams);

			convertView.setTag(holder);
		} else {
			holder = (TimedProjectViewHolder) convertView.getTag();
		}
		String url = project.ProjectImage;
		imageLoader.displayImage(url, holder.image, displayOptions);
		
		String priceText = project.CurrentPrice;
		// CurrentPrice must be non-null. "350 万" fills "350" and "万", and a single token clears
		// the secondary text left by a recycled row.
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
		// Strips every 折, so "8.5折" shows "8.5".
		discount = discount.replace("折", "");
		holder.discount.setText(discount);
		
		holder.areaName.setText(project.AreaName);
		// 户型类别最多显示前两项
		String propertyType = project.PropertyType;
		// "A,B,C" is cut to "A,B", while a single entry is shown as given.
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
            // Visibility is set in both branches, so recycled rows do not keep a previous
            // project's slogan state.
            holder.slogan.setText(project.ProjectSlogan);
            holder.slogan.setVisibility(View.VISIBLE);
        } else {
            //原来slogan所在的位置如果为空 则不占用空间
            holder.slogan.setVisibility(View.GONE);
        }
		
		
		// 设置时间
        holder.timeContainer.setVisibility(View.VISIBLE);
        // Stays true unless the project has ended; only then is timeText written into timeView
        // after the branch.
        boolean isBefore = true;
        String timeText = "";
        
        String time = project.Time;

        // The ended case needs a non-empty Time that DateUtil.isWithinDelay accepts with a null
        // second argument and zero delay. Any other Time, including an empty one, takes the
        // countdown branch and is passed to getTimeDifference unchanged.
        if (!StringUtils.isEmpty(time) && DateUtil.isWithinDelay(time, null, 0)) {
            timeText = "已经结束";
            isBefore = false;
        } else {
            Date date = new Date();
            // The phone clock is rendered as a yyyy/MM/dd HH:mm:ss string in the default time
            // zone, because getTimeDifference compares two strings.
            SimpleDateFormat simpleFormat = new SimpleDateFormat(
                    "yyyy/MM/dd HH:mm:ss");
            String nowTime = simpleFormat.format(date);

            // 服务器开始时-手机时间（time-nowTime）
            long[] times = DateUtil.getTimeDifference(time, nowTime);
            // The array from getTimeDifference goes straight to the TimeTextView. run is called
            // only when the view is not already running, so a recycled row keeps one countdown
            // that uses the new times.
            holder.timeView.setTimes(times);
            if (!holder.timeView.isRunning())
                holder.timeView.run();
        }

        // 如果已经结束
        if (!isBefore) {
            holder.timeView.setText(timeText);
        }
        
        // 如果已经订阅
        if ("1".equals(project.IsNoticed)) {
            // "1" in IsNoticed gives silver text, 已订阅 and a disabled button; any other value,
            // including null, gives the active red button. Disabling the button stops taps, so a
            // listener left over from a recycled row cannot fire.
            holder.subscribeButton.setTextColor(context.getResources().getColor(R.color.silver));
            holder.subscribeButton.setText("已订阅");
            holder.subscribeButton.setEnabled(false);
        } else {
            holder.subscribeButton.setTextColor(context.getResources().getColor(R.color.red));
            holder.subscribeButton.setText("开始前通知我");
            holder.subscribeButton.setEnabled(true);
            // A tap reports this row's position through listener.onPageSelected.
            holder.subscribeButton.setOnClickListener(new SubscribeClickListener(this, pos));
        }
        
		return convertView;
	}
}
